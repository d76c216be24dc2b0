/*
 * Drives the screen-recordings grid, fed by a content provider registered under the media store's
 * authority that returns the same two videos for every query. The first test launches the grid
 * directly and expects a tap to open the tapped video. The other tests reach the grid through the
 * multitrack screen's Share menu after starting the engine. There, taps tick items, a play button
 * opens the player, and the selection bar shares the ticked videos. The After hook stops the
 * driver and clears the documents, so the next test does not inherit them.
 */
package com.sec.musicstudio.multitrackrecorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.sec.musicstudio.R;
import com.sec.musicstudio.Screen;
import com.sec.musicstudio.launcher.LauncherActivityTest;
import com.sec.soloist.doc.Config;
import com.sec.soloist.doc.SolDocFactory;
import com.sec.soloist.doc.SolDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

/**
 * The screen recordings list, opened from the recording notification, over the device's media
 * store.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SelectRecordedVideoActivityTest {

    /** The device's media store with two screen recordings of the program. */
    public static class MediaStoreProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // MatrixCursor.addRow throws when a row's length differs from the column count, so
            // this provider serves only a projection of exactly four columns. Selection, arguments
            // and sort order are ignored.
            MatrixCursor cursor = new MatrixCursor(projection);
            String dir = Config.getVideoSavePath();
            // Ids 7 and 8 are what the tests expect appended to the external video content URI.
            // The paths sit under Config's video save folder, as the play-intent check rebuilds
            // them.
            cursor.addRow(new Object[] {7, "Take 1", "Take 1.mp4", dir + "/Take 1.mp4"});
            cursor.addRow(new Object[] {8, "Take 2", "Take 2.mp4", dir + "/Take 2.mp4"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "video/mp4";
        }

        /**
         * Writes are not supported: insert gives no URI, and delete and update report no rows
         * changed.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void theRecordingsAreListedAndATapPlaysOne() {
        // The provider is registered before the activity is built, so any media-store query made
        // while the activity is created already reaches it.
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectRecordedVideoActivity.class)
                .putExtra("recordedFileName", "Take 2.mp4");
        SelectRecordedVideoActivity activity =
                Robolectric.buildActivity(SelectRecordedVideoActivity.class, intent).setup().get();
        // Idling the main looper runs work the activity posted before the grid is inspected.
        ShadowLooper.idleMainLooper();

        GridView grid = activity.findViewById(R.id.screenVideoGridView);
        assertEquals(2, grid.getAdapter().getCount());

        // In a direct launch, a tap on the second cell's title opens that video instead of
        // selecting it. The view intent carries the content URI of id 8, the second row.
        Screen.tap(grid.getChildAt(1).findViewById(R.id.video_title));
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "8"), view.getData());
    }

    /** The screen videos as the multitrack's Share menu opens them: an empty project offers them alone. */
    private static SelectRecordedVideoActivity fromTheMultitrackShareMenu() {
        // The grid is reached here as the multitrack screen reaches it: engine started, project
        // "Prefix" opened, the Share item chosen and its dialog confirmed.
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        MultiTrackStart.startEngine();
        MultiTrackActivity multi = MultiTrackStart.open("Prefix").get();
        LauncherActivityTest.menu(multi, R.string.menu_share_in_mtr);
        Screen.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        return LauncherActivityTest.next(multi, SelectRecordedVideoActivity.class);
    }

    @After
    public void close() {
        // SolDriver and SolDocFactory are reached through static getInst, so their state outlives
        // a test unless it is stopped and cleared here.
        SolDriver.getInst().stop();
        SolDocFactory.getInst().clear();
    }

    @Test
    public void fromTheMultitrackShareMenuTwoTappedVideosAreSharedAndAPlayButtonPlaysOne() {
        SelectRecordedVideoActivity activity = fromTheMultitrackShareMenu();

        GridView grid = activity.findViewById(R.id.screenVideoGridView);
        // From the Share menu the selection is already open, so a title tap ticks the item and
        // starts no activity.
        Screen.tap(grid.getChildAt(1).findViewById(R.id.video_title));
        assertTrue(grid.isItemChecked(1));
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        // The play button inside a cell still opens the player. It passes the file's full path,
        // not its content URI, in the fileName extra that ScreenVideoPlayActivity reads.
        Screen.tap(grid.getChildAt(1).findViewById(R.id.btn_video_play));
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(ScreenVideoPlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(Config.getVideoSavePath() + "/Take 2.mp4", play.getStringExtra("fileName"));

        Screen.tap(grid.getChildAt(0).findViewById(R.id.video_title));
        Screen.picture(activity, "videos_share");
        // the selection bar: its count beside the select-all box, its Share shown
        TextView count = activity.getWindow().getDecorView().findViewById(R.id.action_mode_title);
        assertEquals("2", count.getText().toString());
        // The count's left edge must lie at or to the right of the checkbox's right edge, so the
        // two do not overlap on screen.
        assertTrue(Screen.shown(count).left >= Screen.shown(activity.getWindow().getDecorView()
                .findViewById(R.id.actionbar_select_checkbox)).right);
        // The share action is found by its label in upper case, as the selection bar shows it.
        Screen.tap(LauncherActivityTest.text(activity.getWindow().getDecorView(),
                activity.getString(R.string.menu_share_screen_video).toUpperCase()));
        // The started activity is the chooser; the sharing intent travels inside it as
        // EXTRA_INTENT.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        // With two items ticked, the stream list holds id 8 then id 7, matching the order in which
        // the cells were ticked here.
        assertEquals(Arrays.asList(Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "8"),
                Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "7")),
                send.getParcelableArrayListExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void aSelectionClosedByItsBackArrowStartsAgainOnALongPressAndSharesTheVideoChosen() {
        SelectRecordedVideoActivity activity = fromTheMultitrackShareMenu();
        GridView grid = activity.findViewById(R.id.screenVideoGridView);
        // The decor view holds the selection bar; its close button and the Share label are looked
        // up from it below.
        View window = activity.getWindow().getDecorView();

        // opened from the share menu, the selection is open: closed by its bar's back arrow
        Screen.tap(window.findViewById(android.content.res.Resources.getSystem()
                .getIdentifier("action_mode_close_button", "id", "android")));
        // After the back arrow closes the selection, a long press reopens it with only the pressed
        // video ticked.
        Screen.longPress(grid.getChildAt(1).findViewById(R.id.video_title));
        Screen.tap(LauncherActivityTest.text(window,
                activity.getString(R.string.menu_share_screen_video).toUpperCase()));
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // A single ticked video is shared as ACTION_SEND with one stream URI rather than a list.
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "8"),
                send.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
