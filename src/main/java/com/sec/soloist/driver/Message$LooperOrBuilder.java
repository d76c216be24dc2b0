/*
 * Declares the read-only view of a looper message: for each of its fourteen fields, one getter for
 * the value and one has* method for whether the field was set. Message$Looper implements it, so
 * code that only reads fields can accept this interface type.
 */
package com.sec.soloist.driver;

import com.google.protobuf.MessageLiteOrBuilder;

public interface Message$LooperOrBuilder extends MessageLiteOrBuilder
{

    /**
     * Message-typed getters in the implementation return the field type's default instance when
     * unset, so check the matching has* method first.
     */
    public abstract Message$Looper$Batch getBatchCommand();
    public abstract int getBpm();
    public abstract Message$Looper$CreateInstance getCreateInstance();
    public abstract boolean getEnableTransportSync();
    public abstract boolean getEnabled();
    public abstract int getId();
    public abstract Message$ParameterChange getParameterChange();
    public abstract Message$Preview getPreview();
    public abstract int getScratchVelocity();
    public abstract Message$Looper$SlotCommand getSlotCommand();
    public abstract Message$Looper$Cmd getType();
    public abstract Message$StutterParameterChange getStutterParameterChange();
    public abstract boolean getStutterOnOff();
    public abstract int getSlotsCount();
    /**
     * Each has* method reports whether the field was explicitly present, which a getter alone
     * cannot show for zero or false values.
     */
    public abstract boolean hasBatchCommand();
    public abstract boolean hasBpm();
    public abstract boolean hasCreateInstance();
    public abstract boolean hasEnableTransportSync();
    public abstract boolean hasEnabled();
    public abstract boolean hasId();
    public abstract boolean hasParameterChange();
    public abstract boolean hasPreview();
    public abstract boolean hasScratchVelocity();
    public abstract boolean hasSlotCommand();
    public abstract boolean hasStutterParameterChange();
    public abstract boolean hasStutterOnOff();
    public abstract boolean hasSlotsCount();
    public abstract boolean hasType();
}
