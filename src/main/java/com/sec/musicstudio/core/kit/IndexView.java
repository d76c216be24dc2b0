package com.sec.musicstudio.core.kit;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.MatrixCursor;
import android.net.Uri;
import android.util.SparseArray;

import com.sec.musicstudio.resource.LoopKitPack;
import com.sec.soloist.doc.instruments.looper.data.extras;
import com.sec.soloist.doc.instruments.looper.data.group;
import com.sec.soloist.doc.instruments.looper.data.loop;
import com.sec.soloist.doc.instruments.looper.data.loops;

import java.io.File;
import java.util.HashMap;

/**
 * The kit index: one kit_list row of the KitProvider per kit (installed kits and store entries
 * share a row by kit_path), and the parsed loops and extras of each indexed kit by row id.
 */
public class IndexView {
    private static final String BASE = "content://com.sec.musicstudio.provider.KitProvider/";
    private static final Uri KITS = Uri.parse(BASE + "kit_list");

    // Preset kit name -> row id.
    private final HashMap presetKits = new HashMap();
    private final SparseArray loopsById = new SparseArray();
    private final SparseArray extrasById = new SparseArray();
    private final SparseArray namesById = new SparseArray();

    /**
     * The app's own kits (the resource pack's LoopKitPack files) are preset kits from the start, so the
     * kit sync keeps them and reloadKits indexes them.
     */
    public IndexView() {
        for (LoopKitPack kit : LoopKitPack.values()) {
            presetKits.put(toPackageName(kit.fileName), null);
        }
    }

    /**
     * A kit's key (its package name, or the path of its .lkp) as the package name the store lists.
     */
    public static String toPackageName(String kitPath) {
        return new File(kitPath).getName().replace(".lkp", "");
    }

    public HashMap getPresetKits() {
        return presetKits;
    }

    /**
     * The list is one of the KitProvider's named lists ("custom", "advanced_install_only", ...).
     */
    public Cursor queryKits(ContentResolver resolver, String list) {
        return resolver.query(Uri.parse(BASE + list), null, null, null, null);
    }

    public Cursor queryKitById(ContentResolver resolver, int id) {
        return resolver.query(KITS, null, "_id = " + id, null, null);
    }

    public void deleteKit(ContentResolver resolver, String path) {
        int id = findId(resolver, path);
        if (id >= 0) {
            loopsById.remove(id);
            extrasById.remove(id);
            namesById.remove(id);
        }
        presetKits.remove(path);
        resolver.delete(KITS, "kit_path = ?", new String[] { path });
    }

    /**
     * Free kits (user kits and empty kits) are marked free; others keep the price state of their
     * store entry.
     */
    public void insertKit(ContentResolver resolver, String path, loops loopData, extras extraData, boolean isPreset, boolean isFree, byte[] icon) {
        ContentValues values = new ContentValues();
        values.put("kit_path", path);
        values.put("tentative_name", loopData.getName() != null ? loopData.getName() : path);
        values.put("tempo", loopData.getTempo());
        if (extraData != null) {
            values.put("publisher", extraData.getPublisher());
            values.put("producer", extraData.getProducer());
            values.put("is_advanced", "advanced".equals(extraData.getKitType()) ? 1 : 0);
        } else {
            values.put("is_advanced", 0);
        }
        values.put("is_custom", isPreset ? 0 : 1);
        int row = findId(resolver, path);
        if (row < 0) {
            // a kit with no store entry to name it (a user's kit, a bundled one): the lists show it
            // by its own name
            values.put("dp_name", values.getAsString("tentative_name"));
        }
        // The provider stamps date_modified on each update of installed to 1, and the lists sort
        // by it: a kit indexed again at a start keeps the date it was installed.
        if (row < 0 || isInstalled(resolver, row) != isPreset) {
            values.put("installed", isPreset ? 1 : 0);
        }
        values.put("icon", icon);
        if (isFree) {
            values.put("is_free", 1);
        }
        int id = saveRow(resolver, path, values);
        loopsById.put(id, loopData);
        extrasById.put(id, extraData);
        namesById.put(id, path);
        if (isPreset) {
            presetKits.put(path, id);
        }
    }

