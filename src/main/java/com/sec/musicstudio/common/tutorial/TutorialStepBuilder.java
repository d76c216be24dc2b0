/*
 * Collects the settings of one tutorial step through chained setters, and build turns them into a
 * TutorialOverlay. Unset values keep markers that the overlay reads as off: mode -1 and target id
 * -1 for no highlight, timeout -1 for no automatic advance, and null text for views left as
 * inflated.
 */
package com.sec.musicstudio.common.tutorial;

import android.content.Context;
import android.graphics.Bitmap;

import com.sec.musicstudio.GlobalResources;

public class TutorialStepBuilder
{
    private int layoutRes;
    private String title = null;
    private String content = null;
    private String subtitle = null;
    private String buttonText = null;
    private int mode = -1;
    /**
     * No setter writes these, so every step starts without a highlight rectangle until
     * attachToView measures its target.
     */
    private float rectLeft = -1;
    private float rectTop = -1;
    private float rectWidth = -1;
    private float rectHeight = -1;
    private long timeOut = -1;
    private Bitmap image;
    private float imageX = -1;
    private float imageY = -1;
    private float imageWidth = -1;
    private float imageHeight = -1;
    private Runnable onButtonClick = null;
    private Runnable onTimeout = null;
    /**
     * -1 makes attachToView return at once.
     */
    private int targetResId = -1;
    private int insetX = 0;
    private int insetY = 0;
    private int offsetX = 0;
    private int offsetY = 0;
    private int[] targetIndexes = null;
    private boolean runActionOnTap = false;
    private Runnable onTapAction = null;

    public TutorialStepBuilder setLayout(int resId) {
        layoutRes = resId;
        return this;
    }

    public TutorialStepBuilder setTarget(int mode, int resId) {
        this.mode = mode;
        this.targetResId = resId;
        return this;
    }

    public TutorialStepBuilder setTargetWithIndexes(int mode, int resId, int[] indexes) {
        this.mode = mode;
        this.targetResId = resId;
        this.targetIndexes = indexes;
        return this;
    }

    public TutorialStepBuilder setInset(int x, int y) {
        insetX = x;
        insetY = y;
        return this;
    }

    public TutorialStepBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * The string is looked up right away through the shared application context, not through the
     * context later passed to build.
     */
    public TutorialStepBuilder setContent(int resId) {
        this.content = GlobalResources.getContext().getString(resId);
        return this;
    }

    public TutorialStepBuilder setButton(int resId, final Runnable action) {
        // Upper-cased with the device's default locale.
        this.buttonText = GlobalResources.getContext().getString(resId).toUpperCase();
        this.onButtonClick = action;
        return this;
    }

    public TutorialStepBuilder setOnTimeout(final Runnable action) {
        this.onTimeout = action;
        return this;
    }

    public TutorialStepBuilder setTimeOut(long time) {
        timeOut = time;
        return this;
    }

    public TutorialStepBuilder setImage(Bitmap image, float x, float y, float width, float height) {
        this.image = image;
        this.imageX = x;
        this.imageY = y;
        this.imageWidth = width;
        this.imageHeight = height;
        return this;
    }

    /**
     * Only has an effect with a mode 1 target, since the overlay checks it only for touches inside
     * the highlight.
     */
    public TutorialStepBuilder setTapAction(boolean runOnTap, Runnable action) {
        this.runActionOnTap = runOnTap;
        this.onTapAction = action;
        return this;
    }

    /**
     * Each call creates a new overlay from the current settings. subtitle and both offsets go in
     * at their defaults, null and 0, since no setter changes them.
     */
    public TutorialOverlay build(Context context) {
        return new TutorialOverlay(context, layoutRes, title, content, subtitle, buttonText,
            onButtonClick, mode, rectLeft, rectTop, rectWidth, rectHeight, onTimeout, timeOut, image,
            imageX, imageY, imageWidth, imageHeight, targetResId, insetX, insetY, offsetX, offsetY,
            targetIndexes, runActionOnTap, onTapAction);
    }
}
