/*
 * Single shared controller that shows a tutorial's steps one at a time as overlays in a container
 * view. Navigation requests are posted to TutorialHandler, so steps change on the handler's thread
 * rather than inside the caller. setContainer must be called before start, since every step is
 * added to and removed from that container.
 */
package com.sec.musicstudio.common.tutorial;

import android.view.ViewGroup;

import java.util.ArrayList;

public class TutorialManager
{
    private static TutorialManager instance = null;
    private TutorialBase tutorial;
    private boolean active = false;
    private ArrayList steps;
    private TutorialOverlay currentOverlay = null;
    private ViewGroup container;
    private TutorialHandler handler = new TutorialHandler(this);

    public static TutorialManager getInstance()
    {
        if (instance == null)
            instance = new TutorialManager();
        return instance;
    }

    /**
     * Stops a running tutorial without its finish action and drops the old tutorial, its steps and
     * its overlay.
     */
    public void reset()
    {
        if (active)
            finish(false);
        tutorial = null;
        steps = null;
        currentOverlay = null;
    }

    public void setContainer(ViewGroup viewContainer)
    {
        container = viewContainer;
    }

    /**
     * Ignored while a tutorial is running; otherwise it shows the first step at once, on the
     * caller's thread.
     */
    public void start(TutorialBase tutorial)
    {
        if (!active) {
            this.tutorial = tutorial;
            steps = tutorial.getSteps();
            active = true;
            showNextStep();
        }
    }

    public void advance()
    {
        if (active) {
            handler.sendEmptyMessage(0);
        }
    }

    public void requestTimerRestart()
    {
        if (active) {
            handler.sendEmptyMessage(1);
        }
    }

    /**
     * A negative delay does nothing; for example, a delay of 2000 shows the text now and moves to
     * the next step two seconds later. The content travels with the message, but the handler does
     * not read it.
     */
    public void showContentThenAdvance(String content, long delay)
    {
        if (active && delay > -1) {
            if (content != null) {
               currentOverlay.setContent(content);
            }
            handler.sendMessageDelayed(handler.obtainMessage(0, content), delay);
        }
    }

    /*package*/ final void showNextStep()
    {
        // Steps are taken off the tutorial's own list, so one tutorial object can run through only
        // once; an empty list ends the tutorial with its finish action.
        if (currentOverlay != null)
            container.removeView(currentOverlay);
        if (steps.size() > 0) {
            currentOverlay = (TutorialOverlay) steps.remove(0);
            container.addView(currentOverlay, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // Cancels advances or restarts queued for the previous step so they cannot skip or
            // disturb this one.
            handler.removeMessages(0);
            handler.removeMessages(1);
            // Runs after addView so the highlight is measured against the container that holds the
            // overlay.
            currentOverlay.attachToView(container);
            currentOverlay.bringToFront();
            currentOverlay.scheduleTimeout();
            // Only a step whose timeout is 0 or more advances by itself, after that many
            // milliseconds.
            if (currentOverlay.getTimeOut() > -1)
                handler.sendEmptyMessageDelayed(0, currentOverlay.getTimeOut());
        }
        else {
            finish(true);
        }
    }

    /*package*/ final void restartStepTimer()
    {
        currentOverlay.scheduleTimeout();
    }

    /**
     * Restarting the timer reposts the step's timeout action, so any demonstration plays again 300
     * ms later.
     */
    public void updateContent(String content)
    {
        if (active) {
            if (content != null) {
                currentOverlay.setContent(content);
            }
            handler.sendMessage(handler.obtainMessage(1, content));
        }
    }

    /**
     * active is cleared first, so a second call does nothing. The finish action runs only when
     * asked: the end of the step list asks for it, and reset does not.
     */
    public void finish(boolean runFinishAction)
    {
        if (active) {
            active = false;
            handler.removeMessages(0);
            handler.removeMessages(1);
            container.removeView(currentOverlay);
            if (runFinishAction) {
                Runnable action = tutorial.getFinishAction();
                if (action != null)
                    action.run();
            }
       }
    }

    public TutorialBase getTutorial()
    {
        return tutorial;
    }

    public boolean isActive() { return active; }
}
