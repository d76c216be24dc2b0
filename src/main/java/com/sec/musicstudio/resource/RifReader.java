package com.sec.musicstudio.resource;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;

/**
 * Reads a resource index (rif): its first line is the pack's name, its second the pack's version,
 * and every further line "<size> <file name>" lists one resource file and its byte length. The
 * stream is read to its end but not closed.
 */
class RifReader {
    private String name = "";
    private int version;
    private final LinkedHashMap<String, Integer> fileSizes = new LinkedHashMap<String, Integer>();

    RifReader(InputStream input) {
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8));
            String line = reader.readLine();
            if (line != null) {
                name = line.trim();
                line = reader.readLine();
                if (line != null) {
                    version = Integer.parseInt(line.trim());
                }
            }
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                int space = line.indexOf(' ');
                if (space > 0) {
                    fileSizes.put(line.substring(space + 1), Integer.valueOf(line.substring(0, space)));
                }
            }
        } catch (IOException | NumberFormatException e) {
            Log.e("RifReader", "unreadable rif " + name, e);
        }
    }

    String getName() {
        return name;
    }

    int getVersion() {
        return version;
    }

    String[] getFileNames() {
        return fileSizes.keySet().toArray(new String[fileSizes.size()]);
    }

    int getFileSize(String fileName) {
        Integer size = fileSizes.get(fileName);
        return size != null ? size : -1;
    }
}
