/*
 * Exposes one flag, read once when the interface is initialized, that turns on FretView's red
 * fret-number labels.
 */
package com.sec.musicstudio.instrument.strings;

import com.sec.musicstudio.GlobalResources;

/**
 * Toggle on/off debug features
 */
public interface DebugFlags {
  boolean debugEnabled = GlobalResources.isHdmeExists();
}
