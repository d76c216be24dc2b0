/*
 * Turns the document's sheets into a list of instrument types for export, choosing each sheet's
 * instrument from the kind and position of the font that FontManager assigns to it.
 * toInstrumentList walks the sheets in order and calls getInstrumentType for each one that is not
 * a control or event sheet. getInstrumentType checks two drum kinds first, then looks the position
 * up in the shared static table. It falls back to GRAND_PIANO_1 whenever there is no font or no
 * table entry.
 */
package com.sec.musicstudio.daw;

import android.util.SparseArray;

import com.sec.musicstudio.resource2.KitItemInfo;
import com.sec.musicstudio.resource2.FontManager;
import com.sec.soloist.doc.iface.ISheet;
import com.sec.soloist.doc.project.model.InstrumentType;

import java.util.ArrayList;
import java.util.List;

public class InstrumentMapper {

    /**
     * Static lookup from font position to instrument type, filled once in the static block and
     * only read afterward. SparseArray.get returns null for a position with no entry, which
     * getInstrumentType turns into GRAND_PIANO_1. The map is a raw type, so lookups need a cast.
     */
    private static final SparseArray INSTRUMENTS = new SparseArray();

    static {
        INSTRUMENTS.put(1, InstrumentType.GRAND_PIANO_1);
        INSTRUMENTS.put(3, InstrumentType.GRAND_PIANO_2);
        INSTRUMENTS.put(2, InstrumentType.ELECTRIC_PIANO_1);
        INSTRUMENTS.put(6, InstrumentType.ELECTRIC_PIANO_2);
        INSTRUMENTS.put(16, InstrumentType.ORGAN);
        INSTRUMENTS.put(17, InstrumentType.CLAVINET);
        INSTRUMENTS.put(18, InstrumentType.ROCK_ORGAN);
        INSTRUMENTS.put(33, InstrumentType.FINGER_BASS);
        INSTRUMENTS.put(34, InstrumentType.PICKED_BASS);
        INSTRUMENTS.put(26, InstrumentType.ELECTRIC_GUITAR);
        INSTRUMENTS.put(24, InstrumentType.ACOUSTIC_GUITAR);
        INSTRUMENTS.put(27, InstrumentType.ROCK_GUITAR);
        INSTRUMENTS.put(47, InstrumentType.TIMPANI);
        INSTRUMENTS.put(48, InstrumentType.STRING_ENSEMBLE_1);
        INSTRUMENTS.put(52, InstrumentType.STRINGS_OCTAVE_1);
        INSTRUMENTS.put(50, InstrumentType.VIOLIN);
        INSTRUMENTS.put(54, InstrumentType.VIOLA);
        INSTRUMENTS.put(55, InstrumentType.CELLO);
        INSTRUMENTS.put(49, InstrumentType.PIZZICATO_STRINGS);
        INSTRUMENTS.put(51, InstrumentType.HARP);
        INSTRUMENTS.put(36, InstrumentType.UPRIGHT_BASS);
        INSTRUMENTS.put(53, InstrumentType.GAYAGEUM);
        INSTRUMENTS.put(12, InstrumentType.MARIMBA);
        INSTRUMENTS.put(13, InstrumentType.VIBRAPHONE);
        INSTRUMENTS.put(72, InstrumentType.CHOIR);
        INSTRUMENTS.put(99, InstrumentType.TROMBONE);
        INSTRUMENTS.put(100, InstrumentType.FRENCH_HORN);
        INSTRUMENTS.put(101, InstrumentType.OBOE);
        INSTRUMENTS.put(102, InstrumentType.CLARINET);
        INSTRUMENTS.put(103, InstrumentType.FLUTE);
        INSTRUMENTS.put(97, InstrumentType.ALTO_SAXOPHONE);
        INSTRUMENTS.put(98, InstrumentType.TRUMPET);
    }

    /**
     * The result keeps the sheets' order but can be shorter than the input, because skipped sheets
     * add nothing; if every sheet is skipped, the list is empty. A sheet whose tag is null counts
     * as an instrument sheet.
     */
    public static List toInstrumentList(ISheet[] sheetList) {
        InstrumentType instrument;
        List instrumentList = new ArrayList();
        for (ISheet sheet : sheetList) {
            String tag = sheet.getTag();
            // Control and event sheets carry no instrument
            if (tag == null || (!tag.startsWith("CTRL") && !tag.startsWith("EVENT"))) {
                instrument = getInstrumentType(sheet);
                instrumentList.add(instrument);
            }
        }
        return instrumentList;
    }

    /**
     * Always returns a non-null type. For example, kind 3000 at position 115 gives CLUB_DRUMS.
     * Kind 2000 at position 117 matches no case, falls through to the table, finds nothing there
     * and gives GRAND_PIANO_1. Any kind at position 48 gives STRING_ENSEMBLE_1 from the table.
     */
    public static InstrumentType getInstrumentType(ISheet sheet) {
        FontManager fontManager = FontManager.getInstance();
        KitItemInfo fontInfo = fontManager.findFontById(fontManager.getFontIdForSheet(sheet));
        if (fontInfo == null) {
            return InstrumentType.GRAND_PIANO_1;
        }
        int instrumentKind = fontInfo.getKind();
        int instrumentPosition = fontInfo.getPosition();
        // Drum kits share positions and are told apart by their kind
        if (instrumentKind == 2000) {
            switch (instrumentPosition) {
                case 114:
                    return InstrumentType.ACOUSTIC_DRUMS;
                case 115:
                    return InstrumentType.JAZZ_DRUMS;
                case 116:
                    return InstrumentType.ROCK_DRUMS;
                case 118:
                    return InstrumentType.LOOPMASTERS_STUDIO;
            }
        }
        if (instrumentKind == 3000) {
            switch (instrumentPosition) {
                case 114:
                    return InstrumentType.HIP_HOP_DRUMS;
                case 115:
                    return InstrumentType.CLUB_DRUMS;
                case 116:
                    return InstrumentType.PERCUSSION_DRUM;
                case 118:
                    return InstrumentType.LOOPMASTERS_TRAP;
            }
        }
        // Drum kinds at positions outside their switch cases also end up here and go through the
        // table like any other font.
        InstrumentType instrument = (InstrumentType) INSTRUMENTS.get(instrumentPosition);
        if (instrument == null) {
            return InstrumentType.GRAND_PIANO_1;
        }
        return instrument;
    }
}
