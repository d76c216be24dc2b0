package com.sec.musicstudio.instrument.looper;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class FxPresetGridView extends GridView {

    private FxPresetAdapter adapter;

    public FxPresetGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The adapter is created only in setAssist; calling this earlier throws NullPointerException.
     */
    public void setAllExpanded(boolean expand) {
        adapter.setEditMode(expand);
    }

    public void setAssist(LooperAssist assist) {
        adapter = new FxPresetAdapter(assist);
        setAdapter(adapter);
    }

    public void setPresetTitle(int index, String title) {
        // The shown slot whose id is the index (the adapter also makes views only to measure). An
        // index with no preset view is ignored.
        FxPresetView row = (FxPresetView) findViewById(index);
        if (row != null)
            row.setPresetName(title);
    }
}
