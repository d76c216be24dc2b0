/*
 * Contract for rewriting an existing MIDI sheet into one instrument's preset layout.
 */
package com.sec.musicstudio.common.instrument;

import com.sec.soloist.doc.iface.IMidiSheet;

public interface PresetRestorer {
    void restoreSheet(IMidiSheet sheet);
}
