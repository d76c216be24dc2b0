package com.samsung.android.sdk.professionalaudio.app;

/**
 * Gives the code that runs when another app calls one of this app's actions; null when the action
 * is not defined.
 */
public interface SapaActionDefinerInterface {
    Runnable getActionDefinition(SapaApp app, String actionId);
}
