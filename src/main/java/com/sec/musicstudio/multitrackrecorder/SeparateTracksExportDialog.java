/*
 * Exports each qualifying track to its own file inside a new folder whose name the user enters. A
 * sheet qualifies when its tag is non-null and contains neither "CTRL" nor "EVENT", it has at
 * least one chunk, and its track is exportable. createView counts such sheets into
 * activity.exportedCount and lists the file names the export will use. validate rejects a folder
 * that already exists, and applyInput checks recording and space before handing the export to the
 * activity's queue. prepareTracksForExport runs when the view is built, and
 * restoreTracksAfterExport runs on dismiss.
 */
package com.sec.musicstudio.multitrackrecorder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.MusicStudioService;
import com.sec.musicstudio.common.RecordingEngine;
import com.sec.musicstudio.common.StudioSettings;
import com.sec.musicstudio.common.dialog.SimpleInputDialog;
import com.sec.musicstudio.common.image.SheetDisplayUtil;
import com.sec.soloist.doc.Config;
import com.sec.soloist.doc.FileUtils;
import com.sec.soloist.doc.iface.ISheet;
import com.sec.soloist.doc.iface.ISolDoc;
import com.sec.soloist.doc.iface.ITrack;
import com.sec.soloist.doc.port.Log;
import com.sec.soloist.suf.MusicianAppContext;

class SeparateTracksExportDialog extends SimpleInputDialog {
    final TrackEditActivity activity;

    public SeparateTracksExportDialog(TrackEditActivity trackEditActivity, Context context) {
        super(context);
        this.activity = trackEditActivity;
    }

    @Override
    public View createView() {
        this.view = this.activity.getLayoutInflater().inflate(R.layout.popup_export_tracks_separately, null);
        bindEditText(this.view);
        ISolDoc solDoc = this.activity.getSolDoc();
        ISheet[] sheets = solDoc.getSheets();
        ITrack track;
        // The count is reset and the tracks are prepared before the sheets are filtered, so the
        // count reflects the prepared state.
        this.activity.exportedCount = 0;
        this.activity.prepareTracksForExport();
        for (ISheet sheet : sheets) {
            if (!(sheet == null || sheet.getTag() == null || sheet.getTag().contains("CTRL") || sheet.getTag().contains("EVENT") || this.activity.getChunkCount(sheet) <= 0)) {
                track = sheet.getTrack();
                if (!(track == null || !track.isExportable())) {
                    this.activity.exportedCount++;
                }
            }
        }
        TextView description = (TextView) this.view.findViewById(R.id.textView2);
        // With a count of zero neither message is set, and the text from the layout stays.
        if (this.activity.exportedCount > 1) {
            description.setText(this.activity.getResources().getString(R.string.The_files_below_will_be_saved_in_new_folder));
        } else if (this.activity.exportedCount == 1) {
            description.setText(this.activity.getResources().getString(R.string.The_file_below_will_be_saved_in_new_folder));
        }
        // The array is sized by the count. The second loop uses the same filter, so it fills
        // exactly that many slots while the sheets stay unchanged.
        String[] fileNames = new String[this.activity.exportedCount];
        int fileIndex = 0;
        for (ISheet sheet2 : sheets) {
            if (!(sheet2 == null || sheet2.getTag() == null || sheet2.getTag().contains("CTRL") || sheet2.getTag().contains("EVENT") || this.activity.getChunkCount(sheet2) <= 0)) {
                track = sheet2.getTrack();
                if (!(track == null || !track.isExportable())) {
                    // The number is the track's, as the export names its file. Mode 0 takes the
                    // extension from the codec: 1 gives .aac, 3 gives .mp3, anything else .wav.
                    // Mode 1 gives .mid, and any other mode appends the text "null".
                    fileNames[fileIndex] = String.format(this.activity.getApplicationContext().getResources().getString(R.string.track_num), Integer.valueOf(this.activity.getTrackNumber(sheets, sheet2))) + "_" + SheetDisplayUtil.getSheetDisplay(this.activity, sheet2).getTitle() + (sheet2.getMode() == ISheet.MODE_WAVE ? StudioSettings.getInstance().getExportCodec() == 1 ? ".aac" : StudioSettings.getInstance().getExportCodec() == 3 ? ".mp3" : ".wav" : sheet2.getMode() == ISheet.MODE_MIDI ? ".mid" : null);
                    fileIndex++;
                }
            }
        }
        String message = "";
        // Joins the names with newlines, with none after the last; for ["A.wav","B.mid"] the text
        // is "A.wav\nB.mid".
        for (int nameIndex = 0; nameIndex < this.activity.exportedCount; nameIndex++) {
            message = message.concat(fileNames[nameIndex]);
            if (nameIndex != this.activity.exportedCount - 1) {
                message = message.concat("\n");
            }
        }
        ((TextView) this.view.findViewById(R.id.textView3)).setText(message);
        return this.view;
    }

