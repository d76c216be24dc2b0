package com.samsung.android.sdk.professionalaudio;

final class ApaGetSettingsCommandResult extends ApaCommandResult {

    ApaGetSettingsCommandResult(String str) {
        super(str);
    }

    ApaCommandResult wrap(String str) {
        return new ApaGetSettingsCommandResult(str);
    }

    /**
     * Returns null when the reply reports no success or fails to parse. Missing keys keep the
     * Settings defaults.
     */
    public SapaService$Settings toSettings() {
        if (!isSuccess()) {
            return null;
        }
        SapaService$Settings settings = new SapaService$Settings();
        try {
            org.a.a_2 array = (org.a.a_2) new org.a.f(this.response).d();
            int count = array.a();
            // Starts at 1 because index 0 holds the "result" entry. A key repeated in later
            // entries overrides earlier ones.
            for (int i = 1; i < count; i++) {
                org.a.c_2 item = array.d(i);
                if (item.h("defaultlatency")) {
                    settings.setDefaultLatency(item.d("defaultlatency"));
                }
                if (item.h("usbcontrol")) {
                    settings.setUSBControl(item.d("usbcontrol"));
                }
            }
        } catch (org.a.b_2 e) {
            e.printStackTrace();
            return null;
        }
        return settings;
    }
}
