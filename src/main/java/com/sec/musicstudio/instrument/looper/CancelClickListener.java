/*
 * Handles the game mode dialog's negative button: onAction does nothing, so no setting is saved,
 * and getEventName returns a fixed event name for the base listener.
 */
package com.sec.musicstudio.instrument.looper;

import android.content.DialogInterface;

import com.sec.musicstudio.common.analytics.AbstractDialogClickListener;

class CancelClickListener extends AbstractDialogClickListener {
  final GameModeDialog gameModeDialog;
  
  CancelClickListener(GameModeDialog gameModeDialog) {
    super();
    this.gameModeDialog = gameModeDialog;
  }
  
  @Override
  public void onAction(DialogInterface dialog, int which) {
  }
  
  @Override
  protected String getEventName(DialogInterface dialog, int which) {
    // The value is a constant, so the same name comes back whatever dialog or button index is
    // passed.
    return "1536";
  }
}
