/*
 * Process-wide map from a progress key to one shared observable value, so producers and listeners
 * meet by key instead of holding references to each other.
 */
package com.sec.musicstudio.common.observable;

import java.util.HashMap;

public class ObservableRegistry {
    // Singleton fields.
    private static final ObservableRegistry instance = new ObservableRegistry();

    // Fields.
    private HashMap observers = new HashMap();

    /**
     * Singleton instance.
     *
     * @return a singleton instance.
     */
    public static ObservableRegistry getInstance() {
        return instance;
    }

    /**
     * Creates the value on first use. When a value already exists for the key, that value is
     * returned and the given listener is not attached to it.
     */
    public ObservableValue observe(ProgressKey property, ValueListener listener) {
        ObservableValue value = (ObservableValue)observers.get(property);

        if (value == null) {
            value = new ObservableValue(listener);
            observers.put(property, value);
        }

        return value;
    }

    public void stopObserving(ProgressKey property) {
        observers.remove(property);
    }

    public ObservableValue find(ProgressKey property) {
        return (ObservableValue)observers.get(property);
    }
}
