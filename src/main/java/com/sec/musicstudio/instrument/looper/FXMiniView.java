/*
 * Floating, collapsible effect panel for the looper. Once inflated, its title works as a drag
 * handle and its button toggles between open and closed layouts. bindEffect then hooks the panel
 * to a LooperManager session and must run after inflation, since it uses the child views found in
 * onFinishInflate. Registered as the session's UI listener, the panel hands out the dot view used
 * for effect drawing and refreshes its title from the shared LooperSettings. Dragging moves this
 * view by translation while clamping acts on the stored root view, and toggling swaps the
 * backgrounds, the icon and the root height between two dimension resources.
 */
package com.sec.musicstudio.instrument.looper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sec.musicstudio.R;
import com.sec.musicstudio.instrument.looper.effects.EffectListener;
import com.sec.musicstudio.instrument.looper.effects.LooperManager;
import com.sec.musicstudio.instrument.looper.effects.LooperSettings;
import com.sec.musicstudio.instrument.looper.effects.PadTouchEffect;
import com.sec.musicstudio.instrument.looper.effects2.FxDotView;
import com.sec.musicstudio.instrument.looper.effects2.FxEffectView;

public class FXMiniView extends RelativeLayout implements PatternConstants, EffectListener {
    private View mRootView;
    private FxEffectView mEffectView;
    private RelativeLayout mCloseBg;
    private RelativeLayout mOpenBg;
    private TextView mTitleView;
    private RelativeLayout mFxButton;
    private ImageView mFxButtonImage;
    private LooperManager mFxSession;
    private PadTouchEffect mEffectGenerator;
    /**
     * Shared toggle state: it starts expanded, the button flips it, and bindEffect reapplies it.
     */
    boolean expanded = true;
    private boolean touchActive = false;

    public FXMiniView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override protected void onFinishInflate() {
        super.onFinishInflate();
        initViews(getContext());
    }

