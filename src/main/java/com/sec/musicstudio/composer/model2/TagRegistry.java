/*
 * Builds id and name lookup tables for every Tag once, when the class loads, and turns
 * "|"-separated key strings into Tag lists.
 */
package com.sec.musicstudio.composer.model2;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class TagRegistry {
	private static HashMap byName = new HashMap();
	private static SparseArray byId = new SparseArray();

	static {
		for (Tag tag: Tag.values()) {
			// Where ids or keys repeat, the Tag declared later replaces the earlier one in the
			// map.
			byId.put(tag.id, tag);
			// findByName lower-cases its input, so keys are stored lower-case too
			byName.put(tag.key.toLowerCase(Locale.ENGLISH), tag);
		}
	}

	public static Tag findById(int tagId) {
		return (Tag) byId.get(tagId);
	}

	public static ArrayList parseTags(String tagKeys) {
		ArrayList tags = new ArrayList();

		if (tagKeys != null && !tagKeys.isEmpty()) {
			// The bar is escaped because split takes a regex. Example: "Pop|Rock-N-Roll|xyz" gives
			// [genre_Pop, sub_genre2_RockNRoll], and the unknown part is dropped.
			String[] parts = tagKeys.split("\\|");
			for (String part : parts) {
				Tag tag = findByName(part);
				if (tag != null)
					tags.add(tag);
			}
		}

		return tags;
	}

	public static Tag findByName(String key) {
		key = key.replace(" ", "").replace("-", "")
				.toLowerCase(Locale.ENGLISH);
		return (Tag) byName.get(key);
	}
}
