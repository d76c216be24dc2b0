/*
 * Builds the lane layouts that a piano roll draws and maps notes onto: a 128-key piano, acoustic
 * and electric drum pads, and guitar or bass fretboards. Each lane pairs a MIDI note with a
 * display index, a title, a painter and a set of accepted channels. The piano and drum layouts
 * accept only channel 0. Fretboards reuse the piano layout and replace each lane's channels with
 * the string numbers that can play its note. getNoteName and isWhiteKey supply piano titles and
 * key colours.
 */
package com.sec.musicstudio.pianoroll.factory;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.NinePatchDrawable;
import android.util.ArrayMap;

import com.sec.musicstudio.R;
import com.sec.musicstudio.pianoroll.model.Lane;
import com.sec.musicstudio.pianoroll.model.LaneList;
import com.sec.musicstudio.pianoroll.render.BasePainter;
import com.sec.musicstudio.pianoroll.render.NinePatchPainter;
import com.sec.musicstudio.pianoroll.render.PlainPainter;

import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class KeyboardFactory {
    /**
     * Open-string MIDI notes from highest string to lowest; the array index becomes the string
     * number that buildFretKeyMap stores as a lane channel, so guitar string 0 is note 64 and
     * string 5 is note 40.
     */
    public static final int[] GUITAR_TUNING = {64, 59, 55, 50, 45, 40}; // [E, B, G, D, A, E]
    public static final int[] BASS_TUNING_6 = {48, 43, 38, 33, 28, 23}; // [C, G, D, A, E, B]
    public static final int[] BASS_TUNING_5 = {43, 38, 33, 28, 23}; // [G, D, A, E, B]
    public static final int[] BASS_TUNING_4 = {43, 38, 33, 28}; // [G, D, A, E]

    /**
     * Holds only channel 0, and the same set instance is handed to every lane the piano and drum
     * methods build.
     */
    private static final Set DEFAULT_CHANNELS = new HashSet<>();

    static {
        DEFAULT_CHANNELS.add(0);
    }

    /**
     * Builds 128 lanes, one per MIDI note 0 to 127, each using the white-key or black-key painter
     * as isWhiteKey decides. Both painters share the overlay, line, border and disabled paints and
     * differ only in the key, background and text paints.
     */
    public static LaneList createPianoKeyboard(Context context) {
        Resources res = context.getResources();

        List<Lane> keys = new ArrayList<>(128);
        Typeface typeface = Typeface.create("sans-serif-light", 0);

        Paint grayLinePaint = new Paint();
        Paint bigGrayLinePaint = new Paint();
        Paint grayPaint = new Paint();
        Paint grayTextPaint = new Paint();
        Paint overlayPaint = new Paint();
        Paint informativePanelBorderPaint = new Paint();
        grayLinePaint.setColor(res.getColor(R.color.line_color));
        bigGrayLinePaint.setColor(res.getColor(R.color.bar_line_color));
        overlayPaint.setColor(res.getColor(R.color.piano_roll_key_overlay_color));
        // 0xB2 is 178 of 255, about 70% opacity, stronger than the 0x66 used on drum keyboards.
        overlayPaint.setAlpha(0xB2); // 70%
        grayTextPaint.setTextSize(res.getDimensionPixelSize(R.dimen.key_piano_text_size));
        grayPaint.setColor(res.getColor(R.color.piano_roll_disabled_back));
        grayTextPaint.setColor(res.getColor(R.color.piano_roll_key_disabled_text_color));
        informativePanelBorderPaint.setColor(res.getColor(R.color.piano_roll_key_border_color));


        Paint whiteKeyTextPaint = new Paint();
        Paint whiteKeyRectPaint = new Paint();
        Paint whiteKeyPaint = new Paint();
        whiteKeyTextPaint.setTextSize(res.getDimensionPixelSize(R.dimen.key_piano_text_size));
        whiteKeyTextPaint.setAntiAlias(true);
        whiteKeyTextPaint.setTypeface(typeface);
        whiteKeyRectPaint.setColor(res.getColor(R.color.piano_roll_natural_note_background));
        whiteKeyPaint.setColor(Color.WHITE);
        whiteKeyTextPaint.setColor(res.getColor(R.color.piano_roll_key_natural_text_color));

        Paint blackKeyRectPaint = new Paint();
        Paint blackKeyPaint = new Paint();
        // Copies the white text paint after its size, anti-aliasing and typeface are set, so black
        // keys inherit them and only the colour changes; moving this above those setters would
        // lose them.
        Paint blackKeyTextPaint = new Paint(whiteKeyTextPaint);
        blackKeyRectPaint.setColor(res.getColor(R.color.piano_roll_sharp_note_background));
        blackKeyPaint.setColor(Color.BLACK);
        blackKeyTextPaint.setColor(res.getColor(R.color.piano_roll_key_sharp_text_color));


        PlainPainter whiteKeyPainter = new PlainPainter(
                overlayPaint, whiteKeyTextPaint, whiteKeyRectPaint, grayLinePaint, bigGrayLinePaint,
                informativePanelBorderPaint, whiteKeyPaint, grayTextPaint, grayPaint);
        PlainPainter blackKeyPainter = new PlainPainter(
                overlayPaint, blackKeyTextPaint, blackKeyRectPaint, grayLinePaint, bigGrayLinePaint,
                informativePanelBorderPaint, blackKeyPaint, grayTextPaint, grayPaint);

        for (int i = 0; i < 128; ++i) {
            // Index and MIDI note are both n, so findLaneByMidiNote(n) returns lane n for
            // every note from 0 to 127.
            Lane k = new Lane(i, i, getNoteName(i), isWhiteKey(i) ? whiteKeyPainter : blackKeyPainter);
            k.setItems(DEFAULT_CHANNELS);
            keys.add(k);
        }

        return new LaneList(keys);
    }

    /**
     * Eleven lanes for MIDI notes 36 to 46 with indexes 0 to 10, so index and pitch differ and
     * callers must go through findLaneByMidiNote. Titles are read back to front: lane 0 (note 36)
     * takes entry 10 and lane 10 (note 46) takes entry 0, so the array needs at least eleven
     * entries.
     */
    public static LaneList createDrumKeyboard(Context context) {
        Resources res = context.getResources();

        List<Lane> keys = new ArrayList<>();
        String[] keyTitleArray = res.getStringArray(R.array.acoustic_drum_key_names);
        // it's more convenient to use array list instead of string array
        List<String> titles = Arrays.asList(keyTitleArray);

        Paint rectPaintEven = new Paint();
        Paint grayLinePaint = new Paint();
        Paint bigGrayLinePaint = new Paint();
        Paint overlayPaint = new Paint();
        Paint textPaint = new Paint();
        textPaint.setTypeface(Typeface.create("sans-serif-light", 0));
        textPaint.setColor(res.getColor(R.color.piano_roll_key_drums_text_color));
        textPaint.setTextSize(res.getDimensionPixelSize(R.dimen.key_drum_text_size));
        textPaint.setAntiAlias(true);
        overlayPaint.setColor(res.getColor(R.color.piano_roll_key_overlay_color));
        overlayPaint.setAlpha(0x66); // 40%
        grayLinePaint.setColor(res.getColor(R.color.line_color));
        bigGrayLinePaint.setColor(res.getColor(R.color.bar_line_color));
        rectPaintEven.setColor(res.getColor(R.color.piano_roll_drum_mode_grid_background));

        int notesCount = 11;
        List<BasePainter> painters = new ArrayList<>();
        painters.add(new NinePatchPainter(overlayPaint, textPaint, rectPaintEven, grayLinePaint, bigGrayLinePaint,
                (NinePatchDrawable) res.getDrawable(R.drawable.sc_bg_acoustic_1, context.getTheme())));
        painters.add(new NinePatchPainter(overlayPaint, textPaint, rectPaintEven, grayLinePaint, bigGrayLinePaint,
                (NinePatchDrawable) res.getDrawable(R.drawable.sc_bg_acoustic_2, context.getTheme())));
        int painterIndex;
        for (int i = 0; i < notesCount; ++i) {
            int note = 36 + i;
            // Alternates the two backgrounds: even lanes use the first drawable, odd lanes the
            // second.
            painterIndex = i % painters.size();
            Lane lane = new Lane(i, note, titles.get(notesCount - i - 1), painters.get(painterIndex));
            lane.setItems(DEFAULT_CHANNELS);
            keys.add(lane);
        }

        return new LaneList(keys);
    }

    /**
     * Same layout as createDrumKeyboard but with twelve lanes, notes 36 to 47, and a title array
     * picked by timbre. Only 114, 115, 116 and 118 are accepted; any other value throws
     * InvalidParameterException before any paint is built. Lane i takes title entry 11 - i.
     */
    public static LaneList createElectricDrumKeyboard(Context context, int timbre) {
        Resources res = context.getResources();

        List<Lane> keys = new ArrayList<>();

        List<String> titles;
        switch (timbre) {
            case 115:
                titles = Arrays.asList(res.getStringArray(R.array.electric_drum_key_names_club));
                break;
            case 114:
                titles = Arrays.asList(res.getStringArray(R.array.electric_drum_key_names_machine));
                break;
            case 116:
                titles = Arrays.asList(res.getStringArray(R.array.electric_drum_key_names_percussion));
                break;
            case 118:
                titles = Arrays.asList(res.getStringArray(R.array.electric_drum_key_names_loopmasters_trap));
                break;
            default:
                throw new InvalidParameterException("Timbre has invalid value: " + timbre);
        }


        Paint rectPaintEven = new Paint();
        Paint grayLinePaint = new Paint();
        Paint bigGrayLinePaint = new Paint();
        Paint overlayPaint = new Paint();
        Paint textPaint = new Paint();
        textPaint.setTypeface(Typeface.create("sans-serif-light", 0));
        textPaint.setColor(res.getColor(R.color.piano_roll_key_drums_text_color));
        textPaint.setTextSize(res.getDimensionPixelSize(R.dimen.key_drum_text_size));
        textPaint.setAntiAlias(true);
        overlayPaint.setColor(res.getColor(R.color.piano_roll_key_overlay_color));
        overlayPaint.setAlpha(0x66); // 40%
        grayLinePaint.setColor(res.getColor(R.color.line_color));
        bigGrayLinePaint.setColor(res.getColor(R.color.bar_line_color));
        rectPaintEven.setColor(res.getColor(R.color.piano_roll_drum_mode_grid_background));

        int notesCount = 12;
        List<BasePainter> painters = new ArrayList<>();
        painters.add(new NinePatchPainter(overlayPaint, textPaint, rectPaintEven, grayLinePaint, bigGrayLinePaint,
                (NinePatchDrawable) res.getDrawable(R.drawable.sc_bg_electric_1, context.getTheme())));
        painters.add(new NinePatchPainter(overlayPaint, textPaint, rectPaintEven, grayLinePaint, bigGrayLinePaint,
                (NinePatchDrawable) res.getDrawable(R.drawable.sc_bg_electric_2, context.getTheme())));
        int painterIndex;
        for (int i = 0; i < notesCount; ++i) {
            int note = 36 + i;
            painterIndex = i % painters.size();
            Lane lane = new Lane(i, note, titles.get(notesCount - i - 1), painters.get(painterIndex));
            lane.setItems(DEFAULT_CHANNELS);
            keys.add(lane);
        }

        return new LaneList(keys);
    }

    /**
     * Starts from the full piano keyboard and gives each lane the strings that can play its note
     * as its channels. Lanes that no string reaches get an empty set, which makes NoteModelFactory
     * return null for notes there.
     */
    public static LaneList createFretboardKeyboard(Context context, int[] tuning, int fretCount) {
        LaneList laneList = createPianoKeyboard(context);
        Map<Integer, Set<Integer>> notesMap = buildFretKeyMap(tuning, fretCount);

        for (Lane lane : laneList.getLanes()) {
            if (notesMap.get(lane.getMidiNote()) == null) {
                lane.setItems(Collections.<Integer>emptySet());
                continue;
            }
            lane.setItems(notesMap.get(lane.getMidiNote()));
        }

        return laneList;
    }

    /**
     * Maps each MIDI note to the strings that reach it with frets 0 to fretCount inclusive. With
     * GUITAR_TUNING and fretCount 5, string 4 (45) covers 45 to 50 and string 5 (40) covers 40 to
     * 45, so note 45 maps to {4, 5}. LinkedHashSet keeps strings in ascending index order, which
     * decides the fallback string NoteModelFactory picks.
     */
    private static Map<Integer, Set<Integer>> buildFretKeyMap(int[] tuning, int fretCount) {
        Map<Integer, Set<Integer>> keyToStrings = new ArrayMap<>();

        for (int stringNum = 0; stringNum < tuning.length; ++stringNum) {
            int startNote = tuning[stringNum];
            for (int key = startNote; key <= startNote + fretCount; ++key) {
                if (keyToStrings.get(key) == null) {
                    Set<Integer> channels = new LinkedHashSet<>();
                    keyToStrings.put(key, channels);
                }
                keyToStrings.get(key).add(stringNum);
            }
        }

        return keyToStrings;
    }

    /**
     * The octave is noteIndex / 12 - 2 in integer division, so the floor changes nothing: 60 gives
     * 5 - 2 = 3 and "C3", 61 gives "C#3", 0 gives "C-2" and 127 gives "G8".
     */
    public static String getNoteName(int noteIndex) {
        String keyName[] = {"C", "C#", "D", "D#", "E", "F", "F#", "G", "G#", "A", "A#", "B"};
        int noteNum = (int) Math.floor(noteIndex / 12 - 2);

        String name = keyName[noteIndex % 12] + noteNum;

        return name;
    }

    /**
     * Uses the pitch class: 1, 3, 6, 8 and 10 (C#, D#, F#, G#, A#) are black, so 61 % 12 = 1 is
     * black and 60 % 12 = 0 is white.
     */
    public static boolean isWhiteKey(int key) {
        int k = key % 12;
        return !(k == 1 || k == 3 || k == 6 || k == 8 || k == 10);
    }

}
