/*
 * Base image view for a launcher instrument tile: subclasses supply the size, image, package and
 * position, and this class applies them on attach and on measure. makeInsView builds a subclass by
 * reflection and attaches the host, which later taps use. Touches on nearly transparent pixels are
 * refused so they pass to views below. A click launches the instrument through the host only when
 * the condition in performClick holds.
 */
package com.sec.musicstudio.launcher;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.image.DefaultInstrumentsUtil;
import com.sec.musicstudio.common.instrument.Instrument;
import com.sec.musicstudio.common.instrument.InstrumentRegistry;
import com.sec.soloist.doc.Config;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public abstract class LauncherInsView extends ImageView {
    public DisplayMetrics mDisplayMetrics = new DisplayMetrics();

    public abstract int getInsViewWidth();

    public abstract int getInsViewHeight();

    protected int width;
    protected int height;

    /**
     * Alpha threshold on the 0 to 255 scale; a down on a pixel below it is not accepted.
     */
    private static final int TOUCH_TRANSPARENCY_LIMIT = 15;

    protected abstract void arrangePosition();

    public abstract String getPkgName();

    public abstract int getImageResource();

    public LauncherInsView(Context context) {
        super(context);
        internalConstructor();
    }

    public LauncherInsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    LauncherHost mILauncher;

    /**
     * Needs a constructor that takes only a Context; on any reflection failure the stack trace is
     * printed and null is returned. The host is set after construction, so it is still null inside
     * constructors.
     */
    public static LauncherInsView makeInsView(Context context, Class instrumentClass, LauncherHost iLauncher) {
        LauncherInsView r = null;
        try {
            Constructor c;
            c = instrumentClass.getDeclaredConstructor(Context.class);
            r = (LauncherInsView) c.newInstance(context);
            r.mILauncher = iLauncher;

        } catch (NoSuchMethodException | IllegalAccessException | InstantiationException | InvocationTargetException e) {
            e.printStackTrace();
        }
        return r;
    }

    private void internalConstructor() {
        setClickable(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The press tint is reapplied on every draw while pressed, and the first draw after
        // release clears it.
        if (isPressed()) {
            setColorFilter(getResources().getColor(R.color.launcher_default_app_press_color));
            invalidate();
        } else {
            clearColorFilter();
        }

        super.onDraw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        ViewGroup.LayoutParams params = getLayoutParams();
        // Whatever the parent measured, the layout params are overwritten with the size the
        // subclass gives.
        params.width = getInsViewWidth();
        params.height = getInsViewHeight();
        setLayoutParams(params);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        setImageResource(getImageResource());
        setScaleType(ScaleType.FIT_XY);
        arrangePosition();
        // The content description comes from the registered instrument's title and is left unset
        // when the package is not registered.
        if (InstrumentRegistry.hasPackage(getPkgName())){
            Instrument inst = InstrumentRegistry.findByPackage(getPkgName());
            if(inst != null)
                setContentDescription(inst.getTitle(getContext()));
        }
    }

    protected void Launch() {
        // The host is told about the package first; the launch itself is posted, so it runs after
        // the current event finishes.
        mILauncher.onAppRemoved(getPkgName());
        post(new Runnable() {
            @Override
            public void run() {
                DefaultInstrumentsUtil.launchInstrument(mILauncher.getHostActivity(), getPkgName(), mILauncher.getHostActivity().getSolDoc());
            }
        });
    }

    public boolean onTouchEvent(MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // The bounds come from the subclass size, and only down events are tested; later
            // events of an accepted gesture go straight to ImageView.
            if (contains((int) event.getX(), (int) event.getY())) {
                if (getDrawable() != null) {
                    buildDrawingCache();
                    Bitmap bitmap = getDrawingCache();
                    // Ignore touches on nearly transparent pixels.
                    if (bitmap != null) {
                        int alpha = Color.alpha(bitmap.getPixel((int) event.getX(), (int) event.getY()));
                        // E.g. an alpha of 10 returns false, so the down is not consumed; an alpha
                        // of 15 or more goes on as normal.
                        if (alpha < TOUCH_TRANSPARENCY_LIMIT) {
                            destroyDrawingCache();
                            return false;
                        }
                    }
                    destroyDrawingCache();
                }
            }
        }
        boolean res = super.onTouchEvent(event);

        if (res) invalidate();

        return res;
    }

    private boolean contains(int x, int y) {
        return (x >= 0 && x < getInsViewWidth() && y >= 0 && y < getInsViewHeight());
    }

    @Override
    public boolean performClick() {
        // Launching depends on unit test mode or the host's shouldShowHint, but the click is
        // passed on to super in every case.
        if (Config.isUnitTest() || ((LauncherActivity) mILauncher.getHostActivity()).shouldShowHint()) {
            Launch();
        }
        return super.performClick();
    }
}
