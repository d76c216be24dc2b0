/*
 * Lists the three neck layouts, each with a neck-width scale and a fret spacing for normal and for
 * large screens, chosen at call time by GlobalResources.isLargeScreen.
 */
package com.sec.musicstudio.instrument.strings;

import com.sec.musicstudio.GlobalResources;

/**
 * Neck view width and spacing between frets for each mode(landscape/portrait)
 */
public enum FretWidthType {
  STANDARD(0,     1f, 0.5f,    1f, 0.65f),
  NARROW(1,       0.85f, 0.75f, 0.875f, 0.8f),
  EQUAL_INTERVAL(2, 0.7f, 0.9f,   0.73f, 0.99f);

  private int id;
  private float standardScale;
  private float standardSpacing;
  private float narrowScale;
  private float narrowSpacing;

  /**
   * Portrait values go into the standard fields and landscape values into the narrow fields;
   * getScale and getSpacing return the narrow ones on large screens, e.g. NARROW gives 0.875 and
   * 0.8 there and 0.85 and 0.75 elsewhere.
   */
  FretWidthType(int id, float portraitScale, float portraitSpacing, float landscapeScale, float landscapeSpacing) {
    this.id = id;
    standardScale = portraitScale;
    standardSpacing = portraitSpacing;
    narrowScale = landscapeScale;
    narrowSpacing = landscapeSpacing;
  }

  public int getId() {
    return id;
  }

  public float getScale() {
    return GlobalResources.isLargeScreen() ? narrowScale : standardScale;
  }

  public float getSpacing() {
    return GlobalResources.isLargeScreen() ? narrowSpacing : standardSpacing;
  }
}
