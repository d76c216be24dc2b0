package com.sec.musicstudio.pianoroll;

import android.content.Intent;

public class SheetIntents {

    /** Returns the edited sheet extra of the given intent. */
    public static String getEditedSheet(Intent intent) {
        // Null when the intent has no "EditedSheet" string extra.
        return intent.getStringExtra("EditedSheet");
    }
}
