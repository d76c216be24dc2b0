/*
 * Stores one flag byte per pitch class for a single grid position and packs velocities into four
 * bands, 127, 110, 100 and 50, one bit each. NoteGrid writes rows through setNote and setFlags and
 * reads them through isOn, isAccented, getLevel and getFlags.
 */
package com.sec.musicstudio.composer.notegrid;

// note row for each index
// bits: 0x40 note on, 0x20 accent (attack start), low 4 bits velocity level 8/4/2/1
class NoteRow  {
    byte[] flags;

    NoteRow(int numNotes) {
        flags = new byte[numNotes];
    }

    public int size() {
        return flags != null? flags.length : 0;
    }

    /**
     * Bits are only ever OR-ed in, so levels accumulate: 127 then 100 leaves level 8 | 2 = 10. An
     * accent once set survives a later call with accent false.
     */
    public void setNote(int index, int level, boolean accent) {
        if (flags != null) {
            // save flags
            flags[index] |= 0x40;
            flags[index] |= encodeVelocity(level);
            // add accent flag
            if (accent) {
                flags[index] |= 0x20;
            } else if ((flags[index] & 0x20) != 0x20) {
                flags[index] &= ~0x20;
            }
        }
    }

    /**
     * Maps a velocity to its band's bit: 115 gives 4 and 49 gives 0.
     */
    static byte encodeVelocity(int level) {
        byte velocityLevel = 0;
        if (level >= 127) velocityLevel = 8;
        else if (level >= 110) velocityLevel = 4;
        else if (level >= 100) velocityLevel = 2;
        else if (level >= 50)  velocityLevel = 1;
        return velocityLevel;
    }

    /**
     * Reads only the low four bits and recognises single bits, so 4 decodes to 110 and a combined
     * level such as 10 decodes to 0.
     */
    static int decodeVelocity(byte level) {
        int velocityLevel = 0;
        switch (level & 0x0F) {
            case 8: velocityLevel = 127; break;
            case 4: velocityLevel = 110; break;
            case 2: velocityLevel = 100; break;
            case 1: velocityLevel = 50; break;
        }
        return velocityLevel;
    }

    public void setFlags(int index, byte flag) {
        if (flags != null) {
            flags[index] = flag;
        }
    }

    public byte getFlags(int index) {
        return flags != null ? flags[index] : 0;
    }

    public byte getLevel(int index) {
        return (byte )( flags != null ? flags[index] & 0x0F : 0);
    }

    boolean isOn(int index) {
        return this.flags != null && (flags[index] & 0x40) == 0x40;
    }

    boolean isAccented(int index) {
        return this.flags != null && (flags[index] & 0x20) == 0x20;
    }

    // dump note row
    @Override
    public String toString() {
        // Prints the pitch index for an accented note, e for one that is on without accent, and -
        // for off.
        String s = "";
        if (this.flags != null) {
            for (int i = 0; i < this.flags.length; i++) {
                if (isOn(i)) {
                    if ((flags[i] & 0x20) != 0) {
                        s += "" + String.valueOf(i);
                    } else {
                        s += "e";
                    }
                } else {
                    s += "-";
                }
            }
        } else {
            s = "";
        }
        return s;
    }
}
