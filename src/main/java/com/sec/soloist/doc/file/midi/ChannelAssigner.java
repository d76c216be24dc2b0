/*
 * Hands out MIDI channel numbers to document channels during export and remembers each choice in a
 * map keyed by the channel object. Percussion programs all share channel 9, and the others take 0
 * through 15 in order, skipping 9. mProgramMap is a separate lookup from one program id to
 * another, and it gives 0 for ids it does not hold.
 */
package com.sec.soloist.doc.file.midi;

import android.util.SparseIntArray;

import com.sec.soloist.doc.iface.IChannel;

import java.util.HashMap;

class ChannelAssigner {
    private int mCurChannel = 0;
    private final HashMap mChannelMap = new HashMap();
    public final SparseIntArray mProgramMap = new SparseIntArray();

    public ChannelAssigner() {
        this.mProgramMap.append(1, 0);
        this.mProgramMap.append(3, 4);
        this.mProgramMap.append(5, 19);
    }

    public int assignChannel(IChannel channel) {
        Integer assignedChannelID = (Integer) this.mChannelMap.get(channel);
        if (assignedChannelID == null) {
            // MIDI channel 9 is reserved for percussion
            if (isPercussion(channel.getProgramId())) {
                assignedChannelID = Integer.valueOf(9);
                this.mChannelMap.put(channel, assignedChannelID);
            } else if (this.mCurChannel < 16) {
                int channelID = this.mCurChannel;
                this.mCurChannel++;
                // Skipping 9 keeps it for percussion, so melodic channels run 0–8 and then 10–15.
                // For example, the ninth channel gets 8 and the tenth gets 10.
                if (this.mCurChannel == 9) {
                    this.mCurChannel++;
                }
                assignedChannelID = Integer.valueOf(channelID);
                this.mChannelMap.put(channel, assignedChannelID);
            } else {
                // Once fifteen melodic channels are used, any further ones get 0 but are not
                // stored, so they share channel 0 and are looked up again on every call.
                assignedChannelID = Integer.valueOf(0);
            }
        }
        return assignedChannelID.intValue();
    }

    public static boolean isPercussion(int programId) {
        return programId >= 11 && programId <= 16;
    }

    public HashMap getChannelMap() {
        return this.mChannelMap;
    }

    public int getMappedProgramId(int programId) {
        return this.mProgramMap.get(programId, 0);
    }
}
