/*
 * Replays a loaded list of actions as effect commands. start schedules one delayed handler message
 * per action, and PlayerHandler turns each one back into a dispatch. stop, or a takeover by
 * another effect, cancels what is left and stops running effects.
 */
package com.sec.musicstudio.instrument.looper.effects;

import com.sec.musicstudio.instrument.looper.action.ActionItem;
import com.sec.musicstudio.instrument.looper.action.ActionXMLParser;

import java.io.InputStream;
import java.util.ArrayList;

public class LooperPlayer extends LooperEffect {
    private PlayerHandler handler = new PlayerHandler(this);
    ArrayList events;
    boolean playing = false;

    LooperPlayer(LooperManager manager) {
        super(manager);
    }

    public boolean loadFromPath(String path) {
        this.events = ActionXMLParser.parseFile(path);
        return this.events != null;
    }

    public boolean loadFromStream(InputStream stream) {
        this.events = ActionXMLParser.parse(stream);
        return this.events != null;
    }

    public void start() {
        this.playing = true;
        if (this.events != null) {
            // Effect type and quantize are set to -1 before playback; the replayed start commands
            // store new values through LooperManager.
            LooperSettings.getInstance().setEffectType(-1);
            LooperSettings.getInstance().setQuantize(-1);
            for (ActionItem currentEvent : (ArrayList<ActionItem>) events) {
                // Each message is delayed by the action's effective time, measured from this call.
                handler.sendMessageDelayed(handler.obtainMessage(0, currentEvent), (long) currentEvent.getEffectiveTime());
            }
        }
    }

    public void sendEffect(int type, int command, float value1, float value2, int intOpt, long longOpt, boolean boolOpt) {
        dispatch(type, command, value1, value2, intOpt, longOpt, boolOpt);
    }

    @Override
    protected void reset() {
        stop();
    }

    public void stop() {
        this.handler.removeMessages(0);
        this.playing = false;
        super.reset();
    }
}
