/*
 * Read-only accessors shared by the slot command message and its builder. Each field has a has
 * method reporting whether it was set and a getter returning its value, which is the default when
 * the field is unset.
 */
package com.sec.soloist.driver;

import com.google.protobuf.MessageLiteOrBuilder;

public interface Message$Sampler$SlotCommandOrBuilder extends MessageLiteOrBuilder {
    boolean hasSlotId();
    int getSlotId();
    boolean hasCmd();
    Message$Sampler$SlotCommand$Cmd getCmd();
    boolean hasSetBasePitch();
    Message$Sampler$SlotCommand$SetBasePitch getSetBasePitch();
    boolean hasOpenfile();
    Message$Sampler$SlotCommand$OpenFile getOpenfile();
    boolean hasStartRecording();
    Message$Sampler$SlotCommand$StartRecording getStartRecording();
    boolean hasImportFile();
    Message$Sampler$SlotCommand$ImportFile getImportFile();
    boolean hasSaveAs();
    Message$SaveAs getSaveAs();
    boolean hasCrop();
    Message$Sampler$SlotCommand$Crop getCrop();
    boolean hasAdsr();
    Message$Sampler$SlotCommand$Adsr getAdsr();
}
