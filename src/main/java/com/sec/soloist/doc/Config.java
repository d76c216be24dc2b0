/*
 * Holds the app's shared constants and works out its working directories, both under shared
 * storage and under the per-user data folder. Each directory is a PathHolder whose getBase builds
 * a string from the user ID or from other holders, so paths chain from the root to the project
 * folder and then to workspace, audio, midi and the rest. getPath caches each result until that
 * directory no longer exists. init must run first to keep a weak reference to the Context, which
 * getApplicationContext, getMaxAudioLimit, enableGoogleMidi and getDawInternalPath read. Static
 * flags are shared through setters and getters, and clearWorkSpace clears three workspaces under a
 * lock that other code can take through getClearLockKey.
 */
package com.sec.soloist.doc;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.util.Log;

import com.sec.soloist.doc.DocumentUtils.DocumentInfo;

import java.io.File;
import java.lang.ref.WeakReference;

public class Config {
    public static final String PROJECT_FOLDER_NAME = "Soundcamp/";
    public static final int MIN_BPM = 40;   /** minimum value of bpm */
    public static final int MAX_BPM = 240;   /** maximum value of bpm */
    public static final String EXPORT_TYPE_SPL = ".spl";
    public static final int SAMPLE_RATE = 48000;
    /**
     * Chosen by getMaxAudioLimit when total RAM is at least MEMORY_2GB but below MEMORY_3GB.
     */
    public static final long MAX_AUDIO_LIMIT_3GB = 4800000;
    /**
     * TYPE of project
     */
    public static final String EXT_SOUNDCAMP_SERIALIZED = "la";
    public static final String EXT_SOUNDCAMP_XML = "scp";

    private static final String KIT_DIRECTORY = "kit/";

    static final private String PREVIEW_DIRECTORY = "preview/";
    static final private String BUNDLE_PACK_DIRECTORY = "/composer/bundle/";
    static final private String INSTALLED_PACK_DIRECTORY = "/composer/installed/";
    /**
     * Max number of ports for JACK.
     * Don't increase this value, if you don't know that it is safe!
     */
    public static final int MAX_PORTS = 237;
    /**
     * Evaluated once when Config is loaded: devices above Android 7.1 (N_MR1) get 12 and others
     * get 8. MAX_TRACK, MAX_NUM_OF_CLIENTS and MIC_AMP are also fixed by the platform version at
     * class load.
     */
    public static final int MAX_WAVEJACKCLIENT = Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1? 12 : 8;
    /**
     * Subtracts 9 ports per wave client plus 13 more from MAX_PORTS. With 12 clients this is 237 −
     * (108 + 13) = 116, and with 8 clients it is 237 − (72 + 13) = 152. With 25 clients it would
     * fall to −1.
     */
    public static final int NUM_AVAILABLE_PORTS = MAX_PORTS -
            (MAX_WAVEJACKCLIENT * 9 + (11 + 2));
    public static final int MAX_TRACK = Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1? 12 : 8;
    public static final int MAX_NUM_OF_CLIENTS = Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1? 24 : 22;

    /** The Galaxy Apps build gets its expansion files from the store, not through the downloader. */
    public static final boolean IS_GALAXYAPP = false;
    /**
     * Not final: getDataDirectory builds its path from this value, but only when its holder has no
     * cached directory. A change after the first call therefore takes effect only once that
     * directory is gone.
     */
    public static String PACKAGE_NAME = "com.sec.musicstudio";
    public static String PACKAGE_NAME_SHORT = "SC";

    public final static String[] SUPPORTED_DAW_EXTENSIONS = {"rpp", "als"};
    public final static String[] SUPPORTED_MIDI_EXTENSIONS = {"mid"};
    public final static String[] SUPPORTED_AUDIO_EXTENSIONS = {"wav", "aac", "mp3", "m4a", "amr"};
    public final static String[] SUPPORTED_SCORE_EXTENSIONS = {"xml"};

    public static boolean isUnitTest() {

        return false;
    }