    @Override
    public String getTitle() {
        return this.context.getResources().getString(R.string.export_tracks_separately);
    }

    @Override
    public String getInitialText() {
        return this.activity.projectName;
    }

    @Override
    public boolean validate(String fileName) {
        // A name is valid only while no file or folder exists at its export path.
        return !FileUtils.fileExist(getExportPath(fileName));
    }

    private String getExportPath(String fileName) {
        if (Config.isSaveToSD()) {
            // On SD the path is resolved to the storage root plus the relative form of the local
            // path.
            return Config.getDocumentInfo().storageInfo.getPath() + "/" + Config.getRelativePath(Config.getProjectExportPathTracksSeparately() + fileName);
        }
        return Config.getProjectExportPathTracksSeparately() + fileName;
    }

    @Override
    public int getPositiveTextId() {
        return R.string.export;
    }

    @Override
    public int getCancelLabelId() {
        return super.getCancelLabelId();
    }

    @Override
    public int getPositiveButtonId() {
        return R.id.track_export_separately_export;
    }

    @Override
    public int getNegativeButtonId() {
        return R.id.track_export_separately_cancel;
    }

    @Override
    public boolean applyInput(String name) {
        Log.e(TrackEditActivity.TAG, "onPositiveClicked");
        MusicStudioService.getInstance();
        // Export is refused while controller recording runs, as in the MIDI export.
        if (RecordingEngine.getInstance().isControllerRecording()) {
            MusicianAppContext.getInst().notify("", MusicianAppContext.Command.CMD_UNABLE_EXPORT_FREEZE, Integer.valueOf(1), null);
            return false;
        } else if (StudioSettings.getInstance().isStorageUnavailableForType(235929600L * countExportableTracks(), 3)) {
            // A fixed amount of space is reserved per counted track
            Toast.makeText(this.activity.themeContext, R.string.not_enough_space, Toast.LENGTH_SHORT).show();
            return false;
        } else {
            // The name and folder path are stored on the activity, which reads them during the
            // queued export.
            this.activity.projectName = name;
            this.activity.exportPath = Config.getProjectExportPathTracksSeparately() + this.activity.projectName + "/";
            // The three queues are emptied so items from an earlier export are not run again.
            this.activity.runnableQueue.clear();
            this.activity.nameQueue.clear();
            this.activity.modeQueue.clear();
            this.activity.exportAllTracks();
            // exportAllTracks queues the work and exportNext(true) starts the first item.
            this.activity.exportNext(true);
            return true;
        }
    }

    private int countExportableTracks() {
        // Starts at 1 and adds one only for wave sheets that pass the filter. Two wave tracks and
        // one MIDI track give 3, which means 3 × 235929600 bytes are required.
        int cnt = 1;
        for (ISheet sheet : this.activity.getSolDoc().getSheets()) {
            if (!(sheet == null || sheet.getTag() == null || sheet.getTag().contains("CTRL") || sheet.getTag().contains("EVENT") || this.activity.getChunkCount(sheet) <= 0)) {
                ITrack track = sheet.getTrack();
                if (!(track == null || !track.isExportable() || sheet.getMode() != ISheet.MODE_WAVE)) {
                    cnt++;
                }
            }
        }
        return cnt;
    }

    @Override
    public String getErrorMessage() {
        return this.context.getResources().getString(R.string.folder_name_aleady_exist);
    }

    @Override
    public void onDismissed() {
        super.onDismissed();
        // Undoes prepareTracksForExport however the dialog closes.
        this.activity.restoreTracksAfterExport();
    }
}
