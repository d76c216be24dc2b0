/*
 * Checks that when a tutorial's finish action starts another tutorial, the manager switches to
 * that tutorial and its container shows only the new tutorial's first step. The manager is a
 * singleton that holds the container and the current tutorial, so it is reset after each test.
 */
package com.sec.musicstudio.common.tutorial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.widget.FrameLayout;

import com.sec.musicstudio.GlobalResources;
import com.sec.musicstudio.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The manager that runs the looper's tutorials one step at a time in a container.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TutorialManagerTest {
    @After
    public void end() {
        // Without a reset, the tutorial and container would carry over into the next test.
        TutorialManager.getInstance().reset();
    }

    private static TutorialOverlay step(Context context) {
        // Each step is a separate overlay inflated from the looper tutorial layout, so the steps
        // can be told apart by identity.
        return new TutorialStepBuilder().setLayout(R.layout.looper_tutorial_layout).build(context);
    }

    @Test
    public void aTutorialThatTheFinishActionStartsShowsItsFirstStep() {
        Context context = RuntimeEnvironment.getApplication();
        GlobalResources.init(context);
        FrameLayout container = new FrameLayout(context);
        final TutorialManager manager = TutorialManager.getInstance();
        manager.setContainer(container);
        // The steps list and finishAction are filled in directly on anonymous subclasses.
        final TutorialBase next = new TutorialBase() {};
        TutorialOverlay nextFirst = step(context);
        next.steps.add(nextFirst);
        // A second step lets the test tell the first step apart from a later one.
        next.steps.add(step(context));
        TutorialBase first = new TutorialBase() {};
        first.steps.add(step(context));
        first.finishAction = new Runnable() {
            @Override
            public void run() {
                manager.start(next);
            }
        };
        manager.start(first);
        // Advancing past first's only step is expected to run its finish action, which starts
        // next.
        manager.advance();
        // Work the manager posts to the main looper runs only once the looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(next, manager.getTutorial());
        // Exactly one child means first's overlay has gone and only nextFirst is shown.
        assertEquals(1, container.getChildCount());
        assertSame(nextFirst, container.getChildAt(0));
    }
}
