package com.sec.musicstudio.instrument.looper;

import android.database.Cursor;

import com.sec.musicstudio.common.analytics.AnalyticsUtil;
import com.sec.musicstudio.common.tutorial.TutorialManager;
import com.sec.musicstudio.kit.KitManager;
import com.sec.soloist.doc.Config;

class KitSelectActivity$TutorialStartTask$ChooseAction
  implements Runnable
{
  final KitSelectActivity$TutorialStartTask task;
  
  KitSelectActivity$TutorialStartTask$ChooseAction(KitSelectActivity$TutorialStartTask task)
  {
    this.task = task;
  }
  
  @Override
  public void run()
  {
    TutorialManager.getInstance().advance();
    // The kit is looked up by its display name "B.E.A.T.".
    Cursor cursor = KitManager.getInstance().queryKitByDisplayName("B.E.A.T.");
    // With a null or empty cursor nothing is selected, but the tutorial still advances and "1508"
    // is still sent.
    if ((cursor != null) && (cursor.moveToFirst()))
    {
      int id = cursor.getInt(cursor.getColumnIndex("_id"));
      // The kit is selected and the UI refreshed before its preview starts.
      this.task.activity.selectKit(id);
      this.task.activity.updateLevelPack(cursor);
      this.task.activity.updateUi();
      String path = Config.getExInsLooperPreviewDirectory() + this.task.activity.selectedKitId + "_preview.mp3";
      this.task.activity.playPreviewFile(path, 0, this.task.activity.selectedKitId);
    }
    else if (cursor != null)
    {
      cursor.close();
    }
    AnalyticsUtil.sendEventWithDetail("1508", null);
  }
}
