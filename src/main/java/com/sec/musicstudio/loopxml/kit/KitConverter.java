/*
 * Converts a kit that is installed as a separate Android package into a single .lkp archive in the
 * kit directory. The package's raw xmlinfo resource is copied to a temporary file and parsed with
 * LoopXmlParser. Every loop sample, the preview image and the pattern files it names are then
 * opened as raw resources of that package. The parsed data is written back over the temporary file
 * with LoopXmlWriter and zipped together with those resources, with the info stored as
 * sample_info.xml.
 */
package com.sec.musicstudio.loopxml.kit;

import android.net.Uri;
import android.os.SystemClock;
import android.util.Log;

import com.sec.musicstudio.kit.KitManager;
import com.sec.musicstudio.kit.LoopXmlParser;
import com.sec.musicstudio.kit.LoopXmlWriter;
import com.sec.musicstudio.common.image.ZipUtil;
import com.sec.musicstudio.resource.base.ResourceOpener;
import com.sec.soloist.doc.Config;
import com.sec.soloist.doc.FileUtils;
import com.sec.soloist.doc.instruments.looper.data.extras;
import com.sec.soloist.doc.instruments.looper.data.group;
import com.sec.soloist.doc.instruments.looper.data.loop;
import com.sec.soloist.doc.instruments.looper.data.loops;
import com.sec.soloist.doc.instruments.looper.data.pattern;
import com.sec.soloist.doc.instruments.looper.data.patterns;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class KitConverter {

    public KitConverter() {
    }

    /**
     * Only checks that the xmlinfo resource can be opened and copied to a temporary file; its
     * content is not parsed.
     */
    public static boolean hasKitInfo(String kitPackageName) {
        if (copyInfoToTemp(kitPackageName) == null) {
            return false;

        } else {
            return true;
        }
    }

    /**
     * Returns the path of the written archive, or null when parsing or zipping fails.
     */
    public static String convertKit(String kitPackageName) {
        String xmlTempFile = copyInfoToTemp(kitPackageName);

        LoopXmlParser parser = new LoopXmlParser();
        HashMap<String, InputStream> zipInputs = null;
        try {

            if (parser.parseFile(xmlTempFile)) {
                String ret = null;

                loops loopData = parser.getLoopData();
                extras extraData = parser.getExtraData();

                // For a package named a.b, this is the kit directory path followed by a.b.lkp.
                String newFileName = KitManager.getKitDirectory() + kitPackageName + ".lkp";

                zipInputs = new HashMap<String, InputStream>();

                group[] groups = loopData.getGroups();
                for (group group : groups) {
                    for (loop loopPattern : group.getLoops()) {
                        Uri uri = Uri.parse("android.resource://" + kitPackageName + "/raw/" + loopPattern.getFileName());
                        InputStream input = ResourceOpener.open(uri);

                        // Unlike the preview and pattern streams, this one is stored even when
                        // open returns null; the finally block skips null entries when closing.
                        zipInputs.put(loopPattern.getFileName(), input);
                    }
                }

                if (extraData != null) {
                    String thumbnailName = extraData.getPreview();
                    if (thumbnailName != null && !thumbnailName.isEmpty()) {
                        Uri uri = Uri.parse("android.resource://" + kitPackageName + "/raw/" + thumbnailName);
                        InputStream input = ResourceOpener.open(uri);

                        if (input != null) {
                            zipInputs.put(thumbnailName, input);
                        }
                    }

                    patterns pattern = extraData.getPatterns();
                    List<pattern> patternList = Arrays.asList(pattern.getPatternList());

                    for (pattern patternItem : patternList) {
                        Uri uri = Uri.parse("android.resource://" + kitPackageName + "/raw/"
                                + patternItem.getPatternName());
                        InputStream input = ResourceOpener.open(uri);

                        if (input != null) {
                            zipInputs.put(patternItem.getPatternName(), input);
                        }
                    }
                }

                // Rewrites the temporary info file from the parsed data before it is reopened
                // below, so the archive carries the rewritten XML rather than the resource as
                // shipped in the kit.
                LoopXmlWriter.write(new File(xmlTempFile), loopData, extraData);

                FileInputStream infoStream = null;
                try {
                    infoStream = new FileInputStream(xmlTempFile);
                    // The info file is stored under the fixed key sample_info.xml, next to the
                    // resource streams.
                    zipInputs.put("sample_info.xml", infoStream);
                    if (ZipUtil.writeZip(zipInputs, newFileName)) {
                        Log.i("KitConverter", newFileName + " converted to new type.");
                        ret = newFileName;
                    }
                } catch (FileNotFoundException e1) {
                    e1.printStackTrace();
                } finally {
                    if (infoStream != null) {
                        try {
                            infoStream.close();
                        } catch (IOException e1) {
                            e1.printStackTrace();
                        }
                    }
                }


                // ret stays null if writeZip reports failure or if the rewritten file cannot be
                // reopened.
                return ret;
            } else {
                return null;
            }

        } finally {
            // Closes the streams collected in the map whether or not the zip was written.
            if (zipInputs != null) {
                Set<String> keys = zipInputs.keySet();
                try {
                    for (String key : keys) {
                        InputStream stream = zipInputs.get(key);
                        if (stream != null) {
                            stream.close();
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private static String copyInfoToTemp(String kitPackageName) {
        String infoFileName = null;

        Uri uri = Uri.parse("android.resource://" + kitPackageName + "/raw/xmlinfo");
        // The temporary name appends the uptime in milliseconds, so an uptime of 52000 gives
        // <workspace>infoTemp52000.
        infoFileName = Config.getProjectWorkspace() + "infoTemp" + SystemClock.uptimeMillis();
        File tempFile = new File(infoFileName);

        InputStream infoInput = null;
        try {
            infoInput = ResourceOpener.open(uri);

            if (infoInput != null) {
                FileUtils.copyFile(infoInput, tempFile);
            } else {
                // A kit package without an xmlinfo resource yields null, which hasKitInfo reports
                // as false.
                infoFileName = null;
            }
        } finally {
            if (infoInput != null) {
                try {
                    infoInput.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return infoFileName;
    }

}
