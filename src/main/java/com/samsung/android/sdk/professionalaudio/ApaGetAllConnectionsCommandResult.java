package com.samsung.android.sdk.professionalaudio;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONTokener;

final class ApaGetAllConnectionsCommandResult
  extends ApaCommandResult
{
  ApaGetAllConnectionsCommandResult(String paramString)
  {
    super(paramString);
  }
  
  /**
   * Returns null if the command failed or parsing throws JSONException, for example when an entry
   * lacks "input" or "output". Otherwise there is one entry per array element after the first.
   */
  public List getConnections()
  {
    ArrayList localArrayList;
    if (!isSuccess()) {
      localArrayList = null;
    }
    else
    {
      try
      {
        JSONArray localJSONArray = (JSONArray)new JSONTokener(this.response).nextValue();
        int i = localJSONArray.length();
        localArrayList = new ArrayList(i);
        // the first array entry is skipped, connections start at index 1
        for (int j = 1; j < i; j++) {
          localArrayList.add(new ApaGetAllConnectionsCommandResult$OneConnection(localJSONArray.getJSONObject(j).getString("input"), localJSONArray.getJSONObject(j).getString("output")));
        }
      }
      catch (JSONException localJSONException)
      {
        localJSONException.printStackTrace();
        localArrayList = null;
      }
    }
    return localArrayList;
  }
}
