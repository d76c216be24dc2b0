/*
 * Checks that RegionHandleView turns touches on its left and right handles into the start and end
 * callbacks of a RegionHandleListener. The listener writes each callback into calls as a label,
 * and the test compares that whole list, in order, with the expected sequence. A drag is a DOWN
 * event followed by a MOVE event, and a release is an UP event. Each reported move is the x of the
 * MOVE minus the x of the DOWN.
 */
package com.sec.musicstudio.multitrackrecorder.region;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.MotionEvent;
import android.view.View;

import com.sec.musicstudio.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Trimming a region: each handle of the selection reports its own side to the region view. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RegionHandleViewTest {

    /**
     * Ordered log that the listener fills and the assertion reads. JUnit makes a new instance for
     * each test, so the log starts empty every time.
     */
    private final List<String> calls = new ArrayList<>();

    /**
     * Each callback appends its label, and the moved callbacks also append the float delta as
     * Float.toString writes it, so a delta of 10 becomes "10.0".
     */
    private final RegionHandleListener region = new RegionHandleListener() {
        @Override public void onStartHandlePressed() { calls.add("start pressed"); }
        @Override public void onStartHandleReleased() { calls.add("start released"); }
        @Override public void onStartHandleMoved(float d) { calls.add("start moved " + d); }
        @Override public void onEndHandlePressed() { calls.add("end pressed"); }
        @Override public void onEndHandleMoved(float d) { calls.add("end moved " + d); }
        @Override public void onEndHandleReleased() { calls.add("end released"); }
    };

    /**
     * Only x changes between the two events; y, downTime and eventTime are all 0. No UP is sent,
     * so the handle is still pressed when the drag returns, and that is what isHandlePressed is
     * checked against before release.
     */
    private static void drag(View handle, float from, float to) {
        handle.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, from, 0, 0));
        handle.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, to, 0, 0));
    }

    private static void release(View handle, float at) {
        handle.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, at, 0, 0));
    }

    @Test
    public void eachHandleDragReachesTheRegionAsItsSide() {
        RegionHandleView handles = RegionHandleView.create(RuntimeEnvironment.getApplication(), region);

        drag(handles.findViewById(R.id.left_handle), 100f, 110f);
        assertTrue(handles.isHandlePressed());
        release(handles.findViewById(R.id.left_handle), 110f);
        assertFalse(handles.isHandlePressed());

        // From 300 to 280 is a delta of 280 − 300 = −20, a leftward move, expected as "end moved
        // -20.0".
        drag(handles.findViewById(R.id.right_handle), 300f, 280f);
        release(handles.findViewById(R.id.right_handle), 280f);

        assertEquals(Arrays.asList("start pressed", "start moved 10.0", "start released",
                "end pressed", "end moved -20.0", "end released"), calls);
    }
}
