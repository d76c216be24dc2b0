/*
 * Builds small binary files in memory (RIFF SoundFont and WAVE files, a few bytes of MP3, raw PCM)
 * and checks the readers and writers against them. The helpers chunk, preset and cat put the bytes
 * together in little-endian order, and each file is written into the temporary folder. The tests
 * cover SoundFontParser presets, an ID3 tag placed before the audio, wave duration and gain levels
 * from AudioFile and FileUtils, and PCMInfo frame gains.
 */
package com.sec.soloist.doc;

import android.app.Application;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sec.soloist.doc.cmd.PCMInfo;
import com.sec.soloist.doc.file.id3tag.ID3Tag;
import com.sec.soloist.doc.file.id3tag.ID3Tagger;
import com.sec.soloist.doc.file.id3tag.ID3v2;
import com.sec.soloist.doc.file.soundfont.ISoundFont;
import com.sec.soloist.doc.file.soundfont.SoundFontParser;
import com.sec.soloist.doc.instruments.AudioFile;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

/** SoundFont instruments, ID3 tags and wave files, each on a file the test makes. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = Application.class)
public class MediaFilesTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Lays out one RIFF chunk: the id, a little-endian length, then the body, so chunk("data",
     * 16000 bytes) gives 16008 bytes. The id must be four ASCII characters, because only eight
     * bytes beyond the body are allocated.
     */
    private static byte[] chunk(String id, byte[] body) {
        ByteBuffer b = ByteBuffer.allocate(8 + body.length).order(ByteOrder.LITTLE_ENDIAN);
        b.put(id.getBytes(StandardCharsets.US_ASCII)).putInt(body.length).put(body);
        return b.array();
    }

    /**
     * Builds a 38-byte SoundFont 2 phdr record: the name padded with zeros to 20 bytes, then
     * preset and bank, with the remaining 14 bytes left zero. A name longer than 20 bytes makes
     * arraycopy throw.
     */
    private static byte[] preset(String name, int preset, int bank) {
        ByteBuffer b = ByteBuffer.allocate(38).order(ByteOrder.LITTLE_ENDIAN);
        byte[] n = new byte[20];
        System.arraycopy(name.getBytes(StandardCharsets.US_ASCII), 0, n, 0, name.length());
        b.put(n).putShort((short) preset).putShort((short) bank);
        return b.array();
    }

    /**
     * Joins the byte arrays in the given order.
     */
    private static byte[] cat(byte[]... parts) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] p : parts) out.write(p);
        return out.toByteArray();
    }

    @Test
    public void soundFontPresetsAreRead() throws Exception {
        byte[] info = cat("INFO".getBytes(StandardCharsets.US_ASCII), chunk("INAM", "Test\0\0\0\0".getBytes(StandardCharsets.US_ASCII)));
        byte[] sdta = cat("sdta".getBytes(StandardCharsets.US_ASCII), chunk("smpl", new byte[4]));
        byte[] pdta = cat("pdta".getBytes(StandardCharsets.US_ASCII),
                chunk("phdr", cat(preset("Grand Piano", 0, 0), preset("Strings", 48, 1), preset("EOP", 0, 0))));
        byte[] body = cat("sfbk".getBytes(StandardCharsets.US_ASCII), chunk("LIST", info), chunk("LIST", sdta), chunk("LIST", pdta));
        File sf2 = tmp.newFile("test.sf2");
        Files.write(sf2.toPath(), chunk("RIFF", body));

        List<ISoundFont.SfPresetHeader> presets = new SoundFontParser(sf2).getParseResult("phdr");

        assertEquals(2, presets.size());
        assertEquals("Grand Piano", presets.get(0).achPresetName);
        assertEquals(48, presets.get(1).wPreset);
        assertEquals(1, presets.get(1).wBank);
    }

    @Test
    public void id3TagGoesInFrontOfTheAudio() throws Exception {
        File mp3 = tmp.newFile("song.mp3");
        byte[] audio = {(byte) 0xFF, (byte) 0xFB, 1, 2, 3};
        Files.write(mp3.toPath(), audio);

        assertTrue(ID3Tagger.addTag(new ID3Tag(ID3v2.ID3_ENCODINGS.ISO_8859_1).setTitle("My Song"), mp3));

        byte[] tagged = Files.readAllBytes(mp3.toPath());
        String text = new String(tagged, StandardCharsets.ISO_8859_1);
        assertTrue(text.startsWith("ID3"));
        assertTrue(text.contains("TIT2"));
        assertTrue(text.contains("My Song"));
        // The last five bytes must equal the original audio, which shows the tag went in front and
        // the audio was left unchanged.
        byte[] tail = new byte[audio.length];
        System.arraycopy(tagged, tagged.length - audio.length, tail, 0, audio.length);
        assertArrayEquals(audio, tail);
    }

    /** A new audio file gives its gains before its duration is asked (it asked for none). */
    @Test
    public void aNewAudioFileGivesItsGains() throws Exception {
        ByteBuffer fmt = ByteBuffer.allocate(16).order(ByteOrder.LITTLE_ENDIAN);
        // Per the WAVE format: PCM format 1, mono, 8000 Hz, 16000 bytes per second, block align 2
        // and 16 bits. The 16000 data bytes therefore make 8000 frames, one second.
        fmt.putShort((short) 1).putShort((short) 1).putInt(8000).putInt(16000).putShort((short) 2).putShort((short) 16);
        File wav = tmp.newFile("loop.wav");
        Files.write(wav.toPath(), chunk("RIFF", cat("WAVE".getBytes(StandardCharsets.US_ASCII), chunk("fmt ", fmt.array()), chunk("data", new byte[16000]))));

        // One second of silence gives 400 gains, even though no duration was requested first.
        assertEquals(400, new AudioFile(wav.getPath()).getGains().size());
    }

    @Test
    public void waveFileDurationAndGainsAreRead() throws Exception {
        // 8000 frames at 8000 Hz last 1000 ms, which is the duration asserted below.
        int rate = 8000, frames = 8000;
        ByteBuffer data = ByteBuffer.allocate(frames * 2).order(ByteOrder.LITTLE_ENDIAN);
        // Samples alternate between +16384 and -16384, half of full scale, so the level is
        // 20·log10(0.5) ≈ -6.02 dB, which is the value expected for the first gain.
        for (int i = 0; i < frames; i++) data.putShort((short) (i % 2 == 0 ? 16384 : -16384));
        ByteBuffer fmt = ByteBuffer.allocate(16).order(ByteOrder.LITTLE_ENDIAN);
        fmt.putShort((short) 1).putShort((short) 1).putInt(rate).putInt(rate * 2).putShort((short) 2).putShort((short) 16);
        File wav = tmp.newFile("tone.wav");
        Files.write(wav.toPath(), chunk("RIFF", cat("WAVE".getBytes(StandardCharsets.US_ASCII), chunk("fmt ", fmt.array()), chunk("data", data.array()))));

        assertEquals(1000, FileUtils.getFileDuration(wav.getPath()));
        List gains = FileUtils.getGainsFromFile(wav.getPath(), 4);
        assertEquals(4, gains.size());
        assertEquals(-6.02f, (Float) gains.get(0), 0.05f);
    }

    /** A metadata chunk longer than the read buffer before the data is skipped whole (it was skipped short and the file refused). */
    @Test
    public void aWaveWithALargeInfoChunkIsRead() throws Exception {
        ByteBuffer fmt = ByteBuffer.allocate(16).order(ByteOrder.LITTLE_ENDIAN);
        fmt.putShort((short) 1).putShort((short) 1).putInt(8000).putInt(16000).putShort((short) 2).putShort((short) 16);
        // A 10000-byte LIST chunk sits between fmt and data. The reader must skip all of it to
        // find data, whose 16000 bytes still give 1000 ms.
        byte[] info = new byte[10000];
        Arrays.fill(info, (byte) 'a');
        File wav = tmp.newFile("tagged.wav");
        Files.write(wav.toPath(), chunk("RIFF", cat("WAVE".getBytes(StandardCharsets.US_ASCII), chunk("fmt ", fmt.array()), chunk("LIST", info), chunk("data", new byte[16000]))));

        assertEquals(1000, FileUtils.getFileDuration(wav.getPath()));
    }

    /** A wave file shorter than the levels asked for gives a level a sample (it threw: a period of 0). */
    @Test
    public void aWaveShorterThanTheGainsAskedIsRead() throws Exception {
        ByteBuffer fmt = ByteBuffer.allocate(16).order(ByteOrder.LITTLE_ENDIAN);
        fmt.putShort((short) 1).putShort((short) 1).putInt(8000).putInt(16000).putShort((short) 2).putShort((short) 16);
        File wav = tmp.newFile("click.wav");
        // Four data bytes are two 16-bit mono samples. Four gains are asked for and two come back,
        // one per sample.
        Files.write(wav.toPath(), chunk("RIFF", cat("WAVE".getBytes(StandardCharsets.US_ASCII), chunk("fmt ", fmt.array()), chunk("data", new byte[] {0, 64, 0, -64}))));

        assertEquals(2, FileUtils.getGainsFromFile(wav.getPath(), 4).size());
    }

    /** A raw recording with an odd byte count gets its gains (the last, half sample threw). */
    @Test
    public void aRawRecordingWithAnOddByteCountIsSummarised() throws Exception {
        File pcm = tmp.newFile("take.pcm");
        // 19201 bytes is an odd count, so the file ends with half of a 16-bit sample.
        Files.write(pcm.toPath(), new byte[19201]);

        assertEquals(6, new PCMInfo(pcm.getPath()).getFrameGains().length);
    }
}
