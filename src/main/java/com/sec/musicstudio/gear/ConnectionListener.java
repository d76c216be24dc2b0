/*
 * Callback that tells an owner which socket id has been closed.
 */
package com.sec.musicstudio.gear;

public interface ConnectionListener {
    public abstract void onSocketClosed(int socketId);
}
