package com.sec.soloist.driver;

/**
 * Read access to the fields. Each has method reports presence, and a getter returns its default
 * when the field is absent, so check the has method first.
 */
public interface Message$Looper$SlotCommandOrBuilder extends
		com.google.protobuf.MessageLiteOrBuilder {
	// required int32 slotId = 1;
	boolean hasSlotId();
	int getSlotId();

	// required Cmd cmd = 2;
	boolean hasCmd();
	/**
	 * Returns START_RECORDING when cmd is unset.
	 */
	Message$Looper$SlotCommand$Cmd getCmd();

	// optional int32 playbackMode = 3;
	boolean hasPlaybackMode();
	int getPlaybackMode();

	// optional StartRecording startRecording = 4;
	boolean hasStartRecording();
	Message$Looper$SlotCommand$StartRecording getStartRecording();

	// optional OpenFile openFile = 5;
	boolean hasOpenFile();
	Message$Looper$SlotCommand$OpenFile getOpenFile();

	// optional ImportFile importFile = 6;
	boolean hasImportFile();
	Message$Looper$SlotCommand$ImportFile getImportFile();

	// optional SaveAs saveAs = 7;
	boolean hasSaveAs();
	Message$SaveAs getSaveAs();

	// optional int32 syncMode = 8;
	boolean hasSyncMode();
	int getSyncMode();

	// optional Stretch stretchParams = 9;
	boolean hasStretchParams();
	Message$Looper$SlotCommand$Stretch getStretchParams();

	// optional PlayParams playParams = 10;
	boolean hasPlayParams();
	Message$Looper$SlotCommand$PlayParams getPlayParams();

	// optional StopParams stopParams = 11;
	boolean hasStopParams();
	Message$Looper$SlotCommand$StopParams getStopParams();

	// optional float volumeLevel = 12;
	boolean hasVolumeLevel();
	float getVolumeLevel();
}
