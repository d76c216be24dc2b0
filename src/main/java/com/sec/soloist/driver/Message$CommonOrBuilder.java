package com.sec.soloist.driver;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read access shared by Common and its builder. Check each has method first, because absent fields
 * return defaults.
 */
public interface Message$CommonOrBuilder extends
		MessageLiteOrBuilder {

	// required Cmd type = 1;
	boolean hasType();

	Message$Common$Cmd getType();

	// optional HeadsetPlug headset = 3;
	boolean hasHeadset();

	Message$Common$HeadsetPlug getHeadset();

	// optional ScopeMute scopeMute = 5;
	boolean hasScopeMute();

	Message$Common$ScopeMute getScopeMute();

	// optional LoopDuration loopDuration = 6;
	boolean hasLoopDuration();

	Message$Common$LoopDuration getLoopDuration();

	// optional WirelessMidi wirelessMidi = 7;
	boolean hasWirelessMidi();

	Message$Common$WirelessMidi getWirelessMidi();
}
