/*
 * Finds, checks and loads the app's resources from files on disk. rif listings name each resource
 * file and its expected size; some are bundled in the APK assets and some are installed in the rif
 * directory. reloadResources merges these listings and gives every resource declared by the enums
 * its on-disk path. getMissingResources compares paths and sizes with the disk to report which
 * rifs need installing, and installPack unpacks a pack's rif and files from a zip. The static
 * loaders open a resource by file name and can keep results in a small LRU cache.
 */
package com.sec.musicstudio.resource;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.util.LruCache;
import android.widget.Toast;

import com.sec.musicstudio.GlobalResources;
import com.sec.musicstudio.common.image.ZipReader;
import com.sec.musicstudio.common.image.ZipUtil;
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
 * All state lives in the single INSTANCE. resourceEntries stays empty, and so does every lookup by
 * file name, until getMissingResources runs reloadResources.
 */
public class ResourceManager {
    private static final String TAG = "sc:j:" + ResourceManager.class.getSimpleName();   // ResourceManager
    /**
     * Created when the class loads, so the enum reverse maps exist before any caller's first
     * getInstance.
     */
    private static ResourceManager INSTANCE = new ResourceManager();

    /**
     * Maps a resource file name to its size, owning rif and on-disk path. Only names declared by
     * the resource enums are kept, and the map is rebuilt on each reloadResources.
     */
    private HashMap<String, ResourceEntry> resourceEntries = new HashMap<String, ResourceEntry>();
    /**
     * Maps a rif name to its reader. An installed listing replaces a bundled one of the same name
     * when its version is equal or higher.
     */
    private HashMap<String, RifReader> rifReaders = new HashMap<String, RifReader>();
    private HashMap drawingsByName = new HashMap();
    /**
     * Holds up to 10 decoded images keyed by ImageResource. LruCache's default sizeOf counts each
     * entry as 1, so the limit is entries, not bytes. Drawables and Bitmaps share these slots.
     */
    private final LruCache bitmapCache = new LruCache<Object, Object>(10);
    private Map imagesByName;

    /**
     * Builds the file-name-to-constant maps for images and drawings. If two constants shared a
     * file name, the one declared later would replace the earlier one.
     */
    private ResourceManager() {
        this.imagesByName = new HashMap();
        ImageResource[] images = ImageResource.values();
        int i = images.length;
        int j = 0;

        ImageResource image;
        while (j < i) {
            image = images[j];
            this.imagesByName.put(image.fileName, image);
            ++j;
        }

        DrawingResource[] drawings = DrawingResource.values();
        int k = drawings.length;
        int m = 0;

        while (m < k) {
            DrawingResource drawing = drawings[m];
            this.drawingsByName.put(drawing.fileName, drawing);
            ++m;
        }
    }

    public static ResourceManager getInstance() {
        return INSTANCE;
    }

    /**
     * Rescans all listings, then returns the names of rifs that own at least one file that is
     * absent or whose length differs from the listed size. Example: a listing gives 2048 bytes and
     * the file on disk has 2000, so that file's rif name is returned. Names are collected as map
     * keys, so each rif appears once however many of its files fail, and the array is empty when
     * nothing is missing.
     */
    public String[] getMissingResources() {
        reloadResources();

        String[] keys = resourceEntries.keySet().toArray(new String[getInstance().resourceEntries.size()]);

        HashMap<String, Object> rifNamesNeedToBeInstalled = new HashMap<String, Object>();

        for (String key : keys) {
            ResourceEntry entity = getInstance().resourceEntries.get(key);

            if (entity == null) {
                throw new RuntimeException("Resource " + key + " is not in any rif file!");
            }

            File resourceFile = new File(entity.path);
            if (!resourceFile.exists() || resourceFile.length() != entity.size) {
                Log.v(TAG,
                        String.format(Locale.getDefault(), "%s is necessary. [V:%d]", resourceFile.getName(),
                                entity.rifReader.getVersion())
                );

                // Only the key is used; the null value turns the map into a set.
                rifNamesNeedToBeInstalled.put(entity.rifReader.getName(), null);
            }
        }

        return rifNamesNeedToBeInstalled.keySet().toArray(new String[rifNamesNeedToBeInstalled.size()]);
    }

