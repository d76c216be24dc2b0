/*
 * Enumerates the images the app loads from resource storage on disk, and pairs each constant with
 * the file name it is stored under. ResourceManager indexes the constants by fileName for reverse
 * lookup. It builds each on-disk path as imageDirectory plus fileName and takes the expected size
 * from the rif listings. If any fileName is missing from every rif listing, the resource check
 * fails and the process is ended. Callers pass a constant to ResourceManager.getDrawable or
 * getBitmap rather than building a path themselves.
 */
package com.sec.musicstudio.resource;

import com.sec.soloist.doc.Config;

/**
 * The constant name and the stored file can differ, because only the constructor argument reaches
 * fileName, and every lookup, cache key path and rif check goes through that string.
 */
public enum ImageResource {
    /**
     * Each constant's file name must appear in some rif listing. Otherwise
     * ResourceManager.reloadResources fails on it, shows its name in a toast and kills the
     * process.
     */
    sc_pedal("sc_pedal.png"),
    sc_l_tom("sc_l_tom.png"),
    sc_r_tom("sc_r_tom.png"),
    sc_snare_drum("sc_snare_drum.png"),
    sc_big_drum("sc_big_drum.png"),
    sc_hi_hat_1("sc_hi_hat_1.png"),
    sc_l_cymbal("sc_l_cymbal.png"),
    sc_r_cymbal("sc_r_cymbal.png"),
    /**
     * The pressed drum-pad icons follow one pattern: the constant and the file share a name, plus
     * the .png extension.
     */
    sc_ic_drum_pressed_clap("sc_ic_drum_pressed_clap.png"),
    sc_ic_drum_pressed_hit("sc_ic_drum_pressed_hit.png"),
    sc_ic_drum_pressed_horn("sc_ic_drum_pressed_horn.png"),
    sc_ic_drum_pressed_shaker("sc_ic_drum_pressed_shaker.png"),
    sc_ic_drum_pressed_kick_s("sc_ic_drum_pressed_kick_s.png"),
    sc_ic_drum_pressed_rim("sc_ic_drum_pressed_rim.png"),
    sc_ic_drum_pressed_crash("sc_ic_drum_pressed_crash.png"),
    sc_ic_drum_pressed_ride("sc_ic_drum_pressed_ride.png"),
    sc_ic_drum_pressed_kick("sc_ic_drum_pressed_kick.png"),
    sc_ic_drum_pressed_snare("sc_ic_drum_pressed_snare.png"),
    sc_ic_drum_pressed_closedhat("sc_ic_drum_pressed_closedhat.png"),
    sc_ic_drum_pressed_openhat("sc_ic_drum_pressed_openhat.png"),
    /**
     * The constant says pressed_glow but the file is sc_ic_drum_on_glow.png.
     * ResourceManager.getImageResource("sc_ic_drum_on_glow.png") therefore returns this constant,
     * and looking it up by the constant's name finds nothing.
     */
    sc_ic_drum_pressed_glow("sc_ic_drum_on_glow.png"),
    sc_sampler_bottom_bg("sc_sampler_bottom_bg.png"),
    sc_sampler_panel_bg("sc_sampler_panel_bg.png"),
    sc_recorder_img("sc_recorder_img.png"),
    sc_recorder_img_red("sc_recorder_img_red.png"),
    sc_bg_organ_action_bar_bg("sc_bg_organ_action_bar_bg.png"),
    sc_bg_elec_action_bar_bg("sc_bg_elec_action_bar_bg.png"),
    sc_bg_grand_action_bar_bg("sc_bg_grand_action_bar_bg.png"),

    /**
     * The mixer backgrounds follow the same naming rule: the file name is the constant name plus
     * .png.
     */
    sc_bg_mixer_right("sc_bg_mixer_right.png"),
    sc_bg_mixer_tape("sc_bg_mixer_tape.png"),
    sc_bg_mixer_tape_shadow("sc_bg_mixer_tape_shadow.png"),
    sc_bg_mixer_tape_center("sc_bg_mixer_tape_center.png"),