    /**
     * Set only by init, from whether an entry named "qaserver" exists in the project folder at
     * that moment. It is not checked again afterwards.
     */
    private static boolean sIsAndromedaTestMode = false;
    public static boolean isAndromedaTestMode() {
        return sIsAndromedaTestMode;
    }

    /**
     * Raw WeakReference to the Context given to init. It does not keep the Context alive, so
     * readers must cope with get() returning null once the Context is collected, as nativeLibPath
     * does.
     */
    private static WeakReference sAppContext;
    private static String sRootPath;

    /**
     * Must run before any method that reads the Context. The "qaserver" check goes through
     * getProjectPath, so it relies on the cached root path and on the project folder holder.
     */
    public static void init(Context context) {
        sAppContext = new WeakReference<Context>(context);
        // set Andromeda mode flag
        File testMode = new File(getProjectPath() + "qaserver");
        sIsAndromedaTestMode = testMode.exists();
    }

    /**
     * Chosen by getMaxAudioLimit when total RAM is at least MEMORY_3GB.
     */
    public static final long MAX_AUDIO_LIMIT = 30000000; // 500 minutes

    /**
     * Chosen by getMaxAudioLimit when total RAM is below MEMORY_2GB.
     */
    public static final long MAX_AUDIO_LIMIT_2GB = 1800000; // 30 minutes

    /**
     * Replaces every occurrence of the shared-storage root with /data/media/<user ID>/. For
     * example, with root "/storage/emulated/0/" and ID 0, "/storage/emulated/0/Soundcamp/a.wav"
     * becomes "/data/media/0/Soundcamp/a.wav". A path outside the root comes back unchanged, and a
     * null path throws NullPointerException.
     */
    public static String convertPathToNativePath(String path) {
        return path.replace(getRootPath(), getRootNativePath());
    }

    public static class DefaultValues {
        public static final int BEAT_CNT = 4;
        public static final long MAX_MS = 1200000;
        public static final int BPM = 120;
        public static final int KEY = 0;
        public static final int BEAT_LENGTH = 4;
        public static final int BAR_COUNT = 600; // 20 minutes
        /**
         * Integer arithmetic: 60000 / 120 = 500 per beat at the default BPM, and 4 beats give
         * 2000. BAR_COUNT × BAR_DURATION = 600 × 2000 = 1200000, which equals MAX_MS.
         */
        public static final long BAR_DURATION = (60 * 1000 / 120) * 4;
    }

    public interface Port{
        String CAPTURE_PORT_LEFT = "in:capture_1";
        String CAPTURE_PORT_RIGHT = "in:capture_2";
        String PLAYBACK_PORT_LEFT = "out:playback_1";
        String PLAYBACK_PORT_RIGHT = "out:playback_2";

        String MIC_LEFT_IN = "SolClient:leftMicIn";
        String MIC_LEFT_OUT = "SolClient:leftMicOut";
        String MIC_RIGHT_IN = "SolClient:rightMicIn";
        String MIC_RIGHT_OUT = "SolClient:rightMicOut";
        String WAVE_LEFT_IN = "SolClient:leftIn";
        String WAVE_LEFT_OUT = "SolClient:leftOut";
        String WAVE_RIGHT_IN = "SolClient:rightIn";
        String WAVE_RIGHT_OUT = "SolClient:rightOut";

        String MIDI_OUT = "SolClient:out";
        String MIDI_IN = "SolClient:in";

        String MIDI_LOCAL_OUT_SUFFIX = "local_out";
    }

    public static enum USBMIDITYPE
    {
        OriginalMIDI,
        GoogleMIDI
    }

    /**
     * Chosen once at class load: 3 on Android 7.0 (N) and below, 12 above it.
     */
    public static final int MIC_AMP = Build.VERSION.SDK_INT <=Build.VERSION_CODES.N?3:12;

