/*
 * A process-wide singleton that holds the guitar chord set: chords keyed by slot id, the button
 * views that show them on a snap grid, saved snap points, the selected root and the capo. addChord
 * gives each new chord the lowest free id in 0–11 and places its button with findFreeSnapPosition.
 * saveChord and removeChordButton replace or drop chords by id. toChordsInfo writes the chords and
 * their button positions as pipe-separated lines. loadChords parses that text back, clearing
 * chords and buttons and keeping the points for getDefaultSnapPosition. resetChords restores the
 * six defaults and notifies the registered ChordChangeListener.
 */
package com.sec.musicstudio.instrument.strings.guitar.GuitarChordGen;

import android.content.Context;
import android.graphics.Point;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.sec.musicstudio.GlobalResources;
import com.sec.musicstudio.R;
import com.sec.musicstudio.instrument.strings.guitar.ChordButtonView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Set;

public class ChordGenerator2 {
    private static final String TAG = ChordGenerator2.class.getSimpleName();

    /**
     * Created eagerly. reset() swaps in a fresh object, which drops the chords, buttons, snap
     * points and listener of the old one.
     */
    private static ChordGenerator2 instance = new ChordGenerator2();

    private ChordChangeListener listener;

    /**
     * Root note index; setSelectedRoot accepts only 0–11 and ignores any other value.
     */
    private int selectedRoot = 0;

    /**
     * Stored as given, with no range check.
     */
    private int capo = 0;

    // Default chord set, used on creation and by resetChords()
    private final LinkedHashMap defaultChords = new LinkedHashMap<Integer, ChordInfo>() {
        {
            // Every default has base fret 0 and six fret numbers, where -1 marks a string that is
            // not played and 0 an open string. Ids 0–5 are taken, so the first addChord gets id 6.
            put(0, new ChordInfo("C", "", "C", new ChordFingering(0, new int[]{-1, 3, 2, 0, 1, 0})));
            put(1, new ChordInfo("G", "7", "G", new ChordFingering(0, new int[]{3, 2, 0, 0, 0, 1})));
            put(2, new ChordInfo("F", "", "F", new ChordFingering(0, new int[]{1, 3, 3, 2, 1, 1})));
            put(3, new ChordInfo("A", "m", "A", new ChordFingering(0, new int[]{0, 0, 2, 2, 1, 0})));
            put(4, new ChordInfo("E", "m", "E", new ChordFingering(0, new int[]{0, 2, 2, 0, 0, 0})));
            put(5, new ChordInfo("D", "m", "D", new ChordFingering(0, new int[]{-1, -1, 0, 2, 3, 1})));
        }
    };

    /**
     * Set to true by loadChords and back to false only by resetChords.
     */
    private boolean restoring = false;
    /**
     * Maps chord id to the Point read by loadChords; getDefaultSnapPosition returns null for ids
     * that have no entry.
     */
    private HashMap snapPoints = new HashMap();

    /**
     * Insertion-ordered, so toChordsInfo and getChordIds walk the ids in the order they were put.
     */
    private LinkedHashMap chords = new LinkedHashMap<Integer, ChordInfo>();
    private ArrayList buttons = new ArrayList<ChordButtonView>();
    /**
     * The id most recently added by addChord or replaced by saveChord.
     */
    private int lastAddedId = -1;

    public static void reset() {
        instance = new ChordGenerator2();
    }

    /**
     * Copies the default entries into the working map. The ChordInfo objects themselves are shared
     * with defaultChords, not copied.
     */
    private ChordGenerator2() {
        if (chords.isEmpty()) {
            chords.putAll(defaultChords);
        }
    }

    public static ChordGenerator2 getInstance() {
        if (instance == null) {
            instance = new ChordGenerator2();
        }

        return instance;
    }

