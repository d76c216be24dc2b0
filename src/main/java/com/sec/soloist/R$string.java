/*
 * Integer resource identifiers for the application's string resources, one constant per string
 * name, so code can refer to each text by that name.
 */
package com.sec.soloist;

public final class R$string {
    public static final int native_err_shutdown = 2131362266;
    public static final int professional_audio_system = 2131362359;
    public static final int sapa_is_not_working = 2131362406;
    public static final int select_midi_device = 2131362432;
    public static final int restore = 2131362394;
    public static final int app_name = 2131361896;
    public static final int ok = 2131362316;
    public static final int not_supported_device = 2131363100;
}
