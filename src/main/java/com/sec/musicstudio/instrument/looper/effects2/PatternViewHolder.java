/*
 * Holds the preview and selection views of one inflated pattern item; PatternAdapter stores it as
 * the item view's tag.
 */
package com.sec.musicstudio.instrument.looper.effects2;

import android.view.View;

class PatternViewHolder {
    final PatternAdapter adapter;
    View selection;
    PatternPreView preview;

    PatternViewHolder(PatternAdapter patternAdapter) {
        adapter = patternAdapter;
    }
}
