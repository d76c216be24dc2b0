/*
 * Shows progress for expansion-file downloads through the Play downloader library. onCreate
 * creates a client stub for ExpansionFileDownloaderService, onStart and onStop connect and
 * disconnect it, onServiceConnected builds the service proxy and registers the stub, and the
 * service then drives onDownloadStateChanged and onDownloadProgress. Galaxy Apps builds show only
 * a progress bar; other builds show a Wi-Fi panel until a state marks the download as started,
 * then a download panel with pause and cancel. State 5 hands off to Starter and closes this
 * screen.
 */
package com.sec.musicstudio.launcher;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Messenger;
import android.util.Log;
import android.view.View;
import android.view.animation.interpolator.SineInOut70;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.vending.expansion.downloader.DownloadProgressInfo;
import com.google.android.vending.expansion.downloader.DownloaderClientMarshaller;
import com.google.android.vending.expansion.downloader.DownloaderServiceMarshaller;
import com.google.android.vending.expansion.downloader.Helpers;
import com.google.android.vending.expansion.downloader.IDownloaderClient;
import com.google.android.vending.expansion.downloader.IDownloaderService;
import com.google.android.vending.expansion.downloader.IStub;
import com.sec.musicstudio.R;
import com.sec.musicstudio.common.ExpansionFileDownloaderService;
import com.sec.soloist.doc.Config;

public class ObbDownloadActivity extends Activity implements IDownloaderClient {
    
    private String TAG = ObbDownloadActivity.class.getSimpleName();

    private static final DownloadStateInfo downloadStates[] = {
        new DownloadStateInfo(true, 3, 687801613L),
        new DownloadStateInfo(false, 4, 512860L)
    };

    private ProgressBar progressBar;
    private LinearLayout topLayout;
    private float density;
    /**
     * True until the first onResume has played the slide-in animation.
     */
    private boolean firstShow = false;
    private TextView nextButton;
    private TextView wifiSettingButton;
    private TextView wifiCancelButton;

    View wifiSettingLayout;
    View downloadLayout;

    private TextView wifiMsgView;
    private TextView wifiMsgPlusView;
    /**
     * Set by states 4, 7, 8 and 9; onResume uses it to choose between the Wi-Fi and download
     * panels.
     */
    boolean downloadStarted = false;

    private IStub downloaderStub;
    IDownloaderService downloaderService;
    private ProgressBar downloadProgressBar;
    private TextView fractionText;
    private TextView percentText;
    private View dashboard;
    private ImageView pauseView;
    private ImageView cancelView;
    /**
     * Mirrors the pause icon; written by updatePauseButton.
     */
    boolean paused;
    private int downloadState;

