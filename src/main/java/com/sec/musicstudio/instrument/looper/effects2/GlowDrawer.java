/*
 * Draws one looper cell's glow: two glow bitmaps that spin and fade about the cell centre, plus up
 * to two drag sprites driven by TimedRotation. Call setCenter before drawing, because it sets the
 * bitmap origin and the clip rect. setState chooses fade-in (0), fade-out (1) or hidden (2) and
 * may restart the clock, and drawGlow renders from the elapsed time. Color filters are optional;
 * without them the bitmaps keep their own colors.
 */
package com.sec.musicstudio.instrument.looper.effects2;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LightingColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import com.sec.musicstudio.instrument.looper.PatternConstants;
import com.sec.musicstudio.resource.ImageResource;

public class GlowDrawer implements PatternConstants {

    /**
     * Row index into fadeDurations and directions, so it must be 0 to 2.
     */
    private final int variant;
    private final Bitmap dragBitmap;
    private final Bitmap[] glowBitmaps;
    private final Interpolator interpolator = new DecelerateInterpolator();
    /**
     * For each variant and glow layer, the milliseconds one full 360-degree turn takes.
     */
    private static final int[][] fadeDurations = new int[][]{{20000, '\uea60'}, {20000, '\uea60'}, {8000, 8000}};
    /**
     * Sign of the turn for each variant and layer.
     */
    private static final int[][] directions = new int[][]{{1, -1}, {-1, -1}, {-1, 1}};
    /**
     * Fade-in length per layer: layer 0 reaches full alpha after 100 ms, layer 1 after 200 ms.
     */
    private static final int[] fadeTimes = new int[]{100, 200};
    /**
     * Only layer 1 pulses in scale.
     */
    private static final boolean[] pulseFlags = new boolean[]{false, true};
    private static final ImageResource[] glowResources = new ImageResource[]{ImageResource.sc_looper_glow_1, ImageResource.sc_looper_glow_2};
    private int state;
    private int centerX;
    private int centerY;
    private int drawX;
    private int drawY;
    private long startTime;
    private Paint[] paints;
    private Matrix[] matrices;
    private Rect clipRect;
    private LightingColorFilter[] colorFilters;
    private TimedRotation activeRotation;
    private TimedRotation[] rotations;
    private int rotationIndex;
    private boolean enabled;
    private boolean drawn;

