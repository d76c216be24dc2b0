/*
 * Serializable sink for slot commands, so objects holding one can themselves be serialized.
 */
package com.sec.soloist.doc.instruments.looper;

import com.sec.soloist.driver.Message$Looper$SlotCommand;

import java.io.Serializable;

public interface MessageSender extends Serializable {
	void sendSlotCommand(Message$Looper$SlotCommand command);
}