    /**
     * Computed on the first call and then reused for the life of the process; nothing in this
     * class resets sRootPath. The result always ends with "/". For example, external storage at
     * /storage/emulated/0 has parent /storage/emulated, so with user ID 0 the root is
     * "/storage/emulated/0/". If the external storage directory has no parent, the fixed
     * "/sdcard/" is used with no user ID.
     */
    public static String getRootPath() {
        if (sRootPath == null) {
            File parent = Environment.getExternalStorageDirectory().getParentFile();
            if (parent == null) {
                sRootPath = "/sdcard/";
            }
            else {
                sRootPath = parent.getAbsolutePath() + "/" + UserID.getCurrentID() + "/";
            }
       }
        return sRootPath;
    }

    public static String getProjectPath() {
        return sProjectPath.getPath();
    }
    public static String getProjectRelativePath() {
        return sProjectPath.getRelativePath();
    }
    /**
     * Its getRelativePath override returns the folder name without touching the filesystem.
     * getPath resolves the absolute folder under the root, for example
     * "/storage/emulated/0/Soundcamp/", and caches it.
     */
    private static final PathHolder sProjectPath = new PathHolder() {
        @Override
        protected String getBase() {
            return getRootPath() + "Soundcamp/";
        }
        @Override
        public String getRelativePath() {
            return "Soundcamp/";
        }
    };

    public static String getExternalWorkspace() {
        return sExternalWorkspace.getPath();
    }
    private static final PathHolder sExternalWorkspace = new PathHolder() {
        @Override
        protected String getBase() {
            // getProjectPath already ends with "/", so this base contains "//". java.io.File
            // normalizes the doubled separator, and getPath returns a path such as
            // ".../Soundcamp/workspace/". The same holds for every holder below that adds a
            // leading "/" to a parent path.
            return getProjectPath() + "/workspace/";
        }
    };

    public static String getProjectExportPath() {
        return sProjectExportPath.getPath();
    }
    private static final PathHolder sProjectExportPath = new PathHolder() {
        @Override
        protected String getBase() {
            // Same base as sProjectExportPathAudio, but each holder keeps its own cached File, so
            // the two are checked and rebuilt independently.
            return getProjectPath() + "/audio/";
        }
    };

    public static String getProjectExportPathTracksSeparately() {
        return sProjectExportPathTracksSeparately.getPath();
    }
    private static final PathHolder sProjectExportPathTracksSeparately = new PathHolder() {
        @Override
        protected String getBase() {
            return getProjectPath() + "/tracks separately/";
        }
    };

    public static String getCustomKitFolder() {
        return sCustomKitFolder.getPath();
    }
    private static final PathHolder sCustomKitFolder = new PathHolder() {
        @Override
        protected String getBase() {
            return getProjectPath() + "/custom kits/";
        }
    };

    public static String getFxPresetGenPath() { return sFxPresetGenPath.getPath(); }
    private static final PathHolder sFxPresetGenPath = new PathHolder() {
        @Override
        protected String getBase() {
            return getProjectPath() + "/preset/";
        }
    };

    public static String getComposerEditPath() { return sComposerEditPath.getPath(); }
    private static final PathHolder sComposerEditPath = new PathHolder() {
        @Override
        protected String getBase() {
            // This base has no trailing "/"; PathHolder.getPath appends one, so callers still
            // receive a path ending in "/".
            return getProjectPath() + "/musicpack edit";
        }
    };

    public static String getAdvPreviewGenPath() { return sAdvPreviewGenPath.getPath(); }
    private static final PathHolder sAdvPreviewGenPath = new PathHolder() {
        @Override
        protected String getBase() {
            return getProjectPath() + "/preview/";
        }
    };

    public static String getDataDirectory() {
        return sDataDirectory.getPath();
    }
    private static final PathHolder sDataDirectory = new PathHolder() {
        @Override
        protected String getBase() {
            // Built from a fixed pattern rather than from the Context, so it does not depend on
            // init; for example, ID 0 gives "/data/user/0/com.sec.musicstudio/". The workspace,
            // native workspace, temp, assets, fonts, image, rif and ex data holders all build on
            // this base.
            return "/data/user/" + UserID.getCurrentID() + "/" + PACKAGE_NAME + "/";
        }
    };

