/*
 * Builds a checkbox list from the DAW project held by DawImportManager and caps how many tracks
 * can be picked. onCreate skips UNKNOWN content tracks, records each listed track's model index,
 * and sets the cap to TRACK_LIMIT minus the mixer's tracks. Row clicks and the select-all box keep
 * selectedCount, the Done item, the select-all state and the title in step. Done returns the
 * adapter's selection to the caller. Recreation from saved state, or a missing document, finishes
 * with result code 128.
 */
package com.sec.musicstudio.multitrackrecorder.fileimport;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.Toolbar;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.ActionBarActivity;
import com.sec.musicstudio.common.analytics.AbstractClickListener;
import com.sec.soloist.doc.Config;
import com.sec.soloist.doc.iface.ISolDoc;
import com.sec.soloist.doc.port.Log;
import com.sec.soloist.doc.project.DawImportManager;
import com.sec.soloist.doc.project.model.ScModel;
import com.sec.soloist.doc.project.model.TrackModel;
import com.sec.soloist.doc.project.soldoc.SolDocConst;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the list of tracks with checkboxes to select desired tracks.
 * <p>
 * After clicking 'Done' in this activity, the result is set to Activity.RESULT_OK
 * with an Intent that contains the boolean[] selection of the tracks.
 * </p>
 */
public class DawTrackSelectionActivity extends ActionBarActivity {


    private static final String TAG = "sc:j:" +
            DawTrackSelectionActivity.class.getSimpleName();

    /**
     * Free track slots. When the document is full this is 0, and every tap on an unchecked row
     * shows the limit toast.
     */
    int maxSelectable = 0;
    /**
     * Number of checked entries, changed only by row clicks and the select-all box.
     */
    int selectedCount = 0;
    /**
     * Count of listed entries after UNKNOWN tracks are skipped, not the model's track count.
     */
    int trackCount = 0;
    CheckBox selectAllCheckBox;

