/*
 * Edits the user name shown on MyPageActivity. The dialog starts from the "user_name" preference
 * and limits input to 15 characters. On save it writes the text both to the activity's nickname
 * view and back to that preference.
 */
package com.sec.musicstudio.instrument.looper.challenge;

import android.content.Context;
import android.text.InputFilter;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.FilterFactory;
import com.sec.musicstudio.common.dialog.SimpleInputDialog;

class RenameRegionDialog extends SimpleInputDialog{

	final MyPageActivity activity;
	public RenameRegionDialog(MyPageActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public int getPositiveTextId() {
		return R.string.save;
	}

	@Override
	public String getErrorMessage() {
		return getContext().getString(R.string.region_name_aleady_exist);
	}

	@Override
	public boolean applyInput(String input) {
		this.activity.nicknameText.setText(input);
		// A fresh editor is taken from the activity's prefs and stored on the activity. commit
		// writes synchronously before applyInput reports success by returning true.
		this.activity.prefsEditor = this.activity.prefs.edit();
		this.activity.prefsEditor.putString("user_name", input);
		this.activity.prefsEditor.commit();
		return true;
	}

	@Override
	public String getInitialText() {
		// Null when no name has been saved yet.
		return this.activity.prefs.getString("user_name", null);
	}

	@Override
	public String getTitle() {
		// The title is the name string in upper case, using the default locale's case rules.
		return this.context.getResources().getString(R.string.name).toUpperCase();
	}

	@Override
	public InputFilter[] getFilters() {
		return FilterFactory.filtersWithMaxLength(15);
	}

	@Override
	public int getPositiveButtonId() {
		return R.id.mtr_rename_region_rename;
	}

	@Override
	public int getNegativeButtonId() {
		return R.id.mtr_rename_region_cancel;
	}
}
