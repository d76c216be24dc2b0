/*
 * One preset slot that pairs a title label with a LooperPlayer, which loads presets from a path or
 * a stream and is started or stopped on request. setPresetGenerator must be called before any
 * load, apply or revert. The label changes only when the player reports a successful load.
 */
package com.sec.musicstudio.instrument.looper;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sec.musicstudio.R;
import com.sec.musicstudio.instrument.looper.effects.LooperPlayer;

import java.io.InputStream;

public class FxPresetView extends RelativeLayout {
    private LooperPlayer generator;
    private TextView titleView;

    public FxPresetView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override protected void onFinishInflate() {
        super.onFinishInflate();
        titleView = (TextView) findViewById(R.id.preset_title);
    }

    public void setPresetGenerator(LooperPlayer generator) {
        this.generator = generator;
    }

    public void setPresetName(String path) {
        if (generator.loadFromPath(path)) {
            // The title is the part after the last slash, so "a/b/c" shows "c". A slash at
            // position 0 is not treated as a separator, so "/c" is shown as is.
            final int sepIndex = path.lastIndexOf("/");
            String title = path;
            if (sepIndex > 0) {
                title = path.substring(sepIndex + 1, path.length());
            }
            titleView.setText(title);
        }
    }

    public void loadPreset(InputStream stream, String title) {
        if (generator.loadFromStream(stream))
            titleView.setText(title);
    }

    public void setTextColor(int color) {
        titleView.setTextColor(color);
    }

    public void applyPreset() {
        generator.start();
    }

    public void revertPreset() {
        generator.stop();
    }
}
