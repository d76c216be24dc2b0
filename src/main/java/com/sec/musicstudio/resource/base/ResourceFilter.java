package com.sec.musicstudio.resource.base;

/**
 * The intent action and category under which a resource package declares its launcher activity.
 */
public class ResourceFilter {
    private final String action;
    private final String category;

    public ResourceFilter(String action, String category) {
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
