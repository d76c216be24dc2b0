package com.sec.musicstudio.common.image;

import android.graphics.drawable.Drawable;

/**
 * How a sheet's instrument or app shows on screen: its package, whether it is installed and
 * activated, its icon, its title (and the built-in title before a custom name replaced it) and an
 * optional subtitle.
 */
public class ActivationResult {
    private String packageName;
    private boolean installed;
    private boolean activated;
    private Drawable icon;
    private String title;
    private String defaultTitle;
    private String subtitle;

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public boolean isInstalled() {
        return installed;
    }

    public void setInstalled(boolean installed) {
        this.installed = installed;
    }

    public boolean isActivated() {
        return activated;
    }

    public void setActivated(boolean activated) {
        this.activated = activated;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDefaultTitle() {
        return defaultTitle;
    }

    public void setDefaultTitle(String defaultTitle) {
        this.defaultTitle = defaultTitle;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }
}
