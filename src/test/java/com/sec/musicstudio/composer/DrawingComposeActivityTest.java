package com.sec.musicstudio.composer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.sec.musicstudio.R;
import com.sec.musicstudio.composer.hashtag.HashActivityTest;
import com.sec.musicstudio.launcher.MyProjectsActivity;
import com.sec.soloist.doc.Config;
import com.sec.soloist.doc.SolDocFactory;
import com.sec.soloist.doc.iface.IChunk;
import com.sec.soloist.doc.iface.IMidiSheet;
import com.sec.soloist.doc.iface.INoteEvent;
import com.sec.soloist.doc.iface.ISolDoc;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.concurrent.TimeUnit;

/** A line drawn on the composer's canvas becomes the melody's notes, which Save puts into a project. */
@RunWith(RobolectricTestRunner.class)
public class DrawingComposeActivityTest {

    @Test
    public void drawnLineBecomesNotesSavedInAProject() throws Exception {
        TestPack.install();
        Intent intent = HashActivityTest.openComposer();
        DrawingComposeActivity composer = Robolectric.buildActivity(DrawingComposeActivity.class, intent).setup().get();
        // the first visit shows how to draw; the canvas takes strokes once that is over
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        IMidiSheet melody = (IMidiSheet) composer.getSolDoc().findSheetFromTag(intent.getStringExtra("sheetTag"));
        assertEquals(0, melody.getChunks().length);

        draw(composer.findViewById(R.id.smart_composer_drawingview), 0.05f, 0.8f, 0.95f, 0.2f);
        ShadowLooper.idleMainLooper();

        // one melody chunk for each of the pack's two sections, holding notes
        assertEquals(2, melody.getChunks().length);
        int notes = countNotes(melody);
        assertTrue(notes > 0);

        // Save puts the song into a project under the offered name, then shows the project list
        composer.findViewById(R.id.smart_composer_done).performClick();
        ShadowLooper.idleMainLooper();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent projects = FromLauncher.started(composer);
        assertEquals(MyProjectsActivity.class.getName(), projects.getComponent().getClassName());
        ISolDoc saved = SolDocFactory.getInst().createDoc("saved");
        assertTrue(saved.load(new File(Config.getProjectPath(), "Project 001.la").getPath(), null));
        assertEquals(notes, countNotes((IMidiSheet) saved.findSheetFromTag(intent.getStringExtra("sheetTag"))));
        SolDocFactory.getInst().removeDoc("saved");
    }

    private static int countNotes(IMidiSheet sheet) {
        int notes = 0;
        for (IChunk chunk : sheet.getChunks()) {
            for (INoteEvent event : sheet.getNotes(chunk)) {
                notes += event.getType() == 144 ? 1 : 0;
            }
        }
        return notes;
    }

    /** One stroke across the view, from (x0, y0) to (x1, y1) in fractions of its size. */
    static void draw(View view, float x0, float y0, float x1, float y1) {
        long t = SystemClock.uptimeMillis();
        int w = view.getWidth(), h = view.getHeight();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0 * w, y0 * h, 0));
        for (int i = 1; i <= 20; i++) {
            float f = i / 20f;
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE,
                    (x0 + (x1 - x0) * f) * w, (y0 + (y1 - y0) * f) * h, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 420, MotionEvent.ACTION_UP, x1 * w, y1 * h, 0));
    }
}
