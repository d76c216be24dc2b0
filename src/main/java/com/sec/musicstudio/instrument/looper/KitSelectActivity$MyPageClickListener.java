/*
 * Click handler that logs a usage event and then launches the my-page screen. The intent is built
 * here but handed to the activity's startMusicianActivity rather than started directly.
 */
package com.sec.musicstudio.instrument.looper;

import android.content.Intent;
import android.view.View;

import com.sec.musicstudio.common.analytics.AbstractClickListener;
import com.sec.musicstudio.common.analytics.SurveyLogger;
import com.sec.musicstudio.instrument.looper.challenge.MyPageActivity;

class KitSelectActivity$MyPageClickListener
  extends AbstractClickListener
{
  final KitSelectActivity activity;
  
  KitSelectActivity$MyPageClickListener(KitSelectActivity activity)
  {
    super();
    this.activity = activity;
  }
  
  @Override
  public void onAction(View view)
  {
    // Logged with a null detail and -1L before MyPageActivity opens through startMusicianActivity.
    SurveyLogger.insertUsageLog(this.activity, "LGMP", null, -1L);
    // The explicit intent names MyPageActivity and carries no extras.
    Intent intent = new Intent(this.activity, MyPageActivity.class);
    this.activity.startMusicianActivity(intent);
  }
}
