/*
 * Runs the app's main launcher screen. onCreate first passes a chain of device, permission, terms
 * and download checks, then builds a two-page ViewPager whose arrow buttons follow the current
 * page. Startup finishes asynchronously: the service connection, the loaded document, the copied
 * assets and the connection bridge each call launchWhenReady. That method proceeds only when all
 * four are ready, then opens an autosaved project, an intent-named project or an app. Loader
 * cursors feed the edit view's three pages, edit mode rewrites menu order through AppBadgeHelper,
 * and the musicstudio_ver preferences carry the first-run flag, first-entry flag and last page
 * across launches.
 */
package com.sec.musicstudio.launcher;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.Loader;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.Scroller;
import android.widget.Toast;

import com.samsung.android.sdk.professionalaudio.app.SapaAppService;
import com.sec.musicstudio.DatabaseExporter;
import com.sec.musicstudio.GlobalResources;
import com.sec.musicstudio.R;
import com.sec.musicstudio.common.AutoSaveManager;
import com.sec.musicstudio.common.ClickLock;
import com.sec.musicstudio.common.DimlessDialog;
import com.sec.musicstudio.common.MetronomeActivity;
import com.sec.musicstudio.common.MusicStudioService;
import com.sec.musicstudio.common.ProjectActivity;
import com.sec.musicstudio.common.RecordingEngine;
import com.sec.musicstudio.common.ScaledWindowHost;
import com.sec.musicstudio.common.StoreUtils;
import com.sec.musicstudio.common.StudioBaseActivity;
import com.sec.musicstudio.common.StudioSettings;
import com.sec.musicstudio.common.UiVisibilityObserver;
import com.sec.musicstudio.common.UnsavedChangesPrompt;
import com.sec.musicstudio.common.analytics.AbstractClickListener;
import com.sec.musicstudio.common.analytics.AbstractPageChangeListener;
import com.sec.musicstudio.common.analytics.SurveyLogger;
import com.sec.musicstudio.common.image.DefaultInstrumentsUtil;
import com.sec.musicstudio.common.image.DisplayConfigUtil;
import com.sec.musicstudio.common.image.PackageUtil;
import com.sec.musicstudio.common.image.PermissionHelper;
import com.sec.musicstudio.common.image.SamsungApiDelegate;
import com.sec.musicstudio.composer.hashtag.HashActivity;
import com.sec.musicstudio.extension.tuner.TunerActivity;
import com.sec.musicstudio.multitrackrecorder.SettingActivity;
import com.sec.musicstudio.provider.AppBadgeHelper;
import com.sec.musicstudio.resource.ImageResource;
import com.sec.musicstudio.resource.ResourceManager;
import com.sec.musicstudio.kit.KitManager;
import com.sec.soloist.doc.Config;
import com.sec.soloist.doc.SolDocFactory;
import com.sec.soloist.doc.SolDriver;
import com.sec.soloist.suf.MusicianAppContext;

import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * Activity for All Apps page.
 * 
 * This activity contains one ViewPager.
 */
public class LauncherActivity extends ProjectActivity implements ScaledWindowHost, UiVisibilityObserver, LauncherCallback2, LauncherHost {

	/**
	 * Message code that onLoadFinished sends to LauncherHandler; onAppSelected instead uses what
	 * value 1 with the package name as the message object, and both are handled in
	 * LauncherHandler.
	 */
	private static final int ASYNC_FINISH_MSG = 0;

	/**
	 * Loader ids listed by getLoaderIds. onCursorLoaded routes the premium, downloadable
	 * instrument and downloadable effect cursors to edit view pages 0, 1 and 2. It hands the
	 * single-pack cursor to the basic page and only logs the installed-without-premium count.
	 */
	private final static int DB_PREMIUM_LOADER_ID = 10002;
	private final static int DB_INSTALLED_WITHOUT_PREMIUM_LOADER_ID = 10004;
	private final static int DB_DOWNLOADABLE_INS_LOADER_ID = 10005;
	private final static int DB_DOWNLOADABLE_EFF_LOADER_ID = 10006;
	private final static int DB_DOWNLOADABLE_SINGLE_PACK_LOADER_ID = 10003;

	// 0: normal mode, 1: edit mode
	private int mode = -1;

	/**
	 * Filled from the launch intent's extras in onCreate and read once launchWhenReady passes its
	 * gate: restoreMode reopens an autosaved project without asking, projectFilename opens a
	 * project, and launchMode with genre starts the composer or looper.
	 */
	private String projectFilename = null;
	private String launchMode = null;
	private String genre = null;
	private boolean restoreMode = false;
	/**
	 * Set by setEditState; decides whether leaving edit mode writes the new order and whether the
	 * reset menu item is shown and acts.
	 */
	private boolean hasChanges = false;

	/**
	 * Receives loader-finished and app-selected events, so their handling is deferred to
	 * LauncherHandler instead of running inside the callback.
	 */
	private LauncherHandler handler = new LauncherHandler(this);

	ViewPager viewPager;
	private LauncherPagerAdapter pagerAdapter;
	/**
	 * Throttle taken through tryLock in shouldShowHint and unlocked again in onResume and
	 * clearProjectInfo.
	 */
	private ClickLock clickThrottle = new ClickLock(3000);
	private LauncherBasicPage basicPage;

	ImageView nextButton;
	ImageView previousButton;

	private LauncherShelveView shelfView;
	LauncherEditView editView;
	private LauncherStageView stageView;

	private boolean pendingFlag = false;
	/**
	 * Set near the end of onCreate; launchWhenReady logs the milliseconds from here until all
	 * readiness conditions are met.
	 */
	private long launchStartTime;

	DimlessDialog copyDialog;
	View progressView;
	/**
	 * Non-null only while the unsaved-project dialog exists; its dismiss listener clears it, and
	 * launchWhenReady checks it so a later pass through the gate cannot stack a second dialog.
	 */
	AlertDialog resumeDialog = null;
	/**
	 * Assigned lazily in getLoaderIds; isUserEdited and setUserEdited dereference it, so they rely
	 * on getLoaderIds having run first.
	 */
	private SharedPreferences prefs;

	/**
	 * Readiness flags set by onServiceConnected, onSolDocLoaded and onAssetsCopyed; together with
	 * a live connection bridge they are the four conditions launchWhenReady waits for.
	 */
	private boolean serviceConnected = false;
	private boolean solDocLoaded = false;
	private boolean assetsCopied = false;

