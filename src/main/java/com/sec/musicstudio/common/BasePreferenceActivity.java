/*
 * Base preference screen that takes part in the musician context. It registers with
 * MusicianAppContext in onCreate and unregisters in onDestroy. It tracks whether it is resumed and
 * reports that state to MusicStudioService on pause and resume. While resumed it forwards
 * screen-recording commands to RecordingEngine. On each resume it measures its title with a hidden
 * TextView to place the recording controller. Menu selections are logged to analytics before
 * subclasses handle them in handleMenuItem, and setCurrentId reports screen views together with
 * whether the screen may stay on.
 */
package com.sec.musicstudio.common;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceActivity;
import android.util.Log;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.analytics.AnalyticsUtil;
import com.samsung.android.sdk.professionalaudio.app.SapaApp;
import com.samsung.android.sdk.professionalaudio.app.SapaAppService;
import com.sec.soloist.suf.IMusicianContext;
import com.sec.soloist.suf.MusicianAppContext;
import com.sec.soloist.suf.MusicianAppContext.Command;

/**
 * An {@link PreferenceActivity} that registers itself as a
 * {@link com.sec.soloist.suf.IMusicianContext}.<br>
 * This class can be inherited.
 */
public abstract class BasePreferenceActivity extends PreferenceActivity implements IMusicianContext {

	public static String TAG = BasePreferenceActivity.class.getSimpleName();

	/**
	 * Set after super.onResume and cleared after super.onPause; isActivated and the command filter
	 * in onReceiveContextEvent both read it.
	 */
	private boolean resumed = false;
	/**
	 * Offset measured by the title probe; package-visible and reset to 0 on every pre-draw pass.
	 */
	int titleOffset = 0;
	/**
	 * Screen id reported to analytics and re-sent on each resume, so a subclass can change it
	 * before onResume runs.
	 */
	protected String currentId = "000";
	private boolean screenFlag = false;

	@Override
	protected void onPause() {
		super.onPause();

		resumed = false;

		// getInstance can return null, and the state update is then skipped.
		if(MusicStudioService.getInstance() != null)
			MusicStudioService.getInstance().updateDocState(resumed);
	}
	
	@Override
	protected void onResume() {
		super.onResume();

		resumed = true;
		
		refreshTitle();

		if(MusicStudioService.getInstance() != null)
			MusicStudioService.getInstance().updateDocState(resumed);
		
		// Must come before setCurrentId, which reads screenFlag when it reports the screen.
		setScreenFlag(true);
		
		setCurrentId(currentId);
	}
	
