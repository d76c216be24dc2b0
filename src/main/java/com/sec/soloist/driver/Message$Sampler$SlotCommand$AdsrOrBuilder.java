/*
 * Read access to the attack, decay, sustain and release floats and whether each was set; Adsr
 * implements it.
 */
package com.sec.soloist.driver;

import com.google.protobuf.MessageLiteOrBuilder;

public interface Message$Sampler$SlotCommand$AdsrOrBuilder extends MessageLiteOrBuilder {
    float getAttack();

    float getDecay();

    float getRelease();

    float getSustain();

    boolean hasAttack();

    boolean hasDecay();

    boolean hasRelease();

    boolean hasSustain();
}
