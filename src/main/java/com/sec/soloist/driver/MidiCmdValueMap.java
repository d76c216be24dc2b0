package com.sec.soloist.driver;

/**
 * Maps wire numbers to {@link Message$Midi$Cmd} constants.
 */
final class MidiCmdValueMap implements com.google.protobuf.Internal.EnumLiteMap {
  /**
   * Returns null for any number without a constant, including 2.
   */
  public Message$Midi$Cmd findValueByNumber(int number) {
    return Message$Midi$Cmd.valueOf(number);
  }
}
