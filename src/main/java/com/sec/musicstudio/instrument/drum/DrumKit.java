package com.sec.musicstudio.instrument.drum;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.sec.musicstudio.R;
import com.sec.soloist.doc.iface.IChannel;
import com.sec.soloist.doc.iface.IMidiSheet;
import com.sec.soloist.doc.iface.ISheet;

import java.util.ArrayList;

/**
 * Electronic drum kit: twelve pads in the order chosen on DrumElecChangeOrderActivity. A pad plays
 * its note on the sheet's first channel while it is held.
 */
public class DrumKit extends Fragment implements IndexView, OnNoteListener {

    /**
     * Notes of the twelve patch files of an electronic kit (kind 3000), by key index.
     */
    final int[] kitNotes = { 36, 37, 38, 39, 40, 41, 42, 43, 44, 45, 46, 47 };

    /**
     * Notes of the same keys when an acoustic kit is chosen on the electronic tab: the drum each pad
     * names (mid tom, low tom, closed and open hi-hat, crash, ride bell, ride, none, kick, snare, rim
     * shot, high tom) as the acoustic drums play it (DrumHitLayout).
     */
    final int[] defaultNotes = { 40, 41, 42, 43, 44, 46, 45, 51, 36, 38, 37, 39 };

    /**
     * Filled by DrumPatchAdapter as the patches are shown, in grid order.
     */
    final ArrayList pads = new ArrayList();

    private GridView grid;

    final View.OnTouchListener patchCallback = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            DrumPad pad = findPad(((PatchViewHolder) v.getTag()).patch);
            if (pad != null) {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_POINTER_DOWN:
                        if (!pad.isPressed()) {
                            pad.setPressed(true);
                            playNote(pad, 100);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        pad.setPressed(false);
                        stopNote(pad);
                        break;
                    default:
                        break;
                }
            }
            return true;
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.drum_elec_main, container, false);
        grid = (GridView) root.findViewById(R.id.drum_elec_grid);
        grid.setNumColumns(getResources().getInteger(R.integer.elec_drum_column_count));
        refresh();
        return root;
    }

    /**
     * Shows the patches again for the current kit and order.
     */
    public void refresh() {
        if (grid == null) {
            return;
        }
        pads.clear();
        DrumActivity activity = (DrumActivity) getActivity();
        grid.setAdapter(new DrumPatchAdapter(this, activity, activity.getPatchOrder(), getKitId()));
    }

    public int getKitId() {
        return ((DrumActivity) getActivity()).getFontId();
    }

    private DrumPad findPad(ElectronicPatch patch) {
        for (Object o : pads) {
            DrumPad pad = (DrumPad) o;
            if (pad.getPatchView() == patch) {
                return pad;
            }
        }
        return null;
    }

    private IChannel getChannel() {
        DrumActivity activity = (DrumActivity) getActivity();
        if (activity == null || activity.getSolDoc() == null) {
            return null;
        }
        ISheet sheet = activity.getSolDoc().findSheetFromTag(activity.sheetTag);
        if (!(sheet instanceof IMidiSheet) || ((IMidiSheet) sheet).getChannels().length == 0) {
            return null;
        }
        return ((IMidiSheet) sheet).getChannels()[0];
    }

    @Override
    public void playNote(DrumPad pad, int velocity) {
        ((ElectronicPatch) pad.getPatchView()).onEnter();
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
     * The electronic pads are hit on their whole area, so there are no hit areas to show.
     */
    @Override
    public void toggleTouchView() {
    }

    @Override
    public void noteOn(int note, int velocity) {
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
        for (Object o : pads) {
            DrumPad pad = (DrumPad) o;
            if (pad.getNote() == note) {
                stopNote(pad);
                return;
            }
        }
    }
}
