/*
 * Keeps the app's loop kits in a kit database, drawing on three sources: bundled kit packages
 * copied from their raw "kit" resource into the kit directory, custom ".lkp" archives found
 * through the media store, and store listings read from a badge provider. Each kit's
 * "sample_info.xml" is parsed into loops and extras, and loops with no path are given a "PRESET|"
 * or "ZIP|" path so they can be resolved later. The refresh step first installs and syncs kits,
 * then imports store categories, then calls the base class. When a loop's audio file is requested,
 * it is found in a kit folder or copied from an archive into a workspace temp file. These temp
 * paths are cached per file and loop path, and cleanTempFiles deletes them.
 */
package com.sec.musicstudio.exdata.Kit;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import com.sec.musicstudio.AppContext;
import com.sec.musicstudio.R;
import com.sec.musicstudio.common.board.DashBoard;
import com.sec.musicstudio.common.board.DashBoardManager;
import com.sec.musicstudio.common.utils.ArchiveFactory;
import com.sec.musicstudio.common.utils.DisplayNameUtils;
import com.sec.musicstudio.common.utils.KitArchive;
import com.sec.musicstudio.common.utils.MediaQuery;
import com.sec.musicstudio.exdata.Kit.cache.KitSampleCache;
import com.sec.musicstudio.exdata.common.ActionCategoryPair;
import com.sec.musicstudio.exdata.common.BaseKitManager;
import com.sec.musicstudio.exdata.common.KitRequest;
import com.sec.musicstudio.exdata.common.ResourceUri;
import com.sec.musicstudio.provider.KitProviderQuery;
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
import java.util.Iterator;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class KitManager extends BaseKitManager implements KitSource {
    /**
     * Created eagerly in the static initializer, so getInstance never returns null, and every
     * static helper below shares this one instance's path cache and database.
     */
    private static final KitManager instance;
    /**
     * Maps short preset aliases to kit package names; resolvePresetName falls back to the alias
     * itself when it has no entry here.
     */
    private static HashMap PRESET_PACKAGES;
    /**
     * Maps "fileName@loopPath" to the temp copy that resolveKitFile made, so repeated lookups skip
     * the copy while that file still exists.
     */
    private HashMap pathCache;
    private KitDatabase database;
    private final KitStorage kitWriter;
    private ActionCategoryPair[] launcherFilters;

    static {
        instance = new KitManager();
        KitManager.PRESET_PACKAGES = new HashMap();
        KitManager.PRESET_PACKAGES.put("DefaultA", "com.loopmasters.soundlibraries.edmsession");
        KitManager.PRESET_PACKAGES.put("DefaultB", "com.loopmasters.soundlibraries.deeptechno");
        KitManager.PRESET_PACKAGES.put("DefaultC", "com.loopmasters.soundlibraries.realhiphop");
        KitManager.PRESET_PACKAGES.put("AdvancedA", "com.samsung.soundlibraries.beat");
        KitManager.PRESET_PACKAGES.put("AdvancedB", "com.samsung.soundlibraries.risingfire");
    }

    private KitManager() {
        this.database = new KitDatabase();
        this.kitWriter = new KitStorage();
        this.pathCache = new HashMap();
        // The two action and category pairs returned by getIntentFilters.
        this.launcherFilters = new ActionCategoryPair[]{new ActionCategoryPair("com.sec.musicstudio.soundlibraries.action.MAIN", "com.sec.musicstudio.soundlibraries.category.LAUNCHER"), new ActionCategoryPair("com.sec.musicstudio.soundlibraries.songmode.action.MAIN", "com.sec.musicstudio.soundlibraries.songmode.category.LAUNCHER")};
    }

    public static KitManager getInstance() {
        return KitManager.instance;
    }

    @Override
    public void refresh() {
        // Kits are installed before the store categories are imported and before the base refresh
        // runs.
        syncKits();
        importBadgeCategories();
        super.refresh();
    }

    @Override
    protected void reloadCategories() {
        importBadgeCategories();
    }

    public static String getKitDirectory() {
        return Config.getExInsLooperKitDirectory();
    }

    public static String getKitCacheDirectory() {
        return KitStorage.getDirectory();
    }

    @Override
    protected String getVersionTable() {
        return "internal_kit_versions";
    }

    @Override
    protected String resolvePath(final String name) {
        return null;
    }

    public void refreshCustomKits() {
        scanKits();
    }

    @Override
    protected void scanKits() {
        final ContentResolver contentResolver = AppContext.getContext().getContentResolver();
        // Rows of custom kits, each keyed by the archive's absolute path in "kit_path".
        final Cursor cursor = this.database.queryKitsByType(contentResolver, "custom");
        final HashMap<String, Integer> hashMap = new HashMap<String, Integer>();
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                final int columnIndex = cursor.getColumnIndex("kit_path");
                do {
                    final String kitPath = cursor.getString(columnIndex);
                    // Paths that still exist are remembered so that the media store pass below
                    // does not insert them again; the map's values are unused.
                    if (new File(kitPath).exists()) {
                        hashMap.put(kitPath, null);
                    }
                    else {
                        // A row whose file is missing is deleted unless its path is also a
                        // registered kit; continue in this do-while still advances the cursor.
                        if (this.isKitRegistered(kitPath)) {
                            continue;
                        }
                        this.database.deleteKit(contentResolver, kitPath);
                    }
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        // Finds every ".lkp" file the media store knows about, including ones that saveKit just
        // had scanned.
        final Cursor mediaCursor = MediaQuery.queryByExtension(".lkp", new String[] { "_data" });
        if (mediaCursor != null && mediaCursor.moveToFirst()) {
            do {
                final String filePath = mediaCursor.getString(mediaCursor.getColumnIndex("_data"));
                // Known custom kits and files that are gone are skipped, as are archives that fail
                // to open or have no "sample_info.xml" entry.
                if (hashMap.containsKey(filePath)) {
                    continue;
                }
                if (!new File(filePath).exists()) {
                    continue;
                }
                final KitArchive openArchive = this.openArchive(filePath);
                if (openArchive == null) {
                    continue;
                }
                final InputStream infoStream = openArchive.openEntry("sample_info.xml");
                if (infoStream == null) {
                    continue;
                }
                final SampleInfoParser sampleInfoParser = new SampleInfoParser();
                if (sampleInfoParser.parse(infoStream)) {
                    final loops kitLoops = sampleInfoParser.getLoops();
                    final group[] groups = kitLoops.getGroups();
                    for (int length = groups.length, i = 0; i < length; ++i) {
                        for (final loop loop : groups[i].getLoops()) {
                            final String path = loop.getPath();
                            if (path == null || path.isEmpty()) {
                                // A loop with a null or empty path is pointed at the archive, for
                                // example "ZIP|/music/my.lkp", which resolveKitFile later opens.
                                loop.setPath("ZIP|" + filePath);
                            }
                        }
                    }
                    // Stored under the file path, which is the same key that deleteKitFile and the
                    // custom-kit pass above use.
                    this.database.insertKit(contentResolver, filePath, kitLoops, sampleInfoParser.getExtras(), false, true, this.readArchiveInfo(openArchive));
                }
                // The stream is closed whether or not parsing succeeded.
                try {
                    infoStream.close();
                }
                catch (IOException ex) {
                    ex.printStackTrace();
                }
            } while (mediaCursor.moveToNext());
        }
        if (mediaCursor != null) {
            mediaCursor.close();
        }
    }

    /**
     * Counts the rows of one provider category whose price is free (at most zero) or paid (above
     * zero), depending on the flag; for example, prices "0", "1.99" and "abc" give two free and
     * one paid.
     */
    private int countKitsByPrice(final String category, final boolean free) {
        int count = 0;
        final Cursor cursor = KitProviderQuery.getInstance().queryCategories(new String[] { category });
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                final int columnIndex = cursor.getColumnIndex("price");
                do {
                    float price;
                    try {
                        // A price that cannot be parsed is read as 0.0, so it counts as free.
                        price = Float.valueOf(cursor.getString(columnIndex));
                    }
                    catch (NumberFormatException ex) {
                        Log.e("KitManager", "known price type.");
                        price = 0.0f;
                    }
                    if (!free && price > 0.0f) {
                        ++count;
                    }
                    else if (free && price <= 0.0f) {
                        ++count;
                    }
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        return count;
    }

    public int countFreeFirstCategory() {
        return this.countKitsByPrice("0000005067", true);
    }

    public int countPaidFirstCategory() {
        return this.countKitsByPrice("0000005067", false);
    }

    public int countFreeSecondCategory() {
        return this.countKitsByPrice("0000005143", true);
    }

    public int countPaidSecondCategory() {
        return this.countKitsByPrice("0000005143", false);
    }

    private void importBadgeCategories() {
        final Context context = AppContext.getContext();
        // The category code goes in the selection argument, so the provider has to treat selection
        // as the category to list.
        final Cursor cursor = context.getContentResolver().query(Uri.parse("content://com.sec.musicstudio.provider.AppbadgeProvider/category"), null, "0000005067", null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    final String packageName = cursor.getString(cursor.getColumnIndex("package_name"));
                    final String printName = cursor.getString(cursor.getColumnIndex("print_name"));
                    final float price = cursor.getFloat(cursor.getColumnIndex("price"));
                    final String dateAdded = cursor.getString(cursor.getColumnIndex("date_added"));
                    final String dateModified = cursor.getString(cursor.getColumnIndex("date_modified"));
                    // Rows in this category carry no tag data, so every tag field is stored as an
                    // empty string and the flag is false.
                    this.database.insertStoreKit(context.getContentResolver(), packageName, printName, false, price, "", "", "", "", "", "", "", "", dateAdded, dateModified, "", "");
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        final Cursor sampleCursor = context.getContentResolver().query(Uri.parse("content://com.sec.musicstudio.provider.AppbadgeProvider/category"), null, "0000005143", null, null);
        if (sampleCursor != null) {
            if (sampleCursor.moveToFirst()) {
                do {
                    final String packageName = sampleCursor.getString(sampleCursor.getColumnIndex("package_name"));
                    final String printName = sampleCursor.getString(sampleCursor.getColumnIndex("print_name"));
                    final String description = sampleCursor.getString(sampleCursor.getColumnIndex("description"));
                    final float price = sampleCursor.getFloat(sampleCursor.getColumnIndex("price"));
                    final String dateAdded = sampleCursor.getString(sampleCursor.getColumnIndex("date_added"));
                    final String dateModified = sampleCursor.getString(sampleCursor.getColumnIndex("date_modified"));
                    // Each tag is read from the description text; for "@Y abc @D x", the key "@Y "
                    // gives "abc".
                    final String value1h = this.extractTagValue(description, "@1" + "h ");
                    final String value1n = this.extractTagValue(description, "@1" + "n ");
                    final String value1e = this.extractTagValue(description, "@1" + "e ");
                    final String valueY = this.extractTagValue(description, "@Y ");
                    final String valueD = this.extractTagValue(description, "@D ");
                    final String valueLh = this.extractTagValue(description, "@Lh ");
                    final String valueLn = this.extractTagValue(description, "@Ln ");
                    final String valueLe = this.extractTagValue(description, "@Le ");
                    // The two raw tags keep spaces, so "@C a b @G c" with the key "@C " gives "a b
                    // " including the trailing space.
                    final String rawC = this.extractTagRaw(description, "@C ");
                    final String rawG = this.extractTagRaw(description, "@G ");
                    this.database.insertStoreKit(context.getContentResolver(), packageName, printName, true, price, value1h, value1n, value1e, valueY, valueD, valueLh, valueLn, valueLe, dateAdded, dateModified, rawC, rawG);
                } while (sampleCursor.moveToNext());
            }
            sampleCursor.close();
        }
    }

    /**
     * The keys of the version map are kit names and its values are Integer versions, as the cast
     * in installKit requires.
     */
    private void syncKits() {
        final HashMap kitVersions = this.listKitVersions();
        final Set<String> keySet = (Set<String>)kitVersions.keySet();
        final Iterator<String> iterator = keySet.iterator();
        int n = 0;
        while (iterator.hasNext()) {
            final String kitName = iterator.next();
            // The pre-increment makes the progress index run from 1 to the key count.
            this.installKit(kitName, (Integer)kitVersions.get(kitName), ++n, keySet.size());
        }
        // Runs after installation with the same key set, so installed kits that are no longer
        // listed are removed.
        this.removeObsoleteKits(keySet);
    }

    /**
     * Copies a kit into the kit directory only when needsUpdate says so, records its version, and
     * then always re-imports the archive into the database, even when nothing was copied.
     */
    private void installKit(final String packageName, final int version, final int index, final int total) {
        final File file = new File(getKitDirectory() + packageName + ".lkp");
        if (this.needsUpdate(packageName, version)) {
            // startInstall passes a total of 0, which skips the launcher progress message.
            if (total != 0) {
                final DashBoard board = DashBoardManager.getInstance().getBoard(DashBoardManager.BOARD.LAUNCHER_PROGRESS);
                if (board != null) {
                    board.setMessage(AppContext.getContext().getString(R.string.processing_sound_samples, new Object[] { DisplayNameUtils.getDisplayName(packageName), index, total }));
                }
            }
            // A cached copy of the samples is restored in place of copying the package's raw
            // resource.
            if (KitSampleCache.isCached(packageName)) {
                KitSampleCache.restore(packageName);
            }
            else {
                // Reads the "kit" raw resource of the kit's own package and writes it to "<kit
                // dir><package>.lkp"; the stream is closed even if the copy throws.
                InputStream source = ResourceUri.openStream(Uri.parse("android.resource://" + packageName + "/raw/kit"));
                try {
                    FileUtils.copyFile(source, file);
                } finally {
                    IOUtils.closeQuietly(source);
                }
            }
            // The version is saved only after the copy or restore has finished, so an exception
            // here leaves the old version recorded.
            this.saveKitVersion(packageName, version);
        }
        // Unrelated to the update check, this line reads the archive's sample info back into the
        // database.
        this.loadKitFile(file, false);
    }

    /**
     * Decides whether to copy a kit. If the archive exists, it is copied only when the installed
     * version is lower, so installed 3 and offered 4 gives true. Without an archive, an unpacked
     * folder is kept for versions up to 99; above that, the folder is deleted and the kit is
     * copied. With neither, the kit is copied.
     */
    private boolean needsUpdate(final String packageName, final int version) {
        final int installedVersion = this.getInstalledVersion(packageName);
        final File file = new File(getKitDirectory() + packageName + ".lkp");
        final File kitFolder = new File(getKitDirectory() + packageName);
        if (file.exists()) {
            return installedVersion < version;
        }
        if (kitFolder.exists() && kitFolder.isDirectory()) {
            if (version > 99) {
                FileUtils.deleteFile(kitFolder);
                return true;
            }
            return false;
        }
        else {
            return true;
        }
    }

    /**
     * Any name found in the kit directory but missing from the synced set is removed, subject to
     * removeKit's registered check.
     */
    private void removeObsoleteKits(final Set set) {
        final Iterator<String> iterator = this.listInstalledKits().iterator();
        while (iterator.hasNext()) {
            final String kitName = iterator.next();
            if (!set.contains(kitName)) {
                this.removeKit(kitName);
            }
        }
    }

    private boolean isKitRegistered(final String key) {
        return this.database.getRegisteredKits().containsKey(key);
    }

    /**
     * Matches any name containing "Empty" anywhere; the match is case-sensitive.
     */
    private static boolean isEmptyKit(final String kitName) {
        return kitName.contains("Empty");
    }

    private ArrayList listInstalledKits() {
        final ArrayList<String> list = new ArrayList<String>();
        final String kitDirectory = getKitDirectory();
        final File file = new File(kitDirectory);
        if (file.exists()) {
            final File[] listFiles = file.listFiles();
            if (listFiles != null) {
                for (int length = listFiles.length, i = 0; i < length; ++i) {
                    // Archives and folders are listed under the same name, so "foo.lkp" and a
                    // folder "foo" both give "foo" and the list can hold duplicates.
                    list.add(listFiles[i].getName().replace(".lkp", ""));
                }
            }
        }
        return list;
    }

    private void removeKit(final String kitName) {
        // Registered kits are never removed here.
        if (this.isKitRegistered(kitName)) {
            return;
        }
        final String archiveName = kitName + ".lkp";
        // Both the unpacked folder and the archive form are deleted, since either one may exist.
        FileUtils.deleteFile(new File(getKitDirectory() + kitName));
        FileUtils.deleteFile(new File(getKitDirectory() + archiveName));
        this.database.deleteKit(AppContext.getContext().getContentResolver(), kitName);
        // The version is stored as -1 in the version table.
        this.saveKitVersion(kitName, -1);
    }

    /**
     * Re-imports every registered kit from "<kit dir><name>.lkp", marking kits whose names contain
     * "Empty".
     */
    public void rescanKits() {
        final String kitDirectory = getKitDirectory();
        final Iterator<String> iterator = this.database.getRegisteredKits().keySet().iterator();
        while (iterator.hasNext()) {
            final String kitName = iterator.next();
            this.loadKitFile(new File(kitDirectory + kitName + ".lkp"), isEmptyKit(kitName));
        }
    }

    /**
     * The archive is opened only to read its archive info; sample_info.xml is read through
     * openKitStream, so an unpacked folder also works when no archive exists.
     */
    private void loadKitFile(final File file, final boolean emptyKit) {
        final KitArchive archive = ArchiveFactory.open(file.getAbsolutePath());
        final InputStream sampleInfo = this.openSampleInfo(file);
        if (sampleInfo != null) {
            try {
                // If parsing or closing throws IOException, the stack trace is printed and the kit
                // is skipped.
                this.importSampleInfo(sampleInfo, file.getName().replace(".lkp", ""), emptyKit, readArchiveInfo(archive));
                sampleInfo.close();
            }
            catch (IOException ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Strips ".lkp" to get the kit name, so openKitStream resolves it against the kit directory
     * and preset aliases.
     */
    private InputStream openSampleInfo(final File file) {
        final KitDataStream kitStream = openKitStream(file.getName().replace(".lkp", ""), "sample_info.xml");
        if (kitStream != null) {
            return kitStream.stream;
        }
        return null;
    }

    private void importSampleInfo(final InputStream inputStream, final String kitName, final boolean emptyKit, final byte[] array) {
        final SampleInfoParser sampleInfoParser = new SampleInfoParser();
        if (sampleInfoParser.parse(inputStream)) {
            final loops kitLoops = sampleInfoParser.getLoops();
            final group[] groups = kitLoops.getGroups();
            for (int length = groups.length, i = 0; i < length; ++i) {
                for (final loop loop : groups[i].getLoops()) {
                    final String path = loop.getPath();
                    // Only an empty path is rewritten to "PRESET|<kit name>"; a null path is left
                    // as it is.
                    if (path != null && path.isEmpty()) {
                        loop.setPath("PRESET|" + kitName);
                    }
                }
            }
            // Preset kits are stored under their bare kit name rather than a file path, which
            // matches what removeKit deletes.
            this.database.insertKit(AppContext.getContext().getContentResolver(), kitName, kitLoops, sampleInfoParser.getExtras(), true, emptyKit, array);
        }
    }

    public Cursor getKitCursor(final String type) {
        return this.database.queryKitsByType(AppContext.getContext().getContentResolver(), type);
    }

    public loops loadLoops(final int id) {
        return this.database.loadLoops(id);
    }

    public Cursor queryKitsByPrice(final int n, final boolean b) {
        return this.database.queryKits(n, b);
    }

    /**
     * A null name becomes the literal text "null" through String.valueOf.
     */
    public Cursor queryByDpName(final String displayName) {
        // Quotes are doubled so the name cannot break out of the SQL literal
        return AppContext.getContext().getContentResolver().query(Uri.parse("content://com.sec.musicstudio.provider.KitProvider/"), null, "dp_name = '" + String.valueOf(displayName).replace("'", "''") + "'", null, null, null);
    }

    public extras getExtras(final int id) {
        return this.database.loadExtras(id);
    }

    public void saveKit(final String name, final loops loops, final extras extras) {
        if (this.kitWriter.save(name, loops, extras)) {
            // Runs the media scan only after a successful save, so the next scanKits finds the new
            // archive through the media store.
            FileUtils.mediaScanFile(KitStorage.getDirectory() + name + ".lkp");
        }
    }

    public void deleteKitFile(final File file) {
        // The database row is removed only if the file existed and was deleted, using the absolute
        // path that scanKits stored as the key.
        if (file.exists() && file.delete()) {
            this.database.deleteKit(AppContext.getContext().getContentResolver(), file.getAbsolutePath());
        }
    }

    public static void cleanTempFiles() {
        final File[] listFiles = new File(Config.getProjectWorkspace()).listFiles();
        if (listFiles != null) {
            final int length = listFiles.length;
            int i = 0;
            while (i < length) {
                final File file = listFiles[i];
                // Deletes every temp copy made by resolveKitFile; pathCache entries that point at
                // them are dropped later when their files are found to be missing.
                if (file.getName().startsWith("_looper_temp_external_")) {
                    FileUtils.deleteFile(file);
                }
                ++i;
            }
        }
    }

    // Status 0: path is readable, 1: not resolved, 2: preset kit missing (path holds the kit name)
    public static KitResult resolveKitFile(final String fileName, final String loopPath) {
        // fileName is the entry name. loopPath is "PRESET|kit", "ZIP|archive path" or a directory prefix.
        final KitResult kitResult = new KitResult();
        kitResult.status = 1;
        kitResult.path = "";
        // For example, "kick.wav@PRESET|DefaultA" caches one entry per file per source.
        final String cacheKey = fileName + "@" + loopPath;
        final String cached = (String)getInstance().pathCache.get(cacheKey);
        // A cached path whose file was deleted, for instance by cleanTempFiles, is evicted and
        // resolved again.
        if (cached != null) {
            if (!new File(cached).exists()) {
                getInstance().pathCache.remove(cacheKey);
            }
            else {
                kitResult.status = 0;
                kitResult.path = cached;
                return kitResult;
            }
        }
        // Only when both values are empty does the method stop early with status 1; an empty value
        // alone still goes through the branches below.
        if (loopPath.equals("") && fileName.equals("")) {
            return kitResult;
        }
        Object inputStream = null;
        if (loopPath.startsWith("PRESET|")) {
            final KitDataStream openKitStream = openKitStream(loopPath.replace("PRESET|", ""), fileName);
            if (openKitStream != null) {
                // An entry from an unpacked folder is already a readable file, so its path is
                // returned directly without a temp copy or a cache entry.
                if (openKitStream.type != KitDataStream.KIT_TYPE.ARCHIVE) {
                    kitResult.path = openKitStream.path;
                    kitResult.status = 0;
                    try {
                        openKitStream.stream.close();
                    }
                    catch (IOException ex) {
                        ex.printStackTrace();
                    }
                    return kitResult;
                }
                inputStream = openKitStream.stream;
            }
            else {
                // Status 2 carries the kit name so callers can report which preset is missing; no
                // stream is set, so this status is returned unchanged.
                kitResult.status = 2;
                kitResult.path = loopPath.replace("PRESET|", "");
            }
        }
        else if (loopPath.startsWith("ZIP|")) {
            final String replace = loopPath.replace("ZIP|", "");
            // A missing archive or entry leaves the stream null, so the result stays at status 1.
            final KitArchive openArchive = getInstance().openArchive(replace);
            if (openArchive != null) {
                inputStream = openArchive.openEntry(fileName);
            }
        }
        else {
            // A plain directory prefix is joined with no separator, so "/kits/" and "kick.wav"
            // give "/kits/kick.wav".
            final String format = String.format("%s%s", loopPath, fileName);
            try {
                inputStream = new FileInputStream(new File(format));
            }
            catch (FileNotFoundException ex) {
                ex.printStackTrace();
                return kitResult;
            }
        }
        // Archive entries and plain files are copied alike to a new workspace file carrying the
        // temp prefix that cleanTempFiles matches.
        if (inputStream != null) {
            // The copy keeps the entry's extension: "kick.wav" gives ".wav".
            final int lastIndex = fileName.lastIndexOf('.');
            String tempPath;
            if (lastIndex != -1) {
                tempPath = FileUtils.getNewWorkspaceFilePath("_looper_temp_external_", fileName.substring(lastIndex));
            }
            else {
                tempPath = FileUtils.getNewWorkspaceFilePath("_looper_temp_external_");
            }
            try {
                final File destFile = new File(tempPath);
                FileUtils.copyFile((InputStream)inputStream, destFile);
                kitResult.path = tempPath;
                kitResult.status = 0;
                // Only successful copies are cached; the file is then opened up so any user can
                // read, write and execute it.
                getInstance().pathCache.put(cacheKey, tempPath);
                destFile.setReadable(true, false);
                destFile.setWritable(true, false);
                destFile.setExecutable(true, false);
            }
            finally {
                if (inputStream != null) {
                    try {
                        ((InputStream)inputStream).close();
                    }
                    catch (IOException ex2) {
                        ex2.printStackTrace();
                    }
                }
            }
        }
        return kitResult;
    }

    public String getWorkingDirectory() {
        return this.kitWriter.getWorkingDirectory();
    }

    @Override
    public ActionCategoryPair[] getIntentFilters() {
        return this.launcherFilters;
    }

    @Override
    public void startInstall(final KitRequest kitRequest) {
        // Installation runs off the calling thread; index and total are 0, so no progress message
        // is shown.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(final Void... array) {
                KitManager.this.installKit(kitRequest.getPackageName(), kitRequest.getVersion(), 0, 0);
                return null;
            }
        }.execute(new Void[0]);
    }

    @Override
    public void uninstall(final KitRequest kitRequest) {
        this.removeKit(kitRequest.getPackageName());
    }

    /**
     * Returns null when no row has that id.
     */
    public String getKitPathById(final int i) {
        final Cursor cursor = this.database.queryKitById(AppContext.getContext().getContentResolver(), i);
        String string = null;
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                string = cursor.getString(cursor.getColumnIndex("kit_path"));
            }
            cursor.close();
        }
        return string;
    }

    // Opens an entry either from a .lkp archive or from an unpacked kit folder
    public static KitDataStream openKitStream(String kitName, final String entryName) {
        KitArchive archive;
        File kitFolder;
        // A name ending in ".lkp" is taken as an archive path and is never looked up as a folder.
        if (kitName.endsWith(".lkp")) {
            archive = getInstance().openArchive(kitName);
            kitFolder = null;
        } else {
            // Aliases such as "DefaultA" are turned into their package names before the kit
            // directory prefix is added.
            final String resolvePresetName = resolvePresetName(kitName);
            kitName = getKitDirectory() + resolvePresetName;
            kitFolder = new File(kitName);
            archive = getInstance().openArchive(kitName + ".lkp");
        }
        KitDataStream kitStream;
        // A valid archive is used first; its stream is whatever openEntry returns, so it can be
        // null when the entry is missing. The path field holds the entry name.
        if (archive != null && archive.isValid()) {
            kitStream = new KitDataStream(KitDataStream.KIT_TYPE.ARCHIVE, entryName, archive.openEntry(entryName));
        }
        else {
            // The folder is tried only when no valid archive exists; for FILE results the path
            // field holds the entry's full path.
            if (kitFolder != null && kitFolder.isDirectory()) {
                final String entryPath = kitName + "/" + entryName;
                final File entryFile = new File(entryPath);
                if (entryFile.exists()) {
                    try {
                        return new KitDataStream(KitDataStream.KIT_TYPE.FILE, entryPath, new FileInputStream(entryFile));
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            }
            // Null means the kit was found in neither form; the caller owns and must close any
            // stream that is returned.
            kitStream = null;
        }
        return kitStream;
    }

    private String extractTagValue(final String input, final String key) {
        if (input != null) {
            // The value runs until a space, "|", "^" or "@", and replace drops the key from the
            // match.
            final Matcher matcher = Pattern.compile(key + "[^ |^@]+").matcher(input);
            if (matcher.find()) {
                return matcher.group(0).replace(key, "");
            }
        }
        return "";
    }

    private String extractTagRaw(final String input, final String key) {
        if (input != null) {
            // The value runs until the next "@", so spaces are kept.
            final Matcher matcher = Pattern.compile(key + "[^@]+").matcher(input);
            if (matcher.find()) {
                return matcher.group(0).replace(key, "");
            }
        }
        return "";
    }

    private static String resolvePresetName(final String key) {
        final String value = (String)KitManager.PRESET_PACKAGES.get(key);
        if (value != null) {
            return value;
        }
        return key;
    }

    /**
     * The type says whether path is a file that can be opened directly (FILE) or only an entry
     * name inside an archive (ARCHIVE).
     */
    public static class KitDataStream
    {
        public KIT_TYPE type;
        public String path;
        public InputStream stream;

        KitDataStream(final KIT_TYPE type, final String path, final InputStream stream) {
            this.type = type;
            this.path = path;
            this.stream = stream;
        }

        // FILE: entry of an unpacked kit folder, ARCHIVE: entry of a .lkp archive
        enum KIT_TYPE
        {
            FILE,
            ARCHIVE;
        }
    }
}
