/*
 * Runs the achievement checks for one finished challenge off the UI thread, then pushes the
 * challenge's XP to the leaderboard. It first records the current achievement states through
 * loadAchievements. Then it sends tier updates and the best-score checks, and ends with
 * checkAchievements, which spots new unlocks and adds their XP to pendingXp. syncXp then starts
 * the XP load-and-submit callback chain. The difficulty value selects the combo and rhythm tier
 * group: 0, 10, or anything else.
 */
package com.sec.musicstudio.common;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;

import com.sec.musicstudio.R;
import com.sec.musicstudio.instrument.looper.challenge.ScoreInfo;

class ChallengeCheckTask extends AsyncTask<Void, Void, Void> {
    final PlayGamesManager manager;
    final ScoreInfo challenge;
    final Activity activity;
    /**
     * 0 and 10 pick the first two tier groups and every other value falls to the third, the same
     * split getLevelName uses.
     */
    final int difficulty;

    ChallengeCheckTask(PlayGamesManager manager, ScoreInfo challenge, Activity activity, int difficulty) {
        this.manager = manager;
        this.challenge = challenge;
        this.activity = activity;
        this.difficulty = difficulty;
    }

    @Override
    public Void doInBackground(Void... params) {
        // A null challenge skips every achievement step and the XP sync, so the task does nothing.
        if (this.challenge != null) {
            // Saves each achievement's state before any update, so checkAchievements at the end
            // can tell which ones changed to unlocked.
            this.manager.loadAchievements(this.activity);
            String[] maniaIds = {this.activity.getResources().getString(R.string.achievement_test_beat_mania_i), this.activity.getResources().getString(R.string.achievement_test_beat_mania_ii), this.activity.getResources().getString(R.string.achievement_test_beat_mania_iii)};
            // In updateAchievements, true adds one step and false unlocks outright. Passing
            // check=false avoids the extra load and check there, since this task runs both itself.
            boolean[] maniaAchievement = {true, true, true};
            this.manager.updateAchievements(this.activity, maniaIds, maniaAchievement, false);
            // Only rank 0 earns steps on the scholar tiers.
            if (this.challenge.getRank() == 0) {
                String[] titles = {this.activity.getResources().getString(R.string.achievement_test_beat_scholar_i), this.activity.getResources().getString(R.string.achievement_test_beat_scholar_ii), this.activity.getResources().getString(R.string.achievement_test_beat_scholar_iii)};
                boolean[] titleAchievement = {true, true, true};
                this.manager.updateAchievements(this.activity, titles, titleAchievement, false);
            }
            // countGrades must give at least three entries, because checkBestAchievements reads
            // indexes 0 to 2 of it.
            this.manager.checkBestAchievements(this.activity, this.manager.challengeStore.toJson(), this.manager.challengeStore.countGrades());
            Log.d("PGSManager25", "combo check: " + this.challenge.getMaxCombo() + " , " + this.challenge.getTotalNotes());
            // A full combo means max combo equals total notes, for example 120 and 120. The first
            // tier of the chosen group is unlocked at once and the other three each gain a step.
            if (this.challenge.getMaxCombo() == this.challenge.getTotalNotes()) {
                if (this.difficulty == 0) {
                    String[] comboIds = {this.activity.getResources().getString(R.string.achievement_test_combo_maker_i), this.activity.getResources().getString(R.string.achievement_test_combo_maker_ii), this.activity.getResources().getString(R.string.achievement_test_combo_maker_iii), this.activity.getResources().getString(R.string.achievement_test_combo_maker_iv)};
                    boolean[] comboAchievement = {false, true, true, true};
                    this.manager.updateAchievements(this.activity, comboIds, comboAchievement, false);
                } else if (this.difficulty == 10) {
                    String[] comboIds2 = {this.activity.getResources().getString(R.string.achievement_test_combo_master_i), this.activity.getResources().getString(R.string.achievement_test_combo_master_ii), this.activity.getResources().getString(R.string.achievement_test_combo_master_iii), this.activity.getResources().getString(R.string.achievement_test_combo_master_iv)};
                    boolean[] comboAchievement2 = {false, true, true, true};
                    this.manager.updateAchievements(this.activity, comboIds2, comboAchievement2, false);
                } else {
                    String[] comboIds3 = {this.activity.getResources().getString(R.string.achievement_test_combo_god_i), this.activity.getResources().getString(R.string.achievement_test_combo_god_ii), this.activity.getResources().getString(R.string.achievement_test_combo_god_iii), this.activity.getResources().getString(R.string.achievement_test_combo_god_iv)};
                    boolean[] comboAchievement3 = {false, true, true, true};
                    this.manager.updateAchievements(this.activity, comboIds3, comboAchievement3, false);
                }
            }
            Log.d("PGSManager25", "perfect check: " + this.challenge.getBreakdown().getEntry(0).count + " , " + this.challenge.getTotalNotes());
            // When breakdown entry 0 holds every note, the rhythm group for the difficulty is
            // updated the same way as the combo group above.
            if (this.challenge.getBreakdown().getEntry(0).count == this.challenge.getTotalNotes()) {
                if (this.difficulty == 0) {
                    String[] rhythmIds = {this.activity.getResources().getString(R.string.achievement_test_rhythm_creator_i), this.activity.getResources().getString(R.string.achievement_test_rhythm_creator_ii), this.activity.getResources().getString(R.string.achievement_test_rhythm_creator_iii), this.activity.getResources().getString(R.string.achievement_test_rhythm_creator_iv)};
                    boolean[] rhythmAchievement = {false, true, true, true};
                    this.manager.updateAchievements(this.activity, rhythmIds, rhythmAchievement, false);
                } else if (this.difficulty == 10) {
                    String[] rhythmIds2 = {this.activity.getResources().getString(R.string.achievement_test_rhythm_master_i), this.activity.getResources().getString(R.string.achievement_test_rhythm_master_ii), this.activity.getResources().getString(R.string.achievement_test_rhythm_master_iii), this.activity.getResources().getString(R.string.achievement_test_rhythm_master_iv)};
                    boolean[] rhythmAchievement2 = {false, true, true, true};
                    this.manager.updateAchievements(this.activity, rhythmIds2, rhythmAchievement2, false);
                } else {
                    String[] rhythmIds3 = {this.activity.getResources().getString(R.string.achievement_test_rhythm_god_i), this.activity.getResources().getString(R.string.achievement_test_rhythm_god_ii), this.activity.getResources().getString(R.string.achievement_test_rhythm_god_iii), this.activity.getResources().getString(R.string.achievement_test_rhythm_god_iv)};
                    boolean[] rhythmAchievement3 = {false, true, true, true};
                    this.manager.updateAchievements(this.activity, rhythmIds3, rhythmAchievement3, false);
                }
            }
            // Must come after all updates above, because it compares against the states saved by
            // loadAchievements and credits the XP of new unlocks to pendingXp.
            this.manager.checkAchievements(this.activity);
        }
        if (this.challenge != null) {
            // getLastExp is passed as the gained XP. XpLoadCallback later folds pendingXp into the
            // submitted total and clears it once the submit succeeds.
            this.manager.syncXp(this.activity, this.manager.challengeStore.getLastExp());
            return null;
        }
        return null;
    }
}
