/*
 * Handles a tap in the MIDI track list: it records the chosen index on the activity, reveals the
 * import menu item, and previews the tapped track. When a document is open, any running preview is
 * first stopped. Then, if the selected sheet is a MIDI sheet with channels, a chunk built from the
 * track is played from position 0. The activity's isPreviewing and savedPosition let its
 * stopPlayback undo this later.
 */
package com.sec.musicstudio.multitrackrecorder;

import android.view.View;
import android.widget.AdapterView;

import com.sec.musicstudio.common.StudioSettings;
import com.sec.musicstudio.common.analytics.AbstractItemClickListener;
import com.sec.soloist.doc.cmd.ChunkUtil;
import com.sec.soloist.doc.file.midi.ConvertMidiToDoc;
import com.sec.soloist.doc.file.midi.MidiTrack;
import com.sec.soloist.doc.iface.IChannel;
import com.sec.soloist.doc.iface.IChunk;
import com.sec.soloist.doc.iface.IMidiSheet;
import com.sec.soloist.doc.iface.ISheet;
import com.sec.soloist.doc.iface.ISolDoc;

import java.util.ArrayList;

class MidiTrackSelectionActivity$TrackClickListener extends AbstractItemClickListener {
    final MidiTrackSelectionActivity activity;
    /**
     * Holds only the tracks that have notes, in list order, so a list position indexes it
     * directly.
     */
    final ArrayList tracks;

    MidiTrackSelectionActivity$TrackClickListener(MidiTrackSelectionActivity activity, ArrayList list) {
        super();
        this.activity = activity;
        this.tracks = list;
    }

    @Override
    public void onAction(AdapterView parent, View view, int position, long id) {
        // importItem is set in onCreateOptionsMenu, so this relies on the options menu having been
        // built before the first tap.
        this.activity.importItem.setVisible(true);
        this.activity.selectedTrack = position;
        // The picked position is also kept in StudioSettings, where the import reads it.
        StudioSettings.getInstance().setSelectedMidiTrack(this.activity.selectedTrack);

        ISolDoc solDoc = this.activity.getSolDoc();
        if (solDoc != null) {
            // Stopping first restores the position saved by an earlier preview, so savedPosition
            // below captures the real position rather than the rewound 0 when tracks are tapped
            // one after another.
            this.activity.stopPlayback();
            if (solDoc.getSelectedSheet() != null) {
                ISheet sheet = (ISheet) solDoc.getSelectedSheet().get();
                if (sheet != null && sheet instanceof IMidiSheet) {
                    IMidiSheet selectedSheet = (IMidiSheet) sheet;
                    IChannel[] channels = selectedSheet.getChannels();
                    if (channels != null && channels.length >= 1) {
                        // Every sheet channel goes to getChunkInfo, while channels[0] receives the
                        // chunk, which is built with the current snap unit.
                        IChunk chunk = ChunkUtil.createChunk(ConvertMidiToDoc.getChunkInfo((MidiTrack) this.tracks.get(position), channels, 120),
                                channels[0], ZoomController.getInstance().getSnapUnit());
                        this.activity.isPreviewing = true;
                        this.activity.savedPosition = solDoc.getPos();
                        solDoc.setPos(0L);
                        solDoc.play(selectedSheet, chunk);
                    }
                }
            }
        }

    }
}
