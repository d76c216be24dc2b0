package com.sec.soloist.doc.cmd;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

/**
 * Stand-in for the native decoder library SuperpoweredManager (ISuperpowered): decodes what Java's
 * sound API reads (WAV, AIFF, AU) into the raw PCM the client converts next (16-bit little-endian
 * stereo at the file's own rate, no header) and answers 1; answers 0 for other files, on which the
 * client falls back to Android's decoder. Named in robolectric.properties, which instruments
 * ISuperpowered so that this replaces its library load and its native method.
 */
@Implements(ISuperpowered.class)
public class SuperpoweredDecoder {
    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected static int onDecode(String inPath, String outPath) {
        try (AudioInputStream in = AudioSystem.getAudioInputStream(new File(inPath))) {
            AudioFormat pcm = new AudioFormat(in.getFormat().getSampleRate(), 16, 2, true, false);
            try (AudioInputStream decoded = AudioSystem.getAudioInputStream(pcm, in);
                 OutputStream out = new FileOutputStream(outPath)) {
                decoded.transferTo(out);
            }
            return 1;
        } catch (Exception e) {
            return 0;
        }
    }
}
