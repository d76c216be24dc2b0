/*
 * Runs the screen for editing the guitar chord buttons. It hosts a ChordBoardView on the left or
 * right depending on the view mode passed in the launching intent, with an explanatory text on the
 * opposite side. The action bar menu adds, resets, aligns, exports and imports chords through the
 * ChordGenerator2 singleton. While the board is in move mode the menu shrinks to a Done item and
 * Back only leaves move mode. Importing queries MediaStore for .chs files with a CursorLoader,
 * lists them in a dialog, and reads the chosen file as text into ChordGenerator2.
 */
package com.sec.musicstudio.instrument.strings.guitar;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.app.LoaderManager;
import android.content.CursorLoader;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.Loader;
import android.content.res.Configuration;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CursorAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sec.musicstudio.GlobalResources;
import com.sec.musicstudio.R;
import com.sec.musicstudio.common.ActionBarActivity;
import com.sec.musicstudio.common.ScaledWindowHost;
import com.sec.musicstudio.common.analytics.AbstractDialogClickListener;
import com.sec.musicstudio.instrument.strings.StringTouchManager;
import com.sec.musicstudio.instrument.strings.guitar.GuitarChordGen.ChordGenerator2;
import com.sec.musicstudio.instrument.strings.guitar.GuitarChordGen.ChordSelectionActivity;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class ChordEditActivity extends ActionBarActivity implements ScaledWindowHost {

    private final String TAG = ChordEditActivity.class.getSimpleName();

    RelativeLayout buttonViewLayout;
    ChordBoardView chordEditView;

    /**
     * Layout mode read from the "currentViewMode" extra. It stays 0 when the intent has no extras.
     * Mode 0 places the board left and mode 1 places it right.
     */
    private int viewMode = 0;
    /**
     * Taken from the "parent_tag" extra and forwarded unchanged to every ChordSelectionActivity
     * launch.
     */
    private String parentTag;
    private TextView explainText;

    private RelativeLayout importDialogView;
    private ListView importChordListView;
    TextView noChordView;
    CursorAdapter adapter;
    AlertDialog importDialog;
    /**
     * Path of the file picked in the import list. The list click handler writes it and the
     * dialog's import button reads it. It keeps its value across later openings of the dialog.
     */
    String selectedPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.chord_edit_activity_main);

        ActionBar actionBar = getActionBar();
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayUseLogoEnabled(false);
        actionBar.setTitle("");

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // A missing key here gives 0, the same as the default mode.
            viewMode = extras.getInt("currentViewMode");
            parentTag = extras.getString("parent_tag");
        }
        openDefaultChord();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The board is rebuilt on every resume rather than once in onCreate, so edit mode is
        // switched back on after onPause turned it off.
        setupChordView();

        StringTouchManager.getInstance().clearTouch();
    }

    @Override
    protected int getActivityMode() {
        return 1;
    }

    /**
     * Does nothing when the layout has no button container. In that case explainText and
     * chordEditView also stay unset.
     */
    private void setupChordView() {
        buttonViewLayout = (RelativeLayout) findViewById(R.id.guitar_chord_button_view_layout);

        if (buttonViewLayout != null) {
            Configuration config = getResources().getConfiguration();
            // Smaller bottom margin on screens about 383dp wide
            if (config != null
                    && Math.abs(config.smallestScreenWidthDp - 383) <= 1) {
                RelativeLayout.LayoutParams layoutParam = (RelativeLayout.LayoutParams) buttonViewLayout.getLayoutParams();
                layoutParam.setMargins(layoutParam.leftMargin, layoutParam.topMargin, layoutParam.rightMargin,
                        GlobalResources.getResources().getDimensionPixelOffset(R.dimen.guitar_chord_button_layout_margin_bottom_380));
                buttonViewLayout.setLayoutParams(layoutParam);
            }

            // Removes the board created on the previous resume so that repeated resumes do not
            // stack several boards in the container.
            buttonViewLayout.removeView(chordEditView);
            chordEditView  = new ChordBoardView(this);

            buttonViewLayout.addView(chordEditView);

            chordEditView.setChordEditMode(true);

            explainText = (TextView) findViewById(R.id.explain_text);
            // Must run after explainText is found, because applyLayoutMode reads its layout
            // params.
            applyLayoutMode(getViewMode());
            // Starts each rebuilt board with the first explanation text. This call also refreshes
            // the menu.
            updateExplainText(1);
        }
    }


    public int getViewMode() {
        return viewMode;
    }

    /**
     * Moves the board container and the explanation text to opposite sides. Each branch removes
     * the rule the other mode adds, so switching modes does not leave conflicting alignments. For
     * any mode other than 0 or 1 no rules change, and the current params are simply applied again.
     */
    private void applyLayoutMode(int viewMode) {

        RelativeLayout.LayoutParams layoutParamsChordView = (RelativeLayout.LayoutParams) buttonViewLayout.getLayoutParams();
        RelativeLayout.LayoutParams layoutParamsExplainTxt = (RelativeLayout.LayoutParams) explainText.getLayoutParams();

        if (viewMode == 0) {
            layoutParamsChordView.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            layoutParamsChordView.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);

            layoutParamsExplainTxt.addRule(RelativeLayout.ALIGN_PARENT_END);
            // The arguments are left, top, right, bottom. The dimension named for the left margin
            // is used here as the right margin, because the text sits at the end edge.
            layoutParamsExplainTxt.setMargins(0,
                    getResources().getDimensionPixelSize(R.dimen.guitar_chord_edit_explain_margin_t),
                    getResources().getDimensionPixelSize(R.dimen.guitar_chord_edit_explain_margin_l),
                    0
                    );
            layoutParamsExplainTxt.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);

        } else if (viewMode == 1) {
            layoutParamsChordView.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParamsChordView.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);

            layoutParamsExplainTxt.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            layoutParamsExplainTxt.setMargins(
                    getResources().getDimensionPixelSize(R.dimen.guitar_chord_edit_explain_margin_l),
                    getResources().getDimensionPixelSize(R.dimen.guitar_chord_edit_explain_margin_t),
                    0,
                    0
                    );
            layoutParamsExplainTxt.removeRule(RelativeLayout.ALIGN_PARENT_END);
        }

        // The modified params are set back explicitly so the views re-layout with the new rules.
        explainText.setLayoutParams(layoutParamsExplainTxt);
        buttonViewLayout.setLayoutParams(layoutParamsChordView);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_guitar_chord_edit, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean handleMenuItem(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            case R.id.menu_done:
                // Done leaves move mode and restores the session code for the current view mode.
                chordEditView.setButtonMovable(false);
                openDefaultChord();
                break;
            case R.id.menu_chord_add:
                openChordAdd();
                break;
            case R.id.menu_chord_reset:
                showResetDialog();
                break;
            case R.id.menu_chord_align:
                showAlignDialog();
                break;
            case R.id.menu_import_chord:
                importChords();
                break;
            case R.id.menu_export_chord:
                exportChords();
                break;

            default:
                break;
        }
        return super.handleMenuItem(item);
    }


    @Override
    public boolean onPrepareOptionsMenu(final Menu menu) {
        // Skipped before the first resume builds the board, and the menu is then left as inflated.
        // In move mode only Done is visible, and the title and Up arrow are hidden so the user can
        // only confirm. The align item is not toggled here.
        if (chordEditView != null) {
            //Actionbar menu setting
            menu.findItem(R.id.menu_chord_add).setVisible(!chordEditView.getIsMove());
            menu.findItem(R.id.menu_chord_reset).setVisible(!chordEditView.getIsMove());
            menu.findItem(R.id.menu_done).setVisible(chordEditView.getIsMove());
            menu.findItem(R.id.menu_export_chord).setVisible(!chordEditView.getIsMove());
            menu.findItem(R.id.menu_import_chord).setVisible(!chordEditView.getIsMove());

            //ActionBar setting about Home
            ActionBar ab = getActionBar();
            if (ab != null) {
                ab.setDisplayShowTitleEnabled(!chordEditView.getIsMove());
                ab.setDisplayHomeAsUpEnabled(!chordEditView.getIsMove());
                ab.setDisplayShowHomeEnabled(false);
                ab.setDisplayUseLogoEnabled(false);
            }
        }
        return super.onPrepareOptionsMenu(menu);
    }

    private void showAlignDialog() {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setMessage(getString(R.string.chord_align_popup));
        alert.setPositiveButton(getString(R.string.align), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                if (chordEditView != null) {
                    // Snaps the chord buttons to the board's grid. The null check covers a dialog
                    // answered after the board was never built.
                    chordEditView.snapChordViewsToGrid();
                }
            }
        });
        // A null listener means Cancel only dismisses the dialog.
        alert.setNegativeButton(getString(R.string.cancel), null);
        AlertDialog dialog = alert.create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }
    private void showResetDialog() {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setMessage(getString(R.string.chord_reset_popup));
        alert.setPositiveButton(getString(R.string.reset), new AbstractDialogClickListener() {
            @Override
            public void onAction(DialogInterface dialog, int which) {
                // Resets the stored chord set in ChordGenerator2. The board here is not rebuilt
                // directly by this activity.
                ChordGenerator2.getInstance().resetChords();
            }

            @Override
            protected int getEventId(DialogInterface dialog, int which) {
                return R.id.reset_popup_reset;
            }
        });
        // Cancel does nothing itself. It is wired through AbstractDialogClickListener only so that
        // it reports its own event id.
        alert.setNegativeButton(getString(R.string.cancel), new AbstractDialogClickListener() {
            @Override
            public void onAction(DialogInterface dialog, int which) {
            }

            @Override
            protected int getEventId(DialogInterface dialog, int which) {
                return R.id.reset_popup_cancel;
            }
        });
        AlertDialog dialog = alert.create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * When ChordGenerator2 refuses another chord, only a message with the limit 12 formatted into
     * it is shown. Otherwise ChordSelectionActivity opens in add mode.
     */
    private void openChordAdd() {
        if (!ChordGenerator2.getInstance().canAddChord()) {
            AlertDialog.Builder alert = new AlertDialog.Builder(this);
            alert.setMessage(String.format(getString(R.string.chord_maximum_number_reached), 12));
            alert.setPositiveButton(getString(R.string.ok), new AbstractDialogClickListener() {
                @Override
                public void onAction(DialogInterface dialog, int which) {
                }

                @Override
                protected int getEventId(DialogInterface dialog, int which) {
                    return R.id.dialog_positive_btn;
                }
            });
            AlertDialog dialog = alert.create();
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
        } else {
            Intent intent = new Intent(this, ChordSelectionActivity.class);
            intent.putExtra("parent_tag", parentTag);

            startMusicianActivity(intent);
        }
    }

    /**
     * Same launch as adding, but with "edit_chord_id". The id is sent as a String, so the receiver
     * must read it with getString, not getInt.
     */
    public void openChordEditor(int chordId) {
        Intent intent = new Intent(this, ChordSelectionActivity.class);
        intent.putExtra("parent_tag", parentTag);
        intent.putExtra("edit_chord_id", String.valueOf(chordId));
        startMusicianActivity(intent);
    }


    @Override
    protected void onPause() {
        super.onPause();
        if (chordEditView != null) {
            // Edit mode is turned off while the screen is hidden. setupChordView creates a fresh
            // board with edit mode on when the screen resumes.
            chordEditView.setChordEditMode(false);
        }
    }

    /**
     * 1 and 2 select fixed texts. 3 formats its text with the numbers 1 and 12. Any other value
     * leaves the text unchanged. The menu is invalidated for every value, so callers can use this
     * to refresh the action bar after the board changes move state.
     */
    public void updateExplainText(int viewType) {
        switch (viewType) {
            case 1:
                explainText.setText(getApplicationContext().getResources().getString(R.string.chord_edit_explain1));
                break;
            case 2:
                explainText.setText(getApplicationContext().getResources().getString(R.string.chord_edit_explain2));
                break;
            case 3:
                String explain_4 = String.format(getApplicationContext().getResources().getString(R.string.chord_edit_explain4), 1, 12);
                explainText.setText(explain_4);
                break;
            default:
                break;
        }
        invalidateOptionsMenu();
    }

    // Screen id depends on the view mode
    private void openDefaultChord() {
        if (viewMode == 0) {
            // The code depends only on viewMode, so the Done button and Back in move mode reset it
            // to the same value set in onCreate.
            setSessionCode("184");
        } else {
            setSessionCode("185");
        }
    }

    @Override
    public void onBackPressed() {
        // In move mode Back leaves move mode and redraws the menu instead of closing the activity.
        if (chordEditView.getIsMove()) {
            chordEditView.setButtonMovable(false);
            openDefaultChord();
            invalidateOptionsMenu();
        } else {
            super.onBackPressed();
        }
    }

    private void exportChords() {
        // Nothing happens when ChordGenerator2 returns no id list.
        if (ChordGenerator2.getInstance().getChordIds() != null) {
            showCustomDialog(new ChordExportAction(this, this, 8), true);
        }
    }

    private void importChords() {
        // A new dialog view, list and adapter are built on each import. The fields are
        // overwritten, so the loader callbacks always update the latest dialog.
        importDialogView = (RelativeLayout) View.inflate(this, R.layout.chord_import_dialog, null);

        if (importDialogView != null) {
            noChordView = (TextView) importDialogView.findViewById(R.id.no_chord_view);
            // The loader is started before the adapter is assigned. For this reason updateCursor
            // checks adapter for null.
            restartChordLoader();
            adapter = new ChordFileAdapter(this);

            importChordListView = (ListView) importDialogView.findViewById(R.id.import_chord_listview);
            importChordListView.setAdapter(adapter);
            importChordListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            importChordListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // CursorAdapter.getItem returns its cursor moved to the clicked row, so the
                    // path is read from that row.
                    Cursor c = (Cursor) parent.getAdapter().getItem(position);
                    selectedPath = c.getString(c.getColumnIndex(MediaStore.Files.FileColumns.DATA));
                    if (importDialog != null) {
                        // Import becomes available only after a row has been chosen.
                        importDialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(true);
                    }
                }
            });

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getResources().getString(R.string.file_import));
            builder.setView(importDialogView)
                    // Add action buttons
                    .setPositiveButton(getResources().getString(R.string.file_import), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            // Reads the file picked most recently. The positive button stays
                            // disabled until a row is clicked in this dialog.
                            loadChordFile(selectedPath);

                        }
                    })
                    .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                        }
                    });
            importDialog = builder.create();
            importDialog.show();
            // The button is disabled after show(), because AlertDialog creates its buttons only
            // when it is shown.
            importDialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
        }
    }

    /**
     * Reads the whole file line by line using the platform default charset. A '\n' is appended
     * after every line, so line endings become '\n' and a trailing one is always present. For
     * example, "A\r\nB" becomes "A\nB\n". If the file is missing or reading throws, chordXml stays
     * null and is still passed to loadChords.
     */
    private void loadChordFile(String fileName) {
        File chordFile = new File(fileName);
        String chordXml = null;
        if (chordFile.exists()) {
            //for reading
            try (InputStream is = new FileInputStream(chordFile);
                 InputStreamReader isr = new InputStreamReader(is);
                 BufferedReader br = new BufferedReader(isr);
            ){
                StringBuilder sb = new StringBuilder();
                String line;
                while ((line = br.readLine()) != null) {
                    sb.append(line).append('\n');
                }
                chordXml = sb.toString();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        ChordGenerator2.getInstance().loadChords(chordXml);
        // refresh follows loadChords so the newly loaded chord set takes effect.
        ChordGenerator2.getInstance().refresh();
    }

    /**
     * Raw-type loader callbacks, so the result arrives as Object and is cast to Cursor.
     */
    final LoaderManager.LoaderCallbacks loaderCallbacks = new LoaderManager.LoaderCallbacks() {
        // CursorAdapter needs the _ID column, and DATA holds the file path shown and imported.
        private String[] projection = new String[] {
                MediaStore.Files.FileColumns._ID, MediaStore.Files.FileColumns.DATA
        };
        @Override
        public void onLoadFinished(Loader loader, Object o) {
            Cursor data = (Cursor) o;
            updateCursor(loader, data);
        }

        @Override
        public void onLoaderReset(Loader loader) {

        }

        @Override
        public Loader onCreateLoader(int id, Bundle args) {

            Uri uri = MediaStore.Files.getContentUri("external");
            // Builds the SQL filter DATA like '%.chs', which matches any path ending in ".chs".
            // The rows are sorted by path in ascending order.
            String selection = MediaStore.Files.FileColumns.DATA + " " + "like" + " '%." + "chs" + "'";

            Loader loader = new CursorLoader(ChordEditActivity.this, uri, projection, selection, null,
                    MediaStore.Files.FileColumns.DATA + " ASC");
            return loader;
        }

        public void updateCursor(Loader loader, Cursor data) {
            if (data != null) {
                // When the query returns no rows, only the empty notice is shown and the adapter
                // keeps its previous cursor. If noChordView is null, an empty cursor is handed to
                // the adapter instead.
                data.moveToFirst();

                if (data.getCount() == 0 && noChordView != null) { //no data
                    noChordView.setVisibility(View.VISIBLE);

                } else if (adapter != null) {
                    if (noChordView != null) {
                        noChordView.setVisibility(View.GONE);
                    }
                    // changeCursor closes the cursor it replaces.
                    adapter.changeCursor(data);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    };

    private void restartChordLoader() {
        // Destroying first forces a new query each time the dialog opens. initLoader on its own
        // would reuse an existing loader with id 0 and its old results.
        getLoaderManager().destroyLoader(0);
        getLoaderManager().initLoader(0, null, loaderCallbacks);
    }

    @Override
    protected boolean isCustomPosition() {
        return true;
    }
}
