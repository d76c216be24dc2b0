package com.sec.musicstudio;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

/**
 * A person's finger and eyes on the phone's screen (1280x800 landscape, robolectric.properties' qualifiers):
 * a view is touched only where it shows inside the screen with a size, through its window, so that what
 * lies over it takes the touch as it would on the phone.
 */
public final class Screen {
    private Screen() {
    }

    /** Where view shows on the screen; fails unless it is shown, sized and its centre lies inside the screen. */
    public static Rect shown(View view) {
        assertTrue(name(view) + " is not shown", view.isShown());
        assertTrue(name(view) + " has no size: " + view.getWidth() + "x" + view.getHeight(),
                view.getWidth() > 0 && view.getHeight() > 0);
        Rect rect = new Rect();
        assertTrue(name(view) + " is hidden by its parents", view.getGlobalVisibleRect(rect));
        DisplayMetrics screen = view.getResources().getDisplayMetrics();
        assertTrue(name(view) + " lies outside the screen at " + rect.toShortString(),
                rect.centerX() >= 0 && rect.centerX() < screen.widthPixels
                        && rect.centerY() >= 0 && rect.centerY() < screen.heightPixels);
        return rect;
    }

    /** A tap on the centre of view. */
    public static void tap(View view) {
        tap(view, 0.5f, 0.5f);
    }

    /** A tap at the fractions fx, fy of view's width and height. */
    public static void tap(View view, float fx, float fy) {
        press(view, fx, fy, 50);
    }

    /** A touch held on the centre of view for a second. */
    public static void longPress(View view) {
        press(view, 0.5f, 0.5f, 1000);
    }

    /** A finger put down at the fractions (fx, fy) of view, moved to (tx, ty) in ten steps and lifted. */
    public static void drag(View view, float fx, float fy, float tx, float ty) {
        shown(view);
        int[] at = at(view);
        long down = SystemClock.uptimeMillis();
        View root = view.getRootView();
        float x0 = at[0] + fx * view.getWidth(), y0 = at[1] + fy * view.getHeight();
        float x1 = at[0] + tx * view.getWidth(), y1 = at[1] + ty * view.getHeight();
        send(root, down, down, MotionEvent.ACTION_DOWN, x0, y0);
        for (int i = 1; i <= 10; i++) {
            idle(root, 20);
            send(root, down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 10, y0 + (y1 - y0) * i / 10);
        }
        send(root, down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x1, y1);
        idle(root, 1000);
    }

    /** Lets activity's screen run and draw its frames for a second, as the phone does (a pager's slide moves as it draws). */
    public static void frames(Activity activity) {
        idle(activity.getWindow().getDecorView(), 1000);
    }

    /** Writes what activity's window shows to target/screens/name.png, to be looked at. */
    public static File picture(Activity activity, String name) {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/screens/" + name + ".png");
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        return png;
    }

    private static void press(View view, float fx, float fy, long millis) {
        shown(view);
        int[] at = at(view);
        float x = at[0] + fx * view.getWidth(), y = at[1] + fy * view.getHeight();
        View root = view.getRootView();
        long down = SystemClock.uptimeMillis();
        send(root, down, down, MotionEvent.ACTION_DOWN, x, y);
        idle(root, millis);
        send(root, down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y);
        idle(root, 1000);
    }

    /**
     * The phone's time going on for millis, in frames of 16 ms: each frame runs what the main looper holds
     * due by then (a handler that posts itself again at once runs once a frame, as a busy phone's does),
     * then draws root's window at the frame's drawing time, as the phone's window sets it (a view's animation
     * runs on it).
     */
    private static void idle(View root, long millis) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                Bitmap.Config.ARGB_8888));
        Object attachInfo = ReflectionHelpers.getField(root, "mAttachInfo");
        Handler marker = Handler.createAsync(Looper.getMainLooper());
        for (long end = SystemClock.uptimeMillis() + millis; SystemClock.uptimeMillis() < end; ) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(Math.min(16, end - SystemClock.uptimeMillis())));
            boolean[] due = { false };
            marker.post(() -> due[0] = true);
            while (!due[0]) {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
            if (attachInfo != null) {
                ReflectionHelpers.setField(attachInfo, "mDrawingTime", SystemClock.uptimeMillis());
            }
            root.draw(canvas);
        }
    }

    private static int[] at(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at;
    }

    private static void send(View root, long down, long time, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(down, time, action, x, y, 0);
        root.dispatchTouchEvent(event);
        event.recycle();
    }

    private static String name(View view) {
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return view.getClass().getSimpleName();
        }
    }
}
