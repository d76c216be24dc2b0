/*
 * Shows the terms text and gates the Next control behind a confirm row. Each tap on the row flips
 * its checked state and shows Next when checked and hides it otherwise. Next forwards an optional
 * "filename" extra to WelcomeGuideActivity, writes false under "confirm" in the "musicstudio_ver"
 * preferences, starts the guide and finishes this screen.
 */
package com.sec.musicstudio.launcher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.image.SamsungApiDelegate;

public class TermsOfConditionConfirmActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.terms_of_conditions_view_main);
        ScrollView layout = (ScrollView) findViewById(R.id.terms_of_conditions_scrollview);
        // Turns on the platform's go-to-top control for the terms scroll view.
        SamsungApiDelegate.getInstance().semEnableGoToTop(layout, true);

        ((TextView) findViewById(R.id.terms_of_conditions_sub_title)).setText(R.string.terms_of_conditions_sub_title);
        ((TextView) findViewById(R.id.terms_of_conditions_text)).setText(R.string.terms_of_conditions_detail);

        final CheckableLinearLayout confirmCheck = (CheckableLinearLayout)findViewById(R.id.textview_confirm_check_container);
        final View nextContainer = findViewById(R.id.next_container);
        confirmCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The state read back after toggling decides the visibility, so Next always
                // matches the check.
                confirmCheck.setChecked(!confirmCheck.isChecked());
                if (confirmCheck.isChecked()) {
                    nextContainer.setVisibility(View.VISIBLE);
                } else {
                    nextContainer.setVisibility(View.GONE);
                }
            }
        });

        nextContainer.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(TermsOfConditionConfirmActivity.this, WelcomeGuideActivity.class);

                // The extra is copied only when present; otherwise the guide starts without it.
                String id = getIntent().getStringExtra("filename");
                if (id != null) {
                    intent.putExtra("filename", id);
                }

                SharedPreferences prefs = getSharedPreferences("musicstudio_ver", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean("confirm", false);
                // apply writes the preference asynchronously without blocking the click.
                editor.apply();

                startActivity(intent);
                // Finishing removes this screen from the back stack, so Back from the guide does
                // not return here.
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        // Adds nothing beyond the base behavior.
        super.onResume();
    }
}
