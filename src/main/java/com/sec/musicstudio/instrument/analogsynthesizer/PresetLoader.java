/*
 * Turns a preset JSON file into a map from parameter code to value. loadPreset finds the file by
 * exact name in the directory given by Config.getComposerEditPath(), opens it into the shared
 * static currentStream, passes it to parseStream and closes it. parseStream reads all the text,
 * parses it as one JSON object and keeps only keys that SynthParameterTable.fromName resolves. A
 * null result means no matching file, an open failure or unparseable text.
 */
package com.sec.musicstudio.instrument.analogsynthesizer;

import com.sec.soloist.doc.Config;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Iterator;

public class PresetLoader {
    public static FileInputStream currentStream = null;

    public static HashMap loadPreset(String presetName) {
        HashMap patch = null;
        int i, n = -1;
        String recipePath = Config.getComposerEditPath();
        File presetDir = new File(recipePath);
        File[] filesList = presetDir.listFiles();

        // listFiles() gives null for a missing or unreadable directory, so the loop is skipped and
        // n stays -1. The name must equal presetName exactly, extension included, e.g.
        // "Bass.json".
        for (i = 0; filesList != null && i < filesList.length; i++) {
            if (filesList[i].getName().contains(".json")) {
                if (filesList[i].getName().equals(presetName)) {
                    n = i;
                }
            }
        }
        if (n < 0) {
            return null;
        }
        try {
            // An open failure is swallowed and patch stays null; the finally block closes whatever
            // currentStream holds.
            currentStream = new FileInputStream(filesList[n]);
            patch = parseStream(currentStream);

        } catch (FileNotFoundException e) {

        } finally {
            try {
                if (currentStream != null) currentStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return patch;
    }

    public static HashMap parseStream(InputStream stream) {
        if (stream == null) {
            return null;
        }
        HashMap patch = new HashMap();
        BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
        StringBuilder builder = new StringBuilder();
        int i = 0;
        // Text is read in chunks of 1M chars: a full chunk is appended whole, a partial one only
        // up to i chars, so a 10-char file gives one read of 10, then -1.
        int size = 1 * 1024 * 1024;
        char[] buffer = new char[size];

        try {
            while ((i = reader.read(buffer)) != -1) {
                if (i == size) {
                    builder.append(buffer);
                } else {
                    for (int j = 0; j < i; j++) {
                        builder.append(buffer[j]);
                    }
                }
            }
        } catch (IOException e) {
            // A read error is logged, and whatever text was read before it is still parsed.
            e.printStackTrace();
        }
        String json = builder.toString();


        try {
            JSONObject map = new JSONObject(json);
            Iterator iter = map.keys();

            while (iter.hasNext()) {
                String key = (String) iter.next();
                SynthParameter temp = SynthParameterTable.fromName(key);
                if (temp != null) {
                    // Unknown keys are skipped; a recognized key with a non-numeric value makes
                    // getDouble throw, which drops the entries already put and returns null.
                    patch.put(temp.getCode(), map.getDouble(key));
                }

            }
        } catch (JSONException e1) {
            e1.printStackTrace();
            return null;
        }
        return patch;
    }
}
