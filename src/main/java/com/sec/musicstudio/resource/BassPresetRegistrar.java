/*
 * Registers two bass presets in category 6000: finger as font 33 and picked as font 34. Each
 * preset pairs the shared name arrays with its own value arrays by index: 20 images, 3 settings
 * and a dot-position string, with an extra tablet string for the finger preset only. One builder
 * serves both presets, and the second build overwrites font id, preset path, type and icon while
 * keeping the category and patch-file flag.
 */
package com.sec.musicstudio.resource;

import android.content.Context;

import com.sec.musicstudio.GlobalResources;
import com.sec.musicstudio.R;
import com.sec.musicstudio.resource2.FontBuilder;
import com.sec.musicstudio.resource2.FontManager;
import com.sec.musicstudio.resource2.KitItemInfo;

public class BassPresetRegistrar implements Installer {
    /**
     * putImages pairs entry i here with image i of each preset's array, so both 20-entry lists
     * must stay aligned. For example, index 5 "String0" takes the first string image.
     */
    public static final String[] fretImageNames = new String[]{
            "FretBarImage",
            "NeckScrollImage",
            "FretScrollIBar",
            "FretScrollBackground",
            "InstrumentBackground",
            "String0",
            "String1",
            "String2",
            "String3",
            "String4",
            "Dot0",
            "Dot1",
            "Dot2",
            "Dot3",
            "Dot4",
            "Dot5",
            "Dot6",
            "Dot7",
            "Dot8",
            "Dot9"
    };
    /**
     * Values are matched by index, so TimbreType, LineCount and FretCount receive 310, 5 and 25
     * for finger and 300, 4 and 22 for picked.
     */
    public static final String[] fretSettingNames = new String[]{
            "TimbreType", "LineCount", "FretCount"
    };
    public static final String[] dotPositionNames = new String[]{"DotPosition"};
    public static final String[] dotPositionTabletNames = new String[]{"DotPositionTablet"};

    @Override
    public void load() {
        Context context = GlobalResources.getContext();
        FontBuilder builder = new FontBuilder().setCategoryId(6000).setUsePatchFile(true);
        // Five string images fill String0 to String4, which matches the LineCount of 5 set below.
        Object[] fretImages = {
                ImageResource.sc_bg_finger_bass_fret_bar_3,
                ImageResource.sc_bg_finger_bass_neck,
                ImageResource.sc_navigator_acoustic_12strings_scroll,
                ImageResource.sc_navigator_acoustic_12strings,
                ImageResource.sc_bg_finger_bass,
                ImageResource.sc_bg_finger_bass_string_1,
                ImageResource.sc_bg_finger_bass_string_2,
                ImageResource.sc_bg_finger_bass_string_3,
                ImageResource.sc_bg_finger_bass_string_4,
                ImageResource.sc_bg_finger_bass_string_5,
                ImageResource.sc_bg_finger_bass_dot_1,
                ImageResource.sc_bg_finger_bass_dot_2,
                ImageResource.sc_bg_finger_bass_dot_3,
                ImageResource.sc_bg_finger_bass_dot_4,
                ImageResource.sc_bg_finger_bass_dot_5,
                ImageResource.sc_bg_finger_bass_dot_6,
                ImageResource.sc_bg_finger_bass_dot_7,
                ImageResource.sc_bg_finger_bass_dot_8,
                ImageResource.sc_bg_finger_bass_dot_9,
                ImageResource.sc_bg_finger_bass_dot_10
        };
        Object[] fretSettings = {
                310,
                5,
                25
        };
        // The phone and tablet dot strings are pipe-separated lists stored under separate names,
        // so each layout is looked up by its own key.
        Object[] dotPositions = {
                "9|-1|9|-1|8|-1|7|-1|6|-1|-1|5|-1|-1|4|-1|3|-1|2|-1|1|-1|-1|0"
        };
        Object[] dotPositionsTablet = {
                "5|-1|4|-1|4|-1|4|-1|4|-1|-1|3|-1|-1|3|-1|3|-1|2|-1|1|-1|-1|0"
        };
        builder.setFontId(33).setPresetPath(FontManager.getFontDirectory() + DrawingResource.BASS_FINGER).setType(R.string.bass_finger).setIcon(context.getDrawable(R.drawable.sc_ic_finger_69x69));
        KitItemInfo kit = builder.build();
        kit.putImages(fretImageNames, fretImages);
        kit.putObjects(fretSettingNames, fretSettings);
        kit.putStrings(dotPositionNames, dotPositions);
        kit.putStrings(dotPositionTabletNames, dotPositionsTablet);
        FontManager.getInstance().addFont(kit);

        // The array keeps all 20 slots so positions still line up with fretImageNames. With a
        // LineCount of 4, String4 is null, and only Dot0 and Dot1 have images.
        Object[] slapImages = new Object[]{
                ImageResource.sc_bg_picked_bass_fret_bar_3,
                ImageResource.sc_bg_picked_bass_neck,
                ImageResource.sc_navigator_acoustic_12strings_scroll,
                ImageResource.sc_navigator_acoustic_12strings,
                ImageResource.sc_bg_picked_bass,
                ImageResource.sc_bg_picked_bass_string_1,
                ImageResource.sc_bg_picked_bass_string_2,
                ImageResource.sc_bg_picked_bass_string_3,
                ImageResource.sc_bg_picked_bass_string_4,
                null,
                ImageResource.sc_bg_picked_bass_dot_1,
                ImageResource.sc_bg_picked_bass_dot_2,
                null,
                null,
                null,
                null,
                null, null, null, null
        };
        Object[] slapSettings = {
                300,
                4,
                22
        };
        // Only a phone string is given for picked, so no DotPositionTablet entry is stored for
        // this preset.
        Object[] dotPositionsSlap = new Object[]{
                "-1|-1|0|-1|0|-1|0|-1|0|-1|-1|100|-1|-1|0|-1|0|-1|0|-1|0"
        };
        // Only these four values change; category 6000 and the patch-file flag carry over from the
        // first setup.
        builder.setFontId(34).setPresetPath(FontManager.getFontDirectory() + DrawingResource.BASS_PICKED).setType(R.string.bass_picked).setIcon(context.getDrawable(R.drawable.sc_ic_picked_69x69));
        KitItemInfo slapItem = builder.build();
        slapItem.putImages(fretImageNames, slapImages);
        slapItem.putObjects(fretSettingNames, slapSettings);
        slapItem.putStrings(dotPositionNames, dotPositionsSlap);
        FontManager.getInstance().addFont(slapItem);
    }
}
