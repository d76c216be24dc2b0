package com.sec.musicstudio.instrument.drum;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.sec.musicstudio.resource.ImageResource;
import com.sec.musicstudio.resource.ResourceManager;

/**
 * Background of one electronic kit pad. It glows when hit and PatchResetHandler puts the normal
 * background back.
 */
public class ElectronicPatch extends DrumContainerView {

    /**
     * Position in the kit grid; stays -1 for a pad that shows no icon.
     */
    private int position = -1;

    private final PatchResetHandler resetHandler = new PatchResetHandler(this);

    public ElectronicPatch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ElectronicPatch(Context context) {
        super(context);
    }

    /**
     * Touches on the whole pad view go to callback, which finds the pad through the view's tag.
     */
    public void bind(View root, View.OnTouchListener callback) {
        root.setOnTouchListener(callback);
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    @Override
    public void onEnter() {
        setBackground(ResourceManager.getDrawable(ImageResource.sc_ic_drum_pressed_glow, true));
        resetHandler.stop();
        resetHandler.start();
    }
}
