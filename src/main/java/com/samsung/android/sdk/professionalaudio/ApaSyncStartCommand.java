/*
 * Builds the "sync_start" command with no arguments and the inherited reply parsing.
 */
package com.samsung.android.sdk.professionalaudio;

final class ApaSyncStartCommand extends JsonCommand {

    public ApaSyncStartCommand() {
        super("sync_start");
    }
}
