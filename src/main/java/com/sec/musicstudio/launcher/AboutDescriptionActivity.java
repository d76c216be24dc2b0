/*
 * Support screen that shows a video channel link and a mail link as underlined text. The choice of
 * video label and destination uses the same test twice: once for the label in initViews, and again
 * at click time for the target. Both follow isDisableGoogle and the mcc value at the moment each
 * check runs. The mail link opens a compose screen addressed to the soundcamp_email string.
 */
package com.sec.musicstudio.launcher;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.ActionBarActivity;
import com.sec.musicstudio.common.analytics.AbstractClickListener;
import com.sec.musicstudio.common.image.SamsungApiDelegate;

public class AboutDescriptionActivity extends ActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.about_description_main);
        initViews();
        super.onCreate(savedInstanceState);
        setSessionCode("018");
    }

    private void initViews() {
        TextView textView = (TextView) findViewById(R.id.support_title);
        // The support title is followed by " : ".
        textView.setText(getResources().getString(R.string.support)+ " : ");
        textView = (TextView) findViewById(R.id.youtube_btn);
        final TextView youtubeButton = textView;

        String mcc = CarrierInfo.getMcc(AboutDescriptionActivity.this);
        // When isDisableGoogle is true or the mcc equals "460", the youku label string is used;
        // otherwise the youtube string. Html.fromHtml with <u> renders the label underlined.
        if(SamsungApiDelegate.getInstance().isDisableGoogle() || mcc.equals("460")){
            youtubeButton.setText(Html.fromHtml("<u>" + getResources().getString(R.string.youku) + "</u>"));
        } else {
            youtubeButton.setText(Html.fromHtml("<u>" + getResources().getString(R.string.youtube) + "</u>"));
        }

        /**
         * Youtube button
         */
        youtubeButton.setOnClickListener(new AbstractClickListener() {
            @Override
            public void onAction(View v) {
                try {
                    // Without a network connection the click does nothing.
                    if(hasNetworkConnection()) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        String mcc = CarrierInfo.getMcc(AboutDescriptionActivity.this);
                        if(SamsungApiDelegate.getInstance().isDisableGoogle() || mcc.equals("460")) {
                            intent.setData(Uri.parse("https://i.youku.com/u/UMzIyMzUyODQ0MA=="));
                        } else {
                            intent.setData(Uri.parse("https://www.youtube.com/channel/UCzYo5ybW_JOxuw5FFqJ2e-g"));
                        }
                        // With no handler for the intent nothing starts; the catch only covers a
                        // start that still throws ActivityNotFoundException.
                        if (intent.resolveActivity(getPackageManager()) != null) {
                             startActivity(intent);
                        }
                    }
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(AboutDescriptionActivity.this, getResources().getString(R.string.unable_to_find_application_to_perform_action), Toast.LENGTH_SHORT).show();
                }
            }
        });

        /**
         * Mail button
         */

        final String email = getString(R.string.soundcamp_email);

        final TextView mailButton = (TextView) findViewById(R.id.mail_btn);
        mailButton.setText(Html.fromHtml("<u>" + email + "</u>"));
        mailButton.setOnClickListener(new AbstractClickListener() {
            @Override
            public void onAction(View v) {
                try {
                    // ACTION_SENDTO with a mailto: URI limits the handlers to mail apps, and
                    // FLAG_ACTIVITY_NEW_TASK starts the composer in its own task.
                    Intent intent = new Intent(Intent.ACTION_SENDTO);
                    intent.setData(Uri.parse("mailto:" + email));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    if (intent.resolveActivity(getPackageManager()) != null) {
                        startActivity(intent);
                    }
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(AboutDescriptionActivity.this, getResources().getString(R.string.unable_to_find_application_to_perform_action), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public boolean handleMenuItem(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Home behaves like the back key rather than finish(), and the base handleMenuItem
                // still runs afterwards.
                onBackPressed();
                break;
        }
        return super.handleMenuItem(item);
    }

    @Override
    protected int getActivityMode() {
        return 0;
    }
}
