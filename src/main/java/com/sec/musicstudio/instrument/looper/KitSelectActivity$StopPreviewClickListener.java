/*
 * Click handler that hands each click to the held activity's stopPreview; the clicked view itself
 * is never read.
 */
package com.sec.musicstudio.instrument.looper;

import android.view.View;

class KitSelectActivity$StopPreviewClickListener
  implements View.OnClickListener
{
  final KitSelectActivity activity;
  
  KitSelectActivity$StopPreviewClickListener(KitSelectActivity activity)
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
