/*
 * Builds its whole screen in code: the licence text in a padded TextView inside a ScrollView, with
 * the title taken from resources.
 */
package com.sec.musicstudio.launcher;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import com.sec.musicstudio.R;

/**
 * Opened from About: the open source software the app uses, with its licences.
 */
public class OpenSourceViewActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.open_source_licences);
        TextView text = new TextView(this);
        // 16 dp is converted to pixels by the screen density, e.g. 16 * 2.0 gives 32 px on a
        // density-2 screen; the cast drops any fraction.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        text.setPadding(padding, padding, padding, padding);
        text.setText(R.string.open_source_licences_text);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(text);
        setContentView(scroll);
    }
}
