/*
 * Parses a get-all-connections command response into a list of OneConnection pairs. getConnections
 * checks the success flag inherited from ApaCommandResult, reads the inherited response text as a
 * JSON array, and turns each element after the first into an input/output pair. It returns null
 * when the command failed or the JSON cannot be read.
 */
package com.samsung.android.sdk.professionalaudio;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONTokener;

final class ApaGetAllConnectionsCommandResult
  extends ApaCommandResult
{
  ApaGetAllConnectionsCommandResult(String response)
  {
    super(response);
  }
  
  public List getConnections()
  {
    ArrayList connections;
    if (!isSuccess()) {
      connections = null;
    }
    else
    {
      try
      {
        JSONArray entries = (JSONArray)new JSONTokener(this.response).nextValue();
        int count = entries.length();
        connections = new ArrayList(count);
        // the first array entry is skipped, connections start at index 1
        for (int j = 1; j < count; j++) {
          // Example: [h, {"input":"a","output":"b"}] yields one pair (a, b). An element missing
          // either key throws JSONException, and the whole result becomes null.
          connections.add(new ApaGetAllConnectionsCommandResult$OneConnection(entries.getJSONObject(j).getString("input"), entries.getJSONObject(j).getString("output")));
        }
      }
      catch (JSONException e)
      {
        e.printStackTrace();
        connections = null;
      }
    }
    return connections;
  }
}
