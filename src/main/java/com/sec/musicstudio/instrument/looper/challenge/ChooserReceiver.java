/*
 * Handles the broadcast that carries the target the user picked in a share chooser. When a chosen
 * component is present and the player is signed in to Play Games, it advances a chain of seven
 * endorser achievements on a background task. The share activity it holds supplies the achievement
 * ids from resources and is the context for every Play Games call.
 */
package com.sec.musicstudio.instrument.looper.challenge;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.PlayGamesManager;

class ChooserReceiver extends BroadcastReceiver {
    final FacebookShareActivity activity;

    ChooserReceiver(FacebookShareActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only this action is handled, and the comparison ignores case.
        String actionReceive = "ACTION_RECEIVE_CHOOSER_SELECTION";

        // check right intent from intent filter
        if (intent.getAction().equalsIgnoreCase(actionReceive)) {
            // check which received activity which user selected
            ComponentName sharedComponent = intent
                    .getParcelableExtra(Intent.EXTRA_CHOSEN_COMPONENT);
            // A null component means no target came with the intent, so nothing is awarded.
            if (sharedComponent != null) {
                if(PlayGamesManager.getInstance().isSignedIn(activity)) {
                    final String[] achvIds = {
                            activity.getResources().getString(R.string.achievement_test_looper_endorser),
                            activity.getResources().getString(R.string.achievement_test_looper_endorser_i),
                            activity.getResources().getString(R.string.achievement_test_looper_endorser_ii),
                            activity.getResources().getString(R.string.achievement_test_looper_endorser_iii),
                            activity.getResources().getString(R.string.achievement_test_looper_endorser_iv),
                            activity.getResources().getString(R.string.achievement_test_looper_endorser_v),
                            activity.getResources().getString(R.string.achievement_test_looper_endorser_pro)};
                    // Each flag pairs with the id at the same index in achvIds: the first
                    // achievement gets false and the six tiered ones get true.
                    final boolean[] increments = {false, true, true, true, true, true, true};
                    // The Play Games calls run off the main thread, and within this one task load,
                    // update and check always run in that order.
                    AsyncTask<Void, Void, Void> endorserTask = new AsyncTask<Void, Void, Void>() {
                        @Override
                        protected Void doInBackground(Void... params) {
                            PlayGamesManager.getInstance().loadAchievements(activity);
                            PlayGamesManager.getInstance().updateAchievements(activity, achvIds, increments, false);
                            PlayGamesManager.getInstance().checkAchievements(activity);
                            return null;
                        }
                    };
                    endorserTask.execute();
                }
            }
        }
    }

}
