package com.sec.musicstudio.instrument.looper;

import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;

/**
 * Title renderer of a SectionedCursorAdapter section. The adapter asks hasSectionView with the
 * section's cursor before it adds the title row, and builds the row from getSectionView.
 */
public abstract class CursorSectionCallback implements SectionRenderer {

    public abstract boolean hasSectionView(int sectionPosition, Cursor c);

    public abstract View getSectionView(int sectionPosition, Cursor cursor, ViewGroup container);

    @Override
    public KitViewHolder createHolder(ViewGroup parent) {
        return new KitViewHolder(getSectionView(0, null, parent));
    }

    @Override
    public void bindHolder(KitViewHolder holder, Cursor cursor, int position) {
    }
}
