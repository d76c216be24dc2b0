/*
 * Keeps the bars-mode readout in step with the document. The constructor looks up the bar/beat,
 * BPM and signature TextViews inside the ProgressView once. Each update call reads the view's
 * current solDoc through TimeFormatter and writes the three strings.
 */
package com.sec.musicstudio.multitrackrecorder.bottompanel;

import android.widget.TextView;

import com.sec.musicstudio.R;

class BarsUpdater implements ProgressUpdater {
    private TextView barsView;
    private TextView bpmView;
    private TextView signatureView;
    final ProgressView progressView;

    public BarsUpdater(ProgressView progressView) {
        this.progressView = progressView;

        barsView = (TextView) progressView.findViewById(R.id.barsCount);
        bpmView = (TextView) progressView.findViewById(R.id.barsBeatsPerMinute);
        signatureView = (TextView) progressView.findViewById(R.id.barsSignature);
    }

    @Override
    public void update() {
        CharSequence newBarTextView = TimeFormatter.formatBarBeat(progressView.solDoc);
        // Text is set only when it differs from what is shown, so frequent position callbacks
        // leave unchanged fields alone.
        if(!newBarTextView.equals(barsView.getText())){
            barsView.setText(newBarTextView);
        }

        CharSequence newBpm = TimeFormatter.formatBpm(progressView.solDoc);
        if(!newBpm.equals(bpmView.getText())){
            bpmView.setText(newBpm);
        }

        CharSequence newSignature = TimeFormatter.formatTimeSignature(progressView.solDoc);
        if(!newSignature.equals(signatureView.getText())){
            signatureView.setText(newSignature);
        }
    }
}