    private void initViews(Context context) {
        // Taken once, when inflation finishes; clampToParent and setExpanded act on this view
        // rather than on this panel directly.
        mRootView = getRootView();
        mEffectView = (FxEffectView) findViewById(R.id.fx_mini_effect_view);
        mTitleView = (TextView) findViewById(R.id.fx_mini_title);
        mFxButton = (RelativeLayout) findViewById(R.id.fx_mini_btn);
        mFxButtonImage = (ImageView) findViewById(R.id.fx_mini_btn_image);

        mOpenBg = (RelativeLayout) findViewById(R.id.fx_mini_open_bg);
        mCloseBg = (RelativeLayout) findViewById(R.id.fx_mini_close_bg);

        mTitleView.setOnTouchListener(mDragListener);
        // Down dims the button, up restores it and flips between the two layouts, and cancel
        // restores it without toggling. Returning true keeps the whole gesture on the button.
        mFxButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    v.setAlpha(0.6f);
                    break;
                case MotionEvent.ACTION_CANCEL:
                    v.setAlpha(1f);
                    break;
                case MotionEvent.ACTION_UP:
                    v.setAlpha(1f);
                    if (expanded) {
                        expanded = false;
                        setExpanded(false);
                    } else {
                        expanded = true;
                        setExpanded(true);
                    }
                    break;
                }
                return true;
            }
        });
    }

    public void bindEffect(LooperManager fxSession) {
        mFxSession = fxSession;
        mFxSession.resetSize();

        // The effect view draws with the generator the session creates, so the session must be
        // stored before these lines.
        mEffectView.init(getContext(), 11);
        mEffectGenerator = (PadTouchEffect) mFxSession.createEffect(1);
        mEffectView.setTouchFxGen(mEffectGenerator);

        // From here the session can reach getUIEffector and onEffectChanged.
        mFxSession.setUIListener(this);

        mTitleView.setText(getEffectString() + "/" + getFilterString());

        // Applies the current toggle state, so a panel collapsed before rebinding stays collapsed.
        setExpanded(expanded);
    }

    /**
     * Maps the settings' effect type 0 to 3 onto a label, and any other value gives NONE. With
     * type 2 and quantize 1 the title reads LO-FI/LP.
     */
    private String getEffectString() {
        String effectString = "NONE";
        switch (LooperSettings.getInstance().getEffectType()) {
        case 0:
            effectString = "STUTTER";
            break;
        case 1:
            effectString = "SCRATCH";
            break;
        case 2:
            effectString = "LO-FI";
            break;
        case 3:
            effectString = "DELAY";
            break;
        }
        return effectString;
    }

    /**
     * The filter label comes from getQuantize: 1, 2 and 3 give LP, HP and BP, and 0 or any other
     * value gives NONE.
     */
    private String getFilterString() {
        String filterString = "NONE";
        switch (LooperSettings.getInstance().getQuantize()) {
        case 1:
            filterString = "LP";
            break;
        case 2:
            filterString = "HP";
            break;
        case 3:
            filterString = "BP";
            break;
        }
        return filterString;
    }

    @Override public FxDotView getUIEffector() {
        return mEffectView.getUIEffectView();
    }

    @Override public void onEffectChanged() {
        mTitleView.setText(getEffectString() + "/" + getFilterString());
    }

    // Drags the view around by its title; -1 marks "no drag in progress".
    private OnTouchListener mDragListener = new OnTouchListener() {
        float lastRawX = -1f;
        float lastRawY = -1f;
        // Raw coordinates are screen-based, so the delta is not skewed by the view moving under
        // the finger during the drag.
        @Override public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastRawX = event.getRawX();
                lastRawY = event.getRawY();
                v.setAlpha(0.6f);
                break;
            case MotionEvent.ACTION_CANCEL:
                lastRawX = -1f;
                lastRawY = -1f;
                v.setAlpha(1f);
                break;
            case MotionEvent.ACTION_UP:
                lastRawX = -1f;
                lastRawY = -1f;
                v.setAlpha(1f);
                break;
            case MotionEvent.ACTION_MOVE:
                // A move without a preceding down, with both coordinates still -1, is ignored.
                // Clamping runs before the shift, so it corrects the position left by the previous
                // move. For example, a last raw x of 100 and a new raw x of 112 add 12 to the
                // translation.
                if (lastRawX != -1f && lastRawY != -1f) {
                    clampToParent();
                    final float dx = event.getRawX() - lastRawX;
                    final float dy = event.getRawY() - lastRawY;
                    translateBy(dx, dy);
                    lastRawX = event.getRawX();
                    lastRawY = event.getRawY();
                }
                break;
            }
            return true;
        }
    };

    final void translateBy(float dx, float dy) {
        setTranslationX(getTranslationX() + dx);
        setTranslationY(getTranslationY() + dy);
    }

    // Keeps the root view (width and title height) inside its parent.
    final void clampToParent() {
        final float left = mRootView.getX();
        final float top = mRootView.getY();
        final float right = mRootView.getX() + mRootView.getWidth();
        // Bottom uses only the title's height, so the panel may hang below the parent edge as long
        // as its title stays inside.
        final float bottom = mRootView.getY() + mTitleView.getHeight();
        final float maxRight = ((View) mRootView.getParent()).getWidth() - 0;
        final float maxBottom = ((View) mRootView.getParent()).getHeight() - 0;

        // Example: a parent 1000 wide and a root 300 wide at x 750 give right 1050, so x becomes
        // 700. If the root is wider than the parent, the right check runs last and leaves x
        // negative.
        if (left < 0) mRootView.setX(0);
        if (top < 0) mRootView.setY(0);
        if (right > maxRight) mRootView.setX(maxRight - mRootView.getWidth());
        if (bottom > maxBottom) mRootView.setY(maxBottom - mTitleView.getHeight());
    }

    private void setExpanded(boolean expand) {
        if (expand) {
            mOpenBg.setVisibility(View.VISIBLE);
            mCloseBg.setVisibility(View.GONE);

            mEffectView.setVisibility(View.VISIBLE);
            // Only the layout params height is changed; the two dimension resources give the open
            // and closed heights.
            mRootView.getLayoutParams().height = getResources().getDimensionPixelSize(R.dimen.looper_fx_mini_layout_h);

            mFxButtonImage.setBackground(getResources().getDrawable(R.drawable.sc_looper_btn_live_open));
        } else {
            mOpenBg.setVisibility(View.GONE);
            mCloseBg.setVisibility(View.VISIBLE);

            mEffectView.setVisibility(View.GONE);
            mRootView.getLayoutParams().height = getResources().getDimensionPixelSize(R.dimen.looper_fx_mini_layout_close_h);

            mFxButtonImage.setBackground(getResources().getDrawable(R.drawable.sc_looper_btn_live_close));
        }
    }
}
