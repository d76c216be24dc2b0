/*
 * Checks MediaDecorder.decode against Robolectric's shadow media extractor and codec. track
 * registers a stereo raw-audio track under a temporary file's path, along with a decoder that
 * copies its input 18 bytes per buffer, so decode gets the samples unchanged but in pieces. One
 * test checks how 24-bit samples are cut to 16 bits; the other checks that a failing write makes
 * decode answer false.
 */
package com.sec.soloist.doc.cmd;

import android.app.Application;
import android.media.MediaFormat;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.attribute.PosixFilePermission;
import java.util.Set;

/** A stereo track decoded to raw PCM by the phone's media codec, which hands it on 18 bytes at a time. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = Application.class)
public class MediaDecorderTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    private String track(byte[] samples) throws Exception {
        File in = tmp.newFile("in.wav");
        // The transform maps any file descriptor back to this path, so the extractor finds the
        // track registered under it when decode opens the file.
        DataSource.setFileDescriptorTransform((fd, offset) -> in.getPath());
        MediaFormat format = MediaFormat.createAudioFormat("audio/raw", 48000, 2);
        format.setLong(MediaFormat.KEY_DURATION, 1000);
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(in.getPath()), format, samples);
        // An 18-byte buffer holds six 3-byte samples, so the 24 input bytes arrive as 18, then 6.
        ShadowMediaCodec.addDecoder("audio/raw", new ShadowMediaCodec.CodecConfig(18, 18, (src, dst) -> dst.put(src)));
        return in.getPath();
    }

    @Test
    public void a24BitTrackKeepsTheTopTwoBytesOfEachSampleAndNoMore() throws Exception {
        byte[] samples = new byte[24];
        byte[] expected = new byte[16];
        for (int i = 0; i < 8; i++) {
            // Each 3-byte sample keeps bytes 1 and 2 and drops byte 0: for i = 0, the input 0, 1,
            // 11 becomes 1, 11, so 24 bytes in give 16 bytes out.
            samples[i * 3 + 1] = expected[i * 2] = (byte) (i + 1);
            samples[i * 3 + 2] = expected[i * 2 + 1] = (byte) (i + 11);
        }
        File out = new File(tmp.getRoot(), "out.raw");

        // The last argument is the bit depth of the input: 24 here, 16 in the next test.
        assertTrue(MediaDecorder.decode(track(samples), out.getPath(), new MediaDecorder.DataFormat(), 24));
        assertArrayEquals(expected, Files.readAllBytes(out.toPath()));
    }

    @Test
    public void decodingOntoAFullDiskFails() throws Exception {
        // decode makes its output readable, writable and executable for all; the device keeps its mode
        Path full = Paths.get("/dev/full");
        // On Linux every write to /dev/full fails for lack of space, so decode must answer false;
        // the mode is read first so it can be put back.
        Set<PosixFilePermission> mode = Files.getPosixFilePermissions(full);
        try {
            assertFalse(MediaDecorder.decode(track(new byte[24]), full.toString(), new MediaDecorder.DataFormat(), 16));
        } finally {
            if (!mode.equals(Files.getPosixFilePermissions(full))) Files.setPosixFilePermissions(full, mode);
        }
    }
}
