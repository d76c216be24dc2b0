/*
 * Handles the game mode dialog's positive button by saving the two choices shown in the dialog. It
 * turns the shown text back into stored values through the lookup maps that
 * GameModeDialog.showDialog fills.
 */
package com.sec.musicstudio.instrument.looper;

import android.content.Context;
import android.content.DialogInterface;

import com.sec.musicstudio.GlobalResources;
import com.sec.musicstudio.common.analytics.AbstractDialogClickListener;

class ConfirmClickListener extends AbstractDialogClickListener {
    final GameModeDialog gameModeDialog;

    ConfirmClickListener(GameModeDialog gameModeDialog) {
        super();
        this.gameModeDialog = gameModeDialog;

    }

    @Override
    public void onAction(DialogInterface dialog, int which) {
        // The speed row's title is looked up in speedValues to get its menu index, which is stored
        // as the fill time. For example, if the second menu entry is shown, 1 is saved. commit()
        // writes before returning.
        GlobalResources.getContext().getSharedPreferences("musicstudio_ver", Context.MODE_PRIVATE).edit().putInt("game_mode_fill_time", ((Integer) this.gameModeDialog.speedValues.get(this.gameModeDialog.speedItem.getText().toString())).intValue()).commit();
        // The vibration title maps to true for the first menu entry and false for the second. It
        // is saved under the same preferences file that showDialog reads.
        GlobalResources.getContext().getSharedPreferences("musicstudio_ver", Context.MODE_PRIVATE).edit().putBoolean("game_mode_vibration", ((Boolean) this.gameModeDialog.vibrationValues.get(this.gameModeDialog.vibrationItem.getText().toString())).booleanValue()).commit();
    }

    @Override
    protected String getEventName(DialogInterface dialog, int which) {
        // This is a fixed event name, separate from the one the cancel listener returns.
        return "1537";
    }
}
