/*
 * Builds the Intent that opens MidiTrackSelectionActivity, passing the type under "TYPE" and the
 * file path under "FILE".
 */
package com.sec.musicstudio.multitrackrecorder;

import android.content.Context;
import android.content.Intent;

public class MidiTrackIntents {
    public static Intent createIntent(Context context, int type, String filePath) {
        Intent intent = new Intent(context, MidiTrackSelectionActivity.class);
        intent.putExtra("TYPE", type);
        intent.putExtra("FILE", filePath);
        return intent;
    }
}
