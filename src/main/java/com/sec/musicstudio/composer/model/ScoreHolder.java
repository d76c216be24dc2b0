/*
 * Wraps a Preset and answers tempo and track-filter questions about it.
 */
package com.sec.musicstudio.composer.model;

import com.sec.musicstudio.composer.model2.Pattern2;
import com.sec.musicstudio.composer.model2.Preset;
import com.sec.musicstudio.composer.model2.Tag;
import com.sec.musicstudio.composer.model2.Taggable;

import java.util.ArrayList;

public class ScoreHolder {
  private Preset sheet;

  public ScoreHolder(Preset sheet) {
    this.sheet = sheet;
  }

  public int getTempo() {
    // Falls back to 120 when no Preset is held.
    return this.sheet != null ? this.sheet.getTempo() : 120;
  }

  public ArrayList filterTracks(Tag[] secondaryTags) {
    // Needs a non-null Preset; Preset.pickBestMatch chooses among the sheet's patterns for the
    // given tags.
    Taggable match = Preset.pickBestMatch(
      (Taggable[])this.sheet.getPatterns().toArray(new Taggable[0]), secondaryTags);

    // Returns the chosen pattern's primary tags only when it is a Pattern2; no match or another
    // Taggable type gives null.
    return (match instanceof Pattern2) ? ((Pattern2)match).getPrimaryTags() : null;
  }

  public Preset getSheet() {
    return this.sheet;
  }
}
