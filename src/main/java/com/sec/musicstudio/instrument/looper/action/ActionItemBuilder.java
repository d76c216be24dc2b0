/*
 * Fluent setters write straight into the one ActionItem created with the builder, and build
 * returns that same instance. Setters called after build therefore still change the returned item.
 * Fields left unset keep the ActionItem defaults of zero and false.
 */
package com.sec.musicstudio.instrument.looper.action;

public class ActionItemBuilder {
    private final ActionItem item;

    public ActionItemBuilder setTime(float time) {
        this.item.time = time;
        return this;
    }

    public ActionItemBuilder setType(int type) {
        this.item.type = type;
        return this;
    }

    public ActionItemBuilder setCommand(int command) {
        this.item.command = command;
        return this;
    }

    public ActionItemBuilder setValue1(float value1) {
        this.item.value1 = value1;
        return this;
    }

    public ActionItemBuilder setValue2(float value2) {
        this.item.value2 = value2;
        return this;
    }

    public ActionItemBuilder setIntOpt(int intOpt) {
        this.item.intOpt = intOpt;
        return this;
    }

    public ActionItemBuilder setLongOpt(long longOpt) {
        this.item.longOpt = longOpt;
        return this;
    }

    public ActionItemBuilder setBoolOpt(boolean boolOpt) {
        this.item.boolOpt = boolOpt;
        return this;
    }

    public ActionItem build() {
        return this.item;
    }

    /**
     * Package-private; callers get a builder through ActionItem.newBuilder, which supplies the
     * uid.
     */
    ActionItemBuilder(int uid) {
        this.item = new ActionItem(uid);
    }
}
