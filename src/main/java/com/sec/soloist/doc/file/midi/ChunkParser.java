/*
 * Base for readers of one MIDI file chunk: each subclass reads its chunk from the stream in parse
 * and returns whether that worked.
 */
package com.sec.soloist.doc.file.midi;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

abstract class ChunkParser implements MidiFileConst {
    public abstract boolean parse(MidiFile midiFile, BufferedInputStream bufferedInputStream);

    protected int readChunkLength(BufferedInputStream bis) {
        int length = -1;
        byte[] buf = new byte[4];
        try {
            // A read shorter than four bytes or an IOException gives -1, so callers must check for
            // a negative length. Otherwise the four bytes are read as a big-endian int,
            // ByteBuffer's default order.
            int readSize = bis.read(buf, 0, 4);
            if (readSize < 0 || readSize != 4) {
                return length;
            }
            ByteBuffer.allocate(4);
            length = ByteBuffer.wrap(buf).getInt();
            return length;
        } catch (IOException e) {
            e.printStackTrace();
            return length;
        }
    }
}