	/**
	 * Checks whether Professional Audio Service is installed in the device.
	 * 
	 * @return boolean
	 */
	public boolean isSapaInstalled() {
		// Defaults to installed so unit-test runs skip the package lookup; otherwise only a
		// NameNotFoundException from the lookup reports the service as missing.
		boolean isInstalled = true;
		if (!Config.isUnitTest()) {
			try {
				getPackageManager().getPackageInfo("com.samsung.sprofessionalaudioservice", 0);
			} catch (PackageManager.NameNotFoundException e) {
				isInstalled = false;
			}
		}
		return isInstalled;
	}

	/**
	 * Checks whether device is running in Knox mode
	 *
	 * @return boolean
	 */
	public boolean isKnoxMode2() {
		// Can throw NoClassDefFoundError or NoSuchMethodError when the vendor API is absent;
		// onCreate catches both around this call.
		return SamsungApiDelegate.getInstance().isKnoxMode(getApplicationContext());
	}

	/**
	 * Checks whether device is running in Desktop mode
	 *
	 * @return boolean
	 */
	public boolean isDesktopMode2() {
		return SamsungApiDelegate.getInstance().isDesktopMode(getApplicationContext());
	}

	/**
	 * Checks whether all packages are completed download.
	 *
	 * @return boolean
	 */
	private boolean hasAllPackagesInstalled() {
		// An empty array means every required resource is present; any missing entry sends the
		// user to the welcome guide and finishes this activity, and onCreate then also raises the
		// first-run flag.
		String[] notInstalledPkg = ResourceManager.getInstance().getMissingResources();
		Log.e("LauncherActivity" , " notInstalledPkg : " + notInstalledPkg.length);
		if (notInstalledPkg.length != 0) {
			// Show welcome animation activity.
			Intent splash = new Intent(LauncherActivity.this, WelcomeGuideActivity.class);
			splash.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(splash);
			finish();
			return false;
		}
		return true;
	}

	/**
	 * Each failing gate starts another screen or shows a toast, calls finish and still calls
	 * super.onCreate before returning, because the platform requires the superclass call from
	 * every onCreate. Only when all gates pass does it read the intent extras, build the pager,
	 * and wire arrows, listeners and accessibility toasts.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.i("LauncherActivity", "onCreate");
		if (SamsungApiDelegate.detectSamsungDevice()) {
			try {
				if (isKnoxMode2()) {
					Log.e("LauncherActivity", "knox mode is enabled");
					Toast.makeText(getApplicationContext(), R.string.welcome_unable_to_execute, Toast.LENGTH_SHORT).show();
					finish();
					super.onCreate(savedInstanceState);
					return;
				}
			} catch (NoClassDefFoundError | NoSuchMethodError e) {
				// These errors mean the vendor API classes or methods are not on this device, so
				// the app reports it as unsupported instead of crashing.
				e.printStackTrace();
				Toast.makeText(getApplicationContext(), R.string.unsupported_device, Toast.LENGTH_SHORT).show();
				finish();
				super.onCreate(savedInstanceState);
				return;
			}
			Log.i("LauncherActivity", "PASS Knox mode");

			// The desktop-mode check applies only when StoreUtils.supportsNewApi is false.
			if ((!StoreUtils.supportsNewApi)) {
				if (isDesktopMode2()) {
					Log.e("LauncherActivity", "desktop mode is enabled");
					Toast.makeText(getApplicationContext(), R.string.welcome_unable_to_execute, Toast.LENGTH_SHORT).show();
					finish();
					super.onCreate(savedInstanceState);
					return;
				}
			}
		} else {
			// On other devices the separate professional audio service package is required;
			// without it the download screen replaces this one.
			if (!isSapaInstalled()) {
				Log.e("LauncherActivity", "Sapa service isn't installed");

				Intent intentSapaDownload = new Intent(this, SapaDownloadActivity.class);
				intentSapaDownload.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
				startActivity(intentSapaDownload);
				finish();
				super.onCreate(savedInstanceState);
				return;
			}
		}

		if (PackageUtil.shouldShowEosNotification(getIntent())) {

			Intent splash = new Intent(this, EOSNotiActivity.class);
			splash.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(splash);
			finish();
			super.onCreate(savedInstanceState);
			return;

		}

		/**
		 * check permissions
		 */
		if (!PermissionHelper.checkPermissions(LauncherActivity.this)) {
			finish();
			super.onCreate(savedInstanceState);
			return;
		}
		Log.i("LauncherActivity", "PASS Permission 1");

		// The default is true, so a fresh install with no stored value goes to the terms screen.
		// The flags written first make the following launch count as a first entry and start on
		// page 1.
		boolean confirm = getSharedPreferences("musicstudio_ver", MODE_PRIVATE).getBoolean("confirm", true);

		if (confirm) {
			SharedPreferences.Editor edit = getSharedPreferences("musicstudio_ver",    Context.MODE_PRIVATE).edit();
			edit.putBoolean("first_entry", true);
			edit.putBoolean("show_new_launcher_vi", true);
			edit.apply();
			// Show the terms activity.
			Intent termsIntent = new Intent(LauncherActivity.this, TermsOfConditionConfirmActivity.class);
			termsIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);

