/*
 * Tests the font registry that the sound pickers read from: kits loaded by the drum setup, store
 * fonts read from rows in the badge provider, and one user preset parsed from XML. Each test fills
 * the shared FontManager through one of these paths. It then reads a category's rows from
 * getFontCursor by column name and resolves a row's _id back to its KitItemInfo with findFontById.
 * The store tests insert their provider row before calling ResourceOpener.load, which is the step
 * that picks the row up.
 */
package com.sec.musicstudio.resource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.sec.musicstudio.R;
import com.sec.musicstudio.resource.base.ResourceOpener;
import com.sec.musicstudio.resource2.FontManager;
import com.sec.musicstudio.resource2.FontPresetParser;
import com.sec.musicstudio.resource2.KitItemInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;

/**
 * The font store: built-in kits registered by the setups, and store fonts listed by the
 * AppbadgeProvider, read back through the cursor the sound pickers use.
 */
@RunWith(RobolectricTestRunner.class)
public class FontsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void drumKitPadsAreReadByTheDrumPadKeys() {
        // Loading the drum setup registers its kits in FontManager, and category 3000 then lists
        // four of them.
        new DrumSetup().load();
        Cursor cursor = FontManager.getInstance().getFontCursor(3000);
        assertEquals(4, cursor.getCount());
        cursor.moveToFirst();
        assertEquals(app.getString(R.string.hiphop), cursor.getString(cursor.getColumnIndex("_font_name")));
        KitItemInfo kit = FontManager.getInstance().findFontById(cursor.getInt(cursor.getColumnIndex("_id")));
        cursor.close();
        // Kit values are looked up by DrumSetup's parameter-name keys, and the key at index 0 must
        // give the clap string.
        assertEquals(app.getString(R.string.clap), kit.getStringValue(DrumSetup.KIT_PARAM_NAMES[0]));
        // Icons are loaded from the kit by DrumSetup's icon keys, and the key at index 11 must
        // resolve to a drawable.
        assertNotNull(kit.loadDrawable(DrumSetup.KIT_ITEM_ICON_OBJECTS[11]));
    }

    @Test
    public void storeFontsAreListedAsNotInstalled() {
        ContentValues row = new ContentValues();
        row.put("package_name", "com.example.font.piano");
        row.put("print_name", "Grand Piano");
        row.put("category_type", "0000005144");
        row.put("installed", 0);
        // The row goes to the provider's root URI, and its installed value of 0 is expected to
        // reach the cursor's _installed column unchanged.
        app.getContentResolver().insert(Uri.parse("content://com.sec.musicstudio.provider.AppbadgeProvider/"), row);

        ResourceOpener.getInstance().load();

        Cursor cursor = FontManager.getInstance().getFontCursor(1000);
        // The store font is expected in the last row of category 1000, after any rows the category
        // already holds.
        cursor.moveToLast();
        assertEquals("Grand Piano", cursor.getString(cursor.getColumnIndex("_font_name")));
        assertEquals("com.example.font.piano", cursor.getString(cursor.getColumnIndex("_package_name")));
        assertEquals(0, cursor.getInt(cursor.getColumnIndex("_installed")));
        cursor.close();
    }

    /** A store drum kit is listed once (its category was queried twice, so it showed twice). */
    @Test
    public void aStoreDrumKitIsListedOnce() {
        ContentValues row = new ContentValues();
        row.put("package_name", "com.example.font.drums");
        row.put("print_name", "Rock Kit");
        row.put("category_type", "0000005145");
        row.put("installed", 0);
        app.getContentResolver().insert(Uri.parse("content://com.sec.musicstudio.provider.AppbadgeProvider/"), row);

        ResourceOpener.getInstance().load();

        Cursor cursor = FontManager.getInstance().getFontCursor(3000);
        int listed = 0;
        // Counting rows by name keeps the check separate from any other kits listed in category
        // 3000.
        while (cursor.moveToNext()) {
            if ("Rock Kit".equals(cursor.getString(cursor.getColumnIndex("_font_name")))) listed++;
        }
        cursor.close();
        assertEquals(1, listed);
    }

    /** The only sound pack of a category is its default (with one pack there was none). */
    @Test
    public void aCategorysOnlyFontIsItsDefault() throws IOException {
        // Creates an empty file under the app's files directory, and the preset XML names that
        // file as its font_file.
        File file = new File(app.getFilesDir(), "custom/font.sf2");
        file.getParentFile().mkdirs();
        file.createNewFile();
        String xml = "<font midi_id=\"1\" category=\"12000\" font_file=\"" + file + "\" font_preset=\"0\" font_bank=\"0\"/>";
        // The stream holds a single font element in category 12000, and the directory is passed
        // with a trailing slash.
        FontManager.getInstance().addFont(FontPresetParser.parseFontPresets(null,
                new ByteArrayInputStream(xml.getBytes()), file.getParent() + "/", "custom", "custom", 1));
        Cursor cursor = FontManager.getInstance().getFontCursor(12000);
        assertEquals(1, cursor.getCount());
        cursor.moveToFirst();
        KitItemInfo font = FontManager.getInstance().findFontById(cursor.getInt(cursor.getColumnIndex("_id")));
        cursor.close();
        // The default must be the same KitItemInfo instance the cursor row resolved to, and
        // getDefaultFontId must equal that instance's getIndex.
        assertSame(font, FontManager.getInstance().getDefaultFont(12000));
        assertEquals(font.getIndex(), FontManager.getInstance().getDefaultFontId(12000));
    }
}
