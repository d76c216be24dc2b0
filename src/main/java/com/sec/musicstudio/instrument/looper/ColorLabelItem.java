/*
 * Pairs a color resource id with a label; ColorLabelAdapter resolves the id when it draws rows.
 */
package com.sec.musicstudio.instrument.looper;

public class ColorLabelItem {
    private int color;
    private String label;

    public ColorLabelItem(int colorId, String label) {
        this.color = colorId;
        this.label = label;
    }

    public int getColor() {
        return color;
    }

    public String getLabel() {
        return label;
    }
}
