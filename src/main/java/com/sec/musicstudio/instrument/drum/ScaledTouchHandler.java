/*
 * Hit test that works from window locations. The patch location is scaled by the inverse of the
 * screen scale and moved relative to the container, and the test area is a fractional
 * sub-rectangle of the patch set by bounds. For example, a patch at window x 300 with scale 1.5
 * becomes 200, minus a container at 50 gives 150; a width of 100 with bounds 0 to 1 then accepts x
 * from 150 to 250.
 */
package com.sec.musicstudio.instrument.drum;

import com.sec.musicstudio.common.ScreenDpiScaler;

public class ScaledTouchHandler extends PatchTouchHandler {

    /**
     * Static and mutable, so a change affects every instance; the default (0, 0, 1, 1) covers the
     * whole patch.
     */
    public static DrumHotspot bounds = new DrumHotspot(0, 0, 1, 1);

    @Override
    protected boolean hitTest(DrumPadView view, DrumPad pad, int x, int y) {
        int[] drumContainerLocation = new int[2];
        view.getLocationInWindow(drumContainerLocation);

        ElectronicPatch buttonView = (ElectronicPatch) pad.getPatchView();

        int[] buttonLocation = new int[2];
        float scaleX = 1F / ScreenDpiScaler.getScaleX();
        float scaleY = 1F / ScreenDpiScaler.getScaleY();

        buttonView.getLocationInWindow(buttonLocation);

        buttonLocation[0] = (int) ((float) buttonLocation[0] * scaleX) - drumContainerLocation[0];
        buttonLocation[1] = (int) ((float) buttonLocation[1] * scaleY) - drumContainerLocation[1];

        float hitTestLeft = buttonLocation[0] + (buttonView.getWidth() * bounds.getLeft());
        float hitTestTop = buttonLocation[1] + (buttonView.getHeight() * bounds.getTop());
        float hitTestRight = buttonLocation[0] + (buttonView.getWidth() * bounds.getRight());
        float hitTestBottom = buttonLocation[1] + (buttonView.getHeight() * bounds.getBottom());

        return (hitTestLeft < x && hitTestRight > x && hitTestTop < y && hitTestBottom > y);
    }
}
