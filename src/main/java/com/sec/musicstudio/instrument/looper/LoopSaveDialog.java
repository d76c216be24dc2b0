/*
 * Saves the recording in the selected cell as a user loop. The audio is first written to the
 * project workspace as <name>.spl and then moved to the looper save path by a FileMoveTask. The
 * selected cell comes from the activity's cellItemViewId, and its loop record is the one whose id
 * is that index plus one. While saving, a progress dialog that cannot be cancelled is shown. Every
 * failure path and the final move callback close it through releaseSettingsDialog.
 */
package com.sec.musicstudio.instrument.looper;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.DimlessDialog;
import com.sec.musicstudio.common.StudioSettings;
import com.sec.musicstudio.common.FileMoveTask;
import com.sec.musicstudio.common.dialog.SimpleInputDialog;
import com.sec.soloist.doc.Config;
import com.sec.soloist.doc.FileUtils;
import com.sec.soloist.doc.iface.IAudioSlot;
import com.sec.soloist.doc.iface.ILoopSlot;
import com.sec.soloist.doc.iface.ILooper;
import com.sec.soloist.doc.instruments.looper.data.loop;
import com.sec.soloist.doc.instruments.looper.data.loops;

class LoopSaveDialog extends SimpleInputDialog {
    final LooperActivity activity;

    public LoopSaveDialog(LooperActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public String getInitialText() {
        // The proposed name comes from the activity's onFretModeChanged for the selected cell.
        return activity.onFretModeChanged(activity.cellItemViewId);
    }

    @Override
    public String getErrorMessage() {
        return getContext().getString(R.string.file_name_already_in_use);
    }

    @Override
    public boolean validate(String text) {
		loops loops = activity.looper.getLoops();
		if (loops != null) {
			// Loop ids are one-based: cell 0 maps to loop id 1.
			loop loop = loops.findLoopById(activity.cellItemViewId + 1);
			if(loop != null) {
				// A loop whose file name already holds .spl is accepted under any name. Otherwise
				// the name is only accepted if no .spl file of that name exists in the looper save
				// path.
				return ((loop.getFileName().contains(".spl")) || (!FileUtils.fileExist(Config.getLooperSavePath() + text + ".spl")));
			}
		}

		// With no loops, or no loop for the selected cell, every name is refused.
		return false;
    }

    @Override
    public int getNeutralTextId() {
        return R.string.cancel;
    }

    @Override
    public int getCancelLabelId() {
        return R.string.discard;
    }

    @Override
    public boolean applyInput(String text) {
		// The sensor lock is released whether or not the save goes ahead.
		if ((activity.sensorListener != null) && (activity.sensorListener.isLocked())) {
			activity.sensorListener.setLocked(false);
		}
		activity.refreshPatternView();

        // Saving stops early with a toast when the storage check fails. The dialog stays open
        // because false is returned.
        if (StudioSettings.getInstance().isStorageUnavailable(235929600L)) {
            Toast.makeText(activity.themeContext, R.string.not_enough_space, Toast.LENGTH_SHORT).show();
            return false;
        }

        if(text == null || text.equals("")) {
            return false;
        }

        // This progress dialog cannot be cancelled. It is hidden by releaseSettingsDialog on error or once
        // the file move has finished.
        activity.dimlessDialog = new DimlessDialog(activity, new ProgressDialog(activity), null);
        activity.dimlessDialog.setMessage(activity.getString(R.string.saveing));
        activity.dimlessDialog.setCancelable(false);
		activity.dimlessDialog.showWithoutDimming();

        final String fileName = text;
        ILooper looper = activity.getLooper();
        // -1 means no cell is selected.
        if(activity.cellItemViewId == -1) {
            activity.releaseSettingsDialog();
            return false;
        }

        final loops loops = activity.getLooper().getLoops();
        if(loops == null) {
            activity.releaseSettingsDialog();
            return false;
        }

		final ILoopSlot loopSlot = looper.getLoopSlot(activity.cellItemViewId);
        if (loopSlot == null) {
            activity.releaseSettingsDialog();
            return false;
        }

		// save runs asynchronously and reports through OnResult. A false return means it did not
		// start, and the block below closes the dialog.
		if (!loopSlot.save(Config.getProjectWorkspace() + fileName + ".spl", new IAudioSlot.OnResult() {
			@Override
			public void onSuccess() {
				Log.d("SaveFile", " onSuccess");

				loopSlot.setName(fileName);

				// The loop record is looked up again inside the callback, because the project may
				// have been cleared while the save was running.
				final int loopId = activity.cellItemViewId + 1;
				final loop loop = loops.findLoopById(loopId);
				if (loop == null) {
					Log.w(LooperActivity.TAG, "Couldn't find loop for slot " + loopId + ", project cleared");
					activity.releaseSettingsDialog();
					return;
				}
				loop.setTempo(activity.looper.getMetronome().getBPM());
				// The saved loop gets fixed defaults: loop mode 2, four-beat sync and 0.0 gain,
				// with the tempo taken from the metronome.
				loop.setLoopMode(2);
				loop.setSyncMode(ILoopSlot.SyncMode.SYNC_4_BEAT);
				loop.setVolGain(0.0F);

				loop.setSampleName(fileName);
				loop.setFileName(fileName + ".spl");
				// The path and file name point to where the file ends up after the move below, not
				// to the workspace copy.
				loop.setPath(Config.getLooperSavePath());
				loop.setType("USER");

				activity.cellGrid.getCellView(activity.cellItemViewId).refreshFromSlot();

				final Runnable callback = new Runnable() {
					@Override
					public void run() {
						activity.releaseSettingsDialog();
						Toast.makeText(context, R.string.saved, Toast.LENGTH_SHORT).show();
						// scan file
						FileUtils.mediaScanFile(Config.getLooperSavePath() + fileName + ".spl");
						activity.refreshPatternView();
						activity.changeLooperMode(100, 101);
						activity.controlModeView.setState(0);
					}
				};
				// move file to looper save folder
				FileMoveTask moveTask = new FileMoveTask(Config.getProjectWorkspace() + fileName + ".spl", Config.getLooperSavePath() + fileName + ".spl", callback);
				// The callback runs after the move. It releases the progress dialog, scans the moved file,
				// refreshes the cells and switches back to mode 100/101.
				moveTask.execute();
			}

			@Override
			public void onError() {
				Log.e("SaveFile", " onError ");
				activity.releaseSettingsDialog();
				activity.refreshPatternView();
			}

			@Override
			public void onProgress(int progress) {
			}
		})) {
			Log.e("SaveFile", " onError return false");
			activity.releaseSettingsDialog();
			activity.refreshPatternView();
		}

		// true only means the save was started. Its outcome is reported through the callbacks.
		return true;
    }

    @Override
    public void onNegativeClicked() {
		if ((activity.sensorListener != null) && (activity.sensorListener.isLocked())) {
			activity.sensorListener.setLocked(false);
		}
        activity.setSlotButtonsEnabled(true);
    }
}
