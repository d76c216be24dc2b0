/*
 * Checks that calling show twice with the same parent and anchor leaves one bubble showing inside
 * the parent, not two.
 */
package com.sec.musicstudio.common.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The text bubble that shows over a container next to an anchor view.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BubblePopupViewTest {
    @Test
    public void showingAgainKeepsTheBubbleOnScreen() {
        Context context = RuntimeEnvironment.getApplication();
        FrameLayout parent = new FrameLayout(context);
        View anchor = new View(context);
        parent.addView(anchor);
        BubblePopupView bubble = new BubblePopupView(context);
        bubble.show(parent, anchor);
        // The second call comes while the bubble is already showing.
        bubble.show(parent, anchor);
        assertTrue(bubble.isShowing());
        // The parent holds the anchor plus one container for the bubble; a third child would be a
        // duplicate bubble.
        assertEquals(2, parent.getChildCount());
        // The bubble is added wrapped inside a ViewGroup at index 1, not directly into the parent.
        assertEquals(bubble, ((ViewGroup) parent.getChildAt(1)).getChildAt(0));
    }
}
