/*
 * Singleton that, once per process, asks a remote update-check service for the latest version code
 * and shows an update dialog when it is newer. checkServerVersion stores the code, or 0 on any
 * failure; handleAction 1 calls startChecking, which notifies at once or lets UpdateCheckHandler
 * poll until a code is stored. The dialog appears only while the settings sheet flag is visible,
 * and dismissing it clears that flag.
 */
package com.sec.musicstudio.launcher;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.util.Log;

import com.sec.musicstudio.GlobalResources;
import com.sec.musicstudio.R;
import com.sec.musicstudio.common.StoreLauncher;
import com.sec.musicstudio.common.StoreUtils;
import com.sec.musicstudio.common.StudioBaseActivity;
import com.sec.musicstudio.common.StudioSettings;
import com.sec.musicstudio.common.analytics.AbstractDialogClickListener;
import com.sec.musicstudio.common.image.PackageUtil;
import com.sec.soloist.doc.Config;
import com.sec.soloist.suf.MusicianAppContext;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.URL;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class UpdateChecker {
    private static String TAG = UpdateChecker.class.getSimpleName();
    private Handler handler;
    private static UpdateChecker instance = new UpdateChecker();
    /**
     * Null means no answer yet; 0 is stored when the check got none, so hasServerVersion turns
     * true after any finished attempt.
     */
    private Integer serverVersionCode = null;
    /**
     * Set before the request runs, so only the first checkServerVersion call contacts the server.
     */
    private boolean versionChecked = false;
    /**
     * Set lazily in checkServerVersion from whether a marker file exists under the project path.
     */
    private Boolean updateBlocked = null;

    // dialog
    AlertDialog updateDialog;
    WeakReference<StudioBaseActivity> activityRef;

    private UpdateChecker() {
    }

    public static UpdateChecker getInstance() {
        return instance;
    }

    public boolean hasServerVersion() {
        return serverVersionCode != null;
    }

    /**
     * Runs the check if not yet done; after a failed check the stored 0 is not greater than any
     * positive installed version, so this returns false.
     */
    public synchronized boolean isUpdateAvailable() {
        checkServerVersion();
        return serverVersionCode > PackageUtil.getAppVersionCode();
    }
    
    public synchronized boolean isUpdateSkippable() {
        checkServerVersion();
        // Skippable when updates are not blocked and the server code is 0 or less, or at least the
        // installed code; installed 10 with server 12 gives true, with server 8 gives false.
        return !updateBlocked && (serverVersionCode <= 0 || serverVersionCode >= PackageUtil.getAppVersionCode());
    }

    private void startChecking(StudioBaseActivity activity) {
        activityRef = new WeakReference<StudioBaseActivity>(activity);
        if (!hasServerVersion()) {
            if (handler == null) {
                handler = new UpdateCheckHandler(this);
            }
            // Clearing pending polls before posting avoids stacking several polling chains when
            // startChecking is called repeatedly.
            handler.removeMessages(0);
            handler.sendEmptyMessageDelayed(0, 500);
        } else {
            notifyIfUpdateAvailable(activity);
        }
    }

    final void notifyIfUpdateAvailable(final Context context) {
        // Needs both a newer version and a visible settings sheet; the dialog's dismiss listener
        // later turns the sheet flag off.
        if (isUpdateAvailable() && StudioSettings.getInstance().isSheetVisible()) {
            MusicianAppContext.getInst().notify(null, MusicianAppContext.Command.CMD_LATEST_VERSION_CHANGED, null, null);
            showUpdateDialog(context);
        }
    }

    /**
     * Action 1 starts the check, action 2 dismisses a showing dialog, and other values do nothing.
     */
    public void handleAction(int action, StudioBaseActivity activity) {
        switch (action) {
        case 1:
            startChecking(activity);
            break;
        case 2:
            dismissDialog();
            break;
        }
    }

    private void dismissDialog() {
        if(updateDialog != null && updateDialog.isShowing()) {
            updateDialog.dismiss();
        }
    }

    public void showUpdateDialog(final Context context) {
        // Built only when no dialog exists; the dismiss listener nulls the field, so the next show
        // builds a fresh dialog with the current context.
        if (updateDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(R.string.update)
                .setMessage(String.format(context.getResources().getString(R.string.the_new_version_is_available), context.getResources().getString(R.string.app_name)))
                .setNegativeButton(R.string.later, new AbstractDialogClickListener() {

                    @Override
                    protected String getEventName(DialogInterface dialog, int action) {
                        return "0107";
                    }

                    @Override
                    public void onAction(DialogInterface dialog, int which) {
                        if(dialog != null) {
                            dialog.dismiss();
                        }
                    }})
                .setPositiveButton(R.string.update, new AbstractDialogClickListener() {

                    @Override
                    protected String getEventName(DialogInterface dialog, int action) {
                        return "0108";
                    }

                    @Override
                    public void onAction(DialogInterface dialog, int which) {
                        if(dialog != null) {
                            dialog.dismiss();
                        }
                         // The store page opens only when the store app is installed; otherwise
                         // the button just closes the dialog.
                         if (StoreUtils.isGalaxyAppsInstalled()) {
                                openStore();
                           }                    
                    }});
            updateDialog = builder.create();
        }

        if(updateDialog != null) {
            // Set on every show, so any dismissal, from either button or openStore, clears the
            // field and the sheet flag.
            updateDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    updateDialog = null;
                    StudioSettings.getInstance().setSheetVisible(false);
                }
            });
            // Back presses and outside touches cannot close it; only the two buttons or code can.
            updateDialog.setCancelable(false);
            updateDialog.setCanceledOnTouchOutside(false);
            updateDialog.show();
        }
    }

    public void openStore() {
        if(updateDialog != null && updateDialog.isShowing()) {
            updateDialog.dismiss();
        }

        StoreLauncher.openGalaxyAppsDetail(Config.PACKAGE_NAME, null);
    }

    public void checkServerVersion() {
        if (updateBlocked ==null) {
            // Checked once per process; while the file exists isUpdateSkippable returns false.
            updateBlocked = new File(Config.getProjectPath()+"andromeda").exists();
        }
        if (!versionChecked) {
            versionChecked = true;
            String mCC = "", mNC = "";
            final Context context = GlobalResources.getContext();
            String deviceId = Build.MODEL;
            // Removes the first occurrence of the prefix from the model name before it is sent as
            // deviceId.
            if (deviceId.contains("SAMSUNG-")) {
                deviceId = deviceId.replaceFirst("SAMSUNG-", "");
            }
            boolean isAvailable = false;
            final ConnectivityManager connManager =(ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mMobile = connManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            NetworkInfo mWifi = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

            // Wi-Fi wins when both are connected; carrier MCC and MNC are filled in only on a
            // mobile connection and stay empty on Wi-Fi.
            if (mWifi!= null && mWifi.isConnected()) {
                isAvailable = true;
            } else if (mMobile!= null && mMobile.isConnected()) {
                isAvailable = true;
                mCC = CarrierInfo.getMcc(context);
                mNC = CarrierInfo.getMnc(context);
            } else {
                Log.e(TAG, "Connection failed");
            }

            // The request runs synchronously, so the calling thread waits for the network read.
            if (isAvailable) {
                try {
                    Uri.Builder builder = Uri.parse("https://vas.samsungapps.com/stub/stubUpdateCheck.as").buildUpon();
                    builder.appendQueryParameter("appId", Config.PACKAGE_NAME).appendQueryParameter("callerID", Config.PACKAGE_NAME)
                            .appendQueryParameter("versionCode", Integer.toString(PackageUtil.getVersionCode(Config.PACKAGE_NAME)))
                            .appendQueryParameter("deviceId", deviceId).appendQueryParameter("mcc", mCC)
                            .appendQueryParameter("mnc", mNC).appendQueryParameter("csc", CarrierInfo.getCsc())
                            .appendQueryParameter("sdkVer", String.valueOf(android.os.Build.VERSION.SDK_INT))
                            .appendQueryParameter("pd", CarrierInfo.getPd());

                    String urlString = builder.toString();
                    Log.i("AppUpdateChecker", "CHECK: " + urlString);
                    // A parsed version returns early; every other outcome, including no network or
                    // an exception, falls through to store 0.
                    if (parseVersionCode(new URL(urlString))) return;
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
            // Storing 0 marks the attempt finished, which ends UpdateCheckHandler's polling.
            serverVersionCode = 0;
        }
    }

    /**
     * Streams the response and stores the first versionCode element whose text parses as an
     * integer; a body with <versionCode>42</versionCode> stores 42 and returns true.
     */
    private boolean parseVersionCode(URL url) {
        InputStream is = null;
        try {
           // create the factory
           XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
           // create a parser
           XmlPullParser parser = factory.newPullParser();

           // open the server's response
           is = url.openStream();
           // set the parser's input to the server's response
           parser.setInput(is, null);

           // parsing
           int parserEvent = parser.getEventType();
           while (parserEvent != XmlPullParser.END_DOCUMENT) {
              switch (parserEvent) {
              case XmlPullParser.START_DOCUMENT:
                 break;
              case XmlPullParser.START_TAG:
                 if ("versionCode".equals(parser.getName())) {
                     // Only a text event directly after the tag is read; the loop's own next call
                     // then moves past it.
                     parserEvent = parser.next();
                     if (parserEvent == XmlPullParser.TEXT) {
                         String code = parser.getText();
                         // The raw code text is saved in settings before parsing, even if parsing
                         // then fails.
                         StudioSettings.getInstance().setSheetName(code);
                         Log.i(TAG, "Service versionCode: " + code);
                         try {
                           serverVersionCode = Integer.valueOf(code);
                           return true;
                         } catch (NumberFormatException e) {
                            e.printStackTrace();
                         }
                    }
                 }
              break;
              }
              parserEvent = parser.next();
           }
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }
}
