/*
 * Lets the user build a guitar chord from a root note, a chord type and an optional bass note,
 * then shows matching fingerings, plays the chosen one and saves it. Each root button, bass
 * button, category pick and type button stores its choice in its selector view and calls
 * updateDiagramList. updateDiagramList fills a fret spinner, and picking a fret fills the
 * horizontal diagram grid. A fingering passed to applyFingering or setSelectedChordData becomes
 * selectedChord, shows the select menu item and starts playback through uiHandler and
 * samplePlayRunnable, one string every 100 ms. The select item adds the chord through
 * ChordGenerator2, or overwrites the saved index when an edit_chord_id extra was given, and both
 * paths close the activity.
 */
package com.sec.musicstudio.instrument.strings.guitar.GuitarChordGen;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v17.leanback.widget.HorizontalGridView;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.sec.musicstudio.GlobalResources;
import com.sec.musicstudio.R;
import com.sec.musicstudio.common.ActionBarActivity;
import com.sec.musicstudio.common.ScaledWindowHost;
import com.sec.musicstudio.common.analytics.AbstractClickListener;
import com.sec.musicstudio.common.analytics.AbstractDialogClickListener;
import com.sec.musicstudio.common.analytics.AbstractItemSelectedListener;
import com.sec.musicstudio.common.analytics.EventData;
import com.sec.musicstudio.instrument.strings.StringTouchManager;
import com.sec.soloist.doc.iface.IChannel;
import com.sec.soloist.doc.iface.IMidiSheet;
import com.sec.soloist.doc.iface.ISheet;
import com.sec.soloist.doc.port.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ChordSelectionActivity extends ActionBarActivity implements ScaledWindowHost {
    private final String tag = ChordSelectionActivity.class.getSimpleName();
    /**
     * Starting value for samplePlayIndex; playback counts it down to 0, so one selection makes six
     * playback steps (5, 4, 3, 2, 1, 0).
     */
    private final int samplePlayDuration = 5;
    private LinearLayout rootLayout;
    ChordSelectionView rootSelector;
    ChordTypeView typeView;
    ChordSelectionView bassSelector;
    private ChordDiagramListLayout diagramListLayout;
    HorizontalGridView diagramGrid;
    Spinner diagramSpinner;
    ArrayAdapter diagramAdapter;
    /**
     * Sheet tag from the parent_tag extra; used only to look up the channels that play the sample.
     */
    private String parentTag;
    /**
     * Channels of that sheet, fetched lazily on the first playback step; playSampleSound indexes
     * them by samplePlayIndex.
     */
    private IChannel[] channels;
    /**
     * Last pitch started on each channel slot, -1 when none, so the next note on that slot is
     * turned off first; created with six slots on the first playback step.
     */
    private int[] playingNotes;
    /**
     * Chord chosen from the diagram grid or the custom dialog; both save paths pass it to
     * ChordGenerator2.
     */
    ChordInfo selectedChord;
    Context context;
    /**
     * Drives the visibility of the select menu item; set by setSelectedChordData and cleared
     * whenever the diagram list or the fret filter changes.
     */
    boolean chordSelected = false;
    /**
     * Every root button, kept so clearRootSelection can reset all of them before a new one is
     * marked; bassButtons plays the same role for clearBassSelection.
     */
    private ArrayList rootButtons = new ArrayList();
    private ArrayList bassButtons = new ArrayList();
    /**
     * Type buttons added by the category listener; clearTypeSelection walks this list.
     */
    ArrayList typeButtons = new ArrayList();
    /**
     * Chord type names per category: row 0 holds every type and rows 1 to 7 hold the groups,
     * chosen by the type spinner position. Each row runs parallel to the same row of
     * chordNotations, so index i of a name gives its notation, e.g. row 4 index 1 "min6" pairs
     * with "m6".
     */
    String[][] chordNames = {{"maj","min","aug","dim","sus4","sus2","5","maj7","maj7sus4","maj7sus2","min7","minmaj7","7","7sus4","7sus2","dim7","m7b5","aug7","maj7#5","6","min6","7/6","add2","add9","add4","add11","minadd2","minadd9","minadd4","minadd11","6/9","9","11","13","maj9","maj11","maj13","min9","min11","min13","7b5","aug7","7b9","aug7b9","7#9","9b5","aug9","7(#11)","7(b13)"},
            {"maj","min","aug","dim","sus4","sus2"},
            {"5"},
            {"maj7","maj7sus4","maj7sus2","min7","minmaj7","7","7sus4","7sus2","dim7","m7b5","aug7","maj7#5"},
            {"6","min6","7/6"},
            {"add2","add9","add4","add11","minadd2","minadd9","minadd4","minadd11"},
            {"6/9","9","11","13","maj9","maj11","maj13","min9","min11","min13"},
            {"7b5","aug7","7b9","aug7b9","7#9","9b5","aug9","7(#11)","7(b13)"}};
    /**
     * Short notation for the entry of chordNames at the same row and index; the name goes into
     * getChordSymbol, while the notation goes into ChordInfo and the bracketed part of
     * getDisplayChord.
     */
    String[][] chordNotations = {{"M","m","+","°","sus4","sus2","5","M7","M7sus4","M7sus2","m7","mM7","7","7sus4","7sus2","°7","m7b5","+7","M7#5","6","m6","7/6","(2)","(9)","(4)","(11)","m(2)","m(9)","m(4)","m(11)","6/9","9","11","13","M9","M11","M13","m9","m11","m13","7b5","+7","7b9","+7b9","7#9","9b5","+9","7(#11)","7(b13)"},
            {"M","m","+","°","sus4","sus2"},
            {"5"},
            {"M7","M7sus4","M7sus2","m7","mM7","7","7sus4","7sus2","°7","m7b5","+7","M7#5"},
            {"6","m6","7/6"},
            {"(2)","(9)","(4)","(11)","m(2)","m(9)","m(4)","m(11)"},
            {"6/9","9","11","13","M9","M11","M13","m9","m11","m13"},
            {"7b5","+7","7b9","+7b9","7#9","9b5","+9","7(#11)","7(b13)"}};
    /**
     * Index of the saved chord being edited, read from the edit_chord_id extra; -1 means a new
     * chord is being added.
     */
    private int editChordIndex = -1;
    private Spinner typeSpinner;
    private ArrayAdapter typeAdapter;
    protected final ChordSelectionHandler handler = new ChordSelectionHandler(this);
    /**
     * Remaining playback steps; -1 means idle, which makes samplePlayRunnable stop reposting.
     */
    int samplePlayIndex = -1;
    /**
     * MIDI velocity passed to noteOn, 60 in decimal.
     */
    private final int noteVelocity = 0x3c;

    /**
     * Created with the thread that builds the activity, so the runnable and playSampleSound run on
     * that thread's looper.
     */
    Handler uiHandler = new Handler();
    /**
     * Plays one step and reposts itself 100 ms later while samplePlayIndex is not negative.
     * Starting from 5, it calls playSampleSound six times, then runs once more at -1 and stops
     * without posting again.
     */
    Runnable samplePlayRunnable = new Runnable() {
        @Override
        public void run() {
            if (samplePlayIndex >= 0) {
                playSampleSound();
                uiHandler.postDelayed(this, 100);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSessionCode("187");

        // context must be set before initViews, because setupTypeSpinner and every button handler
        // read it.
        context = this;
        setContentView(R.layout.chord_selection_activity);
        initViews();

        // parent_tag names the sheet whose channels play the sample; edit_chord_id is parsed as an
        // int, so a non-numeric value throws NumberFormatException here.
        Bundle b = getIntent().getExtras();
        if (b != null) {
            parentTag = b.getString("parent_tag");
            String editChordId = b.getString("edit_chord_id");
            if (editChordId != null) {
                editChordIndex = Integer.valueOf(editChordId);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Message 0 is queued on handler while the activity is in the foreground; onPause removes
        // it again if it is still pending.
        handler.sendEmptyMessage(0);
    }

    @Override
    protected void onPause() {
        super.onPause();
        handler.removeMessages(0);
    }

    @Override
    protected int getActivityMode() {
        return 0;
    }

    @Override
    protected boolean usesTitleMargin() {
        return true;
    }

    /**
     * Inflates the four sections without a parent and adds them to rootLayout in screen order:
     * root selector, type view, bass selector, diagram list. The grid and spinner fields are read
     * from the diagram list, and the grid is given a horizontal LinearLayoutManager.
     */
    private void initViews() {
        if (rootButtons != null) {
            rootButtons.clear();
        }
        rootLayout = (LinearLayout) findViewById(R.id.chord_selection_layout);

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootSelector = (ChordSelectionView) inflater.inflate(R.layout.chord_selection_view, null);

        if (rootSelector != null) {
            rootSelector.setText(getString(R.string.root));
            populateRootButtons(rootSelector, ChordGenerator.getNoteNames());
            rootLayout.addView(rootSelector);
        }

        typeView = (ChordTypeView) inflater.inflate(R.layout.chord_type_view, null);
        if (typeView != null) {
            setupTypeSpinner(typeView,ChordGenerator.getChordNames());
            rootLayout.addView(typeView);
        }


        bassSelector = (ChordSelectionView) inflater.inflate(R.layout.chord_selection_view, null);
        if (bassSelector != null) {
            bassSelector.setText(getString(R.string.chord_select_bass));
            // The bass selector is filled from the same note list as the root selector.
            populateBassButtons(bassSelector, ChordGenerator.getNoteNames());
            rootLayout.addView(bassSelector);
        }

        diagramListLayout = (ChordDiagramListLayout) inflater.inflate(R.layout.chord_diagram_list_view, null);
        if (diagramListLayout != null) {
            rootLayout.addView(diagramListLayout);
            diagramGrid = diagramListLayout.getGrid();
            diagramSpinner = diagramListLayout.getSpinner();
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            diagramGrid.setLayoutManager(layoutManager);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_chord_selection, menu);
        // select item is shown only once a fingering has been chosen
        menu.findItem(R.id.menu_chord_select).setVisible(chordSelected);
        // The custom item is only switched on here, when GlobalResources.isHdmeExists() returns
        // true; otherwise it keeps the visibility set in the menu resource.
        if (GlobalResources.isHdmeExists()) {
            menu.findItem(R.id.menu_chord_custom).setVisible(true);
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean handleMenuItem(MenuItem item) {
        // The select item adds or overwrites depending on editChordIndex; every item id is still
        // passed on to the superclass afterwards.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            case R.id.menu_chord_select:
                if (editChordIndex < 0) {
                    saveNewChord();
                } else {
                    saveEditedChord();
                }
                break;
            case R.id.menu_chord_custom:
                showCustomChordDialog();
                break;
        }
        return super.handleMenuItem(item);
    }

    /**
     * Shows a CustomChordView in a dialog. Save takes its chord as selectedChord and always adds
     * it as a new chord, even when editChordIndex is set, then finishes.
     */
    private void showCustomChordDialog() {
        final CustomChordView customView = new CustomChordView(this);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.custom))
                .setView(customView)
                .setPositiveButton(getString(R.string.save), new AbstractDialogClickListener() {
                    @Override
                    public void onAction(DialogInterface dialog, int id) {
                        selectedChord = customView.getCustomChord();
                        saveNewChord();
                    }
                })
                .setNegativeButton(getString(R.string.cancel), new AbstractDialogClickListener() {
                    @Override
                    public void onAction(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }

    /**
     * Overwrites the chord at editChordIndex in the ChordGenerator2 store and closes the activity.
     */
    private void saveEditedChord() {
        ChordGenerator2.getInstance().saveChord(selectedChord, editChordIndex);
        finish();
    }

    /**
     * Appends selectedChord to the ChordGenerator2 store and closes the activity.
     */
    final void saveNewChord() {
        ChordGenerator2.getInstance().addChord(selectedChord, context);
        finish();
    }

    /**
     * Stores the chosen chord, sets chordSelected and rebuilds the menu so the select item
     * appears. A non-null chord restarts playback: pending runs are removed first so an earlier
     * sequence does not keep going, then the runnable is posted with no delay.
     */
    public void setSelectedChordData(ChordInfo mSelectedChord) {
        selectedChord = mSelectedChord;
        chordSelected = true;
        invalidateOptionsMenu();
        if (selectedChord != null) {
            samplePlayIndex = samplePlayDuration;
            if (uiHandler != null) {
                uiHandler.removeCallbacks(samplePlayRunnable);
                uiHandler.postDelayed(samplePlayRunnable, 0L);
            }
        }
    }

    /**
     * Builds a ChordInfo from the current root, type notation and bass plus the given fingering,
     * then hands it to setSelectedChordData. A null bass is first replaced by "" in the selector,
     * so the stored chord carries an empty bass.
     */
    public void applyFingering(ChordFingering chordFingering) {
        if (bassSelector.getSelectedChord() == null) {
            bassSelector.setSelectedChord("");
        }
        setSelectedChordData(new ChordInfo(rootSelector.getSelectedChord(), typeView.getSelectedChordNotation(), bassSelector.getSelectedChord(), chordFingering));
    }

    /**
     * Like applyFingering, but it does not replace a null bass, set chordSelected or refresh the
     * menu; it only replaces selectedChord and restarts playback.
     */
    public void setChordFromFingering(ChordFingering chordFingering) {
        selectedChord = new ChordInfo(rootSelector.getSelectedChord(), typeView.getSelectedChordNotation(), bassSelector.getSelectedChord(), chordFingering);
        if (selectedChord != null) {
            samplePlayIndex = samplePlayDuration;
            if (uiHandler != null) {
                uiHandler.removeCallbacks(samplePlayRunnable);
                uiHandler.postDelayed(samplePlayRunnable, 0L);
            }
        }
    }

    /**
     * Returns the chord symbol followed by a bracketed form built from notations. For notation "M"
     * the bracket holds only the root when hasNoBass, else root, "M", "/" and bass. For other
     * notations "/bass" is added only when the bass is set and differs from the root. With root C:
     * maj and no bass give "Cmaj(C)", min with bass E gives "Cmin/E(Cm/E)", and min with bass C
     * gives "Cmin/C(Cm)".
     */
    public String getDisplayChord() {
        if (typeView.getSelectedChordNotation().equals("M")) {
            if(hasNoBass()){
                return getChordSymbol()+"("+rootSelector.getSelectedChord()+")";
            } else{
                return getChordSymbol()+"("+rootSelector.getSelectedChord() + typeView.getSelectedChordNotation() + "/" + bassSelector.getSelectedChord()+")";
            }

        } else if (bassSelector.getSelectedChord() != null && !bassSelector.getSelectedChord().equals("") && !bassSelector.getSelectedChord().equals(rootSelector.getSelectedChord())) {
            return getChordSymbol()+"("+rootSelector.getSelectedChord() + typeView.getSelectedChordNotation() + "/" + bassSelector.getSelectedChord()+")";
        } else {
            return getChordSymbol()+"("+rootSelector.getSelectedChord() + typeView.getSelectedChordNotation()+")";
        }
    }

    /**
     * The bass counts as absent when it is the "" literal stored by applyFingering and
     * getChordSymbol, null, or the same note as the root. The null test comes before the equals
     * call, so a null bass never reaches it.
     */
    public boolean hasNoBass(){
        if ((bassSelector.getSelectedChord() == "") || (bassSelector.getSelectedChord() == null) || (bassSelector.getSelectedChord().equals(rootSelector.getSelectedChord()))) {
            return true;
        }else {
            return false;
        }
    }

    /**
     * Joins root, type name (not notation) and bass, adding "/" only for a non-empty bass: root A,
     * type min7, bass G gives "Amin7/G", and with no bass it gives "Amin7". A null bass is
     * replaced by "" in the selector first, so the bass part never adds "null".
     */
    public String getChordSymbol() {
        String slash = "";
        if (bassSelector.getSelectedChord() != null && !bassSelector.getSelectedChord().equals("")) {
            slash = "/";
        } else if(bassSelector.getSelectedChord()==null){
            bassSelector.setSelectedChord("");
        }
        return rootSelector.getSelectedChord() + typeView.getSelectedChord() + slash + bassSelector.getSelectedChord();
    }

    /**
     * Fills the category spinner from the guitar_chord_type array and installs a listener that
     * rebuilds the type buttons from the chordNames row at the picked position. The array must
     * list no more than the eight rows of chordNames, because a later position would index past
     * them.
     */
    private void setupTypeSpinner(final ChordTypeView typeSelector,final String[] item) {
        typeSpinner = typeView.getSpinner();
        String[] typeArray = context.getResources().getStringArray(R.array.guitar_chord_type);
        List<String> chordList = Arrays.asList(typeArray);
        typeAdapter = new ArrayAdapter(context,R.layout.chord_select_spinner_item,chordList);
        typeSpinner.setAdapter(typeAdapter);
        typeSpinner.setSelection(0);
        typeSpinner.setOnItemSelectedListener(new AbstractItemSelectedListener() {
            boolean firstSelection = true;
            @Override
            protected String getEventName(AdapterView<?> parent, View view, int position, long id) {
                // Android spinners report a selection when they are first laid out, so the first
                // callback returns null instead of an event name and later picks return the fixed
                // name.
                if (firstSelection) {
                    firstSelection = false;
                    return null;
                } else {
                    return "1892";
                }
            }

            @Override
            protected EventData getEventData(AdapterView<?> parent, View view, int position, long id) {
                // Gives each category position from 0 to 7 its own fixed letter; any other
                // position gets no event data.
                switch (position) {
                    case 0:
                        return new EventData("a");

                    case 1:
                        return new EventData("b");

                    case 2:
                        return new EventData("c");

                    case 3:
                        return new EventData("d");

                    case 4:
                        return new EventData("e");

                    case 5:
                        return new EventData("f");

                    case 6:
                        return new EventData("g");

                    case 7:
                        return new EventData("h");

                    default:
                        return null;


                }
            }

            @Override
            public void onAction(AdapterView<?> parent, View view, int position, long id) {
                // Resets the type to a single space, so the diagram list is regenerated for root
                // and bass with no type until a new type button is pressed.
                typeView.setSelectedChord(" ");

                updateDiagramList(rootSelector.getSelectedChord(), typeView.getSelectedChord(), bassSelector.getSelectedChord());
                if (view != null) {
                    ((CheckedTextView) view).setChecked(true);
                }

                // Removes the previous category's rows before the new ones are added.
                typeSelector.clearItems();
                // two chord types per row; an odd last entry gets a full-width row
                for (int i = 0; i < chordNames[position].length; i++) {
                    ChordTypeRow typeRow = new ChordTypeRow(context);
                    // A pair is made whenever i is not the last index; each pair advances i by
                    // two. For row 4 (6, min6, 7/6), i=0 pairs 6 and min6, then i=2 is the last
                    // index and 7/6 gets its own full-width row.
                    if (i + 1 != chordNames[position].length && i % 2 == 0) {
                        final ChordButton typeButton1 = new ChordButton(context);
                        final ChordButton typeButton2 = new ChordButton(context);
                        typeButton1.setText(chordNames[position][i]);
                        typeButton2.setText(chordNames[position][i+1]);
                        final String name1, name2, notation1, notation2;

                        typeButton1.setAllCaps(false);
                        typeButton2.setAllCaps(false);

                        typeButton1.setSelected(false);
                        typeButton2.setSelected(false);
                        name1 = chordNames[position][i];
                        name2 = chordNames[position][i+1];

                        notation1 = chordNotations[position][i];
                        notation2 = chordNotations[position][i+1];

                        // Each type handler clears every type button, marks this one with the
                        // pressed colour, stores its name and notation in the type view and
                        // regenerates the diagram list from the current root, type and bass.
                        typeButton1.setOnClickListener(new AbstractClickListener() {
                            @Override
                            public void onAction(View v) {
                                clearTypeSelection();
                                v.setSelected(true);
                                typeButton1.setTextColor(context.getResources().getColor(R.color.chord_select_button_press));
                                typeSelector.setSelectedChord(name1);
                                typeSelector.setSelectedChordNotation(notation1);

                                updateDiagramList(rootSelector.getSelectedChord(), typeView.getSelectedChord(),bassSelector.getSelectedChord());
                            }

                            @Override
                            protected String getEventName(View v) {
                                return "1893";
                            }
                        });
                        typeButton2.setOnClickListener(new AbstractClickListener() {
                            @Override
                            public void onAction(View v) {
                                clearTypeSelection();
                                v.setSelected(true);
                                typeButton2.setTextColor(context.getResources().getColor(R.color.chord_select_button_press));
                                typeSelector.setSelectedChord(name2);
                                typeSelector.setSelectedChordNotation(notation2);
                                updateDiagramList(rootSelector.getSelectedChord(), typeView.getSelectedChord(),bassSelector.getSelectedChord());
                            }

                            @Override
                            protected String getEventName(View v) {
                                return "1893";
                            }
                        });

                        // Skips the partner entry already placed in this row.
                        i++;

                        typeButtons.add(typeButton1);
                        typeButtons.add(typeButton2);

                        typeRow.addView(typeButton1);
                        typeRow.addView(typeButton2);
                    } else {
                        final String name, notation;
                        name = chordNames[position][i];
                        notation = chordNotations[position][i];
                        final ChordButton typeButton = new ChordButton(context);
                        typeButton.setText(chordNames[position][i]);
                        typeButton.setSelected(false);
                        // The lone button spans the full row width at the standard button height.
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, context.getResources().getDimensionPixelSize(R.dimen.chord_select_button_h));
                        typeButton.setAllCaps(false);
                        typeButton.setLayoutParams(params);
                        typeButton.setOnClickListener(new AbstractClickListener() {
                            @Override
                            public void onAction(View v) {
                                clearTypeSelection();
                                v.setSelected(true);
                                typeButton.setTextColor(context.getResources().getColor(R.color.chord_select_button_press));
                                typeSelector.setSelectedChord(name);
                                typeSelector.setSelectedChordNotation(notation);
                                updateDiagramList(rootSelector.getSelectedChord(), typeView.getSelectedChord(),bassSelector.getSelectedChord());
                            }

                            @Override
                            protected String getEventName(View v) {
                                return "1893";
                            }
                        });
                        typeButtons.add(typeButton);
                        LinearLayout itemLayout = new LinearLayout(context);
                        itemLayout.addView(typeButton);
                        typeRow.addView(itemLayout);
                    }
                    typeSelector.addItemView(typeRow);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Builds one row per note, or one row for a sharp and the entry after it; a sharp is detected
     * by an ASCII '#' or by the character with code 0x266F. Because the partner is read at i+1, a
     * sharp must not be the last entry, or chordItems[i+1] throws ArrayIndexOutOfBoundsException.
     */
    private void populateRootButtons(final ChordSelectionView target,final String[] chordItems) {
        if (rootButtons != null) {
            for (int i = 0; i < chordItems.length; i++) {
                ChordButtonRow buttonRow = new ChordButtonRow(this);
                // a sharp note shares its row with the following entry
                if (chordItems[i].contains("#") || chordItems[i].contains(String.valueOf((char) Integer.parseInt("266F", 16)))) {
                    final ChordButton button1 = new ChordButton(this);
                    final ChordButton button2 = new ChordButton(this);
                    button1.setAllCaps(false);
                    button2.setAllCaps(false);
                    button1.setText(chordItems[i]);
                    button2.setText(chordItems[i+1]);
                    button1.setSelected(false);
                    button2.setSelected(false);
                    final String item1, item2;
                    item1 = chordItems[i];
                    item2 = chordItems[i + 1];
                    // Each root handler clears all root buttons, marks this one with the pressed
                    // colour, stores its note in the root selector and regenerates the diagram
                    // list.
                    button1.setOnClickListener(new AbstractClickListener() {
                        @Override
                        public void onAction(View v) {
                            clearRootSelection();
                            v.setSelected(true);
                            button1.setTextColor(context.getResources().getColor(R.color.chord_select_button_press));
                            target.setSelectedChord(item1);
                            updateDiagramList(rootSelector.getSelectedChord(), typeView.getSelectedChord(),bassSelector.getSelectedChord());
                        }

                        @Override
                        protected String getEventName(View v) {
                            return "1891";
                        }
                    });
                    button2.setOnClickListener(new AbstractClickListener() {
                        @Override
                        public void onAction(View v) {
                            clearRootSelection();
                            v.setSelected(true);
                            button2.setTextColor(context.getResources().getColor(R.color.chord_select_button_press));
                            target.setSelectedChord(item2);
                            updateDiagramList(rootSelector.getSelectedChord(), typeView.getSelectedChord(),bassSelector.getSelectedChord());
                        }

                        @Override
                        protected String getEventName(View v) {
                            return "1891";
                        }
                    });
                    // Skips the partner entry already placed in this row.
                    i++;

                    rootButtons.add(button1);
                    rootButtons.add(button2);
                    buttonRow.addView(button1);
                    buttonRow.addView(button2);
                } else {

                    final ChordButton button = new ChordButton(this);
                    button.setText(chordItems[i]);
                    button.setSelected(false);
                    final String item;
                    item = chordItems[i];
                    button.setOnClickListener(new AbstractClickListener() {
                        @Override
                        public void onAction(View v) {
                            clearRootSelection();
                            v.setSelected(true);
                            button.setTextColor(context.getResources().getColor(R.color.chord_select_button_press));
                            target.setSelectedChord(item);
                            updateDiagramList(rootSelector.getSelectedChord(), typeView.getSelectedChord(),bassSelector.getSelectedChord());
                        }

                        @Override
                        protected String getEventName(View v) {
                            return "1891";
                        }
                    });
                    rootButtons.add(button);
                    buttonRow.addView(button);
                }

                target.addItemView(buttonRow);
            }

        }
    }

    /**
     * Mirrors populateRootButtons for the bass selector but tracks and clears bassButtons and
     * reports its own event name; here too a sharp entry needs an entry after it.
     */
    private void populateBassButtons(final ChordSelectionView target, final String[] chordItems) {
        for (int i = 0; i < chordItems.length; i++) {
            ChordButtonRow buttonRow = new ChordButtonRow(this);
            // a sharp note shares its row with the following entry
            if (chordItems[i].contains("#") || chordItems[i].contains(String.valueOf((char) Integer.parseInt("266F", 16)))) {
                final ChordButton button1 = new ChordButton(this);
                final ChordButton button2 = new ChordButton(this);
                button1.setText(chordItems[i]);
                button2.setText(chordItems[i+1]);
                button1.setAllCaps(false);
                button2.setAllCaps(false);
                button1.setSelected(false);
                button2.setSelected(false);
                final String item1,item2;
                item1 = chordItems[i];
                item2 = chordItems[i+1];
                button1.setOnClickListener(new AbstractClickListener() {
                    @Override
                    public void onAction(View v) {
                        clearBassSelection();
                        v.setSelected(true);
                        button1.setTextColor(context.getResources().getColor(R.color.chord_select_button_press));
                        target.setSelectedChord(item1);
                        updateDiagramList(rootSelector.getSelectedChord(), typeView.getSelectedChord(),bassSelector.getSelectedChord());
                    }

                    @Override
                    protected String getEventName(View v) {
                        return "1894";
                    }
                });

                button2.setOnClickListener(new AbstractClickListener() {
                    @Override
                    public void onAction(View v) {
                        clearBassSelection();
                        v.setSelected(true);
                        button2.setTextColor(context.getResources().getColor(R.color.chord_select_button_press));
                        target.setSelectedChord(item2);
                        updateDiagramList(rootSelector.getSelectedChord(), typeView.getSelectedChord(),bassSelector.getSelectedChord());
                    }

                    @Override
                    protected String getEventName(View v) {
                        return "1894";
                    }
                });
                // Skips the partner entry already placed in this row.
                i++;

                bassButtons.add(button1);
                bassButtons.add(button2);
                buttonRow.addView(button1);
                buttonRow.addView(button2);
            } else {
                final ChordButton button = new ChordButton(this);
                button.setText(chordItems[i]);
                button.setSelected(false);
                final String item;
                item = chordItems[i];
                button.setOnClickListener(new AbstractClickListener() {
                    @Override
                    public void onAction(View v) {
                        clearBassSelection();
                        v.setSelected(true);
                        button.setTextColor(context.getResources().getColor(R.color.chord_select_button_press));
                        target.setSelectedChord(item);
                        updateDiagramList(rootSelector.getSelectedChord(), typeView.getSelectedChord(),bassSelector.getSelectedChord());
                    }

                    @Override
                    protected String getEventName(View v) {
                        return "1894";
                    }
                });
                bassButtons.add(button);
                buttonRow.addView(button);
            }
            target.addItemView(buttonRow);
        }

    }

    /**
     * Resets every root button to unselected with the normal text colour and redraws it; root
     * handlers call it before marking the new pick.
     */
    public void clearRootSelection() {
        for (int i = 0; i < rootButtons.size(); i++) {
            ((ChordButton)rootButtons.get(i)).setSelected(false);
            ((ChordButton)rootButtons.get(i)).setTextColor(context.getResources().getColor(R.color.chord_select_button_normal));
            ((ChordButton)rootButtons.get(i)).invalidate();
        }
    }

    /**
     * Same reset for every bass button, called by the bass handlers.
     */
    public void clearBassSelection() {
        for (int i = 0; i < bassButtons.size(); i++) {
            ((ChordButton)bassButtons.get(i)).setSelected(false);
            ((ChordButton)bassButtons.get(i)).setTextColor(context.getResources().getColor(R.color.chord_select_button_normal));
            ((ChordButton)bassButtons.get(i)).invalidate();
        }
    }

    /**
     * Same reset for every button in typeButtons, called by the type handlers.
     */
    public void clearTypeSelection() {
        for (int i = 0; i < typeButtons.size(); i++) {
            ((ChordButton)typeButtons.get(i)).setSelected(false);
            ((ChordButton)typeButtons.get(i)).setTextColor(context.getResources().getColor(R.color.chord_select_button_normal));
            ((ChordButton)typeButtons.get(i)).invalidate();
        }
    }

    /**
     * Recomputes the fret choices for the given root, type and bass and rewires the fret spinner.
     * If no voicings are found, the spinner shows only the "all" label and is disabled.
     */
    private void updateDiagramList(final String noteName, final String chordName, final String bassName) {

        // The fret listener below keeps using this generator instance.
        ChordGenerator generator = new ChordGenerator();
        diagramSpinner = diagramListLayout.getSpinner();
        if (diagramSpinner != null) {
            // The open and all labels are passed in so the returned fret list can hold them; the
            // listener matches the same strings.
            ArrayList items = generator.generateVoicings(noteName, chordName,bassName, getResources().getString(R.string.open_fret), getResources().getString(R.string.myproject_all));
            // Hides the select item until a fingering of the new chord is chosen.
            chordSelected = false;
            invalidateOptionsMenu();
            if (items != null && items.size() > 0) {
                diagramSpinner.setEnabled(true);
                diagramAdapter = new ArrayAdapter(context,R.layout.chord_select_spinner_item,items);
                diagramSpinner.setAdapter(diagramAdapter);
            } else {
                ArrayList<String> fretsList = new ArrayList<String>();
                fretsList.add(getResources().getString(R.string.myproject_all));
                diagramAdapter = new ArrayAdapter(context,R.layout.chord_select_spinner_item,fretsList);
                diagramSpinner.setAdapter(diagramAdapter);
                diagramSpinner.setSelection(0);
                diagramSpinner.setEnabled(false);
            }
            // Each call installs a new listener in place of the old one; as with the type spinner,
            // its first callback reports no event name.
            diagramSpinner.setOnItemSelectedListener(new AbstractItemSelectedListener() {
                boolean firstSelection = true;
                @Override
                protected String getEventName(AdapterView<?> parent, View view, int position, long id) {
                    if (firstSelection) {
                        firstSelection = false;
                        return null;
                    } else {
                        return "1895";
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }

                @Override
                public void onAction(AdapterView<?> parent, View view, int position, long id) {
                    // The chosen label becomes only_fret: "all" gives -1, the open label gives 0,
                    // and any other label is parsed as a fret number, e.g. "5" gives 5. A
                    // non-numeric label other than these two throws NumberFormatException.
                    // ArrayAdapter uses the position as item id, so id indexes the adapter
                    // directly.
                    int only_fret = 0;
                    chordSelected = false;
                    invalidateOptionsMenu();
                    // "all" means no fret filter (-1), open position is fret 0
                    if (diagramAdapter.getItem((int) id).toString().equals(getResources().getString(R.string.myproject_all))) {
                        only_fret = -1;
                    } else if (diagramAdapter.getItem((int) id).toString().equals(getResources().getString(R.string.open_fret))) {
                        only_fret = 0;
                    } else {
                        only_fret = Integer.parseInt(diagramAdapter.getItem((int) id).toString());
                    }

                    if (view != null) {
                        ((CheckedTextView) view).setChecked(true);
                    }

                    // Voicings are fetched using the selectors' current values rather than the
                    // arguments of updateDiagramList.
                    ArrayList diagrams = generator.generateVoicingsAtFret(rootSelector.getSelectedChord(), typeView.getSelectedChord(), bassSelector.getSelectedChord(), only_fret);

                    // A non-null result replaces the grid adapter; a null result empties the grid
                    // and clears any existing DiagramAdapter.
                    if (diagrams != null) {
                        DiagramAdapter mAdapter = new DiagramAdapter(context, diagrams);
                        diagramGrid.setAdapter(mAdapter);
                    } else {
                        diagramGrid.removeAllViews();
                        if (diagramGrid.getAdapter() != null) {
                            ((DiagramAdapter) diagramGrid.getAdapter()).clear();
                        }
                    }
                }
            });

        }
    }

    /**
     * Looks up the sheet named by parentTag. If it is missing, the activity finishes and channels
     * stays null, so playSampleSound plays nothing but still counts down. The sheet is cast to
     * IMidiSheet, so a sheet of another type throws ClassCastException.
     */
    private void preparePlaySample() {
        Log.d(tag, "prepareSamplePlay()");
        ISheet sheet = getSolDoc().findSheetFromTag(parentTag);
        if (sheet == null) {
            finish();
        } else {
            channels = ((IMidiSheet) sheet).getChannels();
        }
    }

    // plays one string of the selected fingering per call, counting samplePlayIndex down
    final void playSampleSound() {
        Log.d(tag, "playSampleSound() mSamplePlayIndex:" + samplePlayIndex);
        if (channels == null) {
            preparePlaySample();
        }
        if (playingNotes == null) {
            playingNotes = new int[]{-1, -1, -1, -1, -1, -1};
        }
        if (channels != null) {
            // idx walks the strings upward while samplePlayIndex walks down. With six channels,
            // index 5 plays the fret of string 0 on channels[5], and index 0 plays string 5 on
            // channels[0]. With fewer than samplePlayIndex + 1 channels, idx is negative and the
            // step is skipped.
            int idx = channels.length - samplePlayIndex - 1;
            if (idx >= 0) {
                // A negative fret value is skipped, so that step stays silent.
                if (selectedChord.fingering.fretNumbers[idx] >= 0) {
                    int pitch = StringTouchManager.getInstance().getPitch(idx, selectedChord.fingering.fretNumbers[idx]);
                    if (pitch >= 0 && idx >= 0) {
                        // A note that this slot started earlier, in this sequence or a previous
                        // one, is turned off before the new note starts.
                        if (playingNotes[samplePlayIndex] >= 0) {
                            Log.d(tag, "playSampleSound() noteOff()" + pitch);
                            channels[samplePlayIndex].noteOff(playingNotes[samplePlayIndex]);
                        }
                        Log.d(tag, "playSampleSound() noteOn()" + pitch);
                        channels[samplePlayIndex].noteOn(pitch, noteVelocity);       // (note #, velocity)
                        playingNotes[samplePlayIndex] = pitch;
                    }
                }
            }
        }

        // Decremented even when nothing played, so the runnable stops once the index passes 0.
        samplePlayIndex--;
    }
}
