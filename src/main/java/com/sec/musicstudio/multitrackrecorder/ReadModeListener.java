/*
 * Replays recorded volume events onto the panel's bound track while the document is in read mode
 * and the play position moves. It reads and writes TrackControlsPanel fields directly. The loop
 * start, end and enable callbacks do nothing.
 */
package com.sec.musicstudio.multitrackrecorder;

import com.sec.musicstudio.common.StudioSettings;
import com.sec.musicstudio.common.view.loop.LoopListener;
import com.sec.soloist.doc.Event;
import com.sec.soloist.doc.iface.IEventSheet;
import com.sec.soloist.doc.iface.ISheet;

class ReadModeListener implements LoopListener {

    final TrackControlsPanel panel;

    ReadModeListener(TrackControlsPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onPositionChanged(long currentTime, long oldTime) {
        if (panel.solDoc != null) {
            boolean readMode = panel.solDoc.getIsReadMode();
            if (readMode) {
                for (ISheet sheet : panel.solDoc.getSheets()) {
                    // Playback is skipped while the user touches the volume bar, while sync is on,
                    // or when no track is bound.
                    if (sheet.getTag() != null && sheet.getTag().contains("EVENT") &&
                            !panel.volumeTouching &&
                            !StudioSettings.getInstance().isSyncEnabled() &&
                            panel.track != null) {
                        // The event's object is read as an Integer track id; only events for this
                        // track whose param2 is not -1 are applied.
                        Event e = ((IEventSheet) sheet).getLastEvent(currentTime, 2);
                        if (e != null && (Integer) (e.getObject()) == panel.track.getId() &&
                                e.getParam2() != -1) {
                            // setProgress reports fromUser as false, so the seek bar listener only
                            // updates the thumb and description; setTrackVolume is what sends the
                            // value.
                            panel.volumeSeekBar.setProgress(e.getParam2());
                            panel.setTrackVolume(e.getParam2());
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onLoopStartChanged(long currentLoopStart, long oldLoopStart) {

    }

    @Override
    public void onLoopEndChanged(long currentLoopEnd, long oldLoopEnd) {

    }

    @Override
    public void onLoopEnabledChanged(boolean enabled) {

    }

}
