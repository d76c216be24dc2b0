/*
 * Tests the My Projects screen under Robolectric with native graphics. Each test saves projects
 * from a launcher's document, opens the screen from the launcher menu, then acts through taps,
 * menus and dialogs. The fields projects and grid are set by openWith and read by title,
 * sortByName and selectFirstAnd, so openWith must run first in every test. Results are checked
 * through the intents the screen starts, the files under the project path, the grid's cursor rows
 * and drawn pixels, and several tests also save screenshots with Screen.picture.
 */
package com.sec.musicstudio.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.samsung.android.sdk.professionalaudio.app.SapaAppInfo;
import com.sec.musicstudio.Phone;
import com.sec.musicstudio.R;
import com.sec.musicstudio.Screen;
import com.sec.musicstudio.common.image.ProjectSaver;
import com.sec.musicstudio.common.instrument.InstrumentRegistry;
import com.sec.musicstudio.multitrackrecorder.MultiTrackActivity;
import com.sec.musicstudio.multitrackrecorder.fileimport.DawTrackSelectionActivity;
import com.sec.musicstudio.multitrackrecorder.fileimport.ImportActivity;
import com.sec.musicstudio.multitrackrecorder.fileimport.ImportActivityTest;
import com.sec.musicstudio.soundcloud.UploadActivity;
import com.sec.soloist.doc.Config;
import com.sec.soloist.doc.iface.ISheet;
import com.sec.soloist.doc.iface.ISolDoc;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowListPopupWindow;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyProjectsActivityTest {
    /**
     * Set by openWith to the My Projects activity the launcher started. One test replaces it with
     * the instance reached by going back from a project.
     */
    private MyProjectsActivity projects;
    /**
     * The project grid in projects. Its adapter rows are cursors, which title reads, and its
     * laid-out children are the tiles that tests tap.
     */
    private GridView grid;

    /** The launcher's document saved as the named projects, then My Projects opened from the launcher menu. */
    private void openWith(String... names) {
        // Uses a fresh launcher from LauncherActivityTest.open(). Tests that must shape the
        // document before saving build their own launcher and call the two-argument form.
        openWith(LauncherActivityTest.open(), names);
    }

    /**
     * With no names nothing is saved, and the final wait holds as soon as the grid has no
     * children. Tests that save by other means must therefore wait for their own tiles.
     */
    private void openWith(LauncherActivity launcher, String... names) {
        for (String name : names) {
            // Each project is saved as name plus .la under Config.getProjectPath(). A failed save
            // fails here, rather than later as a grid whose count never matches.
            assertTrue(ProjectSaver.saveProject(launcher, Config.getProjectPath(), name));
        }
        // Scans media only after every save, so a single scan covers all the new files before the
        // screen is opened.
        Phone.runMediaScanner();
        LauncherActivityTest.menu(launcher, R.string.menu_projects);
        projects = LauncherActivityTest.next(launcher, MyProjectsActivity.class);
        grid = projects.findViewById(R.id.gridView1);
        // Waits on laid-out children rather than the adapter count. Tests that tap getChildAt(0)
        // need the tiles to exist, not just the rows.
        LauncherActivityTest.waitFor(() -> grid.getChildCount() == names.length);
    }

    private String title(int position) {
        // The adapter's item for a position is used as a Cursor on that row. getColumnIndexOrThrow
        // fails the test if the row has no title column.
        Cursor cursor = (Cursor) grid.getAdapter().getItem(position);
        return cursor.getString(cursor.getColumnIndexOrThrow("title"));
    }

    private void sortByName() {
        LauncherActivityTest.menu(projects, R.string.menu_sortby);
        // Sort by opens a list dialog, and the entry whose text matches the Name string is tapped.
        Screen.tap(LauncherActivityTest.text(ShadowAlertDialog.getLatestAlertDialog().getListView(), projects.getString(R.string.name)));
        // every neighbour in order (the date order may already have the first before the last)
        LauncherActivityTest.waitFor(() -> grid.getChildCount() > 0 && java.util.stream.IntStream.range(1, grid.getCount())
                .allMatch(i -> title(i - 1).compareTo(title(i)) < 0));
    }

    /** Chooses Edit or Share in the menu, taps the first project (it shows its tick) and the action in the selection's menu. */
    private void selectFirstAnd(int menu, int action) {
        LauncherActivityTest.menu(projects, menu);
        // The menu choice puts the screen in selection mode, so this tap ticks the first tile
        // instead of opening it. The tick is then checked before the action is chosen.
        Screen.tap(grid.getChildAt(0));
        CheckBox tick = grid.getChildAt(0).findViewById(R.id.btcheck);
        Screen.shown(tick);
        assertTrue(tick.isChecked());
        LauncherActivityTest.menu(projects, action);
    }

    @Test
    public void listsTheSavedProjectsAndOpensOne() {
        openWith("Song");
        assertEquals(1, grid.getAdapter().getCount());
        // Records a screenshot named projects of the list with its single tile.
        Screen.picture(projects, "projects");
        Screen.tap(grid.getChildAt(0));
        Intent opened = LauncherActivityTest.started(projects);
        // A tap outside selection mode opens the project in the multitrack screen, with the name
        // passed in the Project_Name extra.
        assertEquals(MultiTrackActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("Song", opened.getStringExtra("Project_Name"));
    }

    @Test
    public void sortsByName() {
        // The names are saved out of order, so the first and last titles only read Alpha and Gamma
        // once the name sort has taken effect.
        openWith("Beta", "Alpha", "Gamma");
        sortByName();
        assertEquals("Alpha", title(0));
        assertEquals("Gamma", title(2));
    }

    /** Sort by marks the order the list is in: at first, Date. */
    @Test
    public void sortByMarksTheDateOrderAtFirst() {
        openWith("Beta", "Alpha");
        LauncherActivityTest.menu(projects, R.string.menu_sortby);
        ListView orders = ShadowAlertDialog.getLatestAlertDialog().getListView();
        // The Date entry in the sort dialog's list is cast to Checkable to read its mark. The cast
        // fails if that entry view cannot be checked.
        assertTrue(((android.widget.Checkable) LauncherActivityTest.text(orders, projects.getString(R.string.date))).isChecked());
    }

    @Test
    public void deletesTheSelectedProject() {
        openWith("Keep", "Drop");
        sortByName();
        // After the name sort, Drop comes before Keep because D is before K, so selecting the
        // first tile selects Drop.
        selectFirstAnd(R.string.edit, R.string.delete);
        Screen.tap(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        // Runs the work the confirm button posted, so the file is gone and the list refreshed
        // before the asserts.
        ShadowLooper.idleMainLooper();
        assertFalse(new File(Config.getProjectPath() + "/Drop.la").exists());
        assertEquals(1, grid.getAdapter().getCount());
        assertEquals("Keep", title(0));
    }

    /** Edit's selection bar ticks every project at once (its count, light on the dark bar, reads 3), and Delete removes them all. */
    @Test
    public void selectAllInEditDeletesEveryProject() {
        openWith("Alpha", "Beta", "Gamma");
        LauncherActivityTest.menu(projects, R.string.edit);
        // The selection checkbox and count live in the action bar, outside the activity's content
        // view, so the search starts from the window's decor view.
        View bar = projects.getWindow().getDecorView();
        Screen.tap(bar.findViewById(R.id.actionbar_select_checkbox));
        Screen.picture(projects, "projects_select_all");
        TextView count = (TextView) LauncherActivityTest.text(bar, "3");
        // A luminance above 0.5 means the count's text is light, so it can be read on the dark
        // bar.
        assertTrue(Color.luminance(count.getCurrentTextColor()) > 0.5f);
        LauncherActivityTest.menu(projects, R.string.delete);
        // Finding the confirm dialog's message also checks the count it names: 3 projects, the
        // same as the bar showed.
        LauncherActivityTest.text(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView(), "3 projects will be deleted");
        Screen.tap(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        // Waits on getCount, the adapter's rows, since an empty grid has no children to count.
        LauncherActivityTest.waitFor(() -> grid.getCount() == 0);
        for (String name : new String[] {"Alpha", "Beta", "Gamma"}) {
            assertFalse(new File(Config.getProjectPath(), name + ".la").exists());
        }
    }

    @Test
    public void sharesTheSelectedProject() {
        openWith("Song", "Tune");
        sortByName();
        // Share is both the menu choice that opens selection mode and the action in the
        // selection's menu. The first tile, after the name sort, is Song rather than Tune.
        selectFirstAnd(R.string.share, R.string.share);
        Intent chooser = LauncherActivityTest.started(projects);
        assertEquals("Share via", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // Resolves the shared content Uri back to a file path through the _data column. Both paths
        // are passed through File.getPath so that only their normalised forms are compared.
        Cursor row = projects.getContentResolver().query(stream, new String[]{"_data"}, null, null, null);
        assertTrue(row.moveToFirst());
        assertEquals(new File(Config.getProjectPath(), "Song.la").getPath(), new File(row.getString(0)).getPath());
    }

    @Test
    public void uploadsTheSelectedProjectThroughSoundCloud() {
        openWith("Song", "Tune");
        sortByName();
        // Grants GET_ACCOUNTS before the upload action is chosen, so the flow can go straight on
        // to start the upload activity.
        shadowOf(projects.getApplication()).grantPermissions(Manifest.permission.GET_ACCOUNTS);
        selectFirstAnd(R.string.share, R.string.menu_share_soundcloud);
        Intent upload = LauncherActivityTest.started(projects);
        assertEquals(UploadActivity.class.getName(), upload.getComponent().getClassName());
        // The upload screen receives the project's file path as a plain string in the FilePath
        // extra, not as a Uri.
        assertEquals(new File(Config.getProjectPath(), "Song.la").getPath(),
                new File(upload.getStringExtra("FilePath")).getPath());
    }

    @Test
    public void createsANewProject() {
        // Opens with no saved projects, so the new project dialog cannot meet an existing name.
        openWith();
        Screen.tap(projects.findViewById(R.id.floating_buttom));
        Screen.picture(projects, "projects_new");
        // The floating button opens a tool list, and the New project entry is found there by its
        // string.
        Screen.tap(LauncherActivityTest.text(projects.findViewById(R.id.tool_list_layout), projects.getString(R.string.new_project_title)));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        LauncherActivityTest.text(dialog.getWindow().getDecorView(), "Create project");
        // The dialog's only EditText is its name field. Typing Fresh makes that the name the
        // multitrack screen receives.
        LauncherActivityTest.find(dialog.getWindow().getDecorView(), EditText.class).setText("Fresh");
        Screen.tap(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        Intent opened = LauncherActivityTest.started(projects);
        assertEquals(MultiTrackActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("Fresh", opened.getStringExtra("Project_Name"));
    }

    /** A selection closed by its bar's back arrow ends: a tap on a project opens it again. */
    @Test
    public void aSelectionClosedByItsBackArrowLetsATapOpenAProject() {
        openWith("Song", "Tune");
        sortByName();
        // A long press on the second tile starts a selection without going through the menu.
        Screen.longPress(grid.getChildAt(1));
        // The bar's back arrow is taken to be the shown ImageButton whose parent class is named
        // ActionBarContextView, which is the contextual action bar.
        Screen.tap(LauncherActivityTest.find(projects.getWindow().getDecorView(), v -> v instanceof android.widget.ImageButton
                && v.isShown() && v.getParent().getClass().getSimpleName().equals("ActionBarContextView")));
        // With the selection ended, tapping the first tile (Song after the sort) opens that
        // project instead of ticking it.
        Screen.tap(grid.getChildAt(0));
        Intent opened = LauncherActivityTest.started(projects);
        assertEquals(MultiTrackActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("Song", opened.getStringExtra("Project_Name"));
    }

    /** The floating button still shows once its menu is closed by a tap on it, and when it opens the menu again. */
    @Test
    public void theFloatingButtonShowsAfterItsMenuIsClosed() {
        openWith();
        View fab = projects.findViewById(R.id.floating_buttom);
        // The first tap opens the floating button's menu and the second closes it. The check that
        // follows is made on the closed state.
        Screen.tap(fab);
        Screen.tap(fab);
        // Alpha is on a 0 to 255 scale, so a value above 200 means the button's middle is drawn
        // almost opaque, not faded out.
        assertTrue(Color.alpha(drawn(fab)) > 200);
        Screen.tap(fab);
        assertTrue(Color.alpha(drawn(fab)) > 200);
    }

    /** The colour that view draws at its middle. */
    private static int drawn(View view) {
        // The view must have been laid out with a non-zero size, because Bitmap.createBitmap
        // rejects a width or height of zero.
        Screen.shown(view);
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(view.getWidth(), view.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        view.draw(new android.graphics.Canvas(bitmap));
        // Integer halves pick the middle pixel. For a 56 by 56 view that is pixel (28, 28).
        return bitmap.getPixel(view.getWidth() / 2, view.getHeight() / 2);
    }

    /** The menu lists only items that act (no More, which opens nothing). */
    @Test
    public void theMenuListsNoDeadMore() {
        openWith("Song");
        // Opens the overflow menu with no item chosen, so the popup stays up for inspection.
        LauncherActivityTest.menu(projects);
        ListView items = ShadowListPopupWindow.getLatestListPopupWindow().getListView();
        // find returns null when no view matches. The check therefore passes only if no TextView's
        // text equals the More string, ignoring case.
        assertEquals(null, LauncherActivityTest.find(items, v -> v instanceof TextView
                && projects.getString(R.string.menu_more).equalsIgnoreCase(((TextView) v).getText().toString())));
    }

    /** The menu's search reads Search (it read Select search). */
    @Test
    public void theMenuOffersSearchInPlainWords() {
        openWith("Plain words");
        LauncherActivityTest.menu(projects);
        // The popup shows its entries in capitals, so the entry is looked up as SEARCH.
        Screen.shown(LauncherActivityTest.text(ShadowListPopupWindow.getLatestListPopupWindow().getListView(), "SEARCH"));
    }

    /** A project with one track (the keyboard's, opened from the launcher's stage) counts it: 1 track. */
    @Test
    public void aProjectWithOneTrackCountsIt() {
        LauncherActivity launcher = LauncherActivityTest.instruments();
        // Tapping the keyboard on the launcher's stage opens the keyboard screen, and backing out
        // of it leaves its track in the launcher's document, which is then saved.
        Screen.tap(LauncherActivityTest.find(launcher.getWindow().getDecorView(), LauncherKeyboardView.class));
        LauncherActivityTest.next(launcher, com.sec.musicstudio.instrument.keyboard.KeyboardActivity.class).onBackPressed();
        openWith(launcher, "One track");
        // the count is read from the saved project after the tile shows
        LauncherActivityTest.waitFor(() -> ((TextView) grid.getChildAt(0).findViewById(R.id.textTracks)).length() > 0);
        Screen.shown(LauncherActivityTest.text(grid.getChildAt(0), "1 track"));
    }

    /** A project saved with its thumbnail (as the multitrack's Save makes it) shows it on its tile at no less than its own size. */
    @Test
    public void aProjectsTileShowsItsThumbnailAtItsSize() {
        LauncherActivity launcher = LauncherActivityTest.open();
        // The thumbnail is generated before openWith saves, so the saved project carries it.
        ProjectSaver.generateThumbnail(launcher);
        openWith(launcher, "Song");
        android.widget.ImageView tile = grid.getChildAt(0).findViewById(R.id.artwork);
        LauncherActivityTest.waitFor(() -> tile.getDrawable() != null);
        Screen.shown(tile);
        Screen.picture(projects, "projects_thumbnail");
        android.graphics.Bitmap artwork = ((android.graphics.drawable.BitmapDrawable) tile.getDrawable()).getBitmap();
        // The failure message gives the bitmap's size as width x height. The check compares only
        // the width, against the thumbnail dimension in pixels.
        assertTrue(artwork.getWidth() + "x" + artwork.getHeight(),
                artwork.getWidth() >= projects.getResources().getDimensionPixelSize(R.dimen.project_thumbnail_image_width));
    }

    /** A project saved at 3:05 PM shows that time, its minutes in two digits. */
    @Test
    public void showsTheTimeAProjectWasSaved() {
        LauncherActivity launcher = LauncherActivityTest.open();
        assertTrue(ProjectSaver.saveProject(launcher, Config.getProjectPath(), "Song"));
        Calendar saved = Calendar.getInstance();
        // Only the hour and minute are set, on today's date, so the file's modified time is today
        // at 15:05. Shown in 12-hour form, that is 3 PM with 5 padded to 05.
        saved.set(Calendar.HOUR_OF_DAY, 15);
        saved.set(Calendar.MINUTE, 5);
        assertTrue(new File(Config.getProjectPath(), "Song.la").setLastModified(saved.getTimeInMillis()));
        openWith(launcher);
        // openWith with no names waits for zero tiles, which already holds, so the single saved
        // project's tile needs its own wait.
        LauncherActivityTest.waitFor(() -> grid.getChildCount() == 1);
        LauncherActivityTest.text(grid.getChildAt(0), "3:05 PM");
    }

    /** Search, typed with an apostrophe (light on the dark bar, to be read), lists the projects whose name holds it. */
    @Test
    public void searchFindsAProjectByPartOfItsName() {
        openWith("Tom's song", "Tune");
        LauncherActivityTest.menu(projects);
        // The popup capitalises its entries, so the search string is upper-cased before it is
        // matched.
        Screen.tap(LauncherActivityTest.text(ShadowListPopupWindow.getLatestListPopupWindow().getListView(),
                projects.getString(R.string.menu_select_search).toUpperCase()));
        Screen.frames(projects);
        Screen.picture(projects, "projects_search");
        // The search field lives in the action bar's custom view, not in the activity's layout.
        EditText query = LauncherActivityTest.find(projects.getActionBar().getCustomView(), EditText.class);
        Screen.tap(query);
        // m's occurs in Tom's song but not in Tune, so exactly one row should remain.
        query.setText("m's");
        // A luminance above 0.5 means the typed text is light on the dark bar.
        assertTrue(Color.luminance(query.getCurrentTextColor()) > 0.5f);
        LauncherActivityTest.waitFor(() -> grid.getCount() == 1);
        assertEquals(1, grid.getCount());
        assertEquals("Tom's song", title(0));
    }

    /** A search past 50 characters (each apostrophe counting twice) is cut in the box as typed, its apostrophe still single. */
    @Test
    public void aLongSearchIsCutAsTyped() {
        openWith("Tom's song");
        LauncherActivityTest.menu(projects);
        Screen.tap(LauncherActivityTest.text(ShadowListPopupWindow.getLatestListPopupWindow().getListView(),
                projects.getString(R.string.menu_select_search).toUpperCase()));
        EditText query = LauncherActivityTest.find(projects.getActionBar().getCustomView(), EditText.class);
        // The text typed is 56 characters. Tom's plus a space is 6 characters and weighs 7 because
        // its apostrophe counts twice, so 43 x bring the weight to 50 and the rest is cut.
        query.setText("Tom's " + "x".repeat(50));
        assertEquals("Tom's " + "x".repeat(43), query.getText().toString());
    }

    /** Load DAW asks with its disclaimer; ticked "Do not show again", OK opens the importer, and it is not asked again. */
    @Test
    public void loadDawOpensTheImporterAndItsDisclaimerCanBeTurnedOff() {
        openWith();
        // The first pass shows the disclaimer and ticks Do not show again before OK. The second
        // pass expects the importer to start at once, with no dialog in between.
        for (int i = 0; i < 2; i++) {
            Screen.tap(projects.findViewById(R.id.floating_buttom));
            Screen.tap(LauncherActivityTest.text(projects.findViewById(R.id.tool_list_layout), projects.getString(R.string.load_daw)));
            if (i == 0) {
                AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
                Screen.tap(LauncherActivityTest.text(dialog.getWindow().getDecorView(), "Do not show again"));
                Screen.tap(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
            }
            assertEquals(ImportActivity.class.getName(), LauncherActivityTest.started(projects).getComponent().getClassName());
        }
    }

    @Test
    public void opensAProjectOnceItsConnectedAudioAppIsActive() throws Exception {
        String synth = "com.example.synth";
        // Builds a resolvable audio app whose package is synth, which is registered below for the
        // switch action.
        ResolveInfo app = Phone.audioApp(synth, "Synth", "instrument", synth + ".SERVICE");
        LauncherActivity launcher = LauncherActivityTest.open();
        shadowOf(launcher.getPackageManager()).addResolveInfoForIntent(
                new Intent("com.samsung.android.sdk.professionalaudio.ACTION.SWITCH_TO_SAPA_APP"), app);
        // A track in the launcher's document names the synth package in its PackageName extra.
        // Opening the saved project should then make that app active.
        launcher.getSolDoc().createSheet(1).setExtra("PackageName", synth);
        openWith(launcher, "Song");

        Screen.tap(grid.getChildAt(0));
        Intent opened = LauncherActivityTest.started(projects);
        assertEquals(MultiTrackActivity.class.getName(), opened.getComponent().getClassName());
        // Gathers the package names of every active app, so the failure message lists them if
        // synth is not among them.
        List<String> active = new ArrayList<>();
        for (Object info : projects.getActivationManager().getService().getAllActiveApp()) {
            active.add(((SapaAppInfo) info).getPackageName());
        }
        assertTrue(active.toString(), active.contains(synth));
    }

    /** A project whose track names an audio app no longer installed, with that app's stored settings, still opens. */
    @Test
    public void opensAProjectWhoseAudioAppIsGone() {
        LauncherActivity launcher = LauncherActivityTest.open();
        ISheet sheet = launcher.getSolDoc().createSheet(1);
        // No resolve info is registered for this package, so the app the track names cannot be
        // found, while the track still carries its raw stored data.
        sheet.setExtra("PackageName", "com.example.gone");
        sheet.setRawData(new byte[] {1, 2, 3});
        openWith(launcher, "Song");
        Screen.tap(grid.getChildAt(0));
        assertEquals(MultiTrackActivity.class.getName(), LauncherActivityTest.started(projects).getComponent().getClassName());
    }

    /** Back from a project opened here, a new project starts empty (not with the tracks of the one just left). */
    @Test
    public void aNewProjectMadeAfterLeavingAnotherStartsEmpty() {
        LauncherActivity launcher = LauncherActivityTest.open();
        // Gives the launcher's document the keyboard's tracks before it is saved, so the opened
        // project is known to have sheets.
        InstrumentRegistry.findByName("Keyboard").createSheets(launcher.getSolDoc());
        openWith(launcher, "Song");
        Screen.tap(grid.getChildAt(0));
        MultiTrackActivity song = LauncherActivityTest.next(projects, MultiTrackActivity.class);
        assertTrue(song.getSolDoc().getSheets().length > 0);
        song.onBackPressed();
        // Going back from the multitrack screen returns to a new My Projects instance, which
        // replaces the one openWith set.
        projects = LauncherActivityTest.next(song, MyProjectsActivity.class);
        Screen.tap(projects.findViewById(R.id.floating_buttom));
        Screen.tap(LauncherActivityTest.text(projects.findViewById(R.id.tool_list_layout), projects.getString(R.string.new_project_title)));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        LauncherActivityTest.find(dialog.getWindow().getDecorView(), EditText.class).setText("Next song");
        Screen.tap(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        MultiTrackActivity fresh = LauncherActivityTest.next(projects, MultiTrackActivity.class);
        assertEquals("Next song", fresh.getIntent().getStringExtra("Project_Name"));
        // A project created from the dialog must start with no sheets, even though the previous
        // document had some.
        assertEquals(0, fresh.getSolDoc().getSheets().length);
    }

    /** A new project is not made under the name of one that exists: the dialog says so and Create is off. */
    @Test
    public void aNewProjectIsRefusedTheNameOfOneThatExists() {
        openWith("Song");
        Screen.tap(projects.findViewById(R.id.floating_buttom));
        Screen.tap(LauncherActivityTest.text(projects.findViewById(R.id.tool_list_layout), projects.getString(R.string.new_project_title)));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        LauncherActivityTest.find(dialog.getWindow().getDecorView(), EditText.class).setText("Song");
        // Lets the dialog's handling of the typed name run before its warning text and button
        // state are checked.
        ShadowLooper.idleMainLooper();
        LauncherActivityTest.text(dialog.getWindow().getDecorView(), "Project name already exists");
        assertFalse(dialog.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled());
    }

    /** Load DAW makes a new project of a REAPER project: its track, where its item lies, and its tempo and metre (90, 3/4). */
    @Test
    public void loadDawMakesANewProjectWithTheDawProjectsTracksAndTempo() throws Exception {
        // Lines are joined with newlines, and the final empty string leaves the file ending in a
        // newline.
        String rpp = String.join("\n", "<REAPER_PROJECT 0.1 5.18/x64 0", "  TEMPO 90 3 4", "  <TRACK", "    NAME Keys",
                "    <ITEM", "      POSITION 1", "      LENGTH 2", "      <SOURCE MIDI", "        HASDATA 1 960 QN",
                "        E 0 90 3c 64", "        E 960 80 3c 00", "      >", "    >", "  >", ">", "");
        LauncherActivity launcher = LauncherActivityTest.open();
        // Places song.rpp in storage before the screen opens, so the importer's file list can
        // offer it.
        ImportActivityTest.storageFile("song.rpp", rpp.getBytes("UTF-8"));
        openWith(launcher);
        Screen.tap(projects.findViewById(R.id.floating_buttom));
        Screen.tap(LauncherActivityTest.text(projects.findViewById(R.id.tool_list_layout), projects.getString(R.string.load_daw)));
        // OK on the disclaimer, which is shown on the first Load DAW, opens the importer.
        Screen.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        ImportActivity importer = LauncherActivityTest.next(projects, ImportActivity.class);
        ImportActivityTest.pick(importer, "song.rpp");
        ImportActivityTest.tapImport(importer);
        DawTrackSelectionActivity selection = LauncherActivityTest.next(importer, DawTrackSelectionActivity.class);
        // The track is listed as its name and source type, Keys / MIDI, and must be ticked before
        // Done.
        Screen.tap(LauncherActivityTest.text(selection.findViewById(R.id.listView), "Keys / MIDI"));
        Screen.tap(LauncherActivityTest.text(selection.getWindow().getDecorView(), selection.getString(R.string.done)));
        ImportActivityTest.back(importer, selection);
        ImportActivityTest.choose(importer, "Keyboard");
        // The importer finishes once an instrument is chosen for the track. The next activity is
        // only looked for after it has finished.
        LauncherActivityTest.waitFor(importer::isFinishing);
        ImportActivityTest.back(projects, importer);

        MultiTrackActivity multi = LauncherActivityTest.next(projects, MultiTrackActivity.class);
        Screen.frames(multi);
        Screen.picture(multi, "projects_load_daw");
        ISolDoc doc = multi.getSolDoc();
        assertEquals(90, doc.getBPM());
        assertEquals(3, doc.getBeatCnt());
        ISheet keys = doc.getSheets()[0];
        assertEquals("Keys", keys.getCustomName());
        // The start position is checked against the item's POSITION line from the file.
        assertEquals(750, keys.getChunks()[0].getStartPos()); // a second at 90 is a beat and a half
        // The metre is also checked as it is displayed in the multitrack screen, not only in the
        // document.
        LauncherActivityTest.text(multi.getWindow().getDecorView(), "3/4");
    }
}
