// Stand-in for the SoundCloud upload screen: there is no SoundCloud service here, so the upload of
// the project named by the "FilePath" extra is refused at once (RESULT_CANCELED) with a notice.
package com.sec.musicstudio.soundcloud;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

public class UploadActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Toast.makeText(this, "SoundCloud is not available: " + getIntent().getStringExtra("FilePath"),
                Toast.LENGTH_SHORT).show();
        setResult(RESULT_CANCELED);
        finish();
    }
}
