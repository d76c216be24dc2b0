package com.sec.musicstudio.instrument.looper;

import android.widget.Toast;

import com.sec.musicstudio.R;
import com.sec.musicstudio.instrument.looper.challenge.ScoreInfo;

class LooperActivity$LevelUpTask implements Runnable {
    final int level;
    final String songName;
    final LooperActivity activity;

    LooperActivity$LevelUpTask(LooperActivity activity, String songName, int level) {
        this.activity = activity;
        this.songName = songName;
        this.level = level;
    }

    @Override
    public void run() {
        this.activity.updateLevelDisplay();
        // Records the level-up with an empty ScoreInfo, the previous level and the new user level.
        this.activity.scoreStore.record("level up", 0, this.songName, new ScoreInfo(), this.level, this.activity.getUserLevel(), 1);
        this.activity.setState(7);
        // level is the old level and getUserLevel() the new one, e.g. "Level 3 -> Level 4".
        Toast.makeText(this.activity.getApplicationContext(), String.format("%s\nLevel %d -> Level %d", new Object[]{this.activity.getResources().getString(R.string.congratulations), Integer.valueOf(this.level), Integer.valueOf(this.activity.getUserLevel())}), Toast.LENGTH_SHORT).show();
        this.activity.scoreView.animateExp(this.activity.computeLevel());
    }
}
