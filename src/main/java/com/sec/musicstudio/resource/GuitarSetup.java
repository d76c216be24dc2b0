/*
 * Registers an electric and an acoustic guitar with FontManager, both in category 4000 with patch
 * files enabled. Each guitar is built from one shared FontBuilder after its own id, preset path,
 * type and icon are set. It then gets three keyed groups: image resources under the 26 layer
 * names, three integers under the int parameter names and one dot-position string. Each value
 * array is matched to its key array by position.
 */
package com.sec.musicstudio.resource;

import android.content.Context;

import com.sec.musicstudio.GlobalResources;
import com.sec.musicstudio.R;
import com.sec.musicstudio.resource2.FontBuilder;
import com.sec.musicstudio.resource2.FontManager;
import com.sec.musicstudio.resource2.KitItemInfo;

public class GuitarSetup implements Installer {
    /**
     * Positions matter: five background layers take indexes 0–4, String0–String11 take 5–16 and
     * Dot0–Dot8 take 17–25. Image arrays therefore keep nulls in unused string slots so that dot
     * images start at index 17.
     */
    public static final String[] layerNames = {"FretBarImage", "NeckScrollImage", "FretScrollIBar", "FretScrollBackground", "InstrumentBackground", "String0", "String1", "String2", "String3", "String4", "String5", "String6", "String7", "String8", "String9", "String10", "String11", "Dot0", "Dot1", "Dot2", "Dot3", "Dot4", "Dot5", "Dot6", "Dot7", "Dot8"};
    public static final String[] intParamNames = {"TimbreType", "LineCount", "FretCount"};
    public static final String[] stringParamNames = {"DotPosition"};

    @Override // com.sec.musicstudio.resource.Installer
    public void load() {
        Context context = GlobalResources.getContext();
        FontBuilder fontBuilder = new FontBuilder().setCategoryId(4000).setUsePatchFile(true);
        // Six string images fill String0–String5 and six nulls hold String6–String11. The array's
        // 19 entries stop at Dot1, so Dot2–Dot8 get no value from it.
        Object[] electricImages = {ImageResource.sc_bg_electric_fret_bar, ImageResource.sc_bg_electric_neck, ImageResource.sc_navigator_acoustic_12strings_scroll, ImageResource.sc_navigator_acoustic_12strings, ImageResource.sc_bg_electric, ImageResource.sc_bg_electric_string_1, ImageResource.sc_bg_electric_string_2, ImageResource.sc_bg_electric_string_3, ImageResource.sc_bg_electric_string_4, ImageResource.sc_bg_electric_string_5, ImageResource.sc_bg_electric_string_6, null, null, null, null, null, null, ImageResource.sc_bg_electric_fret_1, ImageResource.sc_bg_electric_fret_2};
        // Read against intParamNames: TimbreType 6, LineCount 6, FretCount 23.
        Object[] electricParams = {6, 6, 23};
        // A single pipe-separated string under DotPosition, stored as-is with no parsing here.
        Object[] electricDots = {"-1|-1|0|-1|0|-1|0|-1|0|-1|-1|100|-1|-1|0|-1|0|-1|0|-1|0"};
        fontBuilder.setFontId(26).setPresetPath(FontManager.getFontDirectory() + DrawingResource.GUITAR_ELECT).setType(R.string.guitar_electric).setIcon(context.getDrawable(R.drawable.sc_ic_electric_69x69));
        KitItemInfo electricKit = fontBuilder.build();
        electricKit.putImages(layerNames, electricImages);
        electricKit.putObjects(intParamNames, electricParams);
        electricKit.putStrings(stringParamNames, electricDots);
        FontManager.getInstance().addFont(electricKit);
        // Same layout as the electric array, but its 24 entries carry seven dot images, filling
        // Dot0–Dot6.
        Object[] acousticImages = {ImageResource.sc_bg_acoustic_fret_bar, ImageResource.sc_bg_acoustic_neck, ImageResource.sc_navigator_acoustic_12strings_scroll, ImageResource.sc_navigator_acoustic_12strings, ImageResource.sc_bg_acoustic, ImageResource.sc_bg_acoustic_string_1, ImageResource.sc_bg_acoustic_string_2, ImageResource.sc_bg_acoustic_string_3, ImageResource.sc_bg_acoustic_string_4, ImageResource.sc_bg_acoustic_string_5, ImageResource.sc_bg_acoustic_string_6, null, null, null, null, null, null, ImageResource.sc_bg_acoustic_dot_1, ImageResource.sc_bg_acoustic_dot_2, ImageResource.sc_bg_acoustic_dot_3, ImageResource.sc_bg_acoustic_dot_4, ImageResource.sc_bg_acoustic_dot_5, ImageResource.sc_bg_acoustic_dot_6, ImageResource.sc_bg_acoustic_dot_7};
        Object[] acousticParams = {6, 6, 21};
        Object[] acousticDots = {"-1|-1|6|-1|5|-1|4|-1|3|-1|-1|200|-1|-1|1|-1|0"};
        fontBuilder.setFontId(24).setPresetPath(FontManager.getFontDirectory() + DrawingResource.GUITAR_ACOUSTIC).setType(R.string.guitar_acoustic).setIcon(context.getDrawable(R.drawable.sc_ic_acoustic_69x69));
        KitItemInfo acousticKit = fontBuilder.build();
        acousticKit.putImages(layerNames, acousticImages);
        acousticKit.putObjects(intParamNames, acousticParams);
        acousticKit.putStrings(stringParamNames, acousticDots);
        FontManager.getInstance().addFont(acousticKit);
    }
}
