/*
 * Callback with one method; VelocityCheckListener calls refresh on each of the toolbar
 * controller's channels.
 */
package com.sec.musicstudio.pianoroll;

public interface Refreshable {

    public void refresh();
}
