/*
 * Document change callbacks: clear and load must be implemented, and the progress start and end
 * hooks default to empty bodies.
 */
package com.sec.soloist.doc.iface;

public interface ISolDoc$OnDocChangeListener {
    void onDocClear();
    void onDocLoad();

    default void onStartingProgress() {
    }

    default void onEndingProgress() {
    }
}
