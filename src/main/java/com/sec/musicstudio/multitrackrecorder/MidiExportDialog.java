/*
 * Exports the chosen MIDI sheets of the current document as one MIDI file, using the name-entry
 * flow of SaveProjectDialog. applyInput refuses while controller recording is on, and also when
 * the name is null, space is short or there is no document. It then works out an export window,
 * from the loop range or from the document or last-chunk length. It gathers each tagged MIDI
 * sheet's chunks, converts them with ConvertDocToMidi and writes through a document file on SD or
 * a plain File otherwise. After writing it media-scans the file and shows a toast that also closes
 * the activity.
 */
package com.sec.musicstudio.multitrackrecorder;

import android.widget.Toast;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.RecordingEngine;
import com.sec.musicstudio.common.StudioBaseActivity;
import com.sec.musicstudio.common.StudioSettings;
import com.sec.musicstudio.common.dialog.SaveProjectDialog;
import com.sec.musicstudio.common.image.ProjectSaver;
import com.sec.musicstudio.common.view.loop.LoopController;
import com.sec.soloist.doc.Config;
import com.sec.soloist.doc.DocumentUtils;
import com.sec.soloist.doc.FileUtils;
import com.sec.soloist.doc.file.midi.ConvertDocToMidi;
import com.sec.soloist.doc.file.midi.MidiFile;
import com.sec.soloist.doc.file.midi.MidiGenerator;
import com.sec.soloist.doc.iface.IChunk;
import com.sec.soloist.doc.iface.IMidiSheet;
import com.sec.soloist.doc.iface.ISheet;
import com.sec.soloist.doc.iface.ISolDoc;
import com.sec.soloist.doc.iface.ITrack;
import com.sec.soloist.suf.MusicianAppContext;

import java.io.File;
import java.util.ArrayList;

class MidiExportDialog extends SaveProjectDialog {
    /**
     * The TrackEditActivity whose document is exported, kept apart from the StudioBaseActivity
     * handed to the superclass.
     */
    final TrackEditActivity activity;
    /**
     * Tags of the sheets to export; their order sets the order of the chunk lists passed to the
     * converter.
     */
    private final String[] sheetTags;

    public MidiExportDialog(TrackEditActivity trackEditActivity, StudioBaseActivity activity, int mediaContainer, String[] sheetTags) {
        super(activity, mediaContainer);
        this.activity = trackEditActivity;
        this.sheetTags = sheetTags;
    }

    @Override
    public String getTitle() {
        return this.activity.getResources().getString(R.string.midi_file);
    }

    @Override
    public String getInitialText() {
        return ProjectSaver.getNextProjectName(this.context.getResources().getString(R.string.midi), this.type);
    }

    @Override
    public int getPositiveTextId() {
        return R.string.export;
    }

    @Override
    public int getPositiveButtonId() {
        return R.id.track_export_midi_export;
    }

    @Override
    public int getNegativeButtonId() {
        return R.id.track_export_midi_cancel;
    }

    @Override
    protected boolean hasEnoughSpace() {
        // Checks the document's estimated size against storage for type 3 and reports a failure
        // through showSpaceError before refusing.
        if (StudioSettings.getInstance().isStorageUnavailableForType(this.activity.getSolDoc().getEstimatedSize(), 3)) {
            showSpaceError(0);
            return false;
        }
        return true;
    }

    @Override
    public boolean applyInput(String fileName) {
        if (RecordingEngine.getInstance().isControllerRecording()) {
            // Export is refused while controller recording runs, and the user is notified instead.
            MusicianAppContext.getInst().notify("", MusicianAppContext.Command.CMD_UNABLE_EXPORT_FREEZE, Integer.valueOf(1), null);
            return false;
        } else if (fileName == null) {
            return false;
        } else {
            // Local path, built before the SD check; the SD branch below replaces it after
            // writing.
            String exportPath = Config.getProjectExportPathMidi() + "/" + fileName + ".mid";
            if (!hasEnoughSpace()) {
                return false;
            }
            ISolDoc solDoc = this.activity.getSolDoc();
            if (solDoc == null) {
                return false;
            }
            // Default window: the whole real duration at the document tempo, starting at zero.
            long duration = solDoc.getRealDuration(solDoc.getBPM());
            long start = 0;
            LoopController loopController = LoopController.getInstance();
            // Scales the document tempo to 120 BPM
            float rateToBpm = 120.0F / solDoc.getBPM();
            if (loopController.isLoopEnabled()) {
                // Only the loop length is scaled, not its start: at 60 BPM the rate is 2, so a
                // loop from 1000 to 3000 gives start 1000 and duration 4000.
                start = loopController.getLoopStart();
                duration = (long) ((loopController.getLoopEnd() - start) * rateToBpm);
            } else {
                // If any sheet has a track that is not audible, the length becomes the activity's
                // last chunk end times the rate. The value is the same whichever sheet triggers
                // it.
                for (ISheet sheet : solDoc.getSheets()) {
                    ITrack track = sheet.getTrack();
                    if (track != null && !track.isAudible()) {
                        duration = (long) (this.activity.getLastChunkEnd() * rateToBpm);
                    }
                }
            }
            // One chunk list per tag that resolves to an IMidiSheet. Tags that are not found or
            // are not MIDI are skipped, so the list can be empty.
            ArrayList midiChunks = new ArrayList<>();
            for (String tag : this.sheetTags) {
                ISheet sheet = solDoc.findSheetFromTag(tag);
                if (sheet instanceof IMidiSheet) {
                    ArrayList<IChunk> chunkList = new ArrayList<>();
                    for (IChunk ichunk : sheet.getChunks()) {
                        chunkList.add(ichunk);
                    }
                    midiChunks.add(chunkList);
                }
            }
            // Converts the chunk lists at the document BPM, clipped to the window from start to
            // start + duration.
            MidiFile midiFile = ConvertDocToMidi.getMidiFile(solDoc.getBPM(), midiChunks, start, start + duration);
            if (Config.isSaveToSD()) {
                String relativePath = Config.getRelativePath(exportPath);
                // On SD the file is written through the content resolver to a document file made
                // from the path relative to the storage root.
                MidiGenerator.generateMidiFile(this.activity.getContentResolver(), midiFile, DocumentUtils.createDocumentFile(relativePath));
                // The path is rebuilt as an absolute storage path so the media scan and later
                // steps see where the file really went.
                exportPath = Config.getDocumentInfo().storageInfo.getPath() + "/" + relativePath;
            } else {
                MidiGenerator.generateMidiFile(midiFile, new File(exportPath));
            }
            FileUtils.mediaScanFile(exportPath);
            showSavedToast(fileName);
            return true;
        }
    }

    @Override
    protected void showSpaceError(int fileType) {
        super.showSpaceError(fileType);
    }

    @Override
    protected void showSavedToast(String projectName) {
        // Finishing the activity here ends the track edit screen once the export has been saved.
        Toast.makeText(this.activity, this.activity.getString(R.string.exported_as_midi_file, projectName), Toast.LENGTH_SHORT).show();
        this.activity.finish();
    }

    @Override
    protected String buildProjectPath(String projectName) {
        // Same shape as the local path built in applyInput.
        return Config.getProjectExportPathMidi() + "/" + projectName + ".mid";
    }

    @Override
    public String getErrorMessage() {
        // The only error text this dialog offers, shown for a name already in use.
        return this.context.getResources().getString(R.string.file_name_already_in_use);
    }
}