    // beats
    beat_1("beat_1.png"),
    /**
     * The beat constants are named by number. Each number maps to beat_<n>.png and nothing in this
     * enum computes them, so a new value needs its own constant.
     */
    beat_2("beat_2.png"),
    beat_4("beat_4.png"),
    beat_8("beat_8.png"),
    beat_16("beat_16.png"),
    beat_32("beat_32.png"),
    beat_64("beat_64.png"),

    // looper resources
    sc_looper_blur("sc_looper_blur.png"),
    sc_looper_drag("sc_looper_drag.png"),
    sc_looper_glow_1("sc_looper_glow_1.png"),
    sc_looper_glow_2("sc_looper_glow_2.png"),
    sc_looper_pattern_inline("sc_looper_pattern_inline.png"),
    sc_looper_pattern_outline("sc_looper_pattern_outline.png"),
    sc_looper_ruler_bg("sc_looper_ruler_bg.png"),

    /**
     * JPEG entries go through the same BitmapFactory decoding as PNG ones. The extension is part
     * of the stored name and must match the rif listing exactly.
     */
    sc_bg_view("sc_bg_view.jpg"),
    sc_bg_acoustic_fret_bar("sc_bg_acoustic_fret_bar.png"),
    sc_bg_acoustic_neck("sc_bg_acoustic_neck.jpg"),
    sc_navigator_acoustic_12strings_scroll("sc_navigator_acoustic_12strings_scroll.png"),
    sc_navigator_acoustic_12strings("sc_navigator_acoustic_12strings.png"),
    sc_bg_acoustic("sc_bg_acoustic.jpg"),
    /**
     * There is one image per string and per dot index. Adding a string or dot means adding a
     * constant here and a listed file in a rif pack.
     */
    sc_bg_acoustic_string_1("sc_bg_acoustic_string_1.png"),
    sc_bg_acoustic_string_2("sc_bg_acoustic_string_2.png"),
    sc_bg_acoustic_string_3("sc_bg_acoustic_string_3.png"),
    sc_bg_acoustic_string_4("sc_bg_acoustic_string_4.png"),
    sc_bg_acoustic_string_5("sc_bg_acoustic_string_5.png"),
    sc_bg_acoustic_string_6("sc_bg_acoustic_string_6.png"),
    sc_bg_acoustic_dot_1("sc_bg_acoustic_dot_1.png"),
    sc_bg_acoustic_dot_2("sc_bg_acoustic_dot_2.png"),
    sc_bg_acoustic_dot_3("sc_bg_acoustic_dot_3.png"),
    sc_bg_acoustic_dot_4("sc_bg_acoustic_dot_4.png"),
    sc_bg_acoustic_dot_5("sc_bg_acoustic_dot_5.png"),
    sc_bg_acoustic_dot_6("sc_bg_acoustic_dot_6.png"),
    sc_bg_acoustic_dot_7("sc_bg_acoustic_dot_7.png"),

    /**
     * The electric guitar set has its own neck, fret bar, strings and frets. It shares no files
     * with the acoustic set above.
     */
    sc_bg_electric_fret_bar("sc_bg_electric_fret_bar.png"),
    sc_bg_electric_neck("sc_bg_electric_neck.jpg"),
    sc_bg_electric("sc_bg_electric.jpg"),
    sc_bg_electric_string_1("sc_bg_electric_string_1.png"),
    sc_bg_electric_string_2("sc_bg_electric_string_2.png"),
    sc_bg_electric_string_3("sc_bg_electric_string_3.png"),
    sc_bg_electric_string_4("sc_bg_electric_string_4.png"),
    sc_bg_electric_string_5("sc_bg_electric_string_5.png"),
    sc_bg_electric_string_6("sc_bg_electric_string_6.png"),
    sc_bg_electric_fret_1("sc_bg_electric_fret_1.png"),
    sc_bg_electric_fret_2("sc_bg_electric_fret_2.png"),

