package com.sec.musicstudio.common;

import android.content.Intent;

/**
 * Lets callers adjust a store intent, such as flags or extras, before launch.
 */
public interface IntentCallback {
    /**
     * Called before the intent is launched to the store.
     * @param intent the launch intent
     */
    public void onIntentReady(Intent intent);
}
