/*
 * Builds the acoustic drum screen by turning each PAD_NOTES row into a DrumPad tied to its patch
 * view and note, and registers itself with AcusticTouchView as its drum assist and note listener.
 * Incoming noteOn and noteOff calls are matched to the pad holding that note. Every sound goes to
 * the first channel of the MIDI sheet named by the activity's sheetTag. It is dropped without
 * error when there is no activity, document, MIDI sheet or channel.
 */
package com.sec.musicstudio.instrument.drum;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sec.musicstudio.R;
import com.sec.soloist.doc.iface.IChannel;
import com.sec.soloist.doc.iface.IMidiSheet;
import com.sec.soloist.doc.iface.ISheet;

import java.util.ArrayList;

/**
 * Acoustic drum set. One pad per note of DrumHitLayout.hitAreas; pads of the same drum share its
 * patch view, and AcusticTouchView finds which one a touch hits.
 */
public class AcusticDrumFragment extends Fragment implements IndexView, PatchProvider, OnNoteListener {

    /**
     * Patch view id and note of each pad.
     */
    private static final int[][] PAD_NOTES = {
            { R.id.drum_acustic_l_cymbal, 44 },
            { R.id.drum_acustic_r_cymbal, 45 },
            { R.id.drum_acustic_r_cymbal, 46 },
            { R.id.drum_acustic_l_tom, 39 },
            { R.id.drum_acustic_r_tom, 40 },
            { R.id.drum_acustic_hi_hat, 43 },
            { R.id.drum_acustic_hi_hat, 42 },
            { R.id.drum_acustic_big_drum, 41 },
            { R.id.drum_acustic_snare, 37 },
            { R.id.drum_acustic_snare, 38 },
            { R.id.drum_acustic_pedal, 36 },
    };

    /**
     * Raw list of DrumPad, rebuilt in PAD_NOTES order on each onCreateView. getPatches hands out
     * this same list, not a copy.
     */
    private final ArrayList pads = new ArrayList();

    private AcusticTouchView touchView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.drum_acustic_main, container, false);
        // Cleared first so that a recreated view does not keep pads bound to the patch views of
        // the old hierarchy.
        pads.clear();
        for (int[] padNote : PAD_NOTES) {
            // Rows sharing a view id, such as snare notes 37 and 38, get the same patch view.
            pads.add(new DrumPad(root.findViewById(padNote[0]), padNote[1]));
        }
        touchView = (AcusticTouchView) root.findViewById(R.id.drum_acustic_touch_view);
        touchView.setDrumAssist(this);
        touchView.setOnNoteListener(this);
        return root;
    }

    @Override
    public ArrayList getPatches() {
        return pads;
    }

    /**
     * Called when the kit changes; the pads stay, the notes go to the sheet's channel as before.
     */
    public void refresh() {
        // touchView is null until onCreateView has run, so an earlier refresh does nothing.
        if (touchView != null) {
            touchView.invalidate();
        }
    }

    private IChannel getChannel() {
        DrumActivity activity = (DrumActivity) getActivity();
        // A detached fragment has no activity. That case, or a document not yet loaded, yields
        // null, and callers then skip the sound.
        if (activity == null || activity.getSolDoc() == null) {
            return null;
        }
        ISheet sheet = activity.getSolDoc().findSheetFromTag(activity.sheetTag);
        // A missing sheet (instanceof is false for null), a non-MIDI sheet or one without channels
        // also yields null. Only channel 0 is ever used.
        if (!(sheet instanceof IMidiSheet) || ((IMidiSheet) sheet).getChannels().length == 0) {
            return null;
        }
        return ((IMidiSheet) sheet).getChannels()[0];
    }

    @Override
    public void playNote(DrumPad pad, int velocity) {
        ((AcusticPatch) pad.getPatchView()).onEnter();
        IChannel channel = getChannel();
        if (channel != null) {
            channel.noteOn(pad.getNote(), velocity);
        }
    }

    @Override
    public void stopNote(DrumPad pad) {
        IChannel channel = getChannel();
        if (channel != null) {
            channel.noteOff(pad.getNote());
        }
    }

    /**
     * Shows the hit areas over the drums, or takes them away again.
     */
    @Override
    public void toggleTouchView() {
        // Whether the hit areas are showing is read from the touch view's child count, so no
        // separate flag is kept.
        if (touchView.getChildCount() > 0) {
            touchView.removeAllViews();
        } else {
            touchView.reset();
        }
    }

    @Override
    public void noteOn(int note, int velocity) {
        // Linear search in PAD_NOTES order. Each note appears once there, so at most one pad
        // matches, and an unknown note does nothing.
        for (Object o : pads) {
            DrumPad pad = (DrumPad) o;
            if (pad.getNote() == note) {
                playNote(pad, velocity);
                return;
            }
        }
    }

    @Override
    public void noteOff(int note, int velocity) {
        // The velocity is ignored here, because stopNote only sends a note-off.
        for (Object o : pads) {
            DrumPad pad = (DrumPad) o;
            if (pad.getNote() == note) {
                stopNote(pad);
                return;
            }
        }
    }
}
