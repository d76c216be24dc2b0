/*
 * Touch layer over the acoustic drum pads that passes touches to a DrumHitLayout and places tap
 * images over each pad's hit areas. onTouchEvent offers every event to each pad in list order and
 * records the pads that were hit. reset adds an image for every hotspot whose note matches a pad's
 * note.
 */
package com.sec.musicstudio.instrument.drum;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import com.sec.musicstudio.common.ScreenDpiScaler;
import com.sec.musicstudio.common.StudioSettings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

public class AcusticTouchView extends DrumPadView {

    private static String TAG = AcusticTouchView.class.getSimpleName();
    ArrayList selectedPatches = new ArrayList();
    boolean multiTouchEnabled = true;

    public AcusticTouchView(Context context) {
        super(context);
    }

    public AcusticTouchView(Context context, AttributeSet attr) {
        super(context, attr);
    }

    @Override
    public void initTouchHandler() {
        this.touchHandler = new DrumHitLayout();
        this.touchHandler.setNoteSink(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // With no assist set, every event is consumed and ignored.
        if (this.assist == null) {
            return true;
        }

        this.selectedPatches.clear();
        boolean multiTouched = false;
        Iterator padIterator = patches.iterator();
        while (padIterator.hasNext()) {
            DrumPad patch = (DrumPad) padIterator.next();
            // A pad with index -1 is handled directly unless an earlier pad already redirected a
            // hit to it. Other pads, when hit, record the pad at their index, so a redirecting pad
            // must come before its target in the list to stop a second hit.
            if (patch.getIndex() == -1) {
                if (!this.selectedPatches.contains(patch) && this.touchHandler.handleTouch(this, patch, e, multiTouched)) {
                    // Once any pad reports a hit, later handleTouch calls receive true as their
                    // last argument.
                    multiTouched = true;
                }
            } else if (this.touchHandler.handleTouch(this, patch, e, multiTouched)) {
                patch = (DrumPad) patches.get(patch.getIndex());
                this.selectedPatches.add(patch);
                multiTouched = true;
            }
        }
        this.invalidate();
        return true;
    }

    @Override
    public void reset() {
        int[] lt = new int[2];
        this.getLocationInWindow(lt);
        int forCount = 0;
        Iterator hotspotIterator = Arrays.asList(DrumHitLayout.hitAreas).iterator();
        while (hotspotIterator.hasNext()) {
            DrumHotspot hotspot = (DrumHotspot) hotspotIterator.next();
            Iterator padIterator = patches.iterator();
            while (padIterator.hasNext()) {
                DrumPad pad = (DrumPad) padIterator.next();
                AcusticPatch patch = (AcusticPatch) pad.getPatchView();
                int[] patchLocation = new int[2];
                patch.getLocationInWindow(patchLocation);
                float scaleX = 1.0f / ScreenDpiScaler.getScaleX();
                float scaleY = 1.0f / ScreenDpiScaler.getScaleY();
                // The patch's window position is divided by the DPI scale, then made relative to
                // this view's own window position.
                patchLocation[0] = (int) (scaleX * (float) patchLocation[0]) - lt[0];
                patchLocation[1] = (int) (scaleY * (float) patchLocation[1]) - lt[1];
                if (hotspot.getNote() == pad.getNote()) {
                    float imageWidth = (float) patch.getWidth() * StudioSettings.getInstance().getDrumScaleX();
                    float imageHeight = (float) patch.getHeight() * StudioSettings.getInstance().getDrumScaleY();
                    // Hotspot left and top scale the patch size into an offset; for example, patch
                    // x 200, width 100 at drum scale 1.5 and left 0.2 give a margin of 230.
                    float leftMargin = (float) patchLocation[0] + imageWidth * hotspot.getLeft();
                    float topMargin = (float) patchLocation[1] + imageHeight * hotspot.getTop();
                    Log.d(TAG, " name : " + ((AcusticPatch) pad.getPatchView()).getResource() + "v.getWidth()  : " + patch.getWidth()
                            + " v.getHeight() :  " + patch.getHeight());
                    this.addPatchImage(imageWidth, imageHeight, hotspot, leftMargin, topMargin, forCount);
                    // forCount numbers the added images in order across all hotspots.
                    ++forCount;
                }
            }
        }
    }
}