    /**
     * Writes one line per chord: id|name|type|bass|baseFret, then each fret number, then x|y of
     * the first button with that id that has a snap position. Chords without a fingering are
     * skipped. Example: default id 0 with no button gives "0|C||C|0|-1|3|2|0|1|0".
     */
    public String toChordsInfo() {
        StringBuilder builder = new StringBuilder();
        for (int buttonId : (Set<Integer>) chords.keySet()) {
            ChordInfo chord = (ChordInfo)chords.get(buttonId);
            if (chord == null || chord.fingering == null) {
                continue;
            }

            builder.append(buttonId).append("|")
                    .append(chord.name).append("|")
                    .append(chord.type).append("|")
                    .append(chord.bassNote).append("|")
                    .append(chord.fingering.baseFret);

            for (int fret : chord.fingering.fretNumbers) {
                builder.append("|").append(fret);
            }

            // Append the snap position for the chord, if any
            for (ChordButtonView button : (ArrayList<ChordButtonView>) getChordButtons()) {
                if (button != null && button.getChordId() == buttonId && button.getSnapPosition() != null) {
                    builder.append("|").append(button.getSnapPosition().x).append("|").append(button.getSnapPosition().y);
                    break;
                }
            }

            builder.append("\n");
        }

        return builder.toString();
    }

    /**
     * With null input nothing changes. Otherwise chords, buttons and snap points are cleared
     * first, so any line that fails the length check is dropped, not merged. A line needs more
     * than 10 fields (id, three strings, base fret, six frets), and more than 12 to also store a
     * snap point. A non-numeric field throws NumberFormatException after the clears have already
     * run.
     */
    public void loadChords(String history) {
        if (history != null) {
            restoring = true;

            clearChords();
            clearButtons();
            clearSnapPositions();

            LinkedHashMap map = new LinkedHashMap<Integer, ChordInfo>();
            String[] chordTokens = history.split("\n");
            for (String str: chordTokens) {
                Log.d(TAG, "str:"+str);
                // The bar is escaped because split takes a regular expression. Empty fields
                // between bars, such as the empty type of "C", are kept, so field positions stay
                // fixed.
                String[] param = str.split("\\|");
                if (param.length > 10) {
                    map.put(Integer.valueOf(param[0]), new ChordInfo(param[1], param[2], param[3],
                            new ChordFingering(Integer.valueOf(param[4]),
                                    new int[] {Integer.valueOf(param[5]),Integer.valueOf(param[6]),Integer.valueOf(param[7]),
                                            Integer.valueOf(param[8]),Integer.valueOf(param[9]),Integer.valueOf(param[10])
                                    })));

                    // Handle the snap position, if any
                    if (snapPoints != null && param.length > 12) {
                        // Set the snap position for this chord using the last two entries
                        snapPoints.put(Integer.valueOf(param[0]), new Point(Integer.valueOf(param[11]), Integer.valueOf(param[12])));
                    }
                }
            }

            // Chords are added only after every line has been parsed, and the listener is not
            // notified here.
            putChords(map);
        }
    }

    private void clearSnapPositions() {
        if (snapPoints != null) {
            snapPoints.clear();
        }
    }

    public Point getDefaultSnapPosition(int chordId) {
        // Returns the point saved by loadChords, or null if there is none; the (5, 5) fallback
        // applies only when the map field itself is null.
        return (snapPoints != null) ? (Point) snapPoints.get(Integer.valueOf(chordId)) : new Point(5, 5);
    }

    public boolean isRestoring() {
        return restoring;
    }

    public ArrayList getChordButtons() {
        // Returns the live list, so changes a caller makes to it change this generator's buttons.
        return buttons;
    }

