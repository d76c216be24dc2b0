/*
 * Keeps the process-wide selected FretWidthType in a static field, derives neck and scroll-bar
 * widths from it, and persists it in SharedPreferences by enum name under one key. Views only see
 * a new type when they read getNeckWidth again, as FretView does in setBitmaps and resetFrets, so
 * the type should be set or loaded before those run.
 */
package com.sec.musicstudio.instrument.strings;

import android.content.Context;
import android.content.SharedPreferences;

import com.sec.musicstudio.GlobalResources;
import com.sec.musicstudio.R;

public class FretWidthUtil {
  private static FretWidthType currentType = FretWidthType.STANDARD;

  /**
   * Returns the constant with the matching id and falls back to STANDARD for any unknown id.
   */
  public static FretWidthType fromId(int id) {
    for (int i = 0; i < FretWidthType.values().length; i++) {
      if (FretWidthType.values()[i].getId() == id) {
        return FretWidthType.values()[i];
      }
    }
    return FretWidthType.STANDARD;
  }

  public static boolean isStandard() {
    return FretWidthType.STANDARD.equals(currentType);
  }

  public static void setCurrentType(FretWidthType type) {
    currentType = type;
  }

  public static FretWidthType getCurrentType() {
    return currentType;
  }

  public static float getNeckWidth() {
    return GlobalResources.getResources().
      getDimensionPixelSize(R.dimen.string_neck_width) * currentType.getScale();
  }

  /**
   * Divides rather than multiplies, so a narrower neck gets a wider bar: EQUAL_INTERVAL on a
   * normal screen yields the dimension divided by 0.7, about 1.43 times it.
   */
  public static float getScrollBarWidth() {
    return GlobalResources.getResources().getDimensionPixelOffset(R.dimen.fret_scroll_bar_witdh) / currentType.getScale();
  }

  /**
   * Also replaces the current type. A stored name that matches no constant makes valueOf throw
   * IllegalArgumentException.
   */
  public static FretWidthType loadFromPreferences(Context context, String preferenceName) {
    SharedPreferences prefs = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
    String type = prefs.getString("fret_width_type", FretWidthType.STANDARD.name());
    currentType = FretWidthType.valueOf(type);
    return getCurrentType();
  }

  /**
   * apply writes the change in the background and reports no failure to the caller.
   */
  public static void saveToPreferences(Context context, String preferenceName) {
    SharedPreferences prefs = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
    prefs.edit().putString("fret_width_type", currentType.name()).apply();
  }
}
