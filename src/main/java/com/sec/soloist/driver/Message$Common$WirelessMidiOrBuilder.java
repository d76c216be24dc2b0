/*
 * Declares read access to the enabled flag, paired with its presence check.
 */
package com.sec.soloist.driver;

import com.google.protobuf.MessageLiteOrBuilder;

public interface Message$Common$WirelessMidiOrBuilder extends
		MessageLiteOrBuilder {

	// required bool enabled = 1;
	boolean hasEnabled();

	boolean getEnabled();
}