    /**
     * Created in onCreateOptionsMenu. The click handlers call it, so they rely on the menu already
     * existing.
     */
    MenuItem doneMenuItem;
    TrackSelectionAdapter trackAdapter;

    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.import_daw_track_selection);

        if (savedInstanceState != null) {
            Log.w(TAG, "Activity recreated after configuration change, finishing");
            setResult(128);
            finish();
        } else {
            ISolDoc solDoc = getSolDoc();
            if (solDoc == null) {
                Log.w(TAG, "Cannot select tracks - no SolDoc has been found.");
                setResult(128);
                finish();
            } else {
                Bundle b = getIntent().getExtras();
                if (b != null) {
                    int selectedType = b.getInt("TYPE");
                    // Any other TYPE value, or missing extras, leaves the session code unset.
                    if (selectedType == FileType.NONE.getCode()) {
                        setSessionCode("050");
                    } else if (selectedType == FileType.DAW_PROJECT.getCode()) {
                        setSessionCode("035");
                    }
                }

                toolbar = (Toolbar) findViewById(R.id.tool_bar);
                // Zero insets remove the toolbar's default start padding.
                toolbar.setContentInsetsAbsolute(0, 0);
                setActionBar(toolbar);

                // The title is blanked; updateTitle writes the count into the subtitle and a
                // TextView instead.
                getActionBar().setTitle("");
                getActionBar().setDisplayShowTitleEnabled(false);

                // With 4 tracks already in the mixer, TRACK_LIMIT − 4 tracks can still be chosen.
                maxSelectable = SolDocConst.TRACK_LIMIT - solDoc.getMixer().getTracks().size();
                ScModel project = DawImportManager.getInstance().getModel();
                final int tracksCount = project.tracks.size();

                List<TrackEntry> tracks = new ArrayList<>(tracksCount);
                for (int i = 0; i < tracksCount; i++) {
                    TrackModel track = project.tracks.get(i);
                    if (!TrackModel.ContentType.UNKNOWN.equals(track.contentType)) {
                        StringBuilder formattedContent = new StringBuilder();
                        if (track.name != null && !track.name.isEmpty()) {
                            formattedContent.append(track.name);
                        } else {
                            formattedContent.append(getString(R.string.no_track_name));
                        }
                        // A track named Drums becomes "Drums / " plus its content type's enum
                        // name; unnamed tracks use the no_track_name string.
                        formattedContent.append(" / ").append(track.contentType.name());

                        // The index is the model position, so each entry still maps to its model
                        // track after UNKNOWN ones are skipped.
                        TrackEntry trackEntry = new TrackEntry(formattedContent.toString(), track, i);
                        tracks.add(trackEntry);
                    }
                }
                trackCount = tracks.size();

                // The adapter gets the model's full track count as well as the filtered list.
                trackAdapter = new TrackSelectionAdapter(this, tracks, tracksCount);

                ListView listView = (ListView) findViewById(R.id.listView);
                listView.setOnItemClickListener(itemClickListener);
                listView.setAdapter(trackAdapter);

                selectAllCheckBox = (CheckBox) findViewById(R.id.daw_check_all);
                // Select-all is disabled when the listed tracks exceed the free slots, since
                // checking all would pass the cap.
                if (trackCount > maxSelectable) {
                    selectAllCheckBox.setEnabled(false);
                }

                selectAllCheckBox.setOnClickListener(new AbstractClickListener() {
                    @Override
                    public void onAction(View v) {
                        // isChecked already holds the new state. All entries follow it,
                        // selectedCount jumps to trackCount or 0, and Done is shown only when
                        // checked.
                        boolean isChecked = selectAllCheckBox.isChecked();
                        for (int i = 0; i < trackCount; i++) {
                            trackAdapter.getTrack(i).setChecked(isChecked);
                        }

                        doneMenuItem.setVisible(isChecked);
                        selectedCount = isChecked ? trackCount : 0;
                        trackAdapter.notifyDataSetChanged();
                        updateTitle();
                    }
                });
                updateTitle();
            }
        }
    }

    final void updateTitle() {
        // With 5 listed tracks, 3 free slots and 2 checked, the select-all label is followed by "
        // (2/3)".
        int maxTracksToImport = Math.min(trackCount, maxSelectable);
        TextView title = (TextView) findViewById(R.id.track_selection_title);
        String titleString = getResources().getString(R.string.import_daw_select_all) +
                " (" + selectedCount + "/" + maxTracksToImport + ")";
        setSubtitle(titleString);
        title.setText(titleString);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_daw_track_select, menu);
        doneMenuItem = menu.findItem(R.id.menu_done);
        // Hidden until at least one track is checked.
        doneMenuItem.setVisible(false);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean handleMenuItem(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_done:
                boolean[] selection = trackAdapter.getSelection();

                // Extras are added to the launching Intent, so its original extras, such as TYPE,
                // go back with the result.
                Intent intent = getIntent();
                intent.putExtra("TRACKS", selection);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
        // Other items, and Done after finishing, also go to the superclass handler.
        return super.handleMenuItem(item);
    }

    @Override
    protected int getActivityMode() {
        return 0;
    }

    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            TrackEntry track = (TrackEntry) parent.getAdapter().getItem(position);
            if (!track.checked) {
                if (selectedCount < maxSelectable) {
                    ++selectedCount;
                    track.toggle();
                    trackAdapter.notifyDataSetChanged();
                    doneMenuItem.setVisible(true);
                    // setChecked on the select-all box does not fire its OnClickListener, so
                    // mirroring the state here changes no entries.
                    if (trackCount <= selectedCount) {
                        selectAllCheckBox.setChecked(true);
                    }
                } else {
                    String text = String.format(getString(R.string.maximum_number_of_track_reached),
                            Config.MAX_TRACK);
                    Toast.makeText(DawTrackSelectionActivity.this, text, Toast.LENGTH_SHORT)
                            .show();
                }
            } else {
                // Unchecking never hits the cap. Done hides once the count drops to zero, and
                // select-all is cleared whenever some listed entry is unchecked.
                --selectedCount;
                if (selectedCount < 1) {
                    doneMenuItem.setVisible(false);
                }
                track.toggle();
                trackAdapter.notifyDataSetChanged();
                if (trackCount > selectedCount) {
                    selectAllCheckBox.setChecked(false);
                }
            }
            updateTitle();
        }
    };
}
