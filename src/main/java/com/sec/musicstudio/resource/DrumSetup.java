/*
 * Registers four twelve-pad drum kits with the shared FontManager each time load() runs. One
 * FontBuilder gets the category, icon and patch-file flag once at the start, and each kit changes
 * only the font id, preset path and type label before build(). Each built KitItemInfo then
 * receives two parallel twelve-entry arrays: drawable ids under the pad image keys and string ids
 * under the pad name keys. It is then handed to FontManager.getInstance().addFont(). The kits are
 * added as font ids 114, 115, 116 and 118, in that order.
 */
package com.sec.musicstudio.resource;

import com.sec.musicstudio.GlobalResources;
import com.sec.musicstudio.R;
import com.sec.musicstudio.resource2.FontBuilder;
import com.sec.musicstudio.resource2.FontManager;
import com.sec.musicstudio.resource2.KitItemInfo;

public class DrumSetup implements Installer {
    /**
     * Keys of the twelve pads' icons and labels, in pad order. DrumPatchAdapter reads every drum
     * kit's pads by these keys.
     */
    public static final String[] KIT_ITEM_ICON_OBJECTS = new String[]{
            "Pad0Image", "Pad1Image", "Pad2Image", "Pad3Image", "Pad4Image", "Pad5Image",
            "Pad6Image", "Pad7Image", "Pad8Image", "Pad9Image", "Pad10Image", "Pad11Image"
    };
    /**
     * String keys for the twelve pad labels. Each name array in load() is filled at the same index
     * as these keys, so the value at index 9 goes with Pad9Name, just as the icon at index 9 goes
     * with Pad9Image.
     */
    public static final String[] KIT_PARAM_NAMES = new String[]{
            "Pad0Name", "Pad1Name", "Pad2Name", "Pad3Name", "Pad4Name", "Pad5Name",
            "Pad6Name", "Pad7Name", "Pad8Name", "Pad9Name", "Pad10Name", "Pad11Name"
    };

