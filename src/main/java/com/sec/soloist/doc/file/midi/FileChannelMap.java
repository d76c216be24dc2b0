/*
 * Maps MIDI channel numbers to document channels on first use, and each new number takes the next
 * unused entry of the given array in order. Once all entries are taken, any unmapped number gets
 * the first entry without being stored. A null or empty array fails at construction.
 */
package com.sec.soloist.doc.file.midi;

import android.util.SparseArray;

import com.sec.soloist.doc.iface.IChannel;

class FileChannelMap {
    private SparseArray mChMap = new SparseArray();
    private int mAssignIdx = 0;
    private IChannel[] mChannels;

    FileChannelMap(IChannel[] baseChannels) {
        if (baseChannels == null || baseChannels.length <= 0) {
            throw new RuntimeException("File channel manager construction error : base channel value is wrong");
        }
        this.mChannels = baseChannels;
    }

    final IChannel getChannel(int midiChannelNum) {
        IChannel channel = (IChannel) this.mChMap.get(midiChannelNum);
        if (channel != null) {
            return channel;
        }
        if (this.mAssignIdx < this.mChannels.length) {
            channel = this.mChannels[this.mAssignIdx];
            this.mAssignIdx++;
            this.mChMap.put(midiChannelNum, channel);
            return channel;
        }
        return this.mChannels[0];
    }
}
