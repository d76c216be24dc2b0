/*
 * A callback that sampler code uses to send slot command messages. It extends `Serializable` so
 * that implementations can be serialized.
 */
package com.sec.soloist.doc.instruments.sampler;

import com.sec.soloist.driver.Message;

import java.io.Serializable;

import com.sec.soloist.driver.Message$Sampler$SlotCommand;
/**
 * Sends slot commands for the sampler.
 */
public interface MessageSender extends Serializable {
    public void sendSlotCommand(Message$Sampler$SlotCommand cmd);
}
