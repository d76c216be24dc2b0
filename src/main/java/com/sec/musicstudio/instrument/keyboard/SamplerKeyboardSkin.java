/*
 * Supplies the sampler look for the keyboard control panel: its layout, a panel background tiled
 * to the device width and the control container height, and a navigation background. It also
 * provides off and on images for the pitch, modulation, sustain and sustain-lock buttons.
 * applyLayout picks each image using the 0 or 1 state as an index into two-entry arrays.
 */
package com.sec.musicstudio.instrument.keyboard;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.image.ImageUtil;
import com.sec.musicstudio.resource.ImageResource;
import com.sec.musicstudio.resource.ResourceManager;

public class SamplerKeyboardSkin extends BaseKeyboardFragment {

    /**
     * Index 0 is the off image and index 1 the on image; the pitch and modulation buttons share
     * this pair.
     */
    private final int[] modeButtonBgs = new int[]{
            R.drawable.sc_sampler_btn_normal,
            R.drawable.sc_sampler_btn_selected
    };

    private final int[] susButtonBgs = new int[]{
            R.drawable.sc_sampler_btn_sustain_01_normal,
            R.drawable.sc_sampler_btn_sustain_01_selected
    };

    private final int[] susLockButtonBgs = new int[]{
            R.drawable.sc_sampler_btn_sustain_02_normal,
            R.drawable.sc_sampler_btn_sustain_02_selected
    };

    @Override
    public int getBoardType() {
        return 3;
    }

    @Override
    public void applyLayout(int id, int on) {
        switch (id) {
            case R.id.keyboard_pitch:
                if (pitchButton != null) {
                    pitchButton.setBackgroundResource(modeButtonBgs[on]);
                    styleText(pitchButton, on);
                }
                break;
            case R.id.keyboard_mod:
                if (modButton != null) {
                    modButton.setBackgroundResource(modeButtonBgs[on]);
                    styleText(modButton, on);
                }
                break;
            case R.id.keyboard_sus:
                if (susButton != null) {
                    susButton.setBackgroundResource(susButtonBgs[on]);
                    styleText(susButton, on);
                    susButton.setChecked(on == 1);
                }
                break;
            case R.id.keyboard_sus_lock:
                if (susLockButton != null) {
                    susLockButton.setBackgroundResource(susLockButtonBgs[on]);
                }
                break;
        }
    }

    @Override
    int getLayoutRes() {
        return R.layout.keyboard_skin_sampler;
    }

    @Override
    Drawable getPanelBackground() {
        // The panel bitmap is tiled out to the device width and the sampler control container's
        // height, then wrapped as a drawable using this fragment's resources.
        Bitmap bitmap = ImageUtil.tileBitmap(ResourceManager.getBitmap(ImageResource.sc_sampler_panel_bg),
                getResources().getDimensionPixelOffset(R.dimen.device_width),
                getResources().getDimensionPixelOffset(R.dimen.keyboard_sampler_control_container_h),
                1);
        return new BitmapDrawable(getResources(), bitmap);
    }

    @Override
    Drawable getMiddleBackground() {
        return getActivity().getDrawable(R.drawable.sc_sampler_navi_bg);
    }
}
