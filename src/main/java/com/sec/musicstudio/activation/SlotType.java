/*
 * Three slot kinds, Ins, Eff1 and Eff2, compared by findAppRecord.
 */
package com.sec.musicstudio.activation;

public enum SlotType {
    Ins,
    Eff1,
    Eff2
}
