/*
 * Registers the built-in melodic instruments with FontManager from one reused FontBuilder:
 * keyboards in category 1000, strings in 8000, mallets in 9000, choir in 10000, timpani in 7000
 * and winds in 11000. Each entry sets only the builder fields that differ from the entry before
 * it, then calls build() and addFont(). Category, icon and the enabled flag therefore stay as last
 * set until a later call changes them. To read any one entry, look back to the most recent
 * setCategoryId, setIcon and setEnabled above it.
 */
package com.sec.musicstudio.resource;

import android.content.Context;

import com.sec.musicstudio.GlobalResources;
import com.sec.musicstudio.R;
import com.sec.musicstudio.resource2.FontBuilder;
import com.sec.musicstudio.resource2.FontManager;

public class PianoSetup implements Installer {
    @Override // com.sec.musicstudio.resource.Installer
    public void load() {
        Context context = GlobalResources.getContext();
        // setUsePatchFile(true) is set once and never changed, so it applies to every entry added
        // below.
        FontBuilder fontBuilder = new FontBuilder().setUsePatchFile(true);
        fontBuilder.setCategoryId(1000);
        // Each keyboard sets its own icon, choosing among the grand-piano, electric-piano and
        // organ drawables.
        fontBuilder.setFontId(1).setPresetPath(FontManager.getFontDirectory() + DrawingResource.PIANO_GRAND).setType(R.string.grand_piano).setIcon(context.getDrawable(R.drawable.sc_ic_grand_piano_69x69));
        FontManager.getInstance().addFont(fontBuilder.build());
        // Font ids are not added in numeric order: the first four are 1, 3, 2 and 6.
        fontBuilder.setFontId(3).setPresetPath(FontManager.getFontDirectory() + DrawingResource.PIANO_GRAND_ORIGINAL).setType(R.string.grand_piano_original).setIcon(context.getDrawable(R.drawable.sc_ic_grand_piano_69x69));
        FontManager.getInstance().addFont(fontBuilder.build());
        fontBuilder.setFontId(2).setPresetPath(FontManager.getFontDirectory() + DrawingResource.PIANO_ELECT).setType(R.string.electric_keys).setIcon(context.getDrawable(R.drawable.sc_ic_electric_piano_69x69));
        FontManager.getInstance().addFont(fontBuilder.build());
        fontBuilder.setFontId(6).setPresetPath(FontManager.getFontDirectory() + DrawingResource.PIANO_ELECT_FM).setType(R.string.electric_keys_2).setIcon(context.getDrawable(R.drawable.sc_ic_electric_piano_69x69));
        FontManager.getInstance().addFont(fontBuilder.build());
        fontBuilder.setFontId(16).setPresetPath(FontManager.getFontDirectory() + DrawingResource.PIANO_ORGAN).setType(R.string.organ).setIcon(context.getDrawable(R.drawable.sc_ic_organ_69x69));
        FontManager.getInstance().addFont(fontBuilder.build());
        // setIcon is not called again after this, so clavinet, rock organ and every strings,
        // mallets, choir, timpani and wind entry are built with the grand-piano icon.
        fontBuilder.setIcon(context.getDrawable(R.drawable.sc_ic_grand_piano_69x69));
        fontBuilder.setFontId(17).setPresetPath(FontManager.getFontDirectory() + DrawingResource.PIANO_CLAVINET).setType(R.string.clavinet);
        FontManager.getInstance().addFont(fontBuilder.build());
        fontBuilder.setFontId(18).setPresetPath(FontManager.getFontDirectory() + DrawingResource.PIANO_ROCKORGAN).setType(R.string.rock_organ);
        FontManager.getInstance().addFont(fontBuilder.build());
        // The category switches only after rock organ was built, so rock organ stays in 1000.
        fontBuilder.setCategoryId(8000);
        fontBuilder.setFontId(48).setPresetPath(FontManager.getFontDirectory() + DrawingResource.STRING_ENSEMBLE).setType(R.string.ensemble1);
        FontManager.getInstance().addFont(fontBuilder.build());
        fontBuilder.setFontId(52).setPresetPath(FontManager.getFontDirectory() + DrawingResource.STRING_OCTAVE).setType(R.string.strings_octave);
        FontManager.getInstance().addFont(fontBuilder.build());
        fontBuilder.setFontId(50).setPresetPath(FontManager.getFontDirectory() + DrawingResource.STRING_VIOLIN).setType(R.string.violin);
        FontManager.getInstance().addFont(fontBuilder.build());
        fontBuilder.setFontId(54).setPresetPath(FontManager.getFontDirectory() + DrawingResource.STRING_VIOLA).setType(R.string.viola);
        FontManager.getInstance().addFont(fontBuilder.build());
        fontBuilder.setFontId(55).setPresetPath(FontManager.getFontDirectory() + DrawingResource.STRING_CELLO).setType(R.string.cello);
        FontManager.getInstance().addFont(fontBuilder.build());
        // This is the method's first enabled-flag change. The keyboards and the first five strings
        // are built with whatever the builder held before, and this false carries into the next
        // build as well.
        fontBuilder.setFontId(49).setPresetPath(FontManager.getFontDirectory() + DrawingResource.STRING_PIZZICATO).setType(R.string.pizzicato).setEnabled(false);
        FontManager.getInstance().addFont(fontBuilder.build());
        fontBuilder.setFontId(51).setPresetPath(FontManager.getFontDirectory() + DrawingResource.STRING_HARP).setType(R.string.harp).setEnabled(false);
        FontManager.getInstance().addFont(fontBuilder.build());
        // Re-enabling is needed because harp left the flag false; gayageum, which follows,
        // inherits true.
        fontBuilder.setFontId(36).setPresetPath(FontManager.getFontDirectory() + DrawingResource.STRING_UPRIGHT).setType(R.string.upright_bass).setEnabled(true);
        FontManager.getInstance().addFont(fontBuilder.build());
        fontBuilder.setFontId(53).setPresetPath(FontManager.getFontDirectory() + DrawingResource.STRING_GAYAGUM).setType(R.string.gayageum);
        FontManager.getInstance().addFont(fontBuilder.build());
        fontBuilder.setCategoryId(9000);
        // Both mallets are added disabled; the flag was true from the strings, so marimba sets
        // false itself.
        fontBuilder.setFontId(12).setPresetPath(FontManager.getFontDirectory() + DrawingResource.MALLETS_MARIMBA).setType(R.string.marimba).setEnabled(false);
        FontManager.getInstance().addFont(fontBuilder.build());
        fontBuilder.setFontId(13).setPresetPath(FontManager.getFontDirectory() + DrawingResource.MALLETS_VIBRAPHONE).setType(R.string.vibraphone).setEnabled(false);
        FontManager.getInstance().addFont(fontBuilder.build());
        fontBuilder.setCategoryId(10000);
        // Choir turns the flag back to true, since vibraphone left it false.
        fontBuilder.setFontId(72).setPresetPath(FontManager.getFontDirectory() + DrawingResource.VOICE_CHOIR).setType(R.string.choir).setEnabled(true);
        FontManager.getInstance().addFont(fontBuilder.build());
        fontBuilder.setCategoryId(7000);
        // Timpani is disabled, which leaves false on the builder for the winds until trombone sets
        // true.
        fontBuilder.setFontId(47).setPresetPath(FontManager.getFontDirectory() + DrawingResource.PERCUSSION_TIMPANI).setType(R.string.timpani).setEnabled(false);
        FontManager.getInstance().addFont(fontBuilder.build());
        fontBuilder.setCategoryId(11000);
        fontBuilder.setFontId(99).setPresetPath(FontManager.getFontDirectory() + DrawingResource.WIND_TROMBONE).setType(R.string.trombone).setEnabled(true);
        FontManager.getInstance().addFont(fontBuilder.build());
        // The remaining six winds set no flag, so each is added enabled from trombone's
        // setEnabled(true) and stays in category 11000.
        fontBuilder.setFontId(100).setPresetPath(FontManager.getFontDirectory() + DrawingResource.WIND_FRENCHHORN).setType(R.string.fhorn);
        FontManager.getInstance().addFont(fontBuilder.build());
        fontBuilder.setFontId(101).setPresetPath(FontManager.getFontDirectory() + DrawingResource.WIND_OBOE).setType(R.string.oboe);
        FontManager.getInstance().addFont(fontBuilder.build());
        fontBuilder.setFontId(102).setPresetPath(FontManager.getFontDirectory() + DrawingResource.WIND_CLARINET).setType(R.string.clarinet);
        FontManager.getInstance().addFont(fontBuilder.build());
        fontBuilder.setFontId(103).setPresetPath(FontManager.getFontDirectory() + DrawingResource.WIND_FLUTE).setType(R.string.flute);
        FontManager.getInstance().addFont(fontBuilder.build());
        fontBuilder.setFontId(97).setPresetPath(FontManager.getFontDirectory() + DrawingResource.WIND_ASAX).setType(R.string.asax);
        FontManager.getInstance().addFont(fontBuilder.build());
        fontBuilder.setFontId(98).setPresetPath(FontManager.getFontDirectory() + DrawingResource.WIND_TRUMPET).setType(R.string.trumpet);
        FontManager.getInstance().addFont(fontBuilder.build());
        fontBuilder.setCategoryId(4000);
    }
}
