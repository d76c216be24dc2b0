/*
 * Cancel listener that dismisses a dialog once it is cancelled, for example by a cancel button
 * listener calling cancel().
 */
package com.sec.musicstudio.launcher;

import android.content.DialogInterface;

class MyProjectsActivity$DismissOnCancelListener
  implements DialogInterface.OnCancelListener
{
  final MyProjectsActivity activity;

  MyProjectsActivity$DismissOnCancelListener(MyProjectsActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onCancel(DialogInterface dialog)
  {
    dialog.dismiss();
  }
}
