/*
 * Builds the "isaudiousbdeviceattached" query with no arguments and the inherited reply parsing.
 */
package com.samsung.android.sdk.professionalaudio;

final class ApaIsAudioUsbDeviceAttachedCommand extends JsonCommand {
    public ApaIsAudioUsbDeviceAttachedCommand() {
        super("isaudiousbdeviceattached");
    }
}
