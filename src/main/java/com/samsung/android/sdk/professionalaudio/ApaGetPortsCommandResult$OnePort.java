package com.samsung.android.sdk.professionalaudio;

/**
 * One parsed port: its name, its raw type string, its direction, and whether the type ended in
 * "midi". Fields never change after construction.
 */
public final class ApaGetPortsCommandResult$OnePort
{
  private boolean inputPort;
  private boolean midiPort;
  private String port;
  private String type;
  
  /**
   * Argument order is (isInput, isMidi, name, type). The two booleans are easy to swap.
   */
  ApaGetPortsCommandResult$OnePort(boolean paramBoolean1, boolean paramBoolean2, String paramString1, String paramString2)
  {
    this.inputPort = paramBoolean1;
    this.port = paramString1;
    this.type = paramString2;
    this.midiPort = paramBoolean2;
  }
  
  public String getPort()
  {
    return this.port;
  }
  
  public String getType()
  {
    return this.type;
  }
  
  public boolean isInputPort()
  {
    return this.inputPort;
  }
  
  public boolean isMidiPort()
  {
    return this.midiPort;
  }
}
