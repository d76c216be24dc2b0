/*
 * Holds the input and output port names of one connection parsed from a get-all-connections
 * response. The constructor is package-private; the getters only read.
 */
package com.samsung.android.sdk.professionalaudio;

public final class ApaGetAllConnectionsCommandResult$OneConnection
{
  private String input;
  private String output;
  
  ApaGetAllConnectionsCommandResult$OneConnection(String input, String output)
  {
    this.input = input;
    this.output = output;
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
