package com.sec.musicstudio.instrument.looper;

import android.text.TextUtils;
import android.view.View;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.analytics.AbstractClickListener;
import com.sec.musicstudio.common.analytics.SurveyLogger;
import com.sec.musicstudio.common.PlayGamesManager;

class KitSelectActivity$LeaderboardClickListener
  extends AbstractClickListener
{
  final KitSelectActivity activity;
  
  KitSelectActivity$LeaderboardClickListener(KitSelectActivity activity)
  {
    super();
    this.activity = activity;
  }
  
  @Override
  public void onAction(View view)
  {
    // A non-empty getLevelName(100) is used as the leaderboard id. Because it is called twice,
    // both calls must return the same value.
    if (!TextUtils.isEmpty(PlayGamesManager.getInstance().getLevelName(100)))
    {
      SurveyLogger.insertUsageLog(this.activity, "LGLB", "pack ranking", -1L);
      String leaderboardId = PlayGamesManager.getInstance().getLevelName(100);
      PlayGamesManager.getInstance().showLeaderboard(this.activity, leaderboardId);
      return;
    }
    // When no level name exists, the total XP leaderboard from resources is shown and logged
    // instead.
    SurveyLogger.insertUsageLog(this.activity, "LGLB", "total xp ranking", -1L);
    PlayGamesManager.getInstance().showLeaderboard(this.activity, this.activity.getResources().getString(R.string.leaderboard_total_xp_ranking));
  }
}
