package com.sec.musicstudio.launcher;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.StoreLauncher;

/**
 * Shown at start when the Professional Audio service that hosts the audio engine is not
 * installed: Download opens its store page, and either answer closes the studio.
 */
public class SapaDownloadActivity extends Activity {
    static final String SAPA_PACKAGE_NAME = "com.samsung.sprofessionalaudioservice";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new AlertDialog.Builder(this)
                .setTitle(R.string.professional_audio_system)
                .setMessage(R.string.sapa_download_message)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.download, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        StoreLauncher.openAppPage(SAPA_PACKAGE_NAME);
                    }
                })
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        finish();
                    }
                })
                .show();
    }
}
