package com.sec.musicstudio.launcher;

import android.content.DialogInterface;

/**
 * Cancel listener that only dismisses the dialog it is attached to.
 */
class MyProjectsActivity$15
  implements DialogInterface.OnCancelListener
{
  final MyProjectsActivity activity;

  MyProjectsActivity$15(MyProjectsActivity paramMyProjectsActivity)
  {
    this.activity = paramMyProjectsActivity;
  }

  @Override
  public void onCancel(DialogInterface paramDialogInterface)
  {
    paramDialogInterface.dismiss();
  }
}
