/*
 * Shows touch feedback on the effect pad as fading dot clusters. onTouchEvent forwards events to
 * the PadTouchEffect set by setFxGenerator. touchAt maps a pixel position to a grid cell and
 * starts or extends that cell's DotParticle, reusing the least recently assigned of a fixed pool
 * of 20. onDraw draws every mapped particle and keeps invalidating while any of them still draws.
 */
package com.sec.musicstudio.instrument.looper.effects2;

import android.content.Context;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.sec.musicstudio.GlobalResources;
import com.sec.musicstudio.R;
import com.sec.musicstudio.common.view.RegionColors;
import com.sec.musicstudio.instrument.looper.PatternConstants;
import com.sec.musicstudio.instrument.looper.effects.PadTouchEffect;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class FxDotView extends View implements PatternConstants {

    private PadTouchEffect fxGenerator;
    /**
     * Static, and rebuilt by each new view; DotParticle reads it to color clusters by position.
     */
    static int[] colors;
    /**
     * Maps a cell key to the particle currently assigned to that cell.
     */
    private HashMap particleMap = new HashMap();
    /**
     * Ordered from least to most recently assigned; a particle's position here also sets its
     * brightness.
     */
    ArrayList particlePool = new ArrayList();
    int dotSize = GlobalResources.getResources().getDimensionPixelSize(R.dimen.looper_fx_dot_size);

    public FxDotView(Context context, int mode) {
        super(context);
        this.initParticles();
        if(mode == 11) {
            this.dotSize = GlobalResources.getResources().getDimensionPixelSize(R.dimen.looper_fx_mini_dot_size);
        }

    }

    private void initParticles() {
        colors = new int[]{RegionColors.getLooperEffectorColors(this.getResources(), 0)[0], RegionColors.getLooperEffectorColors(this.getResources(), 1)[0], RegionColors.getLooperEffectorColors(this.getResources(), 2)[0], RegionColors.getLooperEffectorColors(this.getResources(), 3)[0], RegionColors.getLooperEffectorColors(this.getResources(), 1)[0], RegionColors.getLooperEffectorColors(this.getResources(), 0)[0], RegionColors.getLooperEffectorColors(this.getResources(), 3)[0], RegionColors.getLooperEffectorColors(this.getResources(), 2)[0]};

        for(int i = 0; i < 20; ++i) {
            this.particlePool.add(new DotParticle(this));
        }

    }

    public void setFxGenerator(PadTouchEffect fxGenerator) {
        this.fxGenerator = fxGenerator;
    }

    public boolean onTouchEvent(MotionEvent event) {
        if(this.fxGenerator != null) {
            this.fxGenerator.onTouch(event);
        }

        return true;
    }

    public void touchAt(int id, int x, int y) {
        int localx = x / this.dotSize;
        int localy = y / this.dotSize;
        // grid column in the upper bits, row in the lower bits
        int key = localx << 8 | localy;
        long now = SystemClock.uptimeMillis();
        // Cell (3, 5) has key 773. Another touch in the same cell reuses its particle instead of
        // taking a new one.
        DotParticle dp = (DotParticle)this.particleMap.get(Integer.valueOf(key));
        if(dp == null) {
            // Recycles the oldest particle. Its old map entry is removed only if that entry still
            // points to it, then it is rekeyed and moved to the end of the pool as the newest.
            dp = (DotParticle)this.particlePool.remove(0);
            if(this.particleMap.get(Integer.valueOf(dp.cellKey)) == dp) {
                this.particleMap.remove(Integer.valueOf(dp.cellKey));
            }
            dp.cellKey = key;
            dp.gridX = localx;
            dp.gridY = localy;
            this.particleMap.put(Integer.valueOf(dp.cellKey), dp);
            this.particlePool.add(dp);
        }

        // An idle particle (3) restarts its fade-in. A fading particle is set to 1 and falls
        // through to refresh releaseTime, so the 1700 ms fade-out counts from the latest touch.
        switch(dp.state) {
            case 0:
            case 2:
                dp.state = 1;
            case 1:
                dp.releaseTime = now;
                break;
            case 3:
                dp.state = 0;
                dp.startTime = now;
                dp.releaseTime = now;
            default:
        }

        this.invalidate();
    }

    protected void onDraw(Canvas canvas) {
        boolean drewAny = false;
        long now = SystemClock.uptimeMillis();

        for(int i = 0; i < colors.length; ++i) {
            Iterator keys = this.particleMap.keySet().iterator();

            while(keys.hasNext()) {
                int key = ((Integer)keys.next()).intValue();
                DotParticle dp = (DotParticle)this.particleMap.get(Integer.valueOf(key));
                drewAny |= dp.draw(canvas, now);
            }
        }

        // Keeps requesting frames until every particle reports that it drew nothing.
        if(drewAny) {
            this.invalidate();
        }

        super.onDraw(canvas);
    }
}
