/*
 * Immutable value holding a category id and the resource ids of its icon and label; only the label
 * is resolved, through the app-wide context.
 */
package com.sec.musicstudio.resource2;

import com.sec.musicstudio.GlobalResources;

/**
 * An instrument category of the sound module: its id, icon and label.
 */
public class InstrumentCategory
{
    private final int id;
    private final int iconResId;
    private final int nameResId;

    public InstrumentCategory(int id, int iconResId, int nameResId)
    {
        this.id = id;
        this.iconResId = iconResId;
        this.nameResId = nameResId;
    }

    public int getId()
    {
        return id;
    }

    public int getIconResId()
    {
        return iconResId;
    }

    public String getName()
    {
        // Resolved on each call, so GlobalResources must already hold a context.
        return GlobalResources.getContext().getString(nameResId);
    }
}