    public static String getProjectWorkspace() {
        return sProjectWorkspace.getPath();
    }
    /**
     * Returns the fixed "/workspace/" string, which, unlike the project folder's relative path,
     * starts with a slash.
     */
    public static String getProjectWorkspaceRelativePath() {
        return sProjectWorkspace.getRelativePath();
    }
    private static final PathHolder sProjectWorkspace = new PathHolder() {
        @Override
        protected String getBase() {
            return getDataDirectory() + "/workspace/";
        }
        @Override
        public String getRelativePath() {
            return "/workspace/";
        }
    };

    /**
     * Goes through a PathHolder, so resolving the native root also passes that directory to
     * FileUtils.makeDirectories whenever the cached one is missing.
     */
    private static String getRootNativePath() {
        return sRootNativePath.getPath();
    }
    private static final PathHolder sRootNativePath = new PathHolder() {
        @Override
        protected String getBase() {
            return "/data/media/" + UserID.getCurrentID() + "/";
        }
    };

    public static String getProjectExportPathMidi() {
        return sProjectExportPathMidi.getPath();
    }
    private static final PathHolder sProjectExportPathMidi = new PathHolder() {
        @Override
        protected String getBase() {
            return getProjectPath() + "/midi/";
        }
    };

    public static String getProjectExportPathAudio() {
        return sProjectExportPathAudio.getPath();
    }
    private static final PathHolder sProjectExportPathAudio = new PathHolder() {
        @Override
        protected String getBase() {
            return getProjectPath() + "/audio/";
        }
    };

    public static String getProjectExportPathChord() {
        return sProjectExportPathChord.getPath();
    }
    private static final PathHolder sProjectExportPathChord = new PathHolder() {
        @Override
        protected String getBase() {
            return getProjectPath() + "/chord/";
        }
    };

    public static String getProjectNativeWorkspace() {
        return sProjectNativeWorkspace.getPath();
    }
    private static final PathHolder sProjectNativeWorkspace = new PathHolder() {
        @Override
        protected String getBase() {
            return getDataDirectory() + "/nativeworkspace/";
        }
    };

    public static String getProjectNativeTempDir() {
        return sProjectNativeTempDir.getPath();
    }
    private static final PathHolder sProjectNativeTempDir = new PathHolder() {
        @Override
        protected String getBase() {
            return getDataDirectory() + "/temp/";
        }
    };

    public static String getDataAssetsDirectory() {
        return sDataAssetsDirectory.getPath();
    }
    private static final PathHolder sDataAssetsDirectory = new PathHolder() {
        @Override
        protected String getBase() {
            return getDataDirectory() + "/assets/";
        }
    };

    public static final String NO_MEDIA = ".nomedia";
    public static final String TYPE_MP3 = ".mp3";
    public static final String TYPE_M4A = ".m4a";
    public static final String TYPE_AMR = ".amr";

    public static final String EXT_NONE = "";
    public static final String EXT_MP3 = "mp3";
    public static final String EXT_WAV = "wav";
    public static final String EXT_AAC = "aac";
    public static final String EXT_M4A = "m4a";
    public static final String EXT_AMR = "amr";
    public static final String EXT_MIDI = "mid";
    public static final String EXT_ABLETON_LIVESET = "als";
    public static final String EXT_REAPER = "rpp";
    public static final String EXT_XML = "xml";

    public final static String EXPORT_TYPE_MP3 = ".mp3";
    public final static String EXPORT_TYPE_AAC = ".aac";
    public final static String EXPORT_TYPE_WAV = ".wav";

    public static final int  MAX_WORKSPACE_FILE_NAME_LENGTH = 58;
    public static String getExternalStorageDirectory() {
        return sExternalStorageDirectory.getPath();
    }
    private static final PathHolder sExternalStorageDirectory = new PathHolder() {
        @Override
        protected String getBase() {
            // No trailing slash here; getPath adds one. The sampler, looper and video holders rely
            // on that, since they append PROJECT_FOLDER_NAME directly.
            return "/storage/emulated/" + UserID.getCurrentID();
        }
    };

