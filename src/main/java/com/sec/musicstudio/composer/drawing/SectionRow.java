/*
 * Holds the display state of one segment in the section list: its time range, title, latest
 * playback position, color index, numbered buttons, bound info view, and the playback listener
 * registered on its behalf. The adapter keeps the listener here so it can unregister it when the
 * row is discarded or replaced.
 */
package com.sec.musicstudio.composer.drawing;

import com.sec.musicstudio.composer.PositionListener;
import com.sec.musicstudio.composer.drawing.SectionInfoView.SectionInfoView;

import java.util.ArrayList;

class SectionRow {
    private long startPosition = 0;
    private long endPosition = 0;
    private String title;
    private long position = 0;
    /**
     * Carried over by replaceSection, swapped between rows on drag, and read by
     * LayoutChangeScroller as the scroll window's start.
     */
    private int colorIndex = 0;
    /**
     * Returned as the live list; the adapter appends buttons to it directly and updates their
     * modes in place.
     */
    private ArrayList buttons = new ArrayList();
    /**
     * Null until the adapter binds the row, which is why the playback listeners check it.
     */
    private SectionInfoView infoView;
    PositionListener listener;

    public long getStartPosition() {
        return startPosition;
    }

    public void setStartPosition(long startPosition) {
        this.startPosition = startPosition;
    }

    public long getEndPosition() {
        return endPosition;
    }

    public void setEndPosition(long endPosition) {
        this.endPosition = endPosition;
    }

    public void setPosition(long position) {
        this.position = position;
    }

    public int getColorIndex() {
        return colorIndex;
    }

    public void setColorIndex(int index) {
        this.colorIndex = index;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String string) {
        title = string;
    }

    public ArrayList getButtons() {
        return buttons;
    }

    public PositionListener getListener() {
        return listener;
    }

    public void setListener(PositionListener listener) {
        this.listener = listener;
    }

    public SectionInfoView getInfoView() {
        return infoView;
    }

    public void setInfoView(SectionInfoView infoView) {
        this.infoView = infoView;
    }
}
