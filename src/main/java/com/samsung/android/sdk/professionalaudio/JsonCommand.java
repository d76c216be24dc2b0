/*
 * Builds a JSON array whose first element is the object {"command": command}; serialize returns
 * the array's text, and parseResult wraps a reply string in a command result.
 */
package com.samsung.android.sdk.professionalaudio;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class JsonCommand
{
  JSONArray arguments;

  JsonCommand(String command)
  {
    this.arguments = new JSONArray();
    try {
      this.arguments.put(new JSONObject().put("command", command));
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  ApaCommandResult parseResult(String jsonData) {
    return new ApaCommandResult(jsonData);
  }

  String serialize() {
    return this.arguments.toString();
  }
}
