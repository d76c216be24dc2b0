/*
 * Receives the result of activating an app and, when app info arrives, registers that app in one
 * of a sheet's two effect slots. Errors are forwarded to the activity's error display on the UI
 * thread, and the remaining callbacks do nothing.
 */
package com.sec.musicstudio.launcher;

import com.samsung.android.sdk.professionalaudio.app.SapaAppInfo;
import com.sec.musicstudio.activation.ActivationCallback;
import com.sec.musicstudio.activation.AppRegistry;
import com.sec.musicstudio.activation.SlotType;
import com.sec.soloist.doc.iface.ISheet;

import java.util.ArrayList;

/**
 * ActivationCallback that registers an activated app in an effect slot of a sheet.
 */
class EffectorActivationCallback implements ActivationCallback {
    final MyProjectsActivity activity;
    private final ISheet sheet;
    private final int effectIndex;

    EffectorActivationCallback(MyProjectsActivity activity, ISheet sheet, int effectIndex) {
        this.activity = activity;
        this.sheet = sheet;
        this.effectIndex = effectIndex;
    }

    @Override
    public void onStart() {
        // No-op.
    }

    @Override
    public boolean onActivationReady(String packageName, SapaAppInfo appInfo) {

        boolean result = false;

        // A null app info registers nothing and reports false.
        if (appInfo != null) {
            // Index 0 maps to the first effect slot; any other value, such as 1 or -1, maps to the
            // second.
            AppRegistry.getInstance().addApp(appInfo, sheet, effectIndex == 0 ? SlotType.Eff1 : SlotType.Eff2);
            result = true;
        }
        return result;
    }

    @Override
    public void onError(int errorCode, final String errorMsg) {
        // Posted to the UI thread so the error dialog is shown there whichever thread reports the
        // error.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showActivationError(errorMsg);
            }
        });
    }

    @Override
    public void onPermissionsRequired(String packageName, String label, ArrayList arrayList) {
        // No-op.
    }
}
