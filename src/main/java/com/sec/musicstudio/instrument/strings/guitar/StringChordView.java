/*
 * A chord-mode StringView that, in timbre type 12, adds a second image and shadow per string. init
 * sets the tiled string and shadow backgrounds and, in that mode, finds and shows the sub pair.
 * Appearance animation, vertical offsets and shadow muting then move the sub views with the main
 * ones. Touches are forwarded with velocity passed through the StringTouchManager's mute handling.
 */
package com.sec.musicstudio.instrument.strings.guitar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.sec.musicstudio.GlobalResources;
import com.sec.musicstudio.R;
import com.sec.musicstudio.instrument.strings.StringTouchManager;
import com.sec.musicstudio.instrument.strings.StringView;

public class StringChordView extends StringView {
	/**
	 * Assigned only by init in timbre type 12, so null in other modes.
	 */
	private ImageView subImageView;
	private View subImageShadow;

	public StringChordView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ImageView getStringSubImageView() {
		return subImageView;
	}

	public View getStringSubImageViewShadow() {
		return subImageShadow;
	}

	/**
	 * In timbre 12 the main image takes bitmap string*2 and the sub image string*2+1, so string 3
	 * uses 6 and 7. Otherwise the main image takes bitmap string. Both shadows use the string's
	 * shadow resource and offset.
	 */
	public void init(int string) {
		super.init(string);
		// timbre type 12 draws each string as a pair of images
		if (GuitarLayoutConfig.getInstance().getTimbreType() == 12) {
			applyTiledBackground(getStringImageView(), this.getStringBitmap(string * 2), getStringOffset(string));
			applyShadowBackground(getStringImageViewShadow(), GuitarLayoutConfig.getInstance().getShadowResId(string), getStringOffset(string));
			subImageView = (ImageView) findViewById(R.id.string_image_view_sub);
			subImageView.setVisibility(VISIBLE);
			applyTiledBackground(subImageView, this.getStringBitmap((string * 2) + 1), getStringOffset(string));
			subImageShadow = findViewById(R.id.string_image_view_sub_shadow);
			subImageShadow.setVisibility(VISIBLE);
			applyShadowBackground(getStringSubImageViewShadow(), GuitarLayoutConfig.getInstance().getShadowResId(string), getStringOffset(string));
		} else {
			applyTiledBackground(getStringImageView(), this.getStringBitmap(string), getStringOffset(string));
			applyShadowBackground(getStringImageViewShadow(), GuitarLayoutConfig.getInstance().getShadowResId(string), getStringOffset(string));
		}
	}

	protected void applyAppearance(float ratio) {
		super.applyAppearance(ratio);
		if (GuitarLayoutConfig.getInstance().getTimbreType() == 12) {
			animateView(getStringSubImageView(), ratio);
			animateView(getStringSubImageViewShadow(), ratio);
		}
	}

	/**
	 * Each sub shadow sits the shadow distance beyond its image's translation.
	 */
	public void setAllInnerSubViewsTranslationY(float translationY) {
		super.setAllInnerSubViewsTranslationY(translationY);
		if (GuitarLayoutConfig.getInstance().getTimbreType() == 12) {
			setViewTranslationY(getStringSubImageView(), translationY);
			setViewTranslationY(getStringSubImageViewShadow(), translationY + getStringShadowDistance());
		}
	}

	public void onTouch(int stringNumber, int fretNumber, int velocity) {
		dispatchTouch(stringNumber, fretNumber, StringTouchManager.getInstance().applyMute(velocity));
	}

	/**
	 * Zero velocity is dispatched as is; any other goes through the mute handling, as in onTouch.
	 */
	public void onTouchDown(int stringNumber, int fretNumber, int velocity, int keyCode) {
		if (velocity == 0) {
			dispatchTouch(stringNumber, fretNumber, 0);
		} else {
			dispatchTouch(stringNumber, fretNumber, StringTouchManager.getInstance().applyMute(velocity));
		}
	}

	/**
	 * While damping is active the shadow distance is 0, so shadows sit under the string.
	 */
	protected int getStringShadowDistanceRes() {
		return StringTouchManager.getInstance().isDampingActive() ? 0 : GlobalResources.getResources().getDimensionPixelSize(R.dimen.string_shadow_distance);
	}

	@Override
	public void setShadowMute(boolean mute) {
		super.setShadowMute(mute);

		//subview align guard
		if (getStringSubImageView() != null && GuitarLayoutConfig.getInstance().getTimbreType() == 12) {
			// The null check skips a view whose init ran outside timbre 12.
			setViewTranslationY(getStringSubImageViewShadow(), getStringSubImageView().getTranslationY() + getStringShadowDistance());
		}
	}
}
