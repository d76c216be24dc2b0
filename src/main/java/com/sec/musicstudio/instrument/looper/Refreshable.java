/*
 * Callback interface with a single refresh() method for implementers to handle.
 */
package com.sec.musicstudio.instrument.looper;

public interface Refreshable {
    public void refresh();
}
