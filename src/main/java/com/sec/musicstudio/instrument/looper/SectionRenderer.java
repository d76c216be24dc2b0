/*
 * Per-section view factory for SectionedCursorAdapter, which binds title rows with a null cursor.
 */
package com.sec.musicstudio.instrument.looper;

import android.database.Cursor;
import android.view.ViewGroup;

/**
 * Interface for rendering section
 */
public interface SectionRenderer {
    KitViewHolder createHolder(ViewGroup parent);

    void bindHolder(KitViewHolder holder, Cursor cursor, int position);
}