    public static String getSamplerSavePath() {
        return sSamplerSavePath.getPath();
    }
    private static final PathHolder sSamplerSavePath = new PathHolder() {
        @Override
        protected String getBase() {
            // For example, with ID 0: "/storage/emulated/0/" + "Soundcamp/" + "audio/sampler/".
            // SAMPLER_FOLDER is declared further down, but it is read inside a method at call
            // time, so declaration order does not matter here.
            return getExternalStorageDirectory() + PROJECT_FOLDER_NAME + SAMPLER_FOLDER;
        }
    };

    public static String getLooperSavePath() {
        return sLooperSavePath.getPath();
    }
    private static final PathHolder sLooperSavePath = new PathHolder() {
        @Override
        protected String getBase() {
            return getExternalStorageDirectory() + PROJECT_FOLDER_NAME + LOOPER_FOLDER;
        }
    };
    public static final String LOOPER_FOLDER = "audio/looper/";
    public static final String SAMPLER_FOLDER = "audio/sampler/";
    public static final String VIDEO_FOLDER = "Recorded video/";


    /**
     *  Folders of DAW project files, relative to the project folder.
     */
    public static final String REAPER_FOLDER = "DAW/Reaper/";
    public static final String ABLETON_FOLDER = "DAW/Ableton/";

    /**
     * The DAW save paths are relative to the storage root, which their users put in front
     * (getDawExternalStoragePath, or the SD card's path).
     */
    public static String getAbletonSavePath() {
        // Returns only the relative string "Soundcamp/DAW/Ableton/". getPath is not called, so
        // this call neither resolves the directory nor passes it to FileUtils.makeDirectories.
        return sAbletonSavePath.getRelativePath();
    }
    private static final PathHolder sAbletonSavePath = new PathHolder() {
        @Override
        protected String getBase()
        {
            return getProjectPath() + ABLETON_FOLDER;
        }

        @Override
        public String getRelativePath() {
            return getProjectRelativePath() + ABLETON_FOLDER;
        }
    };

    public static String getReaperSavePath() {
        return sReaperSavePath.getRelativePath();
    }
    private static final PathHolder sReaperSavePath = new PathHolder() {
        @Override
        protected String getBase()
        {
            return getProjectPath() + REAPER_FOLDER;
        }

        @Override
        public String getRelativePath() {
            return getProjectRelativePath() + REAPER_FOLDER;
        }
    };

    /**
     * Path of a daw project file in the app cache directory.
     */
    public static String getDawInternalPath(String fileName){
        // The file name is appended directly after "daw_export" with no separator. "/song.rpp"
        // yields "<cache dir>/daw_export/song.rpp", while "song.rpp" yields "<cache
        // dir>/daw_exportsong.rpp". Needs a live Context stored by init.
        return getApplicationContext().getCacheDir().getAbsolutePath() + "/daw_export" + fileName;
    }

    /**
     * Path of a daw project file in the external storage.
     */
    public static String getDawExternalStoragePath(String fileName){
        // Plain concatenation: getExternalStorageDirectory ends with "/", so a name such as
        // "Soundcamp/DAW/Reaper/x.rpp" lands under the user's storage folder.
        return getExternalStorageDirectory() + fileName;
    }

    /**
     * Path of a daw project file in the sd card.
     */
    public static String getDawSDCardStoragePath(String fileName){
        // Requires a document tree set through setDocumentInfo. With none set, getDocumentInfo
        // returns null and this throws NullPointerException.
        return Config.getDocumentInfo().storageInfo.getPath() + fileName;
    }
    public static String getVideoSavePath() {
        return sVideoSavePath.getPath();
    }
    private static final PathHolder sVideoSavePath = new PathHolder() {
        @Override
        protected String getBase() {
            return getExternalStorageDirectory() + PROJECT_FOLDER_NAME + VIDEO_FOLDER;
        }
    };

