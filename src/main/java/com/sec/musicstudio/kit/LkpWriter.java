package com.sec.musicstudio.kit;

import com.sec.musicstudio.common.image.ZipUtil;
import com.sec.soloist.doc.Config;
import com.sec.soloist.doc.instruments.looper.data.extras;
import com.sec.soloist.doc.instruments.looper.data.loops;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.HashMap;

/**
 * Writes a user kit as <name>.lkp in the custom kit folder: a zip whose sample_info.xml holds the
 * loops and extras in the form LoopXmlParser reads.
 */
public class LkpWriter {
    private String lastExportPath;

    public static String getDirectory() {
        return Config.getCustomKitFolder();
    }

    public boolean write(String name, loops loopData, extras extraData) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (!LoopXmlWriter.write(out, loopData, extraData)) {
            return false;
        }
        HashMap entries = new HashMap();
        entries.put("sample_info.xml", new ByteArrayInputStream(out.toByteArray()));
        String path = getDirectory() + name + ".lkp";
        if (ZipUtil.writeZip(entries, path)) {
            lastExportPath = path;
            return true;
        }
        return false;
    }

    public String getLastExportPath() {
        return lastExportPath;
    }
}
