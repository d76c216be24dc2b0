package com.sec.musicstudio.instrument;

import static org.junit.Assert.assertArrayEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.view.StudioChangeOrderGridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DrumElecChangeOrderActivityTest {

    private static void touch(View grid, int action, View at) {
        MotionEvent event = MotionEvent.obtain(0, 0, action,
                at.getLeft() + at.getWidth() / 2f, at.getTop() + at.getHeight() / 2f, 0);
        grid.onTouchEvent(event);
        event.recycle();
    }

    /** Drags the patch from onto the patch to. */
    public static void drag(View grid, View from, View to) {
        touch(grid, MotionEvent.ACTION_DOWN, from);
        touch(grid, MotionEvent.ACTION_MOVE, to);
        touch(grid, MotionEvent.ACTION_UP, to);
    }

    /** Dragging the first patch onto the third moves it there; Back hands the new order back. */
    @Test
    public void dragReordersPatchesAndBackReturnsOrder() {
        Intent intent = new Intent().putExtra("CHANGE_ORDER", new int[]{0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11})
                .putExtra("ElEC_TIMBRE", 3);
        DrumElecChangeOrderActivity activity =
                Robolectric.buildActivity(DrumElecChangeOrderActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        StudioChangeOrderGridView grid = activity.findViewById(R.id.patchView);

        drag(grid, grid.getChildAt(0), grid.getChildAt(2));
        activity.onBackPressed();

        assertArrayEquals(new int[]{1, 2, 0, 3, 4, 5, 6, 7, 8, 9, 10, 11},
                shadowOf(activity).getResultIntent().getIntArrayExtra("CHANGE_ORDER"));
    }
}