    @SuppressWarnings("boxing")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.welcome_obb_download);

        super.onCreate(savedInstanceState);

        Log.i(TAG, "onCreate");

        this.topLayout = (LinearLayout) findViewById(R.id.welcome_top);
        this.progressBar = (ProgressBar) findViewById(R.id.progressbar);
        this.density = getResources().getDisplayMetrics().density;
        this.wifiSettingLayout = findViewById(R.id.welcome_obb_wifi_setting);
        this.downloadLayout = findViewById(R.id.welcome_obb_download);
        this.wifiMsgView = (TextView) findViewById(R.id.welcome_obb_wifi_setting_msg);
        this.wifiMsgPlusView = (TextView) findViewById(R.id.welcome_obb_wifi_setting_msg_plus);

        this.firstShow = true;
        // Starts transparent so onResume can fade it in.
        this.topLayout.setAlpha(0.0f);

        this.nextButton = (TextView) findViewById(R.id.wifi_setting_next_button);
        this.nextButton.setText(nextButton.getText().toString().toUpperCase());
        this.nextButton.setOnClickListener(new WifiNextClickListener(this)); 

        this.wifiSettingButton = (TextView) findViewById(R.id.wifi_setting_setting_button);
        this.wifiSettingButton.setText(wifiSettingButton.getText().toString().toUpperCase());
        this.wifiSettingButton.setOnClickListener(new WifiSettingClickListener(this));

        this.wifiCancelButton = (TextView) findViewById(R.id.wifi_setting_cancle_button);
        this.wifiCancelButton.setText(wifiCancelButton.getText().toString().toUpperCase());
        this.wifiCancelButton.setOnClickListener(new WifiCancelClickListener(this));

        // outside the Galaxy Apps build, start with the Wi-Fi setting view
        if (!Config.IS_GALAXYAPP) {
            // updateWifiUi also makes the Wi-Fi panel visible.
            updateWifiUi();
            downloadLayout.setVisibility(View.GONE);
        }
        // Runs here so the stub exists before onStart connects it.
        initDownloadUi();
    }

    /**
     * Connecting here and disconnecting in onStop limits service callbacks to while the activity
     * is started.
     */
    @Override
    protected void onStart() {
        if (downloaderStub != null) {
            downloaderStub.connect(this);
        }
        super.onStart();
    }

    @Override
    protected void onStop() {
        if (downloaderStub != null) {
            downloaderStub.disconnect(this);
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @SuppressWarnings("boxing")
    @Override
    protected void onResume() {
        // With one value the animator runs from the current alpha to 1 over 500 ms.
        final ObjectAnimator anim = ObjectAnimator.ofFloat(topLayout, "alpha", new float[] { 1f });
        anim.setDuration(500);

        AnimatorSet animSet = new AnimatorSet();

        // a. Galaxy Apps
        // show only the progress bar
        // b. Other builds
        // show the download view once the download started, else the Wi-Fi setting view
        if (!Config.IS_GALAXYAPP) {
            progressBar.setVisibility(View.GONE);

            if (downloadStarted) {
                wifiSettingLayout.setVisibility(View.GONE);
                downloadLayout.setVisibility(View.VISIBLE);
                // On the first resume the panel starts transparent and 139 dp low, then after 500
                // ms slides up to 0 and fades to 0.8 over a second while the top fades in; later
                // resumes only fade the top.
                if (firstShow) {
                    downloadLayout.setAlpha(0.0f);
                    final ObjectAnimator translateAnim = ObjectAnimator.ofFloat(downloadLayout, "translationY", new float[] { 139f * this.density, 0f });
                    translateAnim.setDuration(1000);
                    translateAnim.setStartDelay(500);
                    translateAnim.setInterpolator(new SineInOut70());
                    final ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(downloadLayout, "alpha", new float[] { .8f });
                    alphaAnim.setDuration(1000);
                    alphaAnim.setStartDelay(500);
                    animSet.playTogether(anim, translateAnim, alphaAnim);
                    this.firstShow = false;
                } else {
                    animSet.playTogether(anim);
                }

                // A download left paused is resumed on return, but only once the service is
                // connected; updatePauseButton(!paused) then clears the flag and shows the pause
                // icon.
                if (paused) {
                    if (downloaderService != null) {
                        downloaderService.requestContinueDownload();
                        updatePauseButton(!paused);
                    }
                }
            } else {
                // Re-checks Wi-Fi on each resume, so returning from the settings screen updates
                // the message and button.
                updateWifiUi();

                downloadLayout.setVisibility(View.GONE);
                
                if (firstShow) {
                    wifiSettingLayout.setAlpha(0.0f);
                    final ObjectAnimator translateAnim = ObjectAnimator.ofFloat(wifiSettingLayout, "translationY", new float[] { 139f * this.density, 0f });
                    translateAnim.setDuration(1000);
                    translateAnim.setStartDelay(500);
                    translateAnim.setInterpolator(new SineInOut70());
                    final ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(wifiSettingLayout, "alpha", new float[] { .8f });
                    alphaAnim.setDuration(1000);
                    alphaAnim.setStartDelay(500);
                    animSet.playTogether(anim, translateAnim, alphaAnim);
                    this.firstShow = false;
                } else {
                    animSet.playTogether(anim);
                }
            }
        } else {
            progressBar.setVisibility(View.VISIBLE);

            wifiSettingLayout.setVisibility(View.GONE);
            downloadLayout.setVisibility(View.GONE);

            animSet.playTogether(anim);
        }
        animSet.start();

        super.onResume();
    }

    /**
     * Creates the downloader stub and wires the download panel's progress views and pause and
     * cancel buttons.
     */
    private void initDownloadUi() {

        Log.i(TAG, "initializeDownloadUI");

        this.downloaderStub = DownloaderClientMarshaller.CreateStub(this, ExpansionFileDownloaderService.class);

        this.downloadProgressBar = (ProgressBar) findViewById(R.id.progressBar);
        this.fractionText = (TextView) findViewById(R.id.progressAsFraction);
        this.percentText = (TextView) findViewById(R.id.progressAsPercentage);

        this.dashboard = findViewById(R.id.downloaderDashboard);
        this.pauseView = (ImageView)findViewById(R.id.pauseButton);
        this.pauseView.setOnClickListener(new PauseClickListener(this));
        this.cancelView = (ImageView) findViewById(R.id.cancelButton);
        this.cancelView.setOnClickListener(new CancelClickListener(this));
    }

    private void setDownloadState(int newState) {
        if (this.downloadState != newState) {
            this.downloadState = newState;
        }
    }
    
    /**
     * paused true shows the download icon, false the pause icon.
     */
    private void updatePauseButton(boolean paused) {
        this.paused = paused;
        int stringResourceID = paused ? R.drawable.sc_ic_playstore_download : R.drawable.sc_ic_playstore_pause;
        pauseView.setBackgroundResource(stringResourceID);
    }

    /**
     * Builds the service proxy from the messenger, then hands it the stub's messenger so the
     * service sends its callbacks to this activity.
     */
    @Override
    public void onServiceConnected(Messenger m) {
        Log.e(TAG, "onServiceConnected");
        downloaderService = DownloaderServiceMarshaller.CreateProxy(m);
        downloaderService.onClientUpdated(downloaderStub.getMessenger());
    }

    /**
     * Defaults are a visible dashboard, an indeterminate bar and the paused icon; each case
     * overrides some of them, and the end of the method applies all three. Example: state 4 hides
     * the Wi-Fi panel and shows the download panel with a determinate bar and the pause icon.
     */
    @SuppressWarnings("boxing")
    @Override
    public void onDownloadStateChanged(int newState) {
        int visibility = View.VISIBLE;
        boolean indeterminate = true;
        boolean paused = true;

        setDownloadState(newState);
        
        Log.e(TAG, "onDownloadStateChanged " + newState);

        switch (newState) {
            // These states only switch the icon to pause, leaving the bar indeterminate and the
            // panels unchanged.
            case 1:
            case 2:
            case 3:
                paused = false;
                break;

            case 4:
                downloadStarted = true;
                wifiSettingLayout.setVisibility(View.GONE);
                downloadLayout.setVisibility(View.VISIBLE);
                paused = false;
                indeterminate = false;
                break;

            // Returns early, skipping the dashboard and bar updates, since the activity is
            // finishing.
            case 5:
                startActivity(new Intent(this, Starter.class));
                finish();
                return;

            case 7:
                downloadStarted = true;
                wifiSettingLayout.setVisibility(View.GONE);
                downloadLayout.setVisibility(View.VISIBLE);
                paused = true;
                indeterminate = false;
                break;

            case 8:
            case 9:
                downloadStarted = true;
                wifiSettingLayout.setVisibility(View.GONE);
                downloadLayout.setVisibility(View.VISIBLE);
                // Without a connected service the download stays marked paused; either way the
                // dashboard is hidden.
                if (this.downloaderService != null) {
                    // continue over the cellular network
                    this.downloaderService.setDownloadFlags(1);
                    this.downloaderService.requestContinueDownload();
                    paused = false;
                } else {
                    paused = true;
                }
                indeterminate = false;
                visibility = View.GONE;
                break;

            // Paused with a determinate bar, dashboard still shown.
            case 12:
            case 14:
                paused = true;
                indeterminate = false;
                break;

            // Paused with a determinate bar and the dashboard hidden.
            case 15:
            case 16:
            case 18:
            case 19:
                paused = true;
                indeterminate = false;
                visibility = View.GONE;
                break;
                
            // Unlisted states show paused with an indeterminate bar.
            default:
                paused = true;
                break;
        }
        
        // Visibility is written only when it changes.
        if (this.dashboard.getVisibility() != visibility) {
             this.dashboard.setVisibility(visibility);
        }

        this.downloadProgressBar.setIndeterminate(indeterminate);

        updatePauseButton(paused);
    }

    /**
     * The byte counts are shifted right by 8, dividing by 256, so they fit the progress bar's int
     * range. Example: a total of 1,000,000,000 and progress of 250,000,000 give max 3,906,250,
     * progress 976,562 and, by integer division, 25%.
     */
    @SuppressWarnings("boxing")
    @Override
    public void onDownloadProgress(DownloadProgressInfo downloadProgressInfo) {

        downloadProgressInfo.mOverallTotal = downloadProgressInfo.mOverallTotal;

        this.downloadProgressBar.setMax((int) (downloadProgressInfo.mOverallTotal >> 8));
        this.downloadProgressBar.setProgress((int) (downloadProgressInfo.mOverallProgress >> 8));
        this.percentText.setText(Long.toString(downloadProgressInfo.mOverallProgress * 100 / downloadProgressInfo.mOverallTotal) + "%");
        this.fractionText.setText(Helpers.getDownloadProgressString(downloadProgressInfo.mOverallProgress, downloadProgressInfo.mOverallTotal));
    }

    /**
     * Checks Wi-Fi only: true when Wi-Fi network info exists and is connected, false otherwise,
     * including when no Wi-Fi info is reported.
     */
    private boolean isNetworkAvailable() {
        boolean wifiAvailable = false;

        ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (info != null) {
            wifiAvailable = info.isConnected();
        }
        return wifiAvailable;
    }

    /**
     * Connected Wi-Fi shows the plain message; otherwise the alternate message and the settings
     * button appear. The panel itself is shown in both cases.
     */
    private void updateWifiUi() {
        if (isNetworkAvailable()) {
            wifiMsgView.setVisibility(View.VISIBLE);
            wifiMsgPlusView.setVisibility(View.GONE);
            wifiSettingButton.setVisibility(View.GONE);
        } else {
            wifiMsgView.setVisibility(View.GONE);
            wifiMsgPlusView.setVisibility(View.VISIBLE);
            wifiSettingButton.setVisibility(View.VISIBLE);
        }
        wifiSettingLayout.setVisibility(View.VISIBLE);
    }
}
