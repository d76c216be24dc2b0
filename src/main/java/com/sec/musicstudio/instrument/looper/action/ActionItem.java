/*
 * One scheduled action, holding a type, a command, free-form options and a time. timeOffset shifts
 * the effective time, and playTime holds a separately computed playback time. Items are built
 * through ActionItemBuilder, which the static newBuilder hands out carrying the next uid.
 */
package com.sec.musicstudio.instrument.looper.action;

import com.sec.musicstudio.instrument.looper.PatternConstants;

public class ActionItem implements PatternConstants, Comparable {
    /**
     * Bumped on each newBuilder call, so each new item takes the next number as its uid.
     */
    private static int nextUid = 0;
    boolean boolOpt;
    int command;
    int intOpt;
    long longOpt;
    volatile long playTime;
    volatile int timeOffset;
    float time = 0.0f;
    int type = 0;
    float value1 = 0.0f;
    float value2 = 0.0f;
    private final int uid;

    public int getType() {
        return this.type;
    }

    public int getCommand() {
        return this.command;
    }

    public float getValue1() {
        return this.value1;
    }

    public float getValue2() {
        return this.value2;
    }

    public int getIntOpt() {
        return this.intOpt;
    }

    public long getLongOpt() {
        return this.longOpt;
    }

    public boolean isBoolOpt() {
        return this.boolOpt;
    }

    public void setTime(float time) {
        this.time = time;
    }

    public long getPlayTime() {
        return this.playTime;
    }

    /**
     * Example: time 1000 with timeOffset 250 gives 1250.
     */
    public float getEffectiveTime() {
        return this.time + ((float) this.timeOffset);
    }

    /**
     * Compares the raw time, leaving out timeOffset. On equal times it returns 1 when the other
     * item is type 1999, ranking this item after it, and 0 otherwise.
     */
    public int compareTime(ActionItem other) {
        if (this.time > other.time) {
            return 1;
        }
        if (this.time >= other.time) {
            return other.type == 1999 ? 1 : 0;
        } else {
            return -1;
        }
    }

    public int getUid() {
        return this.uid;
    }

    public int compareTo(Object another) {
        return compareTime((ActionItem) another);
    }

    public static ActionItemBuilder newBuilder() {
        return new ActionItemBuilder(nextUid++);
    }

    ActionItem(int uid) {
        this.command = 0;
        this.intOpt = 0;
        this.longOpt = 0;
        this.boolOpt = false;
        this.timeOffset = 0;
        this.playTime = 0;
        this.uid = uid;
    }
}
