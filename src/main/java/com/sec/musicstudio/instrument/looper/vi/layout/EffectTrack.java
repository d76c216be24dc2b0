/*
 * Orders loop actions on one track. At most one shot action is current, and a queue holds up to
 * two background actions, newest first. Scheduling a shot pauses the playing background actions
 * and stops the previous shot. Removing the current shot resumes the paused ones.
 */
package com.sec.musicstudio.instrument.looper.vi.layout;

import com.sec.musicstudio.instrument.looper.ShotType;

import java.util.ArrayList;

class EffectTrack {
    private ArrayList<LoopAction> queue = new ArrayList<LoopAction>();
    private LoopAction current;

    public void schedule (LoopAction newEffect, ShotType type) {
        // Types other than TYPE_SHOT and TYPE_BG are ignored.
        switch (type) {
            case TYPE_SHOT:
            	/*
            	 * A shot pauses the running background actions and replaces the previous shot.
            	 */
                for (LoopAction queueItem : this.queue) {
                    if (queueItem.state == PlayState.PLAY) {
                    	queueItem.state = PlayState.PAUSE;
                    }
                }
                if (this.current != null) {
                	this.current.state = PlayState.STOP;
                }
                this.current = newEffect;
                break;
            case TYPE_BG:
                // The newest action goes to the front, and a third one pushes out the oldest with
                // STOP. For example, adding C to [B, A] gives [C, B], and A is stopped.
                this.queue.add(0, newEffect);
                if (this.queue.size() > 2) {
                    this.queue.remove(this.queue.size() - 1).state = PlayState.STOP;
                }
                break;
        }
    }

    public void remove (LoopAction state) {
        // Comparison is by identity, because LoopAction does not override equals. A queued action
        // is simply dropped, and an action that is neither current nor queued changes nothing.
        if(!state.equals(this.current)) {
            boolean found = false;
            for(LoopAction item : this.queue) {
                if(state.equals(item)) {
                    found = true;
                    break;
                }
            }
            if(found) {
            	this.queue.remove(state);
            }
        } else {
        	for(LoopAction item : this.queue) {
        		if(item.state == PlayState.PAUSE) {
        			item.state = PlayState.PLAY;
        		}
        	}
        	this.current = null;
        }
    }
}
