/*
 * Builds a ListScrollHelper fluently: each setter stores one flag and returns the builder for
 * chaining, and build hands the context and both flags to the helper's constructor.
 */
package com.sec.musicstudio.common;

import android.content.Context;

/**
 * Builds a {@link ListScrollHelper}; its index is enabled and visible unless set otherwise.
 */
public class ListScrollHelperBuilder {
    private final Context context;
    private boolean enabled = true;
    private boolean defaultVisible = true;

    public ListScrollHelperBuilder(Context context) {
        this.context = context;
    }

    public ListScrollHelperBuilder setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public ListScrollHelperBuilder setDefaultVisible(boolean defaultVisible) {
        this.defaultVisible = defaultVisible;
        return this;
    }

    /**
     * Each call makes a new helper with its own IndexView.
     */
    public ListScrollHelper build() {
        return new ListScrollHelper(context, enabled, defaultVisible);
    }
}
