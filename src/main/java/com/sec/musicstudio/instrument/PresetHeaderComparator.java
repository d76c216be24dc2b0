/*
 * Sorts SoundFont preset headers by bank and then by preset number, both ascending.
 */
package com.sec.musicstudio.instrument;

import com.sec.soloist.doc.file.soundfont.ISoundFont.SfPresetHeader;

import java.util.Comparator;

class PresetHeaderComparator
        implements Comparator {

    @Override
    public int compare(Object o, Object o2) {
        return compare(((SfPresetHeader) o), ((SfPresetHeader) o2));
    }

    /**
     * For example, bank 0 preset 5 sorts before bank 1 preset 0, and an equal bank and preset give
     * 0.
     */
    public int compare(SfPresetHeader header1, SfPresetHeader header2) {
        return header1.wBank != header2.wBank ? (header1.wBank > header2.wBank ? 1 : -1)
                : (header1.wPreset == header2.wPreset ? 0 : (header1.wPreset > header2.wPreset ? 1 : -1));
    }
}
