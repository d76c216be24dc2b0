/*
 * Keeps process-wide studio session state in one eagerly created singleton: tempo, beat, track
 * index, eight flags, project path and prefix. It also reads and writes user settings in the
 * default SharedPreferences, which are mostly stored as "value_suffix" strings and parsed back on
 * read. A tempo or beat change recomputes the ZoomController grid and notifies weakly held
 * TempoListeners, and a tempo change also sends a serialized SET_BPM command to SolDriver.
 * applyDocument resets the session from a loaded ISolDoc. The storage helpers choose between the
 * SD location from Config's document info and the project workspace when testing free space and
 * writability.
 */
package com.sec.musicstudio.common;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;

import com.sec.musicstudio.GlobalResources;
import com.sec.musicstudio.multitrackrecorder.ZoomController;
import com.sec.soloist.doc.Config;
import com.sec.soloist.doc.DocumentUtils;
import com.sec.soloist.doc.DocumentUtils.DocumentInfo;
import com.sec.soloist.doc.SolDriver;
import com.sec.soloist.doc.iface.ISheet;
import com.sec.soloist.doc.iface.ISolDoc;
import com.sec.soloist.driver.Message$Command;
import com.sec.soloist.driver.Message$Command$Cmd;
import com.sec.soloist.driver.Message$MicAmp;
import com.sec.soloist.driver.Message$Mixer;
import com.sec.soloist.driver.Message$Mixer$AudioBPM;
import com.sec.soloist.driver.Message$Mixer$Cmd;

import java.io.File;
import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.WeakHashMap;

public class StudioSettings {
    private static final String TAG = StudioSettings.class.getSimpleName();
    /**
     * Created in the static block when the class loads, so getInstance never returns null.
     */
    private static StudioSettings INSTANCE;

    /**
     * Static, so setAccountName on the instance changes the value seen by every caller.
     */
    public static String accountName;
    static
    {
        INSTANCE = new StudioSettings();
        accountName = "account";
    }

    private SharedPreferences preferences;

    private float drumScaleX = 1.0f;
    private float drumScaleY = 1.0f;

    private boolean enabled;

	private long lastUpdate;
    private Boolean lastResult;
    private Serializable extra;

    /**
     * Holds WeakReferences to TempoListeners. Unlike enabledListeners, access is not synchronized.
     */
    private ArrayList changeListeners;

    /**
     * Eight slots. setFlag only ever sets slots to true, and all of them are cleared together once
     * every slot is set.
     */
    private boolean[] flags;
    private int trackIndex;
    private int beatOffset;
    private int exportCodec;
    private int exportSubformat;
    private int beatCount;
    private int beatLength;

    /**
     * Captured once when the class loads. The projectPath field starts from the same Config value
     * but can diverge through setProjectPath.
     */
    public final static String projectRoot = Config.getProjectPath();

    private int bpm;
    private int zoomLevel;
    private int countInStep;
    private String sheetName;

    private boolean recording;
    private boolean recordingActive;

    private boolean sheetVisible;
    private boolean autoPlay;
    private boolean syncEnabled;
    private boolean playing;
    private boolean metronomeOn;

    private Counter trackState;

    /**
     * Weak keys: a sheet's bundle entry disappears once that ISheet is no longer strongly
     * reachable elsewhere.
     */
    private final WeakHashMap sheetBundles;

    private String projectPath;
    private String prefix;

    /**
     * Holds WeakReferences, which compare by identity. The set alone therefore cannot reject a
     * listener added twice, so addEnabledListener scans the referents itself.
     */
    private final Set enabledListeners;

    private long elapsedTime;

    private boolean micAmpEnabled;
    private int usbMidiCount;
    private boolean monitorUnused;

    private boolean proxyEnabled;

    private boolean stopped;

    private int selectedMidiTrack;
    private int lastSortOrder;

    private int inputLatency;
    private int outputLatency;

    private static int reserved = 0;
	private static boolean sdAvailable = false;

