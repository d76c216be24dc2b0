package com.sec.musicstudio.instrument.looper;

import android.view.View;

class KitSelectActivity$15
  implements View.OnClickListener
{
  final KitSelectActivity activity;
  
  KitSelectActivity$15(KitSelectActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    // This click only stops the preview playback.
    this.activity.stopPreview();
  }
}
