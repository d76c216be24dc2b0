/*
 * Builds the track mixer panel: after the base view is created, one TrackMixView per column is
 * added to the container and faded in, and each is recorded in items. Columns below ctrlSheetCount
 * that have a NORMAL sheet get full views tied to that sheet's track and its CTRL and EVENT
 * sheets. Any other column gets a placeholder labelled with its one-based track number. On detach,
 * visible knob value labels are hidden.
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

public class TrackMixerFragment extends MixerFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		super.onCreateView(inflater, container, savedInstanceState);

		computeLayout();

		return rootView;
	}

	private void computeLayout() {
		// items is rebuilt from scratch on every layout pass.
		items.clear();

		ISheet selectedSheet = getSelectedSheet();

		for (int j = 0; j < columnCount; j++) {

			boolean selected = false;

			ISheet sheet = findSheet("NORMAL", j);
			// A column is marked selected only when its sheet is the same object as the selected
			// sheet.
			if (sheet != null && selectedSheet == sheet) {
				selected = true;
			}

			TrackMixView mixView = null;
			if (j < ctrlSheetCount && sheet != null) {
				ITrack track = sheet.getTrack();
				IMidiSheet midiSheet = (IMidiSheet) findSheet("CTRL", j);
				IEventSheet eventSheet = (IEventSheet) findSheet("EVENT", j);
				// A sheet without a track ends the whole pass, so that column and every later one
				// get no view.
				if (track == null) {
					return;
				}
				mixView = new TrackMixView(getActivity(), this, track, midiSheet, eventSheet, sheet,
					null, j, getSheetName(j), false, selected, scrollView, balanceBitmaps);

				mixView.setLayoutParams(new FrameLayout.LayoutParams(trackWidth,
					FrameLayout.LayoutParams.MATCH_PARENT));
				mixView.setContentDescription(getSheetName(j));
			} else {
				// The placeholder has no track or sheets; for example, column 2 is labelled with
				// track_num formatted with 3.
				mixView = new TrackMixView(
					getActivity(),
					this,
					null,
					null,
					null,
					null,
					null,
					j,
					getActivity().getResources().getString(R.string.track_num, j + 1),
					true,
					selected,
					scrollView,
					balanceBitmaps);

				mixView.setLayoutParams(new FrameLayout.LayoutParams(trackWidth,
					FrameLayout.LayoutParams.MATCH_PARENT));
			}

			mixContainer.addView(mixView);

			// Each view fades to full opacity over 200 ms, using a hardware layer.
			mixView.animate().withLayer().alpha(1).setDuration(200).setListener(null).start();

			items.add(mixView);
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// Only the first ctrlSheetCount children are checked, and missing children are skipped.
		for (int i = 0; i < ctrlSheetCount; i++) {
			View child = mixContainer.getChildAt(i);
			if (child == null) {
				continue;
			}

			TextView knobValue = (TextView) child.findViewById(R.id.track_mix_knob_value);
			if (knobValue != null && knobValue.getVisibility() == View.VISIBLE) {
				knobValue.setVisibility(View.GONE);
			}
		}
	}
}
