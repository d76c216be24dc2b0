/*
 * A layout that hosts one StringView per string of the loaded kit, plus a TouchVelocityView that
 * feeds touches to one TouchHandler per string. Each constructor registers the panel with
 * StringTouchManager, and on detach it releases touches and unregisters. Chord changes dim muted
 * strings and then either release all touches under palm mute or set the playing states. View mode
 * 0 or 1 rotates the panel by 0 or 180 degrees, and the strings are offset using positions from
 * GuitarLayoutConfig. init() must have run before any method that walks the string views.
 */
package com.sec.musicstudio.instrument.strings.guitar;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.sec.musicstudio.R;
import com.sec.musicstudio.instrument.strings.FretWidthType;
import com.sec.musicstudio.instrument.strings.GuitarActivity;
import com.sec.musicstudio.instrument.strings.StringTouchListener;
import com.sec.musicstudio.instrument.strings.StringTouchManager;
import com.sec.musicstudio.instrument.strings.StringView;
import com.sec.musicstudio.instrument.strings.TouchHandler;
import com.sec.musicstudio.instrument.strings.TouchVelocityView;
import com.sec.soloist.doc.iface.IChannel;

public class StringPanelView extends RelativeLayout implements StringTouchListener {

    private final String tag = StringPanelView.class.getSimpleName();
    /**
     * getActivity casts this to GuitarActivity, so the panel expects to be created by that
     * activity.
     */
    protected Context context;

    private TouchVelocityView stringLayout;
    private StringView[] stringViews;

    public StringPanelView(Context context) {
        super(context);
        this.context = context;
        registerListener();
    }

