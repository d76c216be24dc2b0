// Stand-in for the maker's analytics library (Samsung Analytics), class LogBuilders.LogBuilder
// under its shrunken name: the fields of one log, built into the map that is sent.
package com.samsung.a.a.a;

import java.util.HashMap;
import java.util.Map;

public abstract class e {
    protected final Map<String, String> logs = new HashMap<>();

    /** setScreenView */
    public e c(String screenView) {
        logs.put("pn", screenView);
        return this;
    }

    /** build */
    public Map<String, String> b() {
        logs.put("t", type());
        logs.put("ts", Long.toString(System.currentTimeMillis()));
        return new HashMap<>(logs);
    }

    abstract String type();
}
