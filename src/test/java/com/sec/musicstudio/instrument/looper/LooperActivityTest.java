package com.sec.musicstudio.instrument.looper;

import static org.junit.Assert.assertEquals;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.sec.musicstudio.R;
import com.sec.soloist.doc.SolDriver;
import com.sec.soloist.doc.iface.ILoopSlot;
import com.sec.soloist.driver.Message$Looper$SlotCommand$Cmd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The looper screen, opened from the launcher's new looper track with a kit chosen. */
@RunWith(RobolectricTestRunner.class)
public class LooperActivityTest {
    private LooperStart start;

    @Before
    public void setUp() throws Exception {
        start = new LooperStart();
    }

    @After
    public void stopEngine() {
        SolDriver.getInst().stop();
        SolDriver.getInst().setDriver(null);
    }

    /** A finger down and up on a cell, through the pad's touch surface. */
    static void tap(LooperActivity looper, int cellIndex) {
        CellPadView pad = (CellPadView) LooperStart.shown(looper.getWindow().getDecorView(), R.id.looper_cell_pad_view).get(0);
        View surface = null;
        for (int i = 0; i < pad.getChildCount(); i++) {
            if (pad.getChildAt(i) instanceof ControlView) {
                surface = pad.getChildAt(i);
            }
        }
        Rect cell = new Rect();
        looper.getCellLocator().getCellView(cellIndex).getHitRect(cell);
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(0, 0, action, cell.exactCenterX(), cell.exactCenterY(), 0);
            surface.dispatchTouchEvent(event);
            event.recycle();
        }
        LooperStart.idle();
    }

    @Test
    public void padGridShowsTheKitAndACellPlaysAndStopsInTheEngine() {
        LooperActivity looper = start.openLooper();
        List<View> titles = LooperStart.shown(looper.getWindow().getDecorView(), R.id.looper_cell_item_title);
        assertEquals("Beat", ((TextView) titles.get(0)).getText().toString());
        assertEquals("Bass", ((TextView) titles.get(1)).getText().toString());

        String before = looper.getLooper().getLoopSlot(0).getState() + " " + looper.getCellLocator().getAttachedCells().size();
        tap(looper, 0);
        assertEquals(before, List.of(0), start.slotCommands(Message$Looper$SlotCommand$Cmd.PLAY));
        assertEquals(ILoopSlot.State.PLAYING, looper.getLooper().getLoopSlot(0).getState());
        tap(looper, 0);
        assertEquals(List.of(0), start.slotCommands(Message$Looper$SlotCommand$Cmd.STOP));
    }
}
