/*
 * Builds the mixer columns as TrackEqView instances. Columns below ctrlSheetCount that have a
 * NORMAL sheet get the real track with its CTRL and EVENT sheets. Every other column gets a
 * selectable placeholder named from its position. Each column is added to the container with a 200
 * ms fade-in and recorded in items. On pause, any visible EQ value labels in the track columns are
 * hidden.
 */
package com.sec.musicstudio.mixer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sec.musicstudio.R;
import com.sec.soloist.doc.iface.IEventSheet;
import com.sec.soloist.doc.iface.IMidiSheet;
import com.sec.soloist.doc.iface.ISheet;
import com.sec.soloist.doc.iface.ITrack;

public class MixerTrackFragment extends MixerFragment {


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Runs after the superclass call, because it uses the column counts, containers and
        // bitmaps inherited from MixerFragment.
        computeLayout();

        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void computeLayout() {
        // Clearing items first prevents a rebuild from listing the same columns twice.
        items.clear();

        boolean selected;
        MixerTrackBase mixTrack;

        ISheet selectedSheet = getSelectedSheet();
        for(int trackIndex = 0; trackIndex < columnCount; trackIndex++) {
            selected = false;
            ISheet sheetItem = findSheet("NORMAL", trackIndex);
            if(sheetItem != null) {
                // Compares by identity: the column is highlighted only when its NORMAL sheet is
                // the same object as the currently selected sheet.
                if(selectedSheet == sheetItem) {
                    selected = true;
                }
            }
            if(trackIndex < ctrlSheetCount && sheetItem != null) {
                ITrack track = sheetItem.getTrack();
                IMidiSheet midiSheet = (IMidiSheet) findSheet("CTRL", trackIndex);
                IEventSheet eventSheet = (IEventSheet) findSheet("EVENT", trackIndex);

                String trackName = getSheetName(trackIndex);
                mixTrack = new TrackEqView(getActivity(), this, track, midiSheet, eventSheet, sheetItem, null, trackIndex, trackName, false, selected, scrollView, blueTrackBitmaps);

                mixTrack.setLayoutParams(new FrameLayout.LayoutParams(trackWidth, FrameLayout.LayoutParams.MATCH_PARENT));
                mixTrack.setContentDescription(getSheetName(trackIndex));
            } else {
                // Placeholder columns pass no track or sheets, use the application context, and
                // get a one-based name. For example, index 0 becomes track number 1.
                mixTrack = new TrackEqView(getActivity().getApplicationContext(), this, null, null, null, null, null, trackIndex,
                        getActivity().getResources().getString(R.string.track_num, trackIndex + 1), true, selected, scrollView, blueTrackBitmaps);
                mixTrack.setLayoutParams(new FrameLayout.LayoutParams(trackWidth, FrameLayout.LayoutParams.MATCH_PARENT));
            }
            // Starts fully transparent so the animation below fades the column in over 200 ms
            // using a hardware layer.
            mixTrack.setAlpha(0.0f);
            mixContainer.addView(mixTrack);
            mixTrack.animate()
                    .withLayer()
                    .alpha(1.0f)
                    .setDuration(200)
                    .setListener(null)
                    .start();
            items.add(mixTrack);
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        int i;

        for(i = 0; i < ctrlSheetCount; i++) {
            // Assumes container child i is column i; missing children are skipped.
            View column = mixContainer.getChildAt(i);
            if(column == null) {
                continue;
            }
            TextView valueView = (TextView) column.findViewById(R.id.track_mix_eq_knob_value1);
            if(valueView != null) {
                if(valueView.getVisibility() == View.VISIBLE) {
                    valueView.setVisibility(View.GONE);
                }
            }

            valueView = (TextView) column.findViewById(R.id.track_mix_eq_knob_value2);
            if(valueView != null) {
                if(valueView.getVisibility() == View.VISIBLE) {
                    valueView.setVisibility(View.GONE);
                }
            }

            valueView = (TextView) column.findViewById(R.id.track_mix_eq_knob_value3);
            if(valueView != null) {
                if(valueView.getVisibility() == View.VISIBLE) {
                    valueView.setVisibility(View.GONE);
                }
            }

        }
    }
}
