package com.sec.musicstudio.composer;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.sec.musicstudio.R;
import com.sec.musicstudio.composer.hashtag.HashActivityTest;
import com.sec.musicstudio.launcher.LauncherActivity;
import com.sec.soloist.doc.iface.IChunk;
import com.sec.soloist.doc.iface.IMidiSheet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** A line drawn on the composer's canvas becomes the melody's notes in the project. */
@RunWith(RobolectricTestRunner.class)
public class DrawingComposeActivityTest {

    @Test
    public void drawnLineBecomesNotes() throws Exception {
        LauncherActivity launcher = FromLauncher.start();
        TestPack.install();
        Intent intent = HashActivityTest.openComposer(launcher);
        DrawingComposeActivity composer = Robolectric.buildActivity(DrawingComposeActivity.class, intent).setup().get();
        System.out.println("DBG tag " + intent.getStringExtra("sheetTag") + " sheet " + composer.getSolDoc().findSheetFromTag(intent.getStringExtra("sheetTag")) + " finishing " + composer.isFinishing());
        // the first visit shows how to draw; the canvas takes strokes once that is over
        ShadowLooper.idleMainLooper(6, java.util.concurrent.TimeUnit.SECONDS);
        System.out.println("DBG after idle sheet " + composer.getSolDoc().findSheetFromTag(intent.getStringExtra("sheetTag")) + " finishing " + composer.isFinishing());
        IMidiSheet melody = (IMidiSheet) composer.getSolDoc().findSheetFromTag(intent.getStringExtra("sheetTag"));
        System.out.println("DBG chunks before " + melody.getChunks().length);

        View canvas = composer.findViewById(R.id.smart_composer_drawingview);
        for (View v = canvas; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) System.out.println("DBG " + v.getClass().getSimpleName() + " " + v.getWidth() + "x" + v.getHeight() + " id " + v.getId());
        View info = composer.findViewById(R.id.composer_drawing_section_info); System.out.println("DBG info " + info.getWidth() + "x" + info.getHeight());
        System.out.println("DBG canvas " + canvas.getWidth() + "x" + canvas.getHeight());
        for (String f : new String[] {"showHelp", "editable", "drawing", "viewWidth", "drawHeight", "offsetY"}) { java.lang.reflect.Field fl = canvas.getClass().getDeclaredField(f); fl.setAccessible(true); System.out.println("DBG " + f + "=" + fl.get(canvas)); }
        System.out.println("DBG toast " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        draw(canvas, 0.05f, 0.8f, 0.95f, 0.2f);
        ShadowLooper.idleMainLooper();

        System.out.println("DBG chunks after " + melody.getChunks().length);
        assertTrue(melody.getChunks().length > 0);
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
