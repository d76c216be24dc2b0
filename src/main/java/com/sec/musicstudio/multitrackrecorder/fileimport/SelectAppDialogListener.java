/*
 * Host contract for the app chooser. It reports that no apps are available, decides whether a
 * single app is shown, receives the chosen index, or hears of a cancellation.
 */
package com.sec.musicstudio.multitrackrecorder.fileimport;

import com.sec.musicstudio.common.instrument.Instrument;
import com.sec.musicstudio.multitrackrecorder.ChooserAdapter;

public interface SelectAppDialogListener {
    public void onNoAppsAvailable();
    public boolean canHandle(Instrument instrument);
    public void onAppSelected(ChooserAdapter adapter, int appIndex);
    public void onSelectionCancelled();
}
