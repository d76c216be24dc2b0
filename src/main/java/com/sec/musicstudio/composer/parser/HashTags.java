/*
 * Builds, once at class load, an index of every tag constant by id and by lower-cased name. It
 * resolves either a single name or a pipe-separated list against that index, and names that match
 * nothing are dropped.
 */
package com.sec.musicstudio.composer.parser;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class HashTags {

    private static SparseArray tagsById = new SparseArray();
    private static HashMap tagsByName = new HashMap();

    static {
        for (HashTags$tag tag : HashTags$tag.values()) {
            tagsById.put(tag.id, tag);
            // lookups are lower-cased, so the keys must be as well
            tagsByName.put(tag.tagName.toLowerCase(Locale.ENGLISH), tag);
        }
    }

    public static HashTags$tag getTagById(int id) {

        return (HashTags$tag) tagsById.get(id);
    }

    public static HashTags$tag getTagByName(String name) {
        // Input is normalised before the lookup, so "Drum-N-Bass" becomes "drumnbass". A null name
        // throws NullPointerException here.
        name = name.replace(" ", "").replace("-", "").toLowerCase(Locale.ENGLISH);

        return (HashTags$tag) tagsByName.get(name);
    }

    public static ArrayList parseTags(String names) {
        ArrayList tags = new ArrayList();

        if (names == null || names.isEmpty()) return tags;

        // split takes a regex, so the pipe must be escaped. For example, "pop|bogus|jazz" yields
        // [genre_Pop, mood2_Jazzy].
        String[] tagNames = names.split("\\|");
        for (String tagName : tagNames) {
            HashTags$tag tag = getTagByName(tagName);
            if (tag != null) tags.add(tag);
        }

        return tags;
    }
}