			startActivity(termsIntent);
			finish();
			super.onCreate(savedInstanceState);
			return;
		}
		Log.i("LauncherActivity", "PASS Term : " + confirm);

		/**
		 * Checks whether all packages are completed download.
		 */
		if (!hasAllPackagesInstalled()) {
			SharedPreferences.Editor edit = getSharedPreferences("musicstudio_ver", Context.MODE_PRIVATE).edit();
			edit.putBoolean("show_new_launcher_vi", true);
			edit.apply();
			finish();
			super.onCreate(savedInstanceState);
			return;
		}
		Log.i("LauncherActivity", "PASS download apk");

		// Requesting full focus makes other apps holding audio focus receive a focus loss;
		// abandoning it at once leaves this activity holding none.
		AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		am.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
		am.abandonAudioFocus(null);

		if (DisplayConfigUtil.isKeyboardCovered(getResources())) {
			Toast.makeText(
					getApplicationContext(),
					String.format(getString(R.string.mobile_keypad_warning_toast), getString(R.string.app_name)), 
					Toast.LENGTH_SHORT).show();
			finish();
			super.onCreate(savedInstanceState);
			return;
		}
		Log.i("LauncherActivity", "PASS MobileKeyboard");

		// 300 MB
		if (Config.isStorageUnavaliable(314572800L)) {
			Toast.makeText(getApplicationContext(), R.string.unable_to_open_application, Toast.LENGTH_LONG).show();
			finish();
			super.onCreate(savedInstanceState);
			return;
		}

		// Every gate has passed; this is the only path where super.onCreate runs after
		// AppBadgeHelper is initialised.
		AppBadgeHelper.initialize();
		super.onCreate(savedInstanceState);		

		// Extras are optional; with none, all launch fields stay null and restoreMode false, so
		// launchWhenReady can only act on an autosaved project.
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			restoreMode = extras.getBoolean("restore_mode");
			projectFilename = extras.getString("filename");
			launchMode = extras.getString("launch_mode");
			genre = extras.getString("genre");
		}

		setContentView(R.layout.launcher_main);
		findViewById(R.id.dpi_scale_container).setBackground(ResourceManager.getDrawable(ImageResource.sc_bg_view));

		viewPager = (ViewPager) findViewById(R.id.launcher_view_pager);
		pagerAdapter = new LauncherPagerAdapter(this);
		viewPager.setAdapter(pagerAdapter);
		// The edit, shelf and stage views come from the adapter's basic page and are cached here
		// for the edit-mode and cursor code.
		basicPage = pagerAdapter.getBasicPage();
		shelfView = basicPage.getShelfView();
		editView = basicPage.getEditView();
		stageView = basicPage.getStageView();

		nextButton = (ImageView) findViewById(R.id.page_next);
		previousButton = (ImageView) findViewById(R.id.page_previous);

		SamsungApiDelegate delegate = SamsungApiDelegate.getInstance();
		delegate.setHoverPopupType(nextButton, 1);
		delegate.setHoverPopupType(previousButton, 1);

		SharedPreferences musicstudio_ver = getSharedPreferences("musicstudio_ver", MODE_PRIVATE);

		// The first-run flag forces page 1; otherwise the page stored by saveLastPage is restored,
		// defaulting to 0.
		if (musicstudio_ver.getBoolean("show_new_launcher_vi", false)) {
			viewPager.setCurrentItem(1, false);
		} else {
			int page = musicstudio_ver.getInt("last_page", 0);
			viewPager.setCurrentItem(page, false);
		}
		trackCurrentPage();

		// Only one arrow shows at a time: next on page 0, previous otherwise; onPageSelected keeps
		// this in step afterwards.
		if (viewPager.getCurrentItem() == 0) {
			previousButton.setVisibility(View.GONE);
		} else {
			nextButton.setVisibility(View.GONE);
		}

		// This listener never consumes the event, so the pager handles every touch itself.
		viewPager.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				}
				return false;
			}
		});
		viewPager.addOnPageChangeListener(new AbstractPageChangeListener() {

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int position) {
				// Returning to page 0 closes any open edit view; onPrepareOptionsMenu hides the
				// edit item on that page.
				if(position == 0) {
					previousButton.setVisibility(View.GONE);
					nextButton.setVisibility(View.VISIBLE);
					if(editView.getVisibility() == View.VISIBLE) {
						exitEditMode();
					}
				}
				else {
					previousButton.setVisibility(View.VISIBLE);
					nextButton.setVisibility(View.GONE);
				}
				// Rebuilds the menu because onPrepareOptionsMenu depends on the current page.
				invalidateOptionsMenu();
				super.onPageSelected(position);
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}

			// Session tracking is refreshed from onPageAction rather than from onPageSelected.
			@Override
			public void onPageAction(int position) {
				trackCurrentPage();
			}

		});

		nextButton.setOnClickListener(new AbstractClickListener() {

			@Override
			public void onAction(View v) {
				// The arrows only move between pages 0 and 1; a click while on any other page does
				// nothing.
				if (viewPager.getCurrentItem() == 0) {
					viewPager.setCurrentItem(1, true);
				}
			}

		});

		previousButton.setOnClickListener(new AbstractClickListener() {

			@Override
			public void onAction(View v) {
				if (viewPager.getCurrentItem() == 1) {
					viewPager.setCurrentItem(0, true);
				}
			}

		});

		// mode starts at -1, so this first call always differs from it and sets up the normal
		// title, provided an action bar exists.
		updateActionBar(0);
		launchStartTime = System.currentTimeMillis();
		progressView = findViewById(R.id.progressbar_view);

		// Returning true consumes every touch on the progress overlay, so the launcher beneath
		// cannot be used until launchWhenReady hides it.
		progressView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return true;
			}

		});

		// At most one accessibility toast appears; the checks run in order and the first enabled
		// service decides the message.
		if (isTalkBackEnabled(this)) {
			Toast.makeText(
					this,
					getResources().getText(
							R.string.unable_to_play_instruments_while_voice_assistant_enabled), Toast.LENGTH_LONG).show();
		} else if(isGoogleTalkBackEnabled(this)){
			Toast.makeText(
					this,
					getResources().getText(
							R.string.while_using_talkback), Toast.LENGTH_LONG).show();
		} else if(isSwitchControlEnabled(this)){
			Toast.makeText(
					this,
					getResources().getText(
							R.string.while_using_universal_switch), Toast.LENGTH_LONG).show();
		}

		Log.i("LauncherActivity", "onCreate finish.");
	}

	/**
	 * Swaps the pager's scroller by reflection on the ViewPager field named m: a
	 * FixedDurationScroller while the first-run flag is set, a plain Scroller otherwise. If the
	 * field is missing or cannot be set, the exception is only logged and the pager keeps its
	 * current scroller.
	 */
	private void setPagerScroller(boolean fixDurationSet) {
		try {
			Class<?> viewpager = ViewPager.class;
			// "m" is the shrunk name of the pager's scroller field
			Field scroller = viewpager.getDeclaredField("m");
			scroller.setAccessible(true);

			if (fixDurationSet) {
				FixedDurationScroller scroll = new FixedDurationScroller(viewPager.getContext());
				scroller.set(viewPager, scroll);
			} else {
				Scroller scroll = new Scroller(viewPager.getContext());
				scroller.set(viewPager, scroll);
			}
		} catch (Exception e) {
			Log.e("LauncherActivity", "Couldn't get declared field : " + e.getMessage());
		}
	}

	/**
	 * The session code follows the page: one code for page 0 and another for every other page.
	 */
	final void trackCurrentPage() {
		if(viewPager.getCurrentItem() == 0) {
			setSessionCode("019");
		} else {
			setSessionCode("001");
		}

	}


	@Override
	public void onLoadFinished() {
		handler.sendEmptyMessage(ASYNC_FINISH_MSG);
	}

	@Override
	public void onAppSelected(String packageName) {
		handler.obtainMessage(1, packageName).sendToTarget();
	}

	/**
	 * Null cursors are ignored, and ids other than the five listed fall to default and are
	 * dropped.
	 */
	@Override
	protected void onCursorLoaded(Loader loader, Cursor cursor) {
		if (cursor != null) {
			switch (loader.getId()) {
			case DB_PREMIUM_LOADER_ID:
				Log.i("LauncherActivity", "DB_PREMIUM_LOADER_ID : " + cursor.getCount());
				// Until the user has edited the order, the premium cursor's row order becomes the
				// menu order, so rows A, B, C get 0, 1, 2. The results of updateMenuOrder are
				// summed, and listeners are notified only when that sum is positive.
				if(!isUserEdited() && cursor.moveToFirst()) {
					int updateCount = 0;
					int i = 0;
					do {
						String pkgName = cursor.getString(cursor.getColumnIndex("package_name"));
						updateCount += AppBadgeHelper.updateMenuOrder(pkgName, i);
						i++;
					} while (cursor.moveToNext());
					if (updateCount > 0) {
						AppBadgeHelper.notifyAppListChanged();
					}
				}
				// The cursor still reaches the edit view after a user edit, so edit mode always
				// works from the latest premium rows.
				if(editView != null) {
					editView.setPageCursor(0, cursor);
				}
				break;
			case DB_DOWNLOADABLE_SINGLE_PACK_LOADER_ID:
				if(basicPage != null) {
					basicPage.onCursorLoaded(cursor);
				}
				break;
			case DB_INSTALLED_WITHOUT_PREMIUM_LOADER_ID:
				Log.i("LauncherActivity", "DB_INSTALLED_WITHOUT_PREMIUM_LOADER_ID : " + cursor.getCount());
				break;
			case DB_DOWNLOADABLE_INS_LOADER_ID:
				Log.i("LauncherActivity", "DB_DOWNLOADABLE_INS_LOADER_ID : " + cursor.getCount());
				if(editView != null) {
					editView.setPageCursor(1, cursor);
				}
				break;
			case DB_DOWNLOADABLE_EFF_LOADER_ID:
				Log.i("LauncherActivity", "DB_DOWNLOADABLE_EFF_LOADER_ID : " + cursor.getCount());
				if(editView != null) {
					editView.setPageCursor(2, cursor);
				}
				break;

			default:
				break;
			}
		}

	}

	/**
	 * Lists the five loader ids whose cursors arrive in onCursorLoaded; this is also where prefs
	 * is first assigned, which isUserEdited depends on.
	 */
	@Override
	protected ArrayList getLoaderIds() {
		if (prefs == null) {
			prefs = getSharedPreferences("LauncherActivity", MODE_PRIVATE);
		}
		ArrayList loaderIds = new ArrayList();
		loaderIds.add(DB_PREMIUM_LOADER_ID);
		loaderIds.add(DB_INSTALLED_WITHOUT_PREMIUM_LOADER_ID);
		loaderIds.add(DB_DOWNLOADABLE_SINGLE_PACK_LOADER_ID);
		loaderIds.add(DB_DOWNLOADABLE_INS_LOADER_ID);
		loaderIds.add(DB_DOWNLOADABLE_EFF_LOADER_ID);
		return loaderIds;
	}

	@Override
	protected boolean isRecreatePossible() {
		return true;
	}

	@Override
	public boolean isDocOwner() {
		return true;
	}

	/**
	 * Unlocks the hint throttle and refreshes the default page's bubble and badges. It also picks
	 * the pager scroller from the first-run flag, then rebuilds the menu.
	 */
	@Override
	protected void onResume() {
		Log.i("LauncherActivity", "onResume()");
		GlobalResources.refreshHdmeExists();
		clickThrottle.unlock();
		super.onResume();

		boolean showController = Settings.Secure.getInt(getContentResolver(), 
				Settings.Secure.ACCESSIBILITY_ENABLED, 0) == 1;
		SharedPreferences loopSharedPreferences = getSharedPreferences("musicstudio_ver", MODE_PRIVATE);
        pagerAdapter.getDefaultPage().updateBubbleVisibility();
        pagerAdapter.getDefaultPage().updateLooperBadge();
        pagerAdapter.getDefaultPage().updateComposerBadge();
		if (loopSharedPreferences.getBoolean("show_new_launcher_vi", false)) {
			setPagerScroller(true);
		} else {
			setPagerScroller(false);
		}
		invalidateOptionsMenu();
		Log.i("LauncherActivity", "onResume finish");
	}

	/**
	 * Once the document has loaded, returning to the launcher either prompts about unsaved changes
	 * when the document is dirty or clears the project info.
	 */
	@Override
	protected void onPostResume() {
		super.onPostResume();

		if (solDocLoaded) { 
			if (getSolDoc().isObjectDirty() == true) {
				UnsavedChangesPrompt prompt = new UnsavedChangesPrompt(LauncherActivity.this, 2);
				showCustomDialog(prompt, true);
			} else {
				clearProjectInfo(null);
			}
		}
	}

	@Override
	protected int getActivityMode() {
		return 0;
	}

	@Override
	protected boolean usesTitleMargin() {
		return mode == 1; 
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	/**
	 * Hides the recording controller, clears the document factory and stops the driver if it is
	 * running, then stores the current page before the superclass teardown.
	 */
	@Override
	protected void onDestroy() {
		RecordingEngine.getInstance().hideController();
		RecordingEngine.getInstance().setStopPending(false);

		SolDocFactory.getInst().clear();
		if (SolDriver.getInst().isStarted()) {
			SolDriver.getInst().stop();
		}
		saveLastPage();
		super.onDestroy();
	}

	private void saveLastPage() {
		SharedPreferences musicstudio_ver = getSharedPreferences("musicstudio_ver", MODE_PRIVATE);
		// commit writes synchronously, so last_page is stored before teardown continues; a missing
		// pager stores page 0.
		if (viewPager == null) {
			musicstudio_ver.edit().putInt("last_page", 0).commit();
		} else {
			musicstudio_ver.edit().putInt("last_page", viewPager.getCurrentItem()).commit();
		}
	}

	/**
	 * Clearing the project also releases the hint throttle.
	 */
	@Override
	protected void clearProjectInfo(View anchorView) {
		super.clearProjectInfo(anchorView);
		clickThrottle.unlock();
	}

	/* - - - implements MusicStudioServiceClient - - - */

	@Override
	public void onBridgeLoaded(SapaAppService bridge) {
		super.onBridgeLoaded(bridge);

		Log.i("LauncherActivity", "Bridge is loaded successfully.");
		launchWhenReady();
	}
	
	/**
	 * Resets the track index and marks the document as loaded. Driver types 2 and 3 set IS_ABOVE_N
	 * false and cachedStoreFlag true; any other type sets only cachedStoreFlag false.
	 */
	@Override
	public void onSolDocLoaded() {
		super.onSolDocLoaded();
		Log.i("LauncherActivity", "onSolDocLoaded Doc is loaded successfully.");
		StudioSettings.getInstance().setTrackIndex(0);
		solDocLoaded = true;
		if (SolDriver.getInst().getDriverType() == 2
					|| SolDriver.getInst().getDriverType() == 3) {
			StoreUtils.IS_ABOVE_N = false;
			StoreUtils.cachedStoreFlag = true;
		} else {
			StoreUtils.cachedStoreFlag = false;
		}

		Log.i("LauncherActivity", "onSolDocLoaded StudioStore.SUPPORT_OPENSL = " + StoreUtils.IS_ABOVE_N);
		Log.i("LauncherActivity", "onSolDocLoaded StudioStore.SUPPORT_FW_OPENSL = " + StoreUtils.cachedStoreFlag);
		launchWhenReady();
	}

	/**
	 * Initialises the activation manager before marking the service connected, then tries to
	 * launch.
	 */
	@Override
	protected void onServiceConnected() {
		super.onServiceConnected();
		initActivationManager(false);
		serviceConnected = true;
		launchWhenReady();
	}
	
	/**
	 * True when the app context holds a connection bridge object; unlike the other three
	 * conditions, this one is read fresh on each call instead of from a flag.
	 */
	private boolean isBridgeConnected() {
		return MusicianAppContext.getInst().getConnectionBridge().get() != null;
	}

	private void muteIfAllSoundOff() {
		// A non-zero all_sound_off system setting mutes every channel of the loaded document's
		// mixer.
		boolean muted = Settings.System.getInt(getContentResolver(), "all_sound_off", 0) != 0;
		if (muted) {
			getSolDoc().getMixer().muteAll(true);
		}
	}

	/**
	 * Acts only while the first-run flag is set and clears it. Unless another screen is being
	 * opened directly, the pager then animates back to page 0.
	 */
	private void clearFirstRunFlag(boolean withoutAnimation) {
		SharedPreferences musicstudio_ver = getSharedPreferences("musicstudio_ver", MODE_PRIVATE);
		if (musicstudio_ver.getBoolean("show_new_launcher_vi", false)) {
			SharedPreferences.Editor edit = musicstudio_ver.edit();
			edit.putBoolean("show_new_launcher_vi", false);
			edit.apply();
			if (!withoutAnimation) {
				viewPager.setCurrentItem(0, true);
			}
		}
	}

	/**
	 * Called by each readiness callback; it returns early until the bridge, document, assets and
	 * service are all ready, except in unit tests. Past the gate it hides the progress overlay and
	 * picks one launch action, in priority order: an autosaved temp project, a project file from
	 * the intent, or a composer or looper launch mode. It then clears the first-run flag, arms the
	 * recording engine's stop flag, sends screen-record notices and starts a worker thread for the
	 * update check.
	 */
	private void launchWhenReady() {
		boolean bridge = isBridgeConnected();
		Log.i("LauncherActivity", "Preparing : "
				+ isBridgeConnected() + " / "
				+ solDocLoaded + " / "
				+ assetsCopied + " / "
				+ serviceConnected);
		if (!Config.isUnitTest()) {
			if (!((bridge) && (solDocLoaded) && (assetsCopied) && (serviceConnected))) {
				return;
			}
		}
		clearProjectInfo(null);
		Log.i("LauncherActivity", "Launcher is prepared.");
		Log.i("LauncherActivity", "prepared() Elapced Time for Total Launching : " + 
				(System.currentTimeMillis() - launchStartTime));
		UpdateChecker.getInstance().handleAction(1, this);
		muteIfAllSoundOff();
		progressView.setVisibility(View.GONE);
		invalidateOptionsMenu();

		boolean bDoSomething = false;
		final String unsavedProjectPath = AutoSaveManager.getInstance().getTempFilePath();

		// A leftover autosave file takes priority over any intent extras; autosaving stays off
		// until the user chooses to resume.
		if (unsavedProjectPath != null) {
			AutoSaveManager.getInstance().setAutoSaveEnabled(false);
			if (restoreMode) {
				openProject(unsavedProjectPath);
			} else if (resumeDialog == null) {
				AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
				dialogBuilder.setTitle(R.string.unsaved_project);
				dialogBuilder.setMessage(R.string.previous_project_was_not_saved);
				dialogBuilder.setPositiveButton(R.string.resume_project, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						AutoSaveManager.getInstance().setAutoSaveEnabled(true);
						openProject(unsavedProjectPath);
					}
				});
				dialogBuilder.setNegativeButton(R.string.delete, null);
				// Runs after either button or a cancel. Resume has already re-enabled autosave, so
				// the temp files survive, while Delete or cancel leaves it off and the files are
				// deleted.
				dialogBuilder.setOnDismissListener(new DialogInterface.OnDismissListener() {
					@Override
					public void onDismiss(DialogInterface dialog) {
						if (!AutoSaveManager.getInstance().isAutoSaveEnabled()) {
							AutoSaveManager.getInstance().deleteTempFiles();
						}
						resumeDialog = null;
					}
				});
				resumeDialog = dialogBuilder.create();

				SharedPreferences musicstudio_ver = getSharedPreferences("musicstudio_ver", MODE_PRIVATE);
				// During the first run, clearFirstRunFlag animates the pager to page 0 just below,
				// so the dialog waits FixedDurationScroller.defaultDuration for that scroll before
				// showing.
				if (musicstudio_ver.getBoolean("show_new_launcher_vi", false)) {
					Handler mHandler = new Handler();
					mHandler.postDelayed(new Runnable() {
						@Override
						public void run() {
							resumeDialog.show();
						}
					}, FixedDurationScroller.defaultDuration);
				} else {
					resumeDialog.show();
				}
			}
		} else if (projectFilename != null) {
			openProject(projectFilename);
			bDoSomething = true;
		} else if (launchMode != null) {
			// Matching is case-insensitive on substrings and composer is tested first, so a mode
			// containing both words opens the composer; a null genre becomes an empty string.
			if (launchMode.toLowerCase().contains("composer")) {
				String gen = (genre == null) ? "" : genre;
				launchComposer(gen);
				bDoSomething = true;
			} else if (launchMode.toLowerCase().contains("looper")) {
				openLooper();
				bDoSomething = true;
			}
		}

		// bDoSomething is true when another screen is opening, so the first-run flag is cleared
		// without the page animation.
		clearFirstRunFlag(bDoSomething);
		RecordingEngine.getInstance().setStopPending(true);
		getMusicianAppContext().notify("", MusicianAppContext.Command.CMD_SCREEN_RECORD_DISCARD, null, null);
		if (RecordingEngine.getInstance().isScreenRecordMode()) {
			getMusicianAppContext().notify("", MusicianAppContext.Command.CMD_SCREEN_RECORD_ENABLED, null, null);
		}

		final MusicStudioService service = MusicStudioService.getInstance();
		if (service != null) {
			service.playSilentSound();
		}

		// When the update is not skippable, the database observer and no-commercial mode are set
		// up on this worker thread instead of the main thread.
		final Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				if (!UpdateChecker.getInstance().isUpdateSkippable()) {
					DatabaseExporter.registerObserver();
					SolDriver.getInst().setNoCommercialMode(true);
				}
			}
		});
		thread.start();
	}

	/**
	 * Opens the projects screen with the path in the filename extra.
	 */
	private void openProject(String path) {
		Intent myProjectIntent = new Intent(LauncherActivity.this, MyProjectsActivity.class);
		myProjectIntent.putExtra("filename", path);
		startMusicianActivity(myProjectIntent);
	}

	/**
	 * Logs a usage event before opening the hashtag screen with the given genre.
	 */
	private void launchComposer(String genre) {
		SurveyLogger.insertUsageLog(this, "LFBW", null, -1L);
		openHashActivity(genre);
	}

	/**
	 * Launches the looper instrument against the host activity's current document.
	 */
	private void openLooper() {
		DefaultInstrumentsUtil.launchInstrument(getHostActivity(), "MusicStudioLooper", getHostActivity().getSolDoc());
	}

	/**
	 * Back first leaves edit mode, then closes an open detail view. Only when neither applies does
	 * it deactivate everything, save the page and finish the app.
	 */
	@Override
	public void onBackPressed() {
		if (mode == 1) {
			handleBackFromEdit();
		} else if (!goBackPage())  {
			if (getActivationManager() != null) {
				getActivationManager().deactivateAll();
			}
			saveLastPage();
			forceFinishApp();
			super.onBackPressed();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		if(ViewConfiguration.get(getApplication()).hasPermanentMenuKey()) {
			getMenuInflater().inflate(R.menu.menu_launcher, menu);
		} else {
			getMenuInflater().inflate(R.menu.menu_launcher_no_menukey, menu);
		}
		return super.onCreateOptionsMenu(menu);
	}

	/**
	 * Normal mode shows projects, utility and, without a hardware menu key, more; edit mode shows
	 * reset only when there are order changes. While the progress overlay is visible the items are
	 * disabled. The page check below decides menu_edit's final visibility: hidden on page 0, shown
	 * on other pages.
	 */
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		if (mode == 0) {
			menu.findItem(R.id.menu_reset).setVisible(false);
			menu.findItem(R.id.menu_projects).setVisible(true);
			menu.findItem(R.id.menu_utility).setVisible(true);
			if(!ViewConfiguration.get(getApplication()).hasPermanentMenuKey()) {
				menu.findItem(R.id.menu_more).setVisible(true);
			}
			menu.findItem(R.id.menu_contactus).setVisible(isSamsungMembersInstalled());
		} else {
			menu.findItem(R.id.menu_reset).setVisible(hasChanges);
			menu.findItem(R.id.menu_projects).setVisible(false);
			menu.findItem(R.id.menu_utility).setVisible(false);
			if(!ViewConfiguration.get(getApplication()).hasPermanentMenuKey()) {
				menu.findItem(R.id.menu_more).setVisible(false);
			}
		}
		if (progressView != null) {
			menu.findItem(R.id.menu_utility).setEnabled(progressView.getVisibility() == View.GONE ? true : false);
			menu.findItem(R.id.menu_edit).setVisible(progressView.getVisibility() == View.GONE ? true : false);
			menu.findItem(R.id.menu_projects).setEnabled(progressView.getVisibility() == View.GONE ? true : false);
			if(!ViewConfiguration.get(getApplication()).hasPermanentMenuKey()) {
				menu.findItem(R.id.menu_more).setEnabled(progressView.getVisibility() == View.GONE ? true : false);
			}
		}

		if ( (viewPager != null) 
				&& (viewPager.getCurrentItem() == 0) ) {
			menu.findItem(R.id.menu_edit).setVisible(false);
		} else {
			menu.findItem(R.id.menu_edit).setVisible(true);
		}
		
		// The logging item is only ever made visible here; nothing in this method hides it.
		if (GlobalResources.isHsleExists()) {
			menu.findItem(R.id.menu_logging).setVisible(true);
		}

		return super.onPrepareOptionsMenu(menu);
	}

	/**
	 * Every handled item also falls through to super.handleMenuItem, whose result is returned.
	 */
	@Override
	public boolean handleMenuItem(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			handleBackFromEdit();
			break;
		case R.id.menu_metronome:
			Intent intent = new Intent(this, MetronomeActivity.class);
			intent.putExtra("standalone", true);
			startMusicianActivity(intent);
			break;
		case R.id.menu_setting:
			startActivity(new Intent(this, SettingActivity.class));
			break;

		case R.id.menu_projects:
			onAppRemoved("Project");
			Intent myProjectIntent = new Intent(LauncherActivity.this, MyProjectsActivity.class);
			startMusicianActivity(myProjectIntent);
			break;

		case R.id.menu_tuner:
			Intent tuner = new Intent(LauncherActivity.this, TunerActivity.class);
			startMusicianActivity(tuner);
			break;

		// Records the edit state through setEditState(true) before switching the UI into edit
		// mode.
		case R.id.menu_edit:
			onAppRemoved("Edit");
			setEditState(true);
			SurveyLogger.insertUsageLog(this, "SCLE", null, -1L);
			enterEditMode();
			break;
		case R.id.menu_about:
			onAppRemoved("About");
			startMusicianActivity(new Intent(this, AboutActivity.class));
			break;
		case R.id.menu_contactus:
			contactUs();
			break;
		case R.id.menu_reset:
			// Reset rewrites the order from the edit view's cursors, then restarts the single-pack
			// loader so the basic page receives a fresh cursor.
			if(hasChanges) {
				resetOrder();

				getLoaderManager().destroyLoader(DB_DOWNLOADABLE_SINGLE_PACK_LOADER_ID);
				getLoaderManager().initLoader(DB_DOWNLOADABLE_SINGLE_PACK_LOADER_ID, null, loaderCallbacks);
			}
			setEditState(false);
			break;
		case R.id.menu_logging:
			// On API 23 and later the logging view needs overlay permission; without it the
			// overlay settings screen opens with request code 0x100. Older releases do nothing
			// here.
			if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.M) {
				if (Settings.canDrawOverlays(this)) {
					MusicStudioService.getInstance().toggleLoggingView();
				} else {
					startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION), 0x100);
				}
			}

		default:
			break;
		}
		return super.handleMenuItem(item);

	}

	/**
	 * Opens the contact screen through a custom URI scheme only when the members app is present
	 * and some activity resolves the intent; otherwise nothing happens.
	 */
	private void contactUs() {
		Intent contactUs = new Intent(Intent.ACTION_VIEW, Uri.parse("voc://view/contactUs"));
		contactUs.putExtra("packageName", getPackageName());
		contactUs.putExtra("appId", "YOUR_APP_ID");
		contactUs.putExtra("appName", "Soundcamp");
		if (isSamsungMembersInstalled()) {
			if (contactUs.resolveActivity(getPackageManager()) != null) {
				startActivity(contactUs);
			}
		}
	}

	/**
	 * False when the package is absent or its version code is below 170001000; the same check
	 * controls the contact menu item.
	 */
	public boolean isSamsungMembersInstalled() {
		PackageManager pm = getPackageManager();
		try {
			PackageInfo info = pm.getPackageInfo("com.samsung.android.voc", PackageManager.GET_ACTIVITIES);
			if (info == null || info.versionCode < 170001000) {
				return false;
			}
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			Log.i("LauncherActivity", "Unable to find Samsung Members Package.");
			return false;
		}
	}

	/**
	 * True when any of the three accessibility services checked below is enabled.
	 */
	public static boolean isAccessibilityServiceEnabled(Context context) {
		return isTalkBackEnabled(context) || isGoogleTalkBackEnabled(context) || isSwitchControlEnabled(context);
	}

	/**
	 * Each check is a case-insensitive regex match for the component name within the
	 * enabled-services setting; a null setting counts as not enabled.
	 */
	public static boolean isTalkBackEnabled(Context context) {
		String mEnabledServices = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
		return mEnabledServices != null
				? mEnabledServices.matches("(?i).*com.samsung.android.app.talkback.TalkBackService.*") : false;
	}

	public static boolean isGoogleTalkBackEnabled(Context context) {
		String mEnabledServices = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
		return mEnabledServices != null
				? mEnabledServices.matches("(?i).*com.google.android.marvin.talkback.TalkBackService.*") : false;
	}

	public static boolean isSwitchControlEnabled(Context context) {
		String mEnabledServices = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
		return mEnabledServices != null
				? mEnabledServices.matches("(?i).*com.samsung.android.universalswitch.SwitchControlService.*") : false;
	}

	/**
	 * Once set, the user_edit flag stops onCursorLoaded from overwriting the menu order with the
	 * premium cursor order.
	 */
	public boolean isUserEdited() {
		return prefs.getBoolean("user_edit", false);
	}

	public void setUserEdited() {
		prefs.edit().putBoolean("user_edit", true).apply();
	}

	/**
	 * Skipped when the activity is finishing. Otherwise it builds the copy dialog and starts
	 * AppInitThread, and onAssetsCopyed later marks the assets as copied.
	 */
	@Override
	protected void copyAssets() {
		if (!isFinishing()) {
			ProgressDialog progress = new ProgressDialog(this);
			copyDialog = new DimlessDialog(this, progress, new DialogInterface.OnDismissListener() { 
				@Override
				public void onDismiss(DialogInterface dialog) {
					// Restores the overlay only if it is still invisible, so a GONE set by
					// launchWhenReady while the dialog was open is kept.
					if(progressView.getVisibility() == View.INVISIBLE) {
						progressView.setVisibility(View.VISIBLE);
					}
				}
			});
			copyDialog.setCanceledOnTouchOutside(false);
			copyDialog.setOnShowListener(new DialogInterface.OnShowListener() {
				@Override
				public void onShow(DialogInterface dialog) {
					progressView.setVisibility(View.INVISIBLE);
				}
			});

			AppInitThread thread = new AppInitThread(this);
			thread.start();
			Log.i("LauncherActivity", "Start copy asset thread.");
		} else {
			Log.i("LauncherActivity", "Asset copy canceled from activity finished");
		}
	}

	/**
	 * Rescans kits after the copy, then counts the assets as ready and tries to launch.
	 */
	@Override
	protected void onAssetsCopyed() {
		super.onAssetsCopyed();
		KitManager.getInstance().rescan();
		assetsCopied = true;
		launchWhenReady();
	}

	/**
	 * Changes the bar only when an action bar exists and state differs from mode, but always
	 * rebuilds the menu. State 0 shows the app name, with the additional name appended as "name:
	 * extra" when that is non-empty. Any other state shows the edit title with an up arrow. The
	 * title view is added only while the activity is resumed.
	 */
	private void updateActionBar(int state) {
		ActionBar actionBar = getActionBar();
		if (actionBar != null) {
			if (mode != state) {
				mode = state;
				if (state == 0) {
					if (!TextUtils.isEmpty(getResources().getString(R.string.app_name_additional_name))) {
						actionBar.setTitle(getResources().getString(R.string.app_name) + ": "
								+ getResources().getString(R.string.app_name_additional_name));
					} else {
						actionBar.setTitle(R.string.app_name);
					}
					actionBar.setDisplayShowTitleEnabled(true);
					actionBar.setDisplayHomeAsUpEnabled(false);
					actionBar.setDisplayShowHomeEnabled(false);
					actionBar.setDisplayUseLogoEnabled(false);
					actionBar.setDisplayShowCustomEnabled(false);
					actionBar.show();
				} else {
					actionBar.setTitle(R.string.edit);
					actionBar.setDisplayShowTitleEnabled(true);
					actionBar.setDisplayHomeAsUpEnabled(true);
					actionBar.setDisplayShowHomeEnabled(false);
					actionBar.setDisplayUseLogoEnabled(false);
					actionBar.setDisplayShowCustomEnabled(false);
					actionBar.show();
				}
				if (isActivityResumed()) {
					addTitleView(actionBar.getTitle().toString());
				}
			}
		}
		invalidateOptionsMenu();
	}

	/**
	 * Shows the arrow that leads to the other page: next on page 0, previous otherwise.
	 */
	public void showPageArrow() {
		if(viewPager.getCurrentItem() == 0) {
			nextButton.setVisibility(View.VISIBLE);
		}
		else {
			previousButton.setVisibility(View.VISIBLE);
		}
	}

	public void hidePageArrows() {
		previousButton.setVisibility(View.GONE);
		nextButton.setVisibility(View.GONE);
	}


	/**
	 * Switches the session code and hides the arrows only when the basic page actually opened a
	 * detail view for the package.
	 */
	public void onAppSelected2(String packageName) {
		if(basicPage.showDetailView(packageName)){	
			if(sessionCode != "002") {
				setSessionCode("002");
			}
			hidePageArrows();
		}
	}

	/**
	 * Returns true when a detail view was open and is now closed, which lets onBackPressed stop
	 * there.
	 */
	public boolean goBackPage() {
		if(basicPage.hideDetailView()) {
			setSessionCode("001");
			showPageArrow();
			return true;
		}
		else {
			return false;
		}
	}

	/**
	 * Shows the edit view, hides both arrows, switches the action bar to edit state and sets the
	 * edit session code.
	 */
	public void enterEditMode() {
		basicPage.showEditView();
		hidePageArrows();

		updateActionBar(1);

		setSessionCode("014");
	}
	
	/**
	 * Reverses enterEditMode: restores the session code, hides the edit view, shows the page arrow
	 * and returns the action bar to normal.
	 */
	public void exitEditMode() {
		setSessionCode("001");
		basicPage.hideEditView();
		showPageArrow();

		updateActionBar(0);
	}
	
	/**
	 * hasChanges takes whatever isShelveSynced reports for this mode, and the menu is rebuilt
	 * because the reset item depends on it.
	 */
	public void setEditState(boolean isEditMode) {
		this.hasChanges = basicPage.isShelveSynced(isEditMode);
		invalidateOptionsMenu();
	}

	/**
	 * When there are changes, the user_edit flag is set before saving, so later premium loads keep
	 * the new order.
	 */
	private void handleBackFromEdit() {
		if (hasChanges) {
			setUserEdited();
			this.saveOrder();
		}

		exitEditMode();
		setEditState(false);
	}
	
	/**
	 * First clears the menu order of every unshelved item on the three edit pages, then gives each
	 * shelved badge its shelf position, so a shelf of X, Y gets orders 0 and 1.
	 */
	public void saveOrder() {
		Log.d("LauncherActivity", "updateOrderToDB");

		saveCursorOrder(editView.getPageCursor(0), false);
		saveCursorOrder(editView.getPageCursor(1), false);
		saveCursorOrder(editView.getPageCursor(2), false);

		int count = shelfView.getShelvedCount();
		for(int i = 0; i < count; i++) {
			AppBadgeItemView w = (AppBadgeItemView) shelfView.getAppBadgeList().get(i);
			AppBadgeHelper.updateMenuOrder(w.getItemId(), i);
		}
	}
	
	/**
	 * Linear scan of the shelf for a badge whose item id equals pkgName; null entries are skipped,
	 * and an empty or null list gives false.
	 */
	public boolean isShelved(String pkgName) {
		ArrayList<AppBadgeItemView> shelvedList = shelfView.getAppBadgeList();
		if(shelvedList != null && shelvedList.size() > 0) {
			int count = shelvedList.size();
			for(int i = 0; i < count; i++) {
				AppBadgeItemView w = shelvedList.get(i);
				if(w != null && w.getItemId().equals(pkgName)) {
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * Null or empty cursors are skipped. In reset mode every row gets order -1; otherwise only
	 * rows that are not shelved and not already -1 are set to -1.
	 */
	private void saveCursorOrder(Cursor c, boolean isReset) {
		if(c != null && c.getCount() > 0) {
			c.moveToFirst();
			do {
				String pkgName = c.getString(c.getColumnIndex("package_name"));
				if(isReset) {
					AppBadgeHelper.updateMenuOrder(pkgName, -1);
				}
				else if(!isShelved(pkgName) && c.getInt(c.getColumnIndex("menu_order")) != -1) {
					AppBadgeHelper.updateMenuOrder(pkgName, -1);
				} 
			} while(c.moveToNext());
		}
	}
	
	/**
	 * The instrument and effect pages are cleared to -1, then the premium page is numbered by
	 * cursor position, as on first load.
	 */
	private void resetOrder() {
		saveCursorOrder(editView.getPageCursor(1), true);
		saveCursorOrder(editView.getPageCursor(2), true);
		Cursor c = editView.getPageCursor(0);
		int i = 0;
		if(c != null && c.getCount() > 0) {
			c.moveToFirst();
			do {
				String pkgName = c.getString(c.getColumnIndex("package_name"));
				AppBadgeHelper.updateMenuOrder(pkgName, i);
				i++;
			} while(c.moveToNext());
		}
	}
	
	/**
	 * Allows a hint only when the overlay exists and is no longer shown and the throttle lock is
	 * acquired; the method is synchronized on this activity.
	 */
	public synchronized boolean shouldShowHint() {
		return (progressView != null) && !progressView.isShown() && clickThrottle.tryLock();
	}

	@Override
	public StudioBaseActivity getHostActivity() {
		return this;
	}

	/**
	 * Logs one usage event the first time after first_entry was set, then clears the flag so later
	 * calls do nothing. Package-style labels are mapped to display names; other labels such as
	 * Project, Edit or About are logged unchanged.
	 */
	@Override
	public void onAppRemoved(String label) {
		SharedPreferences musicstudio_ver = getSharedPreferences("musicstudio_ver", MODE_PRIVATE);
	       if (musicstudio_ver.getBoolean("first_entry", false)) {
	            SharedPreferences.Editor edit = musicstudio_ver.edit();
	            edit.putBoolean("first_entry", false);
	            edit.apply();

				if(label.equals("MusicStduioPiano")) {
					label = "Keyboard";
				} else if (label.equals("MusicStduioDrum")) {
					label = "Drum";
				} else if (label.equals("MusicStudioAudio")) {
					label = "Audio recorder";
				} else if (label.equals("MusicStudioLooper")) {
					label = "Looper";
				} else if (label.equals("MusicStudioSampler")) {
					label = "Sampler";
				} else if (label.equals("MusicStudioGuitar")) {
					label = "Guitar";
				} else if (label.equals("MusicStudioBass")) {
					label = "Bass";
				} else if (label.equals("MusicStudioAnalogsynthesizer")) {
					label = "Analogsynthesizer";
				} else if(label.equals("MusicStudioComposer")) {
					label = "Smart composer";
				}

				SurveyLogger.insertUsageLog(this, "FTSL", label, -1L);
			}
	}

	@Override
	public void onUiVisibilityChanged(int visibility) {
		// Rearranges the stage's children on every UI visibility change, if the stage exists.
		if(stageView != null) {
			stageView.arrangeChildren();
		}
	}
	
	private void openHashActivity(String tag) {
		Intent intent = new Intent(this, HashActivity.class);
		intent.putExtra("genre", tag);
		startMusicianActivity(intent);
	}

	/**
	 * Every early exit in onCreate goes through here, so the recording notification is cancelled
	 * even when no UI was built.
	 */
	@Override
	public void finish() {
		RecordingEngine.getInstance().cancelNotification();
		super.finish();
	}
}