    /**
     * Copies the zip's first .rif entry into the rif directory. It then copies each file that rif
     * lists from the zip's assets/ folder to the path already recorded for it, and makes the file
     * readable. Listed files absent from resourceEntries are skipped, so the paths must come from
     * an earlier reloadResources. If the zip has no .rif entry, the method returns without copying
     * anything.
     */
    public void installPack(String packageName, String zipFilePath) {
        ZipReader zipReader = ZipUtil.openZip(zipFilePath);

        String rifFileName = findRifName(zipReader);
        if (rifFileName == null) {
            return;
        }

        // Extract the *.rif file into the rif directory
        FileUtils.copyFile(zipReader.openEntryByName(rifFileName), zipReader.getEntrySize(rifFileName),
                new File(Config.getRifDirectory() + FileUtils.getBasename(rifFileName)), false, true, false);

        // The rif entry is opened again here for parsing; the stream passed to the copy above is
        // not reused.
        RifReader rifReader = new RifReader(zipReader.openEntryByName(rifFileName));

        for (String key : rifReader.getFileNames()) {
            ResourceEntry entity = this.resourceEntries.get(key);
            if (entity == null) {
                continue;
            }

            File resourceFile = new File(entity.path);
            FileUtils.copyFile(zipReader.openEntryByName("assets/" + key), zipReader.getEntrySize("assets/" + key),
                    resourceFile, true, true, false);
            // With ownerOnly set to false, File.setReadable grants read permission to everyone,
            // not just the owner.
            resourceFile.setReadable(true, false);
        }
    }


    /**
     * Deletes the on-disk file for each name the given rif lists that has an entry in
     * resourceEntries. rifName must be a key that reloadResources put into rifReaders. Each
     * deleted file name is logged at error level.
     */
    public void removeStalePack(String rifName) {
        RifReader deleteRifReader = rifReaders.get(rifName);
        String[] fileNames = deleteRifReader.getFileNames();

        for (String key : fileNames) {
            ResourceEntry entry = resourceEntries.get(key);

            if (entry == null)
                continue;

            File f = new File(entry.path);
            f.delete();
            Log.e(TAG, "Not matched package R : " + f.getName());
        }
    }

    /**
     * Returns the first entry name ending in .rif, in the order the zip reports them, or null if
     * there is none. Any later .rif entries are ignored.
     */
    private String findRifName(ZipReader zipReader) {
        String rifFileName = null;
        final String[] fileNames = zipReader.getEntryNames();

        for (String fileName : fileNames) {
            if (fileName.endsWith(".rif")) {
                rifFileName = fileName;
                break;
            }
        }
        return rifFileName;
    }

    /**
     * Returns a new stream that the caller must close. It returns null when the name has no entry,
     * which is logged, or when the file can't be opened, which prints a stack trace.
     */
    public InputStream openResourceStream(String fileName) {
        FileInputStream stream = null;

        ResourceEntry entity = resourceEntries.get(fileName);
        if (entity != null) {
            try {
                stream = new FileInputStream(new File(entity.path));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "Impossible case, unknown resource file requested : " + fileName);
        }
        return stream;
    }

