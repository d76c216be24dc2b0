/*
 * Acts as the track list's host for a multitrack fragment, turning sheet changes into updates of
 * the fragment's panel controller and track views. onSheetChanged ignores changes made during
 * recording or a countdown and falls back to the first sheet. It then notifies the activity and
 * calls refreshTracks, which reloads the panel from the document's selected sheet.
 */
package com.sec.musicstudio.multitrackrecorder;

import com.sec.musicstudio.common.ActionBarController;
import com.sec.soloist.doc.iface.ISheet;
import com.sec.soloist.doc.iface.ISolDoc;

import java.lang.ref.WeakReference;

public class SheetSelector implements TrackListHost {
    final MultiTrackFragment owner;

    public SheetSelector(MultiTrackFragment owner) {

        this.owner = owner;
    }

    @Override
    public MultiTrackActivity getActivity() {
        return (MultiTrackActivity) owner.getActivity();
    }

    @Override
    public void refreshTracks() {
        ISolDoc solDoc = owner.getSolDoc();
        if (solDoc != null) {
            owner.panelController.setSolDoc(solDoc);
            WeakReference<ISheet> sheetReference = solDoc.getSelectedSheet();
            // A missing reference leaves the panel untouched, while a reference whose sheet has
            // been cleared resets the sheet state.
            if (sheetReference != null) {
                ISheet newSheet = sheetReference.get();
                if (newSheet != null) {
                    owner.panelController.setMuteSoloEnabled(true);
                    owner.panelController.setSheet(newSheet);
                    owner.refreshSheetTrack(newSheet);
                    owner.updateTrackName(newSheet);
                    owner.selectInstrumentSheet(newSheet);
                } else
                    owner.resetSheetState();
            }
        }
    }

    @Override
    public void onSheetChanged(ISheet newSheet) {
        ISolDoc solDoc = owner.getSolDoc();
        if (solDoc == null || solDoc.isRecording()) {
            return;
        }
        final ActionBarController actionBarController = ((MultiTrackActivity) owner
            .getActivity())
            .getController();
        // A countdown value of 0 or more blocks the change.
        if (actionBarController != null && actionBarController.getCountdown() >= 0)
            return;
        // A null sheet falls back to the one tagged as the first sheet.
        if (newSheet == null)
            newSheet = solDoc.findSheetFromTag(((MultiTrackActivity) owner
                .getActivity()).getFirstSheetTag());
        if (newSheet != null) {
            ((MultiTrackActivity) owner.getActivity()).onSheetSelected(newSheet);
            ((MultiTrackActivity) owner.getActivity()).refreshForSheet(newSheet);
            // refreshTracks runs only after the activity has been told about the sheet.
            refreshTracks();
        }
    }
}
