/*
 * Controls master volume from the amp volume slider. Progress is clamped to 0..48 and shifted by
 * −42, giving −42..+6. That value goes through Volume.getVr to setVolumeMaster and is shown on the
 * fragment's label. When the action ends, the activity applies the audio volume and the label is
 * hidden one second later.
 */
package com.sec.musicstudio.mixer.amp;

import android.view.View;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.analytics.AbstractDragProgressListener;
import com.sec.musicstudio.common.analytics.EventData;
import com.sec.musicstudio.common.dragprogress.DragProgressBar;
import com.sec.soloist.doc.Volume;
import com.sec.soloist.doc.iface.ISolDoc;
import com.sec.soloist.suf.MusicianBaseActivity;

class VolumeDragListener extends AbstractDragProgressListener {
    final AmpFragment fragment;

    VolumeDragListener(AmpFragment amp) {
        this.fragment = amp;
    }

    @Override
    public void onAction(DragProgressBar slider) {
        ((MusicianBaseActivity) this.fragment.getActivity()).setAudioVolume();
        this.fragment.volumeValueText.postDelayed(new Runnable() {
            public void run() {
                AmpFragment ampFragment = fragment;
                ampFragment.volumeValueText.setVisibility(View.GONE);
                ampFragment = fragment;
                // The label is set to GONE and then INVISIBLE, so it ends hidden but keeps its
                // space.
                ampFragment.volumeValueText.setVisibility(View.INVISIBLE);
            }
        }, 1000);
    }

    @Override
    protected EventData getEventData(DragProgressBar slider) {
        // Unlike onDragProgressChanged, this does not clamp, so progress 42 reports 0 and progress
        // 50 reports 8.
        return new EventData((long) (slider.getProgress() - 42));
    }

    @Override
    public void onDragStart(DragProgressBar slider) {
    }

    @Override
    public void onDragProgressChanged(DragProgressBar slider, int value, boolean fromUser) {
        // Clamps to 0..48, e.g. 50 becomes 48, which is +6. 42 is 0 and 0 is −42.
        float vr = (float) (value < 0 ? 0 : value);
        if (vr > 48.0f) {
            vr = 48.0f;
        }
        ISolDoc soloist = this.fragment.getSolDoc();
        // Changes not made by the user, and any change without a document, leave both the master
        // volume and the label alone.
        if (soloist != null && fromUser) {
            soloist.setVolumeMaster(Volume.getVr(vr + -42.0f));
            fragment.volumeValueText.setBackground(this.fragment.getResources().getDrawable(R.drawable.sc_bg_knob));
            fragment.volumeValueText.setText(String.valueOf((int) vr - 42));
            fragment.volumeValueText.setVisibility(View.VISIBLE);
        }
    }
}
