/*
 * Runs the melody-mode guitar screen, with a GuitarMelodyView as its string panel and a FretScroll
 * strip. The fragment listens to the scroll for zoom values and fret width changes, and mirrors
 * the scroll whenever the view mode changes. The scroll offset is saved to GuitarActivity on pause
 * and restored on resume.
 */
package com.sec.musicstudio.instrument.strings.guitar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.analytics.AbstractTouchListener;
import com.sec.musicstudio.instrument.strings.FretScroll;
import com.sec.musicstudio.instrument.strings.FretWidthListener;
import com.sec.musicstudio.instrument.strings.FretWidthType;
import com.sec.musicstudio.instrument.strings.GuitarActivity;
import com.sec.musicstudio.instrument.strings.ValueListener;

public class MelodyFragment extends GuitarBaseFragment
        implements ValueListener, FretWidthListener {

    private final String tag = MelodyFragment.class.getSimpleName();
    private FretScroll fretScroll;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.guitar_melody_layout, container, false);

        return v;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Shows the fret width menu item in melody mode.
        menu.findItem(R.id.menu_fret_narrow).setVisible(true);

        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The panel must be set before the base call, which initialises it and gives it channels.
        GuitarMelodyView melodyView = (GuitarMelodyView) getView().findViewById(R.id.guitar_melody_view);
        setStringPanel(melodyView);
        super.onActivityCreated(savedInstanceState);
        // The scroll strip is looked up after the base setup, and this fragment becomes its change
        // listener, so zoom values arrive in onValueChanged(float).
        fretScroll = (FretScroll) getView().findViewById(R.id.fret_scroll);
        if (fretScroll != null) {
            fretScroll.setOnFretScrollChangeListener(this);
            fretScroll.setOnTouchListener(new AbstractTouchListener() {

                @Override
                public boolean onAction(View view, MotionEvent event) {
                    return false;
                }
            });
        }
        ((GuitarActivity) getActivity()).setViewModeListener(this);
        // The current mode is applied at once, after fretScroll is set, so that both the panel and
        // the scroll match the mode before any change arrives.
        dispatchFretMode(((GuitarActivity) getActivity()).getViewMode());
    }

    @Override
    public void onValueChanged(int what) {
        // Int values are view modes, while float values from the scroll are zoom levels.
        dispatchFretMode(what);
    }

    @Override
    protected void dispatchFretMode(int value) {
        // The base call rotates the panel. Mode 0 then draws the scroll normally and mode 1 flips
        // it horizontally, and any other value leaves the scale unchanged.
        super.dispatchFretMode(value);
        if (fretScroll != null) {
            fretScroll.setBubbleMirror(value);
            if (value == 0) {
                fretScroll.setScaleX(1f);
            } else if (value == 1) {
                fretScroll.setScaleX(-1f);
            }
        }
    }

    @Override
    public void onValueChanged(float what) {
        // The cast assumes the panel set in onActivityCreated, which is a GuitarMelodyView.
        if (getStringPanel() != null) {
            ((GuitarMelodyView) getStringPanel()).setFretZoom(what);
        }
    }

    @Override
    public void onAnimationEnd() {
        // When the animation ends the neck is made visible again without starting a scroll.
        GuitarMelodyView guitarView = (GuitarMelodyView) getStringPanel();
        if (guitarView != null) {
            this.setNeckVisibility(guitarView.getGuitarMelodyNeckView(), View.VISIBLE, false);
        }

    }

    @Override
    public void onAnimationStart() {
    }

    @Override
    public void onStateChanged(int value) {
    }

    /**
     * A null neck is ignored, and startScroll(2L) runs only when animate is true.
     */
    private void setNeckVisibility(GuitarMelodyNeckView melodyColorNeck, int visibility, boolean animate) {
        if (melodyColorNeck != null) {
            melodyColorNeck.setVisibility(visibility);
            if (animate) {
                melodyColorNeck.startScroll(2L);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (fretScroll != null) {
            // On resume the offset comes from getFretPosition(); onPause hands the latest offset to
            // setFretPosition().
            int startOctave = ((GuitarActivity) getActivity()).getFretPosition();
            fretScroll.setScrollOffset(startOctave);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (fretScroll != null) {
            ((GuitarActivity) getActivity()).setFretPosition(fretScroll.getLatestOffset());
        }
    }

    @Override
    public void onFretWidthChanged(FretWidthType type) {
        // The width change goes to the panel first, and then the scroll strip recomputes its
        // layout.
        if (getStringPanel() != null) {
            getStringPanel().onFretWidthChanged(type);
        }
        if (fretScroll != null) {
            fretScroll.refreshLayout();
        }
    }
}
