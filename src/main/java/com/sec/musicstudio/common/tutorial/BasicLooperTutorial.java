/*
 * Builds the five overlay steps of the looper introduction and queues them in the inherited step
 * list, which TutorialManager shows in order. The first two steps show text only and advance on
 * their own after a timeout read from resources. The last three highlight the app item, the level
 * picker and the start button, and have no timeout, so they change only when advance is called or
 * the tutorial is finished.
 */
package com.sec.musicstudio.common.tutorial;

import android.app.Activity;

import com.sec.musicstudio.GlobalResources;
import com.sec.musicstudio.R;

public class BasicLooperTutorial extends TutorialBase
{
    /**
     * The skip button runs skipAction on every step except the third, where both the button and a
     * tap inside the highlight run chooseAction.
     */
    public void populateSteps(Activity activity, Runnable skipAction, Runnable chooseAction, Runnable finishAction)
    {
        // Kept for TutorialManager.finish, which runs it once the step list is used up.
        this.finishAction = finishAction;
        // Heading for the last three steps: the tutorial title and the pack-selection text joined
        // by a dash.
        String title = activity.getResources().getString(R.string.tutorial_title)
                + " - " + activity.getResources().getString(R.string.tutorial_select_pack);
        steps.add(new TutorialStepBuilder()
                .setLayout(R.layout.looper_tutorial_layout)
                .setTitle(activity.getResources().getString(R.string.tutorial_title))
                .setContent(R.string.tutorial_welcome)
                .setButton(R.string.skip, skipAction)
                .setTimeOut(GlobalResources.getResources().getInteger(
			R.integer.looper_tutorial_kit_launcher_time_out))
                .build(GlobalResources.getContext()));
        steps.add(new TutorialStepBuilder()
                .setLayout(R.layout.looper_tutorial_layout)
                .setTitle(activity.getResources().getString(R.string.tutorial_title))
                .setContent(R.string.tutorial_this_quick)
                .setButton(R.string.skip, skipAction)
                .setTimeOut(GlobalResources.getResources().getInteger(
			R.integer.looper_tutorial_kit_launcher_time_out))
                .build(GlobalResources.getContext()));
        // Mode 1 with the app item name as target, so attachToView sizes the highlight to that
        // view. A positive inset from resources moves each edge inwards, and a negative one moves
        // it outwards.
        steps.add(new TutorialStepBuilder()
                .setLayout(R.layout.looper_tutorial_layout)
                .setTitle(title)
                .setContent(R.string.tutorial_first)
                .setButton(R.string.skip, chooseAction)
                .setTarget(1, R.id.app_item_name)
                .setInset(
                    GlobalResources.getResources().getDimensionPixelSize(
			R.dimen.looper_tutorial_default_inset),
                    GlobalResources.getResources().getDimensionPixelSize(
			R.dimen.looper_tutorial_default_inset))
		.setTapAction(true, chooseAction)
                .build(GlobalResources.getContext()));
        steps.add(new TutorialStepBuilder()
                .setLayout(R.layout.looper_tutorial_layout)
                .setTitle(title)
                .setContent(R.string.tutorial_choose_level)
                .setButton(R.string.skip, skipAction)
                .setTarget(1, R.id.looper_level_upper_view)
                .setInset(
                    GlobalResources.getResources().getDimensionPixelSize(
			R.dimen.looper_tutorial_level_select_inset),
                    GlobalResources.getResources().getDimensionPixelSize(
			R.dimen.looper_tutorial_level_select_inset))
                .build(GlobalResources.getContext()));
        // The start button step has separate horizontal and vertical insets, unlike the square
        // insets of the earlier steps.
        steps.add(new TutorialStepBuilder()
                .setLayout(R.layout.looper_tutorial_layout)
                .setTitle(title)
                .setContent(R.string.tutorial_tab_start)
                .setButton(R.string.skip, skipAction)
                .setTarget(1, R.id.level_start_btn)
                .setInset(
                    GlobalResources.getResources().getDimensionPixelSize(
			R.dimen.looper_tutorial_start_btn_inset_x),
                    GlobalResources.getResources().getDimensionPixelSize(
			R.dimen.looper_tutorial_start_btn_inset_y))
                .build(GlobalResources.getContext()));
    }
}
