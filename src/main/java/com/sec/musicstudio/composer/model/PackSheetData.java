/*
 * Holds the data SheetConverter builds for one pack variant: title, stream sources, timing
 * numbers, section sample banks and a note grid. Every value is set once by the constructor and
 * only read afterwards, since there are no setters.
 */
package com.sec.musicstudio.composer.model;

import com.sec.musicstudio.composer.notegrid.NoteGrid;
import com.sec.musicstudio.composer.state.SectionType;
import com.sec.musicstudio.composer.source.SampleBank;
import com.sec.musicstudio.composer.source.StreamSource;

import java.util.ArrayList;

public class PackSheetData implements Song {
  private SectionType sectionType;
  private int trackId;
  private String title;
  private StreamSource settings;
  private StreamSource instrumentSource;
  private StreamSource iconSource;
  private int channelCount;
  private int tempo;
  private int bars;
  private int timeSignature;
  private TrackSet trackSet;
  private long duration;
  /**
   * These initial empty lists are replaced by the constructor's arguments, which are kept by
   * reference, so later changes to the caller's lists show here.
   */
  private ArrayList sections = new ArrayList();
  private ArrayList sectionEvents = new ArrayList();

  /**
   * Not set by the constructor, so every instance reports length 2 and position 16.
   */
  private int length = 2;

  private int position = 16;

  private NoteGrid grid;

  public PackSheetData(SectionType status, int trackId, String title, StreamSource settings, StreamSource instrumentSource, StreamSource iconSource, int channelCount, int tempo, int bars, int timeSignature, TrackSet trackSet, long trackDuration, ArrayList sections, ArrayList events, NoteGrid grid) {
    this.sectionType = status;
    this.trackId = trackId;
    this.title = title;
    this.settings = settings;
    this.instrumentSource = instrumentSource;
    this.iconSource = iconSource;
    this.channelCount = channelCount;
    this.tempo = tempo;
    this.bars = bars;
    this.timeSignature = timeSignature;
    this.trackSet = trackSet;
    this.duration = trackDuration;
    this.sections = sections;
    this.sectionEvents = events;
    this.grid = grid;
  }

  @Override
  public String getTitle() {
    return this.title;
  }

  @Override
  public StreamSource getSettings() {
    return this.settings;
  }

  @Override
  public TrackSet getTrackSet() {
    return this.trackSet;
  }

  @Override
  public long getCreatedTime() {
    return this.duration;
  }

  @Override
  public int getTempo() {
    return this.bars;
  }

  @Override
  public ArrayList getSectionList() {
    return this.sections;
  }

  @Override
  public int getBeatsPerBar() {
    return this.sectionEvents.size();
  }

  @Override
  public boolean isLooping() {
    return this.iconSource != null;
  }

  @Override
  public int getLength() {
    return this.length;
  }

  @Override
  public int getPosition() {
    return this.position;
  }

  @Override
  public NoteGrid getAudioConfig() {
    return this.grid;
  }

  @Override
  public SampleBank getSectionAt(int beatIndex) {
    // Index into the section list, cast to SampleBank; an out-of-range index throws
    // IndexOutOfBoundsException.
    return (SampleBank)this.sections.get(beatIndex);
  }

  @Override
  public SampleBank getEventAt(int beatIndex, int channelIndex) {
    // Two-level lookup: the first index picks an inner list, the second an element of it; both
    // must be in range and the element must be a SampleBank.
    return (SampleBank)((ArrayList)this.sectionEvents.get(beatIndex)).get(channelIndex);
  }
}
