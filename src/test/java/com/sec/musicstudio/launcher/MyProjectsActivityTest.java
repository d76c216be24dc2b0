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
import android.net.Uri;
import android.widget.EditText;
import android.widget.GridView;

import com.samsung.android.sdk.professionalaudio.app.SapaAppInfo;
import com.sec.musicstudio.Phone;
import com.sec.musicstudio.R;
import com.sec.musicstudio.common.image.ProjectSaver;
import com.sec.musicstudio.multitrackrecorder.MultiTrackActivity;
import com.sec.musicstudio.soundcloud.UploadActivity;
import com.sec.soloist.doc.Config;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyProjectsActivityTest {
    private MyProjectsActivity projects;
    private GridView grid;

    /** The launcher's document saved as the named projects, then My Projects opened from the launcher menu. */
    private void openWith(String... names) {
        openWith(LauncherActivityTest.open(), names);
    }

    private void openWith(LauncherActivity launcher, String... names) {
        for (String name : names) {
            assertTrue(ProjectSaver.saveProject(launcher, Config.getProjectPath(), name));
        }
        Phone.runMediaScanner();
        shadowOf(launcher).clickMenuItem(R.id.menu_projects);
        projects = LauncherActivityTest.next(launcher, MyProjectsActivity.class);
        grid = projects.findViewById(R.id.gridView1);
    }

    private String title(int position) {
        Cursor cursor = (Cursor) grid.getAdapter().getItem(position);
        return cursor.getString(cursor.getColumnIndexOrThrow("title"));
    }

    private void sortByName() {
        shadowOf(projects).clickMenuItem(R.id.menu_sortby);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        ShadowLooper.idleMainLooper();
    }

    private void selectFirstAnd(int action) {
        shadowOf(projects).clickMenuItem(action == R.id.menu_delete ? R.id.menu_edit : R.id.menu_share);
        shadowOf(grid).performItemClick(0);
        projects.multiChoiceListener.onActionItemClicked(projects.actionMode, new RoboMenuItem(action));
    }

    @Test
    public void listsTheSavedProjectsAndOpensOne() {
        openWith("Song");
        assertEquals(1, grid.getAdapter().getCount());
        shadowOf(grid).performItemClick(0);
        Intent opened = LauncherActivityTest.started(projects);
        assertEquals(MultiTrackActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("Song", opened.getStringExtra("Project_Name"));
    }

    @Test
    public void sortsByName() {
        openWith("Beta", "Alpha", "Gamma");
        sortByName();
        assertEquals("Alpha", title(0));
        assertEquals("Gamma", title(2));
    }

    @Test
    public void deletesTheSelectedProject() {
        openWith("Keep", "Drop");
        sortByName();
        selectFirstAnd(R.id.menu_delete);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(new File(Config.getProjectPath() + "/Drop.la").exists());
        assertEquals(1, grid.getAdapter().getCount());
        assertEquals("Keep", title(0));
    }

    @Test
    public void sharesTheSelectedProject() {
        openWith("Song", "Tune");
        sortByName();
        selectFirstAnd(R.id.menu_share);
        Intent chooser = LauncherActivityTest.started(projects);
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        Cursor row = projects.getContentResolver().query(stream, new String[]{"_data"}, null, null, null);
        assertTrue(row.moveToFirst());
        assertEquals(new File(Config.getProjectPath(), "Song.la").getPath(), new File(row.getString(0)).getPath());
    }

    @Test
    public void uploadsTheSelectedProjectThroughSoundCloud() {
        openWith("Song", "Tune");
        sortByName();
        shadowOf(projects.getApplication()).grantPermissions(Manifest.permission.GET_ACCOUNTS);
        selectFirstAnd(R.id.menu_share_soundcloud);
        Intent upload = LauncherActivityTest.started(projects);
        assertEquals(UploadActivity.class.getName(), upload.getComponent().getClassName());
        assertEquals(new File(Config.getProjectPath(), "Song.la").getPath(),
                new File(upload.getStringExtra("FilePath")).getPath());
    }

    @Test
    public void createsANewProject() {
        openWith();
        projects.onItemSelected(1);
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        LauncherActivityTest.find(dialog.getWindow().getDecorView(), EditText.class).setText("Fresh");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent opened = LauncherActivityTest.started(projects);
        assertEquals(MultiTrackActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("Fresh", opened.getStringExtra("Project_Name"));
    }

    @Test
    public void opensAProjectOnceItsConnectedAudioAppIsActive() throws Exception {
        String synth = "com.example.synth";
        ResolveInfo app = Phone.audioApp(synth, "Synth", "instrument", synth + ".SERVICE");
        LauncherActivity launcher = LauncherActivityTest.open();
        shadowOf(launcher.getPackageManager()).addResolveInfoForIntent(
                new Intent("com.samsung.android.sdk.professionalaudio.ACTION.SWITCH_TO_SAPA_APP"), app);
        launcher.getSolDoc().createSheet(1).setExtra("PackageName", synth);
        openWith(launcher, "Song");

        shadowOf(grid).performItemClick(0);
        Intent opened = LauncherActivityTest.started(projects);
        assertEquals(MultiTrackActivity.class.getName(), opened.getComponent().getClassName());
        List<String> active = new ArrayList<>();
        for (Object info : projects.getActivationManager().getService().getAllActiveApp()) {
            active.add(((SapaAppInfo) info).getPackageName());
        }
        assertTrue(active.toString(), active.contains(synth));
    }
}
