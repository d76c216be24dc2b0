/*
 * Gives the process one shared entry point to auto-saving. Its single instance wraps an
 * AutoSaveController on the global looper and forwards start and stop calls to it. It also finds
 * or deletes the temp files that TempSaveTask writes under the project path.
 */
package com.sec.musicstudio.common;

import com.sec.musicstudio.GlobalResources;
import com.sec.soloist.doc.Config;

import java.io.File;

public class AutoSaveManager {

    private static AutoSaveManager instance = new AutoSaveManager();
    private AutoSaveController handler = new AutoSaveController(GlobalResources.getGlobalLooper());
    private boolean autoSaveEnabled = false;

    private AutoSaveManager() {

    }

    public static AutoSaveManager getInstance() {
        return instance;
    }

    public void scheduleAutoSave() {
        handler.startAutoSave(10000);
    }

    public void scheduleAutoSaveAfter(int delay) {
        handler.startAutoSave(delay);
    }

    public void stopAutoSave() {
        handler.stopAutoSave();
    }

    /**
     * The flag is only stored and returned here; starting and stopping go through the methods
     * above.
     */
    public void setAutoSaveEnabled(boolean enabled) {
        this.autoSaveEnabled = enabled;
    }

    public boolean isAutoSaveEnabled() {
        return this.autoSaveEnabled;
    }

    /**
     * Prefers sc_temp and falls back to sc_temp_old, which survives when the final rename in
     * TempSaveTask fails. Returns null when neither exists. The file name is appended to the
     * project path with no separator added.
     */
    public String getTempFilePath() {
        File curTemp = new File(Config.getProjectPath()+"sc_temp");

        String filePath = null;

        if (curTemp.exists()) {
            filePath = curTemp.getAbsolutePath();
        } else {
            File oldTemp = new File(Config.getProjectPath()+"sc_temp_old");
            if (oldTemp.exists())
                filePath = oldTemp.getAbsolutePath();
        }

        return filePath;
    }

    public boolean isTempFilePath(String filePath) {
        return ((Config.getProjectPath()+"sc_temp").equals(filePath)
                || (Config.getProjectPath()+"sc_temp_old").equals(filePath));
    }

    /**
     * Stopping first keeps a save that finishes afterwards from renaming a new file into sc_temp.
     */
    public void deleteTempFiles() {
        stopAutoSave();

        File filetemp_old = new File(Config.getProjectPath()+"sc_temp_old");
        if (filetemp_old.exists()) {
            filetemp_old.delete();
        }

        File filetemp = new File(Config.getProjectPath()+"sc_temp");
        if (filetemp.exists()) {
            filetemp.delete();
        }
    }
}
