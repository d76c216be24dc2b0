package com.sec.musicstudio.common;

import android.content.Context;

/**
 * Receives filter errors; reason is a FilterFactory key.
 */
public interface FilterHost {

    Context getContext();

    /**
     * Report an input error for the specified reason.
     * @param description leave null to tell the user all is well.
     * @param reason leave null to tell the user all is well.
     */
    void showError(String description, String reason);
}
