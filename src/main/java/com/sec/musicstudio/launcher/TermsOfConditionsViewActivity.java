/*
 * Read-only terms screen opened with an action bar that shows a title and an Up arrow but no home
 * icon or logo. The subtitle and the detail text go into a single TextView, and Up is handled as
 * Back.
 */
package com.sec.musicstudio.launcher;

import android.app.ActionBar;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ScrollView;
import android.widget.TextView;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.ActionBarActivity;
import com.sec.musicstudio.common.image.SamsungApiDelegate;

public class TermsOfConditionsViewActivity extends ActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSessionCode("017");
        setContentView(R.layout.terms_of_conditions_view_about);

        ActionBar actionBar = getActionBar();
        actionBar.setTitle(R.string.terms_and_conditions);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayUseLogoEnabled(false);

        TextView conditions = (TextView) findViewById(R.id.terms_of_conditions_text);
        ScrollView layout = (ScrollView) findViewById(R.id.terms_of_conditions_scrollview);
        // Turns on the platform's go-to-top control for the scroll view.
        SamsungApiDelegate.getInstance().semEnableGoToTop(layout, true);

        // Joining with "\n\n" leaves one blank line between the subtitle and the body.
        conditions.setText(getString(R.string.terms_of_conditions_sub_title) + "\n\n" + getString(R.string.terms_of_conditions_detail));

    }

    @Override
    protected int getActivityMode() {
        // Standard mode puts no tabs or list navigation in the action bar.
        return ActionBar.NAVIGATION_MODE_STANDARD;
    }

    @Override
    public boolean handleMenuItem(MenuItem item) {
        switch (item.getItemId()) {
        // Home is the Up arrow enabled above; the item still goes to the base handler afterwards.
        case android.R.id.home:
            onBackPressed();
            break;
        }
        return super.handleMenuItem(item);
    }
}