    /**
     * Defaults are 120 BPM, a 4-count beat of length 4, and selectedMidiTrack and lastSortOrder at
     * -1 until they are set.
     */
    private StudioSettings() {
		this.lastUpdate = 0L;
		this.enabled = true;
		this.flags = new boolean[8];
		this.trackIndex = 0;
		this.beatOffset = 2;
		this.exportCodec = 0;
		this.exportSubformat = 2;
		this.beatCount = 4;
		this.beatLength= 4;
		this.bpm = 120;
		this.zoomLevel = 120;
		this.countInStep = 0;
        this.recordingActive = false;
		this.trackState = new Counter();
		this.sheetBundles = new WeakHashMap();
		this.projectPath = Config.getProjectPath();
        this.prefix = "Prefix";
        this.enabledListeners = new LinkedHashSet();
        this.changeListeners = new ArrayList();
        this.elapsedTime = 0L;
        this.micAmpEnabled = false;
        this.usbMidiCount = 0;
        this.monitorUnused = false;
        this.proxyEnabled = false;
        this.stopped = false;
        this.recording = false;
        this.sheetVisible = true;
        this.autoPlay = false;
        this.syncEnabled = false;
        this.playing = false;
        this.metronomeOn = false;
        this.selectedMidiTrack = -1;
        this.lastSortOrder = -1;
        this.inputLatency = 0;
        this.outputLatency = 0;
    }

    public static StudioSettings getInstance() {
        return INSTANCE;
    }
    
    /**
     * The zoom scale is reset before updateBeat and updateBpm so that any grid recomputation they
     * trigger runs after the reset. If the document's BPM is outside 1..240, updateBpm throws
     * after the beat has already been applied, and the remaining resets are skipped.
     */
    public void applyDocument(ISolDoc doc) {
    	ZoomController.getInstance().setScale(1.0f);
    	doc.setWaveInGain(1.0f);
    	updateBeat(doc.getBeatCnt(), doc.getBeatLength());
    	updateBpm(doc.getBPM());
    	setZoomLevel(doc.getBPM());
    	this.trackIndex = 0;
    	this.beatOffset = 2;
    	this.prefix = "Prefix";
    	// This creates a fresh Counter, so any caller still holding the previous getTrackState
    	// result keeps a detached object.
    	this.trackState = new Counter();
        clearFlags();
    }

    private void clearFlags() {
        for (int index = 0; index < 8; index++) {
            this.flags[index] = false;
        }
    }

	/**
	 * Returns the live Counter; applyDocument replaces it with a new one.
	 */
	public Counter getTrackState() {
		return this.trackState;
	}

	public void setSheetBundle(ISheet sheet, Bundle bundle) {
        this.sheetBundles.put(sheet, bundle);
    }

    public Bundle getSheetBundle(ISheet sheet) {
        return (Bundle)this.sheetBundles.get(sheet);
    }