    public GlowDrawer(int variant, BeatBitmapCache cache) {
        this.paints = new Paint[2];
        this.matrices = new Matrix[2];
        this.clipRect = new Rect();
        this.activeRotation = null;
        this.rotations = new TimedRotation[2];
        this.rotationIndex = 0;
        this.glowBitmaps = new Bitmap[glowResources.length];
        // Starts hidden (state 2), so isActive is false until setState is called.
        this.state = 2;
        this.enabled = true;
        this.drawn = false;
        this.glowBitmaps[0] = cache.getScaledBitmap(glowResources[0]);
        this.glowBitmaps[1] = cache.getScaledBitmap(glowResources[1]);
        this.dragBitmap = cache.getScaledBitmap(ImageResource.sc_looper_drag);
        this.variant = variant;

        int idx;
        for(idx = 0; idx < 2; ++idx) {
            this.matrices[idx] = new Matrix();
            this.paints[idx] = new Paint();
        }

        for(idx = 0; idx < 2; ++idx) {
            this.rotations[idx] = new TimedRotation();
        }

    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public void setCenter(int x, int y) {
        this.centerX = x;
        this.centerY = y;
        // Puts glow bitmap 0's centre on the cell centre; layer 1 is drawn from the same origin.
        this.drawX = this.centerX - (this.glowBitmaps[0].getWidth() >> 1);
        this.drawY = this.centerY - (this.glowBitmaps[0].getHeight() >> 1);
        // The clip is centred on the cell and twice the drag bitmap's width and height. A 40x30
        // drag bitmap at centre (100, 100) gives the rect (60, 70, 140, 130).
        int bHalfWidth = this.dragBitmap.getWidth();
        int bHalfHeight = this.dragBitmap.getHeight();
        int left = this.centerX - bHalfWidth;
        int top = this.centerY - bHalfHeight;
        int right = left + (bHalfWidth << 1);
        int bottom = top + (bHalfHeight << 1);
        this.clipRect.set(left, top, right, bottom);
    }

    public int getCenterX() {
        return this.centerX;
    }

    public int getCenterY() {
        return this.centerY;
    }

    public void setColorFilters(int[] colors) {
        if(colors != null) {
            // A new array replaces the old one, and a null argument keeps the previous filters.
            // drawGlow reads index 1 for layer 0 and index 2 for both layer 1 and the drag
            // sprites, so the array needs at least three colors.
            this.colorFilters = new LightingColorFilter[colors.length];

            for(int color = 0; color < colors.length; ++color) {
                this.colorFilters[color] = new LightingColorFilter(colors[color], 0);
            }
        }

    }

    public LightingColorFilter getColorFilter(int index) {
        return this.colorFilters != null && index >= 0 && index < this.colorFilters.length? this.colorFilters[index] : null;
    }

    public int getDrawX() {
        return this.drawX;
    }

    public int getDrawY() {
        return this.drawY;
    }

    public void setState(int state, boolean reset) {
        // Leaving fade-in hides and detaches the active drag sprite.
        if(state != 0 && this.activeRotation != null) {
            this.activeRotation.visible = false;
            this.activeRotation = null;
        }

        // Without reset, the new state's timing is measured from the earlier startTime.
        if(reset) {
            this.startTime = SystemClock.uptimeMillis();
        }

        this.state = state;
    }

    public boolean isActive() {
        // Fade-in and fade-out count as active; hidden (2) does not.
        return this.state <= 1;
    }

    public void setActiveRotation(TimedRotation rotation) {
        this.activeRotation = rotation;
    }

    public TimedRotation getCurrentRotation() {
        return this.rotations[this.rotationIndex];
    }

    public TimedRotation getRotation(int which) {
        return this.rotations[which];
    }

    /**
     * Places the sprite so its left edge is 30 px left of centre, or for direction 1 so its right
     * edge is 30 px right of centre. It is centred vertically and then turned by angle degrees
     * about the cell centre. rotationIndex advances, so getCurrentRotation alternates between the
     * two slots.
     */
    public void startRotation(TimedRotation rotation) {
        int dragX = this.centerX - 30;
        if(rotation.direction == 1) {
            dragX += -this.dragBitmap.getWidth() + 60;
        }

        int dragY = this.centerY - (this.dragBitmap.getHeight() >> 1);
        rotation.matrix.setTranslate((float)dragX, (float)dragY);
        rotation.matrix.postRotate((float)rotation.angle, (float)this.centerX, (float)this.centerY);
        rotation.visible = true;
        this.rotationIndex = (this.rotationIndex + 1) % 2;
    }

    public boolean isDrawn() {
        return this.drawn;
    }

    public void clearDrawn() {
        this.drawn = false;
    }

    public boolean drawGlow(Canvas canvas, long now, float sc) {
        // Reset on every call and set true only when a glow layer is drawn; drag sprites do not
        // set it.
        this.drawn = false;
        if(!this.enabled) {
            return this.drawn;
        } else {
            // The clip remains on the canvas after return, so callers must restore the canvas, as
            // AlphaEffectDrawer does.
            canvas.clipRect(this.clipRect);

            int atten;
            long dk;
            for(atten = 0; atten < 2; ++atten) {
                dk = Math.abs(now - this.startTime);
                int alpha;
                if(this.state == 0) {
                    // At dk 50, layer 0 gets alpha 127 and layer 1 gets 63; after 100 and 200 ms
                    // they cap at 255.
                    alpha = (int)((float)dk / (float) fadeTimes[atten] * 255.0F);
                    if(alpha > 255) {
                        alpha = 255;
                    }
                } else if(this.state == 1) {
                    // Both layers fade out over 400 ms. The first layer to reach zero switches
                    // state to 2, so the second layer in the same frame takes the else branch and
                    // gets alpha 0.
                    alpha = 255 - (int)((float)dk / 400.0F * 255.0F);
                    if(alpha <= 0) {
                        alpha = 0;
                        this.state = 2;
                    }
                } else {
                    alpha = 0;
                }

                float scale = 1.0F;
                if(pulseFlags[atten]) {
                    // Layer 1 grows from 0.8 to 1.2 over the first 200 ms of fade-in, passing 1.0
                    // at 100 ms, and afterwards follows the caller's pulse scale.
                    if(this.state == 0 && (float)dk < 200.0F) {
                        scale = 0.8F + 0.4F * (float)dk / 200.0F;
                    } else {
                        scale = sc;
                    }
                }

                if(alpha > 0) {
                    this.paints[atten].setAlpha(alpha);
                    this.paints[atten].setAntiAlias(true);
                    this.paints[atten].setFilterBitmap(true);
                    this.paints[atten].setDither(true);
                    this.matrices[atten].reset();
                    this.matrices[atten].setTranslate((float)this.drawX, (float)this.drawY);
                    // The order matters: translate to the origin, spin about the centre by elapsed
                    // time, then scale about the centre. For variant 2 each layer turns a full
                    // circle every 8000 ms, so at 2000 ms it has turned 90 degrees times the
                    // direction sign.
                    this.matrices[atten].postRotate((float)dk / (float) fadeDurations[this.variant][atten] * 360.0F * (float) directions[this.variant][atten], (float)this.centerX, (float)this.centerY);
                    this.matrices[atten].postScale(scale, scale, (float)this.centerX, (float)this.centerY);
                    if(this.colorFilters != null) {
                        this.paints[atten].setColorFilter(this.colorFilters[atten + 1]);
                    }

                    canvas.drawBitmap(this.glowBitmaps[atten], this.matrices[atten], this.paints[atten]);
                    this.drawn = true;
                }
            }

            // Each visible sprite shows for 600 ms from its start time. Its alpha rises to 255
            // where the decelerate curve reaches one half, near 176 ms, then falls back to 0 at
            // 600 ms.
            for(atten = 0; atten < 2; ++atten) {
                TimedRotation rotation = this.getRotation(atten);
                if(rotation.visible) {
                    dk = now - rotation.startTime;
                    if(600 > dk) {
                        float progress = this.interpolator.getInterpolation((float)dk / 600) * 2.0F - 1.0F;
                        float dragAlpha = progress > 0.0F?255.0F * (1.0F - progress):255.0F * (progress + 1.0F);
                        rotation.paint.setAlpha((int)dragAlpha);
                        if(this.colorFilters != null) {
                            rotation.paint.setColorFilter(this.colorFilters[2]);
                        }

                        canvas.drawBitmap(this.dragBitmap, rotation.matrix, rotation.paint);
                    }
                }
            }

            return this.drawn;
        }
    }

    public Rect getClipRect() {
        return this.clipRect;
    }
}
