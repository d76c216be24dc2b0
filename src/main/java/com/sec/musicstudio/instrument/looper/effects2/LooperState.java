/*
 * Read-only view of the looper's mode, grid, render pool and timing that effect layers query while
 * drawing; EffectDrawer supplies it.
 */
package com.sec.musicstudio.instrument.looper.effects2;

import com.sec.musicstudio.instrument.looper.CellLocator;
import com.sec.musicstudio.instrument.looper.vi.layout.ActionEffectManager;

public interface LooperState {
    public boolean isActive();

    public CellLocator getLooperGrid();

    public ActionEffectManager getRenderPool();

    public int getLength();

    public long getStartTime();

    public int getOffset();
}
