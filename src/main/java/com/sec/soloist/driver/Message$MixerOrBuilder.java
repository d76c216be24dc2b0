/*
 * Declares read access to a message holding a Message$Mixer$Cmd type, scalar fields such as id,
 * ch, enable, vol, val1, val2 and freeWheel, and many nested message fields. Each field has a has*
 * presence test beside its getter.
 */
package com.sec.soloist.driver;

public interface Message$MixerOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {
  
  /**
   * Returns a Message$Mixer$Cmd here, not the plain int that StartExp uses for its type.
   */
  boolean hasType();
  Message$Mixer$Cmd getType();
  
  boolean hasId();
  int getId();
  
  boolean hasCh();
  int getCh();
  
  boolean hasEnable();
  boolean getEnable();
  
  boolean hasVol();
  float getVol();
  
  boolean hasVal1();
  int getVal1();
  
  boolean hasVal2();
  int getVal2();
  
  boolean hasFreeWheel();
  boolean getFreeWheel();
  
  boolean hasEv();
  Message$Mixer$ExtraVol getEv();
  
  boolean hasSetOnSignalValue();
  Message$Mixer$SetOnSignalValue getSetOnSignalValue();
  
  boolean hasFreeze();
  Message$Mixer$Freeze getFreeze();
  
  boolean hasCancelf();
  Message$Mixer$CancelFreezing getCancelf();
  
  boolean hasMuteAll();
  Message$Mixer$MuteAll getMuteAll();
  
  boolean hasCleart();
  Message$Mixer$ClearTrack getCleart();
  
  boolean hasEseq();
  Message$Mixer$EffectorSeq getEseq();
  
  boolean hasEparam();
  Message$Mixer$EffectorParam getEparam();
  
  boolean hasEie();
  Message$Mixer$EnabledIe getEie();
  
  boolean hasConvert();
  Message$Mixer$Convert getConvert();
  
  /**
   * Nested StartExp carrying fileName, type, sampleRate, bitRate and dur.
   */
  boolean hasExp();
  Message$Mixer$StartExp getExp();
  
  /**
   * Nested StartSR, which carries only a fileName.
   */
  boolean hasSrRawFile();
  Message$Mixer$StartSR getSrRawFile();
  
  boolean hasSrAACFile();
  Message$Mixer$ExpAACSR getSrAACFile();
  
  boolean hasEae();
  Message$Mixer$EnabledAudioEffect getEae();
  
  boolean hasAeparam();
  Message$Mixer$AudioEffectParam getAeparam();
  
  boolean hasAb();
  Message$Mixer$AudioBPM getAb();
  
  boolean hasFwOpenSLAudio();
  Message$Mixer$FWOpenSLAudio getFwOpenSLAudio();
  
  boolean hasBtAudio();
  Message$Mixer$BtAudio getBtAudio();
  
  boolean hasEeq();
  Message$Mixer$EnabledEq getEeq();
  
  boolean hasEq();
  Message$Mixer$MasterEq getEq();
  
  boolean hasMetronome();
  Message$Mixer$PlayMetronome getMetronome();
}
