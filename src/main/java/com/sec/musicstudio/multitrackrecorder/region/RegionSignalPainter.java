/*
 * Keeps a list of live MIDI note bars and draws each as a filled rectangle inside a track lane.
 * updateNote(pitch, true) starts a bar at the loop position, and updateNote(pitch, false) marks
 * every bar of that pitch as ended. drawNotes converts times to pixels through ZoomController on
 * each draw. A bar's row comes from its pitch modulo 14, and a bar not yet marked reaches the
 * canvas's right edge.
 */
package com.sec.musicstudio.multitrackrecorder.region;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.sec.musicstudio.GlobalResources;
import com.sec.musicstudio.R;
import com.sec.musicstudio.common.view.loop.LoopController;
import com.sec.musicstudio.multitrackrecorder.ZoomController;

import java.util.ArrayList;
import java.util.List;

public class RegionSignalPainter 
{
    protected Paint paint = new Paint();

    private Rect bounds = new Rect();
    private int signalHeight;

    private List notes;

    public RegionSignalPainter(Context context)
    {
        notes = new ArrayList();
        // Lane height is the item height minus the signal margin above and below it. An item
        // height of 100 px with a margin of 8 px gives 84.
        this.signalHeight = GlobalResources.getResources()
                .getDimensionPixelSize(R.dimen.multitrack_instrument_item_height)
                - 2
                * GlobalResources.getResources().getDimensionPixelSize(
                        R.dimen.multitrack_region_signal_margin);
        // Translucent white in Android's ARGB color format.
        paint.setColor(0xBBFFFFFF);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setAntiAlias(true);
    }

    public void drawNotes(Canvas c, long scrollxPos)
    {
        if (notes != null)
        {
            for (RegionSignalNote note : (List<RegionSignalNote>) notes)
            {
                // The lane is split into 14 rows of integer height, with pitch remainder 13 at the
                // top and 0 at the bottom. With signalHeight 84 the row step is 82 / 14 = 5. Pitch
                // 60 (60 % 14 = 4) then lands at 1 + 5 * 9 + margin, that is 46 plus the margin.
                float yPos = 1
                        + ((signalHeight - 2) / 14)
                        * (13 - (note.getPitch() % 14))
                        + GlobalResources.getResources()
                                .getDimensionPixelSize(
                                        R.dimen.multitrack_region_signal_margin);
                // This value is the bar's bottom edge: its top plus the note height dimension.
                float height = yPos
                        + GlobalResources.getResources().getDimensionPixelSize(
                                R.dimen.multitrack_region_midi_note_height);
                float startPos = 0.0f;
                // A note not yet marked by updateNote(pitch, false) stretches to the canvas's
                // right edge. On its first draw after marking, the loop position is cached in left
                // and converted to pixels on every draw. A left value of 0 means not cached yet.
                if (note.selected == false)
                {
                    startPos = c.getWidth();
                }
                else if (note.getLeft() == 0)
                {
                    note.setLeft((float) LoopController.getInstance().getPosition());
                    startPos = ZoomController.getInstance().toPixels(
                            note.getLeft() - scrollxPos);
                }
                else
                {
                    startPos = ZoomController.getInstance().toPixels(
                            note.getLeft() - scrollxPos);
                }
                // right holds the note's start in time units. It becomes the bar's left pixel,
                // while the cached left value gives the bar's right end.
                float xPos = note.getRight() - scrollxPos;

                float posInPixels = ZoomController.getInstance().toPixels(xPos);
                bounds.set((int) posInPixels, (int) yPos, (int) startPos,
                        (int) height);
                // A bar whose start has scrolled left of pixel -1 is skipped entirely, even if its
                // end is still on screen.
                if (posInPixels > -1)
                {
                    c.drawRect(bounds, paint);
                }
            }
        }
    }

    public void updateNote(int midiData, boolean selected)
    {
        // Each true call adds a new note, even when that pitch is already sounding. A false call
        // marks every note of that pitch, and notes marked earlier keep their cached end.
        if (selected == true)
        {
            if (notes != null)
            {
                RegionSignalNote note = new RegionSignalNote();
                note.setPitch(midiData);
                note.setRight(LoopController.getInstance().getPosition());
                notes.add(note);
            }
        }
        else
        {
            if (notes != null)
            {
                for (int i = 0; i < notes.size(); i++)
                {
                    if (((RegionSignalNote) notes.get(i)).getPitch() == midiData)
                    {
                        ((RegionSignalNote) notes.get(i)).setSelected(true);
                    }
                }
            }
        }
    }
}
