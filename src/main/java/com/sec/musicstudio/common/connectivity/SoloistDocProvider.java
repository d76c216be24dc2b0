/*
 * Supplies the current document whose MIDI channels get mapped to ports.
 */
package com.sec.musicstudio.common.connectivity;

import com.sec.soloist.doc.iface.ISolDoc;

public interface SoloistDocProvider {
    ISolDoc getDoc();
}
