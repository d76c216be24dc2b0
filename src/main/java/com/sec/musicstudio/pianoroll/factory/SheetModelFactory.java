/*
 * Builds the full piano-roll model for one MIDI sheet. It picks a lane layout from the sheet's
 * "PackageName" extra, converts each chunk through ChunkFactory, then adds a default grid and a
 * metronome from StudioSettings. ChunkFactory may edit notes and set names, so building the model
 * also writes to the document.
 */
package com.sec.musicstudio.pianoroll.factory;

import android.content.Context;

import com.sec.musicstudio.common.StudioSettings;
import com.sec.musicstudio.pianoroll.model.Chunk;
import com.sec.musicstudio.pianoroll.model.LaneList;
import com.sec.musicstudio.pianoroll.model.MetronomeSettings;
import com.sec.musicstudio.pianoroll.model.PianoRollModel;
import com.sec.musicstudio.pianoroll.util.TimeConverter;
import com.sec.musicstudio.resource2.FontManager;
import com.sec.soloist.doc.cmd.ChunkUtil;
import com.sec.soloist.doc.iface.IChunk;
import com.sec.soloist.doc.iface.IMidiSheet;
import com.sec.soloist.doc.iface.ISheet;

public class SheetModelFactory {

    public static PianoRollModel createSheetModel(Context context, IMidiSheet sheet, String name, long totalStudioLength) {
        String colorString = sheet.getExtra("user.cmd.sheet_color");
        // The colour is parsed as a decimal int: absent gives 0 and a non-numeric value throws
        // NumberFormatException.
        int sheetColor = (colorString == null) ? 0 : Integer.parseInt(colorString);

        LaneList laneList = createKeyboard(context, sheet);
        // createKeyboard leaves null only for a drum sheet whose sound font is not found.
        if (laneList == null) {
            throw new IllegalStateException("KeyboardModel must exist!");
        }

        // convert length of the document to micro seconds
        totalStudioLength = TimeConverter.toMicros((double) totalStudioLength);

        PianoRollModel sheetModel = new PianoRollModel(laneList.getAllItems().size(), sheetColor, name, totalStudioLength);
        sheetModel.setScale(laneList);

        // Chunks are converted in sheet order and each generated name is stored at once, so a
        // later unnamed chunk never reuses an earlier one's number.
        for (IChunk chunk : sheet.getChunks()) {
            Chunk chunkm = ChunkFactory.createChunk(context, sheet, chunk, laneList);
            chunkm.setActive(ChunkUtil.isChunkSelected(chunk));
            sheetModel.addChunk(chunkm);
        }

        sheetModel.setGrid(com.sec.musicstudio.pianoroll.model.Rhythm.createDefault());

        MetronomeSettings settings = new MetronomeSettings(StudioSettings.getInstance().getBpm(), StudioSettings.getInstance().getBeatCount(), StudioSettings.getInstance().getBeatLength());
        sheetModel.setMetronome(settings);

        return sheetModel;
    }

    /**
     * The null check comes first because a switch on a null String throws NullPointerException.
     * Fret and string counts are parsed with Integer.valueOf, which throws on a missing or
     * non-numeric extra.
     */
    private static LaneList createKeyboard(Context context, ISheet sheet) {
        String packageName = sheet.getExtra("PackageName");
        LaneList laneList = null;
        if (packageName != null) {
            switch (packageName) {
                case "Drum":
                    com.sec.musicstudio.resource2.KitItemInfo fontItem = FontManager.getInstance().findFontById(FontManager.getInstance().getFontIdForSheet(sheet));
                    if (fontItem != null) {
                        // Kind 3000 selects the electric layout with the font position as timbre,
                        // which must be a value createElectricDrumKeyboard accepts or it throws.
                        if (fontItem.getKind() == 3000) {
                            laneList = KeyboardFactory.createElectricDrumKeyboard(context, fontItem.getPosition());
                        } else {
                            laneList = KeyboardFactory.createDrumKeyboard(context);
                        }
                    }
                    break;

                case "Guitar":
                    String fretCountStr = sheet.getExtra("fret_count");
                    laneList = KeyboardFactory.createFretboardKeyboard(context, KeyboardFactory.GUITAR_TUNING, Integer.valueOf(fretCountStr));
                    break;

                case "Bass":
                    String stringCountStr = sheet.getExtra("string_count");
                    fretCountStr = sheet.getExtra("fret_count");
                    int[] tuning;
                    // Six or five strings pick those tunings; any other count, not only 4, uses
                    // the four-string tuning.
                    switch (Integer.valueOf(stringCountStr)) {
                        case 6:
                            tuning = KeyboardFactory.BASS_TUNING_6;
                            break;
                        case 5:
                            tuning = KeyboardFactory.BASS_TUNING_5;
                            break;
                        case 4:
                        default:
                            tuning = KeyboardFactory.BASS_TUNING_4;
                            break;
                    }
                    laneList = KeyboardFactory.createFretboardKeyboard(context, tuning, Integer.valueOf(fretCountStr));
                    break;

                default:
                    laneList = KeyboardFactory.createPianoKeyboard(context);
                    break;
            }
        } else {
            laneList = KeyboardFactory.createPianoKeyboard(context);
        }
        return laneList;
    }

}
