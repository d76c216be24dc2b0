package com.sec.musicstudio.instrument.looper.effects2;

/**
 * Light pattern of one pad cell. type 1 is a built-in pattern, 2 a pattern of the kit named by
 * group, 3 a layout file at the absolute path in name.
 */
public class LooperPattern {
    public String name;
    public String group;
    public int type;
    public float stretch = 1f;
    public int userGroupColor = 1;
    public int offset;
    public int multiplier = 1;

    public LooperPattern() {
    }

    public LooperPattern(String name, String group, int type, int offset, int multiplier) {
        this.name = name;
        this.group = group;
        this.type = type;
        this.offset = offset;
        this.multiplier = multiplier;
    }
}
