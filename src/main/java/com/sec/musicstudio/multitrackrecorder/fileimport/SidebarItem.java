/*
 * Sidebar entry holding an icon resource, a category, a label read from the category's string
 * resource at construction, and an optional description. appendLabel extends the label with a
 * space and the given text, and ignores null. Equality and hashCode cover label, icon, category
 * and description; a null description equals only another null.
 */
package com.sec.musicstudio.multitrackrecorder.fileimport;

import android.content.Context;

class SidebarItem {
    private String label;
    private String description;
    private final int iconRes;
    private final ImportSidebarCategory type;

    SidebarItem(int iconRes, ImportSidebarCategory type, Context context) {
        this.label = context.getString(type.getLabelResId());
        this.iconRes = iconRes;
        this.type = type;
    }

    /**
     * The label is part of hashCode, so appending after the item is placed in a hash-based
     * collection leaves it filed under the old hash.
     */
    void appendLabel(String label) {
        if (label != null) {
            this.label += " " + label;
        }
    }

    void setDescription(String description) {
        this.description = description;
    }

    String getDescription() {
        return description;
    }

    String getLabel() {
        return label;
    }

    int getIconRes() {
        return iconRes;
    }

    ImportSidebarCategory getType() {
        return type;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SidebarItem that = (SidebarItem) o;

        //noinspection SimplifiableIfStatement
        if (iconRes != that.iconRes) return false;
        if (!label.equals(that.label)) return false;
        if (type != that.type) return false;
        return description != null ? description.equals(that.description) : that.description == null;

    }

    @Override
    public int hashCode() {
        int result = label.hashCode();
        result = 31 * result + iconRes;
        result = 31 * result + type.hashCode();
        result = 31 * result + (description != null ? description.hashCode() : 0);
        return result;
    }
}
