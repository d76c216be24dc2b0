/*
 * Base view for one instrument string: init creates the StringNotePlayer that sounds the string
 * and looks up the image, shadow and touch-area children. Touch actions and pitch-bend positions
 * are forwarded to that player, and its pitch callbacks drive a short vibration animation of the
 * image and shadow whose strength depends on StringTouchManager's damping state. Vertical
 * placement helpers keep the shadow offset from the string, with the offset reversed when the
 * hosting guitar or bass activity is in view mode 1.
 */
package com.sec.musicstudio.instrument.strings;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.sec.musicstudio.GlobalResources;
import com.sec.musicstudio.R;
import com.sec.musicstudio.instrument.strings.guitar.GuitarLayoutConfig;
import com.sec.soloist.doc.iface.IChannel;

/**
 * StringView is a base class for guitar/bass StringView
 */
public class StringView extends RelativeLayout implements NoteListener {
	private final String TAG = StringView.class.getSimpleName();
	private int stringIndex = 0;
	protected StringNotePlayer controller;
	/**
	 * Starts at 8192, the same value resetTouchPosition restores.
	 */
	private int touchPosition = 8192;

	/**
	 * Last action passed to dispatchTouch; releaseTouch sets it back to 1.
	 */
	protected int touchState = 1;
	private int state = 0;

    private ImageView imageView;
    private View shadowView;

	private View touchAreaView;
	
	private boolean palmMute = false;

	protected Context context;

    public StringView(Context context, AttributeSet attrs) {
    	super(context, attrs);
    	this.context = context;

        setWillNotDraw(false);
    }

	/**
	 * Requires init to have run, since controller is created there.
	 */
	public void setChannel(IChannel channel) {
		controller.setChannel(channel);
	}

	public int getStringIndex() {
		return stringIndex;
	}
	
	/**
	 * Must run after the layout's children exist; otherwise the lookups return null and the
	 * helpers below skip those views.
	 */
	public void init(int stringIndex) {
        this.stringIndex = stringIndex;
        controller = new StringNotePlayer(this, stringIndex);
		controller.setListener(this);

        imageView = (ImageView) findViewById(R.id.string_image_view);
        shadowView = findViewById(R.id.string_image_view_shadow);
        touchAreaView = findViewById(R.id.string_touch_area_view);
    }

    protected Bitmap getStringBitmap(int i) {
        return GuitarLayoutConfig.getInstance().getStringBitmap(i, context);
    }

    protected int getStringOffset(int i) {
        return GuitarLayoutConfig.getInstance().getStringHeight(i);
    }

    /**
     * Stretches the bitmap to imageHeight while keeping its width, then repeats it horizontally;
     * the image view's height is set to match. A null view or bitmap makes it do nothing.
     */
    protected void applyTiledBackground(ImageView imageView, Bitmap stringBitmap, int imageHeight) {
        if (imageView == null || stringBitmap == null) {
            return;
        }
        stringBitmap = Bitmap.createScaledBitmap(stringBitmap, stringBitmap.getWidth(), imageHeight, true);

        BitmapDrawable drawable = new BitmapDrawable(getResources(), stringBitmap);

        // repeat string background image
        drawable.setTileModeX(Shader.TileMode.REPEAT);

        imageView.getLayoutParams().height = imageHeight;
        imageView.setBackground(drawable);
    }

