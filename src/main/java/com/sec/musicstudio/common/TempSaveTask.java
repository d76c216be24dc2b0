/*
 * Writes the main document to a temp file and rotates it into place. The save goes to sc_temp_ing
 * first, and only a successful, uncancelled save made while auto-save runs replaces sc_temp. A
 * failed write therefore never overwrites the last good copy. Afterwards the task schedules the
 * controller's next check.
 */
package com.sec.musicstudio.common;

import android.os.AsyncTask;
import android.util.Log;

import com.sec.musicstudio.common.image.ProjectSaver;
import com.sec.soloist.doc.Config;
import com.sec.soloist.doc.SolDocFactory;
import com.sec.soloist.doc.iface.ISolDoc;
import com.sec.soloist.doc.iface.ISolDoc$DIRTY_FLAG;

import java.io.File;

class TempSaveTask extends AsyncTask<Void, Void, Boolean> {
    private AutoSaveController owner;

    TempSaveTask(AutoSaveController owner) {
        this.owner = owner;
    }

    @Override
    protected Boolean doInBackground(Void... v) {
        return writeTempFile(v);
    }

    @Override
	protected void onPostExecute(Boolean result) {
		finishTempSave(result);
	}

    protected Boolean writeTempFile(Void...v) {
        boolean isSaved = false;

        ISolDoc doc = SolDocFactory.getInst().findDoc("main_soldoc_key");

        if (doc != null) {
            File file_temp_ing = new File(Config.getProjectPath()+"sc_temp_ing");
            // A leftover sc_temp_ing that cannot be deleted counts as a failed save rather than
            // being written over.
            if ((file_temp_ing.exists() && ! file_temp_ing.delete())) {
                isSaved = false;
            } else {
                try {
                    isSaved = ProjectSaver.saveDocAsync(doc, Config.getProjectPath()+"sc_temp_ing");
                } catch (RuntimeException e) {
                    Log.i(AutoSaveController.TAG, "Fail temp saving... with "+e);
                }
            }
		}

        return isSaved;
    }

    protected void finishTempSave(Boolean success) {
        super.onPostExecute(success);
		if (success
			&& owner.running
			&& !isCancelled()) {

			File filetemp_ing = new File(Config.getProjectPath()+"sc_temp_ing");
			File filetemp_old = new File(Config.getProjectPath()+"sc_temp_old");
			File filetemp = new File(Config.getProjectPath()+"sc_temp");

			// keep the previous temp file as a backup until the new one is in place
			if (filetemp_old.exists()) {
				filetemp_old.delete();
			}

			if (filetemp.exists()) {
				filetemp.renameTo(filetemp_old.getAbsoluteFile());
			}

			// If this rename fails, sc_temp_old is kept and AutoSaveManager.getTempFilePath falls
			// back to it.
			if (filetemp_ing.renameTo(filetemp)) {
				filetemp_old.delete();
			}


			Log.i(AutoSaveController.TAG, "finish temp saving...");

		} else {
			// cancelled
			ISolDoc doc = SolDocFactory.getInst().findDoc("main_soldoc_key");
			if (doc != null) doc.setDirty(ISolDoc$DIRTY_FLAG.FLAG_1);

			Log.i(AutoSaveController.TAG, "temp saving cancelled.");
		}

		// A cancelled task leaves scheduling to the task that replaced it.
		if (owner.running
			&& !isCancelled()) {
			owner.scheduleSave(10000);
		}
	}

}
