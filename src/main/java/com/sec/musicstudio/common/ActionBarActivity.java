/*
 * Base activity that sets the action bar up for up navigation and, on each resume, measures the
 * width of its title so a screen-recorder position can be computed. onCreate configures the action
 * bar before the superclass runs. onResume applies the navigation bar theme, sizes any custom
 * title view, then calls onExtraInit, which hands the longer of the action-bar title and the
 * subtitle to addTitleView. addTitleView attaches a transparent TextView to the decor view. Its
 * one-shot pre-draw listener turns the measured width plus margins into titleOffset and passes it,
 * with a Y offset, to updateBluetoothLatency. Subclasses steer that arithmetic through
 * usesTitleMargin, isCustomPosition and refresh.
 */
package com.sec.musicstudio.common;

import android.app.ActionBar;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.image.SamsungApiDelegate;

/**
 * An {@link StudioBaseActivity} that has {@link android.app.ActionBar ActionBar}.<br>
 * This class can be inherited.
 */
public abstract class ActionBarActivity extends StudioBaseActivity {
	
	/**
	 * Defaults to empty rather than null because onExtraInit calls subtitle.length() with no null
	 * check, so setSubtitle needs a non-null value.
	 */
	private String subtitle = "";
	/**
	 * Horizontal offset in pixels from the latest title measurement; it is reset and rewritten on
	 * each pre-draw pass and stays 0 until the first one.
	 */
	protected int titleOffset = 0;
	
	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// Runs before super.onCreate, so the action bar is set up only if getActionBar already
		// returns one at this point; otherwise the call does nothing.
		hasRecordedVideos();

		super.onCreate(savedInstanceState);
	}
	
	protected void hasRecordedVideos() {
		ActionBar actionBar = getActionBar();
		if(actionBar != null){
			// Shows the title and the up affordance but hides the home icon and logo, and replaces
			// the default up indicator with getNavigateUpIcon.
			actionBar.setDisplayShowTitleEnabled(true);
			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.setDisplayShowHomeEnabled(false);
			actionBar.setDisplayUseLogoEnabled(false);
			actionBar.setHomeAsUpIndicator(getNavigateUpIcon());
		}
	}
	
	protected Drawable getNavigateUpIcon(){
		Drawable icon = getDrawable(R.drawable.app_default_actionbar_navigateup);
		if(icon != null){
			// Auto-mirroring flips the arrow in right-to-left layouts.
			icon.setAutoMirrored(true);
		}
		return icon;
	}

	
	@Override
	protected void onResume() {
		SamsungApiDelegate.getInstance().setNavigationBarTheme(getActivityMode(), getWindow());
		// findViewById returns null when the layout has no custom title view, and
		// applyTitleTextSize ignores null.
		applyTitleTextSize((TextView) findViewById(R.id.custom_actionbar_title));
		onExtraInit();
		super.onResume();
	}
	
	public void applyTitleTextSize(TextView titleTextView) {
		if(titleTextView != null){
			float scale = getResources().getConfiguration().fontScale;
			// Only a font scale strictly above 1.3 picks the large dimension: 1.3 keeps the normal
			// size, 1.5 switches to large.
			if (scale > 1.3) {
				titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.winset_title_large_text_size));
			} else {
				titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.winset_title_text_size));
			}
		}
	}

	@Override
	public void onExtraInit() {
		// A missing action bar, null title or empty title all collapse to "", so title is never
		// null below.
		String title = (getActionBar() == null || getActionBar().getTitle() == null
					|| getActionBar().getTitle().length() == 0) ? "" : getActionBar().getTitle().toString();
		if (title == null || title.length() == 0) {
			addTitleView(subtitle);
		} else {
			// Ties favour the title: title "Mixer" and subtitle "Track" (both 5 characters)
			// measure "Mixer", while subtitle "Effects" would win.
			if (subtitle.length() > title.length()) {
				addTitleView(subtitle);
			} else {
				addTitleView(title);
			}
		}
	}

	/**
	 * For getting the actual width of title.
	 */
	public void addTitleView(final String title) {
		TextView titleTextView = new TextView(this);
		if (Build.VERSION.SDK_INT >= 23) {
			titleTextView.setTextAppearance(R.style.AppDefaultActionTitleStyle);
		} else {
			titleTextView.setTextAppearance(this,R.style.AppDefaultActionTitleStyle);
		}
		float scale = getResources().getConfiguration().fontScale;
		if (scale > 1.3) {
			titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.winset_title_large_text_size));
		} else {
			titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.winset_title_text_size));
		}

		titleTextView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
		// Transparent text keeps the probe invisible while it is still laid out, and the
		// upper-cased text is what gets measured.
		titleTextView.setTextColor(getResources().getColor(R.color.color_transparent));
		titleTextView.setText(title.toUpperCase());

		final TextView finalTextView = titleTextView;
		titleTextView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
			public boolean onPreDraw() {
				titleOffset = 0;
				float margin = getResources().getDimensionPixelSize(R.dimen.actionbar_title_margin_l);
				float homeAsUp = getResources().getDimensionPixelSize(R.dimen.actionbar_home_as_up_btn_w);
				// scaleX is the reciprocal of the scaler's value, so dividing by it below
				// multiplies by getScaleX: margin 16 with getScaleX 1.5 becomes 24.
				float scaleX = 1f / ScreenDpiScaler.getScaleX();
				if (refresh()) {
					margin /= scaleX;
					homeAsUp /= scaleX;
				}
				if (usesTitleMargin()) {
					// Example: margin 16, home-as-up width 56 and measured text width 120 give 16
					// + 56 + 120 = 192; without the title margin it is 16 * 2 + 120 = 152.
					titleOffset = (int) (homeAsUp + margin);
				} else {
					titleOffset = (int) (margin * 2);
				}
				titleOffset += finalTextView.getWidth();

				// A custom position replaces the whole computed offset and discards the measured
				// width.
				if (isCustomPosition()) {
					titleOffset = (int) (getResources().getDimensionPixelSize(R.dimen.screen_recorder_default_position_x) / scaleX);
				}

				float scaleY = 1f / ScreenDpiScaler.getScaleY();
				int defaultPositionY = getResources().getDimensionPixelSize(R.dimen.screen_recorder_default_position_y_launcher);
				int titleOffsetY = refresh() ? (int) (defaultPositionY / scaleY) : defaultPositionY;
				updateBluetoothLatency(titleOffset, titleOffsetY);
				// The listener and the probe view are removed after the first pass, so each
				// addTitleView call measures once; returning false cancels that draw.
				finalTextView.getViewTreeObserver().removeOnPreDrawListener(this);
				((ViewGroup) getWindow().getDecorView()).removeView(finalTextView);
				return false;
			}
		});

		ViewGroup rootView = (ViewGroup) getWindow().getDecorView();
		// Adding the probe to the decor view is what makes it lay out and fire the pre-draw
		// callback above.
		rootView.addView(titleTextView);
	}
	
	/**
	 * @return true if the title offset includes the width of the home-as-up button.
	 */
	protected boolean usesTitleMargin() {
		return true;
	}

	protected boolean isCustomPosition(){
		return false;
	}

	protected boolean refresh() {
		return false;
	}
	
}
