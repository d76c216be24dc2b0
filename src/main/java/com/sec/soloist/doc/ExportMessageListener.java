/*
 * Finishes an export when the driver reports it done. If an end-of-export callback is pending, the
 * rendered file is taken from the native workspace and MP3 files get an ID3 tag. The file is then
 * moved to the export folder or the given path, and the callback runs once and is cleared. Whether
 * or not a callback was pending, the saved playhead position is restored, the mixer is told to
 * stop export, and the export listener is unregistered.
 */
package com.sec.soloist.doc;

import android.support.v4.provider.DocumentFile;
import android.util.Log;

import com.sec.soloist.doc.file.id3tag.ID3Tag;
import com.sec.soloist.doc.file.id3tag.ID3Tagger;
import com.sec.soloist.doc.file.id3tag.ID3v2.ID3_ENCODINGS;
import com.sec.soloist.doc.iface.ISolDriver$OnMessageReceivedListener;
import com.sec.soloist.driver.Message$Command;
import com.sec.soloist.driver.Message$Mixer;

import java.io.File;
import java.io.IOException;
import com.sec.soloist.driver.Message$Command$Cmd;
import com.sec.soloist.driver.Message$Mixer$Cmd;

class ExportMessageListener implements ISolDriver$OnMessageReceivedListener {

	private final SolDoc doc;


	ExportMessageListener(SolDoc doc) {

		this.doc = doc;
	}

	@Override
	public void OnMessageReceived(String msg) {

		if(doc.mOnEndExp != null) {
			try {
				String srcFilePath = Config.getProjectNativeWorkspace() + doc.mExportFile;
				String dstFilePath;
				// A null path falls back to the project export folder. Otherwise mExportPath is
				// prefixed directly, so it has to end with a separator.
				if (doc.mExportPath == null) {
					dstFilePath = Config.getProjectExportPath() + doc.mExportFile;
				} else {
					dstFilePath = doc.mExportPath + doc.mExportFile;
				}
				File srcFile = new File(srcFilePath);
				if(doc.mExportFile.endsWith(".mp3")) {
					// The title is the file name with ".mp3" removed, so song.mp3 becomes song. A
					// failed tag only skips the log line; the move still happens.
					if(ID3Tagger.addTag(
							new ID3Tag(ID3_ENCODINGS.UTF_16)
								.setArtist("Soundcamp")
								.setTitle(doc.mExportFile.replace(".mp3", ""))
								.setImage(
										getClass().getResourceAsStream(
												"/res/raw/soundcamp_player_default_cover.jpg"),
										"image/jpeg"),
							srcFile))
						Log.d(SolDoc.TAG, "ID3 tagging success");
				}

				// Outside the workspace on the SD card the file is moved through document files
				if(Config.isSaveToSD() && !dstFilePath.contains(Config.getProjectWorkspaceRelativePath())) {
					DocumentFile srcDoc = DocumentUtils.createDocumentFile(srcFile);
					DocumentFile dstDoc = DocumentUtils.createDocumentFile(Config.getRelativePath(dstFilePath));
					DocumentUtils.move(Config.getApplicationContext().getContentResolver(), srcDoc, dstDoc);
				}
				else {
					// The copy is media-scanned before the source is deleted, so the source is
					// only removed after the copy succeeds.
					File dstFile = new File(dstFilePath);
					FileUtils.copyFile(srcFile, dstFile);
					FileUtils.mediaScanFile(dstFile.getAbsolutePath());
					FileUtils.deleteFile(srcFile);
				}
				
				// On IOException this is not reached; the catch below runs and clears the callback.
				doc.mOnEndExp.run();
				doc.mOnEndExp = null;
				
			} catch (IOException e) {
				e.printStackTrace();
				doc.mOnEndExp.run();
				doc.mOnEndExp = null;
			}

		}
		
		Log.d(SolDoc.TAG, "[setTransport] OnMessageReceived: position="+doc.mSavedPos);
		// This runs for every export-done message, even with no callback pending.
		doc.setPos(doc.mSavedPos);
		Message$Command command = Message$Command.newBuilder().setType(Message$Command$Cmd.MIXER)
				.setMixer(Message$Mixer.newBuilder().setType(Message$Mixer$Cmd.STOP_EXP))
				.build();
		SolDriver.getInst().sendCommand(command.toByteArray());	

		doc.unregisterExportListener();
	}
}
