package com.samsung.android.sdk.professionalaudio;

/**
 * Holds one parsed connection entry as a pair of port names. Both values are set in the
 * constructor and never change.
 */
public final class ApaGetAllConnectionsCommandResult$OneConnection
{
  private String input;
  private String output;
  
  ApaGetAllConnectionsCommandResult$OneConnection(String paramString1, String paramString2)
  {
    this.input = paramString1;
    this.output = paramString2;
  }
  
  public String getInput()
  {
    return this.input;
  }
  
  public String getOutput()
  {
    return this.output;
  }
}
