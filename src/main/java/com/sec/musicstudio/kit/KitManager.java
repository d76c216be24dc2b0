/*
 * Installs sound kit archives (.lkp zip files) from sound library packages into the kit directory,
 * indexes their loop data and icons in an IndexView, copies store catalog rows into that index,
 * and hands out playable loop files. load runs syncKitFiles, where each package kit passes through
 * installKit, loadKitFile and parseKit into the index, then syncCatalog, then the base class load.
 * prepare separately indexes user .lkp files that the media store knows about. Indexed loops carry
 * a "PRESET|" or "ZIP|" path tag, which resolveKitFile later reads to find the archive or folder
 * and copy the file into the workspace. The single instance owns the index and the extractedPaths
 * cache; deleteTempFiles removes the copies on disk, and resolveKitFile drops a stale cache entry
 * on its next lookup.
 */
package com.sec.musicstudio.kit;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import com.sec.musicstudio.GlobalResources;
import com.sec.musicstudio.R;
import com.sec.musicstudio.common.image.MediaStoreUtil;
import com.sec.musicstudio.common.image.PackageUtil;
import com.sec.musicstudio.common.image.ZipReader;
import com.sec.musicstudio.common.image.ZipUtil;
import com.sec.musicstudio.common.observable.ObservableRegistry;
import com.sec.musicstudio.common.observable.ObservableValue;
import com.sec.musicstudio.common.observable.ProgressKey;
import com.sec.musicstudio.provider.AppBadgeCache;
import com.sec.musicstudio.core.kit.IndexView;
import com.sec.musicstudio.resource.base.ResourceEntry;
import com.sec.musicstudio.resource.base.ResourceFilter;
import com.sec.musicstudio.resource.base.ResourceOpener;
import com.sec.musicstudio.resource.base.StorageInterface;
import com.sec.musicstudio.loopxml.kit.KitConverter;
import com.sec.soloist.doc.Config;
import com.sec.soloist.doc.FileUtils;
import com.sec.soloist.doc.instruments.looper.data.extras;
import com.sec.soloist.doc.instruments.looper.data.group;
import com.sec.soloist.doc.instruments.looper.data.loop;
import com.sec.soloist.doc.instruments.looper.data.loops;

