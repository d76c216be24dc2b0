package com.sec.musicstudio.instrument.looper;

import android.widget.ToggleButton;

import com.sec.musicstudio.common.StudioBaseActivity;
import com.sec.musicstudio.instrument.looper.action.ActionDispatcher;
import com.sec.musicstudio.instrument.looper.effects.LooperManager;
import com.sec.musicstudio.instrument.looper.effects2.BeatBitmapCache;
import com.sec.musicstudio.instrument.looper.vi.layout.ActionEffectManager;
import com.sec.soloist.doc.iface.ILooper;

/**
 * Single access point from looper views to the activity, the looper, the cell manager and the
 * pattern stores.
 */
public abstract interface LooperAssist
{
    boolean isActive();

    ToggleButton getLoopToggle();

    /**
     * ControlView subtracts this from SystemClock.uptimeMillis(), so it must use that clock.
     */
    long getStartTime();

    boolean isRunning();

    int getCurrentBeat();

    ActionDispatcher getPresenter();

    ILooper getLooper();

    LooperPreviewController getGrid();

    ActionEffectManager getPatternStore();

    BeatBitmapCache getLoopStore();

    LoopSlotController getSheetRecorder();

    CellLocator getCellManager();

    String getKitPath();

    void refresh();

    void setLooping(boolean looping);

    boolean isMetronomeOn();

    boolean isSoloMode();

    int getCurrentPage();

    StudioBaseActivity getActivity();

    int getSelectedCell();

    LooperManager getSettings();

    void reset();

}
