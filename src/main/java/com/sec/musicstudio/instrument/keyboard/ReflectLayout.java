/*
 * Shows a horizontal strip of six background images under the keyboard, one per octave of seven
 * white keys. setSkinType picks the drawable from the skin type and the key-width preference. It
 * sizes this container to 42 white keys through setWidth, then sizes each image to seven keys.
 * Skin type 3 only resizes the container and returns, leaving the images as they were. The default
 * case sets images but does not resize the container.
 */
package com.sec.musicstudio.instrument.keyboard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sec.musicstudio.R;

import java.util.ArrayList;

public class ReflectLayout extends LinearLayout
{

    public ReflectLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        setOrientation(HORIZONTAL);
        // The imageViews field initializer has already run when the constructor body runs, so the
        // list exists here.
        addImageViews();
    }

    private ArrayList imageViews = new ArrayList();

    private void addImageViews()
    {
        // Six images, matching the six octaves that setWidth allows for.
        for(int i = 0; i < 6; i++)
        {
            ImageView imageView = new ImageView(getContext());
            imageViews.add(imageView);
            addView(imageView);
        }
    }

    public void setSkinType(int skinType)
    {
        boolean isWideLayout = !KeyWidthPrefs.isKeyWidthNarrow(getContext(), skinType);
        int drawableRes = 0;
        switch(skinType)
        {
            case 0:
                if(isWideLayout)
                {
                    drawableRes = R.drawable.sc_bg_board_reflect;
                }
                else
                {
                    drawableRes = R.drawable.sc_bg_board_reflect_narrow;
                }
                setWidth(isWideLayout);
                break;

            case 1:
                if(isWideLayout)
                {
                    drawableRes = R.drawable.sc_elec_bg_board_metal;
                }
                else
                {
                    drawableRes = R.drawable.sc_elec_bg_board_metal_narrow;
                }
                setWidth(isWideLayout);
                break;

            case 2:
                if(isWideLayout)
                {
                    drawableRes = R.drawable.sc_organ_bg_board_metal;
                }
                else
                {
                    drawableRes = R.drawable.sc_organ_bg_board_metal_narrow;
                }
                setWidth(isWideLayout);
                break;

            case 3:
                // The sampler board sizes only the container and returns before the image loop.
                ViewGroup.LayoutParams layoutParams = getLayoutParams();

                int start_margin = getResources().getDimensionPixelSize(R.dimen.sampler_white_key_start_margin_l);

                int size = 0;
                if(isWideLayout)
                {
                    size = getResources().getDimensionPixelSize(R.dimen.sampler_white_key_w);

                }
                else
                {
                    size = getResources().getDimensionPixelSize(R.dimen.sampler_narrow_white_key_w);
                }
                // Five octaves of seven keys plus one extra key plus the start margin. For
                // example, size 100 and margin 20 give 100 + 3500 + 20 = 3620.
                layoutParams.width = size + 7 * size * 5 + start_margin;

                setLayoutParams(layoutParams);
                return;
            default:
                drawableRes = R.drawable.sc_bg_board_reflect;
                break;
        }
        for(Object imageViewObj : imageViews)
        {
            ImageView imageView = (ImageView) imageViewObj;
            if(isWideLayout)
            {
                // Each image covers one octave of seven white keys at the view's current height.
                imageView.setLayoutParams(new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.keyboard_white_key_w) * 7, getHeight()));
            }
            else
            {
                imageView.setLayoutParams(new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.keyboard_narrow_white_key_w) * 7, getHeight()));
            }
            imageView.setBackgroundResource(drawableRes);
        }
    }

    private void setWidth(boolean isWideLayout)
    {
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        if(isWideLayout)
        {
            // 7 keys times 6 octaves equals 42 white keys, the total width of the six images.
            layoutParams.width = getResources().getDimensionPixelSize(R.dimen.keyboard_white_key_w) * 7 * 6;
        }
        else
        {
            layoutParams.width = getResources().getDimensionPixelSize(R.dimen.keyboard_narrow_white_key_w) * 7 * 6;
        }
        setLayoutParams(layoutParams);
    }
}
