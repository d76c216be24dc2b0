package com.sec.soloist.doc.project.model;

import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Read-only collection of the tracks of a {@link ScModel} that are selected by the {@code selection} list passed to
 * {@link #SelectedTrackList(ScModel, List)}.
 */
public class SelectedTrackList implements Collection {

	private List mTracks;

	private final int mSize;

	/**
	 * Creates an instance of this class mirroring the {@code model}'s selected (indicated by {@code true} values in the
	 * {@code selection} list) tracks.
	 */
	public SelectedTrackList(ScModel model, List selection) {
		// The selection needs exactly one Boolean per track, in track order. A null entry fails on
		// unboxing, and a non-Boolean entry throws ClassCastException.
		if (model.tracks.size() != selection.size()) {
			throw new InvalidParameterException("Sizes do not match");
		}

		// The capacity is an upper bound. The selected tracks are copied now, so later changes to
		// model.tracks do not show up here.
		mTracks = new ArrayList(selection.size());

		int size = 0;
		for (int i = 0; i < selection.size(); i++) {
			boolean isSelected = (Boolean) selection.get(i);
			if (isSelected) {
				size++;
				mTracks.add(model.tracks.get(i));
			}
		}

		// This always equals the number of tracks copied into mTracks.
		mSize = size;
	}

	@Override
	public int size() {
		return mSize;
	}

	@Override
	public boolean isEmpty() {
		return mSize == 0;
	}

	@Override
	public boolean contains(Object o) {
		// TrackModel does not override equals, so this matches by identity.
		return mTracks.contains(o);
	}

	@Override
	public Iterator iterator() {
		return mTracks.iterator();
	}

	@Override
	public Object[] toArray() {
		return mTracks.toArray();
	}

	@Override
	public boolean add(Object object) {
		// The argument is cast first, so a non-TrackModel argument throws ClassCastException
		// instead of UnsupportedOperationException.
		return add((TrackModel) object);
	}

	/**
	 * @throws UnsupportedOperationException always
	 */
	public boolean add(TrackModel object) {
		throw new UnsupportedOperationException("Read only data structure");
	}

	@Override
	public boolean remove(Object object) {
		throw new UnsupportedOperationException("Read only data structure");
	}

	@Override
	public boolean containsAll(Collection collection) {
		// This throws even though it only reads.
		throw new UnsupportedOperationException("Not implemented");
	}

	@Override
	public boolean addAll(Collection trackModels) {
		throw new UnsupportedOperationException("Read only data structure");
	}

	@Override
	public boolean removeAll(Collection trackModels) {
		throw new UnsupportedOperationException("Read only data structure");
	}

	@Override
	public boolean retainAll(Collection trackModels) {
		throw new UnsupportedOperationException("Read only data structure");
	}

	@Override
	public void clear() {
		throw new UnsupportedOperationException("Read only data structure");
	}

	@Override
	public Object[] toArray(Object[] a) {
		return mTracks.toArray(a);
	}
}
