/*
 * A tagged pattern whose getTags returns the tags list, not primaryTags, so Preset.pickBestMatch
 * scores patterns by that list.
 */
package com.sec.musicstudio.composer.model2;

import java.util.ArrayList;

public class Pattern2 implements Taggable, Cloneable {
	ArrayList primaryTags = new ArrayList<Tag>();
	ArrayList tags = new ArrayList<Tag>();

	public ArrayList getPrimaryTags() {
		return primaryTags;
	}

	@Override
	protected Object clone() throws CloneNotSupportedException {
		// Gives the copy its own two lists; the Tag values inside are shared enum constants.
		Pattern2 other = (Pattern2) super.clone();

		other.primaryTags = new ArrayList<Tag>(primaryTags);
		other.tags = new ArrayList<Tag>(tags);

		return other;
	}

	@Override
	public ArrayList getTags() {
		return tags;
	}
}
