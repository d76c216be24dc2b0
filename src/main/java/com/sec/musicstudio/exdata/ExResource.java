/*
 * Binds the fixed set of resource names declared in the nested enums to files on storage, checks
 * that those files are present, and reads them back. loadResourceIndex parses the RIF descriptors
 * found at the asset root and in the RIF directory and keeps one per package by version. It then
 * gives each declared name a ResourceEntry holding its on-disk path and its owning RifFile.
 * getMissingPackages rebuilds that index and reports packages whose files are absent or the wrong
 * size, installPackage copies a package archive's RIF and needed files into place, and
 * openResource, loadDrawable and loadBitmap read the indexed files through one small shared LRU
 * cache.
 */
package com.sec.musicstudio.exdata;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.LruCache;
import android.widget.Toast;

import com.sec.musicstudio.AppContext;
import com.sec.musicstudio.common.utils.ArchiveFactory;
import com.sec.musicstudio.common.utils.KitArchive;
import com.sec.soloist.doc.Config;
import com.sec.soloist.doc.FileUtils;
import com.sec.soloist.suf.MusicianAppContext;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Singleton reached through getInstance; the static helpers all route through that one instance,
 * so they share its maps and cache.
 */
public class ExResource {

    private static final String TAG = "sc:j:" + ExResource.class.getSimpleName();

    /**
     * Created when the class loads; the constructor fills only the two name lookups, so
     * resourceEntries and rifFiles stay empty until loadResourceIndex runs, and until then
     * openResource returns null for any name.
     */
    private static ExResource instance = new ExResource();

    public static ExResource getInstance() {
        return instance;
    }

    /**
     * Resource name to ResourceEntry, rebuilt by loadResourceIndex; it holds only names declared
     * in the nested enums, each with the path the app reads it from, so lookups for any other name
     * miss.
     */
    private HashMap resourceEntries;

    /**
     * Package name to its RifFile; when a package is found more than once, the copy kept is the
     * one chosen by the version rule in loadResourceIndex.
     */
    private HashMap rifFiles;

    /**
     * soundfont constants keyed by file name, filled once in the constructor and never changed
     * afterwards.
     */
    private HashMap soundfontsByName;

    /**
     * Holds at most ten decoded images, since LruCache counts each entry as one by default; keys
     * are drawable constants and values may be either a Drawable or a Bitmap, so the two loaders
     * share slots and can displace each other's entries.
     */
    private final LruCache drawableCache = new LruCache(10);

    /**
     * drawable constants keyed by file name; e.g. "sc_ic_drum_on_glow.png" maps to
     * sc_ic_drum_pressed_glow, not to a constant named after the file.
     */
    private Map drawablesByName;

    /**
     * Collects the package of each required resource whose file is absent or whose length differs
     * from the size its RIF records, so a file of any other length counts as missing as well.
     */
    public String[] getMissingPackages() {
        // Refreshes rifFiles and resourceEntries on each call, so a RIF installed since the last
        // call is taken into account here.
        loadResourceIndex();

        // Names are copied to an array before looping; getInstance() returns this same object, so
        // both references read the same map.
        String[] resourceNames = (String[]) resourceEntries.keySet().toArray(
                new String[getInstance().resourceEntries.size()]);

        // Used as a set: values are null and only keys matter, so three missing files from one
        // package yield that package name once.
        HashMap missingPackages = new HashMap();
        for (String resName : resourceNames) {
            ResourceEntry entry = (ResourceEntry) getInstance().resourceEntries.get(resName);
            if (entry == null) {
                throw new RuntimeException("Resource " + resName + " is not in any rif file!");
            }

            File resFile = new File(entry.path);
            if (!resFile.exists() || resFile.length() != entry.size) {
                Log.v(TAG, String.format(Locale.getDefault(), "%s is necessary. [V:%d]",
                        resFile.getName(), entry.rifFile.getVersion()));
                // The package is taken from the RifFile that owns the entry, which after
                // loadResourceIndex is the newest copy of that package.
                missingPackages.put(entry.rifFile.getPackageName(), null);
            }
        }

        // Order of the returned names follows HashMap iteration and is unspecified; an empty array
        // means each required file was found with the expected length.
        String[] missingPackageArray =
                (String[]) missingPackages.keySet().toArray(new String[missingPackages.size()]);
        return missingPackageArray;
    }

