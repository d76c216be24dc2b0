/*
 * Converts looper pattern references between three forms: the pipe-separated legacy string, a JSON
 * object with the keys name, group, stretch, type and userGroupColor, and the kit's stored pattern
 * records. The type codes are 1 for a default pattern, 2 for a grouped pattern and 3 for an
 * absolute path. fromPattern and toJson produce the JSON text that parseJson reads back.
 * loadPatterns turns a kit's stored patterns into LooperPattern objects, and defaultPatterns
 * builds the fixed built-in list.
 */
package com.sec.musicstudio.instrument.looper.effects2;

import com.sec.musicstudio.kit.KitManager;
import com.sec.musicstudio.instrument.looper.PatternConstants;
import com.sec.soloist.doc.instruments.looper.data.extras;
import com.sec.soloist.doc.instruments.looper.data.pattern;
import com.sec.soloist.doc.instruments.looper.data.patterns;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

public class PatternCodec implements PatternConstants {
    @Deprecated
    public static LooperPattern parseLegacy(String patternSet) {
        if (patternSet == null) {
            return null;
        }

        LooperPattern looperPattern = new LooperPattern();

        // type 1: default pattern, 3: absolute path, 2: grouped pattern
        if (patternSet.startsWith(defaultPattern)) {
            looperPattern.type = 1;
            // replace removes the default-pattern text wherever it occurs in the string.
            patternSet = patternSet.replace(defaultPattern, "");
        } else if (patternSet.startsWith("/")) {
            looperPattern.type = 3;
        } else {
            looperPattern.type = 2;
        }
        // The escape is needed because a bare "|" is regex alternation. split drops trailing empty
        // fields, which is why the length checks below guard each optional field.
        String pos[] = patternSet.split("\\|");

        String pattern = pos[0];
        if (pattern == null || pattern.isEmpty() || pattern.equals("null")) {
            return null;
        }

        float stretch = 1f;
        int colorGroup = 1;

        if (pos.length > 1) {
            if (!pos[1].equals("")) {
                stretch = Float.parseFloat(pos[1]);
            }
        }

        if (pos.length > 2) {
            if (!pos[2].equals("")) {
                colorGroup = Integer.parseInt(pos[2]);
            }
        }

        switch (looperPattern.type) {

            case 2: {
                // With no slash, next is -1, so the whole string becomes the name and the group is
                // empty; "a/b/c" gives group "a/b" and name "c".
                int next = pattern.lastIndexOf("/");
                looperPattern.name = pattern.substring(next + 1, pattern.length());
                looperPattern.group = next >= 0 ? pattern.substring(0, next) : "";
                break;
            }
            case 1: {
                looperPattern.name = pattern;
                looperPattern.group = "";
                break;
            }
            case 3: {
                looperPattern.name = pattern;
                looperPattern.group = "";
                break;
            }
            default:
                break;
        }

        looperPattern.stretch = stretch;
        looperPattern.userGroupColor = colorGroup;

        return looperPattern;
    }


