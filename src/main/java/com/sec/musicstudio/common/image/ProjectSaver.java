/*
 * Saves the open document to storage, captures a screenshot as its artwork, and picks numbered
 * default names for new files. Every save goes through saveDocSync or saveDocAsync. These take the
 * Config clear lock, push the live Sapa app configurations into the document through AppInfoSaver,
 * and then call the document's own save. saveProject adds the .la path, the media scan and the
 * name prefix on top. getNextProjectName lists the folder for a file type on internal and SD
 * storage, then findUnusedName counts upward until a name matches no listed file.
 */
package com.sec.musicstudio.common.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.samsung.android.sdk.professionalaudio.app.SapaAppService;
import com.sec.musicstudio.R;
import com.sec.musicstudio.common.AutoSaveManager;
import com.sec.musicstudio.common.StudioBaseActivity;
import com.sec.musicstudio.common.StudioSettings;
import com.sec.soloist.doc.Config;
import com.sec.soloist.doc.FileUtils;
import com.sec.soloist.doc.file.StorageInfo;
import com.sec.soloist.doc.file.StorageUtil;
import com.sec.soloist.doc.iface.ISolDoc;
import com.sec.soloist.suf.MusicianAppContext;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.apache.commons.lang3.ArrayUtils;

public class ProjectSaver {

    private final static String logTag = ProjectSaver.class.getSimpleName();

    /**
     * @return true, if the project was saved
     */
    public synchronized static boolean saveProject(StudioBaseActivity activity, String path, String title) {
        boolean success = false;
        Log.d(logTag, "save to " + path);

        // A null or empty title fails at once, before the document is fetched or any file is
        // written.
        if (title == null || title.equals("")) {
            return false;
        }
        ISolDoc solDoc = activity.getSolDoc();
        // Example: path "/x" and title "Song" give "/x/Song.la".
        String docPath = path + "/" + title + ".la";
        // saveDoc takes this same lock again, and Java monitors are reentrant, so the nested
        // acquire does not block. The method is also synchronized on the class, so two saveProject
        // calls never overlap.
        synchronized (Config.getClearLockKey()) {
            success = ProjectSaver.saveDoc(solDoc, docPath);
            // The media scan and the remembered name prefix happen only after a successful save.
            if (success) {
                FileUtils.mediaScanFile(docPath);
                StudioSettings.getInstance().setPrefix(title);
            }
        }

        return success;
    }

