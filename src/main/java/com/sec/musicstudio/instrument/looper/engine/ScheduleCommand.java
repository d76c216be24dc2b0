package com.sec.musicstudio.instrument.looper.engine;

/**
 * One action as a ScheduleCallback receives it: its type, command and value (the action's int
 * option).
 */
public class ScheduleCommand {
    private final int type;
    private final int command;
    private final int value;

    public ScheduleCommand(int type, int command, int value) {
        this.type = type;
        this.command = command;
        this.value = value;
    }

    public int getType() {
        return type;
    }

    public int getCommand() {
        return command;
    }

    public int getValue() {
        return value;
    }
}
