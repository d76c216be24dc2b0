/*
 * Holds a list of samples, which it returns as its tags, together with a SparseArray, both kept
 * and handed out as given.
 */
package com.sec.musicstudio.composer.source;

import android.util.SparseArray;

import com.sec.musicstudio.composer.model2.Taggable;

import java.util.ArrayList;

public class SampleBank implements Taggable {

	private final ArrayList samples;
	private final SparseArray indexed;

	public SampleBank(ArrayList samples, SparseArray indexed) {
		this.samples = samples;
		this.indexed = indexed;
	}
	
	public SparseArray getIndexed() {
		return this.indexed;
	}
	
	@Override
	public ArrayList getTags() {
		return this.samples;
	}

}
