package com.sec.musicstudio.instrument.strings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.samsung.sprofessionalaudioservice.ApaEngine;
import com.sec.musicstudio.R;
import com.sec.musicstudio.Screen;
import com.sec.musicstudio.instrument.TimbreActivity;
import com.sec.musicstudio.instrument.InstrumentStart;
import com.sec.musicstudio.launcher.LauncherActivityTest;
import com.sec.musicstudio.launcher.LauncherBassView;
import com.sec.musicstudio.multitrackrecorder.InstrumentView;
import com.sec.musicstudio.multitrackrecorder.MultiTrackActivity;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class BassActivityTest {
    @After
    public void stop() {
        InstrumentStart.stopEngine();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void touchingEachOpenStringSoundsItsNoteUntilReleased() {
        BassActivity bass = InstrumentStart.fromLauncher(LauncherBassView.class, BassActivity.class);
        ApaEngine engine = LauncherActivityTest.engine;
        Screen.frames(bass);
        Screen.picture(bass, "bass");
        ViewGroup neck = bass.findViewById(R.id.bass_view);
        List<Integer> played = new ArrayList<>();
        for (int i = 0; i < neck.getChildCount(); i++) {
            if (neck.getChildAt(i) instanceof StringView) {
                // the open string: left of the neck's first fret
                View string = ((StringView) neck.getChildAt(i)).getStringTouchAreaView();
                InstrumentStart.press(string, 0.03f, 0.5f);
                for (String note : engine.getSoundingNotes()) {
                    played.add(Integer.parseInt(note.substring(note.lastIndexOf(':') + 1)));
                }
                InstrumentStart.lift(string, 0.03f, 0.5f);
                assertTrue(engine.getSoundingNotes().isEmpty());
            }
        }
        // the five strings of the finger bass, from the bottom of the screen up: B0 E1 A1 D2 G2
        assertEquals(List.of(23, 28, 33, 38, 43), played);
    }

    /** The instrument's track opened again from the multitrack (Tracks), by a double tap on the track's instrument. */
    public static <T extends Activity> T reopen(T instrument) {
        Screen.tap(instrument.findViewById(R.id.menu_multitrack));
        // the multitrack comes over the instrument, which the phone pauses
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(instrument);
        MultiTrackActivity multi = LauncherActivityTest.next(instrument, MultiTrackActivity.class);
        Rect at = Screen.shown(LauncherActivityTest.find(multi.getWindow().getDecorView(), InstrumentView.class));
        long now = SystemClock.uptimeMillis();
        for (int i = 0; i < 2; i++) {
            multi.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now + i * 100, MotionEvent.ACTION_DOWN, at.centerX(), at.centerY(), 0));
            multi.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now + i * 100 + 50, MotionEvent.ACTION_UP, at.centerX(), at.centerY(), 0));
        }
        return InstrumentStart.open((Class<T>) instrument.getClass(), LauncherActivityTest.started(multi));
    }

    /** The neck scrolled up, the track left and opened again, then scrolled back to its start: it opens again at its start. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theNeckScrolledBackToItsStartOpensAgainAtItsStart() {
        BassActivity bass = InstrumentStart.fromLauncher(LauncherBassView.class, BassActivity.class);
        Screen.drag(bass.findViewById(R.id.fret_scroll_bar), 0.5f, 0.5f, 1.5f, 0.5f);
        bass = reopen(bass);
        assertTrue(bass.findViewById(R.id.fret_scroll_bar).getTranslationX() > 0);
        Screen.drag(bass.findViewById(R.id.fret_scroll_bar), 0.5f, 0.5f, -1.5f, 0.5f);
        bass = reopen(bass);
        assertEquals(0, bass.findViewById(R.id.fret_scroll_bar).getTranslationX(), 0);
    }

    /** The sound named name picked in the list that the action bar's sound button opens over the instrument. */
    public static void chooseSound(Activity instrument, String name) {
        Screen.tap(instrument.findViewById(R.id.menu_instrument));
        Intent chooser = shadowOf(instrument).getNextStartedActivityForResult().intent;
        TimbreActivity timbre = Robolectric.buildActivity(TimbreActivity.class, chooser).setup().get();
        Screen.tap(LauncherActivityTest.text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), name));
        shadowOf(instrument).receiveResult(chooser, shadowOf(timbre).getResultCode(), shadowOf(timbre).getResultIntent());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Screen.frames(instrument);
    }

    /** How many pixels the neck shown inside the string panel draws (its wood, frets and dots). */
    public static int neckPixels(ViewGroup panel, int neckId) {
        View neck = panel.findViewById(neckId);
        Screen.shown(neck);
        Bitmap drawn = Bitmap.createBitmap(neck.getWidth(), neck.getHeight(), Bitmap.Config.ARGB_8888);
        neck.draw(new Canvas(drawn));
        int painted = 0;
        for (int x = 0; x < drawn.getWidth(); x += 4) {
            for (int y = 0; y < drawn.getHeight(); y += 4) {
                painted += drawn.getPixel(x, y) != 0 ? 1 : 0;
            }
        }
        return painted;
    }

    /** The neck went blank (no frets, no dots) once the picked bass was chosen: the new neck was never given its images. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void thePickedBassChosenFromTheSoundButtonShowsItsNeckAndFrets() {
        BassActivity bass = InstrumentStart.fromLauncher(LauncherBassView.class, BassActivity.class);
        chooseSound(bass, bass.getString(R.string.bass_picked));
        Screen.picture(bass, "bass-picked");

        assertTrue(neckPixels(bass.findViewById(R.id.bass_view), R.id.bass_neck_view) > 0);
    }

    /** The menu names the fret width's item as the dialog it opens (it read Fret narrow, over a choice of three widths). */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theMenusFretWidthOpensTheChoiceOfWidths() {
        BassActivity bass = InstrumentStart.fromLauncher(LauncherBassView.class, BassActivity.class);
        LauncherActivityTest.menu(bass, R.string.fret_width);

        View choices = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        Screen.shown(LauncherActivityTest.text(choices, bass.getString(R.string.fret_width)));
        Screen.shown(LauncherActivityTest.text(choices, bass.getString(R.string.fret_type_narrow)));
    }

    /** The fret number over the neck's scroll bar shows while the bar is dragged, not before (a stray 1 stood in its corner). */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theScrollBarsFretNumberShowsOnlyWhileDragged() {
        BassActivity bass = InstrumentStart.fromLauncher(LauncherBassView.class, BassActivity.class);
        View number = bass.findViewById(R.id.fret_scroll_textview);
        assertFalse(number.isShown());

        View bar = bass.findViewById(R.id.fret_scroll_bar);
        Rect at = Screen.shown(bar);
        View root = bar.getRootView();
        long down = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, at.centerX(), at.centerY(), 0));
        root.dispatchTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_MOVE, at.centerX() + 100, at.centerY(), 0));
        assertTrue(number.isShown());
        root.dispatchTouchEvent(MotionEvent.obtain(down, down + 200, MotionEvent.ACTION_UP, at.centerX() + 100, at.centerY(), 0));
        assertFalse(number.isShown());
    }
}
