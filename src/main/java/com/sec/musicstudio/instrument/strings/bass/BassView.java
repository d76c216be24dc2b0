/*
 * Builds the bass playing surface from the loaded kit: one StringView per string, a full-size
 * TouchVelocityView on top that feeds a FretTouchHandler per string, and the neck view from the
 * layout. refresh must run before channels, offsets or fret changes are applied, since it creates
 * the string views those calls iterate. View mode 1 rotates the whole layout by 180 degrees.
 */
package com.sec.musicstudio.instrument.strings.bass;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.sec.musicstudio.R;
import com.sec.musicstudio.instrument.strings.BassActivity;
import com.sec.musicstudio.instrument.strings.FretStringView;
import com.sec.musicstudio.instrument.strings.FretTouchHandler;
import com.sec.musicstudio.instrument.strings.FretView;
import com.sec.musicstudio.instrument.strings.FretWidthType;
import com.sec.musicstudio.instrument.strings.StringView;
import com.sec.musicstudio.instrument.strings.TouchHandler;
import com.sec.musicstudio.instrument.strings.TouchVelocityView;
import com.sec.soloist.doc.iface.IChannel;

public class BassView extends RelativeLayout {
    private final String simpleName = BassView.class.getSimpleName();
    private BassNeckView neckView;
    protected Context context;
    private TouchVelocityView touchView;
    private StringView[] stringViews;

    public BassView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    protected void setStringViews(StringView[] stringViews) {
        this.stringViews = stringViews;
    }

    protected StringView[] getStringViews() {
        return stringViews;
    }

    protected void setStringViewAt(StringView stringView, int n) {
        // Indexes at or past the array length are ignored.
        if (stringViews != null && stringViews.length > n) {
            stringViews[n] = stringView;
        }
    }

    protected StringView getStringViewAt(int n) {
        if (stringViews == null || n >= stringViews.length) {
            return null;
        }
        return stringViews[n];
    }

    public void setChannels(IChannel[] channels) {
        if (channels == null) {
            Log.e(simpleName, "setChannels() channel is NULL");
            return;
        }
        // Channels go to strings in reverse: with 4 strings, channel 0 drives string view 3 and
        // channel 3 drives view 0. Extra channels or strings are left unassigned.
        for (int i = 0; i < getNumOfStrings() && i < channels.length; i++) {
            StringView stringView = getStringViewAt(getNumOfStrings() - i - 1);
            if (stringView != null) {
                stringView.setChannel(channels[i]);
            }
        }
    }

    public void refresh() {
        setupViews();
        bindNeckView();
    }

    private void bindNeckView() {
        BassActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        // Without a BassActivity context or the bass_neck_view child the neck stays unbound.
        neckView = (BassNeckView) findViewById(R.id.bass_neck_view);
        if (neckView == null) {
            return;
        }
        neckView.setBitmaps(BassInstrumentData.getInstance().getNeckScrollImage(null, context), BassInstrumentData.getInstance().getFretBarImage(context));
        neckView.invalidate();
    }

    protected void setupViews() {
        // The touch view is created first because attachListener only registers handlers when
        // touchView exists, and it is added last so it lies above the strings and gets touches
        // first.
        createTouchView();
        createStringViews();
        addView(touchView);
    }

    protected int getNumOfStrings() {
        return BassInstrumentData.getInstance().getLineCount();
    }

    protected void createStringViews() {
        // The array size follows the kit's line count, so a kit without LineCount yields no
        // strings.
        setStringViews(new StringView[getNumOfStrings()]);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // One LayoutParams instance is shared by every string view.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        for (int i = 0; i < getStringViews().length; i++) {
            StringView stringView = (StringView) inflater.inflate(getStringViewResourceId(), null);
            stringView.setLayoutParams(lp);
            stringView.init(i);
            addView(stringView);
            setStringViewAt(stringView, i);
            attachListener(stringView);
        }
        positionStrings();
    }

    protected void createTouchView() {
        this.touchView = new TouchVelocityView(context);
        this.touchView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    protected void attachListener(StringView view) {
        if (touchView != null) {
            touchView.addListener(createViewListener(view));
        }
    }

    protected TouchHandler createViewListener(StringView view) {
        // Each handler captures the view mode that is current when it is created.
        return new FretTouchHandler(view, getCurrentViewMode());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        applyViewMode(getCurrentViewMode());
    }

    protected void applyViewMode(int mode) {
        // Mode 0 is upright and 1 rotates by 180 degrees; other values keep the current rotation.
        // The layout params are set back unchanged, which requests a new layout.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)getLayoutParams();
        if (mode == 0) {
            setRotation(0.0f);
        } else if (mode == 1) {
            setRotation(180.0f);
        }
        setLayoutParams(lp);
    }

    public void setViewMode(int mode) {
        applyViewMode(mode);
    }

    protected void positionStrings()
    {
        StringView v;
        float trans;
        for (int i = 0, n = getStringViews().length; i < n; i++) {
            // Positions are negated, so each string moves up by its kit-specific dimension.
            trans = BassInstrumentData.getInstance().getStringPosition(i) * -1;
            v = getStringViewAt(i);
            if (v != null) {
                v.setAllInnerViewsTranslationY(trans);
            }
        }
    }

    /**
     * Mode comes from the activity's getViewMode. It is 0 when there is no activity.
     */
    protected int getCurrentViewMode() {
        BassActivity activity = getActivity();
        if (activity == null || context == null) {
            return 0;
        }
        return activity.getViewMode();
    }


    protected BassActivity getActivity() {
        // The context is assumed to be a BassActivity; any other non-null context makes this cast
        // throw.
        return (context != null) ? (BassActivity) context : null;
    }

    protected int getStringViewResourceId() {
        return R.layout.string_bass_view_layout;
    }

    public BassNeckView getBassNeckView() {
        return neckView;
    }

    /**
     * Only StringBassView strings take the fret scale; the neck scales with the same offset.
     */
    public void setStringOffset(float offset) {
        for (StringView view : getStringViews()) {
            if (view instanceof StringBassView) {
                ((StringBassView) view).setFretScale(offset);
            }
        }
        if (neckView != null) {
            neckView.setScale(offset);
        }
        invalidate();
    }

    /**
     * Every FretStringView recomputes its fret positions, then the neck resets its frets, each
     * followed by invalidate so the new positions are drawn.
     */
    public void onFretChanged(FretWidthType type) {
        for (StringView v : getStringViews()) {
            if (v instanceof FretStringView) {
                ((FretStringView)v).resetFretPositions();
                v.invalidate();
            }
        }
        if (getNeckView() != null) {
            getNeckView().resetFrets();
            getNeckView().invalidate();
        }
    }

    public FretView getNeckView() {
        return neckView;
    }
}
