package com.sec.musicstudio.instrument.drum;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;

import com.sec.musicstudio.GlobalResources;
import com.sec.musicstudio.common.image.SamsungApiDelegate;
import org.robolectric.RuntimeEnvironment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DrumPadViewTest {

    /** What SoundcampApplication sets up at start. */
    @Before
    public void startUp() {
        Context context = RuntimeEnvironment.getApplication();
        com.sec.soloist.doc.Config.init(context);
        GlobalResources.init(context);
        SamsungApiDelegate.init();
    }


    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Test
    public void aTouchOnAPadPlaysItsNoteUntilReleasedAndATouchBesideItPlaysNothing() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout parent = new FrameLayout(activity);
        View patch = new View(activity);
        DrumPadView padView = new DrumPadView(activity);
        parent.addView(patch);
        parent.addView(padView);
        patch.layout(100, 100, 200, 200);
        padView.layout(0, 0, 500, 500);

        final ArrayList pads = new ArrayList();
        pads.add(new DrumPad(patch, 38));
        final List<String> notes = new ArrayList<>();
        padView.setDrumAssist(() -> pads);
        padView.setOnNoteListener(new OnNoteListener() {
            @Override
            public void playNote(DrumPad pad, int velocity) {
                notes.add("play " + pad.getNote() + " " + velocity);
            }

            @Override
            public void stopNote(DrumPad pad) {
                notes.add("stop " + pad.getNote());
            }
        });

        touch(padView, MotionEvent.ACTION_DOWN, 300, 300);
        touch(padView, MotionEvent.ACTION_UP, 300, 300);
        touch(padView, MotionEvent.ACTION_DOWN, 150, 150);
        touch(padView, MotionEvent.ACTION_UP, 150, 150);

        assertEquals(Arrays.asList("play 38 100", "stop 38"), notes);
    }
}
