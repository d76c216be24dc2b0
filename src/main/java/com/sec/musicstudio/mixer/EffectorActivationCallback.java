/*
 * Runs once an effector activation succeeds or fails. On success, after the base dialog accepts
 * it, it refreshes the mixer's insert views on the UI thread and the multitrack screen for this
 * sheet. On error, it deactivates the package that was being started.
 */
package com.sec.musicstudio.mixer;

import com.samsung.android.sdk.professionalaudio.app.SapaAppInfo;
import com.sec.musicstudio.activation.ActivationDialog;
import com.sec.musicstudio.activation.ActivationManager;
import com.sec.musicstudio.multitrackrecorder.MultiTrackActivity;
import com.sec.soloist.doc.iface.ISolDoc;

class EffectorActivationCallback  extends ActivationDialog {

    final EffectorSelectFragment relay;
    private final boolean clearTag;

    public EffectorActivationCallback(EffectorSelectFragment relay, MultiTrackActivity activity, ISolDoc doc,
            String sheetTag, int index, boolean clearTag) {
        super(activity, doc, sheetTag, index);
        this.relay = relay;
        this.clearTag = clearTag;
    }

    @Override
    public boolean onActivationReady(String packageName, SapaAppInfo info) {
        if (super.onActivationReady(packageName, info) == false)
            return false;
        String tag = sheetTag;
        // With clearTag set, RefreshTask gets null and every track view is refreshed instead of
        // just this sheet's.
        if (clearTag)
            tag = null;
        activity.runOnUiThread(new RefreshTask(relay, tag));
        ((MultiTrackActivity)activity).refreshForSheet(doc.findSheetFromTag(this.sheetTag));
        return true;
    }

    @Override
    public void onError(final int reason, final String errorMessage) {
        super.onError(reason, errorMessage);
        if (this.packageName != null) {
            ActivationManager am = relay.getActivationManager();
            if (am != null)
                am.deactivate(this.packageName);
            // Clearing packageName stops a later error from deactivating the same package again.
            this.packageName = null;
        }
    }
}