    public StringPanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        registerListener();
    }

    public StringPanelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        registerListener();
    }

    private void registerListener() {
        StringTouchManager.getInstance().addListener(this);
    }

    private void unregisterListener() {
        StringTouchManager.getInstance().removeListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Touches are released before the panel stops receiving manager events, and this needs the
        // string views that init() builds.
        releaseTouches();
        unregisterListener();
    }

    protected void setStringViews(StringView[] views) {
        this.stringViews = views;
    }

    protected StringView[] getStringViews() {
        return this.stringViews;
    }

    protected void setStringView(StringView view, int index) {
        // An index at or past the array length is ignored without an error.
        if (stringViews != null && stringViews.length > index) {
            stringViews[index] = view;
        }
    }

    protected StringView getStringView(int index) {
        return stringViews != null && index < stringViews.length ? stringViews[index] : null;
    }

    public void setChannels(IChannel[] channels) {
        if (channels == null) {
            Log.e(tag, "setChannels() channel is NULL");
            return;
        }
        // Channels are assigned in reverse, so with 6 strings channels[0] goes to view 5 and
        // channels[5] to view 0. With only 4 channels the loop stops after views 5 to 2.
        for (int i = 0; i < getNumOfStrings() && i < channels.length; i++) {
            this.getStringView(getNumOfStrings() - i - 1).setChannel(channels[i]);
        }
    }

    public void init() {
        this.setupViews();
    }

    /**
     * The touch layout must exist before the string views, or addTouchHandler finds it null and
     * registers no handlers. It is added last, so it sits above the string views.
     */
    protected void setupViews() {
        this.createStringLayout();
        this.createStringViews();
        this.addView(stringLayout);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Attaching reapplies the rotation for the activity's current mode, which is 0 when there
        // is no activity.
        applyViewMode(this.getCurrentViewMode());
    }

    protected int getNumOfStrings() {
        return GuitarLayoutConfig.getInstance().getLineCount();
    }

    protected void createStringViews() {
        // The count comes from the kit's LineCount, which is 6 by default.
        int numOfStrings = this.getNumOfStrings();
        this.setStringViews(new StringView[numOfStrings]);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LayoutParams param = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        for (int i = 0; i < getStringViews().length; i++) {
            StringView sv = (StringView) inflater.inflate(getStringViewResourceId(), null);
            sv.setLayoutParams(param);
            // Each view fills the panel and receives its string index, and each one gets a handler
            // in the touch layout.
            sv.init(i);
            this.addView(sv);
            this.setStringView(sv, i);
            addTouchHandler(sv);
        }
        // Offsets are applied only once every view exists, because the method walks the whole
        // array.
        updateStringOffsets(getCurrentViewMode());
    }

    protected void createStringLayout() {
        this.stringLayout = new TouchVelocityView(context);
        stringLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    protected void addTouchHandler(StringView sv) {
        if (stringLayout != null) {
            stringLayout.addListener(createTouchHandler(sv));
        }
    }

    protected TouchHandler createTouchHandler(StringView sv) {
        // The handler is given the view mode as it is when the handler is created.
        return new TouchHandler(sv, this.getCurrentViewMode());
    }

    protected void releaseTouches() {
        StringView[] views = this.getStringViews();
        for (StringView sv : views) {
            sv.releaseTouch();
        }
    }

    protected void applyPlayingStates(int[] values) {
        StringView[] views = getStringViews();
        for (StringView sv : views) {
            // Values are read by each view's own string index, and a null or short array skips the
            // views it does not cover.
            if (values != null && values.length > sv.getStringIndex()) {
                sv.setPlayingState(values[sv.getStringIndex()]);
            }
        }
    }

    public void setViewMode(int value) {
        this.applyViewMode(value);
        this.updateStringOffsets(value);
    }

    protected void applyViewMode(int value) {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) getLayoutParams();

        // Mode 0 turns the panel to 0 degrees and mode 1 to 180 degrees, and any other value keeps
        // the current rotation.
        if (value == 0) {
            setRotation(0F);
        } else if (value == 1) {
            setRotation(180F);
        }
        setLayoutParams(lp);
    }

    protected void updateStringOffsets(int value) {
        int numOfStrings = this.getStringViews().length;

        for (int i = 0; i < numOfStrings; i++) {
            // With timbre 12, view i takes positions 2i and 2i+1 for its inner views and
            // sub-views, so view 2 uses positions 4 and 5. Otherwise view i uses position i. The
            // values are negated, so a positive dimension moves the strings up.
            if (GuitarLayoutConfig.getInstance().getTimbreType() == 12) {
                getStringView(i).setAllInnerViewsTranslationY(GuitarLayoutConfig.getInstance().getStringPosition(i * 2) * -1);
                getStringView(i).setAllInnerSubViewsTranslationY(GuitarLayoutConfig.getInstance().getStringPosition(i * 2 + 1) * -1);
            } else {
                getStringView(i).setAllInnerViewsTranslationY(GuitarLayoutConfig.getInstance().getStringPosition(i) * -1);
            }
        }
    }

    protected int getCurrentViewMode() {
        int ret = 0;

        if (context != null) {
            GuitarActivity activity = getActivity();
            if (activity != null) {
                ret = activity.getViewMode();
            }
        }

        return ret;
    }

    protected GuitarActivity getActivity() {
        return context != null ? (GuitarActivity) context : null;
    }

    protected int getStringViewResourceId() {
        return R.layout.string_view_layout;
    }

    @Override
    public void onChordChanged(int[] values) {
        // Dimming is applied first in both cases, and then palm mute releases every touch instead
        // of setting playing states.
        setStringDimming(values);
        if (StringTouchManager.getInstance().isPalmMuted()) {
            releaseTouches();
        } else {
            applyPlayingStates(values);
        }
    }

    @Override
    public void onFretChanged(int values) {
    }

    public void onFretWidthChanged(FretWidthType value) {
    }

    @Override
    public void onMuteChanged(boolean value) {
    }

    private void setStringDimming(int[] mute) {
        if (mute != null) {
            for (int i = 0; i < mute.length; i++) {
                // A negative entry such as -1 dims that string to 0.3 alpha, and 0 or more
                // restores full opacity. Here entries are matched by array position, not by the
                // view's string index.
                if (mute[i] < 0 && this.getStringView(i) != null) {
                    this.getStringView(i).setAlpha(0.3f);
                } else if (this.getStringView(i) != null) {
                    this.getStringView(i).setAlpha(1.0f);
                }
            }
        }
    }
}