    /**
     * Each field is read in its own try. A key that is missing or cannot be converted only leaves
     * that field as the no-argument LooperPattern constructor set it. Text that is not a JSON
     * object returns null.
     */
    public static LooperPattern parseJson(String patternSet) {
        if (patternSet == null) {
            return null;
        }

        try {

            JSONObject ps = new JSONObject(patternSet);
            LooperPattern looperPattern = new LooperPattern();

            try {
                looperPattern.name = ps.getString("name");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            try {
                looperPattern.group = ps.getString("group");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            try {
                looperPattern.stretch = (float) ps.getDouble("stretch");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            try {
                looperPattern.type = ps.getInt("type");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            try {
                looperPattern.userGroupColor = ps.getInt("userGroupColor");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return looperPattern;

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Produces the JSON text that parseJson reads back; embeddedGroup stands in for the group of
     * embedded patterns.
     */
    public static String serializePattern(String embeddedGroup, pattern patt) {
        LooperPattern looperPattern = fromPattern(embeddedGroup, patt);
        return toJson(looperPattern);
    }

    /**
     * The kit group decides the result. The default group gives type 1, an empty group and the
     * name with the default text removed. The embedded group gives type 2 under the caller's
     * embeddedGroup. Any other group gives type 2 and keeps that group. Stretch and the
     * group-color value are copied unchanged in every case.
     */
    public static LooperPattern fromPattern(String embeddedGroup, pattern patt) {
        LooperPattern looperPattern = new LooperPattern();

        if (defaultPattern.equals(patt.getPatternGroup())) {

            looperPattern.group = "";
            looperPattern.name = patt.getPatternName().replace(defaultPattern, "");
            looperPattern.type = 1;

        } else if (embeddedPattern.equals(patt.getPatternGroup())) {

            looperPattern.group = embeddedGroup;
            looperPattern.name = patt.getPatternName();
            looperPattern.type = 2;

        } else {

            looperPattern.group = patt.getPatternGroup();
            looperPattern.name = patt.getPatternName();
            looperPattern.type = 2;

        }

        looperPattern.stretch = patt.getPatternStretch();
        looperPattern.userGroupColor = patt.getUseGroupColor();

        return looperPattern;

    }

    /**
     * Returns null if JSONObject rejects a value, which org.json does for a NaN or infinite
     * stretch.
     */
    public static String toJson(LooperPattern looperPattern) {

        try {
            JSONObject ps = new JSONObject();
            ps.put("name", looperPattern.name);
            ps.put("group", looperPattern.group);
            ps.put("stretch", looperPattern.stretch);
            ps.put("type", looperPattern.type);
            ps.put("userGroupColor", looperPattern.userGroupColor);
            return ps.toString();

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Keeps only kit patterns whose group is the embedded group or equals prefix, and keeps the
     * first pattern seen for each name; the HashMap serves as a set of names already taken.
     * Embedded patterns come out with prefix as their group. A kit without extras or without
     * patterns yields an empty list rather than null.
     */
    public static ArrayList loadPatterns(int kitId, String prefix) {

        ArrayList list = new ArrayList();

        HashMap existing = new HashMap();

        extras kitExtras = KitManager.getInstance().getKitExtras(kitId);
        if (kitExtras != null) {

            patterns ptt = kitExtras.getPatterns();

            if (ptt != null) {
                for (pattern patt : ptt.getPatternList()) {

                    String patternName = patt.getPatternName();

                    if (embeddedPattern.equals(patt.getPatternGroup())
                            || prefix.equals(patt.getPatternGroup())) {

                        if (!existing.containsKey(patternName)) {

                            existing.put(patternName, null);

                            LooperPattern lp = fromPattern(prefix, patt);
                            list.add(lp);
                        }
                    }

                }
            }
        }
        return list;
    }


    /**
     * Builds 26 patterns, one per listed name, each with an empty group and the same remaining
     * constructor arguments; every call returns a new list in the same order.
     */
    public static ArrayList defaultPatterns() {

        String[] defaultPatternSet = new String[]{
                "Empty",
                "FullScreen1", "FullScreen2", "FullScreen3", "FullScreen4",
                "FullScreen5", "FullScreen6", "FullScreen7", "TapPoint1",
                "TapPoint2", "TapPoint3", "TapPoint4", "TapPoint5",
                "TapPoint6", "TapPoint7", "TapPoint8", "TapPoint9",
                "TapPoint10", "TapPoint11", "TapPoint12", "TapPoint13",
                "TapPoint14", "TapPoint15", "TapPoint16", "TapPoint17",
                "TapPoint18",
        };

        ArrayList<LooperPattern> toolPatterns = new ArrayList<>();
        for (String pName : defaultPatternSet) {
            LooperPattern lp = new LooperPattern(pName, "", 1, 0, 1);
            toolPatterns.add(lp);
        }
        return toolPatterns;

    }


}
