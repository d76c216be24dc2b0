package com.sec.musicstudio.addon.install;

/**
 * The intent action and category under which an add-on package declares its launcher activity.
 */
public class IntentSpec {
    private final String action;
    private final String category;

    public IntentSpec(String action, String category) {
        this.action = action;
        this.category = category;
    }

    public String getAction() {
        return action;
    }

    public String getCategory() {
        return category;
    }
}
