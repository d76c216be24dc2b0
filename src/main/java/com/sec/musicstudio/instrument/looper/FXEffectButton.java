/*
 * An ImageView button that swaps its background between two drawables named in layout XML, one for
 * the selected state and one for the normal state.
 */
package com.sec.musicstudio.instrument.looper;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.sec.musicstudio.common.image.ImageUtil;

public class FXEffectButton extends ImageView {

    private int normalBackground;

    private int selectedBackground;

    public FXEffectButton(Context context) {
        super(context);
    }

    public FXEffectButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes are read from the res-auto namespace, and a missing one reads as -1. The
        // normal background is applied at inflation only when it is present.
        normalBackground = attrs.getAttributeResourceValue(
                "http://schemas.android.com/apk/res-auto", "normalBackground", -1);
        selectedBackground = attrs.getAttributeResourceValue(
                "http://schemas.android.com/apk/res-auto", "selectedBackground", -1);
        if (normalBackground != -1) {
            this.setBackground(ImageUtil.loadDrawableResource(context, normalBackground));
        }
    }

    @Override
    public void setSelected(boolean isSelected) {
        super.setSelected(isSelected);

        if (isSelected) {
            setBackground(ImageUtil.loadDrawableResource(getContext(), selectedBackground));
        } else {
            setBackground(ImageUtil.loadDrawableResource(getContext(), normalBackground));
        }
    }
}
