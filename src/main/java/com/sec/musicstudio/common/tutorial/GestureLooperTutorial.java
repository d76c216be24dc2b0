/*
 * Builds the five steps of the looper tapping exercise; each step after the loading screen plays a
 * short demonstration on the looper grid. None of the steps sets a timeout, so TutorialManager
 * moves on only when advance is called from outside. The demonstrations run from each overlay's
 * timeout action instead, which the overlay posts 300 ms after the step is shown or its timer is
 * restarted. Each demonstration stores the number of cell playbacks it scheduled in targetCount,
 * which getTargetCount returns to the caller.
 */
package com.sec.musicstudio.common.tutorial;

import android.app.Activity;
import android.os.SystemClock;

import com.sec.musicstudio.GlobalResources;
import com.sec.musicstudio.R;
import com.sec.musicstudio.common.ScreenDpiScaler;
import com.sec.musicstudio.instrument.looper.CellItemView;
import com.sec.musicstudio.instrument.looper.LooperActivity;
import com.sec.musicstudio.resource.ImageResource;
import com.sec.musicstudio.resource.ResourceManager;

public class GestureLooperTutorial extends TutorialBase
{
    /**
     * Number of cell playbacks scheduled by the demonstration that ran last; it stays 0 until one
     * has run.
     */
    int targetCount = 0;

