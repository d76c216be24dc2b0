/*
 * Holds one value and pushes each new value synchronously to listeners held through weak
 * references, so registering does not keep a listener alive.
 */
package com.sec.musicstudio.common.observable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ObservableValue {
    private Object value;

    private List listeners = new ArrayList();

    ObservableValue(ValueListener listener) {
        addListener(listener);
    }

    /**
     * Cleared references are skipped here but are removed only when a listener is added.
     */
    private void notifyListeners() {
        for (WeakReference ref : (List<WeakReference>)listeners) {
            ValueListener listener = (ValueListener)ref.get();
            if (listener != null) {
                listener.onValueChanged(value);
            }
        }
    }

    public void setValue(Object value) {
        this.value = value;
        notifyListeners();
    }

    public void addListener(ValueListener listener) {
        // Remove stale refs.
        List staleRefs = new ArrayList();
        for (WeakReference ref : (List<WeakReference>)listeners) {
            ValueListener existing = (ValueListener)ref.get();
            if (existing == null) staleRefs.add(ref);
        }
        // Stale references are collected first and removed afterwards, so the list is not modified
        // while it is being iterated.
        listeners.removeAll(staleRefs);

        // Add new ref.
        listeners.add(new WeakReference(listener));
    }
}