    public static String getExDataDirectory() {
        return sExDataDirectory.getPath();
    }
    private static final PathHolder sExDataDirectory = new PathHolder() {
        @Override
        protected String getBase() {
            // The ins, sampler, looper, fonts, bundle and installed pack holders nest under this
            // one. When a deeper holder rebuilds, its getBase resolves this directory first.
            return getDataDirectory() + "/data/";
        }
    };
    public static String getExInsDirectory() {
        return sExInsDirectory.getPath();
    }
    private static final PathHolder sExInsDirectory = new PathHolder() {
        @Override
        protected String getBase() {
            return getExDataDirectory() + "/ins/";
        }
    };

    public static String getExInsSamplerDirectory() {
        return sExInsSamplerDirectory.getPath();
    }
    private static final PathHolder sExInsSamplerDirectory = new PathHolder() {
        @Override
        protected String getBase() {
            return getExInsDirectory() + "/sampler/";
        }
    };
    public static String getExFontDirectory() {
        return sExFontDirectory.getPath();
    }

    private static final PathHolder sExFontDirectory = new PathHolder() {
        @Override
        protected String getBase() {
            return getExDataDirectory() + "/fonts/";
        }
    };

    public static String getComposerBundlePackDirectory() {
        return sComposerBundlePackDirectory.getPath();
    }
    private static final PathHolder sComposerBundlePackDirectory = new PathHolder() {
        @Override
        protected String getBase() {
            // BUNDLE_PACK_DIRECTORY starts with "/", giving ".../data//composer/bundle/" before
            // File normalizes it.
            return getExDataDirectory() + BUNDLE_PACK_DIRECTORY;
        }
    };

    public static String getExComposerInstallPackDirectory() {
        return sExComposerInstallPackDirectory.getPath();
    }
    private static final PathHolder sExComposerInstallPackDirectory = new PathHolder() {
        @Override
        protected String getBase() {
            return getExDataDirectory() + INSTALLED_PACK_DIRECTORY;
        }
    };

    public static String getExInsLooperKitDirectory()    {
        return sExInsLooperKitDirectory.getPath();
    }
    private static final PathHolder sExInsLooperKitDirectory = new PathHolder() {
        @Override
        protected String getBase() {
            // KIT_DIRECTORY and PREVIEW_DIRECTORY have no leading slash, so they join directly
            // after "/looper/".
            return getExInsDirectory() + "/looper/" + KIT_DIRECTORY;
        }
    };

    public static String getExInsLooperPreviewDirectory()    {
        return sExInsLooperPreviewDirectory.getPath();
    }
    private static final PathHolder sExInsLooperPreviewDirectory = new PathHolder() {
        @Override
        protected String getBase() {
            return getExInsDirectory() + "/looper/" + PREVIEW_DIRECTORY;
        }
    };

    public static String getFontDirectory()    {
        return sFontDirectory.getPath();
    }
    private static final PathHolder sFontDirectory = new PathHolder() {
        @Override
        protected String getBase() {
            return getDataDirectory() + "/fonts/";
        }
    };

    public static String getImageDirectory() {
        return sImageDirectory.getPath();
    }
    private static final PathHolder sImageDirectory = new PathHolder() {
        @Override
        protected String getBase() {
            return getDataDirectory() + "/image/";
        }
    };

    public static String getRifDirectory() {
        return sRifDirectory.getPath();

    }
    private static final PathHolder sRifDirectory = new PathHolder() {
        @Override
        protected String getBase() {
            return getDataDirectory() + "/rif/";
        }
    };

    public static String getDevelopResourceDirectory() {
        return sDevelopResourceDirectory.getPath();
    }
    private static final PathHolder sDevelopResourceDirectory = new PathHolder() {
        @Override
        protected String getBase() {
            return getProjectPath() + "/exres/";
        }
    };


    /**
     * Passes the internal, native and external workspaces to FileUtils.cleanDirectory, in that
     * order, while holding sClearLock. Other code can take the same monitor through
     * getClearLockKey so that its file work does not overlap this call. Each getter may resolve
     * its directory again first.
     */
    public static void clearWorkSpace() {
        synchronized (sClearLock) {
            FileUtils.cleanDirectory(Config.getProjectWorkspace());
            FileUtils.cleanDirectory(Config.getProjectNativeWorkspace());
            FileUtils.cleanDirectory(Config.getExternalWorkspace());
        }
    }
    private static final String TAG = Config.class.getSimpleName();
    // Initialized after all path holders, since it resolves the project path
    public static String DEFAULT_USABLE_PATH = getProjectPath();

