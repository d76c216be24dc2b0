/*
 * A tagged section of a track; getTags returns primaryTags, so tag matching ignores secondaryTags,
 * and Track.deepCopy copies sections through deepCopy.
 */
package com.sec.musicstudio.composer.model2;

import java.util.ArrayList;

public class Section implements Taggable, Cloneable {
	ArrayList primaryTags = new ArrayList<Tag>();
	ArrayList secondaryTags = new ArrayList<Tag>();

	public ArrayList getSecondaryTags() {
		return secondaryTags;
	}
	
	@Override
	protected Object clone() throws CloneNotSupportedException {
		return deepCopy();
	}

	protected Section deepCopy() throws CloneNotSupportedException {
		// Both tag lists are copied, so edits to the copy's lists leave the original untouched.
		Section other = (Section) super.clone();

		other.primaryTags = new ArrayList<Tag>(this.primaryTags);
		other.secondaryTags = new ArrayList<Tag>(this.secondaryTags);

		return other;
	}

	@Override
	public ArrayList getTags() {
		return primaryTags;
	}

}