    /**
     * A store entry of a kit package. An installed kit of the same package keeps its row and gets
     * the store's fields.
     */
    public void insertCatalogEntry(ContentResolver resolver, String packageName, String name, boolean isSampleKit, float price,
            String leaderBoardH, String leaderBoardN, String leaderBoardE, String youTube, String duration, String durationE,
            String durationN, String levelH, String levelN, String levelE, String dateAdded, String dateModified, String color,
            String bpm) {
        ContentValues values = new ContentValues();
        values.put("kit_path", packageName);
        values.put("dp_name", name);
        values.put("is_advanced", isSampleKit ? 1 : 0);
        values.put("is_free", price == 0 ? 1 : 0);
        values.put("is_web", 1);
        values.put("is_custom", 0);
        values.put("leader_board_h", leaderBoardH);
        values.put("leader_board_n", leaderBoardN);
        values.put("leader_boar_e", leaderBoardE);
        values.put("you_tube", youTube);
        values.put("duration", duration);
        values.put("duration_e", durationE);
        values.put("duration_n", durationN);
        putLevel(values, "level_h", levelH);
        putLevel(values, "level_n", levelN);
        putLevel(values, "level_e", levelE);
        values.put("date_added", dateAdded);
        values.put("date_modified", dateModified);
        if (bpm != null && bpm.trim().matches("[0-9]+")) {
            values.put("tempo", Integer.parseInt(bpm.trim()));
        }
        if (findId(resolver, packageName) < 0) {
            values.put("installed", 0);
            // the lists name a kit that is not installed by its tentative name
            values.put("tentative_name", name);
        }
        saveRow(resolver, packageName, values);
    }

    private static void putLevel(ContentValues values, String column, String level) {
        try {
            values.put(column, Float.parseFloat(level));
        } catch (NumberFormatException e) {
            // no level given
        }
    }

    public loops getLoops(int id) {
        return (loops) loopsById.get(id);
    }

    public extras getExtras(int id) {
        return (extras) extrasById.get(id);
    }

    public String getName(int id) {
        return (String) namesById.get(id);
    }

    /**
     * The kit's sample files, one row per loop slot; with onlyLoops, the empty slots are left out.
     */
    public Cursor queryFiles(int id, boolean onlyLoops) {
        MatrixCursor cursor = new MatrixCursor(new String[] { "_id", "samplename", "filename", "sample_path", "loop" });
        loops loopData = getLoops(id);
        if (loopData != null) {
            int row = 0;
            for (group g : loopData.getGroups()) {
                for (loop l : g.getLoops()) {
                    if (onlyLoops && l.isEmpty()) {
                        continue;
                    }
                    cursor.addRow(new Object[] { row++, l.getSampleName(), l.getFileName(), l.getPath(), l.getId() });
                }
            }
        }
        return cursor;
    }

    private int saveRow(ContentResolver resolver, String path, ContentValues values) {
        if (findId(resolver, path) >= 0) {
            resolver.update(KITS, values, "kit_path = ?", new String[] { path });
        } else {
            resolver.insert(KITS, values);
        }
        return findId(resolver, path);
    }

    private boolean isInstalled(ContentResolver resolver, int id) {
        boolean installed = false;
        Cursor cursor = queryKitById(resolver, id);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                installed = cursor.getInt(cursor.getColumnIndex("installed")) == 1;
            }
            cursor.close();
        }
        return installed;
    }

    private int findId(ContentResolver resolver, String path) {
        int id = -1;
        // The provider's query takes no selection arguments, so the path is quoted in place.
        Cursor cursor = resolver.query(KITS, null, "kit_path = " + DatabaseUtils.sqlEscapeString(path), null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                id = cursor.getInt(cursor.getColumnIndex("_id"));
            }
            cursor.close();
        }
        return id;
    }
}
