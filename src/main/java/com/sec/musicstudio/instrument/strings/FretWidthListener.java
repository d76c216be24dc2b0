/*
 * Callback told which FretWidthType is now selected.
 */
package com.sec.musicstudio.instrument.strings;

public interface FretWidthListener {
  void onFretWidthChanged(FretWidthType type);
}
