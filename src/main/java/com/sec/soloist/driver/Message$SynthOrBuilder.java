package com.sec.soloist.driver;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

/**
 * Read accessors implemented by Message$Synth. hasX reports presence, and getX returns the default
 * (CREATE_SYNTH, 0 or an empty string) when the field is absent. getParamList is untyped, so
 * callers must cast its elements to Message$Synth$parameters.
 */
public interface Message$SynthOrBuilder extends
        MessageLiteOrBuilder {

    /**
     * <code>required .com.sec.soloist.driver.Synth.Cmd type = 1;</code>
     */
    boolean hasType();

    /**
     * <code>required .com.sec.soloist.driver.Synth.Cmd type = 1;</code>
     */
    Message$Synth$Cmd getType();

    /**
     * <code>required int32 trackId = 2;</code>
     */
    boolean hasTrackId();

    /**
     * <code>required int32 trackId = 2;</code>
     */
    int getTrackId();

    /**
     * <code>optional int32 ch = 3;</code>
     */
    boolean hasCh();

    /**
     * <code>optional int32 ch = 3;</code>
     */
    int getCh();

    /**
     * <code>optional int32 synthType = 4;</code>
     */
    boolean hasSynthType();

    /**
     * <code>optional int32 synthType = 4;</code>
     */
    int getSynthType();

    /**
     * <code>optional int32 routerType = 5;</code>
     */
    boolean hasRouterType();

    /**
     * <code>optional int32 routerType = 5;</code>
     */
    int getRouterType();

    /**
     * <code>optional int32 bank = 6;</code>
     */
    boolean hasBank();

    /**
     * <code>optional int32 bank = 6;</code>
     */
    int getBank();

    /**
     * <code>optional int32 preset = 7;</code>
     */
    boolean hasPreset();

    /**
     * <code>optional int32 preset = 7;</code>
     */
    int getPreset();

    /**
     * <code>optional string presetPath = 8;</code>
     */
    boolean hasPresetPath();

    /**
     * <code>optional string presetPath = 8;</code>
     */
    String getPresetPath();

    /**
     * <code>optional string presetPath = 8;</code>
     */
    ByteString
    getPresetPathBytes();

    /**
     * <code>repeated .com.sec.soloist.driver.Synth.parameters param = 9;</code>
     */
    List getParamList();

    /**
     * <code>repeated .com.sec.soloist.driver.Synth.parameters param = 9;</code>
     */
    Message$Synth$parameters getParam(int index);

    /**
     * <code>repeated .com.sec.soloist.driver.Synth.parameters param = 9;</code>
     */
    int getParamCount();
}