    /**
     * 300 × 2^20 = 314572800 and 100 × 2^20 = 104857600; the long literal keeps the shift in long
     * arithmetic.
     */
    public static final long INITIAL_SIZE = 300L << 20;
    public static final long CREATE_SIZE = 100L << 20;

    public static final boolean ENABLE_AUTO_MIC_CONNECTION = false;
    public static final boolean ENABLE_FULL_PLAY = true;
    public static final boolean ENABLE_USB_INPUT_NOTI_UI = true;
    public static final boolean ENABLE_RESIZE_BAR = false;
    public static final boolean ENABLE_TRANSPOSITION = false;

    public static final boolean THE_END = true;

    public static final long MEMORY_2GB = 2000000000;
    /**
     * Needs the L suffix because 3000000000 exceeds Integer.MAX_VALUE (2147483647), while
     * 2000000000 still fits in an int.
     */
    public static final long MEMORY_3GB = 3000000000L;

    /**
     * Checks the data directory, which getDataDirectory resolves first.
     */
    public static boolean isStorageUnavaliable(long jackMemSize) {
        return !isStorageAvailable(getDataDirectory(), jackMemSize);
    }

    /**
     * Returns false, rather than throwing, when StatFs cannot be built for the directory.
     * Otherwise free space must be strictly greater than the request: with 100 bytes free, a
     * request of 100 returns false and 99 returns true.
     */
    public static boolean isStorageAvailable(String parentDir, long jackMemSize) {
        StatFs stat;
        try {
            stat = new StatFs(parentDir);
        }
        catch (Exception e) {
            Log.d(TAG, "isStorageAvailable() exception " + parentDir);
            e.printStackTrace();
            return false;
        }
        long freeInByte = stat.getAvailableBytes();
        Log.d(TAG, "isStorageAvailable: " + jackMemSize + "/" + freeInByte + " : " + parentDir);
        return freeInByte > jackMemSize ;
    }

    /**
     * Resolves one directory on demand. Subclasses supply getBase, which may call other holders,
     * and getPath caches the resulting File and its absolute path with a trailing "/".
     * getRelativePath returns "" unless a subclass overrides it.
     */
    abstract static class PathHolder {
        private String mPath;
        private File mFile;

        public String getPath() {
            // The cache is rebuilt on first use and again whenever the directory no longer exists,
            // so a folder deleted at runtime is resolved again on the next call. Every call
            // therefore checks the filesystem for the cached directory's existence.
            if (mFile == null || !mFile.exists()) {
                mFile = new File(getBase());
                FileUtils.makeDirectories(mFile);
                mPath = mFile.getAbsolutePath() + "/";
            }
            return mPath;
        }

        public String getRelativePath() {
            return "";
        }

        protected abstract String getBase();
    }

    /**
     * Public and also returned by getClearLockKey; both give the same monitor object.
     */
    public static final Object sClearLock = new Object();

    public static Object getClearLockKey() {
        return sClearLock;
    }

    /**
     * Overwrites the value set at class load from getProjectPath; the new path is neither checked
     * nor passed to FileUtils.
     */
    public static void setDefaultUsablePath(String path) {
        Log.d(TAG, "setDefaultUsablePath to " + path);
        DEFAULT_USABLE_PATH = path;
    }

    /**
     * Both start unset and are changed independently, so isSaveToSD can return true while
     * getDocumentInfo is still null.
     */
    private static DocumentInfo sDocumentInfo = null;
    private static boolean mSaveToSD = false;

    /**
     * Accepts only a non-null DocumentInfo whose uri DocumentUtils.isTreeUri accepts. A rejected
     * value leaves the previous document info in place and returns false.
     */
    public static boolean setDocumentInfo(DocumentInfo docInfo) {
        Log.d(TAG, "setDocumentInfo:" + docInfo);
        boolean result = false;
        if (docInfo != null && DocumentUtils.isTreeUri(docInfo.uri)) {
            sDocumentInfo = docInfo;
            result = true;
        }
        return result;
    }

