package com.samsung.android.sdk.professionalaudio;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONTokener;

final class ApaGetPortsCommandResult
  extends ApaCommandResult
{
  ApaGetPortsCommandResult(String paramString)
  {
    super(paramString);
  }
  
  /**
   * Returns null if the command failed or any entry lacks a key it needs, so one bad entry drops
   * the whole list. Element 0 is never read.
   */
  public List getPorts()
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
        // the first array entry is skipped, ports start at index 1
        for (int j = 1; j < i; j++) {
          // entries with an "input" key describe input ports, the others output ports
          if (!localJSONArray.getJSONObject(j).has("input"))
          {
            String str4 = localJSONArray.getJSONObject(j).getString("output");
            String str5 = localJSONArray.getJSONObject(j).getString("type");
            // A type ending in "midi" marks a MIDI port, and any other type counts as audio. The
            // input branch below applies the same test.
            if (str5.endsWith("midi")) {
              localArrayList.add(new ApaGetPortsCommandResult$OnePort(false, true, str4, str5));
            } else {
              localArrayList.add(new ApaGetPortsCommandResult$OnePort(false, false, str4, str5));
            }
          }
          else
          {
            String str1 = localJSONArray.getJSONObject(j).getString("input");
            String str2 = localJSONArray.getJSONObject(j).getString("type");
            if (str2.endsWith("midi")) {
              localArrayList.add(new ApaGetPortsCommandResult$OnePort(true, true, str1, str2));
            } else {
              localArrayList.add(new ApaGetPortsCommandResult$OnePort(true, false, str1, str2));
            }
          }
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
