/*
 * Stores one pattern entry keyed by id. setPatternName splits an incoming combined name into group
 * and name, and write joins them back into a "pattern" element alongside its stretch and
 * group-color values.
 */
package com.sec.soloist.doc.instruments.looper.data;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Holds a pattern's name, group, stretch factor and group-color flag. The written pattern name is
 * built from mPatternGroup + mPatternName for the default group, mPatternGroup + "/" + mPatternName
 * for other groups, or mPatternName alone for embedded patterns.
 */
public class pattern implements TagConst {

    /**
     * Group markers compared with equals in write; both are public, static and non-final.
     */
    public static String PATTERN_DEFAULT = "default|";
    public static String PATTERN_EMBEDDED = "embedded|";

    /**
     * The initial group "" matches neither marker, so writing before setPatternName produces "/"
     * followed by the name, which is "/" with the initial values.
     */
    String mPatternName = "";
    String mPatternGroup = "";
    Float mStretch = 1.0f;
    Integer mUseGroupColor = 0;
    Integer mId;

    // /////////////////////////////////////////////////////////////////////////////////////////////
    // HELPER
    // /////////////////////////////////////////////////////////////////////////////////////////////
    pattern(int id) {
        mId = id;
    }

    // /////////////////////////////////////////////////////////////////////////////////////////////
    // GETTERS/SETTERS
    // /////////////////////////////////////////////////////////////////////////////////////////////

    public int getId() {
        return mId;
    }

    public String getPatternName() {
        return mPatternName;
    }

    public void setPatternName(String patternName) {
        // replace removes every occurrence of the marker, not only the prefix. For example,
        // "default|abc" gives name "abc" in the default group.
        if (patternName.startsWith(PATTERN_DEFAULT)) {
            mPatternName = patternName.replace(PATTERN_DEFAULT, "");
            mPatternGroup = PATTERN_DEFAULT;
        }
        else {
            // The last slash splits group from name: "drums/kit/p1" gives group "drums/kit" and
            // name "p1". A slash at index 0, as in "/p1", is not a split, so "/p1" becomes an
            // embedded name.
            int lastSlash = patternName.lastIndexOf("/");
            if (lastSlash > 0) {
                mPatternGroup = patternName.substring(0, lastSlash);
                mPatternName = patternName.substring(lastSlash + 1, patternName.length());
            }
            else {
                mPatternGroup = PATTERN_EMBEDDED;
                mPatternName = patternName;
            }
        }
    }

    public String getPatternGroup() {
        return mPatternGroup;
    }

    public float getPatternStretch() {
        return mStretch;
    }

    public void setPatternStretch(float stretch) {
        mStretch = stretch;
    }

    public int getUseGroupColor() {
        return mUseGroupColor;
    }

    public void setUseGroupColor(int useGroupColor) {
        mUseGroupColor = useGroupColor;
    }

    // /////////////////////////////////////////////////////////////////////////////////////////////
    // DOC-KNOWLEDGE
    // /////////////////////////////////////////////////////////////////////////////////////////////

    public void write(Document doc, Element parent) {
        Element pattern = doc.createElement("pattern");
        // The id is written as an attribute, while the other values become child elements.
        pattern.setAttribute("id", mId.toString());
        parent.appendChild(pattern);

        Element patternName = doc.createElement("patternname");
        // Embedded patterns write the bare name; the default group writes group + name and other
        // groups write group + "/" + name, so "default|abc" and "drums/p1" round-trip through
        // setPatternName.
        patternName.appendChild(doc.createTextNode(PATTERN_EMBEDDED.equals(mPatternGroup) ? mPatternName
                : PATTERN_DEFAULT.equals(mPatternGroup) ? mPatternGroup + mPatternName
                        : mPatternGroup + "/" + mPatternName));
        pattern.appendChild(patternName);

        Element patternStretch = doc.createElement("patternstretch");
        // Float.toString, so the initial stretch is written as "1.0".
        patternStretch.appendChild(doc.createTextNode(mStretch.toString()));
        pattern.appendChild(patternStretch);

        Element useGroupColor = doc.createElement("usegroupcolor");
        useGroupColor.appendChild(doc.createTextNode(mUseGroupColor.toString()));
        pattern.appendChild(useGroupColor);
    }
}