	/**
	 * Under the set's lock, this prunes cleared references and checks by identity whether the
	 * listener is already present. It returns true only when a new entry is added.
	 */
	public boolean addEnabledListener(EnabledListener listener) {
        synchronized (this.enabledListeners) {
            boolean contained = false;
            Iterator iterator = this.enabledListeners.iterator();
            while (iterator.hasNext()) {
                EnabledListener previous = (EnabledListener)((WeakReference)iterator.next()).get();
                if (previous == null) {
                    iterator.remove();
                }
                // previous is null for a cleared reference, so that reference can never count as a
                // match for a non-null listener.
                contained |= previous == listener;
            }
            if (!contained) {
                this.enabledListeners.add(new WeakReference(listener));
                return true;
            }
            return false;
        }
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    /**
     * Listeners are called only on a real change; setting the same value again does nothing.
     */
    public void setEnabled(boolean enabled) {
        if (this.enabled != enabled) {
            this.enabled = enabled;
            notifyEnabledChanged(enabled);
        }
    }

    /**
     * Runs the callbacks while holding the set's lock, and drops cleared references in the same
     * pass.
     */
    private void notifyEnabledChanged(boolean enabled) {
        synchronized (this.enabledListeners) {
            Iterator iterator = this.enabledListeners.iterator();
            while (iterator.hasNext()) {
                EnabledListener listener = (EnabledListener)((WeakReference)iterator.next()).get();
                if (listener == null) {
                    iterator.remove();
                } else {
                    listener.onEnabledChanged(enabled);
                }
            }
        }
    }

	public void setAccountName(String acountName) {
        accountName = acountName;
    }

    public String getAccountName() {
        return accountName;
    }

    /**
     * Uses equals through indexOfChangeListener, so an equal listener is not added twice. Only a
     * weak reference is kept, so the caller must hold the listener strongly or it will stop
     * receiving calls.
     */
    public void addChangeListener(TempoListener listener) {
        if (indexOfChangeListener(listener) == -1) {
            this.changeListeners.add(new WeakReference(listener));
        }
    }

    /**
     * Removes the first entry whose referent equals the listener, and returns false if none
     * matches.
     */
    public boolean removeChangeListener(TempoListener listener) {
        int index = indexOfChangeListener(listener);
        if (index != -1) {
            this.changeListeners.remove(index);
            return true;
        }
        return false;
    }

    /**
     * Cleared references are skipped but left in the list.
     */
    private int indexOfChangeListener(TempoListener listener) {
        for (int index = 0; index < this.changeListeners.size(); index++) {
            TempoListener previous = (TempoListener)((WeakReference)this.changeListeners.get(index)).get();
            if ((previous != null) && (previous.equals(listener))) {
                return index;
            }
        }
        return -1;
    }

    /**
     * The document is updated before local state, and, unlike setBpm, doc is not null-checked.
     */
    public void setBeat(int count, int length, ISolDoc doc) {
        doc.setBeat(count, length);
        updateBeat(count, length);
    }

    /**
     * Does nothing when both values are unchanged. For example, going from 4/4 to 3/4 changes the
     * count, so the grid is recomputed and listeners are told.
     */
    private void updateBeat(int count, int length) {
        if ((this.beatCount != count) || (this.beatLength != length)) {
            this.beatCount = count;
            this.beatLength = length;
            ZoomController.getInstance().computeGridUnit();
            notifyBeatChanged();
        }
    }

    /**
     * Cleared references are collected and removed after the loop, because removing from the list
     * inside the for-each loop would throw ConcurrentModificationException.
     */
    private void notifyBeatChanged() {
        ArrayList<WeakReference> nullRefrences = new ArrayList<>();
        for (WeakReference reference : (ArrayList<WeakReference>) this.changeListeners) {
            TempoListener listener = (TempoListener)reference.get();
            if (listener == null) {
                nullRefrences.add(reference);
            } else {
                listener.onBeatChanged(this.beatCount, this.beatLength);
            }
        }
        // WeakReference equality is identity, so this removes exactly the collected entry.
        for (WeakReference reference : nullRefrences) {
            this.changeListeners.remove(reference);
        }
    }

    public int getBeatCount() {
        return this.beatCount;
    }

    public int getBeatLength() {
        return this.beatLength;
    }

    public int getBpm() {
        return this.bpm;
    }

    /**
     * A null document leaves everything unchanged and throws nothing.
     */
    public void setBpm(int bpm, ISolDoc doc) {
        if(doc != null) {
            doc.setBPM(bpm);
            updateBpm(bpm);
        }
    }

    /**
     * The valid range is 1..240 inclusive, so 0 or 241 throws before any state changes. The field
     * is written first, so anything reading getBpm during the grid recomputation, driver command
     * or callbacks sees the new value.
     */
    private void updateBpm(int bpm) {
        if ((bpm <= 0) || (bpm > 240)) {
            throw new RuntimeException("BPM value is not available. - " + bpm);
        }
        if (this.bpm != bpm) {
            this.bpm = bpm;
            ZoomController.getInstance().computeGridUnit();
            sendBpmCommand(bpm);
            notifyBpmChanged();
        }
    }

   	/**
   	 * Builds a nested message, a MIXER Command wrapping a SET_BPM Mixer wrapping an AudioBPM with
   	 * the value, and sends its serialized bytes to the driver.
   	 */
   	private void sendBpmCommand(int bpm) {
        Message$Command command = Message$Command.newBuilder()
                .setType(Message$Command$Cmd.MIXER)
                .setMixer(Message$Mixer.newBuilder()
                        .setType(Message$Mixer$Cmd.SET_BPM)
                        .setAb(Message$Mixer$AudioBPM.newBuilder()
                                .setBpm(bpm)
                                .build())
                    .build())
                .build();
        SolDriver.getInst().sendCommand(command.toByteArray());
    }

    /**
     * Skips cleared references without removing them; pruning happens in notifyBeatChanged.
     */
    private void notifyBpmChanged() {
        for (Iterator it = this.changeListeners.iterator(); it.hasNext(); ) {
            TempoListener listener = (TempoListener)((WeakReference)it.next()).get();
            if (listener != null) {
                listener.onBpmChanged(this.bpm);
            }
        }
    }

    public void setZoomLevel(int level) {
        this.zoomLevel = level;
    }

    public int getCountInStep() {
        return this.countInStep;
    }

    public void setCountInStep(int step)
    {
        this.countInStep = step;
    }

    public int getTrackIndex() {
        return this.trackIndex;
    }

    public void setTrackIndex(int index) {
        this.trackIndex = index;
    }

    public int getBeatOffset() {
        return this.beatOffset;
    }

    public void setBeatOffset(int offset) {
        this.beatOffset = offset;
    }

	public String getProjectPath() {
        Log.d(TAG, "getProjectPath() : " + projectPath);
		return this.projectPath;
	}

    public void setProjectPath(String newProjectPath)
    {
        Log.d(TAG, "setProjectPath() : " + newProjectPath);
        this.projectPath = newProjectPath;
    }

    public String getPrefix() {
        return this.prefix;
    }

    /**
     * "Prefix" is also the value the constructor and applyDocument set, so this is true after a
     * reset.
     */
    public boolean isDefaultPrefix() {
        return "Prefix".equals(getPrefix());
    }

    /**
     * True only when the cache directory path occurs inside the project path string. For example,
     * a project path equal to the cache path matches, and so does a longer subpath of it.
     */
    public boolean isCachedProject() {
        boolean isCached = true;
        String cacheDir = GlobalResources.getContext().getApplicationContext().getCacheDir().getPath();
        String projectPath = getProjectPath();
        if ((cacheDir != null) && (projectPath != null)) {
            isCached = projectPath.contains(cacheDir);
        } else {
            // A missing cache directory or project path counts as not cached, and the values are
            // logged.
            isCached = false;
            Log.i(TAG, "isCachedProject() cacheDir = " + cacheDir + " projectPath = " + projectPath);
        }
        return isCached;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public void setRecordingActive(boolean active) {
        this.recordingActive = active;
    }

    public boolean isRecordingActive() {
        return this.recordingActive;
    }

    public void setLastResult(boolean result, ISolDoc doc) {
        this.lastResult = Boolean.valueOf(result);
    }

    /**
     * Returns null until setLastResult has been called once. The doc argument of setLastResult is
     * ignored.
     */
    public Boolean getLastResult() {
        return this.lastResult;
    }

    /**
     * value false is ignored, so a single flag cannot be cleared here. flagIndex must be
     * non-negative, since only the upper bound is checked.
     */
    public void setFlag(int flagIndex, boolean value) {
        if ((flags.length > flagIndex) && value) {
            this.flags[flagIndex] = true;
            int setFlagCount = 0;
            // Counts consecutive set flags from slot 0 and stops at the first unset one. For
            // example, with slots 0-6 set, setting slot 7 brings the count to 8 and every flag is
            // cleared, after which the loop exits on the now-false slot.
            for (int index = 0; index < 8 && flags[index]; index++) {
                setFlagCount += 1;
                if (setFlagCount == 8) {
                    clearFlags();
                }
            }
        }
    }

    /**
     * Indexes at 8 or above read as false rather than throwing.
     */
    public boolean isFlagSet(int flagIndex) {
        return flags.length > flagIndex ? flags[flagIndex] : false;
    }

    public void setExtra(Serializable extra) {
        this.extra = extra;
    }

    public Serializable getExtra() {
        return this.extra;
    }

    public void setMicAmpEnabled(boolean enabled) {
        this.micAmpEnabled = enabled;
    }

    public void setProxyEnabled(boolean enabled) {
        this.proxyEnabled = enabled;
    }

    public boolean isProxyEnabled() {
        return this.proxyEnabled;
    }

    public void setStopped(boolean stopped) {
        this.stopped = stopped;
    }

    public boolean isStopped() {
        return this.stopped;
    }

    public void setSyncEnabled(boolean enabled) {
        this.syncEnabled = enabled;
    }

    public boolean isSyncEnabled() {
        return this.syncEnabled;
    }

    public boolean isMetronomeOn() {
        return this.metronomeOn;
    }
    public void setSheetName(String name) {
        this.sheetName = name;
    }

    public void setSheetVisible(boolean visible) {
        this.sheetVisible = visible;
    }

    public boolean isSheetVisible() {
        return this.sheetVisible;
    }

    public void setSelectedMidiTrack(int selectedMidiTrack) { this.selectedMidiTrack = selectedMidiTrack; }

    public int getSelectedMidiTrack() { return this.selectedMidiTrack; }

    /**
     * Fetched lazily on first use with no synchronization.
     */
    public SharedPreferences getPreferences() {
        if (this.preferences == null)
            this.preferences = PreferenceManager.getDefaultSharedPreferences(GlobalResources.getContext());

        return this.preferences;
    }

    /**
     * Stored as "N_timedisplay", and the text before the last underscore is parsed.
     * "2_timedisplay" gives 2. The default "0" has no underscore, so it gives 0. A non-numeric
     * prefix throws NumberFormatException.
     */
    public int getTimeDisplay() {
        String timeDisplay = getPreferences().getString("timedisplay", String.valueOf(0));
        int index = timeDisplay.lastIndexOf("_");
        return index != -1 ? Integer.parseInt(timeDisplay.substring(0, index)) : 0;
    }

    public void setTimeDisplay(int dispalyType) {
        getPreferences().edit().putString("timedisplay", String.valueOf(dispalyType) + "_" + "timedisplay").apply();
    }

    /**
     * Same "N_suffix" parsing; a value without an underscore gives 1.
     */
    public int getPreCount() {
        String preCount = getPreferences().getString("precount", String.valueOf(1));
        int index = preCount.lastIndexOf("_");
        return index != -1 ? Integer.parseInt(preCount.substring(0, index)) : 1;
    }

    /**
     * Expects values such as "-6dB", where the first character is the sign and the digits sit
     * between it and "dB". For "-6dB", "dB" is at index 2, substring(1, 2) is "6", and the result
     * is -6.
     */
    public int getMicLevel() {
        int micLevel = 2;
        String level = getPreferences().getString("miclevel", String.valueOf(micLevel));
        // The default "2" has no "dB", so it falls through and returns 2. A value starting with
        // '0' returns 0 before parsing.
        int index = level.lastIndexOf("dB");
        if (index != -1) {
            if (level.charAt(0) == '0')
                return 0;
            micLevel = Integer.parseInt(level.substring(1, index));
            if (level.charAt(0) == '-')
                return micLevel * -1;
        }
        return micLevel;
    }

    /**
     * The base level is 0 for the backend path or Config.MIC_AMP otherwise, replaced by -6 or 0
     * when StoreUtils.cachedStoreFlag is true, and then the user mic level is added. For example,
     * backend with the flag true and "-3dB" gives -9.
     */
    public void applyMicAmp(boolean backend) {
        int micAmpLevel;
        if(backend == true)
        {
            micAmpLevel = 0;
            // cachedStoreFlag starts as a null Boolean, and comparing it to true unboxes it, so it
            // must be set before this method runs or a NullPointerException is thrown.
            if(StoreUtils.cachedStoreFlag == true)
                micAmpLevel = -6;
        }
        else
        {
            micAmpLevel = Config.MIC_AMP;
            if(StoreUtils.cachedStoreFlag == true)
                micAmpLevel = 0;
        }

        micAmpLevel += getMicLevel();

        Message$Command command = Message$Command.newBuilder()
                .setType(Message$Command$Cmd.MIC_AMP)
                .setMicAmp(Message$MicAmp.newBuilder()
                        .setAmpLevel(micAmpLevel)
                        .build())
                .build();
        SolDriver.getInst().sendCommand(command.toByteArray());
    }

    /**
     * Same "N_suffix" parsing as the time display; a value without an underscore gives 0.
     */
    public int getUsbMidi() {
        String usbMidi = getPreferences().getString("usbmidi", String.valueOf(0));
        int index = usbMidi.lastIndexOf("_");
        return index != -1 ? Integer.parseInt(usbMidi.substring(0, index)) : 0;
    }


    public boolean isMonitor() {
        return getPreferences().getBoolean("monitor", false);
    }

    public void setMonitor(boolean monitor) {
        getPreferences().edit().putBoolean("monitor", monitor).apply();
    }

    public boolean isBtAudio() {
        return getPreferences().getBoolean("bt_audio", false);
    }

    /**
     * The preference holds "codec_subformat", with a default of "3_2", which gives codec 3. The
     * parsed value is cached in the field, so a value without an underscore returns the previous
     * result, which is 0 initially.
     */
    public int getExportCodec() {
        String exportFormat = getPreferences().getString("exportformat", String.valueOf(3) + "_" + String.valueOf(2));
        int index = exportFormat.lastIndexOf("_");
        if (index != -1)
            this.exportCodec = Integer.parseInt(exportFormat.substring(0, index));
        return this.exportCodec;
    }

    /**
     * Parses the part after the last underscore, so "3_2" gives 2. Without an underscore it
     * returns the cached field, which is 2 initially.
     */
    public int getExportSubformat() {
        String exportFormat = getPreferences().getString("exportformat", String.valueOf(3) + "_" + String.valueOf(2));
        int index = exportFormat.lastIndexOf("_");
        if (index != -1)
            this.exportSubformat = Integer.parseInt(exportFormat.substring(index + 1));
        return this.exportSubformat;
    }

    /**
     * Reads the value written by setSampleRate below, such as "1_samplerate" giving 1; 1 is also
     * the fallback.
     */
    public int getSampleRate() {
        String sampleRate = getPreferences().getString("samplerate", String.valueOf(1));
        int index = sampleRate.lastIndexOf("_");
        return index != -1 ? Integer.parseInt(sampleRate.substring(0, index)) : 1;
    }

    /**
     * Writes in the "N_samplerate" form that getSampleRate parses.
     */
    public void setSampleRate(int sampleRate) {
        getPreferences().edit().putString("samplerate", String.valueOf(sampleRate) + "_" + "samplerate").apply();
    }

    public int getVideoQuality() {
        String vQuality = getPreferences().getString("videoquality", String.valueOf(1));
        int index = vQuality.lastIndexOf("_");
        return index != -1 ? Integer.parseInt(vQuality.substring(0, index)) : 1;
    }

    /**
     * Returns -1 when the preference was never stored.
     */
    @Deprecated
    public int getLegacySortBy() {
        return getPreferences().getInt("project_sort_by", -1);
    }

    public int getProjectNameSortBy() {
        return getPreferences().getInt("project_name_sort_by", -1);
    }

    public void setProjectNameSortBy(int by) {
        getPreferences().edit().putInt("project_name_sort_by", by).apply();
    }

    public int getScreenVideoSortBy() {
        return getPreferences().getInt("screen_video_sort_by", 1);
    }

    public void setScreenVideoSortBy(int by) {
        getPreferences().edit().putInt("screen_video_sort_by", by).apply();
    }


	public boolean setDocumentInfo(DocumentInfo docInfo) {
		return Config.setDocumentInfo(docInfo);
	}

	private DocumentInfo getDocumentInfo() {
		return Config.getDocumentInfo();
	}
	
	/**
	 * Requires an SD card flagged available, the export storage preference set to "sd", and
	 * non-null document info from Config.
	 */
	public boolean isExportToSd() {
        return (hasSd() && isSdExportSetting() && getDocumentInfo() != null);
	}

	public void setSdAvailable(boolean sdAvailable) {
		StudioSettings.sdAvailable = sdAvailable;
	}
	
	public boolean hasSd() {
		Log.d(TAG, "hasSD() " + StudioSettings.sdAvailable);
		
		return StudioSettings.sdAvailable;
	}

	/**
	 * Only the exact value "sd" selects SD; the default is "device".
	 */
	private boolean isSdExportSetting() {
        boolean storage = getPreferences().getString("exportstorage", "device").equals("sd");
        Log.d(TAG, "getSDsetting() " + storage);
        return storage;
	}
	
	/**
	 * Short-circuit order matters: the null checks on projPath and on Config's document info run
	 * before storageInfo is dereferenced. The match is substring containment of the storage path.
	 */
	public boolean isInSdStorage(String projPath) {
        return projPath != null && 
        		StudioSettings.getInstance().hasSd() &&
        		Config.getDocumentInfo() != null && 
        		projPath.contains(Config.getDocumentInfo().storageInfo.getPath());
    }

    public boolean isProjectOnSd() {
        return isInSdStorage(getProjectPath());
    }
    
    /**
     * SD paths are checked through DocumentUtils with the document URI, and all other paths with
     * File.canWrite.
     */
    private boolean isPathWritable(String path) {
    	Log.d(TAG, "isProjectPathWritable() " + path);
		if (path != null && isInSdStorage(path)) {
			return DocumentUtils.checkStorageWritable(GlobalResources.getContext(), Config.getDocumentInfo().uri);
		}
		else {
			File file;
			try {
				// A null path reaches this branch, and new File(null) throws NullPointerException,
				// which is caught so the method returns false.
				file = new File(path);
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}
			return file.canWrite();
		}
	}
    
    public boolean isProjectWritable() {
    	return isPathWritable(getProjectPath());
    }
    
    public boolean isStorageUnavailable(long projectSizeNeeded){
    	return isStorageUnavailableForType(projectSizeNeeded, 0);
    }
    
    /**
     * Returns true when there is not enough space for projectSizeNeeded. Types 0 and 1 test the SD
     * storage path when the project is on SD, and type 1 also does so when there is no project
     * path but export goes to SD. Types 2 and 3 test SD when export goes to SD. Every other case,
     * and unknown types, test the project workspace.
     */
    public boolean isStorageUnavailableForType(long projectSizeNeeded, int type){
		Log.d(TAG, "isStorageUnavailable() " + projectSizeNeeded + " type=" + type);
		boolean ret = true;

        // Computed up front even when a branch tests the SD path instead.
        boolean isProjectStorageUnavailable = !Config.isStorageAvailable(Config.getProjectWorkspace(), projectSizeNeeded);
        switch(type) {
        case 0:
		 	if(isProjectOnSd()) {
		 		ret = !Config.isStorageAvailable(getDocumentInfo().storageInfo.getPath(), projectSizeNeeded);
		 	} else {
		 		ret = isProjectStorageUnavailable;
		 	}
		 	break;
        case 2:
        case 3:
            if(isExportToSd()) {
                ret = !Config.isStorageAvailable(getDocumentInfo().storageInfo.getPath(), projectSizeNeeded);
            } else {
                ret = isProjectStorageUnavailable;
            }
            break;
        // For example, with a null project path, an available SD card, an "sd" export setting and
        // document info present, type 1 tests space on the SD storage path.
        case 1:
            if(isProjectOnSd() || (getProjectPath() == null && isExportToSd())) {
                ret = !Config.isStorageAvailable(getDocumentInfo().storageInfo.getPath(), projectSizeNeeded);
            } else {
                ret = isProjectStorageUnavailable;
            }
            break;
        default:
            ret = isProjectStorageUnavailable;
        }
		return ret;
	}

    /**
     * The drum scales live only in memory, start at 1.0 and are not reset by applyDocument.
     */
    public float getDrumScaleX() {
        return drumScaleX;
    }

    public void setDrumScaleX(float drumScaleX) {
        this.drumScaleX = drumScaleX;
    }

    public float getDrumScaleY() {
        return drumScaleY;
    }

    public void setDrumScaleY(float drumScaleY) {
        this.drumScaleY = drumScaleY;
    }

    /**
     * The latencies are zero until set, kept only in memory, and untouched by applyDocument.
     */
    public int getOutputLatency() {
        return outputLatency;
    }

    public void setOutputLatency(int outputLatency) {
        this.outputLatency = outputLatency;
    }

    public int getInputLatency() {
        return inputLatency;
    }

    public void setInputLatency(int inputLatency) {
        this.inputLatency = inputLatency;
    }
}
