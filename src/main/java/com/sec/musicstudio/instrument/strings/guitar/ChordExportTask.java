/*
 * Writes the generator's chord set to a file off the UI thread, bracketed by the activity's
 * processing dialog. doInBackground serialises the chords with toChordsInfo. It writes through a
 * DocumentFile when Config asks for SD storage, otherwise straight to the path. onPostExecute
 * media-scans the file and shows a toast only on success, and it hides the dialog in every case.
 */
package com.sec.musicstudio.instrument.strings.guitar;

import com.sec.musicstudio.instrument.strings.guitar.GuitarChordGen.ChordGenerator2;
import android.os.AsyncTask;

import com.sec.soloist.doc.Config;
import com.sec.soloist.doc.DocumentUtils;
import com.sec.soloist.doc.FileUtils;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

class ChordExportTask extends AsyncTask<Void, Void, Boolean> {
    final ChordExportAction action;
    final String path;
    final String displayName;

    ChordExportTask(ChordExportAction action, String path, String displayName) {
        super();

        this.action = action;
        this.path = path;
        this.displayName = displayName;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        action.activity.showProcessingDialog();
    }

    @Override
    protected Boolean doInBackground(Void... chordType) {
        // Stays false with no chord data, no document, or a failed write; exceptions are printed,
        // not rethrown.
        boolean saveSuccess = false;

        String chordData = ChordGenerator2.getInstance().toChordsInfo();

        if (chordData != null) {
            if (Config.isSaveToSD()) {
                android.support.v4.provider.DocumentFile documentFile = DocumentUtils.createDocumentFile(path);
                if (documentFile != null) {
                    try {
                        try (OutputStream outputStream = action.activity.getContentResolver().openOutputStream(documentFile.getUri())) {
                            outputStream.write(chordData.getBytes());
                        }
                        // getBytes uses the platform default charset, and success is recorded only
                        // after try-with-resources closes the stream, so a failure on close also
                        // yields false.
                        saveSuccess = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            } else {

                try {
                    try (FileOutputStream out = new FileOutputStream(path)) {
                        out.write(chordData.getBytes());
                    }
                    saveSuccess = true;
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return saveSuccess;
    }

    @Override
    protected void onPostExecute(Boolean saveSuccess) {
        super.onPostExecute(saveSuccess);

        if (saveSuccess) {
            FileUtils.mediaScanFile(path);
            action.showSavedToast(displayName);
        }

        action.activity.hideProcessingDialog();
    }
}
