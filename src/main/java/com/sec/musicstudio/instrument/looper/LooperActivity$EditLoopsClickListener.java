package com.sec.musicstudio.instrument.looper;

import android.content.Intent;
import android.view.View;

import com.sec.musicstudio.instrument.looper.hidden.LoopsEditorActivity;

class LooperActivity$EditLoopsClickListener implements View.OnClickListener {
    final LooperActivity activity;

    LooperActivity$EditLoopsClickListener(LooperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Opens the loops editor for the current sheet, passed as the "sheetTag" extra, under
        // request code 272.
        Intent intent = new Intent(this.activity, LoopsEditorActivity.class);
        intent.putExtra("sheetTag", this.activity.sheetTag);
        this.activity.startMusicianActivityForResult(intent, 272);
    }
}
