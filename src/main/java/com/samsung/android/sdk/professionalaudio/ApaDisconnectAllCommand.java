/*
 * Builds the "disconnect_all" command; it adds no arguments and keeps the inherited reply parsing.
 */
package com.samsung.android.sdk.professionalaudio;

final class ApaDisconnectAllCommand extends JsonCommand {
    public ApaDisconnectAllCommand() {
        super("disconnect_all");
    }
}
