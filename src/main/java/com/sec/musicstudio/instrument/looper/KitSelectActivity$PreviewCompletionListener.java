package com.sec.musicstudio.instrument.looper;

import android.media.MediaPlayer;

class KitSelectActivity$PreviewCompletionListener
  implements MediaPlayer.OnCompletionListener
{
  final KitSelectActivity activity;
  
  KitSelectActivity$PreviewCompletionListener(KitSelectActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onCompletion(MediaPlayer player)
  {
    // -1 and an empty path mark that no preview is playing.
    this.activity.playingPosition = -1;
    this.activity.playingPath = "";
    // Only the first page is refreshed, and only when it is showing. updateUi always runs.
    if (this.activity.viewPager.getCurrentItem() == 0) {
      this.activity.refreshFirstPage();
    }
    this.activity.updateUi();
  }
}
