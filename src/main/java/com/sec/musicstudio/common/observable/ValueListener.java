/*
 * Receives each new value set on an observable value it is attached to.
 */
package com.sec.musicstudio.common.observable;

public interface ValueListener {
    void onValueChanged(Object value);
}
