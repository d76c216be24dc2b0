/*
 * Holds the data for one row of the track list: its names, color, icon, region views, sort order
 * and flags. sheetTag links the row to a sheet in the document. The fields are package-private, so
 * dialogs such as RenameTrackDialog write them directly.
 */
package com.sec.musicstudio.multitrackrecorder;

import android.graphics.Bitmap;

import com.sec.musicstudio.multitrackrecorder.region.RegionCloneView;

import java.util.ArrayList;

public class TrackInfo {
    String customName;
    int colorIndex;
    Bitmap icon;
    String name;
    ArrayList<RegionCloneView> regions;
    boolean selected;
    String sheetTag;
    int sortIndex;
    boolean armed;
    boolean muted;
    boolean enabled;

    public TrackInfo() {
        // regions starts empty, so addRegion never meets a null list.
        this.regions = new ArrayList();
    }

    public boolean isSelected() {
        return this.selected;
    }

    /**
     * Selection sticks only while the track is both armed and enabled; otherwise it is forced
     * false. setSelected(true) on a disarmed track leaves selected false.
     */
    public void setSelected(boolean selected) {
        if (this.armed && this.enabled) {
            this.selected = selected;
        } else {
            this.selected = false;
        }
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setColorIndex(int indexColor) {
        this.colorIndex = indexColor;
    }

    public void setCustomName(String customName) {
        this.customName = customName;
    }

    public void setSheetTag(String sheetTag) {
        this.sheetTag = sheetTag;
    }

    public void setIcon(Bitmap icon) {
        this.icon = icon;
    }

    public void addRegion(RegionCloneView region) {
        this.regions.add(region);
    }

    public void setSortIndex(int index) {
        this.sortIndex = index;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    /**
     * Changing the armed state does not change selected; only the next setSelected call applies
     * the rule again.
     */
    public void setArmed(boolean isPlayed) {
        this.armed = isPlayed;
    }

    public boolean isArmed() {
        return this.armed;
    }
}
