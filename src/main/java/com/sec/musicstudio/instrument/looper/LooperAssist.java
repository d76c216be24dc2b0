/*
 * Gives the looper views a single host through which they reach the activity, the looper, the cell
 * locator, the effect and mode managers, the bitmap cache, the slot and preview controllers and
 * the action dispatcher. It also exposes play state: the preview, record, game and loading modes,
 * and the last beat with its time. CellLocator and ControlView read their shared state through it.
 */
package com.sec.musicstudio.instrument.looper;

import android.widget.ToggleButton;

import com.sec.musicstudio.common.StudioBaseActivity;
import com.sec.musicstudio.instrument.looper.action.ActionDispatcher;
import com.sec.musicstudio.instrument.looper.effects.LooperManager;
import com.sec.musicstudio.instrument.looper.effects2.BeatBitmapCache;
import com.sec.musicstudio.instrument.looper.vi.layout.ActionEffectManager;
import com.sec.soloist.doc.iface.ILooper;

public abstract interface LooperAssist
{
    boolean isPreviewMode();

    ToggleButton getArrangeToggle();

    long getLastBeatTime();

    boolean isRecordMode();

    int getLastBeat();

    ActionDispatcher getDispatcher();

    ILooper getLooper();

    LooperPreviewController getPreviewController();

    ActionEffectManager getEffectManager();

    BeatBitmapCache getBitmapCache();

    LoopSlotController getSlotController();

    CellLocator getCellLocator();

    String getKitType();

    void restoreControls();

    void setLoadingState(boolean on);

    boolean isLoadingState();

    boolean isGameMode();

    int getPageIndex();

    StudioBaseActivity getStudioActivity();

    int getGameLevel();

    int getLooperMode();

    LooperManager getModeManager();

    void playPrevCells();

    ILooper getCurrentLooper();

}
