/*
 * Plain mutable holder of row data, where every field defaults to null or 0 until it is set.
 */
package com.sec.musicstudio.multitrackrecorder;

import android.graphics.Bitmap;

import com.sec.musicstudio.multitrackrecorder.region.RegionView;

/**
 * One row of a track list: a title and subtitle for the MIDI track choice, or the track's
 * instrument data and region preview for the track order list.
 */
public class TrackItem {
    /**
     * Title and subtitle have no setters, so only the two-argument constructor can set them.
     */
    private String title;
    private String subtitle;
    private int index;
    private RegionView regionView;
    private String packageName;
    private int mode;
    private String tag;
    private String name;
    private Bitmap icon;

    /**
     * Leaves every field null or 0, and getTitle and getSubtitle then return null for the life of
     * the object.
     */
    public TrackItem() {
    }

    /**
     * Sets only title and subtitle; the other fields keep their defaults until their setters run.
     */
    public TrackItem(String title, String subtitle) {
        this.title = title;
        this.subtitle = subtitle;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * Returns the stored reference, so callers share the same RegionView object rather than a
     * copy.
     */
    public RegionView getRegionView() {
        return regionView;
    }

    public void setRegionView(RegionView regionView) {
        this.regionView = regionView;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the stored Bitmap reference; changes to that bitmap are seen by every holder of it.
     */
    public Bitmap getIcon() {
        return icon;
    }

    public void setIcon(Bitmap icon) {
        this.icon = icon;
    }
}
