/*
 * Builds the "sync_stop" command with no arguments and the inherited reply parsing.
 */
package com.samsung.android.sdk.professionalaudio;

final class ApaSyncStopCommand extends JsonCommand {
    public ApaSyncStopCommand() {
        super("sync_stop");
    }
}
