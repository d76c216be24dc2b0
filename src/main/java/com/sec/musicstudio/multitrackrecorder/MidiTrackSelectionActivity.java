/*
 * Lists the MIDI tracks of the file named by the FILE extra and lets the user preview one, then
 * confirm it as the import choice. loadTracks parses the file once in onCreate and keeps only
 * tracks with notes. It hands the kept tracks to a TrackClickListener and their labels to the
 * adapter, in the same order. A tap starts a preview and sets isPreviewing and savedPosition;
 * stopPlayback runs on pause, on document refresh and before each new preview, and puts the play
 * position back. Confirming import returns RESULT_OK with the incoming intent.
 */
package com.sec.musicstudio.multitrackrecorder;

import android.app.ActionBar;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.BaseActivity;
import com.sec.soloist.doc.file.midi.GMMidiProgramMap;
import com.sec.soloist.doc.file.midi.MidiFile;
import com.sec.soloist.doc.file.midi.MidiParser;
import com.sec.soloist.doc.file.midi.MidiTrack;
import com.sec.soloist.doc.iface.IMidiSheet;
import com.sec.soloist.doc.iface.ISolDoc;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

public class MidiTrackSelectionActivity extends BaseActivity {
    private ListView trackList;
    private String filePath;
    private TextView trackCountView;
    /**
     * Null until onCreateOptionsMenu runs; hidden there and shown by the first track tap.
     */
    MenuItem importItem;
    /**
     * Index into the kept tracks list, not into the file's full track list.
     */
    int selectedTrack;
    /**
     * True only from the start of a preview until the next stopPlayback that finds a document.
     */
    boolean isPreviewing;
    /**
     * Play position from before the preview, restored when it stops.
     */
    long savedPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setSessionCode("051");

        setContentView(View.inflate(getApplicationContext(), R.layout.midi_track_selection_main, null));

        trackList = (ListView) findViewById(R.id.channels);
        trackCountView = (TextView) findViewById(R.id.number_of_channels);
        loadTracks();
    }

    @Override
    protected void setupActionBar() {
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setTitle(getResources().getString(R.string.midi_track_selection));
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayUseLogoEnabled(false);
            actionBar.setDisplayShowHomeEnabled(false);
            actionBar.setHomeAsUpIndicator(getNavigateUpIcon());
        }
    }

    @Override
    protected void onPause() {
        // Ends any preview before the activity leaves the foreground, putting the play position
        // back.
        stopPlayback();
        super.onPause();
    }

    final void stopPlayback() {
        ISolDoc solDoc = getSolDoc();
        if (solDoc != null) {
            // The flag is cleared before stopping so a second call does nothing; with no document
            // the flag stays set.
            if (this.isPreviewing) {
                this.isPreviewing = false;
                solDoc.stop();
                solDoc.setPos(this.savedPosition);
            }
        }

    }

    private void loadTracks() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Without extras or a FILE entry, filePath stays null and the list is left empty.
            filePath = extras.getString("FILE");
        }
        if (filePath != null) {
            ArrayList tracksInfo = new ArrayList();
            ArrayList tracks = new ArrayList();
            MidiParser midiParser = new MidiParser();
            MidiFile midiFile = new MidiFile();

            midiParser.parseMidiFile(midiFile, new File(filePath));

            ArrayList<MidiTrack> midiTracks = midiFile.getMidiTracks();
            Iterator iterator = midiTracks.iterator();
            while (iterator.hasNext()) {
                MidiTrack midiTrack = (MidiTrack) iterator.next();
                int noteCount = midiTrack.getNoteEventCount();

                // Tracks without notes are skipped, so for tracks with 0, 5 and 3 notes the list
                // shows track 1 and track 2 and the count reads 2.
                if (noteCount > 0) {
                    tracks.add(midiTrack);
                    // The number comes from tracks.size() after adding, so numbering starts at 1
                    // and has no gaps.
                    String title = this.getString(R.string.midi_track_num, new Object[]{Integer.valueOf(tracks.size())});
                    StringBuilder summary = new StringBuilder();
                    // One note takes its own string; any larger count is formatted into the plural
                    // string.
                    if (noteCount == 1) {
                        summary.append(this.getString(R.string.one_note));
                    } else {
                        summary.append(String.format(this.getString(R.string.others_notes),
                                new Object[]{Integer.valueOf(midiTrack.getNoteEventCount())}));
                    }
                    Integer[] programs = midiTrack.getPrograms();
                    // Only the first program is named; a track without programs gets just the note
                    // count.
                    if (programs.length >= 1) {
                        summary.append(", ");
                        summary.append(String.format(this.getString(R.string.of_general_midi),
                                new Object[]{GMMidiProgramMap.getName(programs[0].intValue())}));
                    }
                    String description = summary.toString();
                    TrackItem item = new TrackItem(title, description);
                    tracksInfo.add(item);
                }
            }
            this.trackCountView.setText(String.format(this.getResources().
                    getString(R.string.this_midi_file_contains_multi_midi_tracks), new Object[]{Integer.valueOf(tracks.size())}));
            this.trackList.setAdapter(new MidiTrackChoiceAdapter(this, tracksInfo));
            // tracks and tracksInfo grow together, so the position passed to the listener matches
            // the row the adapter shows.
            this.trackList.setOnItemClickListener(new MidiTrackSelectionActivity$TrackClickListener(this, tracks));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_select, menu);
        importItem = menu.findItem(R.id.import_select);
        menu.findItem(R.id.import_select).setVisible(false);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean handleMenuItem(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            case R.id.import_select:
                // Import confirms only while the current sheet is a MIDI sheet; otherwise the
                // activity stays open and only the base handler runs.
                if (this.getCurrentSheet() instanceof IMidiSheet) {
                    this.setResult(RESULT_OK, this.getIntent());
                    this.finish();
                }
                break;
            default:
                break;
        }
        return super.handleMenuItem(item);
    }

    @Override
    protected int getActivityMode() {
        return 0;
    }

    @Override
    protected void onSolDocRefreshed(boolean health) {
        // Ends any preview and restores the position before the base class handles the refresh.
        stopPlayback();
        super.onSolDocRefreshed(health);
    }
}
