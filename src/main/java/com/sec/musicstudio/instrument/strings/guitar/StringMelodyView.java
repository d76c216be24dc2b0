/*
 * A fretted melody-mode string view drawn as a left and a right image, each with a shadow, plus a
 * second pair per side in timbre type 12. init assigns the tiled bitmaps, and fret positions
 * follow a curve over the neck width and fret count. onPlayed tilts and stretches the two sides so
 * the string bends at the touch, and onRelease straightens them. The sub views are found only in
 * init, so later uses check the timbre type or null first.
 */
package com.sec.musicstudio.instrument.strings.guitar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.sec.musicstudio.R;
import com.sec.musicstudio.instrument.strings.CurveUtils;
import com.sec.musicstudio.instrument.strings.FretStringView;
import com.sec.musicstudio.instrument.strings.FretWidthUtil;

import java.util.ArrayList;

public class StringMelodyView extends FretStringView {
	private final String tag = StringMelodyView.class.getSimpleName();

	/**
	 * Left and right sub images and shadows, assigned only by init in timbre type 12.
	 */
	private ImageView leftSubImageView;
	private View leftSubImageShadow;
	private ImageView subImageView;
	private View subImageShadow;

	/**
	 * Same configured fret count that computeFretPositions passes to CurveUtils.
	 */
	protected int getNumberOfFret() {
		return GuitarLayoutConfig.getInstance().getFretCount();
	}

	public StringMelodyView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ImageView getStringLeftSubImageView() {
		return leftSubImageView;
	}

	public View getStringLeftSubImageViewShadow() {
		return leftSubImageShadow;
	}

	/**
	 * In timbre 12 both main images take bitmap string*2 and both sub images string*2+1, so string
	 * 2 uses 4 and 5. Otherwise every image takes bitmap string. All shadows share the string's
	 * shadow resource and offset.
	 */
	public void init(int string) {
		super.init(string);
		// timbre type 12 draws each string as a pair of images
		if (GuitarLayoutConfig.getInstance().getTimbreType() == 12) {
			applyTiledBackground(getStringImageView(), this.getStringBitmap(string * 2), getStringOffset(string));
			applyShadowBackground(getStringImageViewShadow(), GuitarLayoutConfig.getInstance().getShadowResId(string), getStringOffset(string));
			applyTiledBackground(getStringLeftImageView(), this.getStringBitmap(string * 2), getStringOffset(string));
			applyShadowBackground(getStringLeftImageViewShadow(), GuitarLayoutConfig.getInstance().getShadowResId(string), getStringOffset(string));


			leftSubImageView = (ImageView) findViewById(R.id.string_left_image_view_sub);
			leftSubImageView.setVisibility(VISIBLE);
			applyTiledBackground(leftSubImageView, this.getStringBitmap((string * 2) + 1), getStringOffset(string));
			leftSubImageShadow = findViewById(R.id.string_left_image_view_sub_shadow);
			leftSubImageShadow.setVisibility(VISIBLE);
			applyShadowBackground(getStringLeftSubImageViewShadow(), GuitarLayoutConfig.getInstance().getShadowResId(string), getStringOffset(string));


			subImageView = (ImageView) findViewById(R.id.string_image_view_sub);
			subImageView.setVisibility(VISIBLE);
			applyTiledBackground(subImageView, this.getStringBitmap((string * 2) + 1), getStringOffset(string));
			subImageShadow = findViewById(R.id.string_image_view_sub_shadow);
			subImageShadow.setVisibility(VISIBLE);
			applyShadowBackground(getStringSubImageViewShadow(), GuitarLayoutConfig.getInstance().getShadowResId(string), getStringOffset(string));
		} else {
			applyTiledBackground(getStringImageView(), this.getStringBitmap(string), getStringOffset(string));
			applyShadowBackground(getStringImageViewShadow(), GuitarLayoutConfig.getInstance().getShadowResId(string), getStringOffset(string));
			applyTiledBackground(getStringLeftImageView(), this.getStringBitmap(string), getStringOffset(string));
			applyShadowBackground(getStringLeftImageViewShadow(), GuitarLayoutConfig.getInstance().getShadowResId(string), getStringOffset(string));
		}
	}

	/**
	 * One curve value per configured fret, spread over the neck width.
	 */
	protected ArrayList computeFretPositions() {
		return CurveUtils.curveValues(FretWidthUtil.getNeckWidth(), GuitarLayoutConfig.getInstance().getFretCount());
	}

	protected void applyAppearance(float ratio) {
		super.applyAppearance(ratio);

		if (GuitarLayoutConfig.getInstance().getTimbreType() == 12) {
			// Only the right-hand sub image and its shadow are animated here. The left sub views keep
			// whatever the superclass leaves them with.
			animateView(getStringSubImageView(), ratio);
			animateView(getStringSubImageViewShadow(), ratio);
		}
	}

	public ImageView getStringSubImageView() {
		return subImageView;
	}

	public View getStringSubImageViewShadow() {
		return subImageShadow;
	}


