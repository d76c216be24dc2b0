/*
 * Maps app package names to fixed detail-text resources and resolves one of them to a localized
 * string. A single instance is built and filled when the class loads, and getInstance hands out
 * that instance. Callers pass a package name and a selector, and getDetailText looks up the entry
 * and reads the chosen text through the given Context's resources.
 */
package com.sec.musicstudio.launcher.appdetails;

import android.content.Context;

import com.sec.musicstudio.R;

import java.util.HashMap;

public class AppDetailsRegistry {
    /**
     * Assigned by the static initializer during class initialization, which finishes before
     * getInstance can run, so getInstance never sees it null.
     */
    private static AppDetailsRegistry instance;
    private HashMap entries;

    private AppDetailsRegistry() {
        this.entries = new HashMap();
        // Keys are package names, so a lookup must use the exact package string. The middle
        // argument is the summary, shared by several instruments and effects apps.
        this.entries.put("com.wizdommusic.morphwiz", new AppDetailsEntry(R.string.launcher_MorphWiz_details, R.string.enrich_your_music_with_instruments, R.string.editors_choice_MorphWiz_details));
        this.entries.put("com.sonosaurus", new AppDetailsEntry(R.string.launcher_ThumbJam_details, R.string.enrich_your_music_with_instruments, R.string.editors_choice_Thumbjam_details));
        this.entries.put("com.example.heatsynth", new AppDetailsEntry(R.string.launcher_Heat_Synthesizer_details, R.string.enrich_your_music_with_instruments, R.string.editors_choice_Heat_Synthesizer_details));
        this.entries.put("com.rhism.guitarism", new AppDetailsEntry(R.string.launcher_Guitarism_details, R.string.enrich_your_music_with_instruments, R.string.editors_choice_Guitarism_details));
        this.entries.put("com.ikmultimediaus.android.ezvoice", new AppDetailsEntry(R.string.launcher_EZ_Voice_details, R.string.enhance_sounds_by_applying_effects, R.string.editors_choice_EZ_Voice_details));
        this.entries.put("com.ikmultimediaus.android.amplitubese", new AppDetailsEntry(R.string.launcher_AmpliTube_details, R.string.enhance_sounds_by_applying_effects, R.string.editors_choice_AmpliTube_details));
        // For these two packages the summary and the editors' choice text are the same resource.
        this.entries.put("com.sugarbytes.unique", new AppDetailsEntry(R.string.launcher_unique_details, R.string.editors_choice_unique_details, R.string.editors_choice_unique_details));
        this.entries.put("com.ikmultimediaus.android.ilectricfree", new AppDetailsEntry(R.string.launcher_ilectric_details, R.string.editors_choice_ilectric_details, R.string.editors_choice_ilectric_details));
    }

    public static AppDetailsRegistry getInstance() {
        return instance;
    }

    static {
        instance = new AppDetailsRegistry();
    }

    /**
     * The selector picks a field: 0 gives the title, 1 the summary and 2 the editors' choice text.
     * For example, "com.sonosaurus" with 1 returns the instruments summary. An unknown package or
     * any other selector returns null.
     */
    public String getDetailText(Context context, String packageName, int flags) {
        AppDetailsEntry entry = (AppDetailsEntry) this.entries.get(packageName);
        if (entry == null) {
            return null;
        }
        int resourceId;
        switch (flags) {
            case 0:
                resourceId = entry.titleResId;
                break;
            case 1:
                resourceId = entry.summaryResId;
                break;
            case 2:
                resourceId = entry.editorsChoiceResId;
                break;
            default:
                // Any selector outside 0 to 2 gets -1, which the next check turns into a null
                // result.
                resourceId = -1;
                break;
        }
        if (resourceId < 0) {
            return null;
        }
        // Resources.getString throws NotFoundException if the ID does not resolve, so every
        // registered ID must exist in the app's resources.
        return context.getResources().getString(resourceId);
    }
}
