/*
 * Shows one instrument track tile: icon, name, a selected marker, a frozen marker, a dim overlay,
 * and a download marker with its own overlay. bind stores the sheet's tag, app info and
 * "PackageName" extra, then calls refresh. refresh works out each marker from the sheet and from
 * the result of SheetDisplayUtil.getSheetDisplay. Touches go only to a GestureDetector, which
 * calls onViewPressed on single tap, onViewMoved on long press and onViewReleased on double tap of
 * the InstrumentViewListener. setInstumentActionCallback must therefore be called before the first
 * touch or click.
 */
package com.sec.musicstudio.multitrackrecorder;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.samsung.android.sdk.professionalaudio.app.SapaAppInfo;
import com.sec.musicstudio.R;
import com.sec.musicstudio.common.analytics.AbstractGestureListener;
import com.sec.musicstudio.common.image.ActivationResult;
import com.sec.musicstudio.common.image.SheetDisplayUtil;
import com.sec.soloist.doc.iface.ISheet;
import com.sec.soloist.doc.iface.ITrack;

public class InstrumentView extends RelativeLayout {
    private ImageView icon;
    private ImageView selectedIcon;
    private TextView trackNameText;
    private RelativeLayout dimLayout;
    private SapaAppInfo appInfo;
    private String packageName;
    private ImageView frozenIcon;
    private ImageView downloadIcon;
    private View downloadDimLayout;
    private GestureDetector gestureDetector;
    /**
     * Every click and gesture callback uses this field without a null check.
     */
    InstrumentViewListener actionCallback;
    private String sheetTag;
    private int trackType;

    public InstrumentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupListeners();
    }

    public InstrumentView(Context context, AttributeSet attrs, int definedStyle) {
        super(context, attrs, definedStyle);
        setupListeners();
    }

    public void setInstumentActionCallback(InstrumentViewListener callback) {
        actionCallback = callback;
    }

    public void setTrackType(int type) {
        trackType = type;
    }

    /**
     * Both constructors call this, so the click listener and gesture detector exist before any
     * event arrives.
     */
    private void setupListeners() {
        // This listener fires only through performClick, such as from an accessibility action.
        // onTouchEvent below never passes touches to the base class, so an ordinary tap does not
        // reach it.
        this.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                actionCallback.onViewPressed(InstrumentView.this);
            }
        });

        gestureDetector = new GestureDetector(getContext(), new AbstractGestureListener() {

            @Override
            protected int getEventId(int scenario) {

                // Any scenario other than 0, 1 or 2 returns -1.
                int key = -1;

                // scenario: 0 single tap, 1 long press, 2 double tap
                switch (scenario) {
                    case 0:
                        key = R.id.track_single_tap;
                        break;
                    case 1:
                        key = R.id.track_long_press;
                        break;
                    case 2:
                        key = R.id.track_double_tap;
                        break;
                }
                return key;
            }

            @Override
            public boolean handleSingleTapUp(MotionEvent event) {

                actionCallback.onViewPressed(InstrumentView.this);
                // The base handler still runs after the callback, and its result is what the
                // detector receives.
                return super.handleSingleTapUp(event);
            }

            @Override
            public void handleLongPress(MotionEvent event) {

                actionCallback.onViewMoved(InstrumentView.this);
                super.handleLongPress(event);
            }

            @Override
            public boolean handleDoubleTap(MotionEvent event) {

                actionCallback.onViewReleased(InstrumentView.this);
                return super.handleDoubleTap(event);
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Child views are cached here, after inflation. refresh, setSelected, setFrozen and
        // setInstrumentDim all use them, and only refresh checks one of them (icon) for null.
        this.icon = (ImageView) findViewById(R.id.ins_icon);
        this.selectedIcon = (ImageView) findViewById(R.id.selected);
        this.trackNameText = (TextView) findViewById(R.id.track_name);
        this.dimLayout = (RelativeLayout) findViewById(R.id.dim_layout);
        this.frozenIcon = (ImageView) findViewById(R.id.freeze_icon);
        this.downloadIcon = (ImageView) findViewById(R.id.download_icon);
        this.downloadDimLayout = findViewById(R.id.download_dim_layout);

    }


    /**
     * The tag and extras are taken once here. refresh can be called again later with the sheet to
     * update the markers.
     */
    public void bind(ISheet sheet, SapaAppInfo appInfo) {
        sheetTag = sheet.getTag();
        this.appInfo = appInfo;
        this.packageName = sheet.getExtra("PackageName");
        refresh(sheet);
    }

    public void refresh(ISheet sheet) {
        ActivationResult sheetDisplay = SheetDisplayUtil.getSheetDisplay(getContext(), sheet);

        ITrack track = sheet.getTrack();

        boolean isFrozen = sheet.isFrozen();
        // The tile is dimmed when any of three things holds: the sheet is frozen, its track exists
        // but is not audible, or the display result is not activated. A null track on its own does
        // not dim it.
        setInstrumentDim(isFrozen
                || (track != null && !track.isAudible())
                || !sheetDisplay.isActivated());
        setFrozen(isFrozen);

        // The download marker and its overlay are shown or hidden together, and they show only
        // when the instrument is not installed.
        if (sheetDisplay.isInstalled()) {
            downloadIcon.setVisibility(View.GONE);
            downloadDimLayout.setVisibility(View.GONE);
        } else {
            downloadIcon.setVisibility(View.VISIBLE);
            downloadDimLayout.setVisibility(View.VISIBLE);
        }

        // The icon and title are updated together, and only when an icon is available; otherwise
        // the earlier icon and title stay. The cast requires the icon to be a BitmapDrawable.
        if (icon != null && sheetDisplay.getIcon() != null) {
            icon.setImageBitmap(((BitmapDrawable) sheetDisplay.getIcon()).getBitmap());
            trackNameText.setText(sheetDisplay.getTitle());
        }
        //obtain the accessibility status
        boolean accessibilityEnabled = false;
        // The secure setting is read with 0 as its default, and only the value 1 adds the
        // two-finger double-tap hint after the title.
        int ai
                = Settings.Secure.getInt(getContext().getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED, 0);
        if (ai == 1) {
            accessibilityEnabled = true;
        }
        if (accessibilityEnabled) {
            setContentDescription(sheetDisplay.getTitle() + ", " + getResources().getString(R.string.double_tap_with_two_fingers));
        } else {
            setContentDescription(sheetDisplay.getTitle());
        }
    }

    @Override
    public void setSelected(boolean isSelected) {
        if (isSelected) {
            this.trackNameText.setSelected(true);
            this.selectedIcon.setVisibility(View.VISIBLE);
        } else {
            this.trackNameText.setSelected(false);
            this.selectedIcon.setVisibility(View.INVISIBLE);
        }
    }

    public void setFrozen(boolean isFrozen) {
        if (isFrozen) {
            frozenIcon.setVisibility(View.VISIBLE);
        } else {
            frozenIcon.setVisibility(View.INVISIBLE);
        }
    }

    public void setInstrumentDim(boolean isRequired) {
        if (isRequired) {
            dimLayout.setVisibility(View.VISIBLE);
        } else {
            dimLayout.setVisibility(View.INVISIBLE);
        }
    }

    public String getSheetTag() {
        return sheetTag;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true consumes every event, so the whole gesture stays with this view and none
        // of it reaches the base touch handling.
        gestureDetector.onTouchEvent(event);
        return true;
    }
}
