/*
 * Routes effect commands from the effect sources to the host's looper and UI. Each dispatchEffect
 * call may record the command with a timestamp. It stores a newly started effect or filter type in
 * LooperSettings and notifies the UI listener. It then maps the type and command (0 start, 1 stop,
 * 2 update) to looper calls, or, for type 101, to a touch on the dot view. activate resets the
 * previously active effect when another one takes over. setHost must be called before dispatching.
 */
package com.sec.musicstudio.instrument.looper.effects;

import android.content.Context;
import android.os.SystemClock;
import android.util.SparseArray;

import com.sec.musicstudio.instrument.looper.action.ActionItem;
import com.sec.soloist.doc.iface.ISolDoc;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class LooperManager {
    /**
     * Static names shared by every manager, keyed by int; getName gives null for a key never
     * registered.
     */
    private static SparseArray names = new SparseArray();
    /**
     * Divides a beat into stutter lengths by level; the transformer path uses the next entry, so
     * level 4 reads the last one, 32.
     */
    private final static int[] STUTTER_DIVISORS = new int[]{1, 2, 4, 8, 16, 32};
    /**
     * Weak, so the manager does not keep an old effect alive; a collected effect is simply not
     * reset.
     */
    private WeakReference activeEffect;
    ArrayList recordedEvents = new ArrayList();
    /**
     * Commands captured while recording; startRecording(false) hands out this same list and the
     * next start clears it.
     */
    ArrayList pendingEvents = new ArrayList();
    private LooperHost host;
    private boolean recording = false;
    /**
     * View size cached by updateSize; 0 means not read yet.
     */
    private int width = 0;
    private int height = 0;
    /**
     * Last stutter level applied, -1 when none, so repeated updates at the same level send
     * nothing.
     */
    private int stutterLevel = -1;
    private EffectListener uiListener;
    private final Context context;

    public LooperManager(Context context) {
        this.context = context;
    }

    public void setHost(LooperHost host) {
        this.host = host;
    }

    public void setUIListener(EffectListener listener) {
        this.uiListener = listener;
    }

    public void dispatchEffect(int type, int command, float value1, float value2, int intOpt, long longOpt, boolean boolOpt) {
        int level = 0;
        // Without a looper the whole call, recording included, is ignored.
        if (this.host.getLooper() != null) {
            // Every dispatched command is captured, UI touches of type 101 too, stamped with the
            // uptime clock in milliseconds.
            if (this.recording) {
                this.pendingEvents.add(ActionItem.newBuilder().setTime((float) SystemClock.uptimeMillis()).setType(type).setCommand(command).setValue1(value1).setValue2(value2).setIntOpt(intOpt).setLongOpt(longOpt).setBoolOpt(boolOpt).build());
            }

            // Only a start (command 0) of a type other than 101 changes settings. Type 100 stores
            // intOpt as the filter choice via setQuantize, and any other type becomes the current
            // effect type. The UI listener is told either way.
            if (type != 101) {
                if (command == 0) {
                    if (type != 100) {
                        LooperSettings.getInstance().setEffectType(type);
                        switch (type) {
                            default:
                        }
                    } else {
                        LooperSettings.getInstance().setQuantize(intOpt);
                    }
                    if (this.uiListener != null) {
                        this.uiListener.onEffectChanged();
                    }
                }
            }
            switch (type) {
                case 0:
                    switch (command) {
                        case 1:
                            this.host.getLooper().setTransformerEnabled(false);
                            this.host.getLooper().setStopStutter();
                            break;
                        // Clearing the cached level makes the level computed below count as new,
                        // so a start always sends durations.
                        case 0:
                            this.stutterLevel = -1;
                            // a start applies the stutter level like an update
                        case 2:
                            ISolDoc doc = this.host.getSolDoc();
                            if (doc != null) {
                                float beatDuration = doc.getBeatDuration(doc.getBPM());
                                // value2 picks the level in bands of 20: above 80 gives 0, above
                                // 60 gives 1, above 40 gives 2, above 20 gives 3, else 4; for
                                // example 50 gives level 2, and a beat of 600 gives a stutter of
                                // 150 or transformer times of 75.
                                if (value2 > 80.0F) {
                                    // level 0: a whole beat
                                } else if (value2 > 60.0F) {
                                    level = 1;
                                } else if (value2 > 40.0F) {
                                    level = 2;
                                } else if (value2 > 20.0F) {
                                    level = 3;
                                } else {
                                    level = 4;
                                }
                                if (this.stutterLevel != level) {
                                    this.stutterLevel = level;
                                    // A nonzero intOpt (ModeSwitchEffect sends the rate mode here)
                                    // runs the stutter: it is started with intOpt and boolOpt, or,
                                    // if already running, only given the new duration. A zero
                                    // intOpt instead enables the transformer, with equal open and
                                    // closed times one level shorter.
                                    if (intOpt != 0) {
                                        if (this.host.getLooper().isStutterEnabled()) {
                                            this.host.getLooper().setStutterDuration((int) (beatDuration / STUTTER_DIVISORS[level]));
                                        } else {
                                            this.host.getLooper().setStartStutter(intOpt, (int) (beatDuration / STUTTER_DIVISORS[level]), boolOpt);
                                        }
                                    } else {
                                        this.host.getLooper().setTransformerEnabled(true);
                                        this.host.getLooper().setTransformerOpenedDuration((int) (beatDuration / STUTTER_DIVISORS[(level + 1)]));
                                        this.host.getLooper().setTransformerClosedDuration((int) (beatDuration / STUTTER_DIVISORS[(level + 1)]));
                                    }
                                }
                            }
                            break;
                    }
                    break;
                case 1:
                    switch (command) {
                        case 0:
                            this.host.getLooper().setStartScratch(value2);
                            break;
                        case 1:
                            this.host.getLooper().setStopScratch(value2);
                            break;
                        case 2:
                            this.host.getLooper().setScratchParameters(value2);
                            break;
                    }
                    break;
                case 2:
                    switch (command) {
                        case 0:
                            this.host.getLooper().setLofiEnabled(true);
                            break;
                        case 1:
                            this.host.getLooper().setLofiEnabled(false);
                            break;
                        case 2:
                            // Lofi update takes value2 as a percentage and sends it scaled to
                            // 0..1.
                            this.host.getLooper().setParameter(com.sec.soloist.doc.iface.ILooper.Parameter.LOFI_FREQ, value2 / 100.0F);
                            break;
                    }
                    break;
                case 3:
                    switch (command) {
                        case 0:
                            this.host.getLooper().setDelayEnabled(true);
                            break;
                        case 1:
                            this.host.getLooper().setDelayEnabled(false);
                            break;
                        case 2:
                            // Delay update keeps feedback and dry fixed, takes the time from
                            // intOpt and the wet level from value2.
                            this.host.getLooper().setParameter(com.sec.soloist.doc.iface.ILooper.Parameter.DELAY_FEEDBACK, 5.0F);
                            this.host.getLooper().setParameter(com.sec.soloist.doc.iface.ILooper.Parameter.DELAY_DRY, 100.0F);
                            this.host.getLooper().setParameter(com.sec.soloist.doc.iface.ILooper.Parameter.DELAY_TIME, intOpt);
                            this.host.getLooper().setParameter(com.sec.soloist.doc.iface.ILooper.Parameter.DELAY_WET, value2);
                            break;
                    }
                    break;
                case 100:
                    switch (command) {
                        case 0:
                            // The filter type is set before the filters are switched on.
                            this.host.getLooper().setParameter(com.sec.soloist.doc.iface.ILooper.Parameter.FILTERS_TYPE, intOpt);
                            this.host.getLooper().setFiltersEnabled(true);
                            break;
                        case 1:
                            this.host.getLooper().setFiltersEnabled(false);
                            break;
                        case 2:
                            // Filter update sends value1 as F and value2 as Q, as computed in
                            // ModeSwitchEffect.
                            this.host.getLooper().setParameter(com.sec.soloist.doc.iface.ILooper.Parameter.FILTERS_F, value1);
                            this.host.getLooper().setParameter(com.sec.soloist.doc.iface.ILooper.Parameter.FILTERS_Q, value2);
                            break;
                    }
                    break;
                case 101:
                    // The command carries the effect type; value1 and value2 are fractions of the
                    // view, so 0.25 on an 800-wide view touches x 200.
                    if (this.uiListener != null) {
                        updateSize();
                        this.uiListener.getUIEffector().touchAt(command, (int) (this.width * value1), (int) (this.height * value2));
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * true clears the pending list and returns null; false stops capture and returns the live
     * list, not a copy.
     */
    public ArrayList startRecording(boolean recording) {
        this.recording = recording;
        if (this.recording) {
            this.pendingEvents.clear();
            return null;
        }
        return this.pendingEvents;
    }

    public boolean isRecording() {
        return this.recording;
    }

    private void updateSize() {
        // Reads the view size only until both sides are nonzero; resetSize forces a fresh read on
        // the next touch.
        if ((this.width == 0) || (this.height == 0)) {
            this.width = this.uiListener.getUIEffector().getWidth();
            this.height = this.uiListener.getUIEffector().getHeight();
        }
    }

    public void resetSize() {
        this.width = 0;
        this.height = 0;
    }

    public LooperEffect createEffect(int kind) {
        LooperEffect effect = null;
        // Kind 1 makes a PadTouchEffect, 2 a LooperPlayer, 3 a GestureEffect; any other kind
        // returns null and nothing is stored.
        switch (kind) {
            case 1:
                effect = new PadTouchEffect(this);
                break;
            case 2:
                effect = new LooperPlayer(this);
                break;
            case 3:
                effect = new GestureEffect(this);
                break;
        }
        if (effect != null) {
            this.recordedEvents.add(new WeakReference(effect));
        }
        return effect;
    }

    public static void registerName(int key, String name) {
        names.append(key, name);
    }

    public boolean activate(LooperEffect effect) {
        synchronized (this) {
            // A different, still-live effect is reset, which sends stop commands for its running
            // types before this one takes over; passing the current effect again resets nothing.
            if (this.activeEffect != null) {
                LooperEffect previous = (LooperEffect) this.activeEffect.get();
                if ((previous != null) && (!previous.equals(effect))) {
                    previous.reset();
                }
            }
        }
        this.activeEffect = new WeakReference(effect);
        return true;
    }

    public ISolDoc getSolDoc() {
        ISolDoc doc = null;
        if (this.host != null) {
            doc = this.host.getSolDoc();
        }
        return doc;
    }

    public static String getName(int key) {
        return (String) names.get(key);
    }
}