import org.apache.commons.io.IOUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class KitManager extends StorageInterface implements LoopParser {

    /**
     * One eagerly built instance behind a private constructor, so the static helpers such as
     * resolveKitFile and openKitStream reach the cache and the index through getInstance.
     */
    private static final KitManager sInstance = new KitManager();
    // Built-in kit aliases mapped to the sound library packages that provide them.
    private static HashMap defaultPackages = new HashMap<>();
    /**
     * Index of kits, loops and catalog rows; the inserts and deletes in this class go through it
     * with the app's ContentResolver.
     */
    private IndexView database = new IndexView();
    private final LkpWriter exporter = new LkpWriter();
    // Cache of files already extracted to the workspace, keyed by "file@path".
    private HashMap extractedPaths = new HashMap<>();
    /**
     * Each filter pairs an action string with a category string; getFilters hands this array to
     * the base class.
     */
    private ResourceFilter[] launchers = {
            new ResourceFilter("com.sec.musicstudio.soundlibraries.action.MAIN",
                    "com.sec.musicstudio.soundlibraries.category.LAUNCHER"),
            new ResourceFilter("com.sec.musicstudio.soundlibraries.songmode.action.MAIN",
                    "com.sec.musicstudio.soundlibraries.songmode.category.LAUNCHER")};

    static {
        defaultPackages.put("DefaultA", "com.loopmasters.soundlibraries.edmsession");
        defaultPackages.put("DefaultB", "com.loopmasters.soundlibraries.deeptechno");
        defaultPackages.put("DefaultC", "com.loopmasters.soundlibraries.realhiphop");
        defaultPackages.put("AdvancedA", "com.samsung.soundlibraries.beat");
        defaultPackages.put("AdvancedB", "com.samsung.soundlibraries.risingfire");
    }

    private KitManager() {}

    public static KitManager getInstance() {
        return sInstance;
    }

    @Override
    public void load() {
        // Package kits are installed and indexed first, then the catalog rows are copied, and only
        // then does the base class load run.
        syncKitFiles();
        syncCatalog();
        super.load();
    }

    @Override
    protected void loadAvailableItems() {
        // Only refreshes catalog rows; it neither installs kits nor rescans files.
        syncCatalog();
    }

    public static String getKitDirectory() {
        return Config.getExInsLooperKitDirectory();
    }

    public static String getExportDirectory() {
        return LkpWriter.getDirectory();
    }

    @Override
    protected String getVersionsKey() {
        return "internal_kit_versions";
    }

    @Override
    protected String getDataDirectory(String name) {
        return null;
    }

    @Override
    protected String getResourceType() {
        return "kit";
    }

    public void rescan() {
        prepare();
    }

    /**
     * Reconciles user kits in two passes. First, indexed "custom" rows whose file still exists go
     * into scanned, and rows whose file is gone are dropped unless they belong to a preset kit.
     * Then each .lkp path from the media store that is not in scanned is parsed and indexed as a
     * non-preset kit.
     */
    @Override
    protected void prepare() {
        IndexView idx = database;
        ContentResolver resolver = GlobalResources.getContext().getContentResolver();
        HashMap scanned = new HashMap();
        Cursor cursor = idx.queryKits(resolver, "custom");
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                int colIdx = cursor.getColumnIndex("kit_path");
                do {
                    String path = cursor.getString(colIdx);
                    if (new File(path).exists()) {
                        // scanned is used only as a set of paths; the null value is never read.
                        scanned.put(path, null);
                    } else if (!isKnownKit(path)) {
                        database.deleteKit(GlobalResources.getContext().getContentResolver(), path);
                    }
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        Cursor filesCursor = MediaStoreUtil.queryFilesByPathSuffix(".lkp", new String[] { "_data" });
        // With no media store cursor, the first pass's deletions still stand but no new kit is
        // indexed.
        if (filesCursor == null) return;
        if (filesCursor.moveToFirst()) {
            do {
                String path = filesCursor.getString(filesCursor.getColumnIndex("_data"));
                if (!scanned.containsKey(path)) {
                    if (new File(path).exists()) {
                        ZipReader zipReader = openKitZip(path);
                        if (zipReader != null) {
                            InputStream sampleInfoInput = zipReader.openEntryByName("sample_info.xml");
                            if (sampleInfoInput != null) {
                                LoopXmlParser parser = new LoopXmlParser();
                                if (parser.parseStream(sampleInfoInput)) {
                                    loops loopData = parser.getLoopData();
                                    for (group g : loopData.getGroups()) {
                                        for (loop l : g.getLoops()) {
                                            String p = l.getPath();
                                            // A loop without its own path points back to this
                                            // archive, e.g. "ZIP|/storage/kits/a.lkp", which
                                            // resolveKitFile opens with openKitZip; unlike
                                            // parseKit, a null path is replaced here too.
                                            if (p == null || p.isEmpty()) {
                                                l.setPath("ZIP|" + path);
                                            }
                                        }
                                    }
                                    extras extraData = parser.getExtraData();
                                    byte[] kitBytes = getKitBytes(zipReader);
                                    // Indexed under the full file path, the same key that the
                                    // first pass and deleteKitFile use; compared with parseKit,
                                    // the first flag is false and the second is true.
                                    database.insertKit(GlobalResources.getContext().getContentResolver(), path, loopData, extraData, false, true, kitBytes);
                                }
                                try {
                                    sampleInfoInput.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
            } while (filesCursor.moveToNext());
        }
        if (filesCursor != null) {
            filesCursor.close();
        }
    }

    /**
     * Counts catalog rows in one category by price: above 0 is paid, 0 or less is free, and a
     * price that fails to parse counts as 0, so free. Example: prices "0", "1.99" and "n/a" give 2
     * free and 1 paid.
     */
    private int countKitsByPrice(String category, boolean isFree) {
        int count = 0;
        AppBadgeCache cache = AppBadgeCache.getInstance();
        String[] categories = new String[] { category };
        Cursor cursor = cache.queryByCategories(categories);
        if (cursor == null) return 0;
        if (cursor.moveToFirst()) {
            int columnIndex = cursor.getColumnIndex("price");
            do {
                String priceStr = cursor.getString(columnIndex);
                float price;
                try {
                    price = Float.valueOf(priceStr).floatValue();
                } catch (NumberFormatException e) {
                    Log.e("KitManager", "known price type.");
                    price = 0.0f;
                }
                if (!isFree && price > 0.0f) {
                    count++;
                } else if (isFree && price <= 0.0f) {
                    count++;
                }
            } while (cursor.moveToNext());
        }
        cursor.close();
        return count;
    }

    /**
     * The looper counts use the category string that syncCatalog queries first, and the sample
     * counts use the second one.
     */
    public int countFreeLooperKits() {
        return countKitsByPrice("0000005067", true);
    }

    public int countPaidLooperKits() {
        return countKitsByPrice("0000005067", false);
    }

    public int countFreeSampleKits() {
        return countKitsByPrice("0000005143", true);
    }

    public int countPaidSampleKits() {
        return countKitsByPrice("0000005143", false);
    }

    /**
     * Copies store catalog rows into the index, passing each category string as the query
     * selection. Rows from the first category get empty tag fields and are not marked as sample
     * kits; rows from the second have their tags parsed out of the description.
     */
    private void syncCatalog() {
        Context context = GlobalResources.getContext();
        ContentResolver resolver = context.getContentResolver();
        Uri uri = Uri.parse("content://com.sec.musicstudio.provider.AppbadgeProvider/category");
        Cursor cursor = resolver.query(uri, null, "0000005067", null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    String packageName = cursor.getString(cursor.getColumnIndex("package_name"));
                    String printName = cursor.getString(cursor.getColumnIndex("print_name"));
                    float price = cursor.getFloat(cursor.getColumnIndex("price"));
                    String dateAdded = cursor.getString(cursor.getColumnIndex("date_added"));
                    String dateModified = cursor.getString(cursor.getColumnIndex("date_modified"));
                    // The ten empty strings take the places of tag_h to tag_le in the call below,
                    // and the last two take those of colorVal and bpmVal.
                    database.insertCatalogEntry(context.getContentResolver(), packageName, printName, false, price, "", "", "", "", "", "", "", "", "", "", dateAdded, dateModified, "", "");
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        Uri sampleKitUri = Uri.parse("content://com.sec.musicstudio.provider.AppbadgeProvider/category");
        Cursor sampleCursor = resolver.query(sampleKitUri, null, "0000005143", null, null);
        if (sampleCursor != null) {
            if (sampleCursor.moveToFirst()) {
                do {
                    String packageName = sampleCursor.getString(sampleCursor.getColumnIndex("package_name"));
                    String printName = sampleCursor.getString(sampleCursor.getColumnIndex("print_name"));
                    String desc = sampleCursor.getString(sampleCursor.getColumnIndex("description"));
                    float price = sampleCursor.getFloat(sampleCursor.getColumnIndex("price"));
                    String dateAdded = sampleCursor.getString(sampleCursor.getColumnIndex("date_added"));
                    String dateModified = sampleCursor.getString(sampleCursor.getColumnIndex("date_modified"));
                    // The description carries "@<tag> <value>" fields.
                    StringBuilder hPrefix = new StringBuilder().append("@").append("1").append("h ");
                    // The three prefixes built here are "@1h ", "@1n " and "@1e ".
                    String tag_h = extractTag(desc, hPrefix.toString());
                    StringBuilder nPrefix = new StringBuilder().append("@").append("1").append("n ");
                    String tag_n = extractTag(desc, nPrefix.toString());
                    StringBuilder ePrefix = new StringBuilder().append("@").append("1").append("e ");
                    String tag_e = extractTag(desc, ePrefix.toString());
                    String tag_y = extractTag(desc, "@Y ");
                    String tag_d = extractTag(desc, "@D ");
                    String tag_de = extractTag(desc, "@De ");
                    String tag_dn = extractTag(desc, "@Dn ");
                    String tag_lh = extractTag(desc, "@Lh ");
                    String tag_ln = extractTag(desc, "@Ln ");
                    String tag_le = extractTag(desc, "@Le ");
                    // extractTag stops at a space, while extractValue runs to the next '@'. For
                    // "@1h Rock @C red blue @G 120", tag_h is "Rock", colorVal is "red blue " with
                    // its trailing space, and bpmVal is "120".
                    String colorVal = extractValue(desc, "@C ");
                    String bpmVal = extractValue(desc, "@G ");
                    boolean isSampleKit = true;
                    database.insertCatalogEntry(context.getContentResolver(), packageName, printName, isSampleKit, price, tag_h, tag_n, tag_e, tag_y, tag_d, tag_de, tag_dn, tag_lh, tag_ln, tag_le, dateAdded, dateModified, colorVal, bpmVal);
                } while (sampleCursor.moveToNext());
            }
            sampleCursor.close();
        }
    }

    /**
     * Installs or reloads every kit in the stored version map, numbering them from 1 for the
     * progress message (three kits show 1/3, 2/3, 3/3). It then removes kit directory entries
     * whose names are not keys of that map.
     */
    private void syncKitFiles() {
        HashMap versions = loadKitVersions();
        int index = 0;
        Set keys = versions.keySet();
        for (String kitName : (Set<String>) keys) {
            index++;
            int version = ((Integer) versions.get(kitName)).intValue();
            installKit(kitName, version, index, keys.size());
        }
        removeStaleKits(keys);
    }

    /**
     * Installs a kit when needsInstall says so, then always parses its .lkp into the index, so
     * every load refreshes the index even for unchanged kits. A total of 0, as onResourceAdded
     * passes, skips the progress message.
     */
    private void installKit(String kitName, int version, int index, int total) {
        File lkpFile = new File(getKitDirectory() + kitName + ".lkp");
        if (needsInstall(kitName, version)) {
            if (total != 0) {
                ObservableValue progressValue = ObservableRegistry.getInstance().find(ProgressKey.LAUNCHER_PROGRESS);
                if (progressValue != null) {
                    Context context = GlobalResources.getContext();
                    String appName = PackageUtil.getAppLabel(kitName);
                    Object[] args = { appName, Integer.valueOf(index), Integer.valueOf(total) };
                    progressValue.setValue(context.getString(R.string.processing_sound_samples, args));
                }
            }
            // A kit with converter info is built by KitConverter; otherwise the package's raw
            // "kit" resource is copied unchanged to <kit dir><name>.lkp.
            if (KitConverter.hasKitInfo(kitName)) {
                KitConverter.convertKit(kitName);
            } else {
                InputStream source = ResourceOpener.open(Uri.parse("android.resource://" + kitName + "/raw/kit"));
                try {
                    FileUtils.copyFile(source, lkpFile);
                } finally {
                    IOUtils.closeQuietly(source);
                }
            }
            // The version is recorded only after the files are in place, so an exception before
            // this line leaves needsInstall true on the next run.
            recordKitVersion(kitName, version);
        }
        loadKitFile(lkpFile, false);
    }

    /**
     * Examples: .lkp present with installed 3 and wanted 4 gives true; no .lkp but an old folder
     * with version 120 deletes the folder and gives true; the same folder with version 50 gives
     * false; neither present gives true.
     */
    private boolean needsInstall(String kitName, int version) {
        int installedVersion = getKitVersion(kitName);
        File lkpFile = new File(getKitDirectory() + kitName + ".lkp");
        File dir = new File(getKitDirectory() + kitName);
        boolean shouldInstall = true;
        if (lkpFile.exists()) {
            shouldInstall = installedVersion < version;
        } else if (dir.exists() && dir.isDirectory()) {
            // Old unpacked kit folders are dropped once the kit version passes 99.
            if (version > 99) {
                FileUtils.deleteFile(dir);
            } else {
                shouldInstall = false;
            }
        }
        return shouldInstall;
    }

    /**
     * Every directory entry whose name is not a current key is passed to removeKit, which leaves
     * preset kits alone.
     */
    private void removeStaleKits(Set keepNames) {
        ArrayList allKits = listKitDirectory();
        for (String kitName : (ArrayList<String>) allKits) {
            if (!keepNames.contains(kitName)) {
                removeKit(kitName);
            }
        }
    }

    private boolean isKnownKit(String path) {
        return database.getPresetKits().containsKey(path);
    }

    /**
     * Any name containing "Empty", e.g. "EmptyKit", is flagged as an empty kit when reloaded.
     */
    private static boolean isEmptyKit(String path) {
        return path.contains("Empty");
    }

    private ArrayList listKitDirectory() {
        ArrayList result = new ArrayList();
        File dir = new File(getKitDirectory());
        if (dir.exists()) {
            File[] files = dir.listFiles();
            if (files != null) {
                for (File file : files) {
                    // Both "a.lkp" and a folder "a" map to the name "a", so one kit can appear
                    // twice in the list.
                    result.add(file.getName().replace(".lkp", ""));
                }
            }
        }
        return result;
    }

    /**
     * Preset kits stay. For any other kit, both the unpacked folder and the archive are deleted,
     * the index row keyed by the name is dropped, and version -1 is recorded.
     */
    private void removeKit(String kitName) {
        if (isKnownKit(kitName)) {
            return;
        }
        String lkpName = kitName + ".lkp";
        FileUtils.deleteFile(new File(getKitDirectory() + kitName));
        FileUtils.deleteFile(new File(getKitDirectory() + lkpName));
        database.deleteKit(GlobalResources.getContext().getContentResolver(), kitName);
        recordKitVersion(kitName, -1);
    }

    /**
     * Reparses the .lkp of every preset kit in the index without checking versions or installing
     * anything.
     */
    public void reloadKits() {
        String kitDir = getKitDirectory();
        Set names = database.getPresetKits().keySet();
        for (String name : (Set<String>) names) {
            loadKitFile(new File(kitDir + name + ".lkp"), isEmptyKit(name));
        }
    }

    /**
     * The zip is opened only for its icon; sample_info.xml comes through openKitStream by kit
     * name, which can also read it from an unpacked folder. Nothing is indexed when neither source
     * has that file.
     */
    private void loadKitFile(File lkpFile, boolean isEmpty) {
        ZipReader zipReader = ZipUtil.openZip(lkpFile.getAbsolutePath());
        InputStream sampleInfo = openSampleInfo(lkpFile);
        if (sampleInfo != null) {
            String kitName = lkpFile.getName().replace(".lkp", "");
            parseKit(sampleInfo, kitName, isEmpty, getKitBytes(zipReader));
            try {
                sampleInfo.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private InputStream openSampleInfo(File lkpFile) {
        // The name is looked up again, so "a.lkp" becomes kit "a", which is alias-mapped and then
        // found as <kit dir><name>.lkp or as the folder.
        KitStream kitStream = openKitStream(lkpFile.getName().replace(".lkp", ""), "sample_info.xml");
        return kitStream != null ? kitStream.stream : null;
    }

    /**
     * Indexes a package kit under its name with the first flag true. Loops with an empty path get
     * "PRESET|<kit>", which resolveKitFile resolves through openKitStream; a null path is left as
     * it is.
     */
    private void parseKit(InputStream sampleInfoInput, String kitName, boolean isEmpty, byte[] kitBytes) {
        LoopXmlParser parser = new LoopXmlParser();
        if (parser.parseStream(sampleInfoInput)) {
            loops loopData = parser.getLoopData();
            for (group g : loopData.getGroups()) {
                for (loop l : g.getLoops()) {
                    String p = l.getPath();
                    if (p != null && p.isEmpty()) {
                        l.setPath("PRESET|" + kitName);
                    }
                }
            }
            extras extraData = parser.getExtraData();
            database.insertKit(GlobalResources.getContext().getContentResolver(), kitName, loopData, extraData, true, isEmpty, kitBytes);
        }
    }

    public Cursor queryKitCursor(String kitName) {
        return database.queryKits(GlobalResources.getContext().getContentResolver(), kitName);
    }

    public loops getKitLoops(int id) {
        return database.getLoops(id);
    }

    public Cursor queryKitFiles(int id, boolean isLoop) {
        return database.queryFiles(id, isLoop);
    }

    public Cursor queryKitByDisplayName(String displayName) {
        Uri baseUri = Uri.parse("content://com.sec.musicstudio.provider.KitProvider/");
        // sqlEscapeString quotes the name, so Rock'n becomes 'Rock''n' in the selection; a null
        // name becomes the text 'null'.
        String selection = "dp_name = " + DatabaseUtils.sqlEscapeString(String.valueOf(displayName));
        return GlobalResources.getContext().getContentResolver().query(baseUri, null, selection, null, null, null);
    }

    public extras getKitExtras(int id) {
        return database.getExtras(id);
    }

    public String getKitName(int id) {
        return database.getName(id);
    }

    public void saveKit(String outputName, loops payload, extras meta) {
        if (exporter.write(outputName, payload, meta)) {
            StringBuilder path = new StringBuilder();
            path.append(LkpWriter.getDirectory()).append(outputName).append(".lkp");
            // Only a successful write is media-scanned, so the next prepare() can find the new
            // .lkp.
            FileUtils.mediaScanFile(path.toString());
        }
    }

    /**
     * The index row is removed only when the file delete succeeds, keyed by the absolute path that
     * prepare indexed.
     */
    public void deleteKitFile(File target) {
        if (target.exists()) {
            if (target.delete()) {
                database.deleteKit(GlobalResources.getContext().getContentResolver(), target.getAbsolutePath());
            }
        }
    }

    /**
     * Removes every workspace file that has the prefix extractKitStream uses. The extractedPaths
     * entries for those files stay, but resolveKitFile drops each one when it finds the file
     * missing.
     */
    public static void deleteTempFiles() {
        String tempPrefix = "_looper_temp_external_";
        File[] files = new File(Config.getProjectWorkspace()).listFiles();
        if (files != null) {
            int i = 0;
            int len = files.length;
            while (i < len) {
                File f = files[i];
                if (f.getName().startsWith(tempPrefix)) {
                    FileUtils.deleteFile(f);
                }
                i++;
            }
        }
    }

    // The loop path is "PRESET|<kit>", "ZIP|<archive>" or a plain folder path.
    public static KitResult resolveKitFile(String fileName, String loopPath) {
        // Status 1 with an empty path is what the early returns report. Status 0 comes from a
        // cache hit, a preset file read from a folder, or a copy into the workspace.
        InputStream source = null;
        KitResult result = new KitResult();
        result.status = 1;
        result.path = "";
        // Example key: "kick.wav@PRESET|DefaultA" maps to a workspace copy, which is reused for as
        // long as that file exists.
        String cacheKey = fileName + "@" + loopPath;
        String cached = (String) getInstance().extractedPaths.get(cacheKey);
        if (cached != null) {
            if (new File(cached).exists()) {
                result.status = 0;
                result.path = cached;
                return result;
            }
            getInstance().extractedPaths.remove(cacheKey);
        }
        // With both names empty there is nothing to look up, so status stays 1.
        if (loopPath.equals("") && fileName.equals("")) {
            return result;
        }
        boolean isPreset = loopPath.startsWith("PRESET|");
        boolean isZip = loopPath.startsWith("ZIP|");
        String filePath;
        if (isPreset) {
            KitStream kitStream = openKitStream(loopPath.replace("PRESET|", ""), fileName);
            if (kitStream != null) {
                // A file from a kit folder is already on disk, so its path is returned without
                // copying.
                if (kitStream.source != KitSource.ARCHIVE) {
                    result.path = kitStream.path;
                    result.status = 0;
                    return result;
                }
                source = kitStream.stream;
            } else {
                // Status 2 marks a preset kit that has neither an archive nor a folder; path
                // carries the kit name.
                result.status = 2;
                filePath = loopPath.replace("PRESET|", "");
                result.path = filePath;
            }
        } else if (isZip) {
            // A missing archive or entry leaves source null, and the result stays at status 1.
            ZipReader reader = getInstance().openKitZip(loopPath.replace("ZIP|", ""));
            if (reader != null) {
                source = reader.openEntryByName(fileName);
            }
        } else {
            // fileName is appended directly, so loopPath must end with a separator. A name such as
            // "../x.wav" resolves outside loopPath and is rejected by isWithin.
            filePath = String.format("%s%s", loopPath, fileName);
            File file = new File(filePath);
            if (!isWithin(new File(loopPath), file)) {
                return result;
            }
            try {
                source = new FileInputStream(file);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return result;
            }
        }
        if (source != null) {
            // For "kick.wav" the extension is ".wav", so the temp copy keeps the type; no dot gives
            // a file without extension.
            int dotIdx = fileName.lastIndexOf('.');
            String extension = dotIdx != -1 ? fileName.substring(dotIdx) : null;
            KitManager.extractKitStream(source, result, extension, cacheKey);
        }
        return result;
    }

    /**
     * Copies the stream to a new workspace file named with the shared temp prefix, caches that
     * path under cacheKey, and closes the stream whether or not the copy succeeds. The copy is
     * readable by everyone but writable only by its owner.
     */
    private static void extractKitStream(InputStream source, KitResult result, String extension, String cacheKey) {
        String prefix = "_looper_temp_external_";
        String workspaceFile;
        if (extension != null) {
            workspaceFile = FileUtils.getNewWorkspaceFilePath(prefix, extension);
        } else {
            workspaceFile = FileUtils.getNewWorkspaceFilePath(prefix);
        }
        try {
            File file = new File(workspaceFile);
            FileUtils.copyFile(source, file);
            result.path = workspaceFile;
            result.status = 0;
            getInstance().extractedPaths.put(cacheKey, workspaceFile);
            file.setReadable(true, false);
            file.setWritable(true, true);
        } finally {
            if (source != null) {
                try {
                    source.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Null when there is no such archive.
     */
    ZipReader openKitZip(String path) {
        return new File(path).exists() ? ZipUtil.openZip(path) : null;
    }

    /**
     * The kit's icon (icon.png in the archive) for the index, or null when it has none.
     */
    private byte[] getKitBytes(ZipReader zipReader) {
        if (zipReader == null) {
            return null;
        }
        InputStream icon = zipReader.openEntryByName("icon.png");
        if (icon == null) {
            return null;
        }
        try {
            return IOUtils.toByteArray(icon);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                icon.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public String getLastExportPath() {
        return exporter.getLastExportPath();
    }

    @Override
    public ResourceFilter[] getFilters() {
        return launchers;
    }

    @Override
    public void onResourceAdded(final ResourceEntry kit) {
        // Installs a newly added package off the main thread; the totals of 0 keep installKit from
        // posting a progress message.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                String name = kit.getPackageName();
                int version = kit.getVersion();
                KitManager.this.installKit(name, version, 0, 0);
                return null;
            }
        }.execute(new Void[0]);
    }

    @Override
    public void onResourceRemoved(ResourceEntry kit) {
        // Runs on the calling thread, unlike the install in onResourceAdded.
        removeKit(kit.getPackageName());
    }

    /**
     * Returns null when the cursor is null or no row has this id.
     */
    public String getKitPath(int id) {
        Cursor cursor = database.queryKitById(GlobalResources.getContext().getContentResolver(), id);
        String path = null;
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndex("kit_path"));
            }
            cursor.close();
        }
        return path;
    }

    /**
     * A name ending in ".lkp" is treated as an archive path with no folder fallback. Any other
     * name goes through defaultPackage, e.g. "DefaultA" becomes its mapped package name, and is
     * looked for first as <kit dir><name>.lkp and then as the folder <kit dir><name>.
     */
    public static KitStream openKitStream(String kitName, String fileName) {
        String zipPath;
        String resolvedName;
        ZipReader zipReader;
        File kitDirFile = null;
        KitStream result = null;
        if (kitName.endsWith(".lkp")) {
            resolvedName = kitName;
            zipPath = kitName;
            zipReader = getInstance().openKitZip(resolvedName);
        } else {
            String dir = getKitDirectory();
            resolvedName = defaultPackage(kitName);
            zipPath = dir + resolvedName;
            File dirFile = new File(zipPath);
            zipReader = getInstance().openKitZip(zipPath + ".lkp");
            kitDirFile = dirFile;
        }
        if (zipReader != null) {
            // Once the archive opens, an ARCHIVE result is returned and the folder is never tried,
            // even if openEntryByName found no such entry.
            if (zipReader.open()) {
                InputStream zipStream = zipReader.openEntryByName(fileName);
                return new KitStream(KitSource.ARCHIVE, fileName, zipStream);
            }
        }
        // Fall back to an unpacked kit folder.
        if (kitDirFile != null) {
            if (kitDirFile.isDirectory()) {
                String filePath = zipPath + "/" + fileName;
                File targetFile = new File(filePath);
                // The file must resolve inside the kit folder and exist; if opening it fails, the
                // result stays null.
                if (isWithin(kitDirFile, targetFile) && targetFile.exists()) {
                    try {
                        FileInputStream fileStream = new FileInputStream(targetFile);
                        result = new KitStream(KitSource.DIRECTORY, filePath, fileStream);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return result;
    }

    /**
     * The value after the tag runs until a space, '|', '^' or '@'. Only the first match counts,
     * and a null description or no match gives "".
     */
    private String extractTag(String desc, String tag) {
        String result = "";
        if (desc != null) {
            Matcher m = Pattern.compile(tag + "[^ |^@]+").matcher(desc);
            if (m.find()) {
                result = m.group(0).replace(tag, "");
            }
        }
        return result;
    }

    /**
     * Unlike extractTag, the value runs to the next '@' and keeps spaces, including a trailing
     * one.
     */
    private String extractValue(String desc, String tag) {
        String result = "";
        if (desc != null) {
            Matcher m = Pattern.compile(tag + "[^@]+").matcher(desc);
            if (m.find()) {
                result = m.group(0).replace(tag, "");
            }
        }
        return result;
    }

    /**
     * Maps the built-in aliases to their package names; any other name comes back unchanged.
     */
    private static String defaultPackage(String name) {
        String resolved = (String) defaultPackages.get(name);
        return resolved != null ? resolved : name;
    }

    /**
     * Compares canonical paths, adding a trailing separator to the base, so a sibling such as
     * "/kits/ab" does not count as inside "/kits/a". A path that cannot be resolved counts as
     * outside.
     */
    private static boolean isWithin(File base, File target) {
        try {
            String basePath = base.getCanonicalPath();
            String targetPath = target.getCanonicalPath();
            String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
            return targetPath.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }
}