    /**
     * Renders the activity's first content view into a full-size bitmap and scales it to the
     * thumbnail dimensions. It then blends the result at alpha 200 over an opaque background and
     * stores it as the document's artwork.
     */
    public static void generateThumbnail(StudioBaseActivity activity) {
        View view = activity.getWindow().getDecorView();
        // If the decor view is not a ViewGroup, the method returns before deleting the auto-save
        // temp files.
        if (!(view instanceof ViewGroup)) {
            return;
        }

        View topView = ((ViewGroup) view).getChildAt(0);
        int originalWidth = topView.getWidth();
        int originalHeight = topView.getHeight();
        // A view that has not been laid out has zero size, and createBitmap rejects that. In that
        // case no artwork is set, but the temp files are still deleted.
        if (originalWidth > 0 && originalHeight > 0) {
            Bitmap originalScreenShot = Bitmap.createBitmap(originalWidth, originalHeight,
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(originalScreenShot);
            topView.draw(canvas);

            Bitmap thumbnail = Bitmap.createScaledBitmap(originalScreenShot,
                    (int) activity.getResources().getDimensionPixelSize(
                            R.dimen.project_thumbnail_image_width),
                    (int) activity.getResources().getDimensionPixelSize(
                            R.dimen.project_thumbnail_image_height), true);

            Bitmap resultBitmap = Bitmap.createBitmap(thumbnail.getWidth(),
                    thumbnail.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas resultCanvas = new Canvas(resultBitmap);
            // The fill is opaque and the thumbnail is drawn with alpha 200 of 255, so about 22% of
            // the fill colour shows through every pixel.
            resultCanvas.drawColor(0xFF010101);
            Paint paint = new Paint();
            paint.setAlpha(200);
            Rect rect = new Rect(0, 0, thumbnail.getWidth(), thumbnail.getHeight());
            resultCanvas.drawBitmap(thumbnail, rect, rect, paint);

            ISolDoc solDoc = activity.getSolDoc();
            if (solDoc != null) {
                solDoc.setArtwork(resultBitmap);
            }
        }

        AutoSaveManager.getInstance().deleteTempFiles();
    }

    /**
     * fileType selects the folder and extensions. 2 is projects (.la), 0 is audio (.aac/.wav/.mp3), 4 is
     * MIDI (.mid), 8 is chords (.chs) and 64 is composer (.json). Any other value searches the
     * project folder but matches no extension, so the first number is returned.
     */
    public static String getNextProjectName(String baseName, int fileType) {
        String path = Config.getProjectPath();
        switch (fileType) {
            case 2:
                path = Config.getProjectPath();
                break;
            case 4:
                path = Config.getProjectExportPathMidi();
                break;
            case 8:
                path = Config.getProjectExportPathChord();
                break;
            case 0:
                path = Config.getProjectExportPathAudio();
                break;
            case 64:
                path = Config.getComposerEditPath();
        }

        // listFiles returns null when the folder is missing or unreadable; that null is carried
        // through and replaced by an empty array at the end.
        File[] files = new File(path).listFiles();

        // With SD storage present, the same relative folder on each SD volume is listed too, so a
        // name used on either storage counts as taken. ArrayUtils.addAll accepts a null array on
        // either side.
        if (StudioSettings.getInstance().hasSd()) {
            ArrayList<StorageInfo> stinfo = (ArrayList) StorageUtil.getStorageInfo();
            for (StorageInfo info : stinfo) {
                if (info.getSubsystem().equals(StorageInfo.Subsytem.SD)) {
                    File[] sdFile = new File(info.getPath() + "/" + Config.getRelativePath(path)).listFiles();
                    files = (File[]) ArrayUtils.addAll(files, sdFile);
                }
            }
        }
        return findUnusedName(fileType, baseName, files == null ? new File[0] : files);
    }

    /**
     * Returns baseName plus a space and a number of at least three digits, starting at 1 and compared
     * case-insensitively. With "Project 001.la" and "Project 002.la" present, the result is
     * "Project 003". Numbers past 999 just widen, as in "Project 1000".
     */
    private static String findUnusedName(int fileType, String baseName, File... files) {
        boolean exist;
        String result;
        String fileExtension;
        exist = false;
        String nullNameString = baseName + " %03d";
        int numberedNameCount = 1;
        String numberedNameString = String.format(nullNameString, numberedNameCount);
        // numberedNameCount always holds the number after the current candidate.
        numberedNameCount++;

        // Each pass scans every file, and a match moves the candidate to the next number and marks
        // the pass as failed. The loop ends only after a full pass finds no file named like the
        // current candidate. Example: files listed as "Project 002.la" then "Project 001.la" take
        // three passes. The first moves 001 to 002, the second moves 002 to 003, and the third
        // finds nothing and returns "Project 003".
        do {
            exist = true;
            for (File f : files) {
                if (f == null) {
                    continue;
                }
                String name = f.getName();
                switch (fileType) {
                    case 2:
                        fileExtension = ".la";
                        if (name.compareToIgnoreCase(numberedNameString + fileExtension) == 0) {
                            exist = false;
                            numberedNameString = String.format(nullNameString, numberedNameCount);
                            numberedNameCount++;
                        }
                        break;
                    // An audio name is taken if a file with any of the three extensions exists, so
                    // "Project 001.wav" alone blocks "Project 001".
                    case 0:
                        if (name.compareToIgnoreCase(numberedNameString + ".aac") == 0) {
                            exist = false;
                            numberedNameString = String.format(nullNameString, numberedNameCount);
                            numberedNameCount++;
                        } else if (name.compareToIgnoreCase(numberedNameString + ".wav") == 0) {
                            exist = false;
                            numberedNameString = String.format(nullNameString, numberedNameCount);
                            numberedNameCount++;
                        } else if (name.compareToIgnoreCase(numberedNameString + ".mp3") == 0) {
                            exist = false;
                            numberedNameString = String.format(nullNameString, numberedNameCount);
                            numberedNameCount++;
                        }
                        break;
                    case 4:
                        fileExtension = ".mid";
                        if (name.compareToIgnoreCase(numberedNameString + fileExtension) == 0) {
                            exist = false;
                            numberedNameString = String.format(nullNameString, numberedNameCount);
                            numberedNameCount++;
                        }
                        break;
                    case 8:
                        fileExtension = ".chs";
                        if (name.compareToIgnoreCase(numberedNameString + fileExtension) == 0) {
                            exist = false;
                            numberedNameString = String.format(nullNameString, numberedNameCount);
                            numberedNameCount++;
                        }
                        break;
                    case 64:
                        fileExtension = ".json";
                        if (name.compareToIgnoreCase(numberedNameString + fileExtension) == 0) {
                            if (name.contains(".json")) {
                                exist = false;
                                numberedNameString = String.format(nullNameString, numberedNameCount);
                                numberedNameCount++;
                            }
                        }
                        break;
                }
            }
        } while (!exist);
        result = numberedNameString;
        return result;
    }

    /**
     * Uses the localized project string as the base name, so the result is that string plus a
     * space and a padded number.
     */
    public static String getDefaultProjectName(Context context, int type) {
        String baseName = context.getResources().getString(R.string.project);
        return getNextProjectName(baseName, type);
    }

    public static boolean saveDoc(ISolDoc doc, String fileName) {
        return saveDocSync(doc, fileName, true);
    }

    /**
     * Configurations are applied inside the lock, immediately before the save, so the written
     * document holds the app settings current at that moment. synchronous is passed straight to
     * doc.save.
     */
    public static boolean saveDocSync(ISolDoc doc, String fileName, boolean synchronous) {
        boolean result = false;
        synchronized (Config.getClearLockKey()) {
            /* save app config if available */
            applyAppServices(doc);
            result = doc.save(fileName, synchronous);
        }
        return result;
    }

    public static boolean saveDocAsync(ISolDoc doc, String fileName) {
        boolean result = false;
        synchronized (Config.getClearLockKey()) {
            /* save app config if available */
            applyAppServices(doc);
            result = doc.saveAsync(fileName);
        }

        return result;
    }

    /**
     * Does nothing when there is no connection bridge or its weak reference has been cleared. In
     * that case the document is saved with whatever raw data it already holds.
     */
    private static void applyAppServices(ISolDoc doc) {
        WeakReference<SapaAppService> bridge = MusicianAppContext.getInst().getConnectionBridge();
        if (bridge != null) {
            SapaAppService sapaService = bridge.get();
            if (sapaService != null) {
                AppInfoSaver.saveAppConfigs(doc, sapaService);
            }
        }
    }
}
