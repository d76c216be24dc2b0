/*
 * Base activity without an action bar. On each resume it computes a fixed screen-recorder position
 * from dimension resources, scaled by ScreenDpiScaler, passes it to updateBluetoothLatency, then
 * applies the navigation bar theme.
 */
package com.sec.musicstudio.common;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.image.SamsungApiDelegate;

/**
 * An {@link StudioBaseActivity} that hides {@link android.app.ActionBar ActionBar}.<br>
 * This class can be inherited.
 */
public abstract class NoActionBarActivity extends StudioBaseActivity {

	
	@Override
	protected void onResume() {
		// Runs before the theme and super.onResume, the reverse of ActionBarActivity's order.
		onExtraInit();
		SamsungApiDelegate.getInstance().setNavigationBarTheme(getActivityMode(), getWindow());
		super.onResume();
	}
	
	@Override
	public void onExtraInit() {
		//update SRC position
		
		float scaleX = 1f / ScreenDpiScaler.getScaleX();
		float scaleY = 1f / ScreenDpiScaler.getScaleY();
		int defaultPositionX = getResources().getDimensionPixelSize(R.dimen.screen_recorder_noactionbar_margin);
		// Dividing by the reciprocal multiplies by getScaleX: margin 20 with getScaleX 1.5 gives
		// 30.
		int titleOffsetX = (int) (defaultPositionX / scaleX);
		int defaultPositionY = getResources().getDimensionPixelSize(R.dimen.screen_recorder_default_position_y);
		int titleOffsetY = (int) (defaultPositionY / scaleY);
		updateBluetoothLatency(titleOffsetX, titleOffsetY);
	}
	
}
