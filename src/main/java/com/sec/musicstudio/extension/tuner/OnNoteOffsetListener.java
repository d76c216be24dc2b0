/*
 * Callback interface that passes a single integer note offset to its listener.
 */
package com.sec.musicstudio.extension.tuner;

public interface OnNoteOffsetListener {

  void onOffsetChanged(int offset);
}
