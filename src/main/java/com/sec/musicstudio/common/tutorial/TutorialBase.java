/*
 * Holds what a tutorial hands to TutorialManager: its ordered overlay steps, the action to run on
 * completion and a step total.
 */
package com.sec.musicstudio.common.tutorial;

import java.util.ArrayList;

public abstract class TutorialBase
{
    Runnable finishAction;
    ArrayList steps = new ArrayList();
    int stepCount = 0;

    public ArrayList getSteps()
    {
        return steps;
    }

    public Runnable getFinishAction()
    {
        return finishAction;
    }

    public int getStepCount()
    {
        return stepCount;
    }
}
