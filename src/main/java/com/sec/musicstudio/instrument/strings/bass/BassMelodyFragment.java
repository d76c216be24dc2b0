/*
 * Hosts the bass playing surface and its fret scroll, and relays events from the host BassActivity
 * to them. onActivityCreated finds both views, builds the bass view and hands it the activity's
 * channels, then registers itself with the activity for mode and fret-width changes. View mode
 * changes rotate the bass view and mirror the scroll, fret-width changes reset fret layouts, and
 * the scroll offset is saved to the activity on pause and restored on resume.
 */
package com.sec.musicstudio.instrument.strings.bass;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.analytics.AbstractTouchListener;
import com.sec.musicstudio.instrument.strings.BassActivity;
import com.sec.musicstudio.instrument.strings.FretScroll;
import com.sec.musicstudio.instrument.strings.FretWidthListener;
import com.sec.musicstudio.instrument.strings.FretWidthType;
import com.sec.musicstudio.instrument.strings.MovableViewAnimationListener;
import com.sec.musicstudio.instrument.strings.PositionListener;
import com.sec.musicstudio.instrument.strings.ValueListener;
import com.sec.soloist.doc.iface.IChannel;
import com.sec.soloist.suf.MusicianBaseFragment;

public class BassMelodyFragment extends MusicianBaseFragment implements PositionListener, ValueListener, FretWidthListener, MovableViewAnimationListener {
    private final String simpleName = BassMelodyFragment.class.getSimpleName();
    private BassView bassView;
    private FretScroll fretScroll;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bass_melody_layout, container, false);
        return view;
    }

    @Override
    public void onPositionChanged(int position) {
        applyViewMode(position);
    }

    /**
     * Mode 0 shows the scroll unflipped and mode 1 mirrors it horizontally; other values keep the
     * current scale but still reach the bass view and setBubbleMirror.
     */
    protected void applyViewMode(int position) {
        if (getBassView() != null) {
            getBassView().setViewMode(position);
        }
        if (fretScroll != null) {
            fretScroll.setBubbleMirror(position);
            if (position == 0) {
                fretScroll.setScaleX(1.0f);
            }
            else if (position == 1) {
                fretScroll.setScaleX(-1.0f);
            }
        }
    }

    protected BassView getBassView() {
        return bassView;
    }

    /**
     * Returns null when detached, which setChannels logs and ignores.
     */
    protected IChannel[] getChannels() {
        BassActivity activity = (BassActivity) getActivity();
        if (activity == null) {
            Log.e(simpleName, "getChannels() getActivity is NULL");
            return null;
        }
        return activity.openOptionsDialog();
    }

    @Override
    public void onAnimationStart() {
    }

    @Override
    public void onAnimationEnd() {
        // The neck is made visible without starting its scroll.
        BassView melodyView = getBassView();
        if (melodyView != null) {
            setNeckVisibility(melodyView.getBassNeckView(), View.VISIBLE, false);
        }
    }

    /**
     * A null neck, as before refresh has bound it, is ignored.
     */
    private void setNeckVisibility(BassNeckView neck, int visibility, boolean anim) {
        if (neck != null) {
            neck.setVisibility(visibility);
            if (anim) {
                neck.startScroll(2L);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (fretScroll != null) {
            // Assumes the fragment is attached to a BassActivity. The scroll is set from the
            // activity's fret position on every resume.
            int octave = ((BassActivity) getActivity()).getFretPosition();
            fretScroll.setScrollOffset(octave);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // refresh must run before setChannels, because it creates the string views that receive
        // the channels.
        setBassView((BassView) getView().findViewById(R.id.bass_view));
        if (getBassView() != null) {
            getBassView().refresh();
            getBassView().setChannels(getChannels());
        }
        super.onActivityCreated(savedInstanceState);
        fretScroll = (FretScroll) getView().findViewById(R.id.fret_scroll);
        if (fretScroll != null) {
            fretScroll.setOnFretScrollChangeListener(this);
            fretScroll.setOnTouchListener(new AbstractTouchListener() {
                @Override
                public boolean onAction(View v, MotionEvent event) {
                    return false;
                }
            });
            // Both bitmaps come from the singleton kit data, so the kit must already be loaded;
            // otherwise both drawables wrap null.
            BitmapDrawable background = new BitmapDrawable(getResources(), BassInstrumentData.getInstance().getFretScrollBackground(getActivity()));
            BitmapDrawable scrollBar = new BitmapDrawable(getResources(), BassInstrumentData.getInstance().getFretScrollBar(getActivity()));
            fretScroll.setBackgrounds(background, scrollBar);
        }
        ((BassActivity) getActivity()).setModeListener(this);
        ((BassActivity) getActivity()).setFretListener(this);
        // Applies the activity's current mode immediately instead of waiting for the first
        // position change.
        int modeChange = ((BassActivity) getActivity()).getViewMode();
        applyViewMode(modeChange);
    }

    protected void setBassView(BassView bassView) {
        this.bassView = bassView;
    }

    @Override
    public void onValueChanged(float value) {
        // Forwards the value as both the string scale and the neck scale, see
        // BassView.setStringOffset.
        if (getBassView() != null) {
            getBassView().setStringOffset(value);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saves the scroll's latest offset in the activity; onResume reads it back through
        // getFretPosition.
        if (fretScroll != null) {
            ((BassActivity) getActivity()).setFretPosition(fretScroll.getLatestOffset());
        }
    }

    @Override
    public void onFretWidthChanged(FretWidthType type) {
        // Both the bass view's frets and the scroll layout are refreshed for the new width type.
        if (getBassView() != null) {
            getBassView().onFretChanged(type);
        }
        if (fretScroll != null) {
            fretScroll.refreshLayout();
        }
    }
}
