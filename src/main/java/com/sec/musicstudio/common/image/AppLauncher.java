/*
 * Starts external audio apps from the studio. One path opens an installed app's launch intent
 * through a service connection; the other asks the activation manager to activate the app. For
 * apps of category 2, the activation path first adds a wave sheet, a control MIDI sheet and an
 * event sheet to the document, all tied together by one time-based tag. It selects the wave sheet
 * and then requests activation; once activation is ready, the multitrack screen opens. Both
 * methods return a boolean that says whether the launch went ahead.
 */
package com.sec.musicstudio.common.image;

import android.content.Intent;
import android.os.SystemClock;
import android.util.Log;
import android.widget.Toast;

import com.samsung.android.sdk.professionalaudio.app.SapaAppInfo;
import com.samsung.android.sdk.professionalaudio.app.SapaAppService;
import com.samsung.android.sdk.professionalaudio.app.SapaConnectionNotSetException;
import com.sec.musicstudio.R;
import com.sec.musicstudio.common.StudioBaseActivity;
import com.sec.musicstudio.common.StudioSettings;
import com.sec.musicstudio.common.analytics.AnalyticsUtil;
import com.sec.musicstudio.activation.ActivationDialog;
import com.sec.musicstudio.activation.AppRegistry;
import com.sec.musicstudio.activation.BaseAppConnector;
import com.sec.musicstudio.multitrackrecorder.MultiTrackActivity;
import com.sec.soloist.doc.iface.IEventSheet;
import com.sec.soloist.doc.iface.IMidiSheet;
import com.sec.soloist.doc.iface.ISheet;
import com.sec.soloist.doc.iface.ISolDoc;
import com.sec.soloist.doc.iface.IWaveSheet;
import com.sec.soloist.suf.MusicianAppContext;
import com.sec.soloist.suf.MusicianBaseActivity;

public class AppLauncher {
    private static final String TAG = AppLauncher.class.getSimpleName();

    /**
     * Returns false in three cases: the device is in desktop mode (after a short toast), service
     * is null, or looking up or starting the app throws. Otherwise it records the analytics screen
     * and returns true, even when the registry has no entry for packageName and nothing is
     * started.
     */
    public static boolean launchAppFromService(MusicianBaseActivity activity, SapaAppService service, String packageName) {
        boolean isSuccess = false;

        if (SamsungApiDelegate.getInstance().isDesktopMode(activity)) {
            Toast.makeText(activity, R.string.cant_support_third_party_app_dex_mode, Toast.LENGTH_SHORT).show();
        } else {
            if (service != null) {
                // Icons are reset through the app context before the lookup, so this happens even
                // if the launch then fails.
                activity.getMusicianAppContext().notify("BridgeUtil", MusicianAppContext.Command.CMD_RESET_ICONS, 0, 0);
                try {
                    SapaAppInfo appInfo = AppRegistry.getInstance().getAppInfo(packageName);
                    if (appInfo != null) {
                        Intent intent = service.getLaunchIntent(appInfo.getApp());
                        // setFlags replaces every flag the service put on the intent with none,
                        // rather than adding to them.
                        intent.setFlags(0);
                        activity.startActivity(intent);
                    }
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                    return isSuccess;
                } catch (SapaConnectionNotSetException e) {
                    e.printStackTrace();
                    return isSuccess;
                } catch (RuntimeException e) {
                    Log.i(TAG, "Launch failed...");
                    return isSuccess;
                }
                AnalyticsUtil.setScreen("205", true);
                isSuccess = true;
            }
        }
        return isSuccess;
    }

    /**
     * Returns false at once if any argument is null. It also returns false when the app is not
     * installed, its category is neither 1 nor 2, or the service connection is not set. True means
     * activation was requested, not that it finished.
     */
    public static boolean launchWithActivateApp(final StudioBaseActivity studioActivity, String packageName, ISolDoc doc) {
        if (doc == null || packageName == null || studioActivity == null) {
            Log.i(TAG, "launchWithActivateApp failed");
            Log.i(TAG, "doc : " + (doc == null ? "null" : "ok"));
            Log.i(TAG, "pkgName : " + (packageName == null ? "null" : "ok"));
            Log.i(TAG, "activity : " + (studioActivity == null ? "null" : "ok"));
            return false;
        }
        SapaAppService service = null;
        try {
            service = studioActivity.getActivationManager().getService();
            SapaAppInfo appInfo = service.getInstalledApp(packageName);
            if (appInfo != null) {
                // category 1 is activated directly, category 2 first gets an audio track to attach to
                if (appInfo.getCategory() == 1) {
                    studioActivity.getActivationManager().activate(packageName, new BaseAppConnector(studioActivity, null));
                    return true;
                } else if (appInfo.getCategory() == 2) {

                    ISheet sheet;

                    sheet = doc.createSheet(ISheet.MODE_WAVE);
                    ((IWaveSheet) sheet).setRecSource(0);
                    sheet.connect();
                    // The uptime in milliseconds names the new track group. At 52000 ms the sheets
                    // get tags "52000", "CTRL52000" and "EVENT52000", and the same tag goes to the
                    // activation dialog.
                    String tag = Long.toString(SystemClock.uptimeMillis());
                    sheet.setTag(tag);
                    sheet.setExtra("PackageName", "Audio");

                    IMidiSheet ctrlSheet = (IMidiSheet) doc.createSheet(ISheet.MODE_MIDI);
                    ctrlSheet.addControlChannel(sheet.getTrack());
                    ctrlSheet.setTag("CTRL" + tag);

                    IEventSheet eventSheet = (IEventSheet) doc.createSheet(ISheet.MODE_EVENT);
                    eventSheet.setTag("EVENT" + tag);

                    // Relies on addControlChannel having given the control sheet at least one
                    // channel; the event sheet is set to the first one.
                    eventSheet.setChannel(ctrlSheet.getChannels()[0]);

                    studioActivity.onSheetSelected(sheet);

                    studioActivity.getActivationManager().activate(packageName,
                            new ActivationDialog(studioActivity, doc, tag, 0) {

                        @Override
                        public void onError(int errCode, String errMsg) {
                            super.onError(errCode, errMsg);
                        }

                        // Sets the track index to 1 and opens the multitrack screen with Edit_mode
                        // 2, then returns whatever the parent's handling returns.
                        @Override
                        public boolean onActivationReady(String packageName, SapaAppInfo info) {
                            StudioSettings.getInstance().setTrackIndex(1);

                            Intent intent = new Intent(studioActivity, MultiTrackActivity.class);
                            intent.putExtra("Edit_mode", 2);

                            studioActivity.startMusicianActivity(intent);

                            return super.onActivationReady(packageName, info);
                        }
                    });
                    return true;
                }
            }
        } catch (SapaConnectionNotSetException e) {
            e.printStackTrace();
        }
        return false;
    }
}