    public void populateSteps(Activity activity, Runnable skipAction, Runnable doneAction, Runnable finishAction)
    {
        // The cast means this tutorial can only be built for a LooperActivity, whose cell locator
        // every demonstration uses.
        final LooperActivity looperActivity = (LooperActivity) activity;
        this.finishAction = finishAction;
        String title = GlobalResources.getContext().getString(R.string.tutorial_title)
                + " - " + GlobalResources.getContext().getString(R.string.tutorial_tapping_exercise);
        // First and last index of the highlighted cells
        final int[] pinkRows = {
            5, 25
        };
        // Loading step with no target, button or timeout, so the overlay takes every touch and
        // stays until advance is called.
        steps.add(new TutorialStepBuilder()
                .setLayout(R.layout.looper_tutorial_layout)
                .setTitle(GlobalResources.getContext().getString(R.string.tutorial_title))
                .setContent(R.string.loading)
                .build(GlobalResources.getContext()));
        // Single-tap demonstration that plays cell 13 once at the current uptime, giving a target
        // count of 1.
        steps.add(new TutorialStepBuilder()
                .setLayout(R.layout.looper_tutorial_layout)
                .setTitle(title)
                .setContent(R.string.tutorial_tap_on_pink)
                .setOnTimeout(new Runnable() {
                            @Override
                            public void run() {
                                targetCount = 1;
                                CellItemView grid = looperActivity.getCellLocator()
                                                        .getCellView(13, false);
                                // The locator may return null; targetCount is then still 1 but
                                // nothing plays.
                                if (grid != null)
                                    grid.schedulePlaybackAt(SystemClock.uptimeMillis());
                            }
                        }
                )
                .setTargetWithIndexes(1, R.id.looper_cell_item, pinkRows)
                .setInset(
                    GlobalResources.getResources().getDimensionPixelSize(
			R.dimen.looper_tutorial_default_inset),
                    GlobalResources.getResources().getDimensionPixelSize(
			R.dimen.looper_tutorial_default_inset))
                .build(GlobalResources.getContext()));
        steps.add(new TutorialStepBuilder()
                .setLayout(R.layout.looper_tutorial_layout)
                .setTitle(title)
                .setContent(R.string.tutorial_double_tap)
                .setOnTimeout(new Runnable() {
                            @Override
                            public void run() {
                                // Both entries are cell 13, so the same cell plays twice, as a
                                // double tap.
                                CellItemView[] grids = {
                                    looperActivity.getCellLocator().
                                            getCellView(13, false),
                                    looperActivity.getCellLocator().
                                            getCellView(13, false)
                                };
                                targetCount = grids.length;
                                long time = SystemClock.uptimeMillis();
                                // With uptime base t, the first playback is at t and the second at
                                // t + 500 ms.
                                grids[0].schedulePlaybackAt(time);
                                grids[1].schedulePlaybackAt(time + 500L);
                            }
                        }
                )
                .setTargetWithIndexes(1, R.id.looper_cell_item, pinkRows)
                .setInset(
                    GlobalResources.getResources().getDimensionPixelSize(
                        R.dimen.looper_tutorial_default_inset),
                    GlobalResources.getResources().getDimensionPixelSize(
                        R.dimen.looper_tutorial_default_inset))
                .build(GlobalResources.getContext()));
        // Drag demonstration along cells 9, 13, 17 and 21 over the same pink range, with an arrow
        // image drawn on top. The arrow's x position adds ScreenDpiScaler's crop offset, while its
        // y, width and height are used as read from resources.
        steps.add(new TutorialStepBuilder()
                .setLayout(R.layout.looper_tutorial_layout)
                .setTitle(title)
                .setContent(R.string.tutorial_drag_pink)
                .setOnTimeout(new Runnable() {
                            @Override
                            public void run() {
                                CellItemView[] grids = {
                                    looperActivity.getCellLocator().
                                            getCellView(9, false),
                                    looperActivity.getCellLocator().
                                            getCellView(13, false),
                                    looperActivity.getCellLocator().
                                            getCellView(17, false),
                                    looperActivity.getCellLocator().
                                            getCellView(21, false),
                                };
                                targetCount = grids.length;
                                // Playbacks are 250 ms apart, at t, t + 250, t + 500 and t + 750
                                // for the four cells, and targetCount is 4.
                                long time = SystemClock.uptimeMillis();
                                for (CellItemView grid : grids) {
                                    grid.schedulePlaybackAt(time);
                                    time += 250;
                                }
                            }
                        }
                )
                .setTargetWithIndexes(1, R.id.looper_cell_item, pinkRows)
                .setInset(
                    GlobalResources.getResources().getDimensionPixelSize(
                        R.dimen.looper_tutorial_default_inset),
                    GlobalResources.getResources().getDimensionPixelSize(
                        R.dimen.looper_tutorial_default_inset))
                .setImage(ResourceManager.getBitmap(ImageResource.looper_game_tutorial_01),
                    GlobalResources.getResources().getDimensionPixelSize(
                        R.dimen.looper_tutorial_arrow_x) + ScreenDpiScaler.getCropOffsetX(),
                    GlobalResources.getResources().getDimensionPixelSize(
                        R.dimen.looper_tutorial_arrow_y),
                    GlobalResources.getResources().getDimensionPixelSize(
                        R.dimen.looper_tutorial_arrow_w),
                    GlobalResources.getResources().getDimensionPixelSize(
                        R.dimen.looper_tutorial_arrow_h))
                .build(GlobalResources.getContext()));
        // Free-play step: the Done button runs doneAction, and the highlight covers the whole cell
        // pad with no index range.
        steps.add(new TutorialStepBuilder()
                .setLayout(R.layout.looper_tutorial_layout)
                .setTitle(title)
                .setContent(R.string.tutorial_try_tune)
                .setButton(R.string.done, doneAction)
                .setOnTimeout(new Runnable() {
                            @Override
                            public void run() {
                                // Seven entries with cell 10 listed twice, so targetCount is 7.
                                // Cell 3 plays at t, cell 10 at t + 500 and t + 750, and the last
                                // one, cell 24, at t + 1500 ms.
                                CellItemView[] grids = {
                                    looperActivity.getCellLocator().
                                            getCellView(3, false),
                                    looperActivity.getCellLocator().
                                            getCellView(6, false),
                                    looperActivity.getCellLocator().
                                            getCellView(10, false),
                                    looperActivity.getCellLocator().
                                            getCellView(10, false),
                                    looperActivity.getCellLocator().
                                            getCellView(16, false),
                                    looperActivity.getCellLocator().
                                            getCellView(20, false),
                                    looperActivity.getCellLocator().
                                            getCellView(24, false),
                                };
                                targetCount = grids.length;
                                long time = SystemClock.uptimeMillis();
                                for (CellItemView grid : grids) {
                                    grid.schedulePlaybackAt(time);
                                    time += 250;
                                }
                            }
                        }
                )
                .setTarget(1, R.id.looper_cell_pad_view)
                .setInset(
                    GlobalResources.getResources().getDimensionPixelSize(
                        R.dimen.looper_tutorial_default_inset),
                    GlobalResources.getResources().getDimensionPixelSize(
                        R.dimen.looper_tutorial_default_inset))
                .build(GlobalResources.getContext()));
        // Taken after every step is added, so it is 5. TutorialManager removes steps from this
        // same list as it shows them, while stepCount keeps the original total.
        stepCount = steps.size();
    }

    /**
     * Returns the count written by the demonstration that ran last; a timer restart replays a
     * demonstration, which writes the count again.
     */
    public int getTargetCount()
    {
        return targetCount;
    }
}
