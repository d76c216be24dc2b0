/*
 * Presents a ScoreHolder's Preset through the TrackSet interface: the track list and default track
 * come from a TrackFactory over that Preset, the track map from a SheetConverter, and filtering
 * from the holder itself.
 */
package com.sec.musicstudio.composer.model;

import android.util.SparseArray;

import com.sec.musicstudio.composer.model2.Tag;

import java.util.ArrayList;

public class PackAdapter implements TrackSet {
  private ScoreHolder holder;

  public PackAdapter(ScoreHolder holder) {
    this.holder = holder;
  }

  public ScoreHolder getPack() {
    return holder;
  }

  @Override
  public TrackInfo[] getTracks() {
    // A new factory is built on every call; nothing is cached between calls.
    TrackFactory factory = new TrackFactory(getPack().getSheet());
    return factory.getTracks();
  }

  @Override
  public SparseArray getTrackMap() {
    // Passes this adapter in so each converted entry refers back to it as its track set.
    SheetConverter converter = new SheetConverter(getPack().getSheet(), this);
    return converter.convertAll();
  }

  @Override
  public ArrayList filterTracks(Tag[] secondaryTags) {
    return getPack().filterTracks(secondaryTags);
  }

  @Override
  public TrackInfo getDefaultTrack() {
    TrackFactory factory = new TrackFactory(getPack().getSheet());
    return factory.getActiveTrack();
  }

  @Override
  public int getTrackCount() {
    return getPack().getTempo();
  }
}