    /**
     * Does nothing once twelve chords exist or when chord is null. Otherwise it inflates a button
     * view, gives it the lowest free id and a square size from resources, and places it with
     * findFreeSnapPosition. That can return null when no cell is free, and the null is passed to
     * the button as is.
     */
    public void addChord(ChordInfo chord, Context context) {
        if (chords == null || !canAddChord() || chord == null || buttons == null) {
            return;
        }

        final int chordId = nextFreeId();
        ChordButtonView newButton = (ChordButtonView) ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.chord_view_layout, null);
        newButton.setChordButtonId(chordId);
        newButton.setLayoutParams(new RelativeLayout.LayoutParams(GlobalResources.getResources().getDimensionPixelSize(R.dimen.chord_button_size),
                GlobalResources.getResources().getDimensionPixelSize(R.dimen.chord_button_size)));
        newButton.setSnapPosition(findFreeSnapPosition());
        buttons.add(newButton);
        chords.put(chordId, chord);
        lastAddedId = chordId;
    }

    /**
     * Replaces the chord under an existing id only; an unknown id is ignored, so this never grows
     * the set.
     */
    public void saveChord(ChordInfo chordToReplace, int chordId) {
        if (!chords.containsKey(chordId)) {
            return;
        }

        chords.put(chordId, chordToReplace);
        this.lastAddedId = chordId;
    }

    /**
     * Grid width and height in snap cells, read from integer resources on every call.
     */
    public Point getGridSize() {
        return new Point(GlobalResources.getResources().getInteger(R.integer.guitar_chord_snap_max_w),
                GlobalResources.getResources().getInteger(R.integer.guitar_chord_snap_max_h));
    }

    /**
     * Checks only the upper bounds. Example: on a 4×3 grid, (3, 2) passes and (4, 0) fails.
     */
    public boolean isValidSnap(Point place) {
        return place != null && place.x < getGridSize().x && place.y < getGridSize().y;
    }

    /**
     * Scans the grid row by row, left to right, and returns the first visited cell that is not
     * near any button. With no buttons it returns the origin at once. When a cell is near a
     * button, x jumps by its distance to that button and then the loop adds one more. Example:
     * with one button at (0,0), the visited cells are (0,0), (1,0), (3,0) and (7,0), and (7,0) is
     * returned if the grid is wide enough. Returns null once every row is used up.
     */
    private Point findFreeSnapPosition() {
        Point place = new Point(0, 0);

        Point bounds = getGridSize();
        if (buttons.isEmpty()) {
            return place;
        }
        for (place.y = 0; place.y < bounds.y; place.y++) {
            for (place.x = 0; place.x < bounds.x; place.x++) {
                // A cell is accepted only after the last button passes without a near match. A
                // button whose snap position is null never counts as near.
                for (int index = 0; index < buttons.size(); index++) { // Intentional loop variable access
                    if (isNear(((ChordButtonView)buttons.get(index)).getSnapPosition(), place)) {
                        place.x += Math.abs(((ChordButtonView)buttons.get(index)).getSnapPosition().x - place.x); // Increment x by the distance between the points
                        break;
                    }

                    if (index >= buttons.size() - 1) {
                        return place;
                    }
                }
            }
        }

        // Caller will need to handle this case
        return null;
    }

    /**
     * Compares the squared distance with SNAP_RADIUS. Example: (0,0) and (3,3) give 18 and are
     * near, while (0,0) and (4,2) give 20 and are not.
     */
    private boolean isNear(Point point1, Point point2) {
        final float SNAP_RADIUS = 20f;
        if (point1 == null || point2 == null) {
            return false;
        }
        int dx = Math.abs(point1.x - point2.x);
        int dy = Math.abs(point1.y - point2.y);
        int radius = (int) Math.pow(dx, 2) + (int) Math.pow(dy, 2);

        return radius < SNAP_RADIUS;
    }

    /**
     * Needs exactly equal coordinates, unlike isNear; a null place returns false.
     */
    public boolean isPositionOccupied(Point place) {
        for (ChordButtonView button : (ArrayList<ChordButtonView>) buttons) {
            if (place != null && place.equals(button.getSnapPosition())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Adds the view without touching chords and without a duplicate check.
     */
    public void addChordButton(ChordButtonView button) {
        buttons.add(button);
    }

    /**
     * Removes the chord and its view only while more than one chord remains and the id has a
     * chord; otherwise nothing changes.
     */
    public void removeChordButton(ChordButtonView button) {
        if (button != null) {
            final int chordId = button.getChordId();
            // Leave at least one chord
            if (chords.size() > 1 && chords.get(chordId) != null) {
                chords.remove(Integer.valueOf(chordId));

                if (buttons != null) {
                    buttons.remove(button);
                }
            }
        }
    }

    /**
     * Restores the six default chords, drops all button views and then notifies the listener. Snap
     * points and lastAddedId are left as they are.
     */
    public void resetChords() {
        restoring = false;
        clearChords();
        putChords(defaultChords);
        clearButtons();

        notifyListener(); // Make sure chord is changed
    }

    /**
     * Only notifies the listener; no state changes.
     */
    public void refresh() {
        notifyListener();
    }

    private void clearChords() {
        if (chords != null) {
            chords.clear();
        }
    }

    private void putChords(LinkedHashMap map) {
        if (chords != null) {
            chords.putAll(map);
        }
    }

    private void clearButtons() {
        if (buttons != null) {
            buttons.clear();
        }
    }

    /**
     * Returns the live key view, so removing an id from it removes that chord.
     */
    public Set getChordIds() {
        return chords != null ? chords.keySet() : null;
    }

    public boolean canRemoveChord() {
        return chords.size() > 1;
    }

    /**
     * These limits match removeChordButton, which keeps at least one chord, and nextFreeId, which
     * uses ids 0–11.
     */
    public boolean canAddChord() {
        return chords.size() < 12;
    }

    /**
     * Returns the lowest unused id in 0–11, or -1 when all twelve are taken. Example: the defaults
     * give 6, and after id 2 is removed the next chord gets 2.
     */
    private int nextFreeId() {
        if (chords != null) {
            for (int i = 0; i < 12; i++) {
                if (chords.containsKey(i) == false) {
                    return i;
                }
            }
        }

        return -1;
    }

    public void setSelectedRoot(int root) {
        if (root >= 0 && root <= 11) {
            selectedRoot = root;
        }
    }

    public void setCapo(int capo) {
        this.capo = capo;
    }

    public int getCapo() {
        return capo;
    }

    public int getSelectedRoot() {
        return selectedRoot;
    }

    public ChordFingering getChord(int buttonId) {
        ChordInfo chord = (ChordInfo) chords.get(buttonId);

        return chord != null ? chord.fingering : null;
    }

    /**
     * Builds the label as root plus type, where type "M" shows as nothing. It adds a new line and
     * "/bass" when the bass is non-empty and differs from the root, ignoring case. Examples: G, 7,
     * bass B gives "G7\n/B", and C, M, C gives "C". An unknown id gives "OpenString".
     */
    public String getChordName(int buttonId) {
        ChordInfo chord = (ChordInfo)chords.get(buttonId);

        if (chord == null) {
            return "OpenString";
        }

        String name = chord.name;
        String type = "" + (chord.type.equals("M") ? "" : chord.type);
        String bass = "" + ((name.equalsIgnoreCase(chord.bassNote) || chord.bassNote.equals("")) ? "" : ("\n/" + chord.bassNote));

        return name + type + bass;
    }

    public String getChordRoot(int buttonId) {
        ChordInfo chord = (ChordInfo)chords.get(buttonId);

        return chord == null ? "Null" : chord.name;
    }

    /**
     * Uses the same "M" rule as getChordName; an unknown id gives the literal "Null".
     */
    public String getChordSuffix(int buttonId) {
        ChordInfo chord = (ChordInfo)chords.get(buttonId);

        return chord == null ? "Null" : chord.type.equals("M") ? "" : chord.type;
    }

    /**
     * Holds one listener only: a new one replaces the old, and null stops notifications.
     */
    public void setListener(ChordChangeListener newListener) {
        listener = newListener;
    }

    private void notifyListener() {
        if (listener != null) {
            listener.onChordsChanged();
        }
    }
}
