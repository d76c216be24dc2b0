/*
 * Declares read access to the six port-name fields, each with a String getter, a ByteString getter
 * and a presence check; Message$PortInfo implements it.
 */
package com.sec.soloist.driver;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface Message$PortInfoOrBuilder extends MessageLiteOrBuilder {
    String getInputLeftPCMPortName();

    ByteString getInputLeftPCMPortNameBytes();

    String getInputMidiPortName();

    ByteString getInputMidiPortNameBytes();

    String getInputRightPCMPortName();

    ByteString getInputRightPCMPortNameBytes();

    String getOutputLeftPCMPortName();

    ByteString getOutputLeftPCMPortNameBytes();

    String getOutputMidiPortName();

    ByteString getOutputMidiPortNameBytes();

    String getOutputRightPCMPortName();

    ByteString getOutputRightPCMPortNameBytes();

    /**
     * The has methods tell an unset field from one that was explicitly set, because in
     * Message$PortInfo the getters return "" in both cases.
     */
    boolean hasInputLeftPCMPortName();

    boolean hasInputMidiPortName();

    boolean hasInputRightPCMPortName();

    boolean hasOutputLeftPCMPortName();

    boolean hasOutputMidiPortName();

    boolean hasOutputRightPCMPortName();
}
