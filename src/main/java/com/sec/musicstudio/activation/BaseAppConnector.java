/*
 * Links an external audio app into the open document once activation succeeds. The link is either
 * a new sheet for the app or a new sheet plus a channel built from the app's ports, chosen by
 * portMode. It then adds a control sheet and an event sheet tied to that sheet, registers the app,
 * selects the sheet and launches the app through the shared app service. onStart shows a loading
 * dialog and queues message 0. onActivationReady removes that message, and notifyError dismisses
 * the dialog once the sheets exist or when permissions are needed. The static helpers pick port
 * full names from an app's port list by in/out type and signal type.
 */
package com.sec.musicstudio.activation;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.SystemClock;
import android.util.SparseArray;
import android.widget.Toast;

import com.samsung.android.sdk.professionalaudio.SapaPort;
import com.samsung.android.sdk.professionalaudio.app.SapaAppInfo;
import com.samsung.android.sdk.professionalaudio.app.SapaAppService;
import com.sec.musicstudio.R;
import com.sec.musicstudio.common.StudioBaseActivity;
import com.sec.musicstudio.common.image.AppLauncher;
import com.sec.musicstudio.launcher.PermissionCheckActivity;
import com.sec.soloist.doc.MidiDeviceInfo;
import com.sec.soloist.doc.iface.IEventSheet;
import com.sec.soloist.doc.iface.IMidiSheet;
import com.sec.soloist.doc.iface.ISheet;
import com.sec.soloist.doc.iface.ISolDoc;
import com.sec.soloist.suf.MusicianBaseActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class BaseAppConnector extends SolClientInputActivation {
    protected MusicianBaseActivity activity;
    ProgressDialog progressDialog;
    /**
     * The handler holds this connector only weakly, so the 20-second message queued in onStart
     * does not keep the connector reachable.
     */
    private Handler handler = new WeakDialogHandler(this);

    /**
     * Scans ports in index order and returns the full name of the first non-null port with in/out
     * type 2 and signal type 2. Returns null if none matches, including when the list is empty.
     */
    public static String getPortMode(SapaAppInfo appInfo) {
        SparseArray<SapaPort> ports = appInfo.getPorts();
        final int size = ports.size();
        for (int i = 0; i < size; i++) {
            SapaPort port = ports.get(i);
            if (port != null &&
                    port.getInOutType() == 2 &&
                    port.getSignalType() == 2) {
                return port.getFullName();
            }
        }
        return null;
    }

    /**
     * This helper and getLocalOutPortName look at the same type-1, signal-2 ports and split them
     * by the "local_out" suffix. Each returns the first port on its side of the split, or null.
     */
    public static String getInputPortName(SapaAppInfo appInfo) {
        SparseArray<SapaPort> ports = appInfo.getPorts();
        final int size = ports.size();
        for (int i = 0; i < size; i++) {
            SapaPort port = ports.get(i);
            if (port != null &&
                    port.getInOutType() == 1 &&
                    port.getSignalType() == 2) {
                if (!port.getFullName().endsWith("local_out")) {
                    return port.getFullName();
                }
            }
        }
        return null;
    }

    public static String getLocalOutPortName(SapaAppInfo appInfo) {
        SparseArray<SapaPort> ports = appInfo.getPorts();
        final int size = ports.size();
        for (int i = 0; i < size; i++) {
            SapaPort port = ports.get(i);
            if (port != null &&
                    port.getInOutType() == 1 &&
                    port.getSignalType() == 2) {
                if (port.getFullName().endsWith("local_out")) {
                    return port.getFullName();
                }
            }
        }
        return null;
    }

    /**
     * Fills a two-slot array in port order with the first two type-1, signal-type-1 ports.
     * Unfilled slots stay null, so an app with one such port yields {name, null}. The break stops
     * j before it passes index 1.
     */
    public static String[] getAudioInPortNames(SapaAppInfo appInfo) {
        SparseArray<SapaPort> ports = appInfo.getPorts();
        String[] result = new String[2];
        int j = 0;
        final int size = ports.size();
        for (int i = 0; i < size; i++) {
            SapaPort port = ports.get(i);
            if (port != null &&
                    port.getInOutType() == 1 &&
                    port.getSignalType() == 1) {
                result[j++] = port.getFullName();
                if (j >= 2) {
                    break;
                }
            }
        }
        return result;
    }

    /**
     * The dialog starts non-cancelable both by touch and by back, and stays so until
     * WeakDialogHandler receives the delayed message from onStart.
     */
    public BaseAppConnector(MusicianBaseActivity activity, ISheet selectedSheet) {
        super(activity, selectedSheet);
        this.activity = activity;

        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage(activity.getString(R.string.loading));
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
    }

    protected ISolDoc getSolDoc() {
        return activity.getSolDoc();
    }

    /**
     * Returns null when the bridge reference is absent or its service has been collected. Callers
     * treat null as a failed activation.
     */
    protected SapaAppService getAppService() {
        WeakReference<SapaAppService> bridgeRef = activity.getMusicianAppContext().getConnectionBridge();
        return bridgeRef != null ? bridgeRef.get() : null;
    }

    @Override
    public boolean onActivationReady(String appId, SapaAppInfo appInfo) {
        // Drops the pending message from onStart, so the dialog is not made cancelable after
        // activation has already arrived.
        handler.removeMessages(0);
        // No sheet is created unless both ids are non-null and the superclass accepts the app.
        if (appId != null && appInfo != null && super.onActivationReady(appId, appInfo)) {
            return createSheetForApp(appId, appInfo);
        }
        return false;
    }

    /**
     * Returns false with nothing created when there is no document or portMode is neither 1 nor 2.
     * Once the sheets are created and registered, a missing service or a failed launch still
     * returns false, but the new sheets stay in the document.
     */
    protected boolean createSheetForApp(String appId, SapaAppInfo appInfo) {
        ISheet sheet;
        ISolDoc solDoc = getSolDoc();
        if (solDoc == null) {
            return false;
        }

        String packageName = appInfo.getPackageName();
        SapaAppService sapaAppService;
        // Mode 1 creates a sheet of kind 0 with no channel setup. Mode 2 creates kind 1 and gives
        // it a channel holding the app's package and port names.
        switch (portMode) {
            case 1:
                sheet = solDoc.createSheet(0);
                break;
            case 2: {

                sheet = solDoc.createSheet(1);
                IMidiSheet midiSheet = (IMidiSheet) sheet;

                String[] inPortNames = getAudioInPortNames(appInfo);

                // inPortNames always has length 2, so reading [0] and [1] cannot go out of bounds,
                // though either entry may be null.
                MidiDeviceInfo info = MidiDeviceInfo.createInfo(packageName, getPortMode(appInfo), getInputPortName(appInfo), getLocalOutPortName(appInfo), inPortNames[0], inPortNames[1]);
                midiSheet.addChannel(1, null, info);

                break;
            }
            default:
                return false;
        }
        if (sheet != null) {
            sheet.connect();
            // The three sheets share one uptime-based suffix, for example "123456", "CTRL123456"
            // and "EVENT123456".
            long currentTimeMillis = SystemClock.uptimeMillis();
            String tag = Long.toString(currentTimeMillis);
            sheet.setTag(tag);
            AppRegistry.getInstance().addApp(appInfo, sheet, SlotType.Ins);
            sheet.setInstrument(appInfo);

            // The control channel must be added before the event sheet reads getChannels()[0],
            // because that first channel is the one the event sheet is bound to.
            IMidiSheet controlSheet = (IMidiSheet) getSolDoc().createSheet(1);
            controlSheet.addControlChannel(sheet.getTrack());
            controlSheet.setTag("CTRL" + tag);

            IEventSheet eventSheet = (IEventSheet) solDoc.createSheet(2);
            eventSheet.setTag("EVENT" + tag);
            eventSheet.setChannel(controlSheet.getChannels()[0]);

            ((StudioBaseActivity) activity).onSheetSelected(sheet);

            // Called on the success path to run the overridden notifyError, which closes the
            // loading dialog before the launch is attempted.
            notifyError();

            sapaAppService = getAppService();

            if (sapaAppService == null) {
                return false;
            } else {
                if (!AppLauncher.launchAppFromService(activity, sapaAppService, appId)) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        super.onError(errorCode, errorMessage);
        switch (errorCode) {
            case 10:
                Toast.makeText(activity, activity.getString(R.string.third_app_activation_error), Toast.LENGTH_SHORT).show();
                break;
            case 12:
                Toast.makeText(activity, "Invalid ports", Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }

    @Override
    public void onStart() {
        // Message 0 is the one onActivationReady removes when activation arrives first.
        if (progressDialog != null) {
            progressDialog.show();
            // makes the dialog cancelable if loading takes too long
            handler.sendMessageDelayed(handler.obtainMessage(0), 20000L);
        }
    }

    @Override
    public void notifyError() {
        super.notifyError();
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onPermissionsRequired(String packageName, String appName, ArrayList permissions) {
        // The package, app name and permission list travel under the three "req_" keys.
        // notifyError then closes the loading dialog.
        Intent intent = new Intent(activity, PermissionCheckActivity.class);
        intent.putExtra("req_permission", permissions);
        intent.putExtra("req_package_name", packageName);
        intent.putExtra("req_app_name", appName);
        activity.startActivity(intent);
        this.notifyError();
    }
}
