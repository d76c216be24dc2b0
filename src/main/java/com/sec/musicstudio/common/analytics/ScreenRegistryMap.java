/*
 * Fills a hash map, once, from a screen id and a view id to a four-digit event code string, and
 * has no behaviour beyond the map it inherits. Each key comes from ScreenRegistry.makeKey, called
 * with a three-digit screen id string and an int resource id. The value is always a literal
 * four-character digit string. Every entry is written in the constructor, so a caller constructs
 * the map and then reads it with get; no other method is declared. The class extends the raw
 * HashMap type, so get returns Object and callers must cast the result to String.
 */
package com.sec.musicstudio.common.analytics;

import com.sec.musicstudio.R;

import java.util.HashMap;

/**
 * Lookup table from a (screen id, view id) key to its event code.
 */
final class ScreenRegistryMap extends HashMap {
    /**
     * Loads every entry eagerly with 1727 put calls in one pass, so the map is complete when the
     * constructor returns and no lookup can see a half-filled table. Each new instance repeats all
     * the puts. The constructor is package-private, so only code in this package can build one.
     * The inherited HashMap is unsynchronized, so code that writes to the map after construction
     * while other threads read it must synchronize itself. With the default load factor of 0.75,
     * holding 1727 distinct keys needs at least 2303 slots, so the table grows to 4096 as the puts
     * run.
     */
    ScreenRegistryMap() {
        // Each entry pairs a key from ScreenRegistry.makeKey with a code kept as a String. A
        // String keeps the leading zeros, so "0001" stays four characters. As a Java int literal,
        // 0001 would parse as octal and print as 1. A later put with a key equal to an earlier one
        // replaces the earlier value, so the last put for a key wins.
        put(ScreenRegistry.makeKey("019", R.id.menu_utility), "0001");
        put(ScreenRegistry.makeKey("019", R.id.menu_projects), "0002");
        // Values are literal strings and are not computed from where an entry sits. On screen
        // "019" the codes jump from "0002" to "0015" with nothing in between, so a maintainer
        // adding a view must write its code out explicitly.
        put(ScreenRegistry.makeKey("019", R.id.menu_metronome), "0015");
        put(ScreenRegistry.makeKey("019", R.id.menu_tuner), "0016");
        put(ScreenRegistry.makeKey("019", R.id.menu_edit), "0017");
        put(ScreenRegistry.makeKey("019", R.id.menu_about), "0018");
        put(ScreenRegistry.makeKey("019", R.id.menu_contactus), "0019");
        // menu_sr_mode_enable maps to "0023" on almost every screen in the table, from "019" up to
        // "195". For example, get(makeKey("040", R.id.menu_sr_mode_enable)) and get(makeKey("170",
        // R.id.menu_sr_mode_enable)) both return "0023". Changing the code for this view means
        // editing every one of those puts.
        put(ScreenRegistry.makeKey("019", R.id.menu_sr_mode_enable), "0023");
        // page_next has an entry only under screen "019", and page_previous only under "001". A
        // lookup of makeKey("001", R.id.page_next) finds no entry, and HashMap.get returns null
        // for it.
        put(ScreenRegistry.makeKey("019", R.id.page_next), "0025");
        // menu_recorded_screen_video is "0039" on every screen that lists it, the same way
        // menu_sr_mode_enable shares "0023". Because the key always includes the screen id, each
        // screen still needs its own put for the shared code.
        put(ScreenRegistry.makeKey("019", R.id.menu_recorded_screen_video), "0039");
        // The same view can map to a different code on each screen, so a lookup must always give
        // the screen id. menu_setting gives "0065" here, "0247" under "040", "1126" under "110" to
        // "113", and "1916" under "169" and "178".
        put(ScreenRegistry.makeKey("019", R.id.menu_setting), "0065");
        // Screen "001" repeats the "019" menu codes: menu_about is "0018" under both. It also adds
        // launcherapp_tray, more_apps_icon and page_previous. Since the screen id is part of the
        // key, the two screens never collide even though their values match.
        put(ScreenRegistry.makeKey("001", R.id.menu_utility), "0001");
        put(ScreenRegistry.makeKey("001", R.id.menu_projects), "0002");
        // launcherapp_tray "0003" and more_apps_icon "0004" are listed under "001" and "002" only.
        // The same view id queried with screen "019" has no entry and yields null.
        put(ScreenRegistry.makeKey("001", R.id.launcherapp_tray), "0003");
        put(ScreenRegistry.makeKey("001", R.id.more_apps_icon), "0004");
        put(ScreenRegistry.makeKey("001", R.id.menu_metronome), "0015");
        put(ScreenRegistry.makeKey("001", R.id.menu_tuner), "0016");
        put(ScreenRegistry.makeKey("001", R.id.menu_edit), "0017");
        put(ScreenRegistry.makeKey("001", R.id.menu_about), "0018");
        put(ScreenRegistry.makeKey("001", R.id.menu_contactus), "0019");
        put(ScreenRegistry.makeKey("001", R.id.menu_sr_mode_enable), "0023");
        // page_previous "0024" is the counterpart of page_next "0025", which is listed under
        // "019". Each of the two is keyed to one screen only.
        put(ScreenRegistry.makeKey("001", R.id.page_previous), "0024");
        put(ScreenRegistry.makeKey("001", R.id.menu_recorded_screen_video), "0039");
        put(ScreenRegistry.makeKey("001", R.id.menu_setting), "0065");
        // Screen "002" shares the menu codes of "001" and "019" and adds the detail download and
        // cancel buttons. It lists neither page_next nor page_previous.
        put(ScreenRegistry.makeKey("002", R.id.menu_utility), "0001");
        put(ScreenRegistry.makeKey("002", R.id.menu_projects), "0002");
        put(ScreenRegistry.makeKey("002", R.id.launcherapp_tray), "0003");
        put(ScreenRegistry.makeKey("002", R.id.more_apps_icon), "0004");
        put(ScreenRegistry.makeKey("002", R.id.menu_metronome), "0015");
        put(ScreenRegistry.makeKey("002", R.id.menu_tuner), "0016");
        put(ScreenRegistry.makeKey("002", R.id.menu_edit), "0017");
        put(ScreenRegistry.makeKey("002", R.id.menu_about), "0018");
        put(ScreenRegistry.makeKey("002", R.id.menu_contactus), "0019");
        // detail_download_btn "0022" is put before detail_cancel_btn "0021". Put order has no
        // effect on lookups. HashMap iteration order follows hashing, not insertion, so code that
        // iterates this map cannot rely on the written order.
        put(ScreenRegistry.makeKey("002", R.id.detail_download_btn), "0022");
        put(ScreenRegistry.makeKey("002", R.id.detail_cancel_btn), "0021");
        put(ScreenRegistry.makeKey("002", R.id.menu_sr_mode_enable), "0023");
        put(ScreenRegistry.makeKey("002", R.id.menu_recorded_screen_video), "0039");
        put(ScreenRegistry.makeKey("002", R.id.menu_setting), "0065");
        // Screen "003" has only three entries, "0031", "0034" and "0035". Any other view id asked
        // for with "003" returns null.
        put(ScreenRegistry.makeKey("003", R.id.hashtag_item), "0031");
        put(ScreenRegistry.makeKey("003", R.id.pack_play_btn), "0034");
        put(ScreenRegistry.makeKey("003", R.id.pack_detail_select), "0035");
        // dialog_negative_btn and dialog_positive_btn give "0037" and "0038" under both "005" and
        // "006". The same two ids give "0153"/"0154" under "030" and "1044"/"1045" under "101", so
        // the dialog code depends on the screen that hosts the dialog.
        put(ScreenRegistry.makeKey("005", R.id.dialog_negative_btn), "0037");
        put(ScreenRegistry.makeKey("005", R.id.dialog_positive_btn), "0038");
        // sectioninfo_view is "0040" under "005", "0050" under "006" and "0057" under "008". A
        // call that passes the wrong screen id gets a different code back without any error.
        put(ScreenRegistry.makeKey("005", R.id.sectioninfo_view), "0040");
        put(ScreenRegistry.makeKey("005", R.id.smart_composer_reset), "0041");
        // btn_songform is "0042" under both "005" and "006". Most of the other shared views on
        // these two screens differ: btn_play is "0043" here and "0052" under "006".
        put(ScreenRegistry.makeKey("005", R.id.btn_songform), "0042");
        put(ScreenRegistry.makeKey("005", R.id.btn_play), "0043");
        put(ScreenRegistry.makeKey("005", R.id.btn_repeat_container), "0044");
        put(ScreenRegistry.makeKey("005", R.id.btn_solo), "0045");
        // smart_composer_done has a separate code on each screen that lists it: "0046" under
        // "005", "0056" under "006", "0064" under "007" and "0069" under "008".
        put(ScreenRegistry.makeKey("005", R.id.smart_composer_done), "0046");
        // btn_share "0421" and menu_goto_mtr "0422" sit in a higher range than the surrounding
        // "004x" codes and are the same under "005" and "006". The values carry no ordering that
        // code could rely on.
        put(ScreenRegistry.makeKey("005", R.id.btn_share), "0421");
        put(ScreenRegistry.makeKey("005", R.id.menu_goto_mtr), "0422");
        put(ScreenRegistry.makeKey("005", R.id.menu_sr_mode_enable), "0023");
        // smart_composer_erase is "0428" under both "005" and "008". "006" has no entry for it.
        put(ScreenRegistry.makeKey("005", R.id.smart_composer_erase), "0428");
        // export_cancel gives "0425" under "005" and "006", "0194" under "032", "0296" under "040"
        // and "0353" under "052". It is another id whose code is chosen per screen.
        put(ScreenRegistry.makeKey("005", R.id.export_cancel), "0425");
        put(ScreenRegistry.makeKey("005", R.id.menu_change_tempo), "0430");
        put(ScreenRegistry.makeKey("005", R.id.menu_recorded_screen_video), "0039");
        // Screen "006" shares the dialog, songform, share, goto_mtr, tempo and export codes with
        // "005". It has its own play, repeat and done codes. It adds btn_setting "0054" and
        // btn_drawing "0055" and lists neither btn_solo nor smart_composer_reset.
        put(ScreenRegistry.makeKey("006", R.id.dialog_negative_btn), "0037");
        put(ScreenRegistry.makeKey("006", R.id.dialog_positive_btn), "0038");
        put(ScreenRegistry.makeKey("006", R.id.sectioninfo_view), "0050");
        put(ScreenRegistry.makeKey("006", R.id.btn_songform), "0042");
        put(ScreenRegistry.makeKey("006", R.id.btn_play), "0052");
        put(ScreenRegistry.makeKey("006", R.id.btn_repeat_container), "0053");
        put(ScreenRegistry.makeKey("006", R.id.btn_setting), "0054");
        put(ScreenRegistry.makeKey("006", R.id.btn_drawing), "0055");
        put(ScreenRegistry.makeKey("006", R.id.smart_composer_done), "0056");
        put(ScreenRegistry.makeKey("006", R.id.btn_share), "0421");
        put(ScreenRegistry.makeKey("006", R.id.menu_goto_mtr), "0422");
        put(ScreenRegistry.makeKey("006", R.id.menu_sr_mode_enable), "0023");
        put(ScreenRegistry.makeKey("006", R.id.export_cancel), "0425");
        put(ScreenRegistry.makeKey("006", R.id.menu_change_tempo), "0430");
        put(ScreenRegistry.makeKey("006", R.id.menu_recorded_screen_video), "0039");
        // dnd_handle_id gives "0060" under "007", "0304" under "045" and "1327" under "132". The
        // same drag-handle id is therefore told apart only by the screen id in its key.
        put(ScreenRegistry.makeKey("007", R.id.dnd_handle_id), "0060");
        put(ScreenRegistry.makeKey("007", R.id.btn_remove), "0061");
        put(ScreenRegistry.makeKey("007", R.id.btn_copy), "0062");
        put(ScreenRegistry.makeKey("007", R.id.btn_add), "0063");
        put(ScreenRegistry.makeKey("007", R.id.smart_composer_done), "0064");
        // Screen "008" has its own play, repeat and solo codes ("0066" to "0068").
        // smart_composer_reset is "0058" here and "0041" under "005".
        put(ScreenRegistry.makeKey("008", R.id.sectioninfo_view), "0057");
        put(ScreenRegistry.makeKey("008", R.id.btn_play), "0066");
        put(ScreenRegistry.makeKey("008", R.id.btn_repeat_container), "0067");
        put(ScreenRegistry.makeKey("008", R.id.btn_solo), "0068");
        put(ScreenRegistry.makeKey("008", R.id.smart_composer_reset), "0058");
        put(ScreenRegistry.makeKey("008", R.id.smart_composer_done), "0069");
        put(ScreenRegistry.makeKey("008", R.id.smart_composer_erase), "0428");
        // android.R.id.home comes from the platform's R class. The other ids come from
        // com.sec.musicstudio.R, imported at the top, which an unqualified R resolves to. Both are
        // int constants, so the two id spaces mix freely in keys. The platform id must stay fully
        // qualified, or it would resolve to the app's R.
        put(ScreenRegistry.makeKey("010", android.R.id.home), "0070");
        put(ScreenRegistry.makeKey("010", R.id.download_more), "0071");
        put(ScreenRegistry.makeKey("010", R.id.moreapps_installed_app), "0072");
        put(ScreenRegistry.makeKey("010", R.id.app_launch), "0077");
        put(ScreenRegistry.makeKey("010", R.id.app_download), "0078");
        // Screen "011" repeats the home, download_more and moreapps_installed_app codes of "010".
        // app_launch and app_download give "0081"/"0082" here instead of "0077"/"0078".
        put(ScreenRegistry.makeKey("011", android.R.id.home), "0070");
        put(ScreenRegistry.makeKey("011", R.id.download_more), "0071");
        put(ScreenRegistry.makeKey("011", R.id.moreapps_installed_app), "0072");
        put(ScreenRegistry.makeKey("011", R.id.app_launch), "0081");
        put(ScreenRegistry.makeKey("011", R.id.app_download), "0082");
        // Screen "012" follows the same pattern with app_launch "0084" and app_download "0085".
        // The first three keys of "010", "011" and "012" return identical values.
        put(ScreenRegistry.makeKey("012", android.R.id.home), "0070");
        put(ScreenRegistry.makeKey("012", R.id.download_more), "0071");
        put(ScreenRegistry.makeKey("012", R.id.moreapps_installed_app), "0072");
        put(ScreenRegistry.makeKey("012", R.id.app_launch), "0084");
        put(ScreenRegistry.makeKey("012", R.id.app_download), "0085");
        // Screen "013" maps the home id to "0090", not "0070". It uses moreapps_installed_item
        // rather than moreapps_installed_app, so a lookup with the "_app" id on this screen
        // returns null.
        put(ScreenRegistry.makeKey("013", android.R.id.home), "0090");
        put(ScreenRegistry.makeKey("013", R.id.download_more), "0091");
        put(ScreenRegistry.makeKey("013", R.id.moreapps_installed_item), "0092");
        // Screen "014" has two entries. The home id gives "0095" here, another screen-specific
        // value for the same platform id.
        put(ScreenRegistry.makeKey("014", android.R.id.home), "0095");
        put(ScreenRegistry.makeKey("014", R.id.menu_reset), "0096");
        // Screen "015" lists seven views with consecutive codes "0100" to "0106", home first and
        // about_ok_btn last.
        put(ScreenRegistry.makeKey("015", android.R.id.home), "0100");
        put(ScreenRegistry.makeKey("015", R.id.btn_check_for_updates), "0101");
        put(ScreenRegistry.makeKey("015", R.id.btn_soundcamp_help), "0102");
        put(ScreenRegistry.makeKey("015", R.id.btn_open_source_license), "0103");
        put(ScreenRegistry.makeKey("015", R.id.btn_terms_of_conditions), "0104");
        put(ScreenRegistry.makeKey("015", R.id.btn_support), "0105");
        put(ScreenRegistry.makeKey("015", R.id.about_ok_btn), "0106");
        // Screens "016" and "017" each list only the platform home id, giving "0110" and "0112".
        // Any other view id asked for with these screens returns null.
        put(ScreenRegistry.makeKey("016", android.R.id.home), "0110");
        put(ScreenRegistry.makeKey("017", android.R.id.home), "0112");
        put(ScreenRegistry.makeKey("018", android.R.id.home), "0113");
        // Screen "018" has home "0113" and two buttons, mail_btn "0114" and youtube_btn "0115".
        put(ScreenRegistry.makeKey("018", R.id.mail_btn), "0114");
        put(ScreenRegistry.makeKey("018", R.id.youtube_btn), "0115");
        // Screen "030" uses codes "0140" to "0156". Its dialog_negative_btn and
        // dialog_positive_btn give "0153"/"0154", which differ from the "0037"/"0038" these ids
        // give under "005" and "006".
        put(ScreenRegistry.makeKey("030", android.R.id.home), "0140");
        put(ScreenRegistry.makeKey("030", R.id.menu_select_search), "0141");
        put(ScreenRegistry.makeKey("030", R.id.projects_grid_item_view), "0142");
        // A long click has its own id, projects_grid_item_view_long_click, giving "0148", while a
        // plain click on projects_grid_item_view gives "0142". The key only needs the int passed
        // at lookup to match the one used here, so the caller must pass the long-click id to get
        // "0148".
        put(ScreenRegistry.makeKey("030", R.id.projects_grid_item_view_long_click), "0148");
        put(ScreenRegistry.makeKey("030", R.id.menu_edit), "0150");
        put(ScreenRegistry.makeKey("030", R.id.menu_share), "0151");
        put(ScreenRegistry.makeKey("030", R.id.menu_sortby), "0152");
        put(ScreenRegistry.makeKey("030", R.id.dialog_negative_btn), "0153");
        put(ScreenRegistry.makeKey("030", R.id.dialog_positive_btn), "0154");
        put(ScreenRegistry.makeKey("030", R.id.project_sortby_btn), "0155");
        put(ScreenRegistry.makeKey("030", R.id.project_cancel_btn), "0156");
        // Screen "031" covers selection actions: delete, rename and copy, each with cancel and
        // confirm ids, coded "0160" to "0171".
        put(ScreenRegistry.makeKey("031", R.id.actionbar_select_checkbox), "0160");
        put(ScreenRegistry.makeKey("031", R.id.menu_soundcloud), "0161");
        put(ScreenRegistry.makeKey("031", R.id.menu_share_via), "0162");
        put(ScreenRegistry.makeKey("031", R.id.menu_delete), "0163");
        // menu_delete and menu_delete2 are two separate keys with the same value, "0163". Either
        // id yields the same code, so the code alone cannot tell which one was used.
        put(ScreenRegistry.makeKey("031", R.id.menu_delete2), "0163");
        put(ScreenRegistry.makeKey("031", R.id.menu_rename), "0164");
        put(ScreenRegistry.makeKey("031", R.id.menu_copy), "0165");
        put(ScreenRegistry.makeKey("031", R.id.project_rename_cancel_btn), "0166");
        put(ScreenRegistry.makeKey("031", R.id.project_rename_btn), "0167");
        put(ScreenRegistry.makeKey("031", R.id.project_copy_cancel_btn), "0168");
        put(ScreenRegistry.makeKey("031", R.id.project_copy_btn), "0169");
        put(ScreenRegistry.makeKey("031", R.id.project_delete_cancel_btn), "0170");
        put(ScreenRegistry.makeKey("031", R.id.project_delete_btn), "0171");
        // Screen "032" uses codes from "0180" up. Its dialog_neutral_btn, dialog_negative_btn and
        // dialog_positive_btn give "0188", "0189" and "0190".
        put(ScreenRegistry.makeKey("032", R.id.button_cancel), "0180");
        put(ScreenRegistry.makeKey("032", R.id.button_upload), "0181");
        put(ScreenRegistry.makeKey("032", R.id.button_signout), "0182");
        put(ScreenRegistry.makeKey("032", R.id.check_down), "0185");
        // export_cancel gives "0194" under this screen and is put among lower codes. Like every
        // value here it is a literal, so its place in the list says nothing about its number.
        put(ScreenRegistry.makeKey("032", R.id.export_cancel), "0194");
        put(ScreenRegistry.makeKey("032", R.id.forget_password), "0187");
        put(ScreenRegistry.makeKey("032", R.id.dialog_neutral_btn), "0188");
        put(ScreenRegistry.makeKey("032", R.id.dialog_negative_btn), "0189");
        put(ScreenRegistry.makeKey("032", R.id.dialog_positive_btn), "0190");
        put(ScreenRegistry.makeKey("032", R.id.upload_popup_cancel), "0191");
        put(ScreenRegistry.makeKey("032", R.id.upload_popup_open_soundcloud), "0192");
        // Screens "033" and "034" share home "0200", sidebar_device_storage "0201", sidebar_daw
        // "0202" and import_midi_audio "0205".
        put(ScreenRegistry.makeKey("033", android.R.id.home), "0200");
        put(ScreenRegistry.makeKey("033", R.id.sidebar_device_storage), "0201");
        put(ScreenRegistry.makeKey("033", R.id.sidebar_daw), "0202");
        put(ScreenRegistry.makeKey("033", R.id.import_file_list_dir_item_view), "0203");
        put(ScreenRegistry.makeKey("033", R.id.import_file_list_item_view), "0204");
        put(ScreenRegistry.makeKey("033", R.id.import_midi_audio), "0205");
        // Screen "034" maps import_file_list_item_view to "0206", while "033" maps it to "0204".
        // "034" has no entry for import_file_list_dir_item_view, so that lookup returns null here.
        put(ScreenRegistry.makeKey("034", android.R.id.home), "0200");
        put(ScreenRegistry.makeKey("034", R.id.sidebar_device_storage), "0201");
        put(ScreenRegistry.makeKey("034", R.id.sidebar_daw), "0202");
        put(ScreenRegistry.makeKey("034", R.id.import_midi_audio), "0205");
        put(ScreenRegistry.makeKey("034", R.id.import_file_list_item_view), "0206");
        // Screen "035" lists daw_check_all as "0207". The same id under "050" gives "0325".
        put(ScreenRegistry.makeKey("035", R.id.daw_check_all), "0207");
        // Screen "040" holds the largest single block, codes "0210" to "0296" plus the shared
        // "0023" and "0039". Its transport views (loop, return, stop, play, pause, record) use
        // "0210" to "0213" here. The same ids use different codes under the other transport
        // screens.
        put(ScreenRegistry.makeKey("040", R.id.menu_loop), "0210");
        // menu_return and menu_stop are separate keys that both map to "0211". Every transport
        // screen that lists the two gives them one code, so the code alone cannot tell them apart.
        put(ScreenRegistry.makeKey("040", R.id.menu_return), "0211");
        put(ScreenRegistry.makeKey("040", R.id.menu_stop), "0211");
        // menu_play and menu_pause share "0212" in the same way. For example, get(makeKey("040",
        // R.id.menu_pause)) returns "0212", exactly as menu_play does.
        put(ScreenRegistry.makeKey("040", R.id.menu_play), "0212");
        put(ScreenRegistry.makeKey("040", R.id.menu_pause), "0212");
        put(ScreenRegistry.makeKey("040", R.id.menu_record), "0213");
        put(ScreenRegistry.makeKey("040", R.id.menu_goto), "0214");
        put(ScreenRegistry.makeKey("040", R.id.menu_multitrack), "0215");
        put(ScreenRegistry.makeKey("040", R.id.menu_mixer), "0216");
        // menu_metronome is "0217" here, "0015" under "019", "1008" under "101", "1209" under
        // "120" and "2002"-range ids are separate metronome views. It shows again that a view id
        // alone does not fix the code.
        put(ScreenRegistry.makeKey("040", R.id.menu_metronome), "0217");
        put(ScreenRegistry.makeKey("040", R.id.menu_undo), "0218");
        put(ScreenRegistry.makeKey("040", R.id.menu_redo), "0219");
        put(ScreenRegistry.makeKey("040", R.id.snap_button), "0221");
        // Gesture ids such as track_single_tap "0222", track_long_press "0224" and
        // track_double_tap "0225" are keys just like button ids. Any int works as long as the
        // caller passes the same one at lookup. track_long_press gives "1027" under "101".
        put(ScreenRegistry.makeKey("040", R.id.track_single_tap), "0222");
        put(ScreenRegistry.makeKey("040", R.id.instrument_add_layout_view), "0223");
        put(ScreenRegistry.makeKey("040", R.id.track_long_press), "0224");
        put(ScreenRegistry.makeKey("040", R.id.track_double_tap), "0225");
        put(ScreenRegistry.makeKey("040", R.id.region_midi_single_tap), "0226");
        put(ScreenRegistry.makeKey("040", R.id.region_midi_double_tap), "0227");
        put(ScreenRegistry.makeKey("040", R.id.region_audio_single_tap), "0228");
        // freeze_button "0231", mute_button "0232" and solo_button "0233" appear only under "040".
        // The mixer screens use track_mix_mute_button and track_mix_solo_button instead, with
        // their own "11xx" codes.
        put(ScreenRegistry.makeKey("040", R.id.freeze_button), "0231");
        put(ScreenRegistry.makeKey("040", R.id.mute_button), "0232");
        put(ScreenRegistry.makeKey("040", R.id.solo_button), "0233");
        put(ScreenRegistry.makeKey("040", R.id.display_window_value_layout), "0234");
        put(ScreenRegistry.makeKey("040", R.id.volume_seek_bar), "0235");
        put(ScreenRegistry.makeKey("040", R.id.region_long_press), "0236");
        // The menu entries menu_edit_track to menu_export_midi take "0240" to "0245". They appear
        // in this order, but the map keeps no order.
        put(ScreenRegistry.makeKey("040", R.id.menu_edit_track), "0240");
        put(ScreenRegistry.makeKey("040", R.id.menu_save), "0241");
        put(ScreenRegistry.makeKey("040", R.id.menu_save_as), "0242");
        put(ScreenRegistry.makeKey("040", R.id.menu_share_in_mtr), "0243");
        put(ScreenRegistry.makeKey("040", R.id.menu_import_midi_audio), "0244");
        put(ScreenRegistry.makeKey("040", R.id.menu_export_midi), "0245");
        put(ScreenRegistry.makeKey("040", R.id.menu_sr_mode_enable), "0023");
        put(ScreenRegistry.makeKey("040", R.id.menu_recorded_screen_video), "0039");
        // menu_setting is "0247" and menu_help is "0248" on this screen. menu_help alone takes
        // several other values elsewhere, such as "1020", "1127", "1542" and "1743".
        put(ScreenRegistry.makeKey("040", R.id.menu_setting), "0247");
        put(ScreenRegistry.makeKey("040", R.id.menu_help), "0248");
        put(ScreenRegistry.makeKey("040", R.id.app_one_item_view), "0250");
        put(ScreenRegistry.makeKey("040", R.id.btn_more), "0251");
        put(ScreenRegistry.makeKey("040", R.id.mtr_freeze_dialog_cancel), "0252");
        put(ScreenRegistry.makeKey("040", R.id.mtr_max_time_record_dialog_ok), "0253");
        put(ScreenRegistry.makeKey("040", R.id.mtr_max_time_play_dialog_ok), "0254");
        put(ScreenRegistry.makeKey("040", R.id.contraction_mode_off), "0260");
        // Values are not unique across keys: dialog_neutral_btn and mtr_save_project_cancel both
        // give "0261", and dialog_positive_btn and mtr_save_project_save both give "0263". Turning
        // a code back into a view id cannot be done unambiguously from this map.
        put(ScreenRegistry.makeKey("040", R.id.dialog_neutral_btn), "0261");
        put(ScreenRegistry.makeKey("040", R.id.dialog_negative_btn), "0262");
        put(ScreenRegistry.makeKey("040", R.id.dialog_positive_btn), "0263");
        put(ScreenRegistry.makeKey("040", R.id.mtr_save_project_cancel), "0261");
        put(ScreenRegistry.makeKey("040", R.id.mtr_save_project_save), "0263");
        put(ScreenRegistry.makeKey("040", R.id.mtr_save_as_new_project_cancel), "0264");
        put(ScreenRegistry.makeKey("040", R.id.mtr_save_as_new_project_save), "0265");
        put(ScreenRegistry.makeKey("040", R.id.mtr_share_project_item), "0266");
        put(ScreenRegistry.makeKey("040", R.id.mtr_share_project_cancel), "0267");
        put(ScreenRegistry.makeKey("040", R.id.mtr_share_project_share), "0268");
        put(ScreenRegistry.makeKey("040", R.id.mtr_new_video_project_cancel), "0269");
        put(ScreenRegistry.makeKey("040", R.id.mtr_new_video_project_record), "0270");
        // saveAsCheckbox "0255" is put after codes up to "0270". Since only key equality matters
        // for get, the position of a put can change only which value wins when a key is repeated.
        put(ScreenRegistry.makeKey("040", R.id.saveAsCheckbox), "0255");
        put(ScreenRegistry.makeKey("040", R.id.mtr_save_as_new_project_new_cancel), "0277");
        put(ScreenRegistry.makeKey("040", R.id.mtr_save_as_new_project_new_discard), "0278");
        put(ScreenRegistry.makeKey("040", R.id.mtr_save_as_new_project_new_save), "0279");
        put(ScreenRegistry.makeKey("040", R.id.mtr_rename_region_cancel), "0287");
        put(ScreenRegistry.makeKey("040", R.id.mtr_rename_region_rename), "0288");
        // export_cancel closes the "040" block with "0296", separate from "0194" under "032" and
        // "0353" under "052".
        put(ScreenRegistry.makeKey("040", R.id.export_cancel), "0296");
        // Screen "042" lists goto_tuner "0291" before goto_metronome "0290", then
        // goto_instrument_item "0292".
        put(ScreenRegistry.makeKey("042", R.id.goto_tuner), "0291");
        put(ScreenRegistry.makeKey("042", R.id.goto_metronome), "0290");
        put(ScreenRegistry.makeKey("042", R.id.goto_instrument_item), "0292");
        // Screen "045" uses "0300" to "0309" for its edit views. Its dnd_handle_id gives "0304",
        // not the "0060" used under "007".
        put(ScreenRegistry.makeKey("045", R.id.trackedit_actionbar_back_icon), "0300");
        put(ScreenRegistry.makeKey("045", R.id.change_instrument_btn), "0301");
        put(ScreenRegistry.makeKey("045", R.id.rename_btn), "0302");
        put(ScreenRegistry.makeKey("045", R.id.delete_btn), "0303");
        put(ScreenRegistry.makeKey("045", R.id.dnd_handle_id), "0304");
        put(ScreenRegistry.makeKey("045", R.id.app_one_item_view), "0305");
        // On "045" the shared dialog ids give "0306"/"0307", while track_edit_cancel and
        // track_edit_delete give "0308"/"0309".
        put(ScreenRegistry.makeKey("045", R.id.dialog_negative_btn), "0306");
        put(ScreenRegistry.makeKey("045", R.id.dialog_positive_btn), "0307");
        put(ScreenRegistry.makeKey("045", R.id.track_edit_cancel), "0308");
        put(ScreenRegistry.makeKey("045", R.id.track_edit_delete), "0309");
        // Screen "046" lists eight views coded "0310" to "0317", including both a directory item
        // "0316" and a file item "0317".
        put(ScreenRegistry.makeKey("046", android.R.id.home), "0310");
        put(ScreenRegistry.makeKey("046", R.id.import_midi_audio), "0311");
        put(ScreenRegistry.makeKey("046", R.id.sidebar_device_storage), "0312");
        put(ScreenRegistry.makeKey("046", R.id.sidebar_audio), "0313");
        put(ScreenRegistry.makeKey("046", R.id.sidebar_midi), "0314");
        put(ScreenRegistry.makeKey("046", R.id.sidebar_daw), "0315");
        put(ScreenRegistry.makeKey("046", R.id.import_file_list_dir_item_view), "0316");
        put(ScreenRegistry.makeKey("046", R.id.import_file_list_item_view), "0317");
        // Screens "047", "048" and "049" repeat the home, import and sidebar codes "0310" to
        // "0315" of "046". Each maps import_file_list_item_view to its own code: "0320", "0321"
        // and "0322". None of the three lists import_file_list_dir_item_view.
        put(ScreenRegistry.makeKey("047", R.id.import_file_list_item_view), "0320");
        put(ScreenRegistry.makeKey("047", android.R.id.home), "0310");
        put(ScreenRegistry.makeKey("047", R.id.import_midi_audio), "0311");
        put(ScreenRegistry.makeKey("047", R.id.sidebar_device_storage), "0312");
        put(ScreenRegistry.makeKey("047", R.id.sidebar_audio), "0313");
        put(ScreenRegistry.makeKey("047", R.id.sidebar_midi), "0314");
        put(ScreenRegistry.makeKey("047", R.id.sidebar_daw), "0315");
        // Screen "048" differs from "047" only in the file-item code, "0321" versus "0320".
        put(ScreenRegistry.makeKey("048", R.id.import_file_list_item_view), "0321");
        put(ScreenRegistry.makeKey("048", android.R.id.home), "0310");
        put(ScreenRegistry.makeKey("048", R.id.import_midi_audio), "0311");
        put(ScreenRegistry.makeKey("048", R.id.sidebar_device_storage), "0312");
        put(ScreenRegistry.makeKey("048", R.id.sidebar_audio), "0313");
        put(ScreenRegistry.makeKey("048", R.id.sidebar_midi), "0314");
        put(ScreenRegistry.makeKey("048", R.id.sidebar_daw), "0315");
        // Screen "049" follows the same layout with file-item code "0322".
        put(ScreenRegistry.makeKey("049", R.id.import_file_list_item_view), "0322");
        put(ScreenRegistry.makeKey("049", android.R.id.home), "0310");
        put(ScreenRegistry.makeKey("049", R.id.import_midi_audio), "0311");
        put(ScreenRegistry.makeKey("049", R.id.sidebar_device_storage), "0312");
        put(ScreenRegistry.makeKey("049", R.id.sidebar_audio), "0313");
        put(ScreenRegistry.makeKey("049", R.id.sidebar_midi), "0314");
        put(ScreenRegistry.makeKey("049", R.id.sidebar_daw), "0315");
        // Screen "050" has one entry, daw_check_all "0325".
        put(ScreenRegistry.makeKey("050", R.id.daw_check_all), "0325");
        // Screen "051" lists home "0330", import_select "0331" and the MIDI choice item "0332".
        put(ScreenRegistry.makeKey("051", android.R.id.home), "0330");
        put(ScreenRegistry.makeKey("051", R.id.import_select), "0331");
        put(ScreenRegistry.makeKey("051", R.id.midi_selection_list_choice_item_view), "0332");
        // Screen "052" uses "0340" to "0353". Each export type has a cancel and an export id in
        // consecutive pairs, such as midi "0345"/"0346" and audio "0347"/"0348".
        put(ScreenRegistry.makeKey("052", R.id.actionbar_select_checkbox), "0340");
        put(ScreenRegistry.makeKey("052", R.id.export_button), "0341");
        put(ScreenRegistry.makeKey("052", R.id.track_export_type), "0342");
        put(ScreenRegistry.makeKey("052", R.id.dialog_negative_btn), "0343");
        put(ScreenRegistry.makeKey("052", R.id.dialog_positive_btn), "0344");
        put(ScreenRegistry.makeKey("052", R.id.track_export_midi_cancel), "0345");
        put(ScreenRegistry.makeKey("052", R.id.track_export_midi_export), "0346");
        put(ScreenRegistry.makeKey("052", R.id.track_export_audio_cancel), "0347");
        put(ScreenRegistry.makeKey("052", R.id.track_export_audio_export), "0348");
        put(ScreenRegistry.makeKey("052", R.id.track_export_separately_cancel), "0349");
        put(ScreenRegistry.makeKey("052", R.id.track_export_separately_export), "0350");
        put(ScreenRegistry.makeKey("052", R.id.track_export_daw_cancel), "0351");
        put(ScreenRegistry.makeKey("052", R.id.track_export_daw_export), "0352");
        put(ScreenRegistry.makeKey("052", R.id.export_cancel), "0353");
        // Screen "056" maps the screen-video list views to "0380" to "0389". Like
        // projects_grid_item_view, screen_video_item_view "0384" has a separate long-click id,
        // "0385".
        put(ScreenRegistry.makeKey("056", android.R.id.home), "0380");
        put(ScreenRegistry.makeKey("056", R.id.menu_delete_screen_video), "0381");
        put(ScreenRegistry.makeKey("056", R.id.screen_video_item_view), "0384");
        put(ScreenRegistry.makeKey("056", R.id.screen_video_item_view_long_click), "0385");
        put(ScreenRegistry.makeKey("056", R.id.menu_share_screen_video), "0386");
        put(ScreenRegistry.makeKey("056", R.id.menu_sortby_screen_video), "0387");
        put(ScreenRegistry.makeKey("056", R.id.screen_video_sortby), "0388");
        put(ScreenRegistry.makeKey("056", R.id.screen_video_sortby_cancel), "0389");
        // Screen "057" reuses menu_share_screen_video and menu_delete_screen_video from "056" but
        // with codes "0391" and "0392" instead of "0386" and "0381".
        put(ScreenRegistry.makeKey("057", R.id.actionbar_select_checkbox), "0390");
        put(ScreenRegistry.makeKey("057", R.id.menu_share_screen_video), "0391");
        put(ScreenRegistry.makeKey("057", R.id.menu_delete_screen_video), "0392");
        put(ScreenRegistry.makeKey("057", R.id.btn_video_play), "0394");
        put(ScreenRegistry.makeKey("057", R.id.menu_rename_screen_video), "0395");
        put(ScreenRegistry.makeKey("057", R.id.dialog_negative_btn), "0396");
        put(ScreenRegistry.makeKey("057", R.id.dialog_positive_btn), "0397");
        put(ScreenRegistry.makeKey("057", R.id.screen_video_selection_rename_cancel), "0398");
        put(ScreenRegistry.makeKey("057", R.id.screen_video_selection_rename_rename), "0399");
        // Screen "058" has a single entry: home maps to "0400".
        put(ScreenRegistry.makeKey("058", android.R.id.home), "0400");
        // Screen "101" starts the "10xx" range. Its transport, undo and redo ids give "1001" to
        // "1010", while the same ids under "040" give "0210" to "0219".
        put(ScreenRegistry.makeKey("101", R.id.menu_loop), "1001");
        put(ScreenRegistry.makeKey("101", R.id.menu_return), "1002");
        // As under "040", return and stop share one code here, "1002", and the following play and
        // pause share "1003".
        put(ScreenRegistry.makeKey("101", R.id.menu_stop), "1002");
        put(ScreenRegistry.makeKey("101", R.id.menu_play), "1003");
        put(ScreenRegistry.makeKey("101", R.id.menu_pause), "1003");
        put(ScreenRegistry.makeKey("101", R.id.menu_record), "1004");
        put(ScreenRegistry.makeKey("101", R.id.menu_goto), "1005");
        put(ScreenRegistry.makeKey("101", R.id.menu_multitrack), "1006");
        put(ScreenRegistry.makeKey("101", R.id.menu_mixer), "1007");
        put(ScreenRegistry.makeKey("101", R.id.menu_metronome), "1008");
        put(ScreenRegistry.makeKey("101", R.id.menu_undo), "1009");
        put(ScreenRegistry.makeKey("101", R.id.menu_redo), "1010");
        // The "101" editing tools take "1011" to "1016". btn_select_notes and btn_draw give "1014"
        // and "1015" here, but "1902" and "1903" under "190".
        put(ScreenRegistry.makeKey("101", R.id.snap_button), "1011");
        put(ScreenRegistry.makeKey("101", R.id.quantize_button), "1012");
        put(ScreenRegistry.makeKey("101", R.id.note_setting_button), "1013");
        put(ScreenRegistry.makeKey("101", R.id.btn_select_notes), "1014");
        put(ScreenRegistry.makeKey("101", R.id.btn_draw), "1015");
        put(ScreenRegistry.makeKey("101", R.id.btn_erase), "1016");
        // The shared "0023" and "0039" entries sit inside the "10xx" block, so not every value on
        // a screen shares that screen's leading digits.
        put(ScreenRegistry.makeKey("101", R.id.menu_sr_mode_enable), "0023");
        put(ScreenRegistry.makeKey("101", R.id.menu_recorded_screen_video), "0039");
        put(ScreenRegistry.makeKey("101", R.id.menu_help), "1020");
        // R.id.text1 here resolves to the imported com.sec.musicstudio.R, not to the platform's
        // android.R.id.text1. The two are different constants, and only the app's one matches this
        // key.
        put(ScreenRegistry.makeKey("101", R.id.text1), "1021");
        put(ScreenRegistry.makeKey("101", R.id.swing_check), "1022");
        put(ScreenRegistry.makeKey("101", R.id.set_note_type_cancel), "1023");
        put(ScreenRegistry.makeKey("101", R.id.set_note_type_ok), "1024");
        put(ScreenRegistry.makeKey("101", R.id.pianoroll_region_name_toggle_button_view), "1025");
        put(ScreenRegistry.makeKey("101", R.id.keyboard_container), "1026");
        put(ScreenRegistry.makeKey("101", R.id.track_long_press), "1027");
        put(ScreenRegistry.makeKey("101", R.id.contraction_mode_on), "1028");
        put(ScreenRegistry.makeKey("101", R.id.contraction_mode_off), "1029");
        // editParametersBtn "1040" and the dialog pair "1044"/"1045" end the "101" block.
        put(ScreenRegistry.makeKey("101", R.id.editParametersBtn), "1040");
        put(ScreenRegistry.makeKey("101", R.id.dialog_negative_btn), "1044");
        put(ScreenRegistry.makeKey("101", R.id.dialog_positive_btn), "1045");
        // Screen "105" repeats the "101" block entry for entry, with the same view ids and the
        // same codes. The two are separate puts, so editing a code under one screen id leaves the
        // other unchanged.
        put(ScreenRegistry.makeKey("105", R.id.menu_loop), "1001");
        put(ScreenRegistry.makeKey("105", R.id.menu_return), "1002");
        put(ScreenRegistry.makeKey("105", R.id.menu_stop), "1002");
        put(ScreenRegistry.makeKey("105", R.id.menu_play), "1003");
        put(ScreenRegistry.makeKey("105", R.id.menu_pause), "1003");
        put(ScreenRegistry.makeKey("105", R.id.menu_record), "1004");
        put(ScreenRegistry.makeKey("105", R.id.menu_goto), "1005");
        put(ScreenRegistry.makeKey("105", R.id.menu_multitrack), "1006");
        put(ScreenRegistry.makeKey("105", R.id.menu_mixer), "1007");
        put(ScreenRegistry.makeKey("105", R.id.menu_metronome), "1008");
        put(ScreenRegistry.makeKey("105", R.id.menu_undo), "1009");
        put(ScreenRegistry.makeKey("105", R.id.menu_redo), "1010");
        put(ScreenRegistry.makeKey("105", R.id.snap_button), "1011");
        put(ScreenRegistry.makeKey("105", R.id.quantize_button), "1012");
        put(ScreenRegistry.makeKey("105", R.id.note_setting_button), "1013");
        put(ScreenRegistry.makeKey("105", R.id.btn_select_notes), "1014");
        put(ScreenRegistry.makeKey("105", R.id.btn_draw), "1015");
        put(ScreenRegistry.makeKey("105", R.id.btn_erase), "1016");
        put(ScreenRegistry.makeKey("105", R.id.menu_sr_mode_enable), "0023");
        put(ScreenRegistry.makeKey("105", R.id.menu_recorded_screen_video), "0039");
        put(ScreenRegistry.makeKey("105", R.id.menu_help), "1020");
        put(ScreenRegistry.makeKey("105", R.id.text1), "1021");
        put(ScreenRegistry.makeKey("105", R.id.swing_check), "1022");
        put(ScreenRegistry.makeKey("105", R.id.set_note_type_cancel), "1023");
        put(ScreenRegistry.makeKey("105", R.id.set_note_type_ok), "1024");
        put(ScreenRegistry.makeKey("105", R.id.pianoroll_region_name_toggle_button_view), "1025");
        put(ScreenRegistry.makeKey("105", R.id.keyboard_container), "1026");
        put(ScreenRegistry.makeKey("105", R.id.track_long_press), "1027");
        put(ScreenRegistry.makeKey("105", R.id.contraction_mode_on), "1028");
        put(ScreenRegistry.makeKey("105", R.id.contraction_mode_off), "1029");
        put(ScreenRegistry.makeKey("105", R.id.editParametersBtn), "1040");
        put(ScreenRegistry.makeKey("105", R.id.dialog_negative_btn), "1044");
        put(ScreenRegistry.makeKey("105", R.id.dialog_positive_btn), "1045");
        // Screen "110" starts the "11xx" mixer range. Only this screen lists track_mix_knob
        // "1112", track_volume_seekbar "1113" and the track mute and solo buttons "1114"/"1115".
        put(ScreenRegistry.makeKey("110", R.id.menu_loop), "1101");
        put(ScreenRegistry.makeKey("110", R.id.menu_return), "1102");
        put(ScreenRegistry.makeKey("110", R.id.menu_stop), "1102");
        put(ScreenRegistry.makeKey("110", R.id.menu_play), "1103");
        put(ScreenRegistry.makeKey("110", R.id.menu_pause), "1103");
        put(ScreenRegistry.makeKey("110", R.id.menu_record), "1104");
        put(ScreenRegistry.makeKey("110", R.id.menu_goto), "1105");
        put(ScreenRegistry.makeKey("110", R.id.menu_multitrack), "1106");
        put(ScreenRegistry.makeKey("110", R.id.menu_mixer), "1107");
        put(ScreenRegistry.makeKey("110", R.id.menu_metronome), "1108");
        put(ScreenRegistry.makeKey("110", R.id.menu_undo), "1109");
        put(ScreenRegistry.makeKey("110", R.id.menu_redo), "1110");
        put(ScreenRegistry.makeKey("110", R.id.track_mix_knob), "1112");
        put(ScreenRegistry.makeKey("110", R.id.track_volume_seekbar), "1113");
        put(ScreenRegistry.makeKey("110", R.id.track_mix_mute_button), "1114");
        put(ScreenRegistry.makeKey("110", R.id.track_mix_solo_button), "1115");
        // mix_read_btn "1117", mix_write_btn "1118", master_vol "1119" and master_amp_button
        // "1120" are shared by "110", "111" and "112". "113" lists none of them.
        put(ScreenRegistry.makeKey("110", R.id.mix_read_btn), "1117");
        put(ScreenRegistry.makeKey("110", R.id.mix_write_btn), "1118");
        put(ScreenRegistry.makeKey("110", R.id.master_vol), "1119");
        put(ScreenRegistry.makeKey("110", R.id.master_amp_button), "1120");
        // menu_reset_automation "1122" through menu_help "1127" are the same under "110" to "113".
        put(ScreenRegistry.makeKey("110", R.id.menu_reset_automation), "1122");
        put(ScreenRegistry.makeKey("110", R.id.menu_save), "1123");
        put(ScreenRegistry.makeKey("110", R.id.menu_save_as), "1124");
        put(ScreenRegistry.makeKey("110", R.id.menu_share_in_mtr), "1125");
        put(ScreenRegistry.makeKey("110", R.id.menu_setting), "1126");
        put(ScreenRegistry.makeKey("110", R.id.menu_help), "1127");
        put(ScreenRegistry.makeKey("110", R.id.menu_sr_mode_enable), "0023");
        put(ScreenRegistry.makeKey("110", R.id.menu_recorded_screen_video), "0039");
        // Screen "111" repeats the "110" transport and menu codes but drops the per-track knob,
        // seekbar, mute and solo ids. It adds insert-effect views at the end.
        put(ScreenRegistry.makeKey("111", R.id.menu_loop), "1101");
        put(ScreenRegistry.makeKey("111", R.id.menu_return), "1102");
        put(ScreenRegistry.makeKey("111", R.id.menu_stop), "1102");
        put(ScreenRegistry.makeKey("111", R.id.menu_play), "1103");
        put(ScreenRegistry.makeKey("111", R.id.menu_pause), "1103");
        put(ScreenRegistry.makeKey("111", R.id.menu_record), "1104");
        put(ScreenRegistry.makeKey("111", R.id.menu_goto), "1105");
        put(ScreenRegistry.makeKey("111", R.id.menu_multitrack), "1106");
        put(ScreenRegistry.makeKey("111", R.id.menu_mixer), "1107");
        put(ScreenRegistry.makeKey("111", R.id.menu_metronome), "1108");
        put(ScreenRegistry.makeKey("111", R.id.menu_undo), "1109");
        put(ScreenRegistry.makeKey("111", R.id.menu_redo), "1110");
        put(ScreenRegistry.makeKey("111", R.id.mix_read_btn), "1117");
        put(ScreenRegistry.makeKey("111", R.id.mix_write_btn), "1118");
        put(ScreenRegistry.makeKey("111", R.id.master_vol), "1119");
        put(ScreenRegistry.makeKey("111", R.id.master_amp_button), "1120");
        put(ScreenRegistry.makeKey("111", R.id.menu_reset_automation), "1122");
        put(ScreenRegistry.makeKey("111", R.id.menu_save), "1123");
        put(ScreenRegistry.makeKey("111", R.id.menu_save_as), "1124");
        put(ScreenRegistry.makeKey("111", R.id.menu_share_in_mtr), "1125");
        put(ScreenRegistry.makeKey("111", R.id.menu_setting), "1126");
        put(ScreenRegistry.makeKey("111", R.id.menu_help), "1127");
        put(ScreenRegistry.makeKey("111", R.id.menu_sr_mode_enable), "0023");
        put(ScreenRegistry.makeKey("111", R.id.menu_recorded_screen_video), "0039");
        // The two insert-slot add ids both give "1130", and the two insert buttons both give
        // "1131". The slot number is therefore not carried in the code.
        put(ScreenRegistry.makeKey("111", R.id.mix_ins_image1_add), "1130");
        put(ScreenRegistry.makeKey("111", R.id.mix_ins_image2_add), "1130");
        put(ScreenRegistry.makeKey("111", R.id.track_mix_ins_button1), "1131");
        put(ScreenRegistry.makeKey("111", R.id.track_mix_ins_button2), "1131");
        // effector_long_press "1133" and effector_double_tap "1134" are gesture ids used as keys
        // in the same way as button ids.
        put(ScreenRegistry.makeKey("111", R.id.effector_long_press), "1133");
        put(ScreenRegistry.makeKey("111", R.id.effector_double_tap), "1134");
        put(ScreenRegistry.makeKey("111", R.id.app_one_item_view), "1135");
        put(ScreenRegistry.makeKey("111", R.id.btn_more), "1136");
        // The shared dialog ids give "1137"/"1138" under "111". They have no entries under "110",
        // "112" or "113", where those lookups return null.
        put(ScreenRegistry.makeKey("111", R.id.dialog_negative_btn), "1137");
        put(ScreenRegistry.makeKey("111", R.id.dialog_positive_btn), "1138");
        // Screen "112" shares the "110"/"111" toolbar and mixer codes and adds the three EQ knobs
        // and EQ power switch.
        put(ScreenRegistry.makeKey("112", R.id.menu_loop), "1101");
        put(ScreenRegistry.makeKey("112", R.id.menu_return), "1102");
        put(ScreenRegistry.makeKey("112", R.id.menu_stop), "1102");
        put(ScreenRegistry.makeKey("112", R.id.menu_play), "1103");
        put(ScreenRegistry.makeKey("112", R.id.menu_pause), "1103");
        put(ScreenRegistry.makeKey("112", R.id.menu_record), "1104");
        put(ScreenRegistry.makeKey("112", R.id.menu_goto), "1105");
        put(ScreenRegistry.makeKey("112", R.id.menu_multitrack), "1106");
        put(ScreenRegistry.makeKey("112", R.id.menu_mixer), "1107");
        put(ScreenRegistry.makeKey("112", R.id.menu_metronome), "1108");
        put(ScreenRegistry.makeKey("112", R.id.menu_undo), "1109");
        put(ScreenRegistry.makeKey("112", R.id.menu_redo), "1110");
        put(ScreenRegistry.makeKey("112", R.id.mix_read_btn), "1117");
        put(ScreenRegistry.makeKey("112", R.id.mix_write_btn), "1118");
        put(ScreenRegistry.makeKey("112", R.id.master_vol), "1119");
        put(ScreenRegistry.makeKey("112", R.id.master_amp_button), "1120");
        put(ScreenRegistry.makeKey("112", R.id.menu_reset_automation), "1122");
        put(ScreenRegistry.makeKey("112", R.id.menu_save), "1123");
        put(ScreenRegistry.makeKey("112", R.id.menu_save_as), "1124");
        put(ScreenRegistry.makeKey("112", R.id.menu_share_in_mtr), "1125");
        put(ScreenRegistry.makeKey("112", R.id.menu_setting), "1126");
        put(ScreenRegistry.makeKey("112", R.id.menu_help), "1127");
        put(ScreenRegistry.makeKey("112", R.id.menu_sr_mode_enable), "0023");
        put(ScreenRegistry.makeKey("112", R.id.menu_recorded_screen_video), "0039");
        // The EQ knobs take consecutive codes "1140" to "1142", one per knob id, and
        // track_mix_eq_power takes "1143".
        put(ScreenRegistry.makeKey("112", R.id.track_mix_eq_knob1), "1140");
        put(ScreenRegistry.makeKey("112", R.id.track_mix_eq_knob2), "1141");
        put(ScreenRegistry.makeKey("112", R.id.track_mix_eq_knob3), "1142");
        put(ScreenRegistry.makeKey("112", R.id.track_mix_eq_power), "1143");
        // Screen "113" keeps the transport and menu codes but lists none of mix_read_btn,
        // mix_write_btn, master_vol or master_amp_button. It adds six amp knobs and two buttons.
        put(ScreenRegistry.makeKey("113", R.id.menu_loop), "1101");
        put(ScreenRegistry.makeKey("113", R.id.menu_return), "1102");
        put(ScreenRegistry.makeKey("113", R.id.menu_stop), "1102");
        put(ScreenRegistry.makeKey("113", R.id.menu_play), "1103");
        put(ScreenRegistry.makeKey("113", R.id.menu_pause), "1103");
        put(ScreenRegistry.makeKey("113", R.id.menu_record), "1104");
        put(ScreenRegistry.makeKey("113", R.id.menu_goto), "1105");
        put(ScreenRegistry.makeKey("113", R.id.menu_multitrack), "1106");
        put(ScreenRegistry.makeKey("113", R.id.menu_mixer), "1107");
        put(ScreenRegistry.makeKey("113", R.id.menu_metronome), "1108");
        put(ScreenRegistry.makeKey("113", R.id.menu_undo), "1109");
        put(ScreenRegistry.makeKey("113", R.id.menu_redo), "1110");
        put(ScreenRegistry.makeKey("113", R.id.menu_reset_automation), "1122");
        put(ScreenRegistry.makeKey("113", R.id.menu_save), "1123");
        put(ScreenRegistry.makeKey("113", R.id.menu_save_as), "1124");
        put(ScreenRegistry.makeKey("113", R.id.menu_share_in_mtr), "1125");
        put(ScreenRegistry.makeKey("113", R.id.menu_setting), "1126");
        put(ScreenRegistry.makeKey("113", R.id.menu_help), "1127");
        put(ScreenRegistry.makeKey("113", R.id.menu_sr_mode_enable), "0023");
        put(ScreenRegistry.makeKey("113", R.id.menu_recorded_screen_video), "0039");
        // amp_mixer_knob1 to amp_mixer_knob6 map to "1150" to "1155" in order, so each knob id has
        // its own code, unlike the insert slots under "111".
        put(ScreenRegistry.makeKey("113", R.id.amp_mixer_knob1), "1150");
        put(ScreenRegistry.makeKey("113", R.id.amp_mixer_knob2), "1151");
        put(ScreenRegistry.makeKey("113", R.id.amp_mixer_knob3), "1152");
        put(ScreenRegistry.makeKey("113", R.id.amp_mixer_knob4), "1153");
        put(ScreenRegistry.makeKey("113", R.id.amp_mixer_knob5), "1154");
        put(ScreenRegistry.makeKey("113", R.id.amp_mixer_knob6), "1155");
        put(ScreenRegistry.makeKey("113", R.id.btn_back), "1156");
        put(ScreenRegistry.makeKey("113", R.id.mix_amp_eq_on_button), "1157");
        // Screen "120" starts the "12xx" keyboard range. Its transport codes "1201" to "1207"
        // repeat under "121" to "125".
        put(ScreenRegistry.makeKey("120", R.id.menu_loop), "1201");
        put(ScreenRegistry.makeKey("120", R.id.menu_return), "1202");
        put(ScreenRegistry.makeKey("120", R.id.menu_stop), "1202");
        put(ScreenRegistry.makeKey("120", R.id.menu_play), "1203");
        put(ScreenRegistry.makeKey("120", R.id.menu_pause), "1203");
        put(ScreenRegistry.makeKey("120", R.id.menu_record), "1204");
        put(ScreenRegistry.makeKey("120", R.id.menu_goto), "1205");
        put(ScreenRegistry.makeKey("120", R.id.menu_multitrack), "1206");
        put(ScreenRegistry.makeKey("120", R.id.menu_mixer), "1207");
        // menu_keyboard_timbre_edit gives "1208" here and under "122" to "125". Screen "121"
        // instead lists menu_keyboard_timbre with the same "1208". These are two distinct ids, so
        // each screen answers only to the one it lists.
        put(ScreenRegistry.makeKey("120", R.id.menu_keyboard_timbre_edit), "1208");
        put(ScreenRegistry.makeKey("120", R.id.menu_metronome), "1209");
        put(ScreenRegistry.makeKey("120", R.id.snap_button), "1210");
        // keyboard_pitch through keyboard_sus_lock ("1211" to "1216") appear only under "120". The
        // other keyboard screens do not list them.
        put(ScreenRegistry.makeKey("120", R.id.keyboard_pitch), "1211");
        put(ScreenRegistry.makeKey("120", R.id.keyboard_mod), "1212");
        put(ScreenRegistry.makeKey("120", R.id.keyboard_navi_l), "1213");
        put(ScreenRegistry.makeKey("120", R.id.keyboard_navi_r), "1214");
        put(ScreenRegistry.makeKey("120", R.id.keyboard_sus), "1215");
        put(ScreenRegistry.makeKey("120", R.id.keyboard_sus_lock), "1216");
        // menu_goto_keyboardedit "1217" appears under "120" and "121". Screens "122" to "125" list
        // menu_goto_keyboard with the same "1217", so the value matches while the id differs.
        put(ScreenRegistry.makeKey("120", R.id.menu_goto_keyboardedit), "1217");
        put(ScreenRegistry.makeKey("120", R.id.menu_keywidth), "1220");
        put(ScreenRegistry.makeKey("120", R.id.menu_modulation), "1221");
        put(ScreenRegistry.makeKey("120", R.id.menu_import_midi), "1222");
        put(ScreenRegistry.makeKey("120", R.id.menu_sr_mode_enable), "0023");
        put(ScreenRegistry.makeKey("120", R.id.menu_recorded_screen_video), "0039");
        put(ScreenRegistry.makeKey("120", R.id.menu_change_skin), "1224");
        put(ScreenRegistry.makeKey("120", R.id.menu_help), "1225");
        // The key-width and change-skin dialog views give "1230" to "1235" on every screen from
        // "120" to "125". The dialog button pair "1232"/"1233" falls inside that run.
        put(ScreenRegistry.makeKey("120", R.id.key_width_item), "1230");
        put(ScreenRegistry.makeKey("120", R.id.key_width_cancel), "1231");
        put(ScreenRegistry.makeKey("120", R.id.dialog_negative_btn), "1232");
        put(ScreenRegistry.makeKey("120", R.id.dialog_positive_btn), "1233");
        put(ScreenRegistry.makeKey("120", R.id.change_skin_item), "1234");
        put(ScreenRegistry.makeKey("120", R.id.change_skin_cancel), "1235");
        // Screen "121" shares the "120" toolbar and dialog codes, drops the keyboard control ids,
        // and adds category and effect buttons.
        put(ScreenRegistry.makeKey("121", R.id.menu_loop), "1201");
        put(ScreenRegistry.makeKey("121", R.id.menu_return), "1202");
        put(ScreenRegistry.makeKey("121", R.id.menu_stop), "1202");
        put(ScreenRegistry.makeKey("121", R.id.menu_play), "1203");
        put(ScreenRegistry.makeKey("121", R.id.menu_pause), "1203");
        put(ScreenRegistry.makeKey("121", R.id.menu_record), "1204");
        put(ScreenRegistry.makeKey("121", R.id.menu_goto), "1205");
        put(ScreenRegistry.makeKey("121", R.id.menu_multitrack), "1206");
        put(ScreenRegistry.makeKey("121", R.id.menu_mixer), "1207");
        put(ScreenRegistry.makeKey("121", R.id.menu_keyboard_timbre), "1208");
        put(ScreenRegistry.makeKey("121", R.id.menu_metronome), "1209");
        put(ScreenRegistry.makeKey("121", R.id.snap_button), "1210");
        put(ScreenRegistry.makeKey("121", R.id.menu_goto_keyboardedit), "1217");
        put(ScreenRegistry.makeKey("121", R.id.menu_keywidth), "1220");
        put(ScreenRegistry.makeKey("121", R.id.menu_modulation), "1221");
        put(ScreenRegistry.makeKey("121", R.id.menu_import_midi), "1222");
        put(ScreenRegistry.makeKey("121", R.id.menu_sr_mode_enable), "0023");
        put(ScreenRegistry.makeKey("121", R.id.menu_recorded_screen_video), "0039");
        put(ScreenRegistry.makeKey("121", R.id.menu_change_skin), "1224");
        put(ScreenRegistry.makeKey("121", R.id.menu_help), "1225");
        put(ScreenRegistry.makeKey("121", R.id.key_width_item), "1230");
        put(ScreenRegistry.makeKey("121", R.id.key_width_cancel), "1231");
        put(ScreenRegistry.makeKey("121", R.id.dialog_negative_btn), "1232");
        put(ScreenRegistry.makeKey("121", R.id.dialog_positive_btn), "1233");
        put(ScreenRegistry.makeKey("121", R.id.change_skin_item), "1234");
        put(ScreenRegistry.makeKey("121", R.id.change_skin_cancel), "1235");
        // category_back "1242" appears only under "121". category_item gives "1271" here and
        // "1248" under "122", so the same list-item id is coded per screen.
        put(ScreenRegistry.makeKey("121", R.id.category_back), "1242");
        // chorus_btn "1245", delay_btn "1246" and reverb_btn "1247" are the same under "121" to
        // "125".
        put(ScreenRegistry.makeKey("121", R.id.chorus_btn), "1245");
        put(ScreenRegistry.makeKey("121", R.id.delay_btn), "1246");
        put(ScreenRegistry.makeKey("121", R.id.reverb_btn), "1247");
        put(ScreenRegistry.makeKey("121", R.id.category_item), "1271");
        put(ScreenRegistry.makeKey("121", R.id.font_list_bg), "1272");
        // Screen "122" mirrors "121" but uses menu_keyboard_timbre_edit and menu_goto_keyboard. It
        // lists neither category_back nor font_list_bg.
        put(ScreenRegistry.makeKey("122", R.id.menu_loop), "1201");
        put(ScreenRegistry.makeKey("122", R.id.menu_return), "1202");
        put(ScreenRegistry.makeKey("122", R.id.menu_stop), "1202");
        put(ScreenRegistry.makeKey("122", R.id.menu_play), "1203");
        put(ScreenRegistry.makeKey("122", R.id.menu_pause), "1203");
        put(ScreenRegistry.makeKey("122", R.id.menu_record), "1204");
        put(ScreenRegistry.makeKey("122", R.id.menu_goto), "1205");
        put(ScreenRegistry.makeKey("122", R.id.menu_multitrack), "1206");
        put(ScreenRegistry.makeKey("122", R.id.menu_mixer), "1207");
        put(ScreenRegistry.makeKey("122", R.id.menu_keyboard_timbre_edit), "1208");
        put(ScreenRegistry.makeKey("122", R.id.menu_metronome), "1209");
        put(ScreenRegistry.makeKey("122", R.id.snap_button), "1210");
        put(ScreenRegistry.makeKey("122", R.id.menu_goto_keyboard), "1217");
        put(ScreenRegistry.makeKey("122", R.id.menu_keywidth), "1220");
        put(ScreenRegistry.makeKey("122", R.id.menu_modulation), "1221");
        put(ScreenRegistry.makeKey("122", R.id.menu_import_midi), "1222");
        put(ScreenRegistry.makeKey("122", R.id.menu_sr_mode_enable), "0023");
        put(ScreenRegistry.makeKey("122", R.id.menu_recorded_screen_video), "0039");
        put(ScreenRegistry.makeKey("122", R.id.menu_change_skin), "1224");
        put(ScreenRegistry.makeKey("122", R.id.menu_help), "1225");
        put(ScreenRegistry.makeKey("122", R.id.key_width_item), "1230");
        put(ScreenRegistry.makeKey("122", R.id.key_width_cancel), "1231");
        put(ScreenRegistry.makeKey("122", R.id.dialog_negative_btn), "1232");
        put(ScreenRegistry.makeKey("122", R.id.dialog_positive_btn), "1233");
        put(ScreenRegistry.makeKey("122", R.id.change_skin_item), "1234");
        put(ScreenRegistry.makeKey("122", R.id.change_skin_cancel), "1235");
        put(ScreenRegistry.makeKey("122", R.id.chorus_btn), "1245");
        put(ScreenRegistry.makeKey("122", R.id.delay_btn), "1246");
        put(ScreenRegistry.makeKey("122", R.id.reverb_btn), "1247");
        put(ScreenRegistry.makeKey("122", R.id.category_item), "1248");
        // Screen "123" adds fx_title_back "1250" and soundmodule_knob "1255" to the shared
        // keyboard codes.
        put(ScreenRegistry.makeKey("123", R.id.menu_loop), "1201");
        put(ScreenRegistry.makeKey("123", R.id.menu_return), "1202");
        put(ScreenRegistry.makeKey("123", R.id.menu_stop), "1202");
        put(ScreenRegistry.makeKey("123", R.id.menu_play), "1203");
        put(ScreenRegistry.makeKey("123", R.id.menu_pause), "1203");
        put(ScreenRegistry.makeKey("123", R.id.menu_record), "1204");
        put(ScreenRegistry.makeKey("123", R.id.menu_goto), "1205");
        put(ScreenRegistry.makeKey("123", R.id.menu_multitrack), "1206");
        put(ScreenRegistry.makeKey("123", R.id.menu_mixer), "1207");
        put(ScreenRegistry.makeKey("123", R.id.menu_keyboard_timbre_edit), "1208");
        put(ScreenRegistry.makeKey("123", R.id.menu_metronome), "1209");
        put(ScreenRegistry.makeKey("123", R.id.snap_button), "1210");
        put(ScreenRegistry.makeKey("123", R.id.menu_goto_keyboard), "1217");
        put(ScreenRegistry.makeKey("123", R.id.menu_keywidth), "1220");
        put(ScreenRegistry.makeKey("123", R.id.menu_modulation), "1221");
        put(ScreenRegistry.makeKey("123", R.id.menu_import_midi), "1222");
        put(ScreenRegistry.makeKey("123", R.id.menu_sr_mode_enable), "0023");
        put(ScreenRegistry.makeKey("123", R.id.menu_recorded_screen_video), "0039");
        put(ScreenRegistry.makeKey("123", R.id.menu_change_skin), "1224");
        put(ScreenRegistry.makeKey("123", R.id.menu_help), "1225");
        put(ScreenRegistry.makeKey("123", R.id.key_width_item), "1230");
        put(ScreenRegistry.makeKey("123", R.id.key_width_cancel), "1231");
        put(ScreenRegistry.makeKey("123", R.id.dialog_negative_btn), "1232");
        put(ScreenRegistry.makeKey("123", R.id.dialog_positive_btn), "1233");
        put(ScreenRegistry.makeKey("123", R.id.change_skin_item), "1234");
        put(ScreenRegistry.makeKey("123", R.id.change_skin_cancel), "1235");
        put(ScreenRegistry.makeKey("123", R.id.chorus_btn), "1245");
        put(ScreenRegistry.makeKey("123", R.id.delay_btn), "1246");
        put(ScreenRegistry.makeKey("123", R.id.reverb_btn), "1247");
        // fx_title_back gives "1250", "1256" and "1262" under "123", "124" and "125".
        // soundmodule_knob gives "1255", "1261" and "1267". Only these two ids change among the
        // three screens.
        put(ScreenRegistry.makeKey("123", R.id.fx_title_back), "1250");
        put(ScreenRegistry.makeKey("123", R.id.soundmodule_knob), "1255");
        // Screen "124" has the same layout as "123" with fx_title_back "1256" and soundmodule_knob
        // "1261".
        put(ScreenRegistry.makeKey("124", R.id.menu_loop), "1201");
        put(ScreenRegistry.makeKey("124", R.id.menu_return), "1202");
        put(ScreenRegistry.makeKey("124", R.id.menu_stop), "1202");
        put(ScreenRegistry.makeKey("124", R.id.menu_play), "1203");
        put(ScreenRegistry.makeKey("124", R.id.menu_pause), "1203");
        put(ScreenRegistry.makeKey("124", R.id.menu_record), "1204");
        put(ScreenRegistry.makeKey("124", R.id.menu_goto), "1205");
        put(ScreenRegistry.makeKey("124", R.id.menu_multitrack), "1206");
        put(ScreenRegistry.makeKey("124", R.id.menu_mixer), "1207");
        put(ScreenRegistry.makeKey("124", R.id.menu_keyboard_timbre_edit), "1208");
        put(ScreenRegistry.makeKey("124", R.id.menu_metronome), "1209");
        put(ScreenRegistry.makeKey("124", R.id.snap_button), "1210");
        put(ScreenRegistry.makeKey("124", R.id.menu_goto_keyboard), "1217");
        put(ScreenRegistry.makeKey("124", R.id.menu_keywidth), "1220");
        put(ScreenRegistry.makeKey("124", R.id.menu_modulation), "1221");
        put(ScreenRegistry.makeKey("124", R.id.menu_import_midi), "1222");
        put(ScreenRegistry.makeKey("124", R.id.menu_sr_mode_enable), "0023");
        put(ScreenRegistry.makeKey("124", R.id.menu_recorded_screen_video), "0039");
        put(ScreenRegistry.makeKey("124", R.id.menu_change_skin), "1224");
        put(ScreenRegistry.makeKey("124", R.id.menu_help), "1225");
        put(ScreenRegistry.makeKey("124", R.id.key_width_item), "1230");
        put(ScreenRegistry.makeKey("124", R.id.key_width_cancel), "1231");
        put(ScreenRegistry.makeKey("124", R.id.dialog_negative_btn), "1232");
        put(ScreenRegistry.makeKey("124", R.id.dialog_positive_btn), "1233");
        put(ScreenRegistry.makeKey("124", R.id.change_skin_item), "1234");
        put(ScreenRegistry.makeKey("124", R.id.change_skin_cancel), "1235");
        put(ScreenRegistry.makeKey("124", R.id.chorus_btn), "1245");
        put(ScreenRegistry.makeKey("124", R.id.delay_btn), "1246");
        put(ScreenRegistry.makeKey("124", R.id.reverb_btn), "1247");
        put(ScreenRegistry.makeKey("124", R.id.fx_title_back), "1256");
        put(ScreenRegistry.makeKey("124", R.id.soundmodule_knob), "1261");
        // Screen "125" starts with menu_loop and then menu_stop. Unlike "120" to "124", it has no
        // menu_return put, so get(makeKey("125", R.id.menu_return)) returns null while menu_stop
        // still yields "1202".
        put(ScreenRegistry.makeKey("125", R.id.menu_loop), "1201");
        put(ScreenRegistry.makeKey("125", R.id.menu_stop), "1202");
        put(ScreenRegistry.makeKey("125", R.id.menu_play), "1203");
        put(ScreenRegistry.makeKey("125", R.id.menu_pause), "1203");
        put(ScreenRegistry.makeKey("125", R.id.menu_record), "1204");
        put(ScreenRegistry.makeKey("125", R.id.menu_goto), "1205");
        put(ScreenRegistry.makeKey("125", R.id.menu_multitrack), "1206");
        put(ScreenRegistry.makeKey("125", R.id.menu_mixer), "1207");
        put(ScreenRegistry.makeKey("125", R.id.menu_keyboard_timbre_edit), "1208");
        put(ScreenRegistry.makeKey("125", R.id.menu_metronome), "1209");
        put(ScreenRegistry.makeKey("125", R.id.snap_button), "1210");
        put(ScreenRegistry.makeKey("125", R.id.menu_goto_keyboard), "1217");
        put(ScreenRegistry.makeKey("125", R.id.menu_keywidth), "1220");
        put(ScreenRegistry.makeKey("125", R.id.menu_modulation), "1221");
        put(ScreenRegistry.makeKey("125", R.id.menu_import_midi), "1222");
        put(ScreenRegistry.makeKey("125", R.id.menu_sr_mode_enable), "0023");
        put(ScreenRegistry.makeKey("125", R.id.menu_recorded_screen_video), "0039");
        put(ScreenRegistry.makeKey("125", R.id.menu_change_skin), "1224");
        put(ScreenRegistry.makeKey("125", R.id.menu_help), "1225");
        put(ScreenRegistry.makeKey("125", R.id.key_width_item), "1230");
        put(ScreenRegistry.makeKey("125", R.id.key_width_cancel), "1231");
        put(ScreenRegistry.makeKey("125", R.id.dialog_negative_btn), "1232");
        put(ScreenRegistry.makeKey("125", R.id.dialog_positive_btn), "1233");
        put(ScreenRegistry.makeKey("125", R.id.change_skin_item), "1234");
        put(ScreenRegistry.makeKey("125", R.id.change_skin_cancel), "1235");
        put(ScreenRegistry.makeKey("125", R.id.chorus_btn), "1245");
        put(ScreenRegistry.makeKey("125", R.id.delay_btn), "1246");
        put(ScreenRegistry.makeKey("125", R.id.reverb_btn), "1247");
        put(ScreenRegistry.makeKey("125", R.id.fx_title_back), "1262");
        put(ScreenRegistry.makeKey("125", R.id.soundmodule_knob), "1267");
        // Screen "130" starts the "13xx" range, with transport codes "1301" to "1307" and
        // menu_instrument "1308".
        put(ScreenRegistry.makeKey("130", R.id.menu_loop), "1301");
        put(ScreenRegistry.makeKey("130", R.id.menu_return), "1302");
        put(ScreenRegistry.makeKey("130", R.id.menu_stop), "1302");
        put(ScreenRegistry.makeKey("130", R.id.menu_play), "1303");
        put(ScreenRegistry.makeKey("130", R.id.menu_pause), "1303");
        put(ScreenRegistry.makeKey("130", R.id.menu_record), "1304");
        put(ScreenRegistry.makeKey("130", R.id.menu_goto), "1305");
        put(ScreenRegistry.makeKey("130", R.id.menu_multitrack), "1306");
        put(ScreenRegistry.makeKey("130", R.id.menu_mixer), "1307");
        put(ScreenRegistry.makeKey("130", R.id.menu_instrument), "1308");
        put(ScreenRegistry.makeKey("130", R.id.menu_metronome), "1309");
        put(ScreenRegistry.makeKey("130", R.id.snap_button), "1310");
        put(ScreenRegistry.makeKey("130", R.id.menu_import_midi), "1311");
        put(ScreenRegistry.makeKey("130", R.id.menu_sr_mode_enable), "0023");
        put(ScreenRegistry.makeKey("130", R.id.menu_recorded_screen_video), "0039");
        put(ScreenRegistry.makeKey("130", R.id.menu_help), "1313");
        // timbre_popup_cancel gives "1318" under "130" and "131", "1852" under "180" and "181",
        // and "1976" under "195".
        put(ScreenRegistry.makeKey("130", R.id.timbre_popup_cancel), "1318");
        // Screen "131" repeats all of "130" and adds menu_change_order "1321".
        put(ScreenRegistry.makeKey("131", R.id.menu_loop), "1301");
        put(ScreenRegistry.makeKey("131", R.id.menu_return), "1302");
        put(ScreenRegistry.makeKey("131", R.id.menu_stop), "1302");
        put(ScreenRegistry.makeKey("131", R.id.menu_play), "1303");
        put(ScreenRegistry.makeKey("131", R.id.menu_pause), "1303");
        put(ScreenRegistry.makeKey("131", R.id.menu_record), "1304");
        put(ScreenRegistry.makeKey("131", R.id.menu_goto), "1305");
        put(ScreenRegistry.makeKey("131", R.id.menu_multitrack), "1306");
        put(ScreenRegistry.makeKey("131", R.id.menu_mixer), "1307");
        put(ScreenRegistry.makeKey("131", R.id.menu_instrument), "1308");
        put(ScreenRegistry.makeKey("131", R.id.menu_metronome), "1309");
        put(ScreenRegistry.makeKey("131", R.id.snap_button), "1310");
        put(ScreenRegistry.makeKey("131", R.id.menu_import_midi), "1311");
        put(ScreenRegistry.makeKey("131", R.id.menu_sr_mode_enable), "0023");
        put(ScreenRegistry.makeKey("131", R.id.menu_recorded_screen_video), "0039");
        put(ScreenRegistry.makeKey("131", R.id.menu_help), "1313");
        put(ScreenRegistry.makeKey("131", R.id.timbre_popup_cancel), "1318");
        put(ScreenRegistry.makeKey("131", R.id.menu_change_order), "1321");
        // Screen "132" maps menu_redo to "1326", while the same id gives "0219" under "040" and
        // "1010" under "101". It also gives dnd_handle_id its own code, "1327".
        put(ScreenRegistry.makeKey("132", android.R.id.home), "1325");
        put(ScreenRegistry.makeKey("132", R.id.menu_redo), "1326");
        put(ScreenRegistry.makeKey("132", R.id.dnd_handle_id), "1327");
        // Screen "140" starts the "14xx" range. Its menu_monitoring "1408" appears only on screens
        // "140" to "145".
        put(ScreenRegistry.makeKey("140", R.id.menu_loop), "1401");
        put(ScreenRegistry.makeKey("140", R.id.menu_return), "1402");
        put(ScreenRegistry.makeKey("140", R.id.menu_stop), "1402");
        put(ScreenRegistry.makeKey("140", R.id.menu_play), "1403");
        put(ScreenRegistry.makeKey("140", R.id.menu_pause), "1403");
        put(ScreenRegistry.makeKey("140", R.id.menu_record), "1404");
        put(ScreenRegistry.makeKey("140", R.id.menu_goto), "1405");
        put(ScreenRegistry.makeKey("140", R.id.menu_multitrack), "1406");
        put(ScreenRegistry.makeKey("140", R.id.menu_mixer), "1407");
        put(ScreenRegistry.makeKey("140", R.id.menu_monitoring), "1408");
        put(ScreenRegistry.makeKey("140", R.id.menu_metronome), "1409");
        put(ScreenRegistry.makeKey("140", R.id.snap_button), "1410");
        // input_knob "1411" and the five effect ids, delay "1412" through multi "1416", are shared
        // unchanged by "140" to "145".
        put(ScreenRegistry.makeKey("140", R.id.input_knob), "1411");
        put(ScreenRegistry.makeKey("140", R.id.delay), "1412");
        put(ScreenRegistry.makeKey("140", R.id.reverb), "1413");
        put(ScreenRegistry.makeKey("140", R.id.pitch), "1414");
        put(ScreenRegistry.makeKey("140", R.id.harmonizer), "1415");
        put(ScreenRegistry.makeKey("140", R.id.multi), "1416");
        put(ScreenRegistry.makeKey("140", R.id.menu_import_audio), "1420");
        put(ScreenRegistry.makeKey("140", R.id.menu_help), "1421");
        put(ScreenRegistry.makeKey("140", R.id.menu_sr_mode_enable), "0023");
        put(ScreenRegistry.makeKey("140", R.id.menu_recorded_screen_video), "0039");
        // peak_btn "1430" is the last "140" entry. It has no output_knob entry, so that lookup on
        // "140" returns null.
        put(ScreenRegistry.makeKey("140", R.id.peak_btn), "1430");
        // Screens "141" to "145" repeat every "140" entry and add output_knob, the only view whose
        // code changes between them: "1425", "1426", "1427", "1428" and "1429". For example,
        // get(makeKey("143", R.id.output_knob)) returns "1427".
        put(ScreenRegistry.makeKey("141", R.id.menu_loop), "1401");
        put(ScreenRegistry.makeKey("141", R.id.menu_return), "1402");
        put(ScreenRegistry.makeKey("141", R.id.menu_stop), "1402");
        put(ScreenRegistry.makeKey("141", R.id.menu_play), "1403");
        put(ScreenRegistry.makeKey("141", R.id.menu_pause), "1403");
        put(ScreenRegistry.makeKey("141", R.id.menu_record), "1404");
        put(ScreenRegistry.makeKey("141", R.id.menu_goto), "1405");
        put(ScreenRegistry.makeKey("141", R.id.menu_multitrack), "1406");
        put(ScreenRegistry.makeKey("141", R.id.menu_mixer), "1407");
        put(ScreenRegistry.makeKey("141", R.id.menu_monitoring), "1408");
        put(ScreenRegistry.makeKey("141", R.id.menu_metronome), "1409");
        put(ScreenRegistry.makeKey("141", R.id.snap_button), "1410");
        put(ScreenRegistry.makeKey("141", R.id.input_knob), "1411");
        put(ScreenRegistry.makeKey("141", R.id.delay), "1412");
        put(ScreenRegistry.makeKey("141", R.id.reverb), "1413");
        put(ScreenRegistry.makeKey("141", R.id.pitch), "1414");
        put(ScreenRegistry.makeKey("141", R.id.harmonizer), "1415");
        put(ScreenRegistry.makeKey("141", R.id.multi), "1416");
        put(ScreenRegistry.makeKey("141", R.id.menu_import_audio), "1420");
        put(ScreenRegistry.makeKey("141", R.id.menu_help), "1421");
        put(ScreenRegistry.makeKey("141", R.id.menu_sr_mode_enable), "0023");
        put(ScreenRegistry.makeKey("141", R.id.menu_recorded_screen_video), "0039");
        put(ScreenRegistry.makeKey("141", R.id.peak_btn), "1430");
        put(ScreenRegistry.makeKey("141", R.id.output_knob), "1425");
        // Screen "142" is "141" with output_knob "1426".
        put(ScreenRegistry.makeKey("142", R.id.menu_loop), "1401");
        put(ScreenRegistry.makeKey("142", R.id.menu_return), "1402");
        put(ScreenRegistry.makeKey("142", R.id.menu_stop), "1402");
        put(ScreenRegistry.makeKey("142", R.id.menu_play), "1403");
        put(ScreenRegistry.makeKey("142", R.id.menu_pause), "1403");
        put(ScreenRegistry.makeKey("142", R.id.menu_record), "1404");
        put(ScreenRegistry.makeKey("142", R.id.menu_goto), "1405");
        put(ScreenRegistry.makeKey("142", R.id.menu_multitrack), "1406");
        put(ScreenRegistry.makeKey("142", R.id.menu_mixer), "1407");
        put(ScreenRegistry.makeKey("142", R.id.menu_monitoring), "1408");
        put(ScreenRegistry.makeKey("142", R.id.menu_metronome), "1409");
        put(ScreenRegistry.makeKey("142", R.id.snap_button), "1410");
        put(ScreenRegistry.makeKey("142", R.id.input_knob), "1411");
        put(ScreenRegistry.makeKey("142", R.id.delay), "1412");
        put(ScreenRegistry.makeKey("142", R.id.reverb), "1413");
        put(ScreenRegistry.makeKey("142", R.id.pitch), "1414");
        put(ScreenRegistry.makeKey("142", R.id.harmonizer), "1415");
        put(ScreenRegistry.makeKey("142", R.id.multi), "1416");
        put(ScreenRegistry.makeKey("142", R.id.menu_import_audio), "1420");
        put(ScreenRegistry.makeKey("142", R.id.menu_help), "1421");
        put(ScreenRegistry.makeKey("142", R.id.menu_sr_mode_enable), "0023");
        put(ScreenRegistry.makeKey("142", R.id.menu_recorded_screen_video), "0039");
        put(ScreenRegistry.makeKey("142", R.id.peak_btn), "1430");
        put(ScreenRegistry.makeKey("142", R.id.output_knob), "1426");
        // Screen "143" is "141" with output_knob "1427".
        put(ScreenRegistry.makeKey("143", R.id.menu_loop), "1401");
        put(ScreenRegistry.makeKey("143", R.id.menu_return), "1402");
        put(ScreenRegistry.makeKey("143", R.id.menu_stop), "1402");
        put(ScreenRegistry.makeKey("143", R.id.menu_play), "1403");
        put(ScreenRegistry.makeKey("143", R.id.menu_pause), "1403");
        put(ScreenRegistry.makeKey("143", R.id.menu_record), "1404");
        put(ScreenRegistry.makeKey("143", R.id.menu_goto), "1405");
        put(ScreenRegistry.makeKey("143", R.id.menu_multitrack), "1406");
        put(ScreenRegistry.makeKey("143", R.id.menu_mixer), "1407");
        put(ScreenRegistry.makeKey("143", R.id.menu_monitoring), "1408");
        put(ScreenRegistry.makeKey("143", R.id.menu_metronome), "1409");
        put(ScreenRegistry.makeKey("143", R.id.snap_button), "1410");
        put(ScreenRegistry.makeKey("143", R.id.input_knob), "1411");
        put(ScreenRegistry.makeKey("143", R.id.delay), "1412");
        put(ScreenRegistry.makeKey("143", R.id.reverb), "1413");
        put(ScreenRegistry.makeKey("143", R.id.pitch), "1414");
        put(ScreenRegistry.makeKey("143", R.id.harmonizer), "1415");
        put(ScreenRegistry.makeKey("143", R.id.multi), "1416");
        put(ScreenRegistry.makeKey("143", R.id.menu_import_audio), "1420");
        put(ScreenRegistry.makeKey("143", R.id.menu_help), "1421");
        put(ScreenRegistry.makeKey("143", R.id.menu_sr_mode_enable), "0023");
        put(ScreenRegistry.makeKey("143", R.id.menu_recorded_screen_video), "0039");
        put(ScreenRegistry.makeKey("143", R.id.peak_btn), "1430");
        put(ScreenRegistry.makeKey("143", R.id.output_knob), "1427");
        // Screen "144" is "141" with output_knob "1428".
        put(ScreenRegistry.makeKey("144", R.id.menu_loop), "1401");
        put(ScreenRegistry.makeKey("144", R.id.menu_return), "1402");
        put(ScreenRegistry.makeKey("144", R.id.menu_stop), "1402");
        put(ScreenRegistry.makeKey("144", R.id.menu_play), "1403");
        put(ScreenRegistry.makeKey("144", R.id.menu_pause), "1403");
        put(ScreenRegistry.makeKey("144", R.id.menu_record), "1404");
        put(ScreenRegistry.makeKey("144", R.id.menu_goto), "1405");
        put(ScreenRegistry.makeKey("144", R.id.menu_multitrack), "1406");
        put(ScreenRegistry.makeKey("144", R.id.menu_mixer), "1407");
        put(ScreenRegistry.makeKey("144", R.id.menu_monitoring), "1408");
        put(ScreenRegistry.makeKey("144", R.id.menu_metronome), "1409");
        put(ScreenRegistry.makeKey("144", R.id.snap_button), "1410");
        put(ScreenRegistry.makeKey("144", R.id.input_knob), "1411");
        put(ScreenRegistry.makeKey("144", R.id.delay), "1412");
        put(ScreenRegistry.makeKey("144", R.id.reverb), "1413");
        put(ScreenRegistry.makeKey("144", R.id.pitch), "1414");
        put(ScreenRegistry.makeKey("144", R.id.harmonizer), "1415");
        put(ScreenRegistry.makeKey("144", R.id.multi), "1416");
        put(ScreenRegistry.makeKey("144", R.id.menu_import_audio), "1420");
        put(ScreenRegistry.makeKey("144", R.id.menu_help), "1421");
        put(ScreenRegistry.makeKey("144", R.id.menu_sr_mode_enable), "0023");
        put(ScreenRegistry.makeKey("144", R.id.menu_recorded_screen_video), "0039");
        put(ScreenRegistry.makeKey("144", R.id.peak_btn), "1430");
        put(ScreenRegistry.makeKey("144", R.id.output_knob), "1428");
        // Screen "145" is "141" with output_knob "1429".
        put(ScreenRegistry.makeKey("145", R.id.menu_loop), "1401");
        put(ScreenRegistry.makeKey("145", R.id.menu_return), "1402");
        put(ScreenRegistry.makeKey("145", R.id.menu_stop), "1402");
        put(ScreenRegistry.makeKey("145", R.id.menu_play), "1403");
        put(ScreenRegistry.makeKey("145", R.id.menu_pause), "1403");
        put(ScreenRegistry.makeKey("145", R.id.menu_record), "1404");
        put(ScreenRegistry.makeKey("145", R.id.menu_goto), "1405");
        put(ScreenRegistry.makeKey("145", R.id.menu_multitrack), "1406");
        put(ScreenRegistry.makeKey("145", R.id.menu_mixer), "1407");
        put(ScreenRegistry.makeKey("145", R.id.menu_monitoring), "1408");
        put(ScreenRegistry.makeKey("145", R.id.menu_metronome), "1409");
        put(ScreenRegistry.makeKey("145", R.id.snap_button), "1410");
        put(ScreenRegistry.makeKey("145", R.id.input_knob), "1411");
        put(ScreenRegistry.makeKey("145", R.id.delay), "1412");
        put(ScreenRegistry.makeKey("145", R.id.reverb), "1413");
        put(ScreenRegistry.makeKey("145", R.id.pitch), "1414");
        put(ScreenRegistry.makeKey("145", R.id.harmonizer), "1415");
        put(ScreenRegistry.makeKey("145", R.id.multi), "1416");
        put(ScreenRegistry.makeKey("145", R.id.menu_import_audio), "1420");
        put(ScreenRegistry.makeKey("145", R.id.menu_help), "1421");
        put(ScreenRegistry.makeKey("145", R.id.menu_sr_mode_enable), "0023");
        put(ScreenRegistry.makeKey("145", R.id.menu_recorded_screen_video), "0039");
        put(ScreenRegistry.makeKey("145", R.id.peak_btn), "1430");
        put(ScreenRegistry.makeKey("145", R.id.output_knob), "1429");
        // Screen "146" lists six import views coded "1440" to "1445". It includes sidebar_audio
        // but not sidebar_midi or sidebar_daw.
        put(ScreenRegistry.makeKey("146", android.R.id.home), "1440");
        put(ScreenRegistry.makeKey("146", R.id.import_midi_audio), "1441");
        put(ScreenRegistry.makeKey("146", R.id.sidebar_device_storage), "1442");
        put(ScreenRegistry.makeKey("146", R.id.sidebar_audio), "1443");
        put(ScreenRegistry.makeKey("146", R.id.import_file_list_dir_item_view), "1444");
        put(ScreenRegistry.makeKey("146", R.id.import_file_list_item_view), "1445");
        // Screen "147" matches "146" except import_file_list_item_view, which gives "1446" instead
        // of "1445".
        put(ScreenRegistry.makeKey("147", android.R.id.home), "1440");
        put(ScreenRegistry.makeKey("147", R.id.import_midi_audio), "1441");
        put(ScreenRegistry.makeKey("147", R.id.sidebar_device_storage), "1442");
        put(ScreenRegistry.makeKey("147", R.id.sidebar_audio), "1443");
        put(ScreenRegistry.makeKey("147", R.id.import_file_list_dir_item_view), "1444");
        put(ScreenRegistry.makeKey("147", R.id.import_file_list_item_view), "1446");
        // Screen ids are not put in ascending order: "169" comes before "150", and "167"/"168"
        // come before "158". Since HashMap lookup depends only on the key, this order matters only
        // if the same key were put twice, where the later put wins.
        put(ScreenRegistry.makeKey("169", R.id.kit_my_page), "1914");
        // play_icon and equalizer_icon are separate keys sharing "1504" under "150", "151" and
        // "169". download_icon gives "1505" on these screens and "1851" under "180" and "181".
        put(ScreenRegistry.makeKey("169", R.id.play_icon), "1504");
        put(ScreenRegistry.makeKey("169", R.id.equalizer_icon), "1504");
        put(ScreenRegistry.makeKey("169", R.id.download_icon), "1505");
        // kit_google_login "1911", kit_leaderboard "1912" and kit_my_page "1914" use a "19xx"
        // range even though the screen's other codes are "15xx".
        put(ScreenRegistry.makeKey("169", R.id.kit_google_login), "1911");
        put(ScreenRegistry.makeKey("169", R.id.kit_leaderboard), "1912");
        put(ScreenRegistry.makeKey("169", R.id.menu_sr_mode_enable), "0023");
        put(ScreenRegistry.makeKey("169", R.id.menu_recorded_screen_video), "0039");
        // menu_tutorial "1915" and menu_setting "1916" are the same under "169" and "178".
        put(ScreenRegistry.makeKey("169", R.id.menu_tutorial), "1915");
        put(ScreenRegistry.makeKey("169", R.id.menu_setting), "1916");
        // The level buttons map to "1513" to "1516", and level_download_btn to "1538".
        put(ScreenRegistry.makeKey("169", R.id.level_easy_btn), "1513");
        put(ScreenRegistry.makeKey("169", R.id.level_normal_btn), "1514");
        put(ScreenRegistry.makeKey("169", R.id.level_hard_btn), "1515");
        put(ScreenRegistry.makeKey("169", R.id.level_start_btn), "1516");
        put(ScreenRegistry.makeKey("169", R.id.level_download_btn), "1538");
        // half_speed, one_speed and double_speed all map to "1510", and vibration_on and
        // vibration_off both map to "1511". The code alone cannot tell which option was picked, on
        // this screen and under "178".
        put(ScreenRegistry.makeKey("169", R.id.half_speed), "1510");
        put(ScreenRegistry.makeKey("169", R.id.one_speed), "1510");
        put(ScreenRegistry.makeKey("169", R.id.double_speed), "1510");
        put(ScreenRegistry.makeKey("169", R.id.vibration_on), "1511");
        put(ScreenRegistry.makeKey("169", R.id.vibration_off), "1511");
        // Screens "150" and "151" each hold the same five entries with identical values.
        put(ScreenRegistry.makeKey("150", R.id.play_icon), "1504");
        put(ScreenRegistry.makeKey("150", R.id.equalizer_icon), "1504");
        put(ScreenRegistry.makeKey("150", R.id.download_icon), "1505");
        put(ScreenRegistry.makeKey("150", R.id.menu_sr_mode_enable), "0023");
        put(ScreenRegistry.makeKey("150", R.id.menu_recorded_screen_video), "0039");
        // Screen "151" is a copy of "150": play and equalizer "1504", download "1505", plus "0023"
        // and "0039".
        put(ScreenRegistry.makeKey("151", R.id.play_icon), "1504");
        put(ScreenRegistry.makeKey("151", R.id.equalizer_icon), "1504");
        put(ScreenRegistry.makeKey("151", R.id.download_icon), "1505");
        put(ScreenRegistry.makeKey("151", R.id.menu_sr_mode_enable), "0023");
        put(ScreenRegistry.makeKey("151", R.id.menu_recorded_screen_video), "0039");
        // Screen "178" maps its four controls to "1517" to "1520" and menu_song_mode to "1619".
        // menu_help gives "1542", the same value it has under "152".
        put(ScreenRegistry.makeKey("178", R.id.looper_control_my_page), "1517");
        put(ScreenRegistry.makeKey("178", R.id.looper_game_youtube_btn), "1518");
        put(ScreenRegistry.makeKey("178", R.id.looper_game_play_btn), "1519");
        put(ScreenRegistry.makeKey("178", R.id.looper_game_reset_btn), "1520");
        put(ScreenRegistry.makeKey("178", R.id.menu_song_mode), "1619");
        put(ScreenRegistry.makeKey("178", R.id.menu_tutorial), "1915");
        put(ScreenRegistry.makeKey("178", R.id.menu_setting), "1916");
        put(ScreenRegistry.makeKey("178", R.id.menu_sr_mode_enable), "0023");
        put(ScreenRegistry.makeKey("178", R.id.menu_recorded_screen_video), "0039");
        put(ScreenRegistry.makeKey("178", R.id.menu_help), "1542");
        put(ScreenRegistry.makeKey("178", R.id.half_speed), "1510");
        put(ScreenRegistry.makeKey("178", R.id.one_speed), "1510");
        put(ScreenRegistry.makeKey("178", R.id.double_speed), "1510");
        put(ScreenRegistry.makeKey("178", R.id.vibration_on), "1511");
        put(ScreenRegistry.makeKey("178", R.id.vibration_off), "1511");
        // Screen "179" uses "1921" to "1923" for its three icons and "1625" to "1627" for
        // show_off, replay and done.
        put(ScreenRegistry.makeKey("179", R.id.looper_game_mypage_ic), "1921");
        put(ScreenRegistry.makeKey("179", R.id.looper_game_leaderboard_ic), "1922");
        put(ScreenRegistry.makeKey("179", R.id.looper_game_achieve_ic), "1923");
        put(ScreenRegistry.makeKey("179", R.id.show_off), "1625");
        put(ScreenRegistry.makeKey("179", R.id.replay), "1626");
        put(ScreenRegistry.makeKey("179", R.id.done), "1627");
        // Screen "188" uses "1924" to "1926" for its three account views and "1628" for
        // mypage_write_button.
        put(ScreenRegistry.makeKey("188", R.id.mypage_google), "1924");
        put(ScreenRegistry.makeKey("188", R.id.mypage_leaderboard), "1925");
        put(ScreenRegistry.makeKey("188", R.id.mypage_achievements), "1926");
        put(ScreenRegistry.makeKey("188", R.id.mypage_write_button), "1628");
        // Screen "152" starts the "15xx" toolbar shared by "152" to "168". menu_loop gives "1521"
        // and menu_kitedit gives "1528" on each of them.
        put(ScreenRegistry.makeKey("152", R.id.menu_loop), "1521");
        put(ScreenRegistry.makeKey("152", R.id.menu_return), "1522");
        put(ScreenRegistry.makeKey("152", R.id.menu_stop), "1522");
        put(ScreenRegistry.makeKey("152", R.id.menu_play), "1523");
        put(ScreenRegistry.makeKey("152", R.id.menu_pause), "1523");
        put(ScreenRegistry.makeKey("152", R.id.menu_record), "1524");
        put(ScreenRegistry.makeKey("152", R.id.menu_goto), "1525");
        put(ScreenRegistry.makeKey("152", R.id.menu_multitrack), "1526");
        put(ScreenRegistry.makeKey("152", R.id.menu_mixer), "1527");
        put(ScreenRegistry.makeKey("152", R.id.menu_kitedit), "1528");
        put(ScreenRegistry.makeKey("152", R.id.menu_metronome), "1529");
        put(ScreenRegistry.makeKey("152", R.id.snap_button), "1530");
        // looper_control_arrange_tb gives "1532" under "152" and "158" but "1663" under "162".
        // looper_control_edit_tb gives "1535" under "152" and "158" and "1665" under "162".
        put(ScreenRegistry.makeKey("152", R.id.looper_control_arrange_tb), "1532");
        put(ScreenRegistry.makeKey("152", R.id.looper_control_shuffle_btn), "1533");
        put(ScreenRegistry.makeKey("152", R.id.looper_control_record_tb), "1534");
        put(ScreenRegistry.makeKey("152", R.id.looper_control_edit_tb), "1535");
        // menu_threshold "1540" and menu_savekit "1541" repeat on the screens that list them.
        // "160", "164" and "166" list only menu_savekit.
        put(ScreenRegistry.makeKey("152", R.id.menu_threshold), "1540");
        put(ScreenRegistry.makeKey("152", R.id.menu_savekit), "1541");
        put(ScreenRegistry.makeKey("152", R.id.menu_help), "1542");
        put(ScreenRegistry.makeKey("152", R.id.menu_sr_mode_enable), "0023");
        put(ScreenRegistry.makeKey("152", R.id.menu_recorded_screen_video), "0039");
        // threshold_minus, threshold_plus and threshold_seekbar give "1545" to "1547" here, under
        // "158", "159" and "162". The same ids give "1752" to "1754" under "170" to "177".
        put(ScreenRegistry.makeKey("152", R.id.threshold_minus), "1545");
        put(ScreenRegistry.makeKey("152", R.id.threshold_plus), "1546");
        put(ScreenRegistry.makeKey("152", R.id.threshold_seekbar), "1547");
        put(ScreenRegistry.makeKey("152", R.id.mic_threshold_dialog_negative_btn), "1548");
        put(ScreenRegistry.makeKey("152", R.id.mic_threshold_dialog_positive_btn), "1549");
        // Screen "153" maps kit actions to "1560" to "1571". home gives "1560" under both "153"
        // and "154".
        put(ScreenRegistry.makeKey("153", android.R.id.home), "1560");
        put(ScreenRegistry.makeKey("153", R.id.kit_share), "1561");
        put(ScreenRegistry.makeKey("153", R.id.kit_delete), "1562");
        put(ScreenRegistry.makeKey("153", R.id.layout_more_samples), "1565");
        // list_item_play and list_item_equalizer share "1567" under "153" and "1573" under "154".
        // Like play_icon and equalizer_icon, these two keys collapse to one code.
        put(ScreenRegistry.makeKey("153", R.id.list_item_play), "1567");
        put(ScreenRegistry.makeKey("153", R.id.list_item_equalizer), "1567");
        put(ScreenRegistry.makeKey("153", R.id.list_item_download), "1568");
        put(ScreenRegistry.makeKey("153", R.id.looper_bpm_bar), "1570");
        put(ScreenRegistry.makeKey("153", R.id.kit_select), "1571");
        // Screen "154" shares home, kit_share, kit_delete and layout_more_samples with "153". Its
        // list, bpm and select ids are offset: "1573", "1574", "1576" and "1577".
        put(ScreenRegistry.makeKey("154", android.R.id.home), "1560");
        put(ScreenRegistry.makeKey("154", R.id.kit_share), "1561");
        put(ScreenRegistry.makeKey("154", R.id.kit_delete), "1562");
        put(ScreenRegistry.makeKey("154", R.id.layout_more_samples), "1565");
        put(ScreenRegistry.makeKey("154", R.id.list_item_play), "1573");
        put(ScreenRegistry.makeKey("154", R.id.list_item_equalizer), "1573");
        put(ScreenRegistry.makeKey("154", R.id.list_item_download), "1574");
        put(ScreenRegistry.makeKey("154", R.id.looper_bpm_bar), "1576");
        put(ScreenRegistry.makeKey("154", R.id.kit_select), "1577");
        // Screen "155" lists the shared toolbar without the threshold or savekit ids and adds the
        // effect buttons and preset views.
        put(ScreenRegistry.makeKey("155", R.id.menu_loop), "1521");
        put(ScreenRegistry.makeKey("155", R.id.menu_return), "1522");
        put(ScreenRegistry.makeKey("155", R.id.menu_stop), "1522");
        put(ScreenRegistry.makeKey("155", R.id.menu_play), "1523");
        put(ScreenRegistry.makeKey("155", R.id.menu_pause), "1523");
        put(ScreenRegistry.makeKey("155", R.id.menu_record), "1524");
        put(ScreenRegistry.makeKey("155", R.id.menu_goto), "1525");
        put(ScreenRegistry.makeKey("155", R.id.menu_multitrack), "1526");
        put(ScreenRegistry.makeKey("155", R.id.menu_mixer), "1527");
        put(ScreenRegistry.makeKey("155", R.id.menu_kitedit), "1528");
        put(ScreenRegistry.makeKey("155", R.id.menu_metronome), "1529");
        put(ScreenRegistry.makeKey("155", R.id.snap_button), "1530");
        put(ScreenRegistry.makeKey("155", R.id.menu_sr_mode_enable), "0023");
        put(ScreenRegistry.makeKey("155", R.id.menu_recorded_screen_video), "0039");
        // The four effect image buttons map to "1580" to "1583". fx_preset_open gives "1584".
        put(ScreenRegistry.makeKey("155", R.id.looper_fx_stutter_image_btn), "1580");
        put(ScreenRegistry.makeKey("155", R.id.looper_fx_scratch_image_btn), "1581");
        put(ScreenRegistry.makeKey("155", R.id.looper_fx_lo_fi_image_btn), "1582");
        put(ScreenRegistry.makeKey("155", R.id.looper_fx_delay_image_btn), "1583");
        put(ScreenRegistry.makeKey("155", R.id.fx_preset_open), "1584");
        // menu_help gives "1589" under "155", "156", "157", "167" and "168", and "1542" under
        // "152", "158", "162" and "178".
        put(ScreenRegistry.makeKey("155", R.id.menu_help), "1589");
        // The filter buttons lp, bp and hp take "1586" to "1588" and are put after menu_help.
        // fx_preset_close "1590" and fx_preset_item "1591" follow.
        put(ScreenRegistry.makeKey("155", R.id.looper_fx_lp_image_btn), "1586");
        put(ScreenRegistry.makeKey("155", R.id.looper_fx_bp_image_btn), "1587");
        put(ScreenRegistry.makeKey("155", R.id.looper_fx_hp_image_btn), "1588");
        put(ScreenRegistry.makeKey("155", R.id.fx_preset_close), "1590");
        put(ScreenRegistry.makeKey("155", R.id.fx_preset_item), "1591");
        // Screen "156" repeats every "155" entry and adds the four stutter sub-option ids.
        put(ScreenRegistry.makeKey("156", R.id.menu_loop), "1521");
        put(ScreenRegistry.makeKey("156", R.id.menu_return), "1522");
        put(ScreenRegistry.makeKey("156", R.id.menu_stop), "1522");
        put(ScreenRegistry.makeKey("156", R.id.menu_play), "1523");
        put(ScreenRegistry.makeKey("156", R.id.menu_pause), "1523");
        put(ScreenRegistry.makeKey("156", R.id.menu_record), "1524");
        put(ScreenRegistry.makeKey("156", R.id.menu_goto), "1525");
        put(ScreenRegistry.makeKey("156", R.id.menu_multitrack), "1526");
        put(ScreenRegistry.makeKey("156", R.id.menu_mixer), "1527");
        put(ScreenRegistry.makeKey("156", R.id.menu_kitedit), "1528");
        put(ScreenRegistry.makeKey("156", R.id.menu_metronome), "1529");
        put(ScreenRegistry.makeKey("156", R.id.snap_button), "1530");
        put(ScreenRegistry.makeKey("156", R.id.menu_sr_mode_enable), "0023");
        put(ScreenRegistry.makeKey("156", R.id.menu_recorded_screen_video), "0039");
        put(ScreenRegistry.makeKey("156", R.id.looper_fx_stutter_image_btn), "1580");
        put(ScreenRegistry.makeKey("156", R.id.looper_fx_scratch_image_btn), "1581");
        put(ScreenRegistry.makeKey("156", R.id.looper_fx_lo_fi_image_btn), "1582");
        put(ScreenRegistry.makeKey("156", R.id.looper_fx_delay_image_btn), "1583");
        put(ScreenRegistry.makeKey("156", R.id.fx_preset_open), "1584");
        put(ScreenRegistry.makeKey("156", R.id.menu_help), "1589");
        put(ScreenRegistry.makeKey("156", R.id.looper_fx_lp_image_btn), "1586");
        put(ScreenRegistry.makeKey("156", R.id.looper_fx_bp_image_btn), "1587");
        put(ScreenRegistry.makeKey("156", R.id.looper_fx_hp_image_btn), "1588");
        put(ScreenRegistry.makeKey("156", R.id.fx_preset_close), "1590");
        put(ScreenRegistry.makeKey("156", R.id.fx_preset_item), "1591");
        // stutter_sub_straight to stutter_sub_sequence map to "1592" to "1595", one code per
        // sub-option.
        put(ScreenRegistry.makeKey("156", R.id.stutter_sub_straight), "1592");
        put(ScreenRegistry.makeKey("156", R.id.stutter_sub_reverse), "1593");
        put(ScreenRegistry.makeKey("156", R.id.stutter_sub_gate), "1594");
        put(ScreenRegistry.makeKey("156", R.id.stutter_sub_sequence), "1595");
        // Screen "157" repeats every "155" entry and adds delay sub-options instead of stutter
        // ones.
        put(ScreenRegistry.makeKey("157", R.id.menu_loop), "1521");
        put(ScreenRegistry.makeKey("157", R.id.menu_return), "1522");
        put(ScreenRegistry.makeKey("157", R.id.menu_stop), "1522");
        put(ScreenRegistry.makeKey("157", R.id.menu_play), "1523");
        put(ScreenRegistry.makeKey("157", R.id.menu_pause), "1523");
        put(ScreenRegistry.makeKey("157", R.id.menu_record), "1524");
        put(ScreenRegistry.makeKey("157", R.id.menu_goto), "1525");
        put(ScreenRegistry.makeKey("157", R.id.menu_multitrack), "1526");
        put(ScreenRegistry.makeKey("157", R.id.menu_mixer), "1527");
        put(ScreenRegistry.makeKey("157", R.id.menu_kitedit), "1528");
        put(ScreenRegistry.makeKey("157", R.id.menu_metronome), "1529");
        put(ScreenRegistry.makeKey("157", R.id.snap_button), "1530");
        put(ScreenRegistry.makeKey("157", R.id.menu_sr_mode_enable), "0023");
        put(ScreenRegistry.makeKey("157", R.id.menu_recorded_screen_video), "0039");
        put(ScreenRegistry.makeKey("157", R.id.looper_fx_stutter_image_btn), "1580");
        put(ScreenRegistry.makeKey("157", R.id.looper_fx_scratch_image_btn), "1581");
        put(ScreenRegistry.makeKey("157", R.id.looper_fx_lo_fi_image_btn), "1582");
        put(ScreenRegistry.makeKey("157", R.id.looper_fx_delay_image_btn), "1583");
        put(ScreenRegistry.makeKey("157", R.id.fx_preset_open), "1584");
        put(ScreenRegistry.makeKey("157", R.id.menu_help), "1589");
        put(ScreenRegistry.makeKey("157", R.id.looper_fx_lp_image_btn), "1586");
        put(ScreenRegistry.makeKey("157", R.id.looper_fx_bp_image_btn), "1587");
        put(ScreenRegistry.makeKey("157", R.id.looper_fx_hp_image_btn), "1588");
        put(ScreenRegistry.makeKey("157", R.id.fx_preset_close), "1590");
        put(ScreenRegistry.makeKey("157", R.id.fx_preset_item), "1591");
        // delay_sub_option_1 to delay_sub_option_4 map to "1596" to "1599". These ids have no
        // entries under "155" or "156".
        put(ScreenRegistry.makeKey("157", R.id.delay_sub_option_1), "1596");
        put(ScreenRegistry.makeKey("157", R.id.delay_sub_option_2), "1597");
        put(ScreenRegistry.makeKey("157", R.id.delay_sub_option_3), "1598");
        put(ScreenRegistry.makeKey("157", R.id.delay_sub_option_4), "1599");
        // Screen "167" holds exactly the "155" entry set with the same values.
        put(ScreenRegistry.makeKey("167", R.id.menu_loop), "1521");
        put(ScreenRegistry.makeKey("167", R.id.menu_return), "1522");
        put(ScreenRegistry.makeKey("167", R.id.menu_stop), "1522");
        put(ScreenRegistry.makeKey("167", R.id.menu_play), "1523");
        put(ScreenRegistry.makeKey("167", R.id.menu_pause), "1523");
        put(ScreenRegistry.makeKey("167", R.id.menu_record), "1524");
        put(ScreenRegistry.makeKey("167", R.id.menu_goto), "1525");
        put(ScreenRegistry.makeKey("167", R.id.menu_multitrack), "1526");
        put(ScreenRegistry.makeKey("167", R.id.menu_mixer), "1527");
        put(ScreenRegistry.makeKey("167", R.id.menu_kitedit), "1528");
        put(ScreenRegistry.makeKey("167", R.id.menu_metronome), "1529");
        put(ScreenRegistry.makeKey("167", R.id.snap_button), "1530");
        put(ScreenRegistry.makeKey("167", R.id.menu_sr_mode_enable), "0023");
        put(ScreenRegistry.makeKey("167", R.id.menu_recorded_screen_video), "0039");
        put(ScreenRegistry.makeKey("167", R.id.looper_fx_stutter_image_btn), "1580");
        put(ScreenRegistry.makeKey("167", R.id.looper_fx_scratch_image_btn), "1581");
        put(ScreenRegistry.makeKey("167", R.id.looper_fx_lo_fi_image_btn), "1582");
        put(ScreenRegistry.makeKey("167", R.id.looper_fx_delay_image_btn), "1583");
        put(ScreenRegistry.makeKey("167", R.id.fx_preset_open), "1584");
        put(ScreenRegistry.makeKey("167", R.id.menu_help), "1589");
        put(ScreenRegistry.makeKey("167", R.id.looper_fx_lp_image_btn), "1586");
        put(ScreenRegistry.makeKey("167", R.id.looper_fx_bp_image_btn), "1587");
        put(ScreenRegistry.makeKey("167", R.id.looper_fx_hp_image_btn), "1588");
        put(ScreenRegistry.makeKey("167", R.id.fx_preset_close), "1590");
        put(ScreenRegistry.makeKey("167", R.id.fx_preset_item), "1591");
        // Screen "168" is another exact copy of the "155" entries. Keeping "155", "167" and "168"
        // in step means editing three puts for any change.
        put(ScreenRegistry.makeKey("168", R.id.menu_loop), "1521");
        put(ScreenRegistry.makeKey("168", R.id.menu_return), "1522");
        put(ScreenRegistry.makeKey("168", R.id.menu_stop), "1522");
        put(ScreenRegistry.makeKey("168", R.id.menu_play), "1523");
        put(ScreenRegistry.makeKey("168", R.id.menu_pause), "1523");
        put(ScreenRegistry.makeKey("168", R.id.menu_record), "1524");
        put(ScreenRegistry.makeKey("168", R.id.menu_goto), "1525");
        put(ScreenRegistry.makeKey("168", R.id.menu_multitrack), "1526");
        put(ScreenRegistry.makeKey("168", R.id.menu_mixer), "1527");
        put(ScreenRegistry.makeKey("168", R.id.menu_kitedit), "1528");
        put(ScreenRegistry.makeKey("168", R.id.menu_metronome), "1529");
        put(ScreenRegistry.makeKey("168", R.id.snap_button), "1530");
        put(ScreenRegistry.makeKey("168", R.id.menu_sr_mode_enable), "0023");
        put(ScreenRegistry.makeKey("168", R.id.menu_recorded_screen_video), "0039");
        put(ScreenRegistry.makeKey("168", R.id.looper_fx_stutter_image_btn), "1580");
        put(ScreenRegistry.makeKey("168", R.id.looper_fx_scratch_image_btn), "1581");
        put(ScreenRegistry.makeKey("168", R.id.looper_fx_lo_fi_image_btn), "1582");
        put(ScreenRegistry.makeKey("168", R.id.looper_fx_delay_image_btn), "1583");
        put(ScreenRegistry.makeKey("168", R.id.fx_preset_open), "1584");
        put(ScreenRegistry.makeKey("168", R.id.menu_help), "1589");
        put(ScreenRegistry.makeKey("168", R.id.looper_fx_lp_image_btn), "1586");
        put(ScreenRegistry.makeKey("168", R.id.looper_fx_bp_image_btn), "1587");
        put(ScreenRegistry.makeKey("168", R.id.looper_fx_hp_image_btn), "1588");
        put(ScreenRegistry.makeKey("168", R.id.fx_preset_close), "1590");
        put(ScreenRegistry.makeKey("168", R.id.fx_preset_item), "1591");
        // Screen "158" repeats every "152" entry and adds three more: dialog_positive_btn "1603",
        // looper_control_page_btn "1662" and looper_preview_btn "1664".
        put(ScreenRegistry.makeKey("158", R.id.menu_loop), "1521");
        put(ScreenRegistry.makeKey("158", R.id.menu_return), "1522");
        put(ScreenRegistry.makeKey("158", R.id.menu_stop), "1522");
        put(ScreenRegistry.makeKey("158", R.id.menu_play), "1523");
        put(ScreenRegistry.makeKey("158", R.id.menu_pause), "1523");
        put(ScreenRegistry.makeKey("158", R.id.menu_record), "1524");
        put(ScreenRegistry.makeKey("158", R.id.menu_goto), "1525");
        put(ScreenRegistry.makeKey("158", R.id.menu_multitrack), "1526");
        put(ScreenRegistry.makeKey("158", R.id.menu_mixer), "1527");
        put(ScreenRegistry.makeKey("158", R.id.menu_kitedit), "1528");
        put(ScreenRegistry.makeKey("158", R.id.menu_metronome), "1529");
        put(ScreenRegistry.makeKey("158", R.id.snap_button), "1530");
        put(ScreenRegistry.makeKey("158", R.id.looper_control_arrange_tb), "1532");
        put(ScreenRegistry.makeKey("158", R.id.looper_control_shuffle_btn), "1533");
        put(ScreenRegistry.makeKey("158", R.id.looper_control_record_tb), "1534");
        put(ScreenRegistry.makeKey("158", R.id.looper_control_edit_tb), "1535");
        put(ScreenRegistry.makeKey("158", R.id.menu_threshold), "1540");
        put(ScreenRegistry.makeKey("158", R.id.menu_savekit), "1541");
        put(ScreenRegistry.makeKey("158", R.id.menu_help), "1542");
        put(ScreenRegistry.makeKey("158", R.id.menu_sr_mode_enable), "0023");
        put(ScreenRegistry.makeKey("158", R.id.menu_recorded_screen_video), "0039");
        put(ScreenRegistry.makeKey("158", R.id.threshold_minus), "1545");
        put(ScreenRegistry.makeKey("158", R.id.threshold_plus), "1546");
        put(ScreenRegistry.makeKey("158", R.id.threshold_seekbar), "1547");
        put(ScreenRegistry.makeKey("158", R.id.mic_threshold_dialog_negative_btn), "1548");
        put(ScreenRegistry.makeKey("158", R.id.mic_threshold_dialog_positive_btn), "1549");
        // dialog_positive_btn is the only generic dialog id under "158". dialog_negative_btn has
        // no entry here and returns null.
        put(ScreenRegistry.makeKey("158", R.id.dialog_positive_btn), "1603");
        put(ScreenRegistry.makeKey("158", R.id.looper_control_page_btn), "1662");
        put(ScreenRegistry.makeKey("158", R.id.looper_preview_btn), "1664");
        // Screen "159" uses the "152" toolbar, threshold and mic-dialog codes, has no menu_help
        // entry, and adds looper cell controls "1610" to "1616".
        put(ScreenRegistry.makeKey("159", R.id.menu_loop), "1521");
        put(ScreenRegistry.makeKey("159", R.id.menu_return), "1522");
        put(ScreenRegistry.makeKey("159", R.id.menu_stop), "1522");
        put(ScreenRegistry.makeKey("159", R.id.menu_play), "1523");
        put(ScreenRegistry.makeKey("159", R.id.menu_pause), "1523");
        put(ScreenRegistry.makeKey("159", R.id.menu_record), "1524");
        put(ScreenRegistry.makeKey("159", R.id.menu_goto), "1525");
        put(ScreenRegistry.makeKey("159", R.id.menu_multitrack), "1526");
        put(ScreenRegistry.makeKey("159", R.id.menu_mixer), "1527");
        put(ScreenRegistry.makeKey("159", R.id.menu_kitedit), "1528");
        put(ScreenRegistry.makeKey("159", R.id.menu_metronome), "1529");
        put(ScreenRegistry.makeKey("159", R.id.snap_button), "1530");
        put(ScreenRegistry.makeKey("159", R.id.menu_threshold), "1540");
        put(ScreenRegistry.makeKey("159", R.id.menu_savekit), "1541");
        put(ScreenRegistry.makeKey("159", R.id.menu_sr_mode_enable), "0023");
        put(ScreenRegistry.makeKey("159", R.id.menu_recorded_screen_video), "0039");
        put(ScreenRegistry.makeKey("159", R.id.threshold_minus), "1545");
        put(ScreenRegistry.makeKey("159", R.id.threshold_plus), "1546");
        put(ScreenRegistry.makeKey("159", R.id.threshold_seekbar), "1547");
        put(ScreenRegistry.makeKey("159", R.id.mic_threshold_dialog_negative_btn), "1548");
        put(ScreenRegistry.makeKey("159", R.id.mic_threshold_dialog_positive_btn), "1549");
        put(ScreenRegistry.makeKey("159", R.id.looper_cell_item), "1610");
        put(ScreenRegistry.makeKey("159", R.id.looper_cancel_btn), "1611");
        put(ScreenRegistry.makeKey("159", R.id.looper_stop_btn), "1612");
        // cell_state_playing and cell_state_stop are two keys that both give "1613", so the code
        // does not say which state was reported.
        put(ScreenRegistry.makeKey("159", R.id.cell_state_playing), "1613");
        put(ScreenRegistry.makeKey("159", R.id.cell_state_stop), "1613");
        put(ScreenRegistry.makeKey("159", R.id.looper_reset_btn), "1615");
        put(ScreenRegistry.makeKey("159", R.id.looper_done_btn), "1616");
        // Screen "160" lists the cell edit views. Its done button looper_done_btn gives "1640",
        // while "159" gives "1616" and "164" gives "1705".
        put(ScreenRegistry.makeKey("160", R.id.menu_loop), "1521");
        put(ScreenRegistry.makeKey("160", R.id.menu_return), "1522");
        put(ScreenRegistry.makeKey("160", R.id.menu_stop), "1522");
        put(ScreenRegistry.makeKey("160", R.id.menu_play), "1523");
        put(ScreenRegistry.makeKey("160", R.id.menu_pause), "1523");
        put(ScreenRegistry.makeKey("160", R.id.menu_record), "1524");
        put(ScreenRegistry.makeKey("160", R.id.menu_goto), "1525");
        put(ScreenRegistry.makeKey("160", R.id.menu_multitrack), "1526");
        put(ScreenRegistry.makeKey("160", R.id.menu_mixer), "1527");
        put(ScreenRegistry.makeKey("160", R.id.menu_kitedit), "1528");
        put(ScreenRegistry.makeKey("160", R.id.menu_metronome), "1529");
        put(ScreenRegistry.makeKey("160", R.id.snap_button), "1530");
        put(ScreenRegistry.makeKey("160", R.id.menu_savekit), "1541");
        put(ScreenRegistry.makeKey("160", R.id.menu_sr_mode_enable), "0023");
        put(ScreenRegistry.makeKey("160", R.id.menu_recorded_screen_video), "0039");
        // edit_item_view gives "1620" under "160" and "1680" under "164". The source buttons
        // loopsample, soundcamp and wavfilesample give "1631" to "1633" here and "1691" to "1693"
        // there.
        put(ScreenRegistry.makeKey("160", R.id.edit_item_view), "1620");
        put(ScreenRegistry.makeKey("160", R.id.looper_back_bt), "1630");
        put(ScreenRegistry.makeKey("160", R.id.btn_loopsample), "1631");
        put(ScreenRegistry.makeKey("160", R.id.btn_soundcamp), "1632");
        put(ScreenRegistry.makeKey("160", R.id.btn_wavfilesample), "1633");
        // gate_switch "1636", oneshot_switch "1637" and loop_switch "1638" are coded per screen.
        // Under "164" they give "1696", "1697" and "1699".
        put(ScreenRegistry.makeKey("160", R.id.gate_switch), "1636");
        put(ScreenRegistry.makeKey("160", R.id.oneshot_switch), "1637");
        put(ScreenRegistry.makeKey("160", R.id.loop_switch), "1638");
        put(ScreenRegistry.makeKey("160", R.id.looper_done_btn), "1640");
        put(ScreenRegistry.makeKey("160", R.id.looper_edit_cell_delete), "1641");
        put(ScreenRegistry.makeKey("160", R.id.looper_edit_cell_mute), "1642");
        put(ScreenRegistry.makeKey("160", R.id.list_item_delete), "1648");
        // The dialog pair gives "1649"/"1650" under "160" and "1719"/"1720" under "164".
        // list_item_delete gives "1648" and "1718".
        put(ScreenRegistry.makeKey("160", R.id.dialog_negative_btn), "1649");
        put(ScreenRegistry.makeKey("160", R.id.dialog_positive_btn), "1650");
        // Screen "162" has the threshold and mic-dialog codes of "152" but its own values for the
        // arrange and edit toggles. It also lists looper_control_page_btn "1662" and
        // looper_preview_btn "1664", as "158" does.
        put(ScreenRegistry.makeKey("162", R.id.menu_loop), "1521");
        put(ScreenRegistry.makeKey("162", R.id.menu_return), "1522");
        put(ScreenRegistry.makeKey("162", R.id.menu_stop), "1522");
        put(ScreenRegistry.makeKey("162", R.id.menu_play), "1523");
        put(ScreenRegistry.makeKey("162", R.id.menu_pause), "1523");
        put(ScreenRegistry.makeKey("162", R.id.menu_record), "1524");
        put(ScreenRegistry.makeKey("162", R.id.menu_goto), "1525");
        put(ScreenRegistry.makeKey("162", R.id.menu_multitrack), "1526");
        put(ScreenRegistry.makeKey("162", R.id.menu_mixer), "1527");
        put(ScreenRegistry.makeKey("162", R.id.menu_kitedit), "1528");
        put(ScreenRegistry.makeKey("162", R.id.menu_metronome), "1529");
        put(ScreenRegistry.makeKey("162", R.id.snap_button), "1530");
        put(ScreenRegistry.makeKey("162", R.id.menu_threshold), "1540");
        put(ScreenRegistry.makeKey("162", R.id.menu_savekit), "1541");
        put(ScreenRegistry.makeKey("162", R.id.menu_sr_mode_enable), "0023");
        put(ScreenRegistry.makeKey("162", R.id.menu_recorded_screen_video), "0039");
        put(ScreenRegistry.makeKey("162", R.id.threshold_minus), "1545");
        put(ScreenRegistry.makeKey("162", R.id.threshold_plus), "1546");
        put(ScreenRegistry.makeKey("162", R.id.threshold_seekbar), "1547");
        put(ScreenRegistry.makeKey("162", R.id.mic_threshold_dialog_negative_btn), "1548");
        put(ScreenRegistry.makeKey("162", R.id.mic_threshold_dialog_positive_btn), "1549");
        put(ScreenRegistry.makeKey("162", R.id.looper_control_page_btn), "1662");
        put(ScreenRegistry.makeKey("162", R.id.looper_control_arrange_tb), "1663");
        put(ScreenRegistry.makeKey("162", R.id.looper_preview_btn), "1664");
        put(ScreenRegistry.makeKey("162", R.id.looper_control_edit_tb), "1665");
        put(ScreenRegistry.makeKey("162", R.id.menu_help), "1542");
        // Screen "163" uses "1670" to "1676". looper_control_page_btn gives "1675" here, not the
        // "1662" it gives under "158" and "162".
        put(ScreenRegistry.makeKey("163", R.id.preview_actionbar_back_button), "1670");
        put(ScreenRegistry.makeKey("163", R.id.preview_actionbar_play), "1671");
        put(ScreenRegistry.makeKey("163", R.id.preview_actionbar_end), "1672");
        put(ScreenRegistry.makeKey("163", R.id.preview_section_item), "1673");
        put(ScreenRegistry.makeKey("163", R.id.looper_control_page_btn), "1675");
        put(ScreenRegistry.makeKey("163", R.id.looper_youtube_btn), "1676");
        // Screen "164" mirrors "160" with a "16xx"/"17xx" offset and two extra ids,
        // retrigger_switch and light_pattern.
        put(ScreenRegistry.makeKey("164", R.id.menu_loop), "1521");
        put(ScreenRegistry.makeKey("164", R.id.menu_return), "1522");
        put(ScreenRegistry.makeKey("164", R.id.menu_stop), "1522");
        put(ScreenRegistry.makeKey("164", R.id.menu_play), "1523");
        put(ScreenRegistry.makeKey("164", R.id.menu_pause), "1523");
        put(ScreenRegistry.makeKey("164", R.id.menu_record), "1524");
        put(ScreenRegistry.makeKey("164", R.id.menu_goto), "1525");
        put(ScreenRegistry.makeKey("164", R.id.menu_multitrack), "1526");
        put(ScreenRegistry.makeKey("164", R.id.menu_mixer), "1527");
        put(ScreenRegistry.makeKey("164", R.id.menu_kitedit), "1528");
        put(ScreenRegistry.makeKey("164", R.id.menu_metronome), "1529");
        put(ScreenRegistry.makeKey("164", R.id.snap_button), "1530");
        put(ScreenRegistry.makeKey("164", R.id.menu_savekit), "1541");
        put(ScreenRegistry.makeKey("164", R.id.menu_sr_mode_enable), "0023");
        put(ScreenRegistry.makeKey("164", R.id.menu_recorded_screen_video), "0039");
        put(ScreenRegistry.makeKey("164", R.id.edit_item_view), "1680");
        put(ScreenRegistry.makeKey("164", R.id.looper_back_bt), "1690");
        put(ScreenRegistry.makeKey("164", R.id.btn_loopsample), "1691");
        put(ScreenRegistry.makeKey("164", R.id.btn_soundcamp), "1692");
        put(ScreenRegistry.makeKey("164", R.id.btn_wavfilesample), "1693");
        put(ScreenRegistry.makeKey("164", R.id.gate_switch), "1696");
        put(ScreenRegistry.makeKey("164", R.id.oneshot_switch), "1697");
        // retrigger_switch "1698" and light_pattern "1702" appear only under "164".
        put(ScreenRegistry.makeKey("164", R.id.retrigger_switch), "1698");
        put(ScreenRegistry.makeKey("164", R.id.loop_switch), "1699");
        put(ScreenRegistry.makeKey("164", R.id.light_pattern), "1702");
        put(ScreenRegistry.makeKey("164", R.id.looper_edit_cell_delete), "1703");
        put(ScreenRegistry.makeKey("164", R.id.looper_edit_cell_mute), "1704");
        put(ScreenRegistry.makeKey("164", R.id.looper_done_btn), "1705");
        put(ScreenRegistry.makeKey("164", R.id.list_item_delete), "1718");
        put(ScreenRegistry.makeKey("164", R.id.dialog_negative_btn), "1719");
        put(ScreenRegistry.makeKey("164", R.id.dialog_positive_btn), "1720");
        // Screen "166" lists the toolbar, menu_savekit and three pattern views: back "1710",
        // select "1711" and item "1714".
        put(ScreenRegistry.makeKey("166", R.id.menu_loop), "1521");
        put(ScreenRegistry.makeKey("166", R.id.menu_return), "1522");
        put(ScreenRegistry.makeKey("166", R.id.menu_stop), "1522");
        put(ScreenRegistry.makeKey("166", R.id.menu_play), "1523");
        put(ScreenRegistry.makeKey("166", R.id.menu_pause), "1523");
        put(ScreenRegistry.makeKey("166", R.id.menu_record), "1524");
        put(ScreenRegistry.makeKey("166", R.id.menu_goto), "1525");
        put(ScreenRegistry.makeKey("166", R.id.menu_multitrack), "1526");
        put(ScreenRegistry.makeKey("166", R.id.menu_mixer), "1527");
        put(ScreenRegistry.makeKey("166", R.id.menu_kitedit), "1528");
        put(ScreenRegistry.makeKey("166", R.id.menu_metronome), "1529");
        put(ScreenRegistry.makeKey("166", R.id.snap_button), "1530");
        put(ScreenRegistry.makeKey("166", R.id.menu_savekit), "1541");
        put(ScreenRegistry.makeKey("166", R.id.menu_sr_mode_enable), "0023");
        put(ScreenRegistry.makeKey("166", R.id.menu_recorded_screen_video), "0039");
        put(ScreenRegistry.makeKey("166", R.id.pattern_back_btn), "1710");
        put(ScreenRegistry.makeKey("166", R.id.pattern_select_btn), "1711");
        put(ScreenRegistry.makeKey("166", R.id.pattern_item), "1714");
        // Screen "170" starts the "17xx" range used by "170" to "177". It also reuses
        // keyboard_navi_l and keyboard_navi_r, which give "1213"/"1214" under "120" but
        // "1736"/"1737" here.
        put(ScreenRegistry.makeKey("170", R.id.menu_loop), "1721");
        put(ScreenRegistry.makeKey("170", R.id.menu_return), "1722");
        put(ScreenRegistry.makeKey("170", R.id.menu_stop), "1722");
        put(ScreenRegistry.makeKey("170", R.id.menu_play), "1723");
        put(ScreenRegistry.makeKey("170", R.id.menu_pause), "1723");
        put(ScreenRegistry.makeKey("170", R.id.menu_record), "1724");
        put(ScreenRegistry.makeKey("170", R.id.menu_goto), "1725");
        put(ScreenRegistry.makeKey("170", R.id.menu_multitrack), "1726");
        put(ScreenRegistry.makeKey("170", R.id.menu_mixer), "1727");
        // menu_goto_samplerkeyboard and menu_goto_sampleredit both map to "1728" under "170".
        // Screens "171" to "177" list only menu_goto_samplerkeyboard.
        put(ScreenRegistry.makeKey("170", R.id.menu_goto_samplerkeyboard), "1728");
        put(ScreenRegistry.makeKey("170", R.id.menu_goto_sampleredit), "1728");
        put(ScreenRegistry.makeKey("170", R.id.menu_metronome), "1729");
        put(ScreenRegistry.makeKey("170", R.id.snap_button), "1730");
        // sampler_step1_btn to sampler_step4_btn each get their own code, "1732" to "1735", and
        // appear only under "170". By contrast, select_sample1 to select_sample4 under "171" all
        // share "1761".
        put(ScreenRegistry.makeKey("170", R.id.sampler_step1_btn), "1732");
        put(ScreenRegistry.makeKey("170", R.id.sampler_step2_btn), "1733");
        put(ScreenRegistry.makeKey("170", R.id.sampler_step3_btn), "1734");
        put(ScreenRegistry.makeKey("170", R.id.sampler_step4_btn), "1735");
        put(ScreenRegistry.makeKey("170", R.id.keyboard_navi_l), "1736");
        put(ScreenRegistry.makeKey("170", R.id.keyboard_navi_r), "1737");
        // menu_keywidth "1740", menu_threshold "1741", menu_import_midi "1742" and menu_help
        // "1743" are identical under every screen from "170" to "177".
        put(ScreenRegistry.makeKey("170", R.id.menu_keywidth), "1740");
        put(ScreenRegistry.makeKey("170", R.id.menu_threshold), "1741");
        put(ScreenRegistry.makeKey("170", R.id.menu_import_midi), "1742");
        put(ScreenRegistry.makeKey("170", R.id.menu_help), "1743");
        put(ScreenRegistry.makeKey("170", R.id.menu_sr_mode_enable), "0023");
        put(ScreenRegistry.makeKey("170", R.id.menu_recorded_screen_video), "0039");
        // key_width_item "1750" and key_width_cancel "1751" match across "170" to "177", while the
        // same ids give "1230"/"1231" under the "12x" keyboard screens.
        put(ScreenRegistry.makeKey("170", R.id.key_width_item), "1750");
        put(ScreenRegistry.makeKey("170", R.id.key_width_cancel), "1751");
        put(ScreenRegistry.makeKey("170", R.id.threshold_minus), "1752");
        put(ScreenRegistry.makeKey("170", R.id.threshold_plus), "1753");
        put(ScreenRegistry.makeKey("170", R.id.threshold_seekbar), "1754");
        put(ScreenRegistry.makeKey("170", R.id.dialog_negative_btn), "1755");
        put(ScreenRegistry.makeKey("170", R.id.dialog_positive_btn), "1756");
        // Screen "171" shares the "170" codes except for the step buttons and
        // menu_goto_sampleredit. It adds sampler_back "1760" and the sample pickers.
        put(ScreenRegistry.makeKey("171", R.id.menu_loop), "1721");
        put(ScreenRegistry.makeKey("171", R.id.menu_return), "1722");
        put(ScreenRegistry.makeKey("171", R.id.menu_stop), "1722");
        put(ScreenRegistry.makeKey("171", R.id.menu_play), "1723");
        put(ScreenRegistry.makeKey("171", R.id.menu_pause), "1723");
        put(ScreenRegistry.makeKey("171", R.id.menu_record), "1724");
        put(ScreenRegistry.makeKey("171", R.id.menu_goto), "1725");
        put(ScreenRegistry.makeKey("171", R.id.menu_multitrack), "1726");
        put(ScreenRegistry.makeKey("171", R.id.menu_mixer), "1727");
        put(ScreenRegistry.makeKey("171", R.id.menu_goto_samplerkeyboard), "1728");
        put(ScreenRegistry.makeKey("171", R.id.menu_metronome), "1729");
        put(ScreenRegistry.makeKey("171", R.id.snap_button), "1730");
        put(ScreenRegistry.makeKey("171", R.id.keyboard_navi_l), "1736");
        put(ScreenRegistry.makeKey("171", R.id.keyboard_navi_r), "1737");
        put(ScreenRegistry.makeKey("171", R.id.menu_keywidth), "1740");
        put(ScreenRegistry.makeKey("171", R.id.menu_threshold), "1741");
        put(ScreenRegistry.makeKey("171", R.id.menu_import_midi), "1742");
        put(ScreenRegistry.makeKey("171", R.id.menu_help), "1743");
        put(ScreenRegistry.makeKey("171", R.id.menu_sr_mode_enable), "0023");
        put(ScreenRegistry.makeKey("171", R.id.menu_recorded_screen_video), "0039");
        put(ScreenRegistry.makeKey("171", R.id.key_width_item), "1750");
        put(ScreenRegistry.makeKey("171", R.id.key_width_cancel), "1751");
        put(ScreenRegistry.makeKey("171", R.id.threshold_minus), "1752");
        put(ScreenRegistry.makeKey("171", R.id.threshold_plus), "1753");
        put(ScreenRegistry.makeKey("171", R.id.threshold_seekbar), "1754");
        put(ScreenRegistry.makeKey("171", R.id.dialog_negative_btn), "1755");
        put(ScreenRegistry.makeKey("171", R.id.dialog_positive_btn), "1756");
        // sampler_back gives "1760" under "171" and "1770" under "172" to "177".
        put(ScreenRegistry.makeKey("171", R.id.sampler_back), "1760");
        // The four select_sample ids all give "1761", so the code does not record which slot was
        // chosen.
        put(ScreenRegistry.makeKey("171", R.id.select_sample1), "1761");
        put(ScreenRegistry.makeKey("171", R.id.select_sample2), "1761");
        put(ScreenRegistry.makeKey("171", R.id.select_sample3), "1761");
        put(ScreenRegistry.makeKey("171", R.id.select_sample4), "1761");
        // Likewise, the four sample_play_btn ids all give "1762".
        put(ScreenRegistry.makeKey("171", R.id.sample_play_btn1), "1762");
        put(ScreenRegistry.makeKey("171", R.id.sample_play_btn2), "1762");
        put(ScreenRegistry.makeKey("171", R.id.sample_play_btn3), "1762");
        put(ScreenRegistry.makeKey("171", R.id.sample_play_btn4), "1762");
        // Screen "172" shares the "170" base codes and adds the sampler tool ids "1770" to "1775"
        // plus recording controls.
        put(ScreenRegistry.makeKey("172", R.id.menu_loop), "1721");
        put(ScreenRegistry.makeKey("172", R.id.menu_return), "1722");
        put(ScreenRegistry.makeKey("172", R.id.menu_stop), "1722");
        put(ScreenRegistry.makeKey("172", R.id.menu_play), "1723");
        put(ScreenRegistry.makeKey("172", R.id.menu_pause), "1723");
        put(ScreenRegistry.makeKey("172", R.id.menu_record), "1724");
        put(ScreenRegistry.makeKey("172", R.id.menu_goto), "1725");
        put(ScreenRegistry.makeKey("172", R.id.menu_multitrack), "1726");
        put(ScreenRegistry.makeKey("172", R.id.menu_mixer), "1727");
        put(ScreenRegistry.makeKey("172", R.id.menu_goto_samplerkeyboard), "1728");
        put(ScreenRegistry.makeKey("172", R.id.menu_metronome), "1729");
        put(ScreenRegistry.makeKey("172", R.id.snap_button), "1730");
        put(ScreenRegistry.makeKey("172", R.id.keyboard_navi_l), "1736");
        put(ScreenRegistry.makeKey("172", R.id.keyboard_navi_r), "1737");
        put(ScreenRegistry.makeKey("172", R.id.menu_keywidth), "1740");
        put(ScreenRegistry.makeKey("172", R.id.menu_threshold), "1741");
        put(ScreenRegistry.makeKey("172", R.id.menu_import_midi), "1742");
        put(ScreenRegistry.makeKey("172", R.id.menu_help), "1743");
        put(ScreenRegistry.makeKey("172", R.id.menu_sr_mode_enable), "0023");
        put(ScreenRegistry.makeKey("172", R.id.menu_recorded_screen_video), "0039");
        put(ScreenRegistry.makeKey("172", R.id.key_width_item), "1750");
        put(ScreenRegistry.makeKey("172", R.id.key_width_cancel), "1751");
        put(ScreenRegistry.makeKey("172", R.id.threshold_minus), "1752");
        put(ScreenRegistry.makeKey("172", R.id.threshold_plus), "1753");
        put(ScreenRegistry.makeKey("172", R.id.threshold_seekbar), "1754");
        put(ScreenRegistry.makeKey("172", R.id.dialog_negative_btn), "1755");
        put(ScreenRegistry.makeKey("172", R.id.dialog_positive_btn), "1756");
        // sampler_back to sampler_save, "1770" to "1775", repeat unchanged under "172", "173",
        // "174", "175" and "177".
        put(ScreenRegistry.makeKey("172", R.id.sampler_back), "1770");
        put(ScreenRegistry.makeKey("172", R.id.sampler_record), "1771");
        put(ScreenRegistry.makeKey("172", R.id.sampler_crop), "1772");
        put(ScreenRegistry.makeKey("172", R.id.sampler_adsr), "1773");
        put(ScreenRegistry.makeKey("172", R.id.sampler_library), "1774");
        put(ScreenRegistry.makeKey("172", R.id.sampler_save), "1775");
        // sampler_recording "1776" through sampler_stop "1779" appear only under "172".
        put(ScreenRegistry.makeKey("172", R.id.sampler_recording), "1776");
        put(ScreenRegistry.makeKey("172", R.id.sampler_play), "1777");
        put(ScreenRegistry.makeKey("172", R.id.sampler_recording_cancel), "1778");
        put(ScreenRegistry.makeKey("172", R.id.sampler_stop), "1779");
        // Screen "173" is the shared sampler base plus crop handles.
        put(ScreenRegistry.makeKey("173", R.id.menu_loop), "1721");
        put(ScreenRegistry.makeKey("173", R.id.menu_return), "1722");
        put(ScreenRegistry.makeKey("173", R.id.menu_stop), "1722");
        put(ScreenRegistry.makeKey("173", R.id.menu_play), "1723");
        put(ScreenRegistry.makeKey("173", R.id.menu_pause), "1723");
        put(ScreenRegistry.makeKey("173", R.id.menu_record), "1724");
        put(ScreenRegistry.makeKey("173", R.id.menu_goto), "1725");
        put(ScreenRegistry.makeKey("173", R.id.menu_multitrack), "1726");
        put(ScreenRegistry.makeKey("173", R.id.menu_mixer), "1727");
        put(ScreenRegistry.makeKey("173", R.id.menu_goto_samplerkeyboard), "1728");
        put(ScreenRegistry.makeKey("173", R.id.menu_metronome), "1729");
        put(ScreenRegistry.makeKey("173", R.id.snap_button), "1730");
        put(ScreenRegistry.makeKey("173", R.id.keyboard_navi_l), "1736");
        put(ScreenRegistry.makeKey("173", R.id.keyboard_navi_r), "1737");
        put(ScreenRegistry.makeKey("173", R.id.menu_keywidth), "1740");
        put(ScreenRegistry.makeKey("173", R.id.menu_threshold), "1741");
        put(ScreenRegistry.makeKey("173", R.id.menu_import_midi), "1742");
        put(ScreenRegistry.makeKey("173", R.id.menu_help), "1743");
        put(ScreenRegistry.makeKey("173", R.id.menu_sr_mode_enable), "0023");
        put(ScreenRegistry.makeKey("173", R.id.menu_recorded_screen_video), "0039");
        put(ScreenRegistry.makeKey("173", R.id.key_width_item), "1750");
        put(ScreenRegistry.makeKey("173", R.id.key_width_cancel), "1751");
        put(ScreenRegistry.makeKey("173", R.id.threshold_minus), "1752");
        put(ScreenRegistry.makeKey("173", R.id.threshold_plus), "1753");
        put(ScreenRegistry.makeKey("173", R.id.threshold_seekbar), "1754");
        put(ScreenRegistry.makeKey("173", R.id.dialog_negative_btn), "1755");
        put(ScreenRegistry.makeKey("173", R.id.dialog_positive_btn), "1756");
        put(ScreenRegistry.makeKey("173", R.id.sampler_back), "1770");
        put(ScreenRegistry.makeKey("173", R.id.sampler_record), "1771");
        put(ScreenRegistry.makeKey("173", R.id.sampler_crop), "1772");
        put(ScreenRegistry.makeKey("173", R.id.sampler_adsr), "1773");
        put(ScreenRegistry.makeKey("173", R.id.sampler_library), "1774");
        put(ScreenRegistry.makeKey("173", R.id.sampler_save), "1775");
        // left_handle "1780" and right_handle "1781" appear only under "173".
        put(ScreenRegistry.makeKey("173", R.id.left_handle), "1780");
        put(ScreenRegistry.makeKey("173", R.id.right_handle), "1781");
        // Screen "174" is the shared sampler base plus one extra id.
        put(ScreenRegistry.makeKey("174", R.id.menu_loop), "1721");
        put(ScreenRegistry.makeKey("174", R.id.menu_return), "1722");
        put(ScreenRegistry.makeKey("174", R.id.menu_stop), "1722");
        put(ScreenRegistry.makeKey("174", R.id.menu_play), "1723");
        put(ScreenRegistry.makeKey("174", R.id.menu_pause), "1723");
        put(ScreenRegistry.makeKey("174", R.id.menu_record), "1724");
        put(ScreenRegistry.makeKey("174", R.id.menu_goto), "1725");
        put(ScreenRegistry.makeKey("174", R.id.menu_multitrack), "1726");
        put(ScreenRegistry.makeKey("174", R.id.menu_mixer), "1727");
        put(ScreenRegistry.makeKey("174", R.id.menu_goto_samplerkeyboard), "1728");
        put(ScreenRegistry.makeKey("174", R.id.menu_metronome), "1729");
        put(ScreenRegistry.makeKey("174", R.id.snap_button), "1730");
        put(ScreenRegistry.makeKey("174", R.id.keyboard_navi_l), "1736");
        put(ScreenRegistry.makeKey("174", R.id.keyboard_navi_r), "1737");
        put(ScreenRegistry.makeKey("174", R.id.menu_keywidth), "1740");
        put(ScreenRegistry.makeKey("174", R.id.menu_threshold), "1741");
        put(ScreenRegistry.makeKey("174", R.id.menu_import_midi), "1742");
        put(ScreenRegistry.makeKey("174", R.id.menu_help), "1743");
        put(ScreenRegistry.makeKey("174", R.id.menu_sr_mode_enable), "0023");
        put(ScreenRegistry.makeKey("174", R.id.menu_recorded_screen_video), "0039");
        put(ScreenRegistry.makeKey("174", R.id.key_width_item), "1750");
        put(ScreenRegistry.makeKey("174", R.id.key_width_cancel), "1751");
        put(ScreenRegistry.makeKey("174", R.id.threshold_minus), "1752");
        put(ScreenRegistry.makeKey("174", R.id.threshold_plus), "1753");
        put(ScreenRegistry.makeKey("174", R.id.threshold_seekbar), "1754");
        put(ScreenRegistry.makeKey("174", R.id.dialog_negative_btn), "1755");
        put(ScreenRegistry.makeKey("174", R.id.dialog_positive_btn), "1756");
        put(ScreenRegistry.makeKey("174", R.id.sampler_back), "1770");
        put(ScreenRegistry.makeKey("174", R.id.sampler_record), "1771");
        put(ScreenRegistry.makeKey("174", R.id.sampler_crop), "1772");
        put(ScreenRegistry.makeKey("174", R.id.sampler_adsr), "1773");
        put(ScreenRegistry.makeKey("174", R.id.sampler_library), "1774");
        put(ScreenRegistry.makeKey("174", R.id.sampler_save), "1775");
        // adsr_reset_btn "1785" appears only under "174".
        put(ScreenRegistry.makeKey("174", R.id.adsr_reset_btn), "1785");
        // Screen "175" is the shared sampler base plus station and folder views coded "1791" to
        // "1803".
        put(ScreenRegistry.makeKey("175", R.id.menu_loop), "1721");
        put(ScreenRegistry.makeKey("175", R.id.menu_return), "1722");
        put(ScreenRegistry.makeKey("175", R.id.menu_stop), "1722");
        put(ScreenRegistry.makeKey("175", R.id.menu_play), "1723");
        put(ScreenRegistry.makeKey("175", R.id.menu_pause), "1723");
        put(ScreenRegistry.makeKey("175", R.id.menu_record), "1724");
        put(ScreenRegistry.makeKey("175", R.id.menu_goto), "1725");
        put(ScreenRegistry.makeKey("175", R.id.menu_multitrack), "1726");
        put(ScreenRegistry.makeKey("175", R.id.menu_mixer), "1727");
        put(ScreenRegistry.makeKey("175", R.id.menu_goto_samplerkeyboard), "1728");
        put(ScreenRegistry.makeKey("175", R.id.menu_metronome), "1729");
        put(ScreenRegistry.makeKey("175", R.id.snap_button), "1730");
        put(ScreenRegistry.makeKey("175", R.id.keyboard_navi_l), "1736");
        put(ScreenRegistry.makeKey("175", R.id.keyboard_navi_r), "1737");
        put(ScreenRegistry.makeKey("175", R.id.menu_keywidth), "1740");
        put(ScreenRegistry.makeKey("175", R.id.menu_threshold), "1741");
        put(ScreenRegistry.makeKey("175", R.id.menu_import_midi), "1742");
        put(ScreenRegistry.makeKey("175", R.id.menu_help), "1743");
        put(ScreenRegistry.makeKey("175", R.id.menu_sr_mode_enable), "0023");
        put(ScreenRegistry.makeKey("175", R.id.menu_recorded_screen_video), "0039");
        put(ScreenRegistry.makeKey("175", R.id.key_width_item), "1750");
        put(ScreenRegistry.makeKey("175", R.id.key_width_cancel), "1751");
        put(ScreenRegistry.makeKey("175", R.id.threshold_minus), "1752");
        put(ScreenRegistry.makeKey("175", R.id.threshold_plus), "1753");
        put(ScreenRegistry.makeKey("175", R.id.threshold_seekbar), "1754");
        put(ScreenRegistry.makeKey("175", R.id.dialog_negative_btn), "1755");
        put(ScreenRegistry.makeKey("175", R.id.dialog_positive_btn), "1756");
        put(ScreenRegistry.makeKey("175", R.id.sampler_back), "1770");
        put(ScreenRegistry.makeKey("175", R.id.sampler_record), "1771");
        put(ScreenRegistry.makeKey("175", R.id.sampler_crop), "1772");
        put(ScreenRegistry.makeKey("175", R.id.sampler_adsr), "1773");
        put(ScreenRegistry.makeKey("175", R.id.sampler_library), "1774");
        put(ScreenRegistry.makeKey("175", R.id.sampler_save), "1775");
        // The id station_Loopmaster_btn has mixed case. Ids are compared as int constants, so only
        // the generated field name must match, and it is used here as it stands.
        put(ScreenRegistry.makeKey("175", R.id.station_Loopmaster_btn), "1791");
        put(ScreenRegistry.makeKey("175", R.id.station_user_btn), "1792");
        put(ScreenRegistry.makeKey("175", R.id.station_files_btn), "1793");
        put(ScreenRegistry.makeKey("175", R.id.folder_list_item), "1800");
        put(ScreenRegistry.makeKey("175", R.id.station_item_delete), "1801");
        // sampler_cancel "1802" and sampler_delete "1803" appear only under "175".
        put(ScreenRegistry.makeKey("175", R.id.sampler_cancel), "1802");
        put(ScreenRegistry.makeKey("175", R.id.sampler_delete), "1803");
        // Screen "177" is the shared sampler base plus the save dialog.
        put(ScreenRegistry.makeKey("177", R.id.menu_loop), "1721");
        put(ScreenRegistry.makeKey("177", R.id.menu_return), "1722");
        put(ScreenRegistry.makeKey("177", R.id.menu_stop), "1722");
        put(ScreenRegistry.makeKey("177", R.id.menu_play), "1723");
        put(ScreenRegistry.makeKey("177", R.id.menu_pause), "1723");
        put(ScreenRegistry.makeKey("177", R.id.menu_record), "1724");
        put(ScreenRegistry.makeKey("177", R.id.menu_goto), "1725");
        put(ScreenRegistry.makeKey("177", R.id.menu_multitrack), "1726");
        put(ScreenRegistry.makeKey("177", R.id.menu_mixer), "1727");
        put(ScreenRegistry.makeKey("177", R.id.menu_goto_samplerkeyboard), "1728");
        put(ScreenRegistry.makeKey("177", R.id.menu_metronome), "1729");
        put(ScreenRegistry.makeKey("177", R.id.snap_button), "1730");
        put(ScreenRegistry.makeKey("177", R.id.keyboard_navi_l), "1736");
        put(ScreenRegistry.makeKey("177", R.id.keyboard_navi_r), "1737");
        put(ScreenRegistry.makeKey("177", R.id.menu_keywidth), "1740");
        put(ScreenRegistry.makeKey("177", R.id.menu_threshold), "1741");
        put(ScreenRegistry.makeKey("177", R.id.menu_import_midi), "1742");
        put(ScreenRegistry.makeKey("177", R.id.menu_help), "1743");
        put(ScreenRegistry.makeKey("177", R.id.menu_sr_mode_enable), "0023");
        put(ScreenRegistry.makeKey("177", R.id.menu_recorded_screen_video), "0039");
        put(ScreenRegistry.makeKey("177", R.id.key_width_item), "1750");
        put(ScreenRegistry.makeKey("177", R.id.key_width_cancel), "1751");
        put(ScreenRegistry.makeKey("177", R.id.threshold_minus), "1752");
        put(ScreenRegistry.makeKey("177", R.id.threshold_plus), "1753");
        put(ScreenRegistry.makeKey("177", R.id.threshold_seekbar), "1754");
        put(ScreenRegistry.makeKey("177", R.id.dialog_negative_btn), "1755");
        put(ScreenRegistry.makeKey("177", R.id.dialog_positive_btn), "1756");
        put(ScreenRegistry.makeKey("177", R.id.sampler_back), "1770");
        put(ScreenRegistry.makeKey("177", R.id.sampler_record), "1771");
        put(ScreenRegistry.makeKey("177", R.id.sampler_crop), "1772");
        put(ScreenRegistry.makeKey("177", R.id.sampler_adsr), "1773");
        put(ScreenRegistry.makeKey("177", R.id.sampler_library), "1774");
        put(ScreenRegistry.makeKey("177", R.id.sampler_save), "1775");
        // save_cancel_btn "1810" and save_btn "1811" appear only under "177".
        put(ScreenRegistry.makeKey("177", R.id.save_cancel_btn), "1810");
        put(ScreenRegistry.makeKey("177", R.id.save_btn), "1811");
        // Screen "180" starts the "18xx" range shared by "180" to "183". Its menu_instrument gives
        // "1828", while the same id gives "1308" under "130" and "1958" under "195".
        put(ScreenRegistry.makeKey("180", R.id.menu_loop), "1821");
        put(ScreenRegistry.makeKey("180", R.id.menu_return), "1822");
        put(ScreenRegistry.makeKey("180", R.id.menu_stop), "1822");
        put(ScreenRegistry.makeKey("180", R.id.menu_play), "1823");
        put(ScreenRegistry.makeKey("180", R.id.menu_pause), "1823");
        put(ScreenRegistry.makeKey("180", R.id.menu_record), "1824");
        put(ScreenRegistry.makeKey("180", R.id.menu_goto), "1825");
        put(ScreenRegistry.makeKey("180", R.id.menu_multitrack), "1826");
        put(ScreenRegistry.makeKey("180", R.id.menu_mixer), "1827");
        put(ScreenRegistry.makeKey("180", R.id.menu_instrument), "1828");
        put(ScreenRegistry.makeKey("180", R.id.menu_metronome), "1829");
        put(ScreenRegistry.makeKey("180", R.id.snap_button), "1830");
        // guitar_mode_chord and guitar_mode_fret both give "1831" on all four screens, so the mode
        // picked is not in the code.
        put(ScreenRegistry.makeKey("180", R.id.guitar_mode_chord), "1831");
        put(ScreenRegistry.makeKey("180", R.id.guitar_mode_fret), "1831");
        // chord_view_item gives "1832" under "180" and "181" and "1875" under "184" and "185".
        // Screens "182" and "183" do not list it.
        put(ScreenRegistry.makeKey("180", R.id.chord_view_item), "1832");
        put(ScreenRegistry.makeKey("180", R.id.menu_chords_edit), "1840");
        put(ScreenRegistry.makeKey("180", R.id.menu_view), "1841");
        put(ScreenRegistry.makeKey("180", R.id.menu_fret_mute), "1842");
        put(ScreenRegistry.makeKey("180", R.id.menu_capo), "1843");
        put(ScreenRegistry.makeKey("180", R.id.menu_import_midi), "1844");
        put(ScreenRegistry.makeKey("180", R.id.menu_sr_mode_enable), "0023");
        put(ScreenRegistry.makeKey("180", R.id.menu_recorded_screen_video), "0039");
        put(ScreenRegistry.makeKey("180", R.id.menu_help), "1846");
        // download_icon here gives "1851", not the "1505" it gives under "150", "151" and "169".
        put(ScreenRegistry.makeKey("180", R.id.download_icon), "1851");
        put(ScreenRegistry.makeKey("180", R.id.timbre_popup_cancel), "1852");
        put(ScreenRegistry.makeKey("180", R.id.orientation_item), "1853");
        put(ScreenRegistry.makeKey("180", R.id.orientation_cancel), "1854");
        put(ScreenRegistry.makeKey("180", R.id.fret_mute_item), "1855");
        put(ScreenRegistry.makeKey("180", R.id.fret_mute_cancel), "1856");
        // capo_dialog_minus, capo_dialog_plus and capo_seekbar give "1857" to "1859" under "180"
        // and "181" only.
        put(ScreenRegistry.makeKey("180", R.id.capo_dialog_minus), "1857");
        put(ScreenRegistry.makeKey("180", R.id.capo_dialog_plus), "1858");
        put(ScreenRegistry.makeKey("180", R.id.capo_seekbar), "1859");
        // The dialog pair "1860"/"1861" is listed under "180" but not "181", so the same lookup on
        // "181" returns null.
        put(ScreenRegistry.makeKey("180", R.id.dialog_negative_btn), "1860");
        put(ScreenRegistry.makeKey("180", R.id.dialog_positive_btn), "1861");
        // Screen "181" repeats every "180" entry except the two dialog buttons.
        put(ScreenRegistry.makeKey("181", R.id.menu_loop), "1821");
        put(ScreenRegistry.makeKey("181", R.id.menu_return), "1822");
        put(ScreenRegistry.makeKey("181", R.id.menu_stop), "1822");
        put(ScreenRegistry.makeKey("181", R.id.menu_play), "1823");
        put(ScreenRegistry.makeKey("181", R.id.menu_pause), "1823");
        put(ScreenRegistry.makeKey("181", R.id.menu_record), "1824");
        put(ScreenRegistry.makeKey("181", R.id.menu_goto), "1825");
        put(ScreenRegistry.makeKey("181", R.id.menu_multitrack), "1826");
        put(ScreenRegistry.makeKey("181", R.id.menu_mixer), "1827");
        put(ScreenRegistry.makeKey("181", R.id.menu_instrument), "1828");
        put(ScreenRegistry.makeKey("181", R.id.menu_metronome), "1829");
        put(ScreenRegistry.makeKey("181", R.id.snap_button), "1830");
        put(ScreenRegistry.makeKey("181", R.id.guitar_mode_chord), "1831");
        put(ScreenRegistry.makeKey("181", R.id.guitar_mode_fret), "1831");
        put(ScreenRegistry.makeKey("181", R.id.chord_view_item), "1832");
        put(ScreenRegistry.makeKey("181", R.id.menu_chords_edit), "1840");
        put(ScreenRegistry.makeKey("181", R.id.menu_view), "1841");
        put(ScreenRegistry.makeKey("181", R.id.menu_fret_mute), "1842");
        put(ScreenRegistry.makeKey("181", R.id.menu_capo), "1843");
        put(ScreenRegistry.makeKey("181", R.id.menu_import_midi), "1844");
        put(ScreenRegistry.makeKey("181", R.id.menu_sr_mode_enable), "0023");
        put(ScreenRegistry.makeKey("181", R.id.menu_recorded_screen_video), "0039");
        put(ScreenRegistry.makeKey("181", R.id.menu_help), "1846");
        put(ScreenRegistry.makeKey("181", R.id.download_icon), "1851");
        put(ScreenRegistry.makeKey("181", R.id.timbre_popup_cancel), "1852");
        put(ScreenRegistry.makeKey("181", R.id.orientation_item), "1853");
        put(ScreenRegistry.makeKey("181", R.id.orientation_cancel), "1854");
        put(ScreenRegistry.makeKey("181", R.id.fret_mute_item), "1855");
        put(ScreenRegistry.makeKey("181", R.id.fret_mute_cancel), "1856");
        put(ScreenRegistry.makeKey("181", R.id.capo_dialog_minus), "1857");
        put(ScreenRegistry.makeKey("181", R.id.capo_dialog_plus), "1858");
        put(ScreenRegistry.makeKey("181", R.id.capo_seekbar), "1859");
        // Screen "182" keeps the guitar toolbar, mode and orientation codes. It drops
        // chord_view_item, download_icon, the timbre, fret-mute and capo dialogs, and adds
        // fret_scroll.
        put(ScreenRegistry.makeKey("182", R.id.menu_loop), "1821");
        put(ScreenRegistry.makeKey("182", R.id.menu_return), "1822");
        put(ScreenRegistry.makeKey("182", R.id.menu_stop), "1822");
        put(ScreenRegistry.makeKey("182", R.id.menu_play), "1823");
        put(ScreenRegistry.makeKey("182", R.id.menu_pause), "1823");
        put(ScreenRegistry.makeKey("182", R.id.menu_record), "1824");
        put(ScreenRegistry.makeKey("182", R.id.menu_goto), "1825");
        put(ScreenRegistry.makeKey("182", R.id.menu_multitrack), "1826");
        put(ScreenRegistry.makeKey("182", R.id.menu_mixer), "1827");
        put(ScreenRegistry.makeKey("182", R.id.menu_instrument), "1828");
        put(ScreenRegistry.makeKey("182", R.id.menu_metronome), "1829");
        put(ScreenRegistry.makeKey("182", R.id.snap_button), "1830");
        put(ScreenRegistry.makeKey("182", R.id.guitar_mode_chord), "1831");
        put(ScreenRegistry.makeKey("182", R.id.guitar_mode_fret), "1831");
        put(ScreenRegistry.makeKey("182", R.id.menu_chords_edit), "1840");
        put(ScreenRegistry.makeKey("182", R.id.menu_view), "1841");
        put(ScreenRegistry.makeKey("182", R.id.menu_fret_mute), "1842");
        put(ScreenRegistry.makeKey("182", R.id.menu_capo), "1843");
        put(ScreenRegistry.makeKey("182", R.id.menu_import_midi), "1844");
        put(ScreenRegistry.makeKey("182", R.id.menu_sr_mode_enable), "0023");
        put(ScreenRegistry.makeKey("182", R.id.menu_recorded_screen_video), "0039");
        put(ScreenRegistry.makeKey("182", R.id.orientation_item), "1853");
        put(ScreenRegistry.makeKey("182", R.id.orientation_cancel), "1854");
        // fret_scroll gives "1865" under "182" and "183" and "1961" under "195".
        put(ScreenRegistry.makeKey("182", R.id.fret_scroll), "1865");
        put(ScreenRegistry.makeKey("182", R.id.menu_help), "1846");
        // Screen "183" holds exactly the "182" entries with the same values.
        put(ScreenRegistry.makeKey("183", R.id.menu_loop), "1821");
        put(ScreenRegistry.makeKey("183", R.id.menu_return), "1822");
        put(ScreenRegistry.makeKey("183", R.id.menu_stop), "1822");
        put(ScreenRegistry.makeKey("183", R.id.menu_play), "1823");
        put(ScreenRegistry.makeKey("183", R.id.menu_pause), "1823");
        put(ScreenRegistry.makeKey("183", R.id.menu_record), "1824");
        put(ScreenRegistry.makeKey("183", R.id.menu_goto), "1825");
        put(ScreenRegistry.makeKey("183", R.id.menu_multitrack), "1826");
        put(ScreenRegistry.makeKey("183", R.id.menu_mixer), "1827");
        put(ScreenRegistry.makeKey("183", R.id.menu_instrument), "1828");
        put(ScreenRegistry.makeKey("183", R.id.menu_metronome), "1829");
        put(ScreenRegistry.makeKey("183", R.id.snap_button), "1830");
        put(ScreenRegistry.makeKey("183", R.id.guitar_mode_chord), "1831");
        put(ScreenRegistry.makeKey("183", R.id.guitar_mode_fret), "1831");
        put(ScreenRegistry.makeKey("183", R.id.menu_chords_edit), "1840");
        put(ScreenRegistry.makeKey("183", R.id.menu_view), "1841");
        put(ScreenRegistry.makeKey("183", R.id.menu_fret_mute), "1842");
        put(ScreenRegistry.makeKey("183", R.id.menu_capo), "1843");
        put(ScreenRegistry.makeKey("183", R.id.menu_import_midi), "1844");
        put(ScreenRegistry.makeKey("183", R.id.menu_sr_mode_enable), "0023");
        put(ScreenRegistry.makeKey("183", R.id.menu_recorded_screen_video), "0039");
        put(ScreenRegistry.makeKey("183", R.id.orientation_item), "1853");
        put(ScreenRegistry.makeKey("183", R.id.orientation_cancel), "1854");
        put(ScreenRegistry.makeKey("183", R.id.fret_scroll), "1865");
        put(ScreenRegistry.makeKey("183", R.id.menu_help), "1846");
        // Screen "184" uses "1870" to "1879" for chord editing. Its dialog_positive_btn gives
        // "1877", and it has no dialog_negative_btn entry.
        put(ScreenRegistry.makeKey("184", android.R.id.home), "1870");
        put(ScreenRegistry.makeKey("184", R.id.menu_chord_add), "1871");
        put(ScreenRegistry.makeKey("184", R.id.menu_chord_reset), "1872");
        put(ScreenRegistry.makeKey("184", R.id.menu_import_chord), "1873");
        put(ScreenRegistry.makeKey("184", R.id.menu_export_chord), "1874");
        put(ScreenRegistry.makeKey("184", R.id.chord_view_item), "1875");
        put(ScreenRegistry.makeKey("184", R.id.dialog_positive_btn), "1877");
        put(ScreenRegistry.makeKey("184", R.id.reset_popup_cancel), "1878");
        put(ScreenRegistry.makeKey("184", R.id.reset_popup_reset), "1879");
        // Screen "185" is a copy of "184", entry for entry.
        put(ScreenRegistry.makeKey("185", android.R.id.home), "1870");
        put(ScreenRegistry.makeKey("185", R.id.menu_chord_add), "1871");
        put(ScreenRegistry.makeKey("185", R.id.menu_chord_reset), "1872");
        put(ScreenRegistry.makeKey("185", R.id.menu_import_chord), "1873");
        put(ScreenRegistry.makeKey("185", R.id.menu_export_chord), "1874");
        put(ScreenRegistry.makeKey("185", R.id.chord_view_item), "1875");
        put(ScreenRegistry.makeKey("185", R.id.dialog_positive_btn), "1877");
        put(ScreenRegistry.makeKey("185", R.id.reset_popup_cancel), "1878");
        put(ScreenRegistry.makeKey("185", R.id.reset_popup_reset), "1879");
        // Screen "186" has menu_done "1880", chord_button_remove_view "1881" and its own dialog
        // pair "1882"/"1883".
        put(ScreenRegistry.makeKey("186", R.id.menu_done), "1880");
        put(ScreenRegistry.makeKey("186", R.id.chord_button_remove_view), "1881");
        put(ScreenRegistry.makeKey("186", R.id.dialog_negative_btn), "1882");
        put(ScreenRegistry.makeKey("186", R.id.dialog_positive_btn), "1883");
        // Screen "187" maps home to "1890" and three chord views to "1896", "1897" and "1900".
        put(ScreenRegistry.makeKey("187", android.R.id.home), "1890");
        put(ScreenRegistry.makeKey("187", R.id.chord_diagram_v), "1896");
        put(ScreenRegistry.makeKey("187", R.id.expand_btn), "1897");
        put(ScreenRegistry.makeKey("187", R.id.menu_chord_select), "1900");
        // Screen "190" reuses the "101" piano-roll codes "1001" to "1045" for every view the two
        // share.
        put(ScreenRegistry.makeKey("190", R.id.menu_loop), "1001");
        put(ScreenRegistry.makeKey("190", R.id.menu_return), "1002");
        put(ScreenRegistry.makeKey("190", R.id.menu_stop), "1002");
        put(ScreenRegistry.makeKey("190", R.id.menu_play), "1003");
        put(ScreenRegistry.makeKey("190", R.id.menu_pause), "1003");
        put(ScreenRegistry.makeKey("190", R.id.menu_record), "1004");
        put(ScreenRegistry.makeKey("190", R.id.menu_goto), "1005");
        put(ScreenRegistry.makeKey("190", R.id.menu_multitrack), "1006");
        put(ScreenRegistry.makeKey("190", R.id.menu_mixer), "1007");
        put(ScreenRegistry.makeKey("190", R.id.menu_metronome), "1008");
        put(ScreenRegistry.makeKey("190", R.id.menu_undo), "1009");
        put(ScreenRegistry.makeKey("190", R.id.menu_redo), "1010");
        put(ScreenRegistry.makeKey("190", R.id.snap_button), "1011");
        put(ScreenRegistry.makeKey("190", R.id.quantize_button), "1012");
        put(ScreenRegistry.makeKey("190", R.id.note_setting_button), "1013");
        put(ScreenRegistry.makeKey("190", R.id.btn_erase), "1016");
        put(ScreenRegistry.makeKey("190", R.id.menu_help), "1020");
        put(ScreenRegistry.makeKey("190", R.id.menu_sr_mode_enable), "0023");
        put(ScreenRegistry.makeKey("190", R.id.menu_recorded_screen_video), "0039");
        put(ScreenRegistry.makeKey("190", R.id.text1), "1021");
        put(ScreenRegistry.makeKey("190", R.id.swing_check), "1022");
        put(ScreenRegistry.makeKey("190", R.id.set_note_type_cancel), "1023");
        put(ScreenRegistry.makeKey("190", R.id.set_note_type_ok), "1024");
        put(ScreenRegistry.makeKey("190", R.id.pianoroll_region_name_toggle_button_view), "1025");
        put(ScreenRegistry.makeKey("190", R.id.keyboard_container), "1026");
        put(ScreenRegistry.makeKey("190", R.id.track_long_press), "1027");
        put(ScreenRegistry.makeKey("190", R.id.contraction_mode_on), "1028");
        put(ScreenRegistry.makeKey("190", R.id.contraction_mode_off), "1029");
        put(ScreenRegistry.makeKey("190", R.id.editParametersBtn), "1040");
        put(ScreenRegistry.makeKey("190", R.id.dialog_negative_btn), "1044");
        put(ScreenRegistry.makeKey("190", R.id.dialog_positive_btn), "1045");
        // btn_string_picker "1901" appears only here. btn_select_notes and btn_draw give
        // "1902"/"1903" here instead of the "1014"/"1015" they give under "101" and "105".
        put(ScreenRegistry.makeKey("190", R.id.btn_string_picker), "1901");
        put(ScreenRegistry.makeKey("190", R.id.btn_select_notes), "1902");
        put(ScreenRegistry.makeKey("190", R.id.btn_draw), "1903");
        // Screen "195" uses its own "19xx" transport codes "1951" to "1957" for the same toolbar
        // ids coded "1821" to "1827" under "180".
        put(ScreenRegistry.makeKey("195", R.id.menu_loop), "1951");
        put(ScreenRegistry.makeKey("195", R.id.menu_return), "1952");
        put(ScreenRegistry.makeKey("195", R.id.menu_stop), "1952");
        put(ScreenRegistry.makeKey("195", R.id.menu_play), "1953");
        put(ScreenRegistry.makeKey("195", R.id.menu_pause), "1953");
        put(ScreenRegistry.makeKey("195", R.id.menu_record), "1954");
        put(ScreenRegistry.makeKey("195", R.id.menu_goto), "1955");
        put(ScreenRegistry.makeKey("195", R.id.menu_multitrack), "1956");
        put(ScreenRegistry.makeKey("195", R.id.menu_mixer), "1957");
        put(ScreenRegistry.makeKey("195", R.id.menu_instrument), "1958");
        put(ScreenRegistry.makeKey("195", R.id.menu_metronome), "1959");
        put(ScreenRegistry.makeKey("195", R.id.snap_button), "1960");
        put(ScreenRegistry.makeKey("195", R.id.fret_scroll), "1961");
        // menu_view "1970", menu_import_midi "1971" and menu_help "1973" are specific to "195",
        // and timbre_popup_cancel gives "1976".
        put(ScreenRegistry.makeKey("195", R.id.menu_view), "1970");
        put(ScreenRegistry.makeKey("195", R.id.menu_import_midi), "1971");
        put(ScreenRegistry.makeKey("195", R.id.menu_sr_mode_enable), "0023");
        put(ScreenRegistry.makeKey("195", R.id.menu_recorded_screen_video), "0039");
        put(ScreenRegistry.makeKey("195", R.id.menu_help), "1973");
        put(ScreenRegistry.makeKey("195", R.id.timbre_popup_cancel), "1976");
        // Screen "200" uses "2001" to "2007" for metronome views and "2014"/"2015" for its dialog
        // pair.
        put(ScreenRegistry.makeKey("200", R.id.metronome_actionbar_back_icon), "2001");
        put(ScreenRegistry.makeKey("200", R.id.metronome_play_btn), "2002");
        put(ScreenRegistry.makeKey("200", R.id.metronome_meter_btn), "2003");
        put(ScreenRegistry.makeKey("200", R.id.metronome_tap_text), "2004");
        put(ScreenRegistry.makeKey("200", R.id.metronome_btn_add), "2005");
        put(ScreenRegistry.makeKey("200", R.id.metronome_btn_minus), "2006");
        put(ScreenRegistry.makeKey("200", R.id.metronome_volume_bar), "2007");
        put(ScreenRegistry.makeKey("200", R.id.dialog_negative_btn), "2014");
        put(ScreenRegistry.makeKey("200", R.id.dialog_positive_btn), "2015");
        // Screen "201" repeats the "200" codes except that it has no entry for the back icon. It
        // adds auto_volume "2027".
        put(ScreenRegistry.makeKey("201", R.id.metronome_play_btn), "2002");
        put(ScreenRegistry.makeKey("201", R.id.metronome_meter_btn), "2003");
        put(ScreenRegistry.makeKey("201", R.id.metronome_tap_text), "2004");
        put(ScreenRegistry.makeKey("201", R.id.metronome_btn_add), "2005");
        put(ScreenRegistry.makeKey("201", R.id.metronome_btn_minus), "2006");
        put(ScreenRegistry.makeKey("201", R.id.metronome_volume_bar), "2007");
        put(ScreenRegistry.makeKey("201", R.id.auto_volume), "2027");
        put(ScreenRegistry.makeKey("201", R.id.dialog_negative_btn), "2014");
        put(ScreenRegistry.makeKey("201", R.id.dialog_positive_btn), "2015");
        // Screen "203" has one entry, the tuner back icon "2040". This is the last put, and the
        // map is complete once it returns.
        put(ScreenRegistry.makeKey("203", R.id.tuner_actionbar_back_icon), "2040");
    }
}
