/*
 * Holds one port parsed from a get-ports response: its name, its type text, and two flags for
 * direction and MIDI. The constructor is package-private, so instances come from the parser, and
 * the getters only read.
 */
package com.samsung.android.sdk.professionalaudio;

public final class ApaGetPortsCommandResult$OnePort
{
  private boolean inputPort;
  private boolean midiPort;
  private String port;
  private String type;
  
  ApaGetPortsCommandResult$OnePort(boolean inputPort, boolean midiPort, String port, String type)
  {
    this.inputPort = inputPort;
    this.port = port;
    this.type = type;
    this.midiPort = midiPort;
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