    @Override // com.sec.musicstudio.resource.Installer
    public void load() {
        // Category 3000, the electronic-drum icon and setUsePatchFile(true) are set only here, so
        // every kit built below is built with them. Giving one kit another category means setting
        // it on the builder before that kit's build().
        FontBuilder fontBuilder = new FontBuilder().setCategoryId(3000).setIcon(GlobalResources.getContext().getDrawable(R.drawable.sc_ic_electronicdrum_69x69)).setUsePatchFile(true);
        // The preset path joins the font directory and a DrawingResource constant with plain
        // string concatenation, so any separator between them has to come from one of those two
        // values.
        fontBuilder.setFontId(114).setPresetPath(FontManager.getFontDirectory() + DrawingResource.DRUM_ELE_HIPHOP).setType(R.string.hiphop);
        KitItemInfo hipHopKit = fontBuilder.build();
        // The arrays are sized 12 to match the twelve pad keys, from Pad0 at index 0 to Pad11 at
        // index 11.
        Object[] hipHopIcons = new Object[12];
        hipHopIcons[0] = R.drawable.sc_ic_drum_clap;
        hipHopIcons[1] = R.drawable.sc_ic_drum_hit;
        hipHopIcons[2] = R.drawable.sc_ic_drum_horn;
        hipHopIcons[3] = R.drawable.sc_ic_drum_reverse;
        hipHopIcons[4] = R.drawable.sc_ic_drum_kick_s;
        hipHopIcons[5] = R.drawable.sc_ic_drum_rim;
        hipHopIcons[6] = R.drawable.sc_ic_drum_crash;
        hipHopIcons[7] = R.drawable.sc_ic_drum_ride;
        hipHopIcons[8] = R.drawable.sc_ic_drum_kick;
        hipHopIcons[9] = R.drawable.sc_ic_drum_snare;
        hipHopIcons[10] = R.drawable.sc_ic_drum_closedhat;
        hipHopIcons[11] = R.drawable.sc_ic_drum_openhat;
        Object[] hipHopNames = new Object[12];
        hipHopNames[0] = R.string.clap;
        hipHopNames[1] = R.string.hit;
        hipHopNames[2] = R.string.horn;
        hipHopNames[3] = R.string.reverse;
        hipHopNames[4] = R.string.kick_sub;
        hipHopNames[5] = R.string.rim;
        hipHopNames[6] = R.string.crash;
        hipHopNames[7] = R.string.ride;
        hipHopNames[8] = R.string.kick;
        hipHopNames[9] = R.string.snare;
        hipHopNames[10] = R.string.closed_hat;
        hipHopNames[11] = R.string.open_hat;
        // The kit is built first and filled afterwards: images and strings are put on the
        // KitItemInfo that build() returned, and only then is it passed to addFont().
        hipHopKit.putImages(KIT_ITEM_ICON_OBJECTS, hipHopIcons);
        hipHopKit.putStrings(KIT_PARAM_NAMES, hipHopNames);
        FontManager.getInstance().addFont(hipHopKit);
        // Only the id, path and type change here; the category, icon and patch flag are still
        // those set on the builder's first line.
        fontBuilder.setFontId(115).setPresetPath(FontManager.getFontDirectory() + DrawingResource.DRUM_ELE_CLUB).setType(R.string.club);
        KitItemInfo clubKit = fontBuilder.build();
        Object[] clubIcons = new Object[12];
        clubIcons[0] = R.drawable.sc_ic_drum_bass_a;
        clubIcons[1] = R.drawable.sc_ic_drum_bass_c;
        clubIcons[2] = R.drawable.sc_ic_drum_bass_f;
        clubIcons[3] = R.drawable.sc_ic_drum_bass_g;
        // The same drawable can sit on different pads in different kits: the clap icon is pad 0 in
        // the hip-hop kit but pad 4 here.
        clubIcons[4] = R.drawable.sc_ic_drum_clap;
        clubIcons[5] = R.drawable.sc_ic_drum_rim;
        clubIcons[6] = R.drawable.sc_ic_drum_crash;
        clubIcons[7] = R.drawable.sc_ic_drum_ride;
        clubIcons[8] = R.drawable.sc_ic_drum_kick;
        clubIcons[9] = R.drawable.sc_ic_drum_snare;
        clubIcons[10] = R.drawable.sc_ic_drum_closedhat;
        clubIcons[11] = R.drawable.sc_ic_drum_openhat;
        Object[] clubNames = new Object[12];
        clubNames[0] = R.string.bass_a;
        clubNames[1] = R.string.bass_c;
        clubNames[2] = R.string.bass_f;
        clubNames[3] = R.string.bass_g;
        clubNames[4] = R.string.clap;
        clubNames[5] = R.string.rim;
        clubNames[6] = R.string.crash;
        clubNames[7] = R.string.ride;
        clubNames[8] = R.string.kick;
        clubNames[9] = R.string.snare;
        clubNames[10] = R.string.closed_hat;
        clubNames[11] = R.string.open_hat;
        clubKit.putImages(KIT_ITEM_ICON_OBJECTS, clubIcons);
        clubKit.putStrings(KIT_PARAM_NAMES, clubNames);
        FontManager.getInstance().addFont(clubKit);
        // Percussion kit, font id 116: its twelve icons and twelve names are listed in matching
        // order, from shaker to slap hi.
        fontBuilder.setFontId(116).setPresetPath(FontManager.getFontDirectory() + DrawingResource.DRUM_ELE_PERCUSSION).setType(R.string.percussion);
        KitItemInfo percussionKit = fontBuilder.build();
        Object[] percussionIcons = new Object[12];
        percussionIcons[0] = R.drawable.sc_ic_drum_shaker;
        percussionIcons[1] = R.drawable.sc_ic_drum_cuica;
        percussionIcons[2] = R.drawable.sc_ic_drum_bell_lo;
        percussionIcons[3] = R.drawable.sc_ic_drum_bell_hi;
        percussionIcons[4] = R.drawable.sc_ic_drum_guiro;
        percussionIcons[5] = R.drawable.sc_ic_drum_guiro_slap;
        percussionIcons[6] = R.drawable.sc_ic_drum_triangle;
        percussionIcons[7] = R.drawable.sc_ic_drum_chime;
        percussionIcons[8] = R.drawable.sc_ic_drum_conga_lo;
        percussionIcons[9] = R.drawable.sc_ic_drum_conga_hi;
        percussionIcons[10] = R.drawable.sc_ic_drum_slap_lo;
        percussionIcons[11] = R.drawable.sc_ic_drum_slap_hi;
        Object[] percussionNames = new Object[12];
        percussionNames[0] = R.string.shaker;
        percussionNames[1] = R.string.cuica;
        percussionNames[2] = R.string.bell_lo;
        percussionNames[3] = R.string.bell_hi;
        percussionNames[4] = R.string.guiro;
        percussionNames[5] = R.string.guiro_slap;
        percussionNames[6] = R.string.triangle;
        percussionNames[7] = R.string.chime;
        percussionNames[8] = R.string.conga_lo;
        percussionNames[9] = R.string.conga_hi;
        percussionNames[10] = R.string.slap_lo;
        percussionNames[11] = R.string.slap_hi;
        percussionKit.putImages(KIT_ITEM_ICON_OBJECTS, percussionIcons);
        percussionKit.putStrings(KIT_PARAM_NAMES, percussionNames);
        FontManager.getInstance().addFont(percussionKit);
        // Font id 118 follows 116 directly; no kit in this method is built with id 117.
        fontBuilder.setFontId(118).setPresetPath(FontManager.getFontDirectory() + DrawingResource.DRUM_ELE_LM).setType(R.string.loopmasters_trap);
        KitItemInfo trapKit = fontBuilder.build();
        Object[] trapIcons = new Object[12];
        trapIcons[0] = R.drawable.sc_ic_drum_slap_hi;
        trapIcons[1] = R.drawable.sc_ic_drum_slap_lo;
        trapIcons[2] = R.drawable.sc_ic_drum_shaker;
        trapIcons[3] = R.drawable.sc_ic_drum_reverse;
        trapIcons[4] = R.drawable.sc_ic_drum_clap;
        trapIcons[5] = R.drawable.sc_ic_drum_futureclap;
        trapIcons[6] = R.drawable.sc_ic_drum_rim;
        trapIcons[7] = R.drawable.sc_ic_drum_crash;
        trapIcons[8] = R.drawable.sc_ic_drum_kick;
        trapIcons[9] = R.drawable.sc_ic_drum_snare;
        trapIcons[10] = R.drawable.sc_ic_drum_futuresnare;
        trapIcons[11] = R.drawable.sc_ic_drum_closedhat;
        Object[] trapNames = new Object[12];
        // Each label is chosen on its own rather than taken from the icon at the same index, so
        // pad 0 gets the hi_tom string while trapIcons[0] holds the slap_hi drawable.
        trapNames[0] = R.string.hi_tom;
        trapNames[1] = R.string.mid_tom;
        trapNames[2] = R.string.shaker;
        trapNames[3] = R.string.blip;
        trapNames[4] = R.string.clap;
        trapNames[5] = R.string.future_clap;
        trapNames[6] = R.string.rimshot;
        trapNames[7] = R.string.cymbal;
        trapNames[8] = R.string.kick;
        trapNames[9] = R.string.snare;
        trapNames[10] = R.string.future_snare;
        trapNames[11] = R.string.hi_hat;
        trapKit.putImages(KIT_ITEM_ICON_OBJECTS, trapIcons);
        trapKit.putStrings(KIT_PARAM_NAMES, trapNames);
        // This is the method's last addFont(); nothing resets the builder, so it still holds the
        // trap kit's id, path and type afterwards.
        FontManager.getInstance().addFont(trapKit);
    }
}
