/*
 * Callback that receives the pitch value picked when the thumb snaps to a stop.
 */
package com.sec.musicstudio.extension.tuner;

public interface OnThumbPositionListener {
  void onPositionChanged(int position);
}
