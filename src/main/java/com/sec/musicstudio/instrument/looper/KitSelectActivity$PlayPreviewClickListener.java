package com.sec.musicstudio.instrument.looper;

import android.view.View;

import com.sec.soloist.doc.Config;

class KitSelectActivity$PlayPreviewClickListener
  implements View.OnClickListener
{
  final KitSelectActivity activity;
  
  KitSelectActivity$PlayPreviewClickListener(KitSelectActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    // No separator is inserted, so the directory must end with one. For example, kit id 12 gives
    // "<dir>12_preview.mp3".
    String path = Config.getExInsLooperPreviewDirectory() + this.activity.selectedKitId + "_preview.mp3";
    this.activity.playPreviewFile(path, 0, this.activity.selectedKitId);
  }
}
