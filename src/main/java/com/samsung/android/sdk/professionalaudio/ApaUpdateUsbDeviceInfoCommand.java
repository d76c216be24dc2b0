package com.samsung.android.sdk.professionalaudio;

final class ApaUpdateUsbDeviceInfoCommand extends JsonCommand {
    public ApaUpdateUsbDeviceInfoCommand() {
        super("updateusbdeviceinfo");
    }


    /**
     * The flag is sent as the integer 1 or 0 under "attached", not as a boolean.
     */
    public ApaUpdateUsbDeviceInfoCommand setAttached(boolean isAttached) {
        try {
            if (isAttached) {
                arguments.a(new org.a.c_2().b("attached", 1));
            } else {
            arguments.a(new org.a.c_2().b("attached", 0));
            }
        } catch (org.a.b_2 e) {
            e.printStackTrace();
        }
        return this;
    }
}
