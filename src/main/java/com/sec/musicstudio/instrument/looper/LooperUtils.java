/*
 * Static helpers for the looper: counting and comparing loop records, filling a slot from the
 * sheet's loop data, reading arrange, link and pattern settings stored as sheet extras, estimating
 * a sample's tempo from its WAV length, and keeping game and login flags. estimateTempo relies on
 * getWavDurationMs, which reads the header through readInt and readShort. The preference helpers
 * all share the musicstudio_ver file, so each mark, disable or save call changes what the matching
 * is or get call returns next.
 */
package com.sec.musicstudio.instrument.looper;

import android.content.ContentProviderClient;
import android.content.SharedPreferences;
import android.util.Log;

import com.sec.musicstudio.GlobalResources;
import com.sec.musicstudio.common.StudioSettings;
import com.sec.musicstudio.common.image.SamsungApiDelegate;
import com.sec.musicstudio.instrument.looper.effects2.LooperPattern;
import com.sec.musicstudio.instrument.looper.effects2.PatternCodec;
import com.sec.musicstudio.launcher.CarrierInfo;
import com.sec.musicstudio.provider.LooperScoreDbAgent;
import com.sec.soloist.doc.iface.ILoopSlot;
import com.sec.soloist.doc.iface.ILooper;
import com.sec.soloist.doc.iface.ISheet;
import com.sec.soloist.doc.instruments.looper.data.arranges;
import com.sec.soloist.doc.instruments.looper.data.group;
import com.sec.soloist.doc.instruments.looper.data.links;
import com.sec.soloist.doc.instruments.looper.data.loop;
import com.sec.soloist.doc.instruments.looper.data.loops;
import com.sec.soloist.doc.instruments.looper.data.pattern;
import com.sec.soloist.doc.instruments.looper.data.patterns;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;

public class LooperUtils implements PatternConstants {
    public static String TAG = "LooperUtil";

    /**
     * Sums the loop counts of every group; no groups gives 0.
     */
    public static int countLoops(loops loopsInfo) {
        int count = 0;

        group[] groups = loopsInfo.getGroups();
        for (group group : groups) {
            count += group.getLoopsCount();
        }

        return count;
    }

    /**
     * A missing kit_type extra counts as not advanced.
     */
    public static boolean isAdvancedKit(ISheet sheet) {
        String kitType = sheet.getExtra("kit_type");
        return "advanced".equals(kitType);
    }

    /**
     * id is the 0-based slot index, while loop records are looked up by id + 1, so slot 0 shows
     * loop 1. A missing slot, loop data or loop leaves the slot untouched.
     */
    public static void updateLoopSlot(ILooper looper, int id, boolean isDemo) {
        int loopId = id + 1;

        ILoopSlot slot = looper.getLoopSlot(id);

        if (slot == null) {
            return;
        }

        loops loopsInfo = looper.getLoops();

        if (loopsInfo == null) {
            return;
        }

        loop loopItem = loopsInfo.findLoopById(loopId);
        if (loopItem == null) {
            return;
        }

        // An empty sample name clears the slot.
        if (loopItem.getSampleName().equals("")) {
            slot.clear();
            return;
        }

        // Demo mode clears the slot and labels it No Files instead of copying mode, name, gain and
        // sync mode.
        if (isDemo) {
            slot.clear();
            slot.setName("No Files");
        } else {
            slot.setMode(loopItem.getLoopMode());
            slot.setName(loopItem.getSampleName());
            slot.setVolumeDb(loopItem.getVolGain());
            slot.setSyncMode(loopItem.getSyncMode());
        }
    }

    /**
     * Snaps a sample's length to the nearest power-of-two beat count at the current BPM and
     * returns the tempo that fits that count exactly. Example at 120 BPM: a beat is 500 ms. A 3900
     * ms sample passes 1000 and 2000 ms and stops at 4000 ms (8 beats), which is nearer than 2000
     * ms, so tempo = 60000 / (3900 / 8) = 60000 / 487 = 123. A length of 0, or a result outside 60
     * to 240, returns the current BPM.
     */
    public static int estimateTempo(String pathOfSample) {
        int tempo = 0;

        int bpm = StudioSettings.getInstance().getBpm();

        long w = 60000 / bpm;
        long prev = 1 * w;
        int prevMultiplier = 1;

        int duration = (int) getWavDurationMs(pathOfSample);

        int[] multipliers = { 2, 4, 8, 16, 32, 64 };
        if (duration != 0) {
            for (int multiplier : multipliers) {
                long current = multiplier * w;
                if (duration > current) {
                    prev = current;
                    prevMultiplier = multiplier;
                } else { // snap to the nearer of the two beat multiples
                    if ((duration - prev) < (current - duration)) {
                        tempo = 60000 / (duration / prevMultiplier);
                    } else {
                        tempo = 60000 / (duration / multiplier);
                    }
                    break;
                }
            }

            // A sample longer than 64 beats is treated as 64 beats.
            if (tempo == 0) {
                tempo = 60000 / (duration / 64);
            }
        }
        if (tempo < 60 || tempo > 240) {
            return bpm;
        }

        return tempo;
    }

