/*
 * Lists the command kinds with their wire numbers, which are separate from the declaration order,
 * and maps numbers back to constants. valueOf returns null for any number matching no constant.
 * The map object returned by internalGetValueMap forwards to valueOf, and getNumber goes the other
 * way, from a constant to its number.
 */
package com.sec.soloist.driver;

import com.google.protobuf.Internal;
import com.google.protobuf.Internal;

public enum Message$NCommand$Cmd implements Internal.EnumLite {
   GET_TRANSPORT_TIME(0, 0),
   GET_TRANSPORT_POS(1, 1),
   PLAY_MIDI_NOTE(2, 2),
   AMP_SIGNAL(3, 100),
   AMP_SIGNAL_REC(4, 101),
   PITCH(5, 102),
   METRONOME(6, 103),
   ERROR_CODE(7, 104),
   JC_PROFILE(8, 1000),
   JC_XRUN(9, 1001);

   public static final int AMP_SIGNAL_REC_VALUE = 101;
   public static final int AMP_SIGNAL_VALUE = 100;
   public static final int ERROR_CODE_VALUE = 104;
   public static final int GET_TRANSPORT_POS_VALUE = 1;
   public static final int GET_TRANSPORT_TIME_VALUE = 0;
   public static final int JC_PROFILE_VALUE = 1000;
   public static final int JC_XRUN_VALUE = 1001;
   public static final int METRONOME_VALUE = 103;
   public static final int PITCH_VALUE = 102;
   public static final int PLAY_MIDI_NOTE_VALUE = 2;
   private static Internal.EnumLiteMap internalValueMap = new Message$NCommand$Cmd$1();
   /**
    * Only the wire number is kept; the index argument is accepted but not stored.
    */
   private final int value;

   private Message$NCommand$Cmd(int index, int value) {
      this.value = value;
   }

   public static Internal.EnumLiteMap internalGetValueMap() {
      return internalValueMap;
   }

   /**
    * Valid numbers come in three runs, 0–2, 100–104 and 1000–1001; anything else, such as 3 or 99,
    * yields null, so callers must check for it.
    */
   public static Message$NCommand$Cmd valueOf(int number) {
      switch (number) {
      case 0:
         return GET_TRANSPORT_TIME;
      case 1:
         return GET_TRANSPORT_POS;
      case 2:
         return PLAY_MIDI_NOTE;
      // Java still matches the explicit cases below first, so 100 returns AMP_SIGNAL despite where
      // this default sits.
      default:
         return null;
      case 100:
         return AMP_SIGNAL;
      case 101:
         return AMP_SIGNAL_REC;
      case 102:
         return PITCH;
      case 103:
         return METRONOME;
      case 104:
         return ERROR_CODE;
      case 1000:
         return JC_PROFILE;
      case 1001:
         return JC_XRUN;
      }
   }

   @Override
   public final int getNumber() {
      return this.value;
   }
}
