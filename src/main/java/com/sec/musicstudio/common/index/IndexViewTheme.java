/*
 * Carries the appearance values for IndexView, with -1 and null meaning unset; the constructor
 * fills only the handle fields, and setCustomThemeSet reads the rest.
 */
package com.sec.musicstudio.common.index;

import android.graphics.drawable.Drawable;

public class IndexViewTheme
{
  Drawable background = null;
  Drawable handleDrawable = null;
  Drawable focusDrawable = null;
  Drawable pressedDrawable = null;
  int themeColor = -1;
  int handleWidth = -1;
  int textWidth = -1;
  int fontSize = -1;
  int overlayColor = -1;
  int handleHeight = -1;
  /**
   * When true, the IndexView theme constructor keeps its defaults and ignores this theme's handle
   * fields.
   */
  boolean keepDefaults = false;

  public IndexViewTheme(Drawable handleDrawable, int handleWidth, int textWidth, int fontSize, int handleHeight, boolean keepDefaults)
  {
    this.handleDrawable = handleDrawable;
    this.handleWidth = handleWidth;
    this.textWidth = textWidth;
    this.fontSize = fontSize;
    this.handleHeight = handleHeight;
    this.keepDefaults = keepDefaults;
  }
}