    public static long getFileSize(String pathOfFile) {
        long size = 0;

        File file = new File(pathOfFile);
        if (file.exists()) {
            size = file.length();
        }

        return size;
    }

    /**
     * Walks the RIFF chunks of a WAV file. After the 12-byte header it skips chunks until the fmt
     * chunk and reads channels, sample rate and bits per sample. It then skips on to the data
     * chunk and turns that chunk's byte size into milliseconds. Any exception, including running
     * off the end of the file, is printed and yields 0.
     */
    public static long getWavDurationMs(String pathOfFile) {
        int subChunk1Size = 0;
        int subChunk2Size = 0;
        short numChannels;
        int sampleRate;
        Short bitsPerSample;

        long durationMs = 0;

        FileInputStream in = null;

        try {
            File file = new File(pathOfFile);
            byte[] buffer = new byte[4];

            in = new FileInputStream(file);

            DataInputStream din = new DataInputStream(new BufferedInputStream(in));

            // ChunkID
            din.read(buffer);

            // ChunkSize
            readInt(din);

            // Format
            din.read(buffer);

            while (true) {
                // Skips the body of the chunk whose header was read on the previous pass, which is
                // 0 bytes on the first pass.
                din.skipBytes(subChunk1Size);

                din.readFully(buffer);
                String type = new String(buffer, 0, buffer.length);
                subChunk1Size = readInt(din);

                if (type.equals("fmt ")) {
                    break;
                }
            }

            readShort(din); // AudioFormat
            numChannels = readShort(din);
            sampleRate = readInt(din);
            readInt(din); // ByteRate
            readShort(din); // BlockAlign
            bitsPerSample = readShort(din);

            // Extended fmt chunks carry extra bytes after the 16 bytes read above.
            if (subChunk1Size > 16) {
                din.skipBytes(subChunk1Size - 16);
            }

            while (true) {
                din.skipBytes(subChunk2Size);

                din.readFully(buffer);
                String type = new String(buffer, 0, buffer.length);
                subChunk2Size = readInt(din);

                if (type.equals("data")) {
                    break;
                }
            }

            // Data size in bits divided by bits per second. Example: 176400 bytes of 16-bit stereo
            // at 44100 Hz gives 176400 * 8000 / (2 * 16 * 44100) = 1000 ms.
            durationMs = ((long)subChunk2Size * 8 * 1000)
                    / (numChannels * ((long) bitsPerSample.shortValue() * sampleRate));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Closing here covers both the success path and the exception path.
        if (in != null) {
            try {
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return durationMs;
    }

    /**
     * Reads four bytes as a little-endian int, the byte order WAV headers use; bytes 10 00 00 00
     * give 16.
     */
    public static int readInt(DataInputStream input) throws IOException {
        byte[] buffer = new byte[4];
        input.read(buffer);
        return (int)(long)(
                (buffer[0] & 0xff)
                        | (buffer[1] & 0xff) << 8
                        | (buffer[2] & 0xff) << 16
                        | (buffer[3] & 0xff) << 24);
    }

    /**
     * Little-endian 16-bit value; bytes 02 00 give 2.
     */
    public static short readShort(DataInputStream input) throws IOException {
        byte[] buffer = new byte[2];
        input.read(buffer);
        return (short)((buffer[0] & 0xff) | (buffer[1] & 0xff) << 8);
    }

    /**
     * Two nulls are equal and a single null is not. Otherwise ten fields are compared in turn, and
     * the first mismatch makes the result false. They are the same ten fields that copyLoop
     * copies.
     */
    public static boolean isSameLoop(loop loop1, loop loop2) {
        boolean same = true;
        if ((loop1 == null) && (loop2 == null)) {
            return true;
        }

        if ((loop1 == null) || (loop2 == null)) {
            same = false;
            return same;
        }

        if (!loop1.getSampleName().equals(loop2.getSampleName())) {
            same = false;
        } else if (!loop1.getFileName().equals(loop2.getFileName())) {
            same = false;
        } else if (!loop1.getPath().equals(loop2.getPath())) {
            same = false;
        } else if (loop1.getLoopMode() != loop2.getLoopMode()) {
            same = false;
        } else if (!loop1.getSyncMode().equals(loop2.getSyncMode())) {
            same = false;
        } else if (loop1.getVolGain() != loop2.getVolGain()) {
            same = false;
        } else if (loop1.getTempo() != loop2.getTempo()) {
            same = false;
        } else if (!loop1.getType().equals(loop2.getType())) {
            same = false;
        } else if (!loop1.getKey().equals(loop2.getKey())) {
            same = false;
        } else if (!loop1.getExtension().equals(loop2.getExtension())) {
            same = false;
        }

        return same;
    }

    /**
     * Overwrites dst field by field; any other field of dst keeps its value.
     */
    public static void copyLoop(loop src, loop dst) {
        dst.setSampleName(src.getSampleName());
        dst.setFileName(src.getFileName());
        dst.setPath(src.getPath());
        dst.setLoopMode(src.getLoopMode());
        dst.setSyncMode(src.getSyncMode());
        dst.setVolGain(src.getVolGain());
        dst.setTempo(src.getTempo());
        dst.setType(src.getType());
        dst.setKey(src.getKey());
        dst.setExtension(src.getExtension());
    }

    /**
     * Clears the first-execution flag, which reads true until this is called. apply writes to disk
     * asynchronously but updates the in-memory value at once.
     */
    public static void markLooperGameFirstExecution() {
        SharedPreferences prefs = GlobalResources.getContext().getSharedPreferences(
                "musicstudio_ver", 0);
        SharedPreferences.Editor editor = prefs.edit();

        editor.putBoolean("looper_game_first_execution", false);
        editor.apply();
    }

    /**
     * Set only by initScoreDb and never reset.
     */
    private static boolean scoreDbReady = false;

    public static boolean isScoreDbReady() {
        return scoreDbReady;
    }

    /**
     * Opens the score provider once, so its tables exist before the first game record is written.
     */
    public static void initScoreDb() {
        ContentProviderClient client = GlobalResources.getContext().getContentResolver()
                .acquireContentProviderClient(LooperScoreDbAgent.historyUri);
        // A null client means no provider matched the URI, so the flag stays false.
        if (client != null) {
            client.release();
            scoreDbReady = true;
        }
    }

    /**
     * Reads true until markLooperGameFirstExecution stores false.
     */
    public static boolean isLooperGameFirstExecution() {
        SharedPreferences prefs = GlobalResources.getContext().getSharedPreferences(
                "musicstudio_ver", 0);
        return prefs.getBoolean("looper_game_first_execution", true);
    }

    public static void markFirstGameEnded() {
        SharedPreferences prefs = GlobalResources.getContext().getSharedPreferences(
                "musicstudio_ver", 0);
        SharedPreferences.Editor editor = prefs.edit();

        editor.putBoolean("first_game_ended", true);
        editor.apply();
    }

    /**
     * Reads false until markFirstGameEnded stores true.
     */
    public static boolean isFirstGameEnded() {
        SharedPreferences prefs = GlobalResources.getContext().getSharedPreferences(
                "musicstudio_ver", 0);
        return prefs.getBoolean("first_game_ended", false);
    }

    public static void markLooperGameFirstFail() {
        SharedPreferences prefs = GlobalResources.getContext().getSharedPreferences(
                "musicstudio_ver", 0);
        SharedPreferences.Editor editor = prefs.edit();

        editor.putBoolean("looper_game_first_fail", false);
        editor.apply();
    }

    /**
     * Reads true until markLooperGameFirstFail stores false.
     */
    public static boolean isLooperGameFirstFail() {
        SharedPreferences prefs = GlobalResources.getContext().getSharedPreferences(
                "musicstudio_ver", 0);
        return prefs.getBoolean("looper_game_first_fail", true);
    }

    /**
     * Both login prompts default to enabled; the disable methods below turn them off.
     */
    public static boolean isLoginBubbleEnabled() {
        SharedPreferences prefs = GlobalResources.getContext().getSharedPreferences(
                "musicstudio_ver", 0);
        return prefs.getBoolean("login_bubble_enabled", true);
    }

    public static boolean isLoginDialogEnabled() {
        SharedPreferences prefs = GlobalResources.getContext().getSharedPreferences(
                "musicstudio_ver", 0);
        return prefs.getBoolean("login_dialog_enabled", true);
    }

    public static void disableLoginBubble() {
        SharedPreferences prefs = GlobalResources.getContext().getSharedPreferences(
                "musicstudio_ver", 0);
        SharedPreferences.Editor editor = prefs.edit();

        editor.putBoolean("login_bubble_enabled", false);
        editor.apply();
    }

    public static void disableLoginDialog() {
        SharedPreferences prefs = GlobalResources.getContext().getSharedPreferences(
                "musicstudio_ver", 0);
        SharedPreferences.Editor editor = prefs.edit();

        editor.putBoolean("login_dialog_enabled", false);
        editor.apply();
    }

    public static void saveLastGameLevel(int level) {
        SharedPreferences prefs = GlobalResources.getContext().getSharedPreferences(
                "musicstudio_ver", 0);
        SharedPreferences.Editor editor = prefs.edit();

        editor.putInt("last_game_level", level);
        editor.apply();
    }

    /**
     * Returns 10 when no level has been saved.
     */
    public static int getLastGameLevel() {
        SharedPreferences prefs = GlobalResources.getContext().getSharedPreferences(
                "musicstudio_ver", 0);
        return prefs.getInt("last_game_level", 10);
    }

    /**
     * Reads the underscore-separated id list stored under looper_arrange plus id; for example, id
     * 3 reads looper_arrange3.
     */
    public static ArrayList getArrangeIds(ISheet sheet, int id) {
        String idStr = sheet.getExtra("looper_arrange" + id);
        return parseIds(idStr);
    }

    /**
     * Splits on underscores and keeps the numeric parts in order: 3_7_x gives [3, 7] and logs x. A
     * null string gives an empty list.
     */
    public static ArrayList parseIds(String idStr) {
        ArrayList ids = new ArrayList();
        if (idStr != null) {
            String[] strIds = idStr.split("_");
            for (String strId : strIds) {
                try {
                    ids.add(Integer.valueOf(strId));
                } catch (NumberFormatException e) {
                    Log.i(TAG, "play cell error Id : " + strId);
                }
            }
        }
        return ids;
    }

    /**
     * Fills arranges 1 to 8 from their extras; absent extras or a null sheet leave the values that
     * new arranges() created.
     */
    public static arranges readArranges(ISheet sheet) {
        arranges arrangesInfo = new arranges();

        if (sheet != null) {
            for (int id = 1; id <= 8; ++id) {
                String extra = sheet.getExtra("looper_arrange" + id);
                if (extra != null) {
                    arrangesInfo.getArrange(id).setArrangeInfo(extra);
                }
            }
        }

        return arrangesInfo;
    }

    /**
     * Loads link addresses 1 and 2 from looper_link1 and looper_link2, leaving a link untouched
     * when its extra is absent.
     */
    public static links readLinks(ISheet sheet) {
        links linksInfo = new links();
        for (int index = 1; index <= 2; index++) {
            if (sheet != null) {
                String extra = sheet.getExtra("looper_link" + index);
                if (extra != null) {
                    linksInfo.getLink(index).setLinkAddr(extra);
                }
            }
        }

        return linksInfo;
    }

    /**
     * Loads up to 64 patterns from extras looper_pattern1 to looper_pattern64. A missing or
     * unparseable JSON string leaves that pattern as created.
     */
    public static patterns readPatterns(ISheet sheet) {
        patterns patternsInfo = new patterns();

        if (sheet != null) {
            for (int id = 0; id < 64; ++id) {
                int patternNo = (id + 1);
                String patternJson = sheet.getExtra("looper_pattern" + patternNo);

                if (patternJson == null) {
                    continue;
                }

                LooperPattern patternObj = PatternCodec.parseJson(patternJson);
                if (patternObj == null) {
                    continue;
                }

                pattern patternInfo = patternsInfo.getPattern(patternNo);
                // The display name depends on the pattern type: type 1 is prefixed with the
                // inherited defaultPattern, type 2 shows group/name, and any other type shows the
                // bare name.
                switch (patternObj.type) {
                case 1:
                    patternInfo.setPatternName(defaultPattern + patternObj.name);
                    break;

                case 2:
                    patternInfo.setPatternName(patternObj.group + "/" + patternObj.name);
                    break;

                default:
                    patternInfo.setPatternName(patternObj.name);
                    break;
                }
                patternInfo.setPatternStretch(patternObj.stretch);
                patternInfo.setUseGroupColor(patternObj.userGroupColor);
            }
        }

        return patternsInfo;
    }

    /**
     * Picks the second link when the delegate's disable flag is set or the carrier MCC is 460, and
     * the first link otherwise; a null sheet yields null.
     */
    public static String getLinkAddress(ISheet sheet) {
        String mcc = CarrierInfo.getMcc(GlobalResources.getContext());
        String link = null;
        if (sheet != null) {
            if (SamsungApiDelegate.getInstance().isDisableGoogle()
                    || mcc.equals("460")) {
                link = sheet.getExtra("looper_link2");
            } else {
                link = sheet.getExtra("looper_link1");
            }
        }
        return link;
    }
}
