/*
 * Parses a get-ports command response into a list of OnePort objects. getPorts checks the success
 * flag inherited from ApaCommandResult and reads the response as a JSON array. It turns each
 * element after the first into a port, taking the direction from the keys present and the MIDI
 * flag from the type text. It returns null when the command failed or when an element lacks a
 * needed key.
 */
package com.samsung.android.sdk.professionalaudio;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONTokener;

final class ApaGetPortsCommandResult
  extends ApaCommandResult
{
  ApaGetPortsCommandResult(String response)
  {
    super(response);
  }
  
  public List getPorts()
  {
    ArrayList ports;
    if (!isSuccess()) {
      ports = null;
    }
    else
    {
      try
      {
        JSONArray entries = (JSONArray)new JSONTokener(this.response).nextValue();
        int count = entries.length();
        ports = new ArrayList(count);
        // the first array entry is skipped, ports start at index 1
        for (int j = 1; j < count; j++) {
          // entries with an "input" key describe input ports, the others output ports
          if (!entries.getJSONObject(j).has("input"))
          {
            String name = entries.getJSONObject(j).getString("output");
            String type = entries.getJSONObject(j).getString("type");
            // MIDI is decided only by the suffix of the type text: "raw midi" gives a MIDI port,
            // while "midi raw" does not.
            if (type.endsWith("midi")) {
              ports.add(new ApaGetPortsCommandResult$OnePort(false, true, name, type));
            } else {
              ports.add(new ApaGetPortsCommandResult$OnePort(false, false, name, type));
            }
          }
          else
          {
            // Example: {"input":"x","type":"audio"} becomes an input, non-MIDI port named x. The
            // "output" key is not read on this branch.
            String name = entries.getJSONObject(j).getString("input");
            String type = entries.getJSONObject(j).getString("type");
            if (type.endsWith("midi")) {
              ports.add(new ApaGetPortsCommandResult$OnePort(true, true, name, type));
            } else {
              ports.add(new ApaGetPortsCommandResult$OnePort(true, false, name, type));
            }
          }
        }
      }
      catch (JSONException e)
      {
        e.printStackTrace();
        // A JSONException discards the ports parsed so far, so callers get null, the same as for a
        // failed command.
        ports = null;
      }
    }
    return ports;
  }
}
