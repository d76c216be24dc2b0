/*
 * Keeps the screen on while any of several conditions holds. Each FLAG_ constant is one bit, and
 * callers set or clear bits through addFlags and clearFlags. After each change the host window's
 * keep-screen-on flag is set if any bit remains and cleared if none does.
 */
package com.sec.soloist.suf;

import android.content.Context;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager.LayoutParams;

public class ScreenDimmingManager {

    public static final String TAG = "ScreenDimmingManager";

    public static final int FLAG_ALWAYS_ON_CURRENT_ACTIVITY = 1;
    public static final int FLAG_GOOGLE_MIDI_CONNECTED = 1 << 1;
    public static final int FLAG_MIDI_DEVICE_CONNECTED = 1 << 2;
    public static final int FLAG_DIMLESS_DIALOG_SHOWING = 1 << 3;
    public static final int FLAG_METRONOME_PLAYING = 1 << 4;
    public static final int FLAG_SCREEN_RECORDIING = 1 << 5;
    public static final int FLAG_DOC_PLAYING = 1 << 6;
    public static final int FLAG_EXPORTING_PROGRESS_DIALOG_SHOWING = 1 << 7;
    public static final int FLAG_COMPOSER_PLAYING = 1 << 8;
    public static final int FLAG_MONITORING = 1<<9;
    public static final int FLAG_LOOPER_PLAYING = 1<<10;
    public static final int FLAG_GAME_MODE_PLAYING = 1<<11;
    public static final int FLAG_LOOPER_LOADING = 1<<12;




    /**
     * Example: adding FLAG_DOC_PLAYING (64) and FLAG_METRONOME_PLAYING (16) gives 80. Clearing 64
     * leaves 16, so the screen stays on; clearing 16 as well returns to 0 and allows dimming.
     */
    int mFlag = 0; // depend on above flag
    private Context mContext;


    public ScreenDimmingManager(Context context) {
        mContext = context;
    }

    private void keepScreenOn() {
        // The constructor's context must be a MusicianBaseActivity, or this cast throws
        // ClassCastException.
        MusicianBaseActivity acitivity = (MusicianBaseActivity) mContext;
        Window window = acitivity.getWindow();
        // Without a window the bits still change, but nothing is applied until the next add or
        // clear.
        if (window == null) {
            return;
        }
        if (mFlag == 0) {
            Log.d(TAG, "sd: screen dimming enabled");
            window.clearFlags(LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            Log.d(TAG, "sd: keep screen on");
            window.addFlags(LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    public void addFlags(int flag) {
        mFlag |= flag;
        keepScreenOn();
    }

    public void clearFlags(int flag) {
        mFlag &= ~flag;
        keepScreenOn();
    }
}
