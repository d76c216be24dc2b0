package com.sec.musicstudio.instrument.looper;

import android.os.SystemClock;

import com.sec.musicstudio.GlobalResources;
import com.sec.musicstudio.R;
import com.sec.musicstudio.common.tutorial.GestureLooperTutorial;
import com.sec.musicstudio.common.tutorial.TutorialBase;
import com.sec.musicstudio.common.tutorial.TutorialManager;
import com.sec.musicstudio.instrument.looper.action.ActionListener;

/**
 * Handles scored hits: it shows the points on the cell, records the hit and updates the combo.
 * During a gesture tutorial it also tracks the lowest data1 over each batch of hits.
 */
class LooperActivity$ScoredHitHandler implements ActionListener {
    /**
     * Lowest data1 seen in the current tutorial batch; 999 means none yet and is above every value
     * handled below.
     */
    int minRank = 999;
    final LooperActivity activity;
    int hitCount = 0;

    LooperActivity$ScoredHitHandler(LooperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction(int which, int state, float x, float y, int data1, long timestamp, boolean isReplay, boolean isBGM) {
        // Here state carries the cell index and data1 the hit value.
        this.activity.cellGrid.getCellView(state).setPoints(data1, SystemClock.uptimeMillis());
        this.activity.gameMode.getScoreInfo().recordHit((int) timestamp, data1, this.activity.gameLevel, this.activity.comboCount);
        this.activity.onScoreTouched(data1);
        // Outside a tutorial the game tick restarts on every hit; inside one it does not.
        if (!TutorialManager.getInstance().isActive()) {
            this.activity.updateGameTick();
        } else {
            TutorialBase tutorial = TutorialManager.getInstance().getTutorial();
            if (tutorial instanceof GestureLooperTutorial) {
                int count = ((GestureLooperTutorial) tutorial).getTargetCount();
                this.hitCount++;
                if (data1 < this.minRank) {
                    this.minRank = data1;
                }
                // Give tutorial feedback once the target number of hits is reached
                if (this.hitCount == count) {
                    // Feedback follows the lowest value in the batch. Value 0 only updates the
                    // content and does not advance. Value 3 and any other unlisted value give no
                    // feedback, but the batch still resets.
                    switch (this.minRank) {
                        case 0:
                            TutorialManager.getInstance().updateContent(GlobalResources.getContext().getString(R.string.tutorial_tap_faster_to_avoid_misses));
                            break;
                        case 1:
                            TutorialManager.getInstance().showContentThenAdvance(GlobalResources.getContext().getString(R.string.tutorial_tap_faster), GlobalResources.getResources().getInteger(R.integer.looper_tutorial_kit_launcher_time_out));
                            break;
                        case 2:
                            TutorialManager.getInstance().showContentThenAdvance(GlobalResources.getContext().getString(R.string.tutorial_youre_doing_well), GlobalResources.getResources().getInteger(R.integer.looper_tutorial_kit_launcher_time_out));
                            break;
                        case 4:
                            TutorialManager.getInstance().showContentThenAdvance(GlobalResources.getContext().getString(R.string.tutorial_great_tap_a_bit_slower), GlobalResources.getResources().getInteger(R.integer.looper_tutorial_kit_launcher_time_out));
                            break;
                        case 5:
                            TutorialManager.getInstance().showContentThenAdvance(GlobalResources.getContext().getString(R.string.tutorial_awesome), GlobalResources.getResources().getInteger(R.integer.looper_tutorial_kit_launcher_time_out));
                            break;
                        default:
                            break;
                    }
                    // Both counters reset after every full batch, so each batch is judged on its
                    // own.
                    this.hitCount = 0;
                    this.minRank = 999;
                }
            }
        }
    }
}
