/*
 * Displays an about screen with the app name, the installed version, and rows that open a help
 * video page, the license screen, the terms screen and the support screen. initViews attaches a
 * click listener to each row's text button and a touch listener that tints the row's enclosing
 * layout while it is pressed. The update button and the "new version" text are shown or hidden by
 * refreshUpdateButtons. Two things call it: updateCheckRunnable, which retries every 2000 ms until
 * UpdateChecker has a server version, and the CMD_LATEST_VERSION_CHANGED context event. onDestroy
 * drops any retry still queued on the button.
 */
package com.sec.musicstudio.launcher;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.ActionBarActivity;
import com.sec.musicstudio.common.StoreUtils;
import com.sec.musicstudio.common.analytics.AbstractClickListener;
import com.sec.musicstudio.common.image.SamsungApiDelegate;
import com.sec.soloist.suf.MusicianAppContext.Command;

/**
 * This class show information such as version number, Legal information, Open source license, etc.
 */
public class AboutActivity extends ActionBarActivity {

    /**
     * Uses UpdateChecker's simple class name, so log lines from this screen carry that class's
     * tag.
     */
    private static String logTag = UpdateChecker.class.getSimpleName();
    /**
     * Holds the result of getVersionName, which is "0" when the package info cannot be read.
     */
    private String version;
    private TextView newVersionView;
    private TextView appNameView;
    private TextView soundcampHelpButton;
    private TextView openSourceButton;
    private TextView termsButton;
    private TextView supportButton;
    /**
     * These layouts wrap the text buttons, and the touch listeners recolour the layouts rather
     * than the buttons themselves.
     */
    LinearLayout soundcampLayout;
    LinearLayout openSourceLayout;
    LinearLayout termsLayout;
    LinearLayout supportLayout;
    Button checkUpdateButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.about_main);
        initViews();
        super.onCreate(savedInstanceState);
        setSessionCode("015");
    }

    private void initViews() {
        newVersionView = (TextView) findViewById(R.id.new_ver_available);
        checkUpdateButton = (Button) findViewById(R.id.btn_check_for_updates);

        checkUpdateButton.setOnClickListener(new AbstractClickListener() {
            @Override
            public void onAction(View v) {
                // The store opens only when hasNetworkConnection returns true; otherwise the click
                // does nothing here.
                if (hasNetworkConnection()) {
                    UpdateChecker.getInstance().openStore();
                }
            }
        });

        TextView versionView = (TextView) findViewById(R.id.app_version);
        version = getVersionName();
        versionView.setText(getString(R.string.version) + " " + version);

        // onCreate runs on the UI thread, so runOnUiThread runs the check immediately. It has to
        // come after checkUpdateButton and newVersionView are bound above, because
        // refreshUpdateButtons and the reposting both use them.
        runOnUiThread(updateCheckRunnable);

        // if has additional name about the app
        appNameView = (TextView) findViewById(R.id.app_name);
        // A non-empty additional-name string gives a title of the form "name: additional". An
        // empty string falls back to the plain app name.
        if(!TextUtils.isEmpty(getResources().getString(R.string.app_name_additional_name))) {
            appNameView.setText(getResources().getString(R.string.app_name) + ": " + getResources().getString(R.string.app_name_additional_name));
        } else {
            appNameView.setText(R.string.app_name);
        }

        soundcampLayout = (LinearLayout) findViewById(R.id.layout_btn_soundcamp_help);
        soundcampHelpButton = (TextView) findViewById(R.id.btn_soundcamp_help);
        soundcampHelpButton.setOnClickListener(new AbstractClickListener() {
            @Override
            public void onAction(View v) {
                try {
                    if(hasNetworkConnection()) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);

                        String mcc = CarrierInfo.getMcc(AboutActivity.this);
                        // When isDisableGoogle is true or the mcc equals "460", the alternate
                        // video page is chosen; otherwise the YouTube playlist is chosen.
                        if (SamsungApiDelegate.getInstance().isDisableGoogle() || mcc.equals("460")) {
                            intent.setData(Uri.parse("https://v.youku.com/v_show/id_XMTM0MjA5MDIxMg==.html?f=26093531&from=y1.7-3"));
                        } else {
                            intent.setData(Uri.parse("https://www.youtube.com/playlist?list=PLXLCDc3de86wq7Q99RCHdI8ZCXi82fcHD"));
                        }

                        // A null resolveActivity means no installed app handles the view intent,
                        // so nothing happens. If starting still throws ActivityNotFoundException,
                        // the catch below shows a toast.
                        if (intent.resolveActivity(getPackageManager()) != null) {
                             startActivity(intent);
                         }
                    }
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(AboutActivity.this, getResources().getString(R.string.unable_to_find_application_to_perform_action), Toast.LENGTH_SHORT).show();
                }
            }

        });

        //add touch listener for soundcamp help btn
        soundcampHelpButton.setOnTouchListener(new View.OnTouchListener(){
            // ACTION_DOWN paints the wrapping layout with the highlight colour, UP and CANCEL
            // reset it to transparent, and MOVE leaves it as it is. Returning false leaves the
            // event unconsumed, so the click listener still fires.
            public boolean onTouch(View v, MotionEvent event){
                switch(event.getAction()){
                    case MotionEvent.ACTION_DOWN:
                        soundcampLayout.setBackgroundColor(getResources().getColor(R.color.about_menu_btn_bg_color));
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        soundcampLayout.setBackgroundColor(getResources().getColor(R.color.color_transparent));
                        break;
                }
                return false;
            }
        });

        // open source license btn
        openSourceLayout = (LinearLayout) findViewById(R.id.layout_btn_open_source_license);
        openSourceButton = (TextView) findViewById(R.id.btn_open_source_license);
        openSourceButton.setOnClickListener(new AbstractClickListener() {
            @Override
            public void onAction(View v) {
                Intent intent = new Intent();
                intent.setClass(AboutActivity.this, OpenSourceViewActivity.class);
                startActivity(intent);
            }
        });

        //add touch listener for open source btn
        openSourceButton.setOnTouchListener(new View.OnTouchListener(){
            public boolean onTouch(View v, MotionEvent event){
                switch(event.getAction()){
                    case MotionEvent.ACTION_DOWN:
                        openSourceLayout.setBackgroundColor(getResources().getColor(R.color.about_menu_btn_bg_color));
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        openSourceLayout.setBackgroundColor(getResources().getColor(R.color.color_transparent));
                        break;
                }
                return false;
            }
        });

        termsLayout = (LinearLayout) findViewById(R.id.layout_btn_terms_of_conditions);
        termsButton = (TextView) findViewById(R.id.btn_terms_of_conditions);
        termsButton.setOnClickListener(new AbstractClickListener() {
            @Override
            public void onAction(View v) {
                Intent intent = new Intent(AboutActivity.this, TermsOfConditionsViewActivity.class);
                intent.putExtra("AboutActivity", true);
                startActivity(intent);
            }
        });

        //add touch listener for terms of conditions btn
        termsButton.setOnTouchListener(new View.OnTouchListener(){
            public boolean onTouch(View v, MotionEvent event){
                switch(event.getAction()){
                    case MotionEvent.ACTION_DOWN:
                        termsLayout.setBackgroundColor(getResources().getColor(R.color.about_menu_btn_bg_color));
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        termsLayout.setBackgroundColor(getResources().getColor(R.color.color_transparent));
                        break;
                }
                return false;
            }
        });

        supportLayout = (LinearLayout) findViewById(R.id.layout_btn_support);
        supportButton = (TextView) findViewById(R.id.btn_support);
        supportButton.setOnClickListener(new AbstractClickListener() {
            @Override
            public void onAction(View v) {
                // Opens AboutDescriptionActivity, which holds the video channel and mail links.
                Intent intent = new Intent();
                intent.setClass(AboutActivity.this, AboutDescriptionActivity.class);
                startActivity(intent);
            }
        });

        //add touch listener for support btn
        supportButton.setOnTouchListener(new View.OnTouchListener(){
            public boolean onTouch(View v, MotionEvent event){
                switch(event.getAction()){
                    case MotionEvent.ACTION_DOWN:
                        supportLayout.setBackgroundColor(getResources().getColor(R.color.about_menu_btn_bg_color));
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        supportLayout.setBackgroundColor(getResources().getColor(R.color.color_transparent));
                        break;
                }
                return false;
            }
        });

    }

    /**
     * Acts only when checkUpdateButton is bound and isGalaxyAppsInstalled is true; otherwise both
     * views keep whatever visibility the layout gave them. The button and the text always toggle
     * together: GONE when isUpdateAvailable is false, VISIBLE when it is true.
     */
    final void refreshUpdateButtons() {
        if (checkUpdateButton != null && StoreUtils.isGalaxyAppsInstalled()) {
            if (! UpdateChecker.getInstance().isUpdateAvailable()) {
                checkUpdateButton.setVisibility(View.GONE);
                newVersionView.setVisibility(View.GONE);
            } else {
                checkUpdateButton.setVisibility(View.VISIBLE);
                newVersionView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Wait between retries of updateCheckRunnable, in milliseconds.
     */
    private final int	delayMillis			= 2000;
    /**
     * Reposts itself on checkUpdateButton's queue until hasServerVersion is true, then calls
     * refreshUpdateButtons once and stops. For example, if the server version arrives 5 s after
     * launch, checks run at 0, 2, 4 and 6 s, and the refresh happens at the 6 s check.
     */
    private Runnable updateCheckRunnable = new Runnable() {

        @Override
        public void run() {
            if (UpdateChecker.getInstance().hasServerVersion()) {
                refreshUpdateButtons();
            } else if (checkUpdateButton != null) {
                checkUpdateButton.postDelayed(this, delayMillis);
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Removes a pending repost so the runnable does not keep firing against a destroyed
        // activity.
        if (checkUpdateButton != null) {
            checkUpdateButton.removeCallbacks(updateCheckRunnable);
        }
        super.onDestroy();
    }

    @Override
    public boolean onReceiveContextEvent(String p_event, Command p_cmd, Object p_reference, Object p_data) {
        // The base class handles the event first and its result is returned unchanged; this
        // override only adds a button refresh when the latest version changes.
        boolean ret = super.onReceiveContextEvent(p_event, p_cmd, p_reference, p_data);

        switch (p_cmd) {
            case CMD_LATEST_VERSION_CHANGED:
                Log.d(logTag, "CMD_LATEST_VERSION_CHANGED");
                refreshUpdateButtons();
                break;
        }

        return ret;
    }
	
	/**
	 * Reads versionName from the PackageManager for this app's own package. Returns "0" if the
	 * lookup throws NameNotFoundException, or if the package name, the manager or the info is
	 * null.
	 */
	private String getVersionName() {
		try {
			String packageName = getPackageName();
			PackageManager pm = getPackageManager();
			if (packageName != null && pm != null) {
				PackageInfo pi = pm.getPackageInfo(packageName, 0);
				if(pi != null) {
					return pi.versionName;
				}
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return "0";
	}

    @Override
    public boolean handleMenuItem(MenuItem item) {
        switch (item.getItemId()) {
            // Home finishes the screen, but the base handleMenuItem still runs afterwards and its
            // result is returned.
            case android.R.id.home:
                finish();
                break;
        }
        return super.handleMenuItem(item);
    }

    @Override
    protected int getActivityMode() {
        return 0;
    }
}