    /**
     * The bass fret bar carries a _3 suffix in both the constant and the file name, and is kept as
     * it stands.
     */
    sc_bg_picked_bass_fret_bar_3("sc_bg_picked_bass_fret_bar_3.png"),
    sc_bg_picked_bass_neck("sc_bg_picked_bass_neck.jpg"),
    sc_bg_picked_bass("sc_bg_picked_bass.jpg"),
    sc_bg_picked_bass_string_1("sc_bg_picked_bass_string_1.png"),
    sc_bg_picked_bass_string_2("sc_bg_picked_bass_string_2.png"),
    sc_bg_picked_bass_string_3("sc_bg_picked_bass_string_3.png"),
    sc_bg_picked_bass_string_4("sc_bg_picked_bass_string_4.png"),
    sc_bg_picked_bass_dot_1("sc_bg_picked_bass_dot_1.png"),
    sc_bg_picked_bass_dot_2("sc_bg_picked_bass_dot_2.png"),

    /**
     * The finger bass set lists five strings and ten dots. Each is a separate file that must be
     * present on disk for the resource check to pass.
     */
    sc_bg_finger_bass_fret_bar_3("sc_bg_finger_bass_fret_bar_3.png"),
    sc_bg_finger_bass_neck("sc_bg_finger_bass_neck.jpg"),
    sc_bg_finger_bass("sc_bg_finger_bass.jpg"),
    sc_bg_finger_bass_string_1("sc_bg_finger_bass_string_1.png"),
    sc_bg_finger_bass_string_2("sc_bg_finger_bass_string_2.png"),
    sc_bg_finger_bass_string_3("sc_bg_finger_bass_string_3.png"),
    sc_bg_finger_bass_string_4("sc_bg_finger_bass_string_4.png"),
    sc_bg_finger_bass_string_5("sc_bg_finger_bass_string_5.png"),
    sc_bg_finger_bass_dot_1("sc_bg_finger_bass_dot_1.png"),
    sc_bg_finger_bass_dot_2("sc_bg_finger_bass_dot_2.png"),
    sc_bg_finger_bass_dot_3("sc_bg_finger_bass_dot_3.png"),
    sc_bg_finger_bass_dot_4("sc_bg_finger_bass_dot_4.png"),
    sc_bg_finger_bass_dot_5("sc_bg_finger_bass_dot_5.png"),
    sc_bg_finger_bass_dot_6("sc_bg_finger_bass_dot_6.png"),
    sc_bg_finger_bass_dot_7("sc_bg_finger_bass_dot_7.png"),
    sc_bg_finger_bass_dot_8("sc_bg_finger_bass_dot_8.png"),
    sc_bg_finger_bass_dot_9("sc_bg_finger_bass_dot_9.png"),
    sc_bg_finger_bass_dot_10("sc_bg_finger_bass_dot_10.png"),

    //Composer resources
    composer_download("composer_download.png"),
    /**
     * The composer icons keep their constant name as their file name, so getImageResource works
     * with either form here.
     */
    composer_ic_35_check("composer_ic_35_check.png"),
    composer_ic_35_delete("composer_ic_35_delete.png"),
    composer_ic_35_download("composer_ic_35_download.png"),
    composer_ic_x28_edm("composer_ic_x28_edm.png"),
    composer_ic_x28_etc("composer_ic_x28_etc.png"),
    composer_ic_x28_hiphop("composer_ic_x28_hiphop.png"),
    composer_ic_x28_house("composer_ic_x28_house.png"),
    composer_ic_x28_kpop("composer_ic_x28_kpop.png"),
    composer_ic_x28_pop("composer_ic_x28_pop.png"),
    composer_ic_x28_random("composer_ic_x28_random.png"),
    composer_ic_x28_rnb("composer_ic_x28_rnb.png"),
    composer_ic_x28_rock("composer_ic_x28_rock.png"),
    composer_ic_x28_trap("composer_ic_x28_trap.png"),
    composer_play("composer_play.png"),