	/**
	 * The left side's angle comes from fretPlayed minus its left edge and the right side's from
	 * its full width, each against fretNumber. The right degree is negated so the sides slope
	 * opposite ways. Each is stretched by 1.003 / cos(angle), about 1.008 at 0.1 rad, so the
	 * tilted image still spans its horizontal extent.
	 */
	public void onPlayed(int stringNumber, int fretNumber) {
		int fretPlayed = stringNumber;

		float angleLeft;
		float degreeLeft;
		float scaleFactorLeft;
		if (getStringLeftImageView() != null) {
			angleLeft = CurveUtils.angleOf(fretPlayed - getStringLeftImageView().getLeft(), fretNumber);
			degreeLeft = CurveUtils.toDegrees(angleLeft);
			scaleFactorLeft = (float) (1.003 / Math.cos(angleLeft));

			applyViewTransform(getStringLeftImageView(), 0, degreeLeft, scaleFactorLeft);
			applyViewTransform(getStringLeftImageViewShadow(), 0, degreeLeft, scaleFactorLeft);

			if (GuitarLayoutConfig.getInstance().getTimbreType() == 12) {
				applyViewTransform(getStringLeftSubImageView(), 0, degreeLeft, scaleFactorLeft);
				applyViewTransform(getStringLeftSubImageViewShadow(), 0, degreeLeft, scaleFactorLeft);
			}
		}

		if (getStringImageView() != null) {
			float angleRight = CurveUtils.angleOf(getStringImageView().getWidth(), fretNumber);
			float degreeRight = -1.0f * CurveUtils.toDegrees(angleRight);
			float scaleFactorRight = (float) (1.003 / Math.cos(angleRight));

			// The right views pass their width as the second argument where the left views pass 0;
			// the right sub views use the sub image's own width.
			applyViewTransform(getStringImageView(), getStringImageView().getWidth(), degreeRight, scaleFactorRight);
			applyViewTransform(getStringImageViewShadow(), getStringImageView().getWidth(), degreeRight, scaleFactorRight);

			if (GuitarLayoutConfig.getInstance().getTimbreType() == 12) {
				if (getStringSubImageView() != null) {
					applyViewTransform(getStringSubImageView(), getStringSubImageView().getWidth(), degreeRight, scaleFactorRight);
					applyViewTransform(getStringSubImageViewShadow(), getStringSubImageView().getWidth(), degreeRight, scaleFactorRight);
				}
			}
		}
	}

	/**
	 * Timbre-12 sub views return to rotation 0 and scale 1; the left image and shadow then get a
	 * layout width of 1 pixel.
	 */
	public void onRelease() {
		super.onRelease();
		if (GuitarLayoutConfig.getInstance().getTimbreType() == 12) {
			setViewRotation(getStringLeftSubImageView(), 0);
			setViewScaleX(getStringLeftSubImageView(), 1.0f);
			setViewRotation(getStringLeftSubImageViewShadow(), 0);
			setViewScaleX(getStringLeftSubImageViewShadow(), 1.0f);

			setViewRotation(getStringSubImageView(), 0);
			setViewScaleX(getStringSubImageView(), 1.0f);
			setViewRotation(getStringSubImageViewShadow(), 0);
			setViewScaleX(getStringSubImageViewShadow(), 1.0f);
		}

		if (getStringLeftImageView() != null) {
			getStringLeftImageView().getLayoutParams().width = 1;
		}
		if (getStringLeftImageViewShadow() != null) {
			getStringLeftImageViewShadow().getLayoutParams().width = 1;
		}
	}

	/**
	 * All four sub views follow the main ones, with shadows offset by the shadow distance.
	 */
	public void setAllInnerSubViewsTranslationY(float translationY) {
		super.setAllInnerSubViewsTranslationY(translationY);
		if (GuitarLayoutConfig.getInstance().getTimbreType() == 12) {
			setViewTranslationY(getStringSubImageView(), translationY);
			setViewTranslationY(getStringSubImageViewShadow(), translationY + getStringShadowDistance());
			setViewTranslationY(getStringLeftSubImageView(), translationY);
			setViewTranslationY(getStringLeftSubImageViewShadow(), translationY + getStringShadowDistance());
		}
	}

	/**
	 * Integer division, so a touch height of 41 gives 20.
	 */
	protected int getHalfOfTouchArea() {
		return GuitarLayoutConfig.getInstance().getTouchRecogHeight() / 2;
	}


	@Override
	public void setShadowMute(boolean mute) {
		// Each sub shadow is re-placed at its image's translationY plus the current shadow
		// distance, skipping a side whose sub image was never assigned.
		super.setShadowMute(mute);

		//subview align
		if (GuitarLayoutConfig.getInstance().getTimbreType() == 12) {
			if (getStringSubImageView() != null) {
				setViewTranslationY(getStringSubImageViewShadow(), getStringSubImageView().getTranslationY() + getStringShadowDistance());
			}

			if (getStringLeftSubImageView() != null) {
				setViewTranslationY(getStringLeftSubImageViewShadow(), getStringLeftSubImageView().getTranslationY() + getStringShadowDistance());
			}
		}
	}
}
