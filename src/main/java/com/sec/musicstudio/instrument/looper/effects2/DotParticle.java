/*
 * Draws one dot cluster from FxDotView's pool: a diamond of grid cells around gridX, gridY that
 * fades in over 500 ms, then fades out over 1700 ms measured from releaseTime. state is 0 or 1
 * while fading in, 2 while fading out and 3 when idle. draw advances the state by elapsed time,
 * and FxDotView.touchAt restarts it.
 */
package com.sec.musicstudio.instrument.looper.effects2;

import android.graphics.Canvas;
import android.graphics.Paint;

class DotParticle {

    final FxDotView owner;
    final CurveSelector curves;
    /**
     * Peak alpha for each ring, indexed by an offset's third value: 150 for the centre, 12 for the
     * diagonals, 20 for the adjacent cells and 5 for the outer points.
     */
    final int[] alphas;
    /**
     * Each entry is {dx, dy, ring}, and the ring selects both the alpha and the easing curve.
     */
    final int[][] offsets;
    Paint paint;
    int state;
    int gridX;
    int gridY;
    int cellKey;
    long startTime;
    long releaseTime;

    DotParticle(FxDotView owner) {
        this.owner = owner;
        this.curves = new CurveSelector();
        this.alphas = new int[]{150, 12, 20, 5};
        this.offsets = new int[][]{{0, -2, 3}, {-2, 0, 3}, {2, 0, 3}, {0, 2, 3}, {-1, -1, 1}, {1, -1, 1}, {-1, 1, 1}, {1, 1, 1}, {0, 1, 2}, {1, 0, 2}, {-1, 0, 2}, {0, -1, 2}, {0, 0, 0}};
        this.paint = new Paint();
        this.state = 3;
        this.gridX = -1;
        this.gridY = -1;
        this.startTime = 0L;
        this.releaseTime = 0L;
    }

    public boolean draw(Canvas canvas, long now) {
        long sinceStart = now - this.startTime;
        long sinceRelease = now - this.releaseTime;
        int w = DotGridView.getXEdge();
        int h = DotGridView.getYEdge();
        int midX = this.gridX * this.owner.dotSize;
        // The color comes from the band of canvas width that the cluster's column falls in.
        this.paint.setColor(this.colorAt(canvas, midX));
        boolean isDrawn = false;
        // Position in the pool sets brightness. Of 20 particles, index 0 gives 0.3 and index 19
        // gives 1.0, and touchAt moves the newest particle to the end.
        float sparseness = 0.3F + (float) this.owner.particlePool.indexOf(this) / (float)(this.owner.particlePool.size() - 1) * 0.7F;
        int[][] offsetList = this.offsets;
        int count = offsetList.length;

        for(int index = 0; index < count; ++index) {
            int[] offset = offsetList[index];
            int left = (this.gridX + offset[0]) * this.owner.dotSize;
            int top = (this.gridY + offset[1]) * this.owner.dotSize;
            // Cells beyond DotGridView's edges, or off the left or top, are skipped.
            if(left >= 0 && left < w && top >= 0 && top < h) {
                float sc = 0.0F;
                switch(this.state) {
                    case 0:
                    case 1:
                        sc = (float)sinceStart / 500.0F;
                        // Because state changes inside the offset loop, the later offsets of the
                        // same frame already take the fade-out branch.
                        if(sc >= 1.0F) {
                            sc = 1.0F;
                            this.state = 2;
                        }

                        sc = this.curves.getCurve(offset[2]).apply(sc);
                        break;
                    case 2:
                        sc = (float)sinceRelease / 1700.0F;
                        if(sc >= 1.0F) {
                            sc = 1.0F;
                            this.state = 3;
                        }

                        sc = 1.0F - this.curves.getCurve(offset[2]).apply(sc);
                }

                // Once state reaches 3 nothing more is drawn, so draw returns false and FxDotView
                // stops invalidating when every particle is idle.
                if(sc > 0.0F && this.state != 3) {
                    this.paint.setAlpha((int)(sc * (float)this.alphas[offset[2]] * sparseness));
                    canvas.drawRect((float)left, (float)top, (float)(left + this.owner.dotSize), (float)(top + this.owner.dotSize), this.paint);
                    isDrawn = true;
                }
            }
        }

        return isDrawn;
    }

    private int colorAt(Canvas canvas, int value) {
        // Splits the canvas width into colors.length equal bands. With 8 colors and width 800, x
        // 250 falls in band 2, and the index is clamped to the array bounds.
        int index = value / (canvas.getWidth() / FxDotView.colors.length);
        if(index < 0) {
            index = 0;
        }

        if(index >= FxDotView.colors.length) {
            index = FxDotView.colors.length - 1;
        }

        return FxDotView.colors[index];
    }
}