    /**
     * Copies the archive's RIF into the RIF directory, then copies each resource that the current
     * index requires from the archive's assets folder to the path the index gives it. Destinations
     * come from resourceEntries, so the index must already be built, for example by
     * getMissingPackages; with an empty index only the RIF is copied. The new RIF reaches rifFiles
     * and resourceEntries only on the next loadResourceIndex.
     */
    public void installPackage(String packageName, String pakageFilePath) {
        KitArchive archive = ArchiveFactory.create(pakageFilePath);
        // An archive without any ".rif" entry is left alone and nothing at all is copied.
        String rifPath = findRifPath(archive);
        if (rifPath == null) {
            return;
        }

        // Copy RIF
        FileUtils.copyFile(
                archive.getEntryFile(rifPath),
                archive.getEntryPath(rifPath),
                new File(Config.getRifDirectory() + FileUtils.getBasename(rifPath)),
                false, true, false);

        // Copy resource files
        InputStream input = archive.getEntryFile(rifPath);
        // The RIF entry is opened a second time for parsing because the earlier stream was handed
        // to copyFile; this one is closed in the finally block even when parsing throws.
        RifFile rif;
        try {
            rif = new RifFile(input);
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        String[] resourceNames = rif.getResourceNames();
        for (String resName : resourceNames) {
            // Names the archive lists but the app does not declare are skipped, so extra files in
            // a package are never written.
            ResourceEntry entry = (ResourceEntry) resourceEntries.get(resName);
            if (entry == null) {
                // resource is not necessary, skip this file
                continue;
            }

            // Source is "assets/" plus the name, destination the indexed path; e.g. sampler
            // "Guitar A.wav" is read from "assets/Guitar A.wav" and written into the sampler
            // directory as "Guitar_A.wav".
            File destFile = new File(entry.path);
            FileUtils.copyFile(
                    archive.getEntryFile("assets/" + resName),
                    archive.getEntryPath("assets/" + resName),
                    destFile,
                    true,
                    true,
                    false
            );
            // Passing false for ownerOnly makes the copied file readable by all users rather than
            // only the owner.
            destFile.setReadable(true, false);
        }
    }

    /**
     * Deletes the on-disk files of the resources listed by the named package's RIF, at the app's
     * indexed paths; names absent from the index are skipped. The package must be in rifFiles,
     * which only loadResourceIndex fills; otherwise rifFile is null and getResourceNames throws
     * NullPointerException.
     */
    public void removePackageFiles(String packageName) {
        RifFile rifFile = (RifFile) rifFiles.get(packageName);
        String[] resourceNames = rifFile.getResourceNames();
        for (String resName : resourceNames) {
            ResourceEntry entry = (ResourceEntry) resourceEntries.get(resName);
            if (entry != null) {
                // The path comes from the index, not from the RIF, so the file removed is the one
                // the app reads.
                File resFile = new File(entry.path);
                resFile.delete();
                Log.e(TAG, "Not matched package R : " + resFile.getName());
            }
        }
    }

    /**
     * Returns the first entry ending in ".rif" in the archive's listing order, or null; an archive
     * holding several RIFs is installed from the first one only.
     */
    private String findRifPath(KitArchive archive) {
        for (String entryPath : archive.listEntries()) {
            if (entryPath.endsWith(".rif")) {
                return entryPath;
            }
        }
        return null;
    }

    /**
     * Opens a resource input stream. You must close the stream after using this.
     *
     * @return The input stream for the resource. null when the resource is not found or
     *         not available
     */
    public InputStream openResource(String fileName) {
        InputStream is = null;

        // Keyed by the name as declared in the enums, e.g. the spaced sampler name; an unknown
        // name or a missing file both yield null, the latter after printing the stack trace.
        ResourceEntry fileEntry = (ResourceEntry) resourceEntries.get(fileName);
        try {
            if (fileEntry != null) {
                is = new FileInputStream(new File(fileEntry.path));
            } else {
                Log.e(TAG, "Impossible case, unknown resource file requested : " + fileName);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        return is;
    }

    /**
     * The cache is consulted whatever fromCache says, so an item stored by an earlier caching call
     * is returned even to a non-caching caller; fromCache only decides whether a freshly decoded
     * result is stored. A null item yields null.
     */
    private Drawable loadDrawable(drawable drawableItem, boolean fromCache) {
        Drawable drawable = null;

        if (drawableItem != null) {
            Context context = AppContext.getContext();

            Object cachedDrawable = drawableCache.get(drawableItem);
            // If loadBitmap cached a Bitmap for the same constant, this test fails, the file is
            // decoded again and, when caching, the Bitmap entry is replaced by the Drawable.
            if (cachedDrawable instanceof Drawable) {
                drawable = (Drawable) cachedDrawable;
            } else if (drawable == null) {
                InputStream drawableStream = openResource(drawableItem.fileName);
                if (drawableStream != null) {
                    // inScaled false turns off density scaling while decoding, so the bitmap keeps
                    // the pixel size stored in the file.
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inScaled = false;
                    options.inDensity = 65535;

                    drawable = Drawable.createFromResourceStream(context.getResources(), null,
                            drawableStream, null, options);

                    // With ten entries already held, storing an eleventh evicts the least recently
                    // used one, whichever loader put it there.
                    if (fromCache) {
                        drawableCache.put(drawableItem, drawable);
                    }

                    try {
                        drawableStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        return drawable;
    }

    /**
     * Decodes on each call unless an earlier caching call left this item in the cache.
     */
    public static Drawable getDrawable(drawable drawableItem) {
        return getDrawable(drawableItem, false);
    }

    /**
     * Goes through the singleton; returns null when the item is null or its file cannot be opened.
     */
    public static Drawable getDrawable(drawable drawableItem, boolean fromCache) {
        return getInstance().loadDrawable(drawableItem, fromCache);
    }

    /**
     * Bitmap counterpart of getDrawable(drawable), also without storing the result.
     */
    public static Bitmap getBitmap(drawable bitmapItem) {
        return getBitmap(bitmapItem, false);
    }

    /**
     * Goes through the singleton; returns null when the item is null or its file cannot be opened.
     */
    public static Bitmap getBitmap(drawable bitmapItem, boolean fromCache) {
        return getInstance().loadBitmap(bitmapItem, fromCache);
    }

    /**
     * The key is the file name, not the constant name; unknown names return null.
     */
    public static drawable findDrawable(String name) {
        return (drawable) getInstance().drawablesByName.get(name);
    }

    /**
     * Also keyed by file name, e.g. "drum_acu_lock.sf2" finds DRUM_ACU_ROCK; unknown names return
     * null.
     */
    public static soundfont findSoundfont(String name) {
        return (soundfont) getInstance().soundfontsByName.get(name);
    }

    /**
     * Same cache pattern as loadDrawable but yields a Bitmap; a Drawable cached for the same
     * constant fails the type test and is not reused.
     */
    private Bitmap loadBitmap(drawable bitmapFile, boolean fromCache) {
        Bitmap bitmap = null;
        if (bitmapFile != null) {
            Context context = AppContext.getContext();

            Object cachedBitmap = drawableCache.get(bitmapFile);
            if (cachedBitmap instanceof Bitmap) {
                bitmap = (Bitmap) cachedBitmap;
            } else if (bitmap == null) {
                InputStream bitmapStream = openResource(bitmapFile.fileName);
                if (bitmapStream != null) {
                    DisplayMetrics metrics = context.getResources().getDisplayMetrics();
                    int densityDpi = metrics.densityDpi;

                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // Only a medium-density screen switches scaling off; at any other density
                    // BitmapFactory's default options go to decodeResourceStream, which supplies
                    // the display density of the resources as the target.
                    if (densityDpi == DisplayMetrics.DENSITY_MEDIUM) {
                        options.inScaled = false;
                    }

                    // The new Rect receives any padding decoded from the image and is then
                    // discarded.
                    bitmap = BitmapFactory.decodeResourceStream(context.getResources(),
                            null, bitmapStream, new Rect(), options);

                    if (fromCache) {
                        drawableCache.put(bitmapFile, bitmap);
                    }

                    try {
                        bitmapStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        return bitmap;
    }

    /**
     * Private, so the static field holds the only instance; builds the two name lookups from the
     * enum constants and leaves the RIF-based maps empty.
     */
    private ExResource() {
        resourceEntries = new HashMap();
        rifFiles = new HashMap();

        drawablesByName = new HashMap();

        // Keyed by fileName; if two constants shared a file name, the later one in declaration
        // order would replace the earlier.
        for (drawable d : drawable.values()) {
            drawablesByName.put(d.fileName, d);
        }

        soundfontsByName = new HashMap();
        for (soundfont soundfont : soundfont.values()) {
            soundfontsByName.put(soundfont.fileName, soundfont);
        }
    }

    /**
     * Rebuilds both maps from scratch on each call: rifFiles is cleared first and resourceEntries
     * just before it is refilled, so entries from a previous call do not linger.
     */
    private void loadResourceIndex() {
        AssetManager assets = AppContext.getContext().getAssets();

        rifFiles.clear();

        try {
            // Only the asset root is listed. An IOException while listing, opening or closing an
            // asset RIF jumps to the outer catch and skips the remaining asset RIFs and the whole
            // installed-RIF scan.
            for (String filePath : assets.list("")) {
                if (!filePath.endsWith(".rif")) {
                    continue;
                }

                InputStream inputStream = assets.open(filePath);
                RifFile rifFile;
                try {
                    rifFile = new RifFile(inputStream);
                } finally {
                    inputStream.close();
                }
                // Bundled RIFs are stored without a version check; if two of them name the same
                // package, the one listed later wins.
                rifFiles.put(rifFile.getPackageName(), rifFile);
                Log.i(TAG, String.format(Locale.getDefault(), "[B]%s : [V]%d",
                        rifFile.getPackageName(), rifFile.getVersion()));
            }

            // Installed RIFs may replace bundled ones, subject to the version test below; a
            // missing directory makes listFiles return null and this scan is skipped.
            File dir = new File(Config.getRifDirectory());

            File[] rifFilesArray = dir.listFiles();
            if (rifFilesArray != null) {
                for (File filePath : rifFilesArray) {
                    if (!filePath.getName().endsWith(".rif")) {
                        continue;
                    }

                    // Opening happens outside the inner try, so a FileNotFoundException here
                    // reaches the outer catch and ends the scan.
                    FileInputStream fileInputStream = new FileInputStream(filePath);
                    try {
                        RifFile rifFile = new RifFile(fileInputStream);
                        RifFile existFile = (RifFile) rifFiles.get(rifFile.getPackageName());
                        // An installed RIF replaces the current one when its version is equal or
                        // higher: bundled V3 with installed V3 or V4 uses the installed one, while
                        // installed V2 keeps the bundled one and skips the log line.
                        if (existFile == null || existFile.getVersion() <= rifFile.getVersion()) {
                            rifFiles.put(rifFile.getPackageName(), rifFile);
                        } else {
                            continue;
                        }

                        Log.i(TAG, String.format(Locale.getDefault(), "[I]%s : [V]%d",
                                rifFile.getPackageName(), rifFile.getVersion()));
                    } catch (Exception e) {
                        // A RIF that fails to parse is skipped and scanning continues with the
                        // next file.
                        e.printStackTrace();
                    } finally {
                        if (fileInputStream != null) {
                            fileInputStream.close();
                        }
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        // make RIF index
        HashMap<String,ResourceEntry> rifIndex = new HashMap<String,ResourceEntry>();
        // Each listed name maps to a new entry holding its owning RifFile; when two packages list
        // the same name, whichever the HashMap iterates last owns it.
        for (String rifFileName : (Set<String>) rifFiles.keySet()) {
            RifFile rifFile = (RifFile) rifFiles.get(rifFileName);
            String[] includedResNames = rifFile.getResourceNames();
            for (String resName : includedResNames) {
                rifIndex.put(
                        resName, new ResourceEntry(rifFile.getResourcePath(resName), rifFile));
            }
        }

        // Holds the name currently being resolved so that the error toast can report which one
        // failed.
        String fileName = "";
        resourceEntries.clear();
        try { // check necessary resource
            // Each declared name must appear in some RIF: a missing one makes rifIndex.get return
            // null and setting its path throws NullPointerException, which the catch turns into a
            // toast and a process kill. The path from the RIF is overwritten with the category
            // directory plus the name.
            for (drawable drawableItem : drawable.values()) {
                fileName = drawableItem.fileName;
                ResourceEntry entry = (ResourceEntry) rifIndex.get(fileName);
                entry.path = drawable.imageDirectory + fileName;
                resourceEntries.put(fileName, entry);
            }

            for (soundfont soundfontItem : soundfont.values()) {
                fileName = soundfontItem.fileName;
                ResourceEntry entry = (ResourceEntry) rifIndex.get(fileName);
                entry.path = soundfont.fontDirectory + fileName;
                resourceEntries.put(fileName, entry);
            }

            for (sampler samplerItem : sampler.values()) {
                fileName = samplerItem.fileName;
                ResourceEntry entry = (ResourceEntry) rifIndex.get(fileName);
                // The index key keeps the spaces while the file on disk uses underscores, e.g. "NF
                // Bass A.wav" is stored as "NF_Bass_A.wav".
                entry.path = samplerItem.samplerDirectory + fileName.replace(' ', '_');
                resourceEntries.put(fileName, entry);
            }

            // Metronome entries use fontName, which has no extension, e.g. "ELEC_CUTA" under the
            // soundfont directory.
            for (metronome metronomeItem : metronome.values()) {
                fileName = metronomeItem.fontName;
                ResourceEntry entry = (ResourceEntry) rifIndex.get(fileName);
                entry.path = metronome.fontDirectory + fileName;
                resourceEntries.put(fileName, entry);
            }

            // Loop kits and composer packs use packageName as both the index key and the file name
            // under their directory.
            for (looper looperItem : looper.values()) {
                fileName = looperItem.packageName;
                ResourceEntry entry = (ResourceEntry) rifIndex.get(fileName);
                entry.path = looper.insLooperKitDirectory + fileName;
                resourceEntries.put(fileName, entry);
            }

            for (looperPreviewSound previewSoundItem : looperPreviewSound.values()) {
                fileName = previewSoundItem.fileName;
                ResourceEntry entry = (ResourceEntry) rifIndex.get(fileName);
                entry.path = looperPreviewSound.previewDirectory + fileName;
                resourceEntries.put(fileName, entry);
            }

            for (composer composerItem : composer.values()) {
                fileName = composerItem.packageName;
                ResourceEntry entry = (ResourceEntry) rifIndex.get(fileName);
                entry.path = composer.bundlePackDirectory + fileName;
                resourceEntries.put(fileName, entry);
            }
        } catch (RuntimeException ex) {
            // Any RuntimeException while resolving ends the app after a short toast naming the
            // resource; resourceEntries is left only partly filled.
            Toast.makeText(AppContext.getContext(), "Resource checking error - " + fileName, Toast.LENGTH_SHORT).show();

            MusicianAppContext.getInst().killProcess();
        }
    }

    /**
     * Image resources; each constant's fileName is the index key, the entry name under "assets/"
     * in package archives and the file name under imageDirectory.
     */
    public enum drawable {
        sc_pedal                        ("sc_pedal.png"),
        sc_l_tom                        ("sc_l_tom.png"),
        sc_r_tom                        ("sc_r_tom.png"),
        sc_snare_drum                   ("sc_snare_drum.png"),
        sc_big_drum                     ("sc_big_drum.png"),
        sc_hi_hat_1                     ("sc_hi_hat_1.png"),
        sc_l_cymbal                     ("sc_l_cymbal.png"),
        sc_r_cymbal                     ("sc_r_cymbal.png"),

        sc_ic_drum_pressed_clap         ("sc_ic_drum_pressed_clap.png"),
        sc_ic_drum_pressed_hit          ("sc_ic_drum_pressed_hit.png"),
        sc_ic_drum_pressed_horn         ("sc_ic_drum_pressed_horn.png"),
        sc_ic_drum_pressed_shaker       ("sc_ic_drum_pressed_shaker.png"),
        sc_ic_drum_pressed_kick_s       ("sc_ic_drum_pressed_kick_s.png"),
        sc_ic_drum_pressed_rim          ("sc_ic_drum_pressed_rim.png"),
        sc_ic_drum_pressed_crash        ("sc_ic_drum_pressed_crash.png"),
        sc_ic_drum_pressed_ride         ("sc_ic_drum_pressed_ride.png"),
        sc_ic_drum_pressed_kick         ("sc_ic_drum_pressed_kick.png"),
        sc_ic_drum_pressed_snare        ("sc_ic_drum_pressed_snare.png"),
        sc_ic_drum_pressed_closedhat    ("sc_ic_drum_pressed_closedhat.png"),
        sc_ic_drum_pressed_openhat      ("sc_ic_drum_pressed_openhat.png"),
        sc_ic_drum_pressed_glow         ("sc_ic_drum_on_glow.png"),

        sc_sampler_bottom_bg            ("sc_sampler_bottom_bg.png"),
        sc_sampler_panel_bg             ("sc_sampler_panel_bg.png"),

        sc_recorder_img                 ("sc_recorder_img.png"),
        sc_recorder_img_red             ("sc_recorder_img_red.png"),

        sc_bg_organ_action_bar_bg       ("sc_bg_organ_action_bar_bg.png"),
        sc_bg_elec_action_bar_bg        ("sc_bg_elec_action_bar_bg.png"),
        sc_bg_grand_action_bar_bg       ("sc_bg_grand_action_bar_bg.png"),

        sc_bg_mixer_right               ("sc_bg_mixer_right.png"),

        sc_bg_mixer_tape                ("sc_bg_mixer_tape.png"),
        sc_bg_mixer_tape_shadow         ("sc_bg_mixer_tape_shadow.png"),
        sc_bg_mixer_tape_center         ("sc_bg_mixer_tape_center.png"),

        beat_1                      ("beat_1.png"),
        beat_2                      ("beat_2.png"),
        beat_4                      ("beat_4.png"),
        beat_8                      ("beat_8.png"),
        beat_16                     ("beat_16.png"),
        beat_32                     ("beat_32.png"),
        beat_64                     ("beat_64.png"),

        //Looper
        sc_looper_blur                  ("sc_looper_blur.png"),
        sc_looper_drag                  ("sc_looper_drag.png"),
        sc_looper_glow_1                ("sc_looper_glow_1.png"),
        sc_looper_glow_2                ("sc_looper_glow_2.png"),
        sc_looper_pattern_inline        ("sc_looper_pattern_inline.png"),
        sc_looper_pattern_outline       ("sc_looper_pattern_outline.png"),
        sc_looper_ruler_bg              ("sc_looper_ruler_bg.png"),

        // Guitar images
        sc_bg_view                      ("sc_bg_view.jpg"),

        sc_bg_acoustic_fret_bar         ("sc_bg_acoustic_fret_bar.png"),
        sc_bg_acoustic_neck             ("sc_bg_acoustic_neck.jpg"),
        sc_navigator_acoustic_12strings_scroll          ("sc_navigator_acoustic_12strings_scroll.png"),
        sc_navigator_acoustic_12strings("sc_navigator_acoustic_12strings.png"),
        sc_bg_acoustic                  ("sc_bg_acoustic.jpg"),
        sc_bg_acoustic_string_1         ("sc_bg_acoustic_string_1.png"),
        sc_bg_acoustic_string_2         ("sc_bg_acoustic_string_2.png"),
        sc_bg_acoustic_string_3         ("sc_bg_acoustic_string_3.png"),
        sc_bg_acoustic_string_4         ("sc_bg_acoustic_string_4.png"),
        sc_bg_acoustic_string_5         ("sc_bg_acoustic_string_5.png"),
        sc_bg_acoustic_string_6         ("sc_bg_acoustic_string_6.png"),
        sc_bg_acoustic_dot_1            ("sc_bg_acoustic_dot_1.png"),
        sc_bg_acoustic_dot_2            ("sc_bg_acoustic_dot_2.png"),
        sc_bg_acoustic_dot_3            ("sc_bg_acoustic_dot_3.png"),
        sc_bg_acoustic_dot_4            ("sc_bg_acoustic_dot_4.png"),
        sc_bg_acoustic_dot_5            ("sc_bg_acoustic_dot_5.png"),
        sc_bg_acoustic_dot_6            ("sc_bg_acoustic_dot_6.png"),
        sc_bg_acoustic_dot_7            ("sc_bg_acoustic_dot_7.png"),

        sc_bg_electric_fret_bar         ("sc_bg_electric_fret_bar.png"),
        sc_bg_electric_neck             ("sc_bg_electric_neck.jpg"),
        sc_bg_electric                  ("sc_bg_electric.jpg"),
        sc_bg_electric_string_1         ("sc_bg_electric_string_1.png"),
        sc_bg_electric_string_2         ("sc_bg_electric_string_2.png"),
        sc_bg_electric_string_3         ("sc_bg_electric_string_3.png"),
        sc_bg_electric_string_4         ("sc_bg_electric_string_4.png"),
        sc_bg_electric_string_5         ("sc_bg_electric_string_5.png"),
        sc_bg_electric_string_6         ("sc_bg_electric_string_6.png"),
        sc_bg_electric_fret_1           ("sc_bg_electric_fret_1.png"),
        sc_bg_electric_fret_2           ("sc_bg_electric_fret_2.png"),

        sc_bg_picked_bass_fret_bar_3    ("sc_bg_picked_bass_fret_bar_3.png"),
        sc_bg_picked_bass_neck          ("sc_bg_picked_bass_neck.jpg"),
        sc_bg_picked_bass               ("sc_bg_picked_bass.jpg"),
        sc_bg_picked_bass_string_1      ("sc_bg_picked_bass_string_1.png"),
        sc_bg_picked_bass_string_2      ("sc_bg_picked_bass_string_2.png"),
        sc_bg_picked_bass_string_3      ("sc_bg_picked_bass_string_3.png"),
        sc_bg_picked_bass_string_4      ("sc_bg_picked_bass_string_4.png"),
        sc_bg_picked_bass_dot_1         ("sc_bg_picked_bass_dot_1.png"),
        sc_bg_picked_bass_dot_2         ("sc_bg_picked_bass_dot_2.png"),

        sc_bg_finger_bass_fret_bar_3    ("sc_bg_finger_bass_fret_bar_3.png"),
        sc_bg_finger_bass_neck          ("sc_bg_finger_bass_neck.jpg"),
        sc_bg_finger_bass               ("sc_bg_finger_bass.jpg"),
        sc_bg_finger_bass_string_1      ("sc_bg_finger_bass_string_1.png"),
        sc_bg_finger_bass_string_2      ("sc_bg_finger_bass_string_2.png"),
        sc_bg_finger_bass_string_3      ("sc_bg_finger_bass_string_3.png"),
        sc_bg_finger_bass_string_4      ("sc_bg_finger_bass_string_4.png"),
        sc_bg_finger_bass_string_5      ("sc_bg_finger_bass_string_5.png"),
        sc_bg_finger_bass_dot_1         ("sc_bg_finger_bass_dot_1.png"),
        sc_bg_finger_bass_dot_2         ("sc_bg_finger_bass_dot_2.png"),
        sc_bg_finger_bass_dot_3         ("sc_bg_finger_bass_dot_3.png"),
        sc_bg_finger_bass_dot_4         ("sc_bg_finger_bass_dot_4.png"),
        sc_bg_finger_bass_dot_5         ("sc_bg_finger_bass_dot_5.png"),
        sc_bg_finger_bass_dot_6         ("sc_bg_finger_bass_dot_6.png"),
        sc_bg_finger_bass_dot_7         ("sc_bg_finger_bass_dot_7.png"),
        sc_bg_finger_bass_dot_8         ("sc_bg_finger_bass_dot_8.png"),
        sc_bg_finger_bass_dot_9         ("sc_bg_finger_bass_dot_9.png"),
        sc_bg_finger_bass_dot_10        ("sc_bg_finger_bass_dot_10.png"),

        // Smart Composer images
        composer_download               ("composer_download.png"),
        composer_ic_35_check            ("composer_ic_35_check.png"),
        composer_ic_35_delete           ("composer_ic_35_delete.png"),
        composer_ic_35_download         ("composer_ic_35_download.png"),
        composer_ic_x28_edm             ("composer_ic_x28_edm.png"),
        composer_ic_x28_etc             ("composer_ic_x28_etc.png"),
        composer_ic_x28_hiphop          ("composer_ic_x28_hiphop.png"),
        composer_ic_x28_house           ("composer_ic_x28_house.png"),
        composer_ic_x28_kpop            ("composer_ic_x28_kpop.png"),
        composer_ic_x28_pop             ("composer_ic_x28_pop.png"),
        composer_ic_x28_random          ("composer_ic_x28_random.png"),
        composer_ic_x28_rnb             ("composer_ic_x28_rnb.png"),
        composer_ic_x28_rock            ("composer_ic_x28_rock.png"),
        composer_ic_x28_trap            ("composer_ic_x28_trap.png"),
        composer_play                   ("composer_play.png"),
        // - Composer Draw view
        composer_drawing_reset          ("sc_dw_bt_reset.png"),
        composer_drawing_add            ("sc_dw_ic_add.png"),
        composer_drawing_all            ("sc_dw_ic_repeat_all.png"),
        composer_drawing_bgm            ("sc_dw_ic_bgm.png"),
        composer_drawing_draw           ("sc_dw_ic_drawing.png"),
        composer_drawing_mute           ("sc_dw_ic_mute.png"),
        composer_drawing_one            ("sc_dw_ic_repeat_one.png"),
        composer_drawing_pause          ("sc_dw_ic_pause.png"),
        composer_drawing_play           ("sc_dw_ic_play.png"),
        composer_drawing_norepeat       ("sc_dw_ic_norepeat.png"),
        composer_drawing_song           ("sc_dw_ic_song.png"),
        composer_drawing_setting        ("sc_dw_ic_setting.png"),
        composer_drawing_copy           ("sc_dw_ic_copy.png"),
        composer_drawing_delete         ("sc_dw_ic_delete.png"),
        composer_drawing_pin            ("composer_crawing_select.png"),
        composer_drawing_eraser         ("sc_dw_bt_eraser.png"),
        composer_pause                  ("composer_pause.png"),
        // - No melody
        composer_nomelody               ("sc_dw_nomelody.png"),
        composer_more                   ("sc_dw_ic_more.png"),
        composer_share                  ("sc_dw_ic_share.png"),
        composer_next                   ("composer_next.png"),
        composer_draw_1_note            ("composer_draw_01.png"),
        composer_draw_16_note           ("composer_draw_02.png"),
        composer_draw_8_note            ("composer_draw_03.png"),
        composer_draw_4_note            ("composer_draw_04.png"),
        composer_draw_2_note            ("composer_draw_05.png"),
        composer_draw_3_note            ("composer_draw_06.png"),
        composer_draw_32_note           ("composer_draw_07.png"),
        composer_draw_12_note           ("composer_draw_08.png"),

        // Looper game
        looper_countdown_3              ("sc_looper_ic_countdown_00.png"),
        looper_countdown_2              ("sc_looper_ic_countdown_01.png"),
        looper_countdown_1              ("sc_looper_ic_countdown_02.png"),
        looper_countdown_0              ("sc_looper_ic_countdown_03.png"),
        sc_looper_ic_s_badge            ("sc_looper_ic_s_badge.png"),
        sc_looper_ic_a_badge            ("sc_looper_ic_a_badge.png"),
        sc_looper_ic_b_badge            ("sc_looper_ic_b_badge.png"),
        sc_looper_ic_c_badge            ("sc_looper_ic_c_badge.png"),

        sc_looper_ic_s_badge_finish     ("sc_looper_ic_s_badge_finish.png"),
        sc_looper_ic_a_badge_finish     ("sc_looper_ic_a_badge_finish.png"),
        sc_looper_ic_b_badge_finish     ("sc_looper_ic_b_badge_finish.png"),
        sc_looper_ic_c_badge_finish     ("sc_looper_ic_c_badge_finish.png"),

        // Looper game tutorial
        looper_game_tutorial_01         ("looper_game_tutorial_01.png")
        ;

        /**
         * Evaluated once when the enum class initializes; the field is public and not final, so
         * reassigning it changes the paths built by the next loadResourceIndex.
         */
        public static String imageDirectory = Config.getImageDirectory();

        /**
         * Used as a key in drawablesByName and in the index, so it must match the name listed in a
         * RIF.
         */
        public String fileName;

        drawable(String fileName) {
            this.fileName = fileName;
        }
    }

    /**
     * Soundfont files under fontDirectory keyed by fileName; the integer argument is exposed only
     * through getSize and plays no part in the index, whose size check uses the RIF's
     * ResourceEntry.
     */
    public enum soundfont {
        PIANO_GRAND                 (1000,  "piano_grand.sf2"),
        PIANO_GRAND_ORIGINAL        (1000,  "piano_grand_original.sf2"),
        PIANO_ELECT                 (1000,  "piano_elect.sf2"),
        PIANO_ORGAN                 (1000,  "piano_organ.sf2"),
        PIANO_ELECT_FM              (1000,  "piano_electric_2.sf2"),
        PIANO_CLAVINET              (1000,  "piano_clavinet.sf2"),
        PIANO_ROCKORGAN             (1000,  "piano_rockorgan.sf2"),

        DRUM_ACU_LM                 (2000,  "drum_acu_loopmasters.sf2"),
        DRUM_ACU_ACOUSTIC           (2000,  "drum_acu_acoustic.sf2"),
        DRUM_ACU_JAZZ               (2000,  "drum_acu_jazz.sf2"),
        DRUM_ACU_ROCK               (2000,  "drum_acu_lock.sf2"),

        DRUM_ELE_HIPHOP             (3000,  "drum_ele_hiphop.sf2"),
        DRUM_ELE_CLUB               (3000,  "drum_ele_club.sf2"),
        DRUM_ELE_PERCUSSION         (3000,  "drum_ele_percussion.sf2"),
        DRUM_ELE_LM                 (3000,  "drum_ele_loopmasters.sf2"),

        //Guitar
        GUITAR_ACOUSTIC             (4000,  "guitar_acoustic.sf2"),
        GUITAR_ELECT                (4000,  "guitar_elect.sf2"),
        GUITAR_FRETLESS             (4000,  "guitar_fretless.sf2"),

        //Bass
        BASS_FINGER                 (6000,  "bass_finger.sf2"),
        BASS_PICKED                 (6000,  "bass_picked.sf2"),

        //Orchestral - String
        STRING_VIOLIN               (8000,  "string_violin.sf2"),
        STRING_VIOLA                (8000,  "string_viola.sf2"),
        STRING_CELLO                (8000,  "string_cello.sf2"),
        STRING_UPRIGHT              (8000,  "string_uprightbass.sf2"),
        STRING_HARP                 (8000,  "string_harp.sf2"),
        STRING_OCTAVE               (8000,  "string_octave.sf2"),
        STRING_PIZZICATO            (8000,  "string_pizzicato.sf2"),
        STRING_ENSEMBLE             (8000,  "string_ensemble.sf2"),
        STRING_GAYAGUM              (8000,  "string_gayagum.sf2"),

        //Mallet
        MALLETS_MARIMBA             (9000,  "mallets_marimba.sf2"),
        MALLETS_VIBRAPHONE          (9000,  "mallets_vibraphone.sf2"),

        //Orchestral - Voice
        VOICE_CHOIR                 (10000, "voice_choir.sf2"),

        //Orchestral - Wind
        WIND_TRUMPET                (11000, "wind_trumpet.sf2"),
        WIND_TROMBONE               (11000, "wind_trombone.sf2"),
        WIND_FRENCHHORN             (11000, "wind_fhorn.sf2"),
        WIND_OBOE                   (11000, "wind_oboe.sf2"),
        WIND_CLARINET               (11000, "wind_clarinet.sf2"),
        WIND_FLUTE                  (11000, "wind_flute.sf2"),
        WIND_ASAX                   (11000, "wind_asax.sf2"),

        //Orchestral - Percussion
        PERCUSSION_TIMPANI          (7000,  "percussion_timpani.sf2");

        public static String fontDirectory = Config.getFontDirectory();

        public int getSize() {
            return size;
        }

        private int size;

        public String fileName;

        soundfont(int size, String fileName) {
            this.size = size;
            this.fileName = fileName;
        }

        /**
         * Returns the file name, which is also the key findSoundfont and the index expect.
         */
        public String toString() {
            return fileName;
        }
    }

    /**
     * Sample files whose names contain spaces; toString returns the spaced name, which is the
     * index key, while the stored file uses underscores.
     */
    public enum sampler {
        SAMPLE1_1   ("Ohh.wav"),
        SAMPLE1_2   ("Yeah.wav"),
        SAMPLE1_3   ("Ahh.wav"),
        SAMPLE1_4   ("Ehh.wav"),
        SAMPLE2_1   ("Guitar A.wav"),
        SAMPLE2_2   ("Guitar B.wav"),
        SAMPLE2_3   ("Guitar C.wav"),
        SAMPLE2_4   ("Guitar D.wav"),
        SAMPLE3_1   ("NF Bass A.wav"),
        SAMPLE3_2   ("NF Bass B.wav"),
        SAMPLE3_3   ("NF Bass C.wav"),
        SAMPLE3_4   ("NF Bass D.wav"),
        SAMPLE4_1   ("Glitch A.wav"),
        SAMPLE4_2   ("Glitch B.wav"),
        SAMPLE4_3   ("Glitch C.wav"),
        SAMPLE4_4   ("Glitch D.wav");

        public String fileName;

        /**
         * Read once from Config; loadResourceIndex reaches it through an enum constant, which
         * resolves to this same static field.
         */
        public static String samplerDirectory = Config.getExInsSamplerDirectory();

        sampler(String fileName) {
            this.fileName = fileName;
        }

        public String toString() {
            return fileName;
        }
    }

    /**
     * Metronome fonts keyed by fontName and placed in the same font directory as the soundfonts.
     */
    public enum metronome {
        CUT_A                   ("ELEC_CUTA"),
        CUT_B                   ("ELEC_CUTB");

        public static String fontDirectory = Config.getFontDirectory();

        public String fontName;

        metronome(String fontName) {
            this.fontName = fontName;
        }

        public String toString() {
            return fontName;
        }
    }

    /**
     * Loop kit files keyed by packageName under insLooperKitDirectory; the level argument is not
     * read by this class.
     */
    public enum looper {
        EDM("com.loopmasters.soundlibraries.edmsession.lkp", 10),
        BEAT("com.samsung.soundlibraries.beat.lkp", 20),
        ROCK_WITh_THE_BEST("com.loopmasters.soundlibraries.rockwiththebest.lkp", 10),
        CUSTOM("Empty pack.lkp", 10),
        CUSTOM_ADV("EmptyAdv pack.lkp", 10);

        public static String insLooperKitDirectory = Config.getExInsLooperKitDirectory();

        public String packageName;
        public int level;

        looper(String packageName, int level) {
            this.packageName = packageName;
            this.level = level;
        }

        public String toString() {
            return packageName;
        }
    }

    /**
     * Preview clips indexed by fileName under previewDirectory.
     */
    public enum looperPreviewSound {
        BEAT                ("com.samsung.soundlibraries.beat_preview.mp3"),
        BREEZE              ("com.samsung.soundlibraries.breeze_preview.mp3"),
        CANT_TOUCH_THIS     ("com.loopmasters.soundlibraries.canttouchthis_preview.mp3"),
        DO_YOU_WANT_ME      ("com.loopmasters.soundlibraries.doyouwantme_preview.mp3"),
        EIGHT_BIT_BOSS      ("com.loopmasters.soundlibraries.eightbitboss_preview.mp3"),
        EMPEROR             ("com.samsung.soundlibraries.emperor_preview.mp3"),
        FEEL_AT_EASE        ("com.samsung.soundlibraries.feelatease_preview.mp3"),
        GALAXY_STEPS        ("com.samsung.soundlibraries.galaxystep_preview.mp3"),
        GOLD_BASS_DIGGER    ("com.samsung.soundlibraries.goldbassdigger_preview.mp3"),
        HANDS_UP            ("com.loopmasters.soundlibraries.handsup_preview.mp3"),
        JUNGLE_LAZER        ("com.samsung.soundlibraries.junglelazer_preview.mp3"),
        LETS_GO             ("com.loopmasters.soundlibraries.letgo_preview.mp3"),
        RISING_FIRE         ("com.samsung.soundlibraries.risingfire_preview.mp3"),
        ROCK_WITH_THE_BEST  ("com.loopmasters.soundlibraries.rockwiththebest_preview.mp3"),
        SPACE_WALK          ("com.samsung.soundlibraries.spacewalk_preview.mp3"),
        TO_THE_BEAT         ("com.loopmasters.soundlibraries.tothebeat_preview.mp3"),
        TRON                ("com.samsung.soundlibraries.tron_preview.mp3"),
        ALLWANT             ("com.loopmasters.soundlibraries.allwant_preview.mp3"),
        HEAVEN              ("com.loopmasters.soundlibraries.heaven_preview.mp3"),
        STARS               ("com.loopmasters.soundlibraries.stars_preview.mp3"),
        BLOWS               ("com.loopmasters.soundlibraries.blows_preview.mp3"),
        ELECTROOPUS         ("com.loopmasters.soundlibraries.electroopus_preview.mp3"),
        DIAMONDS            ("com.loopmasters.soundlibraries.diamonds_preview.mp3"),
        THE_FLOW            ("com.loopmasters.soundlibraries.theflow_preview.mp3");

        public static String previewDirectory = Config.getExInsLooperPreviewDirectory();

        public String fileName;

        looperPreviewSound(String fileName) {
            this.fileName = fileName;
        }

        public String toString() {
            return fileName;
        }
    }

    /**
     * Composer bundle packs keyed by packageName under bundlePackDirectory.
     */
    public enum composer {
        MAZE                            ("com.samsung.smartcomposer.maze"),
        DYNAMITE                        ("com.samsung.smartcomposer.dynamite"),
        CITYLIGHTS                      ("com.samsung.smartcomposer.citylights");

        public static String bundlePackDirectory = Config.getComposerBundlePackDirectory();

        public String packageName;

        composer(String packageName) {
            this.packageName = packageName;
        }

        public String toString() {
            return packageName;
        }
    }

}
