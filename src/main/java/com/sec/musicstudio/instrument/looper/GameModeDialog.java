/*
 * Builds and shows a settings dialog with two rows, speed and vibration. Each row opens a popup
 * menu whose chosen title is copied into the row's text. showDialog inflates the views, reads the
 * saved preferences to set the starting text, and fills title-to-value maps. It then attaches
 * ConfirmClickListener and CancelClickListener. Those listeners and the menu callbacks reach back
 * into speedItem, vibrationItem and the maps, so the views and maps must exist before any button
 * or menu item is used.
 */
package com.sec.musicstudio.instrument.looper;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.sec.musicstudio.GlobalResources;
import com.sec.musicstudio.R;
import com.sec.musicstudio.common.image.SamsungApiDelegate;

import java.util.HashMap;

public class GameModeDialog {
  private LayoutInflater inflater;
  private AlertDialog.Builder dialogBuilder;
  private View dialogView;
  /**
   * Maps each speed menu title to its position in the menu. This is filled by showDialog and read
   * by ConfirmClickListener.
   */
  HashMap speedValues = new HashMap();
  /**
   * Maps the two vibration menu titles to true for the first entry and false for the second.
   */
  HashMap vibrationValues = new HashMap();
  private LinearLayout speedContainer;
  TextView speedItem;
  private LinearLayout vibrationContainer;
  TextView vibrationItem;
  Context context;

  public GameModeDialog(Context context, LayoutInflater inflater) {
    this.context = context;
    this.inflater = inflater;
  }

  /**
   * Creates a new builder and inflates a fresh view on each call, so the fields always point at
   * the views of the latest dialog.
   */
  private void initViews() {
    this.dialogBuilder = new AlertDialog.Builder(this.context);
    this.dialogView = this.inflater.inflate(R.layout.game_effect_layout, null);
    this.speedContainer = ((LinearLayout) this.dialogView.findViewById(R.id.game_mode_setting_speed_container));
    this.speedItem = ((TextView) this.dialogView.findViewById(R.id.game_mode_setting_speed_item));
    this.vibrationContainer = ((LinearLayout) this.dialogView.findViewById(R.id.game_mode_setting_vibration_container));
    this.vibrationItem = ((TextView) this.dialogView.findViewById(R.id.game_mode_setting_vibration_item));
  }

  /**
   * Must run before any listener that reads speedItem, vibrationItem or the maps. Calling it again
   * rebuilds all the views, but the maps keep their old entries, and those are overwritten only
   * where a title repeats.
   */
  public void showDialog() {
    initViews();

    PopupMenu fillTimePopup = new PopupMenu(this.context, this.speedContainer);
    fillTimePopup.getMenuInflater().inflate(R.menu.menu_game_mode_speed, fillTimePopup.getMenu());
    fillTimePopup.setOnMenuItemClickListener(new SpeedMenuCallback(this));
    this.speedContainer.setClickable(true);
    this.speedContainer.setOnClickListener(new SpeedMenuOpener(this, fillTimePopup));

    // The stored fill time is a menu index, not a duration. It defaults to 1, the second speed
    // entry, and getItem needs it to be within the menu's size.
    int fillTime = GlobalResources.getContext().getSharedPreferences("musicstudio_ver", Context.MODE_PRIVATE).getInt("game_mode_fill_time", 1);
    speedItem.setText(fillTimePopup.getMenu().getItem(fillTime).getTitle());

    PopupMenu vibrationPopup = new PopupMenu(this.context, this.vibrationContainer);
    vibrationPopup.getMenuInflater().inflate(R.menu.menu_game_mode_vibration, vibrationPopup.getMenu());
    vibrationPopup.setOnMenuItemClickListener(new VibrationMenuCallback(this));
    this.vibrationContainer.setClickable(true);
    this.vibrationContainer.setOnClickListener(new VibrationMenuOpener(this, vibrationPopup));

    boolean isVibrate = GlobalResources.getContext().getSharedPreferences("musicstudio_ver", Context.MODE_PRIVATE).getBoolean("game_mode_vibration", true);
    // The saved vibration setting defaults to on. On shows the first menu title and off shows the
    // second.
    if (isVibrate) {
      vibrationItem.setText(vibrationPopup.getMenu().getItem(0).getTitle());
    } else {
      vibrationItem.setText(vibrationPopup.getMenu().getItem(1).getTitle());
    }

    // Each title is keyed by its index, so the index shown in the text can be saved. For a
    // three-entry menu this gives 0, 1 and 2.
    for (int i = 0; i < fillTimePopup.getMenu().size(); i++) {
      this.speedValues.put(fillTimePopup.getMenu().getItem(i).getTitle().toString(), Integer.valueOf(i));
    }
    this.vibrationValues.put(vibrationPopup.getMenu().getItem(0).getTitle().toString(), Boolean.valueOf(true));
    this.vibrationValues.put(vibrationPopup.getMenu().getItem(1).getTitle().toString(), Boolean.valueOf(false));

    this.dialogBuilder.setTitle(R.string.setting);
    this.dialogBuilder.setView(this.dialogView);
    this.dialogBuilder.setPositiveButton(GlobalResources.getContext().getString(R.string.done), new ConfirmClickListener(this));
    this.dialogBuilder.setNegativeButton(GlobalResources.getContext().getString(R.string.cancel), new CancelClickListener(this));
    // Without haptics the vibration row is hidden. Confirm still saves whatever its text shows.
    if (!SamsungApiDelegate.getInstance().isHapticSupported(GlobalResources.getContext()))
      this.vibrationContainer.setVisibility(View.GONE);
    AlertDialog gameModeDialog = this.dialogBuilder.create();
    // Touching outside dismisses the dialog without running either button listener.
    gameModeDialog.setCanceledOnTouchOutside(true);
    gameModeDialog.show();
  }
}
