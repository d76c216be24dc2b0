/*
 * Paints a MIDI chunk as small rectangles, one per note event whose type is below 160. Horizontal
 * placement uses the note's start and duration in pixels through the zoom. The row is one of 14,
 * chosen by note number modulo 14. Each call paints one loop pass offset by loopOffset. Notes that
 * start before the pass or after its end are skipped.
 */
package com.sec.musicstudio.multitrackrecorder.region.renderer;

import android.graphics.Canvas;
import android.graphics.RectF;

import com.sec.musicstudio.GlobalResources;
import com.sec.musicstudio.R;
import com.sec.musicstudio.multitrackrecorder.ZoomController;
import com.sec.soloist.doc.cmd.NoteEvent;
import com.sec.soloist.doc.iface.IChunk;
import com.sec.soloist.doc.iface.IMidiChunkInfo;

import java.util.List;

public class MidiChunkRenderer extends ChunkRenderer {

    private static final String TAG = "sc:j:" + MidiChunkRenderer.class.getSimpleName();

    private final int noteMargin = GlobalResources.getResources().getDimensionPixelSize(R.dimen.multitrack_region_signal_margin);
    private final int noteHeight = GlobalResources.getResources().getDimensionPixelSize(R.dimen.multitrack_region_midi_note_height);

    private RectF noteRect = new RectF();

    public MidiChunkRenderer(IChunk midiChunk) {
        super(midiChunk);
    }

    @Override
    protected boolean drawChunk(Canvas canvas, float loopOffset, float actualPos) {
        IMidiChunkInfo midiChunkInfo = (IMidiChunkInfo) chunk.getSource();
        List<NoteEvent> notes = midiChunkInfo.getNotes();
        float start = ZoomController.getInstance().toPixels((float) chunk.getSourceStartPos());
        float loopPos = ZoomController.getInstance().toPixels(loopOffset);
        float length = ZoomController.getInstance().toPixels((float) chunk.getSourceLength());

        // A looping pass ends one source length after its offset. Otherwise it runs to the canvas
        // width, so the method returns true and draw stops.
        float endX = chunk.isLoop() ? loopPos + length : canvas.getWidth();

        for (NoteEvent note : notes) {
            int type = note.getType();
            if (type < 160) {

                // 14 rows, picked by note number
                float verticalGap = (signalHeight - 2) / 14;
                // The row gap uses integer division: a signalHeight of 100 gives 98 / 14 = 7. Note
                // 60 has remainder 4, giving row 9, so higher remainders sit higher.
                float noteY = 1 + verticalGap * (13 - (note.getVal1() % 14)) + noteMargin;

                // Start in pixels, shifted by the loop offset and moved back by the source start and
                // actualPos.
                float noteX = ZoomController.getInstance().toPixels(note.getStartPos()) + loopPos - start - actualPos;

                float noteLength = ZoomController.getInstance().toPixels(note.getDuration());
                // A zero or negative duration is drawn 50px wide so the note stays visible.
                if (noteLength <= 0) noteLength = 50f;
                float noteEndX = noteX + noteLength;

                // Only the note's start is tested, so a note may extend past the end of the pass.
                if (loopPos <= noteX && noteX <= endX) {
                    noteRect.set(noteX, noteY, noteEndX, noteY + noteHeight);
                    canvas.drawRect(noteRect, paint);
                }
            }
        }

        return endX >= canvas.getWidth();
    }
}
