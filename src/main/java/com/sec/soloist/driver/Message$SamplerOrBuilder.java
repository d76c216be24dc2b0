package com.sec.soloist.driver;

/**
 * Read view shared by the message and its builder, so code can read type, id and the optional
 * fields from either one. Each has method tells whether the field was set. Each get method returns
 * the default when it was not, for example getId() returns 0 while hasId() is false. Sub-message
 * getters return a default instance rather than null.
 */
public interface Message$SamplerOrBuilder extends
        com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>required Sampler.Cmd type = 1;</code>
     */
    boolean hasType();

    /**
     * <code>required Sampler.Cmd type = 1;</code>
     */
    Message$Sampler$Cmd getType();

    /**
     * <code>required int32 id = 2;</code>
     */
    boolean hasId();

    /**
     * <code>required int32 id = 2;</code>
     */
    int getId();

    /**
     * <code>optional Sampler.CreateInstance createInstance = 3;</code>
     */
    boolean hasCreateInstance();

    /**
     * <code>optional Sampler.CreateInstance createInstance = 3;</code>
     */
    Message$Sampler$CreateInstance getCreateInstance();

    /**
     * <code>optional Sampler.FilterMode filterMode = 4;</code>
     */
    boolean hasFilterMode();

    /**
     * <code>optional Sampler.FilterMode filterMode = 4;</code>
     */
    Message$Sampler$FilterMode getFilterMode();

    /**
     * <code>optional ParameterChange parameterChange = 5;</code>
     */
    boolean hasParameterChange();

    /**
     * <code>optional ParameterChange parameterChange = 5;</code>
     */
    Message$ParameterChange getParameterChange();

    /**
     * <code>optional Sampler.SlotList slotList = 6;</code>
     */
    boolean hasSlotList();

    /**
     * <code>optional Sampler.SlotList slotList = 6;</code>
     */
    Message$Sampler$SlotList getSlotList();

    /**
     * <code>optional int32 singleModeSlotId = 7;</code>
     */
    boolean hasSingleModeSlotId();

    /**
     * <code>optional int32 singleModeSlotId = 7;</code>
     */
    int getSingleModeSlotId();

    /**
     * <code>optional int32 mode = 8;</code>
     */
    boolean hasMode();

    /**
     * <code>optional int32 mode = 8;</code>
     */
    int getMode();

    /**
     * <code>optional Sampler.SlotCommand slotCmd = 9;</code>
     */
    boolean hasSlotCmd();

    /**
     * <code>optional Sampler.SlotCommand slotCmd = 9;</code>
     */
    Message$Sampler$SlotCommand getSlotCmd();

    /**
     * <code>optional Preview preview = 10;</code>
     */
    boolean hasPreview();

    /**
     * <code>optional Preview preview = 10;</code>
     */
    Message$Preview getPreview();
}
