// Stand-in for the maker's analytics library (Samsung Analytics), class
// LogBuilders.ScreenViewBuilder under its shrunken name.
package com.samsung.a.a.a;

public class f extends e {
    @Override
    String type() {
        return "pv";
    }
}