    //Composer drawing resources
    composer_drawing_reset("sc_dw_bt_reset.png"),
    /**
     * From here on the constant names differ from the stored sc_dw_ file names. Code that has only
     * a file name must use getImageResource to get the constant.
     */
    composer_drawing_add("sc_dw_ic_add.png"),
    composer_drawing_all("sc_dw_ic_repeat_all.png"),
    composer_drawing_bgm("sc_dw_ic_bgm.png"),
    composer_drawing_draw("sc_dw_ic_drawing.png"),
    composer_drawing_mute("sc_dw_ic_mute.png"),
    composer_drawing_one("sc_dw_ic_repeat_one.png"),
    composer_drawing_pause("sc_dw_ic_pause.png"),
    composer_drawing_play("sc_dw_ic_play.png"),
    composer_drawing_norepeat("sc_dw_ic_norepeat.png"),
    composer_drawing_song("sc_dw_ic_song.png"),
    composer_drawing_setting("sc_dw_ic_setting.png"),
    composer_drawing_copy("sc_dw_ic_copy.png"),
    composer_drawing_delete("sc_dw_ic_delete.png"),
    /**
     * Stored as composer_crawing_select.png, unlike its sc_dw_ neighbours. The rif listing must
     * carry exactly this string.
     */
    composer_drawing_pin("composer_crawing_select.png"),
    composer_drawing_eraser("sc_dw_bt_eraser.png"),
    composer_pause("composer_pause.png"),

    //Composer non drawing resources
    composer_nomelody("sc_dw_nomelody.png"),
    composer_more("sc_dw_ic_more.png"),
    composer_share("sc_dw_ic_share.png"),
    composer_next("composer_next.png"),


    //resources for composer draw game
    composer_draw_1_note("composer_draw_01.png"),
    /**
     * File numbers follow declaration order, not note value: 1_note is _01, 16_note is _02, 8_note
     * is _03. A note value therefore can't be turned into a file name by arithmetic.
     */
    composer_draw_16_note("composer_draw_02.png"),
    composer_draw_8_note("composer_draw_03.png"),
    composer_draw_4_note("composer_draw_04.png"),
    composer_draw_2_note("composer_draw_05.png"),
    composer_draw_3_note("composer_draw_06.png"),
    composer_draw_32_note("composer_draw_07.png"),
    composer_draw_12_note("composer_draw_08.png"),


    //image resource for looper game

    looper_countdown_3("sc_looper_ic_countdown_00.png"),
    looper_countdown_2("sc_looper_ic_countdown_01.png"),
    looper_countdown_1("sc_looper_ic_countdown_02.png"),
    looper_countdown_0("sc_looper_ic_countdown_03.png"),
    /**
     * Each badge has a normal image and a _finish image, declared as separate constants with
     * matching file names.
     */
    sc_looper_ic_s_badge("sc_looper_ic_s_badge.png"),
    sc_looper_ic_a_badge("sc_looper_ic_a_badge.png"),
    sc_looper_ic_b_badge("sc_looper_ic_b_badge.png"),
    sc_looper_ic_c_badge("sc_looper_ic_c_badge.png"),
    sc_looper_ic_s_badge_finish("sc_looper_ic_s_badge_finish.png"),
    sc_looper_ic_a_badge_finish("sc_looper_ic_a_badge_finish.png"),
    sc_looper_ic_b_badge_finish("sc_looper_ic_b_badge_finish.png"),
    sc_looper_ic_c_badge_finish("sc_looper_ic_c_badge_finish.png"),
    /**
     * The last constant ends with a semicolon, so new constants go above this line or the
     * terminator must move.
     */
    looper_game_tutorial_01("looper_game_tutorial_01.png");

    /**
     * Read once, when the enum class is initialised. ResourceManager prefixes it to fileName to
     * build every image path, e.g. imageDirectory + "beat_4.png".
     */
    public static String imageDirectory = Config.getImageDirectory();
    /**
     * This is the key for ResourceManager's name map and entry map and the name looked up in rif
     * listings. The field is public and not final, so reassigning it after ResourceManager is
     * built leaves those maps keyed by the old name.
     */
    public String fileName;

    ImageResource(String fileName) {
        this.fileName = fileName;
    }
}
