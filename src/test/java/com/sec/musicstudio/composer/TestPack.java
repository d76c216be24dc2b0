/*
 * Writes a zipped music pack into the project folder and builds the chord MIDI file the pack
 * carries. install stores the XML description as "sample_info.xml" and the output of midi as
 * "chords.mid", which is the entry name both sections in the XML point to. midi writes the track
 * body first, so the header can be given the track's length.
 */
package com.sec.musicstudio.composer;

import com.sec.soloist.doc.Config;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** A music pack file (.mwp) the user keeps in the project folder: two sections over two chords, one form each. */
public final class TestPack {
    /**
     * Both sections take their chords from the "chords.mid" entry that install writes. The tag
     * pair pop|dance appears in the hash list and on each form, and the bpm of 96 is the value
     * MusicPackManagerTest reads back.
     */
    static final String XML = "<music_pack version=\"1\" name=\"Night Drive\">"
            + "<meta producer=\"Tester\"/><metronome bpm=\"96\" bar=\"4\" beat=\"4\"/>"
            + "<hash><tag>pop</tag><tag>dance</tag></hash>"
            + "<song_form><form hash=\"pop|dance\">1-2</form></song_form>"
            + "<tracks_info><melody_track id=\"0\" name=\"Lead\" type=\"keyboard\">"
            + "<font bank=\"0\" preset=\"0\">bundle|piano</font></melody_track></tracks_info>"
            + "<section_info>"
            + "<section id=\"1\" name=\"Intro\" bars=\"2\"><chords key=\"C\">chords.mid</chords><form hash=\"pop|dance\"></form></section>"
            + "<section id=\"2\" name=\"Verse\" bars=\"2\"><chords key=\"C\">chords.mid</chords><form hash=\"pop|dance\"></form></section>"
            + "</section_info></music_pack>";

    private TestPack() {
    }

    public static File install() throws IOException {
        // FileOutputStream truncates the file, so an existing nightdrive.mwp is replaced on each
        // install.
        File file = new File(Config.getProjectPath(), "nightdrive.mwp");
        file.getParentFile().mkdirs();
        // Closing the ZipOutputStream writes the archive's central directory. The
        // try-with-resources block ensures this also happens when a write throws.
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file))) {
            // putNextEntry closes the entry before it, so the entries need no explicit closeEntry.
            zip.putNextEntry(new ZipEntry("sample_info.xml"));
            zip.write(XML.getBytes("UTF-8"));
            zip.putNextEntry(new ZipEntry("chords.mid"));
            // C major (60, 64, 67) in the first bar, then G major (55, 59, 62) in the second.
            zip.write(midi(new int[][] {{60, 64, 67}, {55, 59, 62}}));
        }
        return file;
    }

    /** A one-track MIDI file (480 ticks a beat) holding each chord for one bar; velocity 127 marks chord tones. */
    public static byte[] midi(int[][] chords) {
        ByteArrayOutputStream track = new ByteArrayOutputStream();
        for (int[] chord : chords) {
            for (int pitch : chord) {
                // Every note-on has a zero delta, so all tones of a chord start together.
                track.write(new byte[] {0, (byte) 0x90, (byte) pitch, 127}, 0, 4);
            }
            for (int i = 0; i < chord.length; i++) {
                // Only the first note-off waits: 0x8F 0x00 as a MIDI variable-length delta is 15 ×
                // 128 = 1920 ticks, four beats of 480. The other note-offs follow at delta 0, and
                // the next chord's note-ons start right on the bar line.
                byte[] delta = i == 0 ? new byte[] {(byte) 0x8F, 0} : new byte[] {0};
                track.write(delta, 0, delta.length);
                track.write(new byte[] {(byte) 0x80, (byte) chord[i], 0}, 0, 3);
            }
        }
        // Every track ends with the end-of-track meta event. An empty chords array yields only
        // these 4 bytes.
        track.write(new byte[] {0, (byte) 0xFF, 0x2F, 0}, 0, 4);
        int n = track.size();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A 6-byte header chunk giving one track and 0x01E0 = 480 ticks a beat, followed by the
        // track chunk's length n in four big-endian bytes.
        byte[] head = {'M', 'T', 'h', 'd', 0, 0, 0, 6, 0, 0, 0, 1, 1, (byte) 0xE0,
                'M', 'T', 'r', 'k', (byte) (n >> 24), (byte) (n >> 16), (byte) (n >> 8), (byte) n};
        out.write(head, 0, head.length);
        out.write(track.toByteArray(), 0, n);
        return out.toByteArray();
    }
}