    public static DocumentInfo getDocumentInfo() {
        return sDocumentInfo;
    }

    public static void setSDSave(boolean set) {
        Log.d(TAG, "setSDSave " + set);

        mSaveToSD = set;
    }

    public static boolean isSaveToSD() {
        return mSaveToSD;
    }

    /**
     * Starts true and stays so until setShowEOSNoti(false) is called.
     */
    private static boolean sShowEOSNoti = true;

    public static void setShowEOSNoti(boolean set) {
        Log.d(TAG, "setShowEOSNoti " + set);

        sShowEOSNoti = set;
    }

    public static boolean isShowEOSNoti() {
        return sShowEOSNoti;
    }

    /**
     * Strips the shared-storage root first; only when the path does not contain it is the document
     * tree's storage path tried. replace removes every occurrence, not only a prefix. For example,
     * with root "/storage/emulated/0/", "/storage/emulated/0/Soundcamp/a.la" becomes
     * "Soundcamp/a.la". A null path, or one matching neither, is returned as given.
     */
    public static String getRelativePath(String path) {
        if (path != null) {
            if (path.contains(Config.getRootPath())) {
                path = path.replace(Config.getRootPath(), "");
            }
            else if (Config.getDocumentInfo() != null && path.contains(Config.getDocumentInfo().storageInfo.getPath())) {
                path = path.replace(Config.getDocumentInfo().storageInfo.getPath(), "");
            }
        }

        return path;
    }

    /**
     * Returns "" both before init and after the Context has been collected, rather than throwing.
     */
    public static String nativeLibPath() {
        if (sAppContext == null) {
            return "";
        }

        Context context = (Context) sAppContext.get();

        if (context != null) {
            String nativeLibraryDir = context.getApplicationInfo().nativeLibraryDir;
            return nativeLibraryDir;
        } else {
            return "";
        }
    }

    /**
     * Returns null once the Context is collected. Before init it throws NullPointerException,
     * since sAppContext is still null.
     */
    public static Context getApplicationContext() {
        return (Context)sAppContext.get();
    }

    /**
     * Picks the limit by total RAM: below MEMORY_2GB gives MAX_AUDIO_LIMIT_2GB, below MEMORY_3GB
     * gives MAX_AUDIO_LIMIT_3GB, and anything else gives MAX_AUDIO_LIMIT. For example, 2500000000
     * bytes of total RAM gives 4800000. Requires init and a live Context.
     */
    public static long getMaxAudioLimit() {
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        ActivityManager activityManager = (ActivityManager) ((Context)sAppContext.get()).getSystemService(Context.ACTIVITY_SERVICE);
        activityManager.getMemoryInfo(memoryInfo);
        long ramTotalSize = memoryInfo.totalMem;
        long maxAudioLimitSize = ramTotalSize < MEMORY_2GB?
                MAX_AUDIO_LIMIT_2GB:
                ramTotalSize < MEMORY_3GB?
                        MAX_AUDIO_LIMIT_3GB:
                        MAX_AUDIO_LIMIT;
        return maxAudioLimitSize;
    }

    /**
     * Returns false below Android 7.0 (N) without reading the Context. From N on, it returns true
     * only if the package manager reports the MIDI system feature, which needs the Context from
     * init.
     */
    public static boolean enableGoogleMidi(){
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.N ?
                false :
                getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_MIDI) ?
                        true:
                        false;
    }

    private static boolean mFreewheelOn = false;

    public static void setFreeWheel(boolean on) {
        Log.d(TAG, "setFreeWheel=" + on);

        mFreewheelOn = on;
    }

    public static boolean getFreeWheel() {
        return mFreewheelOn;
    }

    /**
     * 40 × 60 × 1000 = 2400000, computed in int arithmetic without overflow.
     */
    public static final long MAX_AUDIO_IMPORT_DURATION = 40 * 60 * 1000; /** 40 minutes */


}
