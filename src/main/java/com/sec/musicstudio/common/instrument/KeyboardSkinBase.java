/*
 * Base for keyboard-style instruments whose icon and background follow the keyboard skin chosen in
 * the app settings. The constructor builds one composite icon per supported skin type. getIcon and
 * getBackground read the current skin type from preferences on each call, so a settings change
 * shows on the next call without rebuilding anything. Subclasses may replace map entries after
 * this constructor runs, as the analog synth does.
 */
package com.sec.musicstudio.common.instrument;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.sec.musicstudio.GlobalResources;
import com.sec.musicstudio.R;
import com.sec.musicstudio.common.StudioSettings;
import com.sec.musicstudio.common.image.ImageUtil;

import java.util.HashMap;

abstract class KeyboardSkinBase implements Instrument {
    /**
     * Keys are Integer skin types 0, 1, 2 and 5, and other skin types have no entry.
     */
    protected HashMap skinDrawables = new HashMap();

    KeyboardSkinBase() {
        // One icon per skin type: the tinted keyboard image drawn over the skin background
        for (int skinType: new int[] {0, 1, 2, 5}) {
            // Drawables are loaded through GlobalResources because the constructor has no Context
            // to use.
            Drawable skinBackground = GlobalResources.getResources().getDrawable(getSkinIconRes(skinType), GlobalResources.getContext().getTheme());
            Drawable soundModule = GlobalResources.getResources().getDrawable(R.drawable.sc_keyboard_soundmodule_ic_keyboard, GlobalResources.getContext().getTheme());
            if (soundModule instanceof BitmapDrawable && skinBackground instanceof BitmapDrawable) {
                Bitmap soundModuleBitmap = ImageUtil.applyColorFilter(((BitmapDrawable) soundModule).getBitmap(),
                        GlobalResources.getContext().getResources().getColor(R.color.keyboard_multitrack_soundmodule_category_image_color));
                Drawable iconDrawable = new BitmapDrawable(GlobalResources.getResources(),
                        ImageUtil.drawBitmapInRect(soundModuleBitmap, new RectF(0.17f, 0.13f, 0.57f, 0.53f),
                                ((BitmapDrawable) skinBackground).getBitmap()));
                skinDrawables.put(skinType, iconDrawable);
            }
        }
    }

    @Override
    public Drawable getIcon(Context context) {
        // Returns null when the stored skin type is not 0, 1, 2 or 5. It also returns null when
        // that type's icon was not built because a drawable was not a bitmap.
        return (Drawable) skinDrawables.get(getSkinType());
    }

    private int getSkinType() {
        // Defaults to 5 when the setting is absent, and 5 maps to the sound module background.
        return StudioSettings.getInstance().getPreferences().getInt("keyboard_skin_type",
                5);
    }

    protected int getSkinIconRes(int skinType) {
        int skinIcon;
        switch (skinType) {
            case 0:
                skinIcon = R.drawable.sc_ic_bg_grand;
                break;

            case 1:
                skinIcon = R.drawable.sc_ic_bg_electric;
                break;

            case 2:
                skinIcon = R.drawable.sc_ic_bg_organ;
                break;

            // Any type other than 0, 1 or 2, such as 5 or 3, falls here.
            default:
                skinIcon = R.drawable.sc_ic_bg_soundmodule;
                break;
        }
        return skinIcon;
    }

    @Override
    public Drawable getBackground(Context context) {
        // The background is the plain skin image, without the keyboard image drawn on it.
        return ImageUtil.loadDrawableResource(context, getSkinIconRes(getSkinType()));
    }
}