	public void refreshTitle() {
		String title = (getActionBar() == null || getActionBar().getTitle() == null
					|| getActionBar().getTitle().length() == 0) ? "" : getActionBar().getTitle().toString();
	
		// Unlike ActionBarActivity there is no subtitle fallback: an empty or missing title means
		// nothing is measured.
		if (title != null && title.length() != 0) {
			addTitleView(title);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch(requestCode) {
			case 408:
				// A result that is not OK, or one without data, just re-enables the recording
				// buttons instead of being forwarded.
				if (resultCode != Activity.RESULT_OK || data == null) {
					RecordingEngine.getInstance().setEnableButtons(true);
				} else {
					RecordingEngine.getInstance().forwardActivityResult(resultCode, data);
				}
				break;		
			case 409:    // after checking the overlay permission
				// The retry runs 1500 ms later on the thread that created this Handler and asks
				// RecordingEngine to enable screen recording for this activity.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						Log.d(TAG, "sr: try to enable screen recording after overlay permission checking");
						RecordingEngine.getInstance().handleCommand(Command.CMD_SCREEN_RECORD_ENABLED,
								BasePreferenceActivity.this, null);
					}
				}, 1500);
				break;
		}
		
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public boolean onReceiveContextEvent(String reason, Command command, Object value, Object extra) {
		switch (command) {
			case CMD_SCREEN_RECORD_PRECOUNT:
			case CMD_SCREEN_RECORD_DISABLED:
			case CMD_SCREEN_RECORD_STARTED:
			case CMD_SCREEN_RECORD_FINISHED:
			case CMD_SCREEN_RECORD_ENABLED:
			case CMD_SCREEN_RECORD_SHOW_DISCLAIMER:
			case CMD_SCREEN_RECORD_STOPPED:
			case CMD_SCREEN_RECORD_CANCELED:
			case CMD_UNABLE_EXPORT_FREEZE:
			case CMD_SCREEN_RECORD_DIMMING_DISABLED:
			case CMD_SCREEN_RECORD_DISCARD:
			case CMD_INVALIDATE_MENU:
			case CMD_SCREEN_RECORDING_VIEW_UPDATED:
				// Commands that arrive while paused are dropped, not queued; other commands are
				// ignored, and true is returned in every case.
				if (isActivityResumed()) {
					RecordingEngine.getInstance().handleCommand(command, this, value);
				}
				break;
		}
		return true;
	}
	
	@Override
	public void onBridgeLoaded(SapaAppService service) {
	}

	@Override
	public void onAppInstalled(SapaAppService service, SapaApp app) {
	}

	@Override
	public void onAppUninstalled(SapaApp app) {
	}

	@Override
	public void onAppActivated(SapaApp app) {
	}

	@Override
	public void onAppDeactivated(SapaApp app) {
	}	
	
	@Override
	public void onAppChanged(SapaApp app) {
	}
	
	@Override
	public boolean isActivated() {
		// Reads the same flag as isActivityResumed, so the context sees this screen as active only
		// between onResume and onPause.
		return isActivityResumed();
	}

	public final boolean isActivityResumed() {
		return resumed;
	}

	@Override
	protected void onDestroy() {
        // Undoes the registration made in onCreate before the activity is torn down.
        MusicianAppContext.getInst().unregisterContext(this);
		super.onDestroy();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
  		MusicianAppContext.getInst().registerContext(this);
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		// Declared final so each selection is logged; subclasses override handleMenuItem instead,
		// which defaults to PreferenceActivity's handling.
		AnalyticsUtil.sendEventById(item.getItemId(), null, null);
		return handleMenuItem(item);
	}

	protected boolean handleMenuItem(MenuItem item) {
		return super.onOptionsItemSelected(item);
	}

	public void setKeepScreenOn(boolean on){
		Window window = this.getWindow();
		// Does nothing when there is no window.
		if(window != null){
			if(!on){
				window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			}else{
				window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			}
		}
	}

	/**
	 * For getting the actual width of title.
	 */
	protected void addTitleView(final String title) {
		TextView titleTextView = new TextView(this);
		
		float scale = getResources().getConfiguration().fontScale;
		if (scale > 1.3) {
			titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.winset_title_large_text_size));
		} else {
			titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.winset_title_text_size));
		}

		// Wrap-content parameters let the decor view size the probe to its text.
		titleTextView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
		titleTextView.setTextColor(getResources().getColor(R.color.color_transparent));
		// The measured width depends on this typeface, the text size chosen above and the
		// upper-casing below.
		titleTextView.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));

		titleTextView.setText(title.toUpperCase());

		final TextView finalTextView = titleTextView;
		titleTextView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
			public boolean onPreDraw() {
				titleOffset = 0;
				float margin = getResources().getDimensionPixelSize(R.dimen.screen_recorder_actionbar_margin);
				float homeAsUp = getResources().getDimensionPixelSize(R.dimen.screen_recorder_actionbar_homeasup);
				float scaleX = 1f / ScreenDpiScaler.getScaleX();
				// When isTitleVisible is true, dividing by the reciprocal scales both values up by
				// getScaleX; for example, homeAsUp 48 with getScaleX 2 becomes 96.
				if (isTitleVisible()) {
					margin /= scaleX;
					homeAsUp /= scaleX;
				}
				// Example: margin 12, home-as-up 48 and text width 100 give titleOffset 160.
				titleOffset = (int) (margin + homeAsUp);
				titleOffset += finalTextView.getWidth();

				// The offset is computed on every pass but only sent while screen-record mode is
				// on; the Y offset here is always scaled, whatever isTitleVisible returns.
				if (RecordingEngine.getInstance().isScreenRecordMode()) {
					RecordingEngine.getInstance().setControllerMode(getLayoutResId());
					float scaleY = 1f / ScreenDpiScaler.getScaleY();
					int defaultPositionY = getResources().getDimensionPixelSize(R.dimen.screen_recorder_default_position_y_launcher);
					int titleOffsetY = (int) (defaultPositionY / scaleY);
					RecordingEngine.getInstance().updateControllerPosition(titleOffset, titleOffsetY);
				}
				// One-shot: the listener and the probe view are removed after the first pass, and
				// returning false skips this frame.
				finalTextView.getViewTreeObserver().removeOnPreDrawListener(this);
				((ViewGroup) getWindow().getDecorView()).removeView(finalTextView);
				return false;
			}
		});

		ViewGroup rootView = (ViewGroup) getWindow().getDecorView();
		rootView.addView(titleTextView);
	}

	/**
	 * Passed to RecordingEngine.setControllerMode while screen-record mode is on.
	 */
	protected abstract int getLayoutResId();
	/**
	 * Decides whether the title probe scales the margin and home-as-up width by ScreenDpiScaler.
	 */
	protected abstract boolean isTitleVisible();

	public void setCurrentId(String currentId) {
		this.currentId = currentId;
		// The keep-screen-on value sent to analytics is true only when canKeepScreenOn and
		// screenFlag are both true.
		AnalyticsUtil.setScreen(currentId, canKeepScreenOn() && screenFlag);
	}
	
	/**
	 * A subclass that returns false here makes setCurrentId always report false.
	 */
	public boolean canKeepScreenOn() {
		return true;
	}
	
	public void setScreenFlag(boolean screenFlag) {
		this.screenFlag = screenFlag;
	}
}
