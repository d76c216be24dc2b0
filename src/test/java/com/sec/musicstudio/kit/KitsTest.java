package com.sec.musicstudio.kit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;

import com.sec.musicstudio.R;
import com.sec.musicstudio.Screen;
import com.sec.musicstudio.common.image.ZipUtil;
import com.sec.musicstudio.instrument.looper.KitSelectActivity;
import com.sec.musicstudio.instrument.looper.LooperStart;
import com.sec.musicstudio.launcher.LauncherActivityTest;
import com.sec.musicstudio.resource.base.ResourceOpener;

import org.apache.commons.io.FileUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * Kits at the app's start (ResourceOpener.load, as AppInitThread runs it): an old XML kit is
 * migrated to a .lkp, and a kit the store lists enters the kit index the looper lists.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class KitsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void oldXmlKitIsMigratedToLkp() throws Exception {
        File old = new File(com.sec.soloist.doc.Config.getDataDirectory() + "kit/MyKit.xml");
        FileUtils.writeStringToFile(old, "<root version=\"1\"><loops name=\"MyKit\" tempo=\"120\" category=\"edm\">"
                + "<group index=\"1\"><loop index=\"0\"><samplename>Beat</samplename><filename>beat.wav</filename></loop></group>"
                + "</loops></root>", "UTF-8");
        app.getSharedPreferences("musicstudio_ver", 0).edit().putInt("version_code", 1000).commit();

        ResourceOpener.getInstance().load();

        File lkp = new File(LkpWriter.getDirectory() + "MyKit.lkp");
        assertTrue(lkp.exists());
        LoopXmlParser parser = new LoopXmlParser();
        assertTrue(parser.parseStream(ZipUtil.openZip(lkp.getPath()).openEntryByName("sample_info.xml")));
        assertEquals("beat.wav", parser.getLoopData().getLoopGroup(1).getLoop(0).getFileName());
    }

    /** A kit's pattern of the group "drums" keeps its group and name when the kit is migrated (it came back as "drumsp1"). */
    @Test
    public void aGroupPatternKeepsItsGroupAndNameWhenAKitIsMigrated() throws Exception {
        File old = new File(com.sec.soloist.doc.Config.getDataDirectory() + "kit/PatKit.xml");
        FileUtils.writeStringToFile(old, "<root version=\"1\"><loops name=\"PatKit\" tempo=\"120\" category=\"edm\">"
                + "<group index=\"1\"><loop index=\"0\"><samplename>Beat</samplename><filename>beat.wav</filename></loop></group>"
                + "</loops><extras><patterns><pattern id=\"0\"><patternname>drums/p1</patternname></pattern></patterns></extras></root>", "UTF-8");
        app.getSharedPreferences("musicstudio_ver", 0).edit().putInt("version_code", 1000).commit();

        ResourceOpener.getInstance().load();

        LoopXmlParser parser = new LoopXmlParser();
        assertTrue(parser.parseStream(ZipUtil.openZip(LkpWriter.getDirectory() + "PatKit.lkp").openEntryByName("sample_info.xml")));
        com.sec.soloist.doc.instruments.looper.data.pattern p = parser.getExtraData().getPatterns().getPattern(0);
        assertEquals("drums", p.getPatternGroup());
        assertEquals("p1", p.getPatternName());
    }

    /** An old kit whose copy to the looper's kit folder fails stays in the old kit store instead of being deleted. */
    @Test
    public void anOldKitThatCannotBeMovedIsKept() throws Exception {
        File old = new File(com.sec.soloist.doc.Config.getDataDirectory() + "kit/StuckKit.xml");
        FileUtils.writeStringToFile(old, "<root version=\"1\"></root>", "UTF-8");
        // a folder in the kit's place makes the copy fail, as a full disk does
        File blocker = new File(com.sec.musicstudio.migration.KitMigration.getLooperKitDir(), "StuckKit.xml");
        blocker.mkdirs();
        app.getSharedPreferences("musicstudio_ver", 0).edit().putInt("version_code", 1000).commit();

        ResourceOpener.getInstance().load();

        assertTrue(old.exists());
        FileUtils.deleteDirectory(blocker);
        old.delete();
    }

    @Test
    public void storeKitIsListedInTheKitIndex() {
        ContentValues row = new ContentValues();
        row.put("package_name", "com.example.kit.house");
        row.put("print_name", "House Kit");
        row.put("category_type", "0000005067");
        row.put("price", "0");
        row.put("installed", 0);
        app.getContentResolver().insert(Uri.parse("content://com.sec.musicstudio.provider.AppbadgeProvider/"), row);

        ResourceOpener.getInstance().load();

        Cursor kits = KitManager.getInstance().queryKitCursor("normal_free");
        assertTrue(kits.moveToFirst());
        assertEquals("House Kit", kits.getString(kits.getColumnIndex("dp_name")));
        assertEquals(0, kits.getInt(kits.getColumnIndex("installed")));
        kits.close();
    }

    /** The looper's kit list shows a kit the store lists and the phone lacks under its store name, marked for download. */
    @Test
    public void aListedKitNotInstalledIsShownInTheKitListForDownload() throws Exception {
        LooperStart start = new LooperStart(true);
        ContentValues row = new ContentValues();
        row.put("package_name", "com.example.kit.techno");
        row.put("print_name", "Techno Kit");
        row.put("category_type", "0000005067");
        row.put("price", "0");
        row.put("installed", 0);
        app.getContentResolver().insert(Uri.parse("content://com.sec.musicstudio.provider.AppbadgeProvider/"), row);
        ResourceOpener.getInstance().load();

        KitSelectActivity kits = start.openKitSelect();
        LooperStart.chooseKit(kits, "Techno Kit");
        View name = LauncherActivityTest.text(kits.getWindow().getDecorView(), "Techno Kit");
        Screen.shown(((View) name.getParent()).findViewById(R.id.download_icon));
    }
}