    /**
     * A cached value is used only if it is a Drawable. A Bitmap that loadBitmap cached under the
     * same key fails the instanceof test, so the file is decoded again. When cache is true, the
     * new Drawable then replaces that Bitmap in the LRU.
     */
    private Drawable loadDrawable(ImageResource image, boolean cache) {
        Drawable drawable = null;
        if (image != null) {
            Context context = GlobalResources.getContext();
            Object cached = this.bitmapCache.get(image);
            drawable = cached instanceof Drawable ? (Drawable) cached
                    : null;
            if (drawable == null) {
                InputStream stream = this.openResourceStream(image.fileName);
                if (stream != null) {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // inScaled false asks the decoder not to rescale pixels for screen density.
                    options.inScaled = false;
                    options.inDensity = 65535;
                    drawable = Drawable.createFromResourceStream(context.getResources(), null, stream, null, options);
                    // Only the decoded result is cached. The stream is closed whether or not
                    // caching happens.
                    if (cache) {
                        this.bitmapCache.put(image, drawable);
                    }
                    try {
                        stream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }
            }
        }
        return drawable;
    }

    /**
     * Even without caching, this returns a Drawable that an earlier cached call left in the LRU,
     * because loadDrawable always checks the cache first.
     */
    public static Drawable getDrawable(ImageResource image) {
        return getDrawable(image, false);
    }

    /**
     * Returns drawable object of an image resource.
     *
     * @param image - image resource to load.
     * @param cache - flag indicating whether the drawable should be cached.
     * @return {@code Drawable} object corresponding to the image resource or {@code null} if drawable could not be loaded.
     */
    public static Drawable getDrawable(ImageResource image, boolean cache) {
        return getInstance().loadDrawable(image, cache);
    }

    /**
     * Like getDrawable(image), this still reads the LRU first, so an image cached earlier as a
     * Bitmap is returned without decoding.
     */
    public static Bitmap getBitmap(ImageResource image) {
        return getBitmap(image, false);
    }

    /**
     * Returns bitmap object of an image resource.
     *
     * @param image - image resource to load.
     * @param cache - flag indicating whether the bitmap should be cached.
     * @return {@code Bitmap} object corresponding to the image resource or {@code null} if bitmap could not be loaded.
     */
    public static Bitmap getBitmap(ImageResource image, boolean cache) {
        return getInstance().loadBitmap(image, cache);
    }

    /**
     * Looks up by stored file name, not constant name. For example, "sc_ic_drum_on_glow.png" gives
     * sc_ic_drum_pressed_glow, and an unknown name gives null.
     */
    public static ImageResource getImageResource(String name) {
        return (ImageResource) INSTANCE.imagesByName.get(name);
    }

    /**
     * Looks up by the drawing's file name; an unknown name gives null.
     */
    public static DrawingResource getDrawingResource(String name) {
        return (DrawingResource) INSTANCE.drawingsByName.get(name);
    }

    /**
     * Mirrors loadDrawable but decodes a Bitmap. A cached Drawable under the same key fails the
     * instanceof test, so the image is decoded again and may replace that entry when cache is
     * true.
     */
    private Bitmap loadBitmap(ImageResource image, boolean cache) {
        Bitmap bitmap = null;

        if (image != null) {
            Context context = GlobalResources.getContext();
            Object cached = this.bitmapCache.get(image);
            bitmap = cached instanceof Bitmap ? (Bitmap) cached : null;

            if (bitmap == null) {
                InputStream stream = this.openResourceStream(image.fileName);
                if (stream != null) {
                    int densityDpi = context.getResources().getDisplayMetrics().densityDpi;
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // Scaling is turned off only at 160 dpi. At other densities inScaled keeps its
                    // default of true.
                    if (densityDpi == 160) {
                        options.inScaled = false;
                    }

                    // The Rect receives the image's padding and is then discarded.
                    bitmap = BitmapFactory.decodeResourceStream(context.getResources(), null, stream, new Rect(), options);

                    if (cache) {
                        this.bitmapCache.put(image, bitmap);
                    }
                    try {
                        stream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        return bitmap;
    }

    /**
     * Rebuilds rifReaders from the asset root, then lets rifs installed in the rif directory
     * override them. It then maps every listed file name to a ResourceEntry and keeps only the
     * names the resource enums declare, each with its on-disk path. If any declared name is in no
     * listing, the method shows a toast and kills the process.
     */
    private void reloadResources() {
        AssetManager assetManager = GlobalResources.getContext().getAssets();

        // Clearing first means a rif removed since the last scan drops out of rifReaders.
        this.rifReaders.clear();
        String fileName;
				/*
				 * Read all rifReaders from application package assets directory
				 */
        try {
            // Bundled listings with the same name replace each other regardless of version; only
            // installed ones compare versions.
            for (String zf : assetManager.list("")) {
                if (zf.endsWith(".rif")) {
                    RifReader rifReader = new RifReader(assetManager.open(zf));
                    rifReaders.put(rifReader.getName(), rifReader);

                    Log.i(TAG, String.format(Locale.getDefault(), "[B]%s : [V]%d", rifReader.getName(), rifReader.getVersion()));
                }
            }
				/*
				 * Read all rifReaders that may be installed in the rif directory;
				 * an installed one replaces a bundled one of the same or lower version.
				 */

            File files[] = new File(Config.getRifDirectory()).listFiles();

            // listFiles returns null when the directory does not exist or can't be read, in which
            // case only bundled listings are used.
            if (files != null) {
                for (File file : files) {
                    fileName = file.getName();

                    if (fileName.endsWith(".rif")) {
                        FileInputStream fileInputStream = new FileInputStream(file);
                        try {
                            RifReader rifReader = new RifReader(fileInputStream);

                            RifReader exReader = rifReaders.get(rifReader.getName());

                            // Example: bundled version 3 is replaced by an installed version 3 or
                            // 4, and an installed version 2 is ignored.
                            if (exReader == null || exReader.getVersion() <= rifReader.getVersion()) {
                                rifReaders.put(rifReader.getName(), rifReader);
                                Log.i(TAG, String.format(Locale.getDefault(), "[I]%s : [V]%d", rifReader.getName(), rifReader.getVersion()));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            if (fileInputStream != null) {
                                // The stream is closed even when parsing fails. An IOException
                                // from close falls through to the outer catch and skips the
                                // remaining directory files.
                                fileInputStream.close();
                            }
                        }
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        // If two listings name the same file, the rif visited later wins. HashMap iteration order
        // is unspecified, so which one wins is not fixed.
        HashMap<String, ResourceEntry> m = new HashMap<String, ResourceEntry>();

        Set<String> sl = this.rifReaders.keySet();

        for (String rifName : sl) {
            RifReader r = this.rifReaders.get(rifName);
            String[] fileNames = r.getFileNames();
            for (String f : fileNames) {
                // Entries start with size and rif only. The path is filled in below, per resource
                // kind.
                m.put(f, new ResourceEntry(r.getFileSize(f), r));
            }
        }

        // Name of the resource being checked, shown if it is missing from every rif file
        String acc = "";
        // acc is updated before each lookup, so the toast names the resource that failed.
        try {
            this.resourceEntries.clear();
            for (ImageResource r : ImageResource.values()) {
                fileName = r.fileName;
                acc = fileName;
                // A name found in no listing gives null here. Setting path on it then throws a
                // NullPointerException, which the catch below handles.
                ResourceEntry re = m.get(fileName);
                re.path = ImageResource.imageDirectory + fileName;
                this.resourceEntries.put(fileName, re);
            }

            // drawing resources
            for (DrawingResource r : DrawingResource.values()) {
                fileName = r.fileName;
                acc = fileName;
                ResourceEntry re = m.get(fileName);
                re.path = DrawingResource.drawingDirectory + fileName;
                this.resourceEntries.put(fileName, re);
            }

            for (LibraryResource r : LibraryResource.values()) {
                fileName = r.fileName;
                acc = fileName;
                ResourceEntry re = m.get(fileName);
                // Only library files swap spaces for underscores on disk. The map key keeps the
                // original name, so lookups still use the spaced form.
                re.path = LibraryResource.libraryDirectory + fileName.replace(' ', '_');
                this.resourceEntries.put(fileName, re);
            }

            for (DataResource r : DataResource.values()) {
                fileName = r.fileName;
                acc = fileName;
                ResourceEntry re = m.get(fileName);
                re.path = DataResource.dataDirectory + fileName;
                this.resourceEntries.put(fileName, re);
            }

            for (LoopKitPack p : LoopKitPack.values()) {
                fileName = p.fileName;
                acc = fileName;
                ResourceEntry re = m.get(fileName);
                // Loop kit names keep their spaces, so "Empty pack.lkp" is stored as kitDirectory
                // + "Empty pack.lkp".
                re.path = LoopKitPack.kitDirectory + fileName;
                this.resourceEntries.put(fileName, re);
            }


            for (SoundResource r : SoundResource.values()) {
                fileName = r.fileName;
                acc = fileName;
                ResourceEntry re = m.get(fileName);
                re.path = SoundResource.soundDirectory + fileName;
                this.resourceEntries.put(fileName, re);
            }


            for (BundlePack p : BundlePack.values()) {
                fileName = p.packageName;
                acc = fileName;
                ResourceEntry re = m.get(fileName);
                // Bundle packs use their package name as the file name under bundleDirectory.
                re.path = BundlePack.bundleDirectory + fileName;
                this.resourceEntries.put(fileName, re);
            }

        } catch (final RuntimeException ex) {
            // On any RuntimeException, such as a declared resource with no listing, the failing
            // name is shown in a toast and the process is ended. resourceEntries stays only partly
            // filled.
            Toast.makeText(GlobalResources.getContext(), "Resource checking error - " + acc, Toast.LENGTH_SHORT).show();
            MusicianAppContext.getInst().killProcess();
        }
    }

}
