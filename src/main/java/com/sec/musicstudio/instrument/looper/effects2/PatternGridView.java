/*
 * GridView of looper patterns, backed by a PatternAdapter that tracks the selected index. It
 * starts with PatternCodec's default list, and setPatterns replaces that list and loads each
 * pattern into the shared ActionEffectManager. getSelectedPattern and setSelectPattern convert
 * between the adapter's index and LooperPattern objects. setDuration and setPatterns call
 * invalidateViews so the visible cells are rebound, while setParams only stores its values.
 */
package com.sec.musicstudio.instrument.looper.effects2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.sec.musicstudio.common.analytics.AbstractItemClickListener;
import com.sec.musicstudio.instrument.looper.vi.layout.ActionEffectManager;

import java.util.ArrayList;
import java.util.Iterator;

public class PatternGridView extends GridView {
    ArrayList patterns;

    /**
     * One renderer serves the whole grid; setPatterns loads every pattern into it.
     */
    final ActionEffectManager renderer = new ActionEffectManager(120, 120, false);
    final PatternAdapter adapter = new PatternAdapter(this);

    private int columns = 2;

    int cellRow = 1;
    int cellColumn = 1;
    int colorTheme = 1;
    int duration = 1;

    public PatternGridView(Context context) {
        super(context);
        loadPatterns();
    }

    public PatternGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadPatterns();
    }

    private void loadPatterns() {
        patterns = PatternCodec.defaultPatterns();
    }

    /**
     * Only stores the values and, unlike setDuration, triggers no redraw.
     */
    public void setParams(int cellRow, int cellColumn, int colorTheme) {
        this.cellRow = cellRow;
        this.cellColumn = cellColumn;
        this.colorTheme = colorTheme;
    }

    public void setDuration(int duration) {
        this.duration = duration;
        invalidateViews();
    }

    /**
     * Returns null when there is no list or when the adapter's index falls outside it, such as -1
     * or an index one past the end.
     */
    public LooperPattern getSelectedPattern() {
        if (patterns == null) {
            return null;
        }

        int e = adapter.getSelectedIndex();
        if (e < 0 || patterns.size() <= e) {
            return null;
        }

        return (LooperPattern) patterns.get(e);
    }

    /**
     * Matches on the pattern name. The first match wins, and if none matches, index 0 is selected.
     */
    public void setSelectPattern(String assetPath) {
        int i = 0;
        for (int n = 0; n < patterns.size(); n++) {
            if (((LooperPattern) patterns.get(n)).name.equals(assetPath)) {
                i = n;
                break;
            }
        }

        adapter.setSelectedIndex(i);
        setSelection(i);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // The adapter is attached only after inflation; tapping a cell asks the adapter to
        // highlight that view and position.
        setAdapter(adapter);
        setOnItemClickListener(new AbstractItemClickListener() {
            @Override
            public void onAction(AdapterView<?> parent, View view, int position, long id) {
                adapter.highlight(view, position);
            }
        });
    }

    /**
     * A null list is ignored and the previous patterns are kept. Each new pattern is loaded into
     * the renderer before the views are redrawn.
     */
    public void setPatterns(ArrayList patterns, int columns) {
        if (patterns == null) {
            return;
        }
        this.patterns = patterns;
        this.columns = columns;

        for (Iterator i = this.patterns.iterator(); i.hasNext();) {
            LooperPattern p = (LooperPattern) i.next();
            renderer.loadEffect(p);
        }

        invalidateViews();
    }

}
