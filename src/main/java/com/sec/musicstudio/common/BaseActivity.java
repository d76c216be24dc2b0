package com.sec.musicstudio.common;

/**
 * An {@link ActionBarActivity} whose screens set their action bar up in setupActionBar.<br>
 * This class can be inherited.
 */
public abstract class BaseActivity extends ActionBarActivity {

	@Override
	protected void hasRecordedVideos() {
		setupActionBar();
	}

	/**
	 * Runs before super.onCreate; the default shows the title and the up button.
	 */
	protected void setupActionBar() {
		super.hasRecordedVideos();
	}
}
