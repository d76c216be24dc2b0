/*
 * Shows one alert combining two messages and finishes the activity whenever the alert is
 * dismissed. Below API 28, OK turns off the notice flag in Config and relaunches LauncherActivity
 * in a fresh task, and a cancel button is offered. From API 28 up there is no cancel button, and
 * OK only dismisses the alert.
 */
package com.sec.musicstudio.launcher;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.sec.musicstudio.R;
import com.sec.soloist.doc.Config;

public class EOSNotiActivity extends Activity {

	private AlertDialog dialog = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		if(dialog == null) {
			AlertDialog.Builder buider = new AlertDialog.Builder(this);
			buider.setTitle(R.string.app_name);
			buider.setMessage(
					getResources().getString(R.string.eos_msg_1) + "\n" +
							getResources().getString(R.string.eos_msg_2)
			);
			buider.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							if (Build.VERSION.SDK_INT < 28) {
								Config.setShowEOSNoti(false);

								Intent intent = new Intent(EOSNotiActivity.this, LauncherActivity.class);
								intent.putExtra("show_eos_dialog", false);
								// Passes the flag value read back from Config right after it was
								// set to false.
								intent.putExtra("show_eos_noti", Config.isShowEOSNoti());
								// NEW_TASK together with CLEAR_TASK discards the existing task, so
								// the launcher starts fresh.
								intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
								startActivity(intent);
							}
						}
					}
			);
			if (Build.VERSION.SDK_INT < 28) {
				buider.setNegativeButton(R.string.cancel, null);
			}
			// Any dismissal, whether by OK, cancel or back, ends this activity.
			buider.setOnDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialog) {
					finish();
				}
			});
			dialog = buider.create();
			dialog.show();
		}
	}
}
