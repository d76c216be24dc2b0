/*
 * Sets the "EditedInPianoRoll" extra on every chunk in every sheet to "false", then sets it to
 * "true" on the given chunk.
 */
package com.sec.musicstudio.support.util;

import com.sec.soloist.doc.iface.IChunk;
import com.sec.soloist.doc.iface.ISheet;
import com.sec.soloist.doc.iface.ISolDoc;

public class PianoRollEditMarker {

    public static void markAllEdited(IChunk filterToApply, ISolDoc iSolDoc) {
        for (ISheet iSheet : iSolDoc.getSheets()) {
            for (IChunk iChunk : iSheet.getChunks()) {
                markEdited(iChunk);
            }
        }

        // This must come after the loop, which also resets the given chunk if it belongs to the
        // document.
        setEditedFlag(filterToApply, true);
    }

    public static void markEdited(IChunk result) {
        setEditedFlag(result, false);
    }

    private static void setEditedFlag(IChunk target, boolean value) {
        target.setExtra("EditedInPianoRoll", Boolean.toString(value));
    }
}
