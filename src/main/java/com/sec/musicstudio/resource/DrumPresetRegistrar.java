/*
 * Registers four acoustic drum presets in category 2000: acoustic, jazz, rock and a studio kit, as
 * fonts 114, 115, 116 and 118. The category, drum icon and patch-file flag are set once on the
 * shared builder. Each preset then changes only its font id, preset path and type label before
 * building. Every preset gets an identical 12-entry icon array and label array, and each
 * KitItemInfo is passed to addFont once, so four entries are added.
 */
package com.sec.musicstudio.resource;

import com.sec.musicstudio.GlobalResources;
import com.sec.musicstudio.R;
import com.sec.musicstudio.resource2.FontBuilder;
import com.sec.musicstudio.resource2.FontManager;
import com.sec.musicstudio.resource2.KitItemInfo;

public class DrumPresetRegistrar implements Installer {
    @Override
    public void load() {
        // These three settings are never set again, so all four presets inherit them.
        FontBuilder builder = new FontBuilder().setCategoryId(2000).setIcon(GlobalResources.getContext().getDrawable(R.drawable.sc_ic_drum_69x69)).setUsePatchFile(true);
        Object[] imagesResIds;
        Object[] stringsResIds;
        KitItemInfo fontInfo;
        builder.setFontId(114).setPresetPath(FontManager.getFontDirectory() + DrawingResource.DRUM_ACU_ACOUSTIC).setType(R.string.acoustic);
        // The item is built first and then filled with icons and labels, so the arrays can be
        // created after build.
        fontInfo = builder.build();
        // Matched by position with DrumSetup.KIT_ITEM_ICON_OBJECTS. There are 12 pads, and each image shares its index
        // with its label in the strings array.
        imagesResIds = new Object[]{
                R.drawable.sc_ic_drum_slap_mid,
                R.drawable.sc_ic_drum_slap_lo,
                R.drawable.sc_ic_drum_closedhat,
                R.drawable.sc_ic_drum_openhat,
                R.drawable.sc_ic_drum_crash,
                R.drawable.sc_ic_drum_rid_bell,
                R.drawable.sc_ic_drum_ride,
                null,
                R.drawable.sc_ic_drum_kick,
                R.drawable.sc_ic_drum_snare,
                R.drawable.sc_ic_drum_rim,
                R.drawable.sc_ic_drum_slap_hi
        };
        stringsResIds = new Object[]{
                R.string.mid_tom,
                R.string.low_tom,
                R.string.closed_hi_hat,
                R.string.open_hi_hat,
                R.string.crash_cymbal,
                R.string.ride_cymbal_bell,
                R.string.ride_cymbal,
                null,
                R.string.kick,
                R.string.snare,
                R.string.rim_shot,
                R.string.high_tom
        };
        // Icons are keyed by DrumSetup.KIT_ITEM_ICON_OBJECTS and labels by
        // DrumSetup.KIT_PARAM_NAMES, so both name lists must follow the same pad order. For
        // example, index 8 gets the kick icon and the kick label.
        fontInfo.putImages(DrumSetup.KIT_ITEM_ICON_OBJECTS, imagesResIds);
        fontInfo.putStrings(DrumSetup.KIT_PARAM_NAMES, stringsResIds);
        FontManager.getInstance().addFont(fontInfo);

        // The jazz kit reuses the builder with a new id, path and type. Its arrays are fresh
        // instances with the same contents as the acoustic kit's, so no two presets share an array
        // object.
        builder.setFontId(115).setPresetPath(FontManager.getFontDirectory() + DrawingResource.DRUM_ACU_JAZZ).setType(R.string.jazz);
        fontInfo = builder.build();
        imagesResIds = new Object[]{
                R.drawable.sc_ic_drum_slap_mid,
                R.drawable.sc_ic_drum_slap_lo,
                R.drawable.sc_ic_drum_closedhat,
                R.drawable.sc_ic_drum_openhat,
                R.drawable.sc_ic_drum_crash,
                R.drawable.sc_ic_drum_rid_bell,
                R.drawable.sc_ic_drum_ride,
                null,
                R.drawable.sc_ic_drum_kick,
                R.drawable.sc_ic_drum_snare,
                R.drawable.sc_ic_drum_rim,
                R.drawable.sc_ic_drum_slap_hi
        };
        stringsResIds = new Object[]{
                R.string.mid_tom,
                R.string.low_tom,
                R.string.closed_hi_hat,
                R.string.open_hi_hat,
                R.string.crash_cymbal,
                R.string.ride_cymbal_bell,
                R.string.ride_cymbal,
                null,
                R.string.kick,
                R.string.snare,
                R.string.rim_shot,
                R.string.high_tom
        };
        fontInfo.putImages(DrumSetup.KIT_ITEM_ICON_OBJECTS, imagesResIds);
        fontInfo.putStrings(DrumSetup.KIT_PARAM_NAMES, stringsResIds);
        FontManager.getInstance().addFont(fontInfo);

        // The rock kit follows the same steps: new id, path and type, then a fresh build and fresh
        // arrays with the same entries.
        builder.setFontId(116).setPresetPath(FontManager.getFontDirectory() + DrawingResource.DRUM_ACU_ROCK).setType(R.string.rock);
        fontInfo = builder.build();
        imagesResIds = new Object[]{
                R.drawable.sc_ic_drum_slap_mid,
                R.drawable.sc_ic_drum_slap_lo,
                R.drawable.sc_ic_drum_closedhat,
                R.drawable.sc_ic_drum_openhat,
                R.drawable.sc_ic_drum_crash,
                R.drawable.sc_ic_drum_rid_bell,
                R.drawable.sc_ic_drum_ride,
                null,
                R.drawable.sc_ic_drum_kick,
                R.drawable.sc_ic_drum_snare,
                R.drawable.sc_ic_drum_rim,
                R.drawable.sc_ic_drum_slap_hi
        };
        stringsResIds = new Object[]{
                R.string.mid_tom,
                R.string.low_tom,
                R.string.closed_hi_hat,
                R.string.open_hi_hat,
                R.string.crash_cymbal,
                R.string.ride_cymbal_bell,
                R.string.ride_cymbal,
                null,
                R.string.kick,
                R.string.snare,
                R.string.rim_shot,
                R.string.high_tom
        };
        fontInfo.putImages(DrumSetup.KIT_ITEM_ICON_OBJECTS, imagesResIds);
        fontInfo.putStrings(DrumSetup.KIT_PARAM_NAMES, stringsResIds);
        FontManager.getInstance().addFont(fontInfo);

        // Font id 118 uses the studio kit path and label. Otherwise the arrays and registration
        // steps are the same as for the three kits above.
        builder.setFontId(118).setPresetPath(FontManager.getFontDirectory() + DrawingResource.DRUM_ACU_LM).setType(R.string.loopmasters_studio);
        fontInfo = builder.build();
        imagesResIds = new Object[]{
                R.drawable.sc_ic_drum_slap_mid,
                R.drawable.sc_ic_drum_slap_lo,
                R.drawable.sc_ic_drum_closedhat,
                R.drawable.sc_ic_drum_openhat,
                R.drawable.sc_ic_drum_crash,
                R.drawable.sc_ic_drum_rid_bell,
                R.drawable.sc_ic_drum_ride,
                null,
                R.drawable.sc_ic_drum_kick,
                R.drawable.sc_ic_drum_snare,
                R.drawable.sc_ic_drum_rim,
                R.drawable.sc_ic_drum_slap_hi
        };
        stringsResIds = new Object[]{
                R.string.mid_tom,
                R.string.low_tom,
                R.string.closed_hi_hat,
                R.string.open_hi_hat,
                R.string.crash_cymbal,
                R.string.ride_cymbal_bell,
                R.string.ride_cymbal,
                null,
                R.string.kick,
                R.string.snare,
                R.string.rim_shot,
                R.string.high_tom
        };
        // The fourth and last addFont call in load.
        fontInfo.putImages(DrumSetup.KIT_ITEM_ICON_OBJECTS, imagesResIds);
        fontInfo.putStrings(DrumSetup.KIT_PARAM_NAMES, stringsResIds);
        FontManager.getInstance().addFont(fontInfo);
    }
}