    /**
     * Shadow height is the string_shadow_height_offset dimension plus defaultHeight.
     */
    protected void applyShadowBackground(View shadowView, int stringShadow, int defaultHeight) {
        if (shadowView == null || context == null) {
            return;
        }

        shadowView.setBackground(context.getDrawable(stringShadow));
        shadowView.getLayoutParams().height = context.getResources()
                .getDimensionPixelSize(R.dimen.string_shadow_height_offset) + defaultHeight;
    }

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	}

    public ImageView getStringImageView() {
        return imageView;
    }

    public View getStringImageViewShadow() {
        return shadowView;
    }

	/**
	 * Compares positions in steps of 8 by shifting right 3 bits, so small jitter sends nothing:
	 * from 8192, 8199 is ignored while 8200 sends a bend. Before init nothing is stored or sent.
	 */
	public void setTouchPosition(int pos) {
		if (controller != null && touchPosition >> 3 != pos >> 3) {
			touchPosition = pos;
			controller.sendPitchBend(touchPosition);
		}
	}
	
	public void resetTouchPosition() {
		setTouchPosition(8192);
	}

    public int getTouchState() {
        return touchState;
    }
	
	/**
	 * Plays first, then records the action so getTouchState reflects the latest event.
	 */
	protected void dispatchTouch(int action, int volume, int pos) {
        controller.playStringEvent(action, pos, volume);
        touchState = action;
    }

	public void onTouch(int action, int volume, int pos) {
		dispatchTouch(action, volume, pos);
	}
	
	/**
	 * Handled exactly like onTouch here.
	 */
	public void onTouchDown(int action, int volume, int pos, int deviceId) {
		dispatchTouch(action, volume, pos);
	}
	
	/**
	 * Stops the sounding note and returns touchState to 1; before init this does nothing.
	 */
	public void releaseTouch() {
		if (controller != null) {
			controller.stopCurrentNote();
            this.touchState = 1;
		}
	}
	
	public void onPlayed(int pno, int touchPos) {
	}
	
	public void onRelease() {
	}
	
	/**
	 * Divides the pitch value by 100 to get the animation strength, e.g. 50 becomes 0.5.
	 */
	@Override
	public void onPitchChanged(int currentPitch) {
		applyAppearance((float) currentPitch / 100);
	}

	@Override
	public void onNoteStopped() {
	}

	/**
	 * Any change of playing state stops the current note; repeating the same state does nothing.
	 */
	public void setPlayingState(int state) {
		if (this.state != state) {
			this.state = state;
			releaseTouch();
		}
	}

	protected void resetAppearance() {
		applyAppearance(1);
	}

	protected void applyAppearance(float alpha) {
		animateView(getStringImageView(), alpha);
		animateView(getStringImageViewShadow(), alpha);
	}

	/**
	 * Sets a starting alpha and vertical stretch from scale, then animates back to alpha 1 and
	 * scaleY 1 over 400 * scale + 400 ms. Scale 0.5 starts at alpha 0.5 and scaleY 1.7 for 600 ms;
	 * scale 0.9 is clamped to alpha 0.3 and scaleY 2.0 for 760 ms. While damping is active the
	 * start is fixed at alpha 0.5 and scaleY 1.5, but the duration still follows scale.
	 */
	protected void animateView(View v, float scale) {
		float minAlpha = 0.3f;
		float maxScale = 2.0f;
		float minScale = 1.2f;

		if (v != null) {
			float startAlpha = minAlpha;
			if (StringTouchManager.getInstance().isDampingActive()) {
				startAlpha = 0.5f;
            } else if (!(1 - scale < minAlpha)) {
                startAlpha = 1 - scale;
            }

            float startScale = maxScale;
            if (StringTouchManager.getInstance().isDampingActive()) {
                startScale = 1.5f;
            } else if (!(scale + minScale > maxScale)){
                startScale = scale + minScale;
            }

            v.setAlpha(startAlpha);
            v.setScaleY(startScale);

            v.animate()
                    .alpha(1f)
                    .scaleY(1.0f)
                    .withLayer()
                    .setDuration((int) (400 * scale + 400f))
                    .start();
        }
    }

	/**
	 * Passes full value 1 to the onAlphaChanged hook, which does nothing in this class.
	 */
	public void resetView() {
		onAlphaChanged(1);
	}

	public void onAlphaChanged(int alpha) {
		// override
	}

    /**
     * Move y position of subviews
     *
     * @param y the value in y for translation
     */
    public void setAllInnerViewsTranslationY(float y) {
        setViewTranslationY(getStringImageView(), y);
        // The shadow keeps its distance from the string, and the touch area is lowered by half the
        // touch-recognition height.
        setViewTranslationY(getStringImageViewShadow(), y + getStringShadowDistance());
        setViewTranslationY(getStringTouchAreaView(), y + GuitarLayoutConfig.getInstance().getTouchRecogHeight() / 2.0f);
    }

    /**
     * Distance is the string_shadow_distance dimension plus this string's offset. It is negated
     * when the hosting GuitarActivity or BassActivity returns 1 from getViewMode().
     */
    protected int getStringShadowDistance() {
        final boolean isUpsideDown;
        if (context != null) {
            if (context instanceof GuitarActivity && ((GuitarActivity)context).getViewMode() == 1) {
                isUpsideDown = true;
            } else if (context instanceof BassActivity && ((BassActivity)context).getViewMode() == 1) {
                isUpsideDown = true;
            } else {
                isUpsideDown = false;
            }
        } else {
            isUpsideDown = false;
        }
        // Example: a shadow dimension of 10 and a string offset of 4 give 14, or -14 when upside
        // down.
        int scale = isUpsideDown ? -1 : 1;
        return scale * (getStringShadowDistanceRes() + getStringOffset(getStringIndex()));
    }

    protected int getStringShadowDistanceRes() {
        return GlobalResources.getResources().getDimensionPixelSize(R.dimen.string_shadow_distance);
    }

    /**
     * Move y position of subviews
     *
     * @param y the value in y for translation
     */
    public void setAllInnerSubViewsTranslationY(float y) {
        // override to move sub view of ImageView
    }

    /**
     * These setters skip null views, so they are harmless before init or when a child lookup found
     * nothing.
     */
    protected void setViewTranslationY(View view, float y) {
        if (view != null) {
            view.setTranslationY(y);
        }
    }

    protected void setViewRotation(View view, float degree) {
        if (view != null) {
            view.setRotation(degree);
        }
    }

    protected void setViewScaleX(View view, float scaleX) {
        if (view != null) {
            view.setScaleX(scaleX);
        }
    }

    protected void setViewPivotX(View view, float pivotX) {
        if (view != null) {
            view.setPivotX(pivotX);
        }
    }

	public View getStringTouchAreaView() {
		return touchAreaView;
	}

    /**
     * The base class handles no slide gestures and reports false.
     */
    public boolean onSlideUp(float volume) {
        return false;
    }

    public boolean onSlideDown(float volume) {
        return false;
    }

    public void setPalmMute(boolean enabled) {
        // Stores the flag, then re-aligns the shadow.
        this.palmMute = enabled;
        setShadowMute(enabled);
    }

    /**
     * Set the mute status of shadow view
     *
     * @param enabled true or false for string mute
     */
    public void setShadowMute(boolean enabled) {
        // Re-aligns the shadow with the image's current translation; with no image view the shadow
        // is left where it is.
        if (getStringImageView() != null) {
            setViewTranslationY(getStringImageViewShadow(),
                    getStringImageView().getTranslationY() + getStringShadowDistance());
        }
    }

    protected boolean isPalmMuted() {
        return palmMute;
    }
}
