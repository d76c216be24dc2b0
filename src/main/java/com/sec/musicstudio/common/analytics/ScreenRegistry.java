package com.sec.musicstudio.common.analytics;

import java.util.HashMap;

/**
 * Maps a (screen, event) pair to the name sent to analytics, so one view id can carry different
 * names on different screens. The current screen is a single static value shared by the whole
 * process: the last setScreenId call wins, and nothing synchronizes it.
 */
public class ScreenRegistry implements PreferenceCodes {
    // Key: screen id in the high 32 bits, event id in the low 32 bits

    private static String screenId;

    /**
     * Keys are built with Integer.parseInt on each SCREEN_ID constant during class initialization,
     * so a non-numeric constant fails class loading with ExceptionInInitializerError. Keys are
     * boxed Long, so lookups must also use Long; an Integer with the same numeric value never
     * matches. If two entries build the same key, the later put replaces the earlier one.
     */
    private static HashMap pageNames = new HashMap() {{put(makeKey(SCREEN_ID_INIT, ID_MAIN_MENU_ITEM_PIANO), MESSAGE_SCREEN_PIANO);
                                                           put(makeKey(SCREEN_ID_INIT, ID_MAIN_MENU_ITEM_MYSONG), MESSAGE_SCREEN_HOME);
                                                           put(makeKey(SCREEN_ID_INIT, ID_MAIN_MENU_ITEM_GUITAR), MESSAGE_SCREEN_GUITAR);
                                                           put(makeKey(SCREEN_ID_INIT, ID_MAIN_MENU_ITEM_TUNER), MESSAGE_SCREEN_TUNER);
                                                           put(makeKey(SCREEN_ID_INIT, ID_MAIN_MENU_ITEM_LOOPER), MESSAGE_SCREEN_LOOP);
                                                           put(makeKey(SCREEN_ID_INIT, ID_MAIN_MENU_ITEM_RECORDER), MESSAGE_SCREEN_RECORDER);
                                                           put(makeKey(SCREEN_ID_INIT, ID_MAIN_MENU_ITEM_TRACK_RECORDER), MESSAGE_SCREEN_TRACK_RECORDER);
                                                           put(makeKey(SCREEN_ID_INIT, ID_MAIN_MENU_ITEM_DRUMMACHINE), MESSAGE_SCREEN_DRUM);
                                                           put(makeKey(SCREEN_ID_INIT, ID_MAIN_MENU_ITEM_BASSLINE), MESSAGE_SCREEN_BASSLINE);
                                                           put(makeKey(SCREEN_ID_INIT, ID_MAIN_MENU_ITEM_VOCAL), MESSAGE_SCREEN_VOCAL);
                                                           put(makeKey(SCREEN_ID_INIT, ID_MAIN_MENU_ITEM_METRONOME), MESSAGE_SCREEN_METRONOME);
                                                           put(makeKey(SCREEN_ID_INIT, ID_MAIN_MENU_ITEM_MYSAMPLE), MESSAGE_SCREEN_MY_SAMPLES);
                                                           put(makeKey(SCREEN_ID_INIT, ID_MAIN_MENU_ITEM_SETTINGS), MESSAGE_SCREEN_SETTINGS);
                                                           put(makeKey(SCREEN_ID_INIT, ID_MAIN_MENU_ITEM_HELP), MESSAGE_SCREEN_HELP);
                                                           put(makeKey(SCREEN_ID_INIT, ID_MAIN_MENU_ITEM_HELPADMIN), MESSAGE_SCREEN_HELPADMIN);
                                                           put(makeKey(SCREEN_ID_INIT, ID_MAIN_MENU_ITEM_FEEDBACK), MESSAGE_SCREEN_FEEDBACK);
                                                           put(makeKey(SCREEN_ID_INIT, ID_MAIN_MENU_ITEM_MYPROFILE), MESSAGE_SCREEN_MY_PROFILE);
                                                           put(makeKey(SCREEN_ID_DRUM_SETTING, ID_DRUM_SETTING_2BAR), MESSAGE_SCREEN_DRUM_SETTING_2BAR);
                                                           put(makeKey(SCREEN_ID_BASSLINE_SETTING, ID_BASSLINE_SETTING_2BAR), MESSAGE_SCREEN_BASSLINE_SETTING_2BAR);
                                                           put(makeKey(SCREEN_ID_BASSLINE_SETTING, ID_BASSLINE_SETTING_1BAR_1BEAT), MESSAGE_SCREEN_BASSLINE_SETTING_1BAR1BEAT);
                                                           put(makeKey(SCREEN_ID_BASSLINE_SETTING, ID_BASSLINE_SETTING_1BAR_2BEAT), MESSAGE_SCREEN_BASSLINE_SETTING_1BAR2BEAT);
                                                           put(makeKey(SCREEN_ID_BASSLINE_SETTING, ID_BASSLINE_SETTING_1BAR_4BEAT), MESSAGE_SCREEN_BASSLINE_SETTING_1BAR4BEAT);
                                                           put(makeKey(SCREEN_ID_BASSLINE_SETTING, ID_BASSLINE_SETTING_2BAR), MESSAGE_SCREEN_BASSLINE_SETTING_2BAR);
                                                           put(makeKey(SCREEN_ID_BASSLINE_CHORD, ID_BASSLINE_CHORD_1BAR), MESSAGE_SCREEN_BASSLINE_CHORD_1BAR);
                                                           put(makeKey(SCREEN_ID_BASSLINE_CHORD, ID_BASSLINE_CHORD_2BAR), MESSAGE_SCREEN_BASSLINE_CHORD_2BAR);
                                                           put(makeKey(SCREEN_ID_BASSLINE_CHORD, ID_BASSLINE_CHORD_4BAR), MESSAGE_SCREEN_BASSLINE_CHORD_4BAR);
                                                           put(makeKey(SCREEN_ID_BASSLINE_CHORD, ID_BASSLINE_CHORD_6BAR), MESSAGE_SCREEN_BASSLINE_CHORD_6BAR);
                                                           put(makeKey(SCREEN_ID_BASSLINE_CHORD, ID_BASSLINE_CHORD_8BAR), MESSAGE_SCREEN_BASSLINE_CHORD_8BAR);
                                                           put(makeKey(SCREEN_ID_BASSLINE_NOTE, ID_BASSLINE_NOTE_1BAR), MESSAGE_NOTE_DIALOG_1BAR);
                                                           put(makeKey(SCREEN_ID_BASSLINE_NOTE, ID_BASSLINE_NOTE_2BAR), MESSAGE_NOTE_DIALOG_2BAR);
                                                           put(makeKey(SCREEN_ID_BASSLINE_NOTE, ID_BASSLINE_NOTE_4BAR), MESSAGE_NOTE_DIALOG_4BAR);
                                                           put(makeKey(SCREEN_ID_BASSLINE_NOTE, ID_BASSLINE_NOTE_6BAR), MESSAGE_NOTE_DIALOG_6BAR);
                                                           put(makeKey(SCREEN_ID_BASSLINE_NOTE, ID_BASSLINE_NOTE_8BAR), MESSAGE_NOTE_DIALOG_8BAR);
                                                           put(makeKey(SCREEN_ID_BASSLINE_NOTE_EDIT, ID_BASSLINE_NOTE_EDIT_1BAR), MESSAGE_NOTE_DIALOG_EDIT_1BAR);
                                                           put(makeKey(SCREEN_ID_BASSLINE_NOTE_EDIT, ID_BASSLINE_NOTE_EDIT_2BAR), MESSAGE_NOTE_DIALOG_EDIT_2BAR);
                                                           put(makeKey(SCREEN_ID_BASSLINE_NOTE_EDIT, ID_BASSLINE_NOTE_EDIT_4BAR), MESSAGE_NOTE_DIALOG_EDIT_4BAR);
                                                           put(makeKey(SCREEN_ID_BASSLINE_NOTE_EDIT, ID_BASSLINE_NOTE_EDIT_6BAR), MESSAGE_NOTE_DIALOG_EDIT_6BAR);
                                                           put(makeKey(SCREEN_ID_BASSLINE_NOTE_EDIT, ID_BASSLINE_NOTE_EDIT_8BAR), MESSAGE_NOTE_DIALOG_EDIT_8BAR);
                                                           put(makeKey(SCREEN_ID_GUITAR_DIAGRAM, ID_GUITAR_DIAGRAM_SCALE), MESSAGE_SCREEN_GUITAR_DIAGRAM_SCALE);
                                                           put(makeKey(SCREEN_ID_EFFECT, ID_EFFECT_DELAY_SCREEN), MESSAGE_SCREEN_DELAY);
                                                           put(makeKey(SCREEN_ID_EFFECT, ID_EFFECT_DRIVE_SCREEN), MESSAGE_SCREEN_DRIVE);
                                                           put(makeKey(SCREEN_ID_EFFECT, ID_EFFECT_REVERB_SCREEN), MESSAGE_SCREEN_REVERB);}};

    /**
     * Accepts any string; it is only parsed when a lookup happens.
     */
    public static void setScreenId(final String screenId) {
        ScreenRegistry.screenId = screenId;
    }

    public static String getScreenId() {
        return ScreenRegistry.screenId;
    }

    /**
     * Resolves against the current screen. Before any screen is set, screenId is null and parseInt
     * throws NumberFormatException; a non-numeric screen id throws the same. Returns null when the
     * pair isn't registered.
     */
    public static String getPageName(final int eventId) {
        Long key = makeKey(screenId, eventId);
        return (String) pageNames.get(key);
    }

    /**
     * Cast binds before shift, and shift before OR. Example: screen "12", event 5 gives 12 << 32 |
     * 5 = 51539607557. "000" parses to 0, so it still builds keys in the screen-0 range.
     */
    static Long makeKey(String sId, int eId) {
        return (long) Integer.parseInt(sId) << 32 | (long) eId;
    }
}
