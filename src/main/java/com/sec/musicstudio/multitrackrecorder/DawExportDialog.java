/*
 * Shows a dialog that asks for a project folder name and exports the current project to a Reaper
 * or Ableton folder. The constructor seeds activity.projectName from the studio prefix and the
 * song tempo, and getInitialText offers that name. validate rejects a name whose folder already
 * exists under the chosen storage root. applyInput writes the final name and exportPath back to
 * the activity and passes the selected tracks to the task fragment's importProject. After OK the
 * dialog stays open with a progress view in its button bar, and onDismissed turns the recording
 * engine buttons back on after onValueAccepted turned them off.
 */
package com.sec.musicstudio.multitrackrecorder;

import static com.sec.soloist.suf.MusicianAppContext.Command.CMD_UNABLE_EXPORT_FREEZE;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.RecordingEngine;
import com.sec.musicstudio.common.StudioSettings;
import com.sec.musicstudio.common.dialog.SimpleInputDialog;
import com.sec.soloist.doc.Config;
import com.sec.soloist.doc.FileUtils;
import com.sec.soloist.doc.iface.ISolDoc;
import com.sec.soloist.doc.project.ProjectType;
import com.sec.soloist.suf.MusicianAppContext;

class DawExportDialog extends SimpleInputDialog {

    private String format;
    private View progressView;
    /**
     * One flag per track, passed unchanged to importProject; the dialog itself never reads the
     * entries.
     */
    private boolean[] selectedTracks;

    final TrackEditActivity activity;

    public DawExportDialog(TrackEditActivity activity, Context context, int imageId, String format,
            boolean[] selectedTracks) {
        super(context);
        this.activity = activity;
        this.format = format;
        this.selectedTracks = selectedTracks;

        ISolDoc solDoc = activity.getSolDoc();
        // Without a document, any name left from an earlier export stays as the initial text.
        if (solDoc != null) {
            StringBuilder sb = new StringBuilder();
            String prefix = StudioSettings.getInstance().getPrefix();
            sb.append(prefix);
            sb.append("_");
            // The default name is the prefix, an underscore, then the R.string.project_bpm
            // template filled with the document's BPM.
            sb.append(String.format(activity.getApplicationContext().getResources()
                    .getString(R.string.project_bpm), solDoc.getBPM()));
            activity.projectName = sb.toString();
        }
    }

    @Override
    public String getTitle() {
        // Only "rpp" picks the Reaper name; every other format value, null included, titles the
        // dialog as Ableton.
        if ("rpp".equals(format)) {
            return String.format(context.getResources().getString(R.string.daw_file_s),
                    activity.getString(R.string.daw_name_reaper));
        } else {
            return String.format(context.getResources().getString(R.string.daw_file_s),
                    activity.getString(R.string.daw_name_ableton));
        }

    }

    @Override
    public View createView() {
        view = View.inflate(context, R.layout.daw_export_dialog, null);
        bindEditText(view);
        return view;
    }

    @Override
    public void onButtonBarReady(ViewGroup barLayout) {
        // add progress bar
        progressView = View.inflate(context, R.layout.daw_export_dialog_progress, null);
        barLayout.addView(progressView);
        // Added hidden so it takes no visible space until onValueAccepted shows it.
        progressView.setVisibility(View.GONE);
    }

    @Override
    public String getInitialText() {
        return activity.projectName;
    }

    @Override
    public boolean validate(String projectName) {
        StringBuilder sb = new StringBuilder();
        // The checked path is storage root, then the per-format save folder, then the name; a
        // format other than "als" or "rpp" adds no folder. It returns true only when nothing
        // exists at that path, so an existing folder brings up getErrorMessage.
        if (Config.isSaveToSD()) {
            sb.append(Config.getDocumentInfo().storageInfo.getPath());
        } else {
            sb.append(Config.getExternalStorageDirectory());
        }

        switch (format) {
            case "als":
                sb.append(Config.getAbletonSavePath());
                break;
            case "rpp":
                sb.append(Config.getReaperSavePath());
                break;
        }
        sb.append(projectName);
        return !FileUtils.fileExist(sb.toString());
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
        return R.id.track_export_daw_export;
    }

    @Override
    public int getNegativeButtonId() {
        return R.id.track_export_daw_cancel;
    }

    @Override
    public void onDismissed() {
        RecordingEngine.getInstance().setEnableButtons(true);
        activity.getTaskFragment().onDismissed();
    }

    @Override
    public void onValueAccepted() {
        // Engine buttons stay off for the length of the export; onDismissed turns them back on.
        RecordingEngine.getInstance().setEnableButtons(false);
        progressView.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean shouldDismissOnOk() {
        // Keeping the dialog open after OK leaves the progress view on screen while the export
        // runs.
        return false;
    }

    @Override
    public void onCancelled() {

    }

    @Override
    public boolean applyInput(String s) {
        // Export is refused while the controller records: code 1 is posted with
        // CMD_UNABLE_EXPORT_FREEZE and the dialog is closed.
        if (RecordingEngine.getInstance().isControllerRecording()) {
            MusicianAppContext.getInst().notify("", CMD_UNABLE_EXPORT_FREEZE, 1, null);
            activity.dismissCustomDialog();
        } else {
            activity.projectName = s;

            ProjectType projectType;
            // Here only "als" selects Ableton and every other format Reaper; exportPath is the
            // save folder, the name and a trailing slash.
            if (format.equals("als")) {
                activity.exportPath = Config.getAbletonSavePath() + activity.projectName + "/";
                projectType = ProjectType.ExternalAbleton;
            } else {
                activity.exportPath = Config.getReaperSavePath() + activity.projectName + "/";
                projectType = ProjectType.ExternalReaper;
            }
            activity.getTaskFragment().importProject(activity.exportPath, selectedTracks, projectType);
        }
        return false;
    }

    @Override
    public void onNegativeClicked() {
    }

    @Override
    public String getErrorMessage() {
        return context.getResources().getString(R.string.folder_name_aleady_exist);
    }
}
