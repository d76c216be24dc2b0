/*
 * Runs a first-run welcome guide: a ViewPager of intro pages with fading page indicators,
 * description texts, and skip, next and start buttons, shown while missing resource packs are
 * checked and fetched. onCreate builds the views, runs a SampleCopyTask when it has assets, and
 * ends in checkResources. checkResources installs any packs found in the develop-resource
 * directory, then either starts the launcher or begins the download flow. That flow chooses
 * between a Wi-Fi settings dialog, a network-consent dialog and a direct start, then hands the
 * missing pack names to ResourceDownloader. Its callbacks show a failure dialog, forward progress
 * to the handler, or finish on completion; the retry buttons in the no-network and download-fail
 * dialogs re-enter checkResources, so the missing list is queried again first.
 */
package com.sec.musicstudio.launcher;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.sec.musicstudio.GlobalResources;
import com.sec.musicstudio.R;
import com.sec.musicstudio.common.ScaledWindowHost;
import com.sec.musicstudio.common.ScreenDpiScaler;
import com.sec.musicstudio.common.StoreUtils;
import com.sec.musicstudio.common.image.SamsungApiDelegate;
import com.sec.musicstudio.common.view.CustomTextView;
import com.sec.musicstudio.common.view.TransitionImageLayout;
import com.sec.musicstudio.resource.ResourceManager;
import com.sec.soloist.doc.Config;
import com.sec.soloist.doc.port.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class WelcomeGuideActivity extends Activity implements ScaledWindowHost {
    private static final String LOG_TAG = "WelcomeGuideActivity";
    /**
     * Name of the private SharedPreferences file that holds the network dialog's do-not-show-again
     * flag, written in createNetworkDialog and read in isNetworkPopupHidden.
     */
    private static final String PREFERENCES = "musicstudio_ver";
    /**
     * Attached to this activity in onPostCreate through adjustScreenScale, after the content view
     * and all views have been set up.
     */
    private final ScreenDpiScaler screenScaler = new ScreenDpiScaler();

    /**
     * One layout per description text; initViews keeps the inflated views in descriptionViews in
     * this same order, so an index here matches an index there.
     */
    private int[] descriptionLayouts = new int[] {
            R.layout.help_intro_description_1,
            R.layout.help_intro_description_2
    };

    ViewPager pager;

    WelcomePagerAdapter pagerAdapter;

    /**
     * Inflated description views indexed by page; updateDescriptionAlpha reads them by position
     * and casts each element back to View.
     */
    ArrayList descriptionViews;

    ImageView nextButton;
    CustomTextView startButton;
    CustomTextView skipButton;

    /**
     * While false, setViewAlpha forces startButton back to GONE whenever it makes any view
     * visible.
     */
    public boolean startButtonShown = false;

    ViewGroup fingerPointerContainer;
    ImageView fingerPointer;
    /**
     * -1 is the sentinel that onPageScrollStateChanged sets before fading out the finger pointer;
     * the fade's end action hides the container only if the value is still -1 by then.
     */
    int currentPage;
    public boolean doneFlag = false;
    private ViewGroup pageIndicator;

    /**
     * Names of packs still missing; set in onCreate and checkResources and passed to
     * ResourceDownloader.setUp, and an empty array is what lets onPostResume schedule the
     * launcher.
     */
    private String[] notInstalledPackages = {};
    /**
     * Receives message 0 with a DownloadProgress from onProgress, message 1 when all downloads
     * leave nothing missing, and message 2 when the user stops the download.
     */
    final Handler handler= new WelcomeGuideHandler(this);

    /*
     * used when network connection dialog shown, then true. When the next
     * startDownload() called, need no additional checker.
     */
    boolean networkAllowed = false;
    /**
     * Reset on back press and on the stop button; set up again with the current missing list each
     * time startDownload finds a network.
     */
    final ResourceDownloader resourceDownloader = new ResourceDownloader();

    /**
     * Range is 0 to 100, set in onCreate; hidden until the handler or download flow shows it.
     */
    public ProgressBar progressBar;
    public ImageView downloadStateButton;
    public TextView progressFractionText;
    public TextView progressStateText;
    /**
     * Toggle state for downloadStateButton: true after the user stopped the download, so the next
     * tap restarts it through checkResources.
     */
    boolean downloadStopped = false;
    /**
     * Page index onPageScrolled last settled on; a change in position is measured against it to
     * restart that page's animation and dim its indicator.
     */
    int lastPage = 0;

    AlertDialog wifiSettingDialog;
    AlertDialog networkDialog;
    AlertDialog downloadFailDialog;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("WelcomeGuideActivity", "onCreate");

        setContentView(R.layout.welcome_motion_guide_main);
        // Filled before onPostResume runs, so the delayed launcher start is scheduled only when
        // nothing is missing.
        notInstalledPackages = ResourceManager.getInstance().getMissingResources();

        // Looked up before initViews because initViews attaches its click listener; the progress
        // views are found later, which works since that listener only reads them when tapped.
        downloadStateButton = (ImageView) findViewById(R.id.downloadStateBtn);

        initViews();

        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        progressBar.setIndeterminate(false);
        progressBar.setMax(100);
        downloadStateButton.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);

        progressFractionText = (TextView) findViewById(R.id.progressAsFraction);
        progressStateText = (TextView) findViewById(R.id.progressAsState);

        // The callback calls checkResources, so the resource check runs through this task when it
        // has assets and directly otherwise.
        final SampleCopyTask sampleCopyTask = new SampleCopyTask(new Runnable() {
            @Override
            public void run() {
                checkResources();
            }
        });

        if (sampleCopyTask.hasAssets()) {
            sampleCopyTask.execute();
        } else {
            checkResources();
        }
    }

    /**
     * Button listeners are set here because AlertDialog only has its buttons after it is shown;
     * setting a View.OnClickListener on them replaces the default handling, so a button closes the
     * dialog only where it calls dismiss itself.
     */
    private AlertDialog.OnShowListener wifiDialogShowListener = new AlertDialog.OnShowListener() {
        @Override
        public void onShow(DialogInterface dialog) {
            Button btnPositive = wifiSettingDialog.getButton(AlertDialog.BUTTON_POSITIVE);
            // Button labels are upper-cased in place, the same way the skip and start labels are
            // treated in initViews.
            btnPositive.setText(btnPositive.getText().toString().toUpperCase());
            btnPositive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    wifiSettingDialog.dismiss();
                    startDownload();
                }
            });

            Button btnNegative = wifiSettingDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
            btnNegative.setText(btnNegative.getText().toString().toUpperCase());
            btnNegative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is not dismissed, so it is still showing when the user comes back
                    // from Wi-Fi settings.
                    WelcomeGuideActivity.this
                            .startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                }
            });

            Button btnNeutral = wifiSettingDialog.getButton(AlertDialog.BUTTON_NEUTRAL);
            btnNeutral.setText(btnNeutral.getText().toString().toUpperCase());
            btnNeutral.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    wifiSettingDialog.dismiss();
                    finish();
                }
            });

            wifiSettingDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Back is acted on only on key-up, so a single press finishes once rather than
                    // on both key-down and key-up.
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                        wifiSettingDialog.dismiss();
                        finish();
                    }

                    // Dispatch no KeyEvent
                    return true;
                }
            });
        }
    };

    private void showWifiSettingPopup() {
        if (isFinishing()) {
            return;
        }

        // Built and given its listener only once; later calls reuse the same dialog and skip show
        // while it is already up.
        if (wifiSettingDialog == null) {
            wifiSettingDialog = createWifiSettingDialog();
            wifiSettingDialog.setCanceledOnTouchOutside(false);
            wifiSettingDialog.setOnShowListener(wifiDialogShowListener);
        }
        if (!wifiSettingDialog.isShowing()) {
            Log.i(LOG_TAG, "show WifiSettingPopup");
            wifiSettingDialog.show();
        }
    }

    private void showNetworkPopup() {
        // Created at most once; the null check on show covers the case where the activity was
        // finishing on the first call and no dialog was built.
        if (!isFinishing() && networkDialog == null) {
            networkDialog = createNetworkDialog();
            networkDialog.setCanceledOnTouchOutside(false);
            networkDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                        networkDialog.dismiss();
                        finish();
                    }

                    // Dispatch no KeyEvent
                    return true;
                }
            });
        }

        if (networkDialog != null && !networkDialog.isShowing()) {
            networkDialog.show();
        }
    }

    private AlertDialog createNetworkDialog() {
        // build the content of the dialog to be shown
        View content = View.inflate(this, R.layout.do_not_show_again, null);
        // The checkbox state is read only when OK is pressed; its change listener does nothing.
        final CheckBox checkBox =
                (CheckBox) content.findViewById(R.id.check_do_not_show_again);

        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            }
        });

        // The message resource is a format string that receives the app name.
        String textToShow = String.format(
                getResources().getString(R.string.help_intro_download_network_connection_allow_q),
                getString(R.string.app_name));
        TextView text = (TextView) content.findViewById(R.id.disclaimer_content);
        text.setText(textToShow);

        // build the network connection dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(true);
        builder.setTitle(R.string.help_intro_download_use_network_connections)
                .setView(content)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Persisting the flag makes isNetworkPopupHidden return true on later
                        // launches, so the consent dialog is skipped from then on.
                        if (checkBox.isChecked()) {
                            SharedPreferences.Editor e = WelcomeGuideActivity.this
                                    .getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit();
                            e.putBoolean("do_not_show_again_wlen_use_network_connections", true);
                            e.apply();
                        }

                        networkAllowed = true;

                        startDownload();
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });
        // Cancel finishes the activity instead of continuing without the downloads.
        return builder.create();
    }

    /**
     * Defaults to false, so the consent dialog is shown until the user ticks do-not-show-again and
     * presses OK.
     */
    public boolean isNetworkPopupHidden() {
        SharedPreferences settings =
                getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        return settings.getBoolean("do_not_show_again_wlen_use_network_connections", false);
    }

    /**
     * All three listeners are null here because wifiDialogShowListener installs the real ones once
     * the dialog is shown.
     */
    private AlertDialog createWifiSettingDialog() {
        AlertDialog.Builder b = new AlertDialog.Builder(this);
        b.setCancelable(true);
        b.setTitle(R.string.data_download)
                .setMessage(R.string.data_download_description)
                .setNegativeButton(R.string.wifi_settings, null)
                .setPositiveButton(R.string.download, null)
                .setNeutralButton(R.string.cancel, null);
        return b.create();
    }

    @Override
    public void onBackPressed() {
        // Resets the downloader before the default back handling finishes the activity.
        resourceDownloader.reset();
        super.onBackPressed();
    }

    /**
     * Installs packs from the develop-resource directory first, then routes to the download flow
     * or the launcher depending on what is still missing; every retry button re-enters here.
     */
    final void checkResources() {
        String[] notfoundPackages = ResourceManager.getInstance().getMissingResources();

        // Used only as a set of pack names installed from develop files; the values are always
        // null.
        HashMap<String, Object> devBySize = new HashMap<String, Object>();
        File devPackFile;
        for (String c : notfoundPackages) {
            // Each missing pack is looked for as <develop directory><name>.apk, so for a pack
            // named p the path ends in p.apk.
            devPackFile = new File(Config.getDevelopResourceDirectory() + c + ".apk");
            if (devPackFile.exists()) {
                ResourceManager.getInstance().installPack(c, devPackFile.getAbsolutePath());
                devBySize.put(c, null);
            }
        }
        // Queried again because the develop installs above may have cleared some names.
        notInstalledPackages = ResourceManager.getInstance().getMissingResources();
        android.util.Log.e(LOG_TAG, " notInstalledPkg : " + notInstalledPackages.length);
        if (notInstalledPackages.length != 0) {
            // A develop file that was installed yet still reported missing gets a long toast, and
            // only when GlobalResources.isHdmeExists is true; the download starts either way.
            if (devBySize.size() > 0) {
                for (String notIn : notInstalledPackages) {
                    if (GlobalResources.isHdmeExists()
                            && devBySize.containsKey(notIn)) {
                        Toast.makeText(this, notIn + " : Rif isn't matched with Dev-Resource",
                                Toast.LENGTH_LONG)
                                .show();
                    }
                }
            }
            startResourceDownload();
        } else {
            // An empty list skips downloading entirely and goes straight to the launcher.
            startLauncher();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.i(LOG_TAG, "onDestroy");
        // Releases the keep-screen-on flag that startResourceDownload may have set.
        setKeepScreenOn(false);
    }

    /**
     * Can be reached both directly from checkResources and through the delayed launcherStarter;
     * once finish has run, isFinishing makes later calls return without starting a second
     * launcher.
     */
    final void startLauncher() {
                if (isFinishing()) {
                    return;
                }
                Intent intent = new Intent(this, LauncherActivity.class);
                intent.putExtra("show_eos_noti", Config.isShowEOSNoti());
                // NEW_TASK with CLEAR_TASK replaces the whole task, so the guide is not left on
                // the back stack.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
    }

    private final Runnable launcherStarter = new Runnable() {
        @Override
        public void run() {
            startLauncher();
        }
    };

    @Override
    protected void onPause() {
        super.onPause();
        // Cancels a pending delayed launcher start so it never fires while the activity is paused.
        getWindow().getDecorView().removeCallbacks(launcherStarter);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        if (notInstalledPackages.length == 0) {
            // Waits 1000 ms after resume before starting the launcher; onPause removes this
            // callback again.
            getWindow().getDecorView().postDelayed(launcherStarter, 1000);
        }
    }

    /**
     * Keeps the screen on for the length of the download and hides the stop button and progress
     * bar until progress arrives.
     */
    private void startResourceDownload() {
        Log.i(LOG_TAG, "Start Resource download");
        setKeepScreenOn(true);
        downloadStateButton.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        // Without Wi-Fi the user is always asked first through the Wi-Fi dialog, whose Download
        // button still calls startDownload on any network.
        if (!StoreUtils.isWifiConnected(this)) {
            showWifiSettingPopup();
        } else {
            // ask before using the network only when Google is disabled or the MCC is 460
            String mcc = CarrierInfo.getMcc(this);
            if (!SamsungApiDelegate.getInstance()
                    .isDisableGoogle() && !mcc.equals("460")) {
                startDownload();
            } else if (!isNetworkPopupHidden() && !networkAllowed) {
                showNetworkPopup();
            } else {
                startDownload();
            }
        }
    }

    /**
     * Checks for any connected network, not only Wi-Fi, before handing the current missing list
     * and the shared callback to the downloader.
     */
    final void startDownload() {
        if (StoreUtils.isNetworkConnected(this)) {
            resourceDownloader.setUp(notInstalledPackages, downloadListener);
        } else {
            showNoNetworkDialog();
        }
    }

    /**
     * A new dialog is built on every call; unlike the other dialogs, it is not kept in a field.
     */
    private void showNoNetworkDialog() {
        final AlertDialog d = createNoNetworkDialog();
        d.show();
    }

    private AlertDialog createNoNetworkDialog() {
        final AlertDialog.Builder b = new AlertDialog.Builder(this);
        b.setTitle(R.string.app_name);
        b.setMessage(R.string.no_network_connection_try_again);
        // Not cancelable, so back or an outside touch cannot close it; the user must choose retry
        // or later.
        b.setCancelable(false);
        b.setPositiveButton(R.string.common_button_retry, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Retry goes through checkResources rather than startDownload, so the missing list
                // and the network choices are worked out again.
                checkResources();
            }
        });
        b.setNegativeButton(R.string.later, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }
        });

        return b.create();
    }

    final void exitActivity() {
        finish();
    }

    /**
     * Same two-way choice as the no-network dialog: retry restarts from checkResources, later ends
     * the activity.
     */
    final AlertDialog createDownloadFailDialog() {
        final AlertDialog.Builder b = new AlertDialog.Builder(this);
        b.setTitle(R.string.app_name);
        b.setMessage(R.string.stubdownload_fail_msg);
        b.setCancelable(false);
        b.setPositiveButton(R.string.common_button_retry, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                checkResources();
            }
        });

        b.setNegativeButton(R.string.later, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                exitActivity();
            }
        });
        return b.create();
    }

    /**
     * Receives the downloader's results; failure and completion are handled here, while progress
     * is passed on to the handler.
     */
    private DownloadCallback downloadListener = new DownloadCallback() {
        @Override
        public void onFailed() {
            if (!isFinishing()) {
                // Built once and reused; the isShowing check stops a second failure report from
                // stacking another copy.
                if (downloadFailDialog == null) {
                    downloadFailDialog = createDownloadFailDialog();
                }
                if (!downloadFailDialog.isShowing()) {
                    downloadFailDialog.show();
                    Log.i(LOG_TAG, "Show apk download failed.");
                }
            }
        }

        @Override
        public void onProgress(long allProgress, long currentProgress, int currentIndex,
                int totalSubPack, long remaining) {
            // Progress is packed into a DownloadProgress and sent as message 0 rather than applied
            // to views here.
            Message msg = handler.obtainMessage(0, new DownloadProgress(currentIndex, totalSubPack,
                    remaining, currentProgress,
                    allProgress));
            handler.sendMessage(msg);
        }

        @Override
        public void onAllDone() {
            if (!isFinishing()) {
                Log.i(LOG_TAG, "Resource download done");
                setKeepScreenOn(false);

                // Completion is checked against the resource manager rather than trusted, so the
                // guide goes on only if no pack is missing.
                String[] missingResources = ResourceManager.getInstance()
                        .getMissingResources();
                if (missingResources.length == 0) {
                    handler.sendEmptyMessage(1);
                } else {
                    // When packs remain, only the first name is shown or logged, but every
                    // remaining pack is removed as stale before the activity finishes.
                    if (GlobalResources.isHdmeExists()) {
                        Toast.makeText(WelcomeGuideActivity.this,
                                missingResources[0] + " : resources are not matched...",
                                Toast.LENGTH_SHORT).show();
                    } else {
                        Log.e(LOG_TAG,
                                "Error, all resource file are downloaded... but more files are necessary..? : "
                                        + missingResources[0]);
                    }
                    for (String s : missingResources) {
                        ResourceManager.getInstance().removeStalePack(s);
                    }
                    finish();
                }
            }
        }
    };

    /**
     * Builds the description views, the pager with its indicators and finger pointer, and wires up
     * the skip, next, start and download-state buttons.
     */
    private void initViews() {
        descriptionViews = new ArrayList();
        final ViewGroup descriptionContainer = (ViewGroup) findViewById(R.id.description_container);
        LayoutInflater inflater = getLayoutInflater();
        for (int i = 0; i < descriptionLayouts.length; i++) {
            View v = inflater.inflate(descriptionLayouts[i], null);
            // The tag records the view's page index; the view starts hidden so only page 0's text
            // is visible at first.
            v.setTag(Integer.valueOf(i));
            v.setVisibility(View.INVISIBLE);
            if (i == 2) {
                TextView title = (TextView) v.findViewById(R.id.advanced_keyboard_des);
                title.setText(getResources().getString(
                        R.string.help_intro_advanced_keyboard_create_your_own_sound));
            }
            // Inserting at index 0 puts each new view at the front of the child list, so later
            // descriptions are drawn beneath earlier ones.
            descriptionContainer.addView(v, 0);
            descriptionViews.add(i, v);
        }
        ((View) descriptionViews.get(0)).setVisibility(View.VISIBLE);
        // Widths can only be computed once the container has been measured, so they are set in a
        // one-shot pre-draw listener.
        descriptionContainer.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        // Removed first so the width pass runs only once.
                        descriptionContainer.getViewTreeObserver()
                                .removeOnPreDrawListener(this);
                        Resources res = getResources();
                        // Width is the container width minus the side margin on both sides; for
                        // example a 1080 px container with a 60 px margin gives 960 px per
                        // description.
                        int width = descriptionContainer.getWidth()
                                - res
                                        .getDimensionPixelOffset(R.dimen.welcome_guide_title_margin_l_r) * 2;
                        for (int i = 0; i < descriptionViews.size(); i++) {
                            View v = (View) descriptionViews.get(i);
                            FrameLayout.LayoutParams param = (FrameLayout.LayoutParams) v
                                    .getLayoutParams();
                            param.width = width;
                            param.gravity = Gravity.CENTER_HORIZONTAL;
                            v.setLayoutParams(param);
                        }
                        // Returning false cancels this frame, so the views are next drawn with the
                        // new widths.
                        return false;
                    }
                });

        pager = ((ViewPager) findViewById(R.id.pager));

        pagerAdapter = new WelcomePagerAdapter(this);

        pager.setAdapter(pagerAdapter);
        pager.setPageTransformer(false, new WelcomePageChangeListener(this));

        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset,
                    int positionOffsetPixels) {
                // Brightens the page being scrolled towards and dims the current one; at position
                // 0 with offset 0.4 page 1's dot gets 0.55 and page 0's gets 0.7 through
                // updateIndicatorAlpha.
                updateIndicatorAlpha(position + 1, positionOffset);
                updateIndicatorAlpha(position, 1.0f - positionOffset);

                // Buttons animation
                int lastPageIndex = pagerAdapter.getCount() - 1;
                // Applies only while scrolling from the next-to-last page onto the last; with 3
                // pages, position 1 and offset 0.3 give start 0.3 and next and skip 0.7.
                if (position + 1 == lastPageIndex) {
                    setViewAlpha(startButton, positionOffset);
                    setViewAlpha(nextButton, 1.0f - positionOffset);
                    setViewAlpha(skipButton, 1.0f - positionOffset);
                }

                // A new position means a page boundary was crossed, so the page left behind has
                // its animation reset.
                if (position != lastPage) {
                    // cursor change
                    restartPageAnimation(lastPage);

                    // Only forward moves dim the previous dot to 0.25 and, on arrival at the last
                    // page, lock start fully visible with next and skip hidden.
                    if (position - lastPage > 0) {
                        // Buttons animation
                        updateIndicatorAlpha(position - 1, 0f);
                        if (position == lastPageIndex) {
                            setViewAlpha(startButton, 1.0f);
                            setViewAlpha(nextButton, 0f);
                            setViewAlpha(skipButton, 0f);
                        }
                    }
                    lastPage = position;
                }
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Only the start of a drag or settle matters here; the idle state is ignored.
                if (state == ViewPager.SCROLL_STATE_IDLE)
                    return;

                if (fingerPointerContainer.getVisibility() == View.VISIBLE
                        && fingerPointerContainer.getAlpha() != 0) {
                    currentPage = -1;

                    // finger pointer animation
                    if (fingerPointerContainer.getVisibility() == View.VISIBLE
                            && fingerPointerContainer.getAlpha() != 0) {
                        fingerPointer.animate().cancel();
                        fingerPointerContainer.animate().cancel();
                        // Fades the finger pointer out over 33 ms; the end action hides it only if
                        // currentPage was not changed in the meantime.
                        fingerPointerContainer.animate().setStartDelay(0).setDuration(33)
                                .alpha(0)
                                .withEndAction(new Runnable() {
                            @Override
                            public void run() {
                                if (currentPage == -1) {
                                    fingerPointerContainer.setVisibility(View.GONE);
                                }
                            }
                        });
                    } else {
                        fingerPointer.animate().cancel();
                        fingerPointerContainer.animate().cancel();
                        fingerPointerContainer.setVisibility(View.GONE);
                    }
                }
            }
        });

        // Each indicator dot's view id is set to its page index below, so the clicked id is the
        // page to select.
        final View.OnClickListener indicatorClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                selectPage(id);
            }
        };
        pageIndicator = (ViewGroup) findViewById(R.id.page_indicator);
        int pages = pagerAdapter.getCount();
        for (int i = 0; i < pageIndicator.getChildCount(); i++) {
            View child = pageIndicator.getChildAt(i);
            // Dots beyond the adapter's page count are hidden; the rest start at the dimmed 0.25
            // alpha.
            if (i >= pages) {
                child.setVisibility(View.GONE);
            } else {
                child.setId(i);
                child.setOnClickListener(indicatorClickListener);
                child.setAlpha(0.25f);
            }
        }

        fingerPointerContainer = (ViewGroup) findViewById(R.id.hi_finger_pointer_container);
        fingerPointer = (ImageView) findViewById(R.id.hi_finger_pointer);

        currentPage = -1;

        skipButton = (CustomTextView) findViewById(R.id.skip_button);
        skipButton.setText(skipButton.getText().toString().toUpperCase());
        // Starts disabled with the disabled text colour.
        skipButton.setEnabled(false);
        skipButton.setTextColor(ContextCompat.getColor(GlobalResources.getContext(),
                R.color.welcome_skip_start_text_disable_color));
        skipButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opens the launcher without the task flags that startLauncher sets, then finishes
                // this activity.
                Intent intent = new Intent(WelcomeGuideActivity.this, LauncherActivity.class);
                intent.putExtra("show_eos_noti", Config.isShowEOSNoti());
                startActivity(intent);
                finish();
            }
        });
        skipButton.applyBackground();
        nextButton = (ImageView) findViewById(R.id.next_button);
        SamsungApiDelegate.getInstance().
                setHoverPopupType(nextButton, 1);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToNextPage();
            }
        });

        startButton = (CustomTextView) findViewById(R.id.start_button);
        // Hidden at first; setViewAlpha and the page listener reveal it on the last page, subject
        // to startButtonShown.
        startButton.setVisibility(View.GONE);
        SamsungApiDelegate.getInstance().
                setHoverPopupType(startButton, 1);
        startButton.setText(startButton.getText().toString().toUpperCase());
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(WelcomeGuideActivity.this, LauncherActivity.class);
                intent.putExtra("show_eos_noti", Config.isShowEOSNoti());
                startActivity(intent);
                finish();
            }
        });
        startButton.applyBackground();
        startButton.setTextColor(ContextCompat.getColor(GlobalResources.getContext(),
                R.color.welcome_skip_start_text_color));

        downloadStateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // First tap stops: resets the downloader, releases the screen, swaps the icon to
                // download, hides the progress views and sends message 2 to the handler.
                if (!downloadStopped) {
                    downloadStopped = true;
                    resourceDownloader.reset();
                    setKeepScreenOn(false);
                    downloadStateButton.setImageResource(R.drawable.ic_down);
                    progressBar.setVisibility(View.GONE);
                    progressFractionText.setVisibility(View.GONE);
                    handler.sendEmptyMessage(2);
                    progressStateText.setText(getString(R.string.help_intro_download_stopped));
                    downloadStateButton.setContentDescription(getResources().getString(
                            R.string.download));
                } else {
                    // Second tap restarts through checkResources and restores the cancel icon and
                    // description.
                    checkResources();
                    downloadStateButton.setImageResource(R.drawable.ic_cancel);
                    progressStateText.setText(getString(R.string.checking_server));
                    downloadStopped = false;
                    downloadStateButton.setContentDescription(getResources().getString(
                            R.string.cancel));
                }
            }
        });

        downloadStateButton.setContentDescription(getResources().getString(R.string.cancel));
    }

    /**
     * Out-of-range indexes are ignored, so goToNextPage on the last page does nothing; with 3
     * pages, current page 2 asks for 3 and is dropped.
     */
    public void selectPage(int i) {
        if (i >= 0 && i < pagerAdapter.getCount()) {
            pager.setCurrentItem(i, true);
        }
    }

    public void goToNextPage() {
        selectPage(pager.getCurrentItem() + 1);
    }

    /**
     * Maps offset 0..1 to alpha 0.25..1; for example offset 0.6 gives 0.25 + 0.75 * 0.6 = 0.7.
     * Missing or GONE dots are skipped.
     */
    public void updateIndicatorAlpha(int pageIndex, float offset) {
        View child = pageIndicator.getChildAt(pageIndex);
        if (child != null && child.getVisibility() != View.GONE) {
            float alpha = 0.25f + (1 - 0.25f) * offset;
            child.setAlpha(alpha);
        }
    }

    /**
     * Visibility follows alpha: above 0 makes the view VISIBLE and exactly 0 makes it GONE, so
     * faded buttons stop taking taps.
     */
    public void setViewAlpha(View view, float alpha) {
        view.setAlpha(alpha);

        if (alpha > 0f) {
            view.setVisibility(View.VISIBLE);

            // Runs after the view was made visible, so when the view is startButton itself it
            // still ends GONE while startButtonShown is false.
            if (!startButtonShown) {
                startButton.setVisibility(View.GONE);
            }
        }

        if (alpha == 0f) {
            view.setVisibility(View.GONE);
        }
    }

    public void restartPageAnimation(int position) {
        // A null page layout is skipped.
        TransitionImageLayout child = pagerAdapter.getPageLayout(position);
        if (child != null) {
            child.resetChildren();
        }
    }

    /**
     * Alpha falls with the absolute offset, so offsets of 0.3 and -0.3 both give 0.7, while the
     * translation keeps the sign and slides the text in that direction.
     */
    public void updateDescriptionAlpha(int position, float positionOffset) {
        View view = (View) descriptionViews.get(position);
        if (view != null) {
            float alpha = 1.0f - Math.abs(positionOffset);
            view.setAlpha(alpha);

            if (alpha > 0f && view.getVisibility() != View.VISIBLE) {
                view.setVisibility(View.VISIBLE);
            }

            if (alpha == 0f && view.getVisibility() == View.VISIBLE) {
                view.setVisibility(View.INVISIBLE);
            }

            view.setTranslationX(getResources().getDimensionPixelOffset(
                    R.dimen.welcome_guide_description_translation_x)
                    * positionOffset);

            // At offset 0 the page has settled, so every other description is hidden and only this
            // one stays visible.
            if (positionOffset == 0f) {
                for (int i = 0; i < descriptionViews.size(); i++) {
                    View v = (View) descriptionViews.get(i);
                    if (v != view) {
                        v.setVisibility(View.INVISIBLE);
                    }
                }
            }
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        adjustScreenScale();
    }

    public void adjustScreenScale() {
        Log.i(LOG_TAG, "adjustViewSizeWithScreenScale");
        screenScaler.attach(this);
    }

    /**
     * Toggles FLAG_KEEP_SCREEN_ON on the window; set when a download starts and cleared on stop,
     * completion and destroy.
     */
    private void setKeepScreenOn(boolean keepScreenOn) {
        final Window window = getWindow();
        if (keepScreenOn) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }
}
