/*
 * Lists the user's saved projects in a grid fed by two cursor loaders: 1001 for the whole list in
 * the stored sort order and 2 for a search. From the grid it opens, creates, imports, deletes,
 * shares or uploads projects. A tap calls loadProject, which reads the document on a background
 * task; activateThirdPartyApps then queues activation of the instrument and effect apps the sheets
 * name, and openProject starts MultiTrackActivity and finishes. Selection mode, search mode and
 * the floating add menu share the fields actionMode, searchMode and inActionMode, which
 * updateActionButtons and onPrepareOptionsMenu read to decide what is shown. The busy flag lets
 * only one project load at a time.
 */
package com.sec.musicstudio.launcher;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.ActionBar;
import android.app.AlertDialog;
import android.app.LoaderManager;
import android.app.SearchManager;
import android.content.ContentUris;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.Loader;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.media.AudioManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v4.provider.DocumentFile;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import com.samsung.android.sdk.professionalaudio.app.SapaAppInfo;
import com.samsung.android.sdk.professionalaudio.app.SapaAppService;
import com.samsung.android.sdk.professionalaudio.app.SapaConnectionNotSetException;
import com.samsung.musicstudio.samsungapi.ISamsungAPI;
import com.sec.musicstudio.GlobalResources;
import com.sec.musicstudio.activation.ActivationCallback;
import com.sec.musicstudio.R;
import com.sec.musicstudio.common.ActionBarActivity;
import com.sec.musicstudio.common.AutoSaveManager;
import com.sec.musicstudio.common.ClickLock;
import com.sec.musicstudio.common.RecordingControls;
import com.sec.musicstudio.common.ScreenDpiScaler;
import com.sec.musicstudio.common.SelectionActionbarLayout;
import com.sec.musicstudio.common.StudioSettings;
import com.sec.musicstudio.common.analytics.AnalyticsUtil;
import com.sec.musicstudio.common.image.SamsungApiDelegate;
import com.sec.musicstudio.common.image.SolDocUtil;
import com.sec.musicstudio.common.instrument.InstrumentRegistry;
import com.sec.musicstudio.composer.hashtag.HashActivity;
import com.sec.musicstudio.multitrackrecorder.EditToolItemView;
import com.sec.musicstudio.multitrackrecorder.MultiTrackActivity;
import com.sec.musicstudio.multitrackrecorder.fileimport.FileType;
import com.sec.musicstudio.multitrackrecorder.fileimport.ImportActivity;
import com.sec.musicstudio.resource2.FontManager;
import com.sec.musicstudio.soundcloud.UploadActivity;
import com.sec.soloist.doc.Config;
import com.sec.soloist.doc.DocumentUtils;
import com.sec.soloist.doc.EffectorInfo;
import com.sec.soloist.doc.Volume;
import com.sec.soloist.doc.iface.IChannel;
import com.sec.soloist.doc.iface.IMidiSheet;
import com.sec.soloist.doc.iface.ISheet;
import com.sec.soloist.doc.iface.ISolDoc;
import com.sec.soloist.doc.iface.ITrack;
import com.sec.soloist.suf.MusicianAppContext;
import com.sec.soloist.suf.SerialBundleUtil;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MyProjectsActivity extends ActionBarActivity implements SearchView.OnQueryTextListener, RecordingControls,
        SelectionListener {
    /**
     * The default selection purpose. modeName switches to "mode_share" from the share menu item
     * and returns to this value when exitSelectionMode finishes a running action mode.
     */
    private static final String MODE_EDIT = "mode_edit";
    private static final String TAG = "MyProjectsActivity";
    /**
     * Read from resources once, when the class is loaded. It times both the opening rotation of
     * the add button and its reset in updateActionButtons.
     */
    static final int FLOATING_DURATION = GlobalResources.getResources().getInteger(R.integer.project_floating_duration);

    /**
     * True from enterSearchMode until exitSearch or the SearchView's close listener clears it. The
     * menu items, the empty-view text, the stored query and the floating button all depend on it.
     */
    Boolean searchMode = false;
    Boolean upPressed = false;
    ActionBar actionBar = null;

    // For MyProjects
    GridView gridView;
    private ProgressBar progressBar;
    ProjectGridAdapter adapter;
    private View noItemView;
    private TextView emptyText;
    AlertDialog dialog;
    SearchView searchView;

    /**
     * Non-null while projects are being selected. Item taps then toggle ticks instead of opening a
     * project, and back only ends the selection.
     */
    ActionMode actionMode;
    private Menu optionsMenu;
    SelectionActionbarLayout selectionActionbar;

    /**
     * Either MODE_EDIT or "mode_share". onItemCheckedStateChanged shows the upload action only in
     * share mode.
     */
    String modeName = MODE_EDIT;
    boolean initialized = false;
    ProjectHandler handler = new ProjectHandler(MyProjectsActivity.this);
    /**
     * Unlocked on every resume and taken by startUpload.
     */
    private ClickLock clickLock = new ClickLock(1500);

    String searchQuery = "";
    /**
     * True from enterSelectionMode until exitSelectionMode. onPrepareOptionsMenu reads it to hide
     * search and overflow while projects are being ticked.
     */
    private Boolean inActionMode = false;
    /**
     * Set by beginLoading and cleared by endLoading, so a second tap while a project is still
     * loading is ignored.
     */
    private boolean busy = false;
    /**
     * Set once an import result has started the editor. The following onPostResume then keeps the
     * loaded document instead of clearing it.
     */
    private boolean resultReceived = false;
    String pendingPath;

    // For FAB menu
    private FrameLayout floatingButton;
    ImageView rotationImage;
    ImageView addImage;
    View toolListBg;
    ProjectToolListLayout toolListLayout;
    ImageView semicircleImage;
    String fileName;

    /**
     * Drives the action mode of the grid's selection. It builds the selection bar, runs delete,
     * share and upload on the checked positions, and keeps the bar's count and the upload item in
     * step with each tick.
     */
    AbsListView.MultiChoiceModeListener multiChoiceListener = new AbsListView.MultiChoiceModeListener() {
        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            mode.getMenuInflater().inflate(R.menu.menu_projects_select, menu);
            actionMode = mode;
            // The selection bar: the select-all box and the count of the ticked projects.
            selectionActionbar = (SelectionActionbarLayout) View.inflate(MyProjectsActivity.this, R.layout.project_custom_action_mode_view, null);
            mode.setCustomView(selectionActionbar);
            selectionActionbar.setISelectionActionBar(MyProjectsActivity.this);
            return true;
        }

        @Override
        public void onDestroyActionMode(final ActionMode mode) {
            // Closed by its bar's back arrow, the selection ends as on the other ways out (they
            // finish the mode themselves); a tap opens a project only while actionMode is null.
            // The grid's own mode, started at the first tick, takes over without ending it.
            gridView.post(new Runnable() {
                @Override
                public void run() {
                    if (actionMode == mode) {
                        actionMode = null;
                        exitSelectionMode();
                    }
                }
            });
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            return true;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            boolean handled = false;
            switch (item.getItemId()) {
                case R.id.menu_delete:
                    showDeleteConfirm();
                    handled = true;
                    break;
                case R.id.menu_share:
                    // Each checked row becomes a content URI built from its _ID on the external
                    // files collection. Rows the cursor cannot move to are skipped.
                    ArrayList<Uri> uriList = new ArrayList<Uri>();
                    SparseBooleanArray checkedItems = gridView.getCheckedItemPositions();
                    Cursor cursor = adapter.getCursor();
                    for (int i = 0; i < gridView.getCount(); i++) {
                        if (checkedItems != null && checkedItems.get(i) && cursor.moveToPosition(i)) {
                            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.Audio.Media._ID));
                            uriList.add(ContentUris.withAppendedId(MediaStore.Files.getContentUri("external"), id));
                        }
                    }
                    // With nothing gathered, no chooser is shown, but the selection ends either
                    // way.
                    if (!uriList.isEmpty()) {
                        shareProjects(uriList);
                    }
                    exitSelectionMode();
                    handled = true;
                    break;
                case R.id.menu_share_soundcloud:
                    // Without the accounts permission, the upload waits for the permission screen.
                    // onActivityResult calls startUpload again when that screen returns RESULT_OK.
                    if (hasAccountPermission()) {
                        startUpload();
                    }
                    handled = true;
                    break;
                default:
            }
            return handled;
        }

        @Override
        public void onItemCheckedStateChanged(ActionMode mode, int position, long id, boolean checked) {
            final int checkedCount = gridView.getCheckedItemCount();
            if (selectionActionbar != null) {
                selectionActionbar.refreshState();
            }
            // The mode argument is null when this is called by hand from selectFirstItem or
            // setButtonsEnabled before an action mode exists; only the bar refreshes then.
            if (mode == null) {
                return;
            }
            MenuItem uploadItem = mode.getMenu().findItem(R.id.menu_share_soundcloud);
            if (uploadItem != null) {
                // Only a single project can be uploaded at once.
                uploadItem.setVisible("mode_share".equals(modeName) && checkedCount == 1);
            }
            mode.invalidate();
        }
    };

    /**
     * Uploads the checked project. It moves the cursor over the checked positions from the last
     * one down, so the cursor ends on the lowest checked row; with only position 3 checked, it
     * stops on row 3. That row's file path and the token kept in StudioSettings go to
     * UploadActivity. The selection ends only after an activity has been started for a non-null
     * path.
     */
    public void startUpload() {
        clickLock.tryLock();
        SparseBooleanArray checkedItems = gridView.getCheckedItemPositions();
        if (checkedItems == null) {
            Log.e(TAG, "can't start Soundcloud : no checked item on the GridView");
            return;
        } else if (checkedItems.keyAt(0) < 0) {
            return;
        }

        Cursor c = adapter.getCursor();
        for (int i = gridView.getCount() - 1; i >= 0; i--) {
            if (checkedItems.get(i)) {
                c.moveToPosition(i);
            }
        }
        final String fileUri = c.getString(c.getColumnIndex("_data"));
        if (fileUri != null) {
            Intent intent = new Intent(this, UploadActivity.class);
            intent.putExtra("FilePath", fileUri);
            String token = (String) StudioSettings.getInstance().getExtra();
            intent.putExtra("token", token);
            startMusicianActivity(intent);
            exitSelectionMode();
        }
    }

    /**
     * Handles a tap on one of the floating menu's entries; the ids are the 0, 1 and 2 that
     * getToolItems lists. The menu is closed first. Then 0 imports a project, 1 opens the naming
     * dialog for a new one and 2 opens HashActivity, each after an analytics event.
     */
    @Override
    public void onItemSelected(int id) {
        hideFabMenu();
        switch (id) {
            case 0:
                AnalyticsUtil.sendEventWithDetail("0144", null);
                // showDisclaimer is handed startImport as the step to run after it. When the flag
                // is already set, the import starts straight away.
                if (isVersionFlagSet("do_not_show_again_disclaimer_for_import") == false) {
                    showDisclaimer(getString(R.string.disclaimer_body_for_import),
                            "do_not_show_again_disclaimer_for_import",
                            new Runnable() {

                                @Override
                                public void run() {
                                    startImport();
                                }
                            });

                } else {
                    startImport();
                }
                break;
            case 1:
                AnalyticsUtil.sendEventWithDetail("0145", null);
                // A new project is refused with a toast when StudioSettings reports too little
                // storage for the given amount and type.
                if (StudioSettings.getInstance().isStorageUnavailableForType(104857600L, 2)) {
                    Toast.makeText(this, R.string.not_enough_space, Toast.LENGTH_SHORT).show();
                } else {
                    // Create new project.
                    Log.d(TAG, "Create new project");
                    StudioSettings.getInstance().setPrefix("Prefix");
                    // Up navigation is switched off while the naming dialog is open;
                    // setEditing(false) switches it back on.
                    setNavigationEnabled(false);
                    showCustomDialog(new ImportCallback(this, REQUEST_NEW_PROJECT), true);
                }
                break;
            case 2:
                AnalyticsUtil.sendEventWithDetail("0146", null);
                StudioSettings.getInstance().setPrefix("Prefix");
                startMusicianActivity(new Intent(this, HashActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Asks ImportActivity for a whole DAW project with its file filter on. The result comes back
     * to onActivityResult under REQUEST_IMPORT.
     */
    final void startImport() {
        Intent imported = new Intent(this, ImportActivity.class);
        imported.putExtra("TYPE", FileType.DAW_PROJECT.getCode());
        imported.putExtra("use_file_filter", true);
        imported.putExtra("full_project", true);
        startActivityForResult(imported, REQUEST_IMPORT);
    }

    private static final int SOUNDCLOUD_PERMISSION_REQUEST_CODE = 17;

    /**
     * Returns true when GET_ACCOUNTS is already granted. Otherwise it starts
     * PermissionCheckActivity with the missing permission, this package and the upload service's
     * label, and returns false. The caller must then wait for onActivityResult under request code
     * 17.
     */
    final boolean hasAccountPermission() {
        boolean result = true;
        List<String> required = new ArrayList<String>();
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.GET_ACCOUNTS)
                != PackageManager.PERMISSION_GRANTED) {
            required.add(Manifest.permission.GET_ACCOUNTS);
        }
        if (required.size() > 0) {
            result = false;
            Intent intent = new Intent(this, PermissionCheckActivity.class);
            intent.putExtra("req_permission", (ArrayList<String>) required);
            intent.putExtra("req_package_name", Config.PACKAGE_NAME);
            intent.putExtra("req_app_name",
                    getResources().getString(R.string.sound_cloud));
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivityForResult(intent, SOUNDCLOUD_PERMISSION_REQUEST_CODE);
        }
        return result;
    }

    /**
     * Two results are handled here, and every result is then passed to the base class. A finished
     * import opens the editor on the new project, and a granted permission resumes the upload.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_IMPORT:
                if (resultCode == RESULT_OK) {
                    // Start MultiTrackActivity.
                    Intent multi = new Intent(this, MultiTrackActivity.class);
                    // The editor is told it comes from this list and that the project is new,
                    // under the name "Prefix". That is the same prefix onItemSelected stores in
                    // StudioSettings.
                    multi.putExtra("Edit_mode", 1);
                    multi.putExtra("From_Myproject", "From_Myproject");
                    multi.putExtra("Project_Name", "Prefix");
                    multi.putExtra("isNew", true);
                    startMusicianActivity(multi);
                    finish();
                    // Makes the next onPostResume keep the document the import filled, instead of
                    // clearing it.
                    resultReceived = true;
                    Toast.makeText(getApplicationContext(), R.string.new_project_loaded,
                            Toast.LENGTH_LONG).show();
                }
                break;
            case SOUNDCLOUD_PERMISSION_REQUEST_CODE:
                if (resultCode == RESULT_OK) {
                    startUpload();
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void openOptionsMenu() {
        super.openOptionsMenu();
        if (actionMode == null) {
            optionsMenu.performIdentifierAction(R.id.menu_more, 0);
        } else {
            actionMode.getMenu().performIdentifierAction(R.id.menu_more, 0);
        }
    }

    /**
     * The message uses the singular string for a count of one or less, and the plural string
     * formatted with the count otherwise; three ticks put 3 into it. The dialog is kept in the
     * dialog field, which the long-press listener checks so that a new selection cannot start
     * while it is showing.
     */
    final void showDeleteConfirm() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        int checkedCount = gridView.getCheckedItemCount();
        String format = getResources().getString(R.string.project_will_be_deleted_one);
        if (checkedCount > 1) {
            format = String.format(
                    getResources().getString(R.string.project_will_be_deleted_other), checkedCount);
        }

        builder.setMessage(format);
        builder.setPositiveButton(R.string.delete, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                deleteSelected();
            }
        });
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        this.dialog = builder.create();
        this.dialog.setCanceledOnTouchOutside(true);
        this.dialog.show();
    }

    /**
     * Deletes each checked project's file, walking the positions from last to first. Paths in SD
     * storage are deleted through a DocumentFile built from the relative path, and all other paths
     * through File.delete. Only when that succeeds is the matching media store row removed by its
     * _ID, and each failure shows its own toast. The selection then ends and the adapter is told
     * its data changed.
     */
    final void deleteSelected() {
        SparseBooleanArray checkedItems = gridView.getCheckedItemPositions();
        for (int i = gridView.getCount() - 1; i >= 0; i--) {
            if (checkedItems != null && checkedItems.get(i)) {
                Cursor c = adapter.getCursor();
                c.moveToPosition(i);
                String path = c.getString(c.getColumnIndex(MediaStore.Audio.Media.DATA));
                boolean result;
                // An exception thrown by the document delete counts the same as a false result.
                if (StudioSettings.getInstance().isInSdStorage(path)) {
                    DocumentFile dir = DocumentUtils.createDocumentFile(Config.getRelativePath(path));
                    try {
                        result = DocumentUtils.delete(dir);
                    } catch (Exception e) {
                        e.printStackTrace();
                        result = false;
                    }
                } else {
                    File projectFile = new File(path);
                    result = projectFile.delete();
                }
                if (result) {
                    int id = c.getInt(c.getColumnIndex(MediaStore.Audio.Media._ID));
                    Uri uri = ContentUris.withAppendedId(
                            MediaStore.Files.getContentUri("external"), id);
                    if (uri != null) {
                        getContentResolver().delete(uri, null, null);
                    }
                } else {
                    Toast.makeText(getApplicationContext(),
                            getString(R.string.unable_to_remove), Toast.LENGTH_SHORT)
                            .show();
                }

            }
        }
        exitSelectionMode();
        adapter.notifyDataSetChanged();
    }

    /**
     * A single URI goes out as ACTION_SEND with one stream, and several go out as
     * ACTION_SEND_MULTIPLE with a list. Both use the generic binary type and are offered through
     * the system chooser.
     */
    private void shareProjects(ArrayList<Uri> uriList) {
        Intent intent = new Intent();
        if (uriList.size() == 1) {
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_STREAM, uriList.get(0));
        } else {
            intent.setAction(Intent.ACTION_SEND_MULTIPLE);
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uriList);
        }
        intent.setType("application/octet-stream");
        intent.putExtra("simple_sharing_force_disable", 1);
        startActivity(Intent.createChooser(intent,
                getResources().getString(R.string.sharevia)));
    }

    /**
     * With no adapter or no rows, the grid is hidden and the empty view is shown; its text tells a
     * search that found nothing apart from a list with no projects. The menu is invalidated
     * afterwards so that onPrepareOptionsMenu can hide the items that need projects.
     */
    final void updateEmptyView() {
        if (adapter == null || adapter.getCount() <= 0) {
            gridView.setVisibility(View.GONE);
            noItemView.setVisibility(View.VISIBLE);
            if (searchMode) {
                emptyText.setText(R.string.no_search_results);
            } else {
                emptyText.setText(getString(R.string.no_projects));
            }
        } else {
            gridView.setVisibility(View.VISIBLE);
            noItemView.setVisibility(View.GONE);
        }
        invalidateOptionsMenu();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSessionCode("030");
        setContentView(R.layout.projects_main);

        // The file named by the "filename" extra is read before initViews starts the project
        // loader, because onLoadFinished opens that file once the list arrives.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            fileName = bundle.getString("filename");
        }

        setNavigationEnabled(true);
        // The sort order is settled before the loader is created, since onCreateLoader reads it.
        initSortOrder();
        initViews();

        setSubtitle(getString(R.string.project));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        clickLock.unlock();
        // On large screens, the column count is reapplied on each resume.
        if (GlobalResources.isLargeScreen()) {
            applyColumnCount();
        }
        super.onResume();
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // After onActivityResult has set resultReceived, the action bar reset and the emptying of
        // the document are skipped once, as the log message states, and the flag is cleared.
        // Every other resume does both, so a new project does not start with the last one's tracks.
        if (resultReceived == false) {
            applyActionBarView((View) null);
            ISolDoc solDoc = getSolDoc();
            if (solDoc != null) {
                solDoc.clear();
            }
        } else {
            Log.w(TAG, "onResume: called after onActivityResult, " +
                    "clearAllProjectInfo not called to persist SolDoc state");
            resultReceived = false;
        }
    }

    /**
     * Up navigation in the action bar is offered only while it is enabled; it is turned off while
     * a new project is being named.
     */
    void setNavigationEnabled(boolean enabled) {
        if (getActionBar() != null) {
            getActionBar().setHomeButtonEnabled(enabled);
        }
    }

    /**
     * Used when the naming dialog of a new project closes: editing keeps navigation off.
     */
    void setEditing(boolean editing) {
        setNavigationEnabled(!editing);
    }

    /**
     * Shows the given view as the action bar's custom view; null brings back the plain title bar.
     */
    void applyActionBarView(View view) {
        ActionBar bar = getActionBar();
        if (bar != null) {
            bar.setDisplayShowCustomEnabled(view != null);
            if (view != null) {
                bar.setCustomView(view);
            }
        }
    }

    /**
     * Only screens with a density of at least 2.625 get the large column count; lower densities
     * keep the layout's own value.
     */
    public void applyColumnCount() {
        float den = getResources().getDisplayMetrics().density;
        if (den >= 2.625) {
            gridView.setNumColumns(getResources().getInteger(
                    R.integer.project_numColumns_for_large));
        }
    }

    protected int getNavigationIndex() {
        return 0;
    }

    /**
     * Handles search, selection for editing or sharing, up and sort order, and passes other items
     * to the base class. Each selection entry ticks the only project at once when the grid holds
     * exactly one.
     */
    @Override
    protected boolean handleMenuItem(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_select_search:
                return enterSearchMode();
            case R.id.menu_edit:
                modeName = MODE_EDIT;
                enterSelectionMode();
                // select first
                if (gridView.getCount() == 1) {
                    selectFirstItem();
                }
                break;
            case R.id.menu_share:
                modeName = "mode_share";
                enterSelectionMode();
                if (gridView.getCount() == 1) {
                    selectFirstItem();
                }
                break;
            // Up leaves search when search is active, and finishes the activity otherwise.
            case android.R.id.home:
                upPressed = false;
                if (searchMode) {
                    exitSearch(true);
                } else {
                    finish();
                }
                return true;
            case R.id.menu_sortby:
                AlertDialog.Builder selectBuilder = new AlertDialog.Builder(this);

                // The choices are indexed 0 for date and 1 for name, the same index StudioSettings
                // stores and the loaders pass to setOrderBy. Picking one saves it and restarts
                // loader 1001, so the list is queried again in the new order.
                selectBuilder.setTitle(R.string.sort_by)
                        .setSingleChoiceItems(new String[] {
                                getString(R.string.date),
                                getString(R.string.name) }, StudioSettings.getInstance()
                                .getProjectNameSortBy(),
                                new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog,
                                                        final int which) {
                                        StudioSettings.getInstance().setProjectNameSortBy(which);
                                        dialog.dismiss();
                                        getLoaderManager().restartLoader(1001, null, loaderCallbacks);
                                    }

                                }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }).setOnCancelListener(new DialogInterface.OnCancelListener() {

                    @Override
                    public void onCancel(DialogInterface dialog) {
                    }

                });
                AlertDialog sortDialog = selectBuilder.create();
                sortDialog.setCanceledOnTouchOutside(true);
                sortDialog.show();
                break;
            default:
                return super.handleMenuItem(item);
        }
        return true;
    }

    /**
     * Ticks position 0 and passes the tick to the choice listener by hand, so the bar's count and
     * the upload item refresh as they would for a touch.
     */
    private void selectFirstItem() {
        gridView.setItemChecked(0, true);
        multiChoiceListener.onItemCheckedStateChanged(actionMode,
                0,
                gridView.getSelectedItemId(), gridView.isItemChecked(0));
    }

    /**
     * A stored value of -1 means no order has been chosen yet, so it is taken from the legacy
     * setting with the values swapped. Legacy 0 becomes 1, legacy 1 becomes 0, and any other value
     * becomes 0. A stored 0 or 1 is left alone.
     */
    public void initSortOrder() {
        if (StudioSettings.getInstance().getProjectNameSortBy() == -1) {
            switch (StudioSettings.getInstance().getLegacySortBy()) {
                case 0:
                    StudioSettings.getInstance().setProjectNameSortBy(1);
                    break;
                case 1:
                    StudioSettings.getInstance().setProjectNameSortBy(0);
                    break;
                default:
                    StudioSettings.getInstance().setProjectNameSortBy(0);
            }
        }
    }

    /**
     * Finds the views, wires the floating button, sets up the adapter and the grid's click,
     * long-click and selection listeners, and starts the project loader. The activity finishes at
     * once when the musician app context has no connection bridge, or the bridge's service has
     * been collected.
     */
    public void initViews() {
        progressBar = (ProgressBar) findViewById(R.id.loading_progress);
        gridView = (GridView) findViewById(R.id.gridView1);
        noItemView = findViewById(R.id.noitem_view);
        emptyText = (TextView) noItemView.findViewById(R.id.noproject_text);
        floatingButton = (FrameLayout) findViewById(R.id.floating_buttom);
        rotationImage = (ImageView) findViewById(R.id.rotation_img);
        addImage = (ImageView) findViewById(R.id.add_img);
        SamsungApiDelegate.getInstance().setHoverPopupType(floatingButton, 1);
        toolListBg = findViewById(R.id.tool_list_bg_container);
        toolListLayout = (ProjectToolListLayout) findViewById(R.id.tool_list_layout);
        semicircleImage = (ImageView) findViewById(R.id.tool_list_semicircle);
        // In right-to-left layouts, the semicircle behind the tool list is mirrored.
        if (ScreenDpiScaler.isRtl()) {
            semicircleImage.setScaleX(-1);
        }
        toolListLayout.setProjectToolListener(this);
        // Toggles the tool list. When the list is shown, hideFabMenu closes it. Otherwise the plus
        // image is hidden, the second image turns to -45 degrees while fading in, the spoken
        // description becomes the close text and the list is shown.
        floatingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (toolListBg.isShown()) {
                    hideFabMenu();
                } else {
                    addImage.setAlpha(0f);
                    rotationImage.animate().setDuration(FLOATING_DURATION).rotation(-45).alpha(1);
                    floatingButton.setContentDescription(getText(R.string.fab_close));
                    toolListBg.setVisibility(View.VISIBLE);
                }
            }
        });

        // The adapter starts without a cursor; onLoadFinished swaps one in.
        adapter = new ProjectGridAdapter(this, null, true, getSolDoc());
        gridView.setAdapter(adapter);
        // Plain taps open projects; enterSelectionMode switches the grid to multiple choice only
        // while selecting.
        gridView.setChoiceMode(GridView.CHOICE_MODE_NONE);

        // Destroying loader 1001 first makes initLoader build a new loader through onCreateLoader,
        // with the current sort order. Without this, initLoader could reconnect to an existing
        // loader with the same id.
        LoaderManager lm = getLoaderManager();
        lm.destroyLoader(1001);
        lm.initLoader(1001, null, loaderCallbacks);

        gridView.setMultiChoiceModeListener(multiChoiceListener);
        gridView.setSelector(getDrawable(R.drawable.project_item_bg));
        SamsungApiDelegate.getInstance().semEnableGoToTop(gridView, true);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // While selecting, a tap only flips the tick of that item.
                if (actionMode != null) {
                    if (gridView.isItemChecked(position)) {
                        gridView.setItemChecked(position, false);
                    } else {
                        gridView.setItemChecked(position, true);
                    }
                    return;
                }

                // Otherwise, the row's file path and title open it as an existing project.
                Cursor cursor = adapter.getCursor();
                cursor.moveToPosition(position);
                String path = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA));

                String name = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.TITLE));
                loadProject(path, name, false);
            }
        });

        // A long press starts selection with the pressed item ticked, unless the delete dialog is
        // showing. In that case it returns false, so the press is treated as not handled.
        gridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                if (dialog != null && dialog.isShowing() == true) {
                    return false;
                }
                enterSelectionMode();
                gridView.setItemChecked(position, true);

                return true;
            }
        });

        SamsungApiDelegate.getInstance().setEnableDragBlock(gridView, true);
        SamsungApiDelegate.getInstance().setTwMultiSelectedListener(gridView,
                new ISamsungAPI.OnTwMultiSelectedListener() {
                    @Override
                    public void onTwMultiSelected(AdapterView adapterView, View view, int n, long n2, boolean b, boolean b2, boolean b3) {
                    }

                    @Override
                    public void onTwMultiSelectStart(int from, int to) {
                    }

                    @Override
                    public void onTwMultiSelectStop(int from, int to) {
                    }

                    // Cancelling a multi-select gesture ends selection mode, if one is running.
                    public void onCancelTwMultiSelected(AbsListView absListView) {
                        if (actionMode != null) {
                            exitSelectionMode();
                        }
                    }
                });

        WeakReference<SapaAppService> connectionBridge = getMusicianAppContext().getConnectionBridge();
        if (connectionBridge == null) {
            finish();
        } else {
            if (connectionBridge.get() == null) {
                finish();
            }
        }

    }

    /**
     * The ids of the floating menu's entries, in order; onItemSelected and addFabItem take the
     * same values.
     */
    public ArrayList getToolItems() {
        ArrayList toolItems = new ArrayList();
        toolItems.add(0);
        toolItems.add(1);
        toolItems.add(2);

        return toolItems;
    }

    /**
     * Builds one floating menu entry for the given id, taking its icon and label from
     * PopupMenuAdapter's tables at that id, and adds it to the tool list.
     */
    public void addFabItem(int id) {
        EditToolItemView item = (EditToolItemView) getLayoutInflater().inflate(R.layout.fab_two_line_item, null);
        item.setOpType(id);
        ImageView imageView = (ImageView) item.findViewById(R.id.popup_image);
        imageView.setImageResource(PopupMenuAdapter.icons.get(id));
        TextView popupText = (TextView) item.findViewById(R.id.popup_text);
        popupText.setSelected(false);
        popupText.setSelected(true);
        popupText.setText(PopupMenuAdapter.labels.get(id));
        Locale locale = null;
        // From API 24, the first locale of the configuration's list is used; older releases only
        // have the single locale field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = getResources().getConfiguration().getLocales().get(0);
        } else {
            locale = getResources().getConfiguration().locale;
        }
        String lang = locale.getLanguage();
        // For the language code "ta", the label takes its text size from a dimension of its own.
        if (lang.equals("ta")) {
            popupText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(
                    R.dimen.fab_two_line_text_size_ln_ta));
        }
        toolListLayout.addItem(item, this);
    }

    /**
     * Closes the tool list at once, with no animation, and returns the add button to its resting
     * look and spoken description.
     */
    public void hideFabMenu() {
        floatingButton.setContentDescription(getText(R.string.edit));
        toolListBg.setVisibility(View.GONE);
        rotationImage.setAlpha(0f);
        rotationImage.setRotation(0);
        addImage.setAlpha(1f);
    }

    /**
     * Once the service is connected, the activation manager is set up; activateThirdPartyApps uses
     * it when a project opens.
     */
    @Override
    protected void onServiceConnected() {
        super.onServiceConnected();
        initActivationManager(true);
    }

    /*---------------------------------------------------------------------------------------------
     * Project Open Routine
     *-------------------------------------------------------------------------------------------*/
    private boolean beginLoading(String path) {

        // Marks a load as running and returns true, or returns false when a load is already
        // running. Progress shows on the visible grid item whose holder path equals the given
        // path. When no visible item matches, the full-screen progress bar is used instead.
        if (!busy) {
            busy = true;

            boolean indeter = true;
            final int childCount = gridView.getChildCount();
            for (int i = 0; i < childCount; ++i) {
                View child = gridView.getChildAt(i);
                Object tag = child.getTag();
                if (tag instanceof ProjectViewHolder && ((ProjectViewHolder) tag).path.equals(path)) {
                    ((ProjectViewHolder) tag).progressView.setVisibility(View.VISIBLE);
                    indeter = false;
                    break;
                }
            }

            if (indeter) {
                progressBar.setVisibility(View.VISIBLE);
            }

            // Block touches while the project is loading.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

            return true;
        }

        return false;
    }

    /**
     * Undoes beginLoading: clears busy, lets the window take touches again and hides every
     * progress view. It runs when the document fails to load and when an activation reports an
     * error.
     */
    final void endLoading() {
        busy = false;

        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

        final int childCount = gridView.getChildCount();
        for (int i = 0; i < childCount; ++i) {
            View child = gridView.getChildAt(i);
            Object tag = child.getTag();
            if (tag instanceof ProjectViewHolder) {
                ((ProjectViewHolder) tag).progressView.setVisibility(View.GONE);
            }
        }

        progressBar.setVisibility(View.GONE);
    }

    /**
     * Does nothing without a document or while another project is loading. Otherwise the document
     * is read on a background task.
     */
    final void loadProject(String path, String name, boolean isNew) {
        ISolDoc solDoc = getSolDoc();
        if (solDoc == null) {
            return;
        }

        if (beginLoading(path) == false) {
            return;
        }

        new LoadProjectTask(solDoc, path, name, isNew).execute();
    }

    /**
     * Reads the project file into the shared document off the main thread. onPostExecute, back on
     * the main thread, either goes on to activation or reports the failure and releases the
     * loading state.
     */
    private class LoadProjectTask extends AsyncTask<Void, Void, Boolean> {
        private String path;
        private String name;
        private boolean isNew;
        private final ISolDoc solDoc;

        LoadProjectTask(ISolDoc solDoc, String path, String name, boolean isNew) {
            this.solDoc = solDoc;
            this.path = path;
            this.name = name;
            this.isNew = isNew;
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            boolean result = false;
            try {
                File file = new File(path);
                // Any exception from the load is printed and yields false.
                solDoc.load(file.getAbsolutePath(), null);

                result = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            if (result) {
                activateThirdPartyApps(path, name, isNew);
            } else {
                endLoading();
                Toast.makeText(MyProjectsActivity.this,
                        R.string.unable_to_load_project, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Replays saved controller states on the first channel of a MIDI sheet, using SKIP_RECORDING
     * for both. A "Mod_On" extra of "true" sends modulation at 127. A "Sus_On" extra of "true"
     * sends sustain at 127, unless the sheet's font id is 0x10.
     */
    private void applyMidiControls(ISheet sheet) {
        String mod = sheet.getExtra("Mod_On");
        if (mod != null && mod.equals("true")) {
            ((IMidiSheet) sheet).getChannels()[0]
                    .sendControllChange(IChannel.TYPE_CC_MODULATION, 127, IChannel.PLAY_OPTION.SKIP_RECORDING);
        }

        int programNumber = FontManager.getInstance().getFontIdForSheet(sheet);
        String sus = sheet.getExtra("Sus_On");
        if (sus != null && sus.equals("true") && programNumber != 0x10) {
            IChannel channels[] = (((IMidiSheet) sheet).getChannels());

            if (channels != null && channels.length > 0 && channels[0] != null) {
                channels[0].sendControllChange(IChannel.TYPE_CC_SUSTAIN, 127, IChannel.PLAY_OPTION.SKIP_RECORDING); // SUSTAIN
            }
        }
    }

    /**
     * Walks the loaded document's sheets and queues activation for the apps they use before the
     * project opens. Only sheets with a "PackageName" extra are looked at, both for their
     * instrument app and for their track's effectors, and each queued activation adds one to
     * count. With none queued, the project opens at once; otherwise openProject is handed to the
     * manager as its report callback.
     */
    final void activateThirdPartyApps(final String path, final String name, final boolean isNew) {
        ISolDoc solDoc = getSolDoc();
        ISheet[] sheets = solDoc.getSheets();

        int count = 0;
        for (final ISheet sheet : sheets) {
            String pkgName = sheet.getExtra("PackageName");
            if (pkgName != null) {
                Log.i(TAG, pkgName + " try to activate");
                // Packages that InstrumentRegistry already knows are not activated here.
                if (!InstrumentRegistry.isPackageRegistered(pkgName)) {
                    SapaAppInfo appInfo = null;
                    try {
                        SapaAppService saService = getActivationManager().getService();
                        if (saService != null) {
                            appInfo = saService.getInstalledApp(pkgName);
                            // When both the sheet's raw data and the installed app info exist, the
                            // data is packed into the app's configuration bundle. A new bundle is
                            // created first if the app has none.
                            byte[] freezed = sheet.getRawData();
                            if (freezed != null && appInfo != null) {
                                Bundle config = appInfo.getConfiguration();
                                if (config == null) {
                                    config = new Bundle();
                                    appInfo.setConfiguration(config);
                                }
                                SerialBundleUtil.pushDataToBundle(config, freezed);
                            }
                        }
                    } catch (SapaConnectionNotSetException e1) {
                        e1.printStackTrace();
                    }
                    if (appInfo != null && appInfo.getPackageName() != null) {
                        if (getActivationManager().needsActivation(appInfo.getPackageName())) {
                            getActivationManager().enqueue(
                                    appInfo, new ActivationCallback() {
                                        // An activation error shows a toast with the package name
                                        // and calls endLoading, which releases the screen.
                                        @Override
                                        public void onError(int errorcode, String errorMsg) {
                                            showActivationError(sheet.getExtra("PackageName"));
                                        }

                                        @Override
                                        public void onPermissionsRequired(String pkgName, String appName, ArrayList reqPermissions) {
                                        }

                                        @Override
                                        public void onStart() {
                                        }

                                        @Override
                                        public boolean onActivationReady(String instanceId, SapaAppInfo info) {
                                            // Ready only when info is non-null.
                                            return info != null;
                                        }
                                    }
                            );
                            ++count;
                        }
                    }
                }

                ITrack track = sheet.getTrack();
                if (track != null) {
                    EffectorInfo[] effectors = track.getEffector();
                    // A frozen sheet uses the effectors it had before freezing, instead of the
                    // track's current ones.
                    if (sheet.isFrozen()) {
                        effectors = sheet.getOldEffectors();
                    }
                    if (effectors != null) {
                        // Only the first two effector slots are tried. An index past the array, a
                        // null entry or a null app info throws inside the try and ends that slot's
                        // setup in the catch. The slot is then queued only if appInfo had already
                        // been set.
                        for (int effectorIndex = 0; effectorIndex < 2; effectorIndex++) {
                            SapaAppInfo appInfo = null;
                            try {
                                appInfo =
                                        getActivationManager().getService().getInstalledApp(effectors[effectorIndex].getPkg());
                                Log.i(TAG, effectors[effectorIndex].getPkg() + " try to activate ");
                                Bundle config = appInfo.getConfiguration();
                                if (config == null) {
                                    config = new Bundle();
                                    appInfo.setConfiguration(config);
                                }
                                SerialBundleUtil.pushDataToBundle(config, effectors[effectorIndex].getRawData());
                            } catch (RuntimeException | SapaConnectionNotSetException e1) {
                                e1.printStackTrace();
                            }
                            if (appInfo != null && appInfo.getPackageName() != null) {
                                if (getActivationManager().needsActivation(appInfo.getPackageName())) {
                                    getActivationManager().enqueue(
                                            appInfo,
                                            new EffectorActivationCallback(this, sheet, effectorIndex));
                                    ++count;
                                }
                            }
                        }
                    }
                }
            }
        }
        if (count > 0) {
            // Open the project once all pending activations are done.
            getActivationManager().setReportCallback(
                    new Runnable() {
                        @Override
                        public void run() {
                            openProject(path, name, isNew);
                        }
                    }
            );

            getActivationManager().execute();
        } else {
            openProject(path, name, isNew);
        }
    }

    /**
     * Tells the user which package failed to activate, and releases the loading state.
     */
    public void showActivationError(String packageTitle) {
        Toast.makeText(this,
                getResources().getString(R.string.third_app_activation_error, packageTitle),
                Toast.LENGTH_SHORT).show();
        endLoading();
    }

    /**
     * Connects the document, sets its master volume from the media stream volume and replays MIDI
     * controls on keyboard sheets. It then starts MultiTrackActivity on the project's folder and
     * finishes. Nothing happens without a document.
     */
    final void openProject(String path, String name, boolean isNew) {
        ISolDoc solDoc = getSolDoc();
        if (solDoc != null) {
            SolDocUtil.connectDocument(solDoc);

            final AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            float volume = am.getStreamVolume(AudioManager.STREAM_MUSIC);
            float maxVolume = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

            // The stream volume maps linearly onto -42 to +6 dB. For example, 15 of 15 gives 1 ×
            // 48 − 42 = 6 dB, 5 of 15 gives 16 − 42 = −26 dB, and 0 gives −42 dB.
            float gainInDb = ((volume / maxVolume) * 48.0f) - 42.0f;
            solDoc.setVolumeMaster(Volume.getVr(gainInDb));

            for (ISheet sheet : solDoc.getSheets()) {
                if (sheet.getMode() == ISheet.MODE_MIDI && "Keyboard".equals(sheet.getExtra("PackageName"))) {
                    applyMidiControls(sheet);
                }
            }

            Intent multi = new Intent(this, MultiTrackActivity.class);
            File file = new File(path);
            // The editor gets the folder that holds the project file; ".../Song/Song.la" gives
            // ".../Song".
            File parent = new File(file.getParent());
            multi.putExtra("Project_Path", parent.getPath());
            // A new project, such as an autosaved one handed over by the launcher, takes the name
            // "Prefix" rather than its own.
            if (isNew) {
                multi.putExtra("Project_Name", "Prefix");
            } else {
                multi.putExtra("Project_Name", name);
            }
            multi.putExtra("Edit_mode", 1);
            multi.putExtra("From_Myproject", "From_Myproject");
            startMusicianActivity(multi);
            finish();
        }
    }

    /**
     * Keeps the inflated menu in optionsMenu so that openOptionsMenu can reach its overflow item
     * later.
     */
    private void inflateMenu(int menuRes, Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(menuRes, menu);
        optionsMenu = menu;

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu resource depends on whether the device has a permanent menu key. Without one,
        // the overflow item's title is shown in upper case.
        if (ViewConfiguration.get(getApplication()).hasPermanentMenuKey()) {
            inflateMenu(R.menu.menu_projects, menu);
        } else {
            inflateMenu(R.menu.menu_projects_no_menukey, menu);
            menu.findItem(R.id.menu_more)
                    .setTitle(menu.findItem(R.id.menu_more).getTitle().toString().toUpperCase());
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Sets items by state. With projects listed, search mode hides every list action, and
        // selection hides search and overflow. The plain list shows search and sort and enables
        // edit and share. With no projects, every list action is hidden. The floating button is
        // refreshed on each pass too.
        menu.findItem(R.id.menu_select_search)
                .setTitle(menu.findItem(R.id.menu_select_search).getTitle().toString().toUpperCase());
        if (adapter != null && adapter.getCount() > 0) {
            if (searchMode) {
                menu.findItem(R.id.menu_edit).setVisible(false);
                menu.findItem(R.id.menu_share).setVisible(false);
                menu.findItem(R.id.menu_select_search).setVisible(false);
                menu.findItem(R.id.menu_sortby).setVisible(false);
                if (menu.findItem(R.id.menu_more) != null) {
                    menu.findItem(R.id.menu_more).setVisible(false);
                }

            } else if (inActionMode) {
                menu.findItem(R.id.menu_select_search).setVisible(false);
                if (menu.findItem(R.id.menu_more) != null) {
                    menu.findItem(R.id.menu_more).setVisible(false);
                }
            } else {
                menu.findItem(R.id.menu_edit).setEnabled(true);
                menu.findItem(R.id.menu_share).setEnabled(true);
                menu.findItem(R.id.menu_select_search).setVisible(true);
                menu.findItem(R.id.menu_sortby).setVisible(true);
            }
        } else {
            menu.findItem(R.id.menu_edit).setVisible(false);
            menu.findItem(R.id.menu_share).setVisible(false);
            menu.findItem(R.id.menu_select_search).setVisible(false);
            menu.findItem(R.id.menu_sortby).setVisible(false);
            if (menu.findItem(R.id.menu_more) != null) {
                menu.findItem(R.id.menu_more).setVisible(false);
            }
        }
        updateActionButtons();
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onBackPressed() {
        // Ends selection, then leaves search or finishes. During selection, dispatchKeyEvent
        // consumes a short back release first, so there it only ends the selection.
        if (actionMode != null) {
            exitSelectionMode();
        }
        if (searchMode) {
            exitSearch(true);
        } else {
            finish();
        }
    }

    @Override
    public int getSelectableCount() {
        // Number of rows that can be ticked, given to the selection bar through SelectionListener.
        return adapter.getCount();
    }

    @Override
    public int getCheckedCount() {
        return gridView.getCheckedItemCount();
    }

    @Override
    public void setButtonsEnabled(boolean selectAll) {
        // Ticks or unticks every row, as selectAll says. It then runs the choice listener once, so
        // the bar and the upload item reflect the new count.
        for (int i = 0; i < adapter.getCount(); i++) {
            gridView.setItemChecked(i, selectAll);
        }
        multiChoiceListener.onItemCheckedStateChanged(actionMode, 0, 0, true);

    }

    @Override
    public int getTimeLimit() {
        // Returns the string resource used as the selection title.
        return R.string.select_projects;
    }

    @Override
    public void setTimeText(String label) {
        label += "_dummy";
        setSubtitle(label);
        addTitleView(label);
    }

    private void setChildrenChecked(boolean share) {
        // Puts every checkable child view into the given state. The loop runs over the adapter's
        // count, but getChildAt returns null past the visible children, and the instanceof check
        // skips those.
        final int childCount = gridView.getCount();
        for (int i = 0; i < childCount; ++i) {
            View child = gridView.getChildAt(i);
            if (child instanceof Checkable) {
                ((Checkable) child).setChecked(share);
            }
        }
    }

    @Override
    public boolean onReceiveContextEvent(String pkgName, MusicianAppContext.Command cmd, Object value,
                                         Object extra) {
        // When the multitrack recorder reports that it has launched, this list finishes.
        switch (cmd) {
            case CMD_MTR_IS_LAUNCHED:
                finish();
                return true;
            default:
                return super.onReceiveContextEvent(pkgName, cmd, value, extra);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // During selection, a short back release ends the selection, redraws the grid and is
        // consumed. A long-press release is returned as not handled.
        if (actionMode != null && event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_UP) {
            if (event.isLongPress() == false) {
                exitSelectionMode();
                gridView.invalidateViews();
                return true;
            } else {
                return false;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    private void updateActionButtons() {
        // Check if we have to show hide the action buttons.
        if (actionMode == null && !searchMode) {
            // The floating button shows only on the plain list. Otherwise the add look comes back,
            // the rotated image turns back and fades over FLOATING_DURATION, and the button and
            // tool list are hidden.
            floatingButton.setVisibility(View.VISIBLE);
        } else {
            addImage.setAlpha(1f);
            rotationImage.animate().setDuration(FLOATING_DURATION).rotation(0).alpha(0);
            floatingButton.setVisibility(View.GONE);
            toolListBg.setVisibility(View.GONE);
        }
    }

    public void showSearchView() {
        // Puts the search layout into the action bar and sets up its SearchView. It then sets the
        // subtitle and the title view to the search label.
        LayoutInflater inflator = (LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflator.inflate(R.layout.search_view_action_bar, null);
        setCustomActionBar(v);

        // Setup Search View.
        setupSearchView();
        String label = getString(R.string.search) + getString(R.string.search);
        setSubtitle(label);
        addTitleView(label);
    }

    private void setCustomActionBar(View v) {
        // The custom view fills the whole action bar; the title, home icon and logo are hidden and
        // the up arrow is shown.
        actionBar = getActionBar();

        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayShowCustomEnabled(true);
            actionBar.setDisplayShowHomeEnabled(false);
            actionBar.setDisplayUseLogoEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
            ActionBar.LayoutParams l = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,
                    ActionBar.LayoutParams.MATCH_PARENT);

            actionBar.setCustomView(v, l);

        }

    }

    private void setupSearchView() {
        // The SearchView is expanded at once, reports its text to this activity and fades in over
        // 300 ms. Closing it clears searchMode. A SearchableGridView is given the view too, and
        // the view takes its searchable settings from this activity's component.
        searchView = (SearchView) getActionBar().getCustomView().findViewById(R.id.search_view);
        searchView.onActionViewExpanded();
        searchView.setOnQueryTextListener(this);
        searchView.setOnCloseListener(new SearchView.OnCloseListener() {

            @Override
            public boolean onClose() {
                searchMode = false;
                return false;
            }
        });
        searchView.setAlpha(0f);
        searchView.animate().withLayer().setDuration(300).alpha(1f).setListener(null).start();

        if (gridView instanceof SearchableGridView) {
            SearchableGridView sgv = (SearchableGridView) gridView;
            sgv.setSearchView(searchView);
        }

        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);

        searchView.setSearchableInfo(searchManager.getSearchableInfo(this.getComponentName()));
        setNavigationEnabled(true);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // A search intent delivered to this running activity is handled like typed text.
        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            String query = intent.getStringExtra(SearchManager.QUERY);
            onQueryTextChange(query);
        }
    }

    public void exitSearch(boolean animate) {
        // Leaves search: clears the query and runs it, which restarts loader 2 with an empty
        // query. The SearchView then fades out over 300 ms, or 0 ms when animate is false, and the
        // custom bar view is hidden when the fade ends. The subtitle and title view return to the
        // project label.
        setNavigationEnabled(false);
        searchMode = false;
        searchQuery = "";
        // searchMode is already false here, so onQueryTextChange stores the empty query.
        onQueryTextChange(searchQuery);
        int duration = 0;
        if (animate) {
            duration = 300;
        }
        searchView.animate().withLayer().setDuration(duration).alpha(0f)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        getActionBar().setDisplayShowCustomEnabled(false);
                        setNavigationEnabled(false);
                    }
                })
                .start();

        setSubtitle(getString(R.string.project));
        addTitleView(getString(R.string.project));
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Hides the keyboard; returning false lets the SearchView carry out its default submit
        // action.
        searchView.clearFocus();
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Each single quote is doubled, so "it's" becomes "it''s", and the doubled text may be at
        // most 50 characters. Longer text shows a toast, is cut one character at a time until its
        // doubled form fits, and is put back into the field, which calls this method again with
        // the cut text. The query is stored only in search mode; either way, loader 2 restarts
        // with the stored value.
        String sqlString = newText.replace("'", "''");
        if (sqlString.length() > 50) {
            String point = String.format(getString(R.string.max_character), 50);

            Toast.makeText(this.getApplicationContext(), point, Toast.LENGTH_SHORT).show();
            String cut = newText;
            while (cut.replace("'", "''").length() > 50) {
                cut = cut.substring(0, cut.length() - 1);
            }
            searchView.setQuery(cut, false); // automatically calls onQueryTextChange again
            return true;
        }
        if (searchMode) {
            searchQuery = sqlString;
        } else {
            searchQuery = "";
        }
        getLoaderManager().restartLoader(2, null, loaderCallbacks);
        return true;
    }

    final void exitSelectionMode() {
        // Ends selection mode and returns the grid to plain taps. It clears the ticks and the
        // choice mode, redraws, and finishes the action mode if one is running. actionMode is set
        // to null before the check posted by onDestroyActionMode runs, so that check finds no
        // match and does not end the selection a second time.
        inActionMode = false;
        invalidateOptionsMenu();
        upPressed = false;
        setChildrenChecked(false);
        if (adapter != null) {
            adapter.setSelectionMode(false);
        }
        gridView.clearChoices();
        gridView.setChoiceMode(GridView.CHOICE_MODE_NONE);
        gridView.invalidateViews();
        SamsungApiDelegate.getInstance().twSetCustomMultiChoiceMode(gridView, false);
        SamsungApiDelegate.getInstance().setEnableDragBlock(gridView, true);
        if (actionMode != null) {
            actionMode.finish();
            // Finishing a running mode also resets the purpose to editing.
            modeName = MODE_EDIT;
        }
        actionMode = null;
        setSubtitle(getString(R.string.project));

        // The title view is restored to the action bar's title, or to an empty string when the bar
        // has no title.
        final CharSequence title = getActionBar().getTitle();
        addTitleView(title == null ? "" : title.toString());
        updateActionButtons();
    }

    final void enterSelectionMode() {
        // Starts selection. The adapter switches to selection mode, the grid starts an action mode
        // with the shared listener and allows multiple modal choices, and any old ticks are
        // cleared.
        inActionMode = true;
        invalidateOptionsMenu();
        adapter.setSelectionMode(true);
        // The returned mode is stored here as well as in onCreateActionMode.
        actionMode = gridView.startActionMode(multiChoiceListener);
        gridView.setChoiceMode(GridView.CHOICE_MODE_MULTIPLE_MODAL);
        SamsungApiDelegate.getInstance().twSetCustomMultiChoiceMode(gridView, true);
        gridView.invalidateViews();
        gridView.clearChoices();
        updateActionButtons();
    }

    protected boolean enterSearchMode() {
        // Turns on search mode, refreshes the menu so the list actions hide, and shows the search
        // bar. It returns true as the menu item's handled result.
        searchMode = true;
        invalidateOptionsMenu();
        showSearchView();
        return true;
    }

    /**
     * Builds the cursor loaders for both ids and hands every finished cursor to the grid adapter,
     * so search results and the full list share one adapter.
     */
    LoaderManager.LoaderCallbacks loaderCallbacks = new LoaderManager.LoaderCallbacks() {
        @Override
        public Loader onCreateLoader(int i, Bundle bundle) {
            Loader loader = null;
            switch (i) {
                case 1001:

                    // Loader 1001 lists all projects in the stored order.
                    loader = new ProjectCursorLoader(MyProjectsActivity.this);
                    ((ProjectCursorLoader) loader).setOrderBy(StudioSettings.getInstance()
                            .getProjectNameSortBy());

                    break;
                case 2:
                    // Loader 2 filters by the current searchQuery wrapped in % on both sides, so
                    // "song" becomes "%song%", and uses the same stored order.
                    loader = new SearchCursorLoader(MyProjectsActivity.this);
                    SamsungApiDelegate.getInstance().semEnableGoToTop(gridView, true);
                    ((SearchCursorLoader) loader).setSearchQuery("%" + searchQuery + "%");
                    ((SearchCursorLoader) loader).setOrderBy(StudioSettings.getInstance()
                            .getProjectNameSortBy());
                    break;
            }
            return loader;
        }

        @Override
        public void onLoadFinished(Loader loader, Object o) {
            if (o instanceof Cursor) {
                adapter.swapCursor((Cursor) o);
                updateEmptyView();
                // The project the launcher hands on (its autosaved one opens as a new project) opens
                // once the list is loaded.
                if (fileName != null) {
                    // The autosave manager decides whether the handed file is a temporary one. If
                    // it is, the project opens as new with no name. Otherwise its name is the file
                    // name less a trailing ".la", so "Demo.la" opens as "Demo".
                    boolean temp = AutoSaveManager.getInstance().isTempFilePath(fileName);
                    loadProject(fileName, temp ? null : new File(fileName).getName().replaceFirst("\\.la$", ""), temp);
                    // Cleared so that later loads, such as after a sort change or a search, do not
                    // open the file again.
                    fileName = null;
                }
                // The adapter's selection look follows whether an action mode is running when new
                // rows arrive.
                if (actionMode != null) {
                    adapter.setSelectionMode(true);
                } else {
                    adapter.setSelectionMode(false);
                }
            }
        }

        @Override
        public void onLoaderReset(Loader loader) {
        }
    };

    /**
     * Request code under which ImportActivity's result returns to onActivityResult.
     * REQUEST_NEW_PROJECT is passed to ImportCallback when the new-project dialog opens.
     */
    private static final int REQUEST_IMPORT = 128;
    private static final int REQUEST_NEW_PROJECT = 2;
}
