/*
 * Holds one mixer command as a protocol-buffers lite message. It has a required enum type,
 * optional scalars (a float, four int32s and two booleans) and many optional nested messages, each
 * tracked by one presence bit in bitField0_. Instances come from the parsing constructor driven by
 * PARSER, from a builder passed to the package constructor, or from the shared default instance
 * made in the static block. isInitialized checks the required type and every present nested
 * message. getSerializedSize computes and caches the encoded length, and writeTo calls it first
 * and then emits each present field in field-number order. Both cached answers assume the fields
 * do not change after the first call.
 */
package com.sec.soloist.driver;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;

// Message : Mixer
public final class Message$Mixer extends
    GeneratedMessageLite
    implements Message$MixerOrBuilder {

    // Parser
    public static Parser PARSER = new MixerParser();

    // Field : type
    public static final int TYPE_FIELD_NUMBER = 1;
    /**
     * Required field: isInitialized reports false whenever its presence bit 0x1 is clear. It
     * starts as SET_MASTER_VOLUME via initFields. The parser replaces it, and sets the bit, only
     * when the wire number maps to a known constant, so an unrecognised number leaves both the
     * default value and a clear bit.
     */
    Message$Mixer$Cmd type_;
    // Field Indicator
    public boolean hasType() {
        // Each field owns one bit of bitField0_, handed out in declaration order from 0x1 (type)
        // up to 0x10000000 (freeWheel), so the bit index is not the field number. A set bit means
        // the value was parsed or supplied. A clear bit means the field reads as its default and
        // is left out of writeTo and getSerializedSize.
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    // Getter of type
    public Message$Mixer$Cmd getType() {
        // Returns the stored constant even when hasType is false, so callers must consult hasType
        // to tell an absent command from an explicit SET_MASTER_VOLUME.
        return type_;
    }

    // Field : vol
    public static final int VOL_FIELD_NUMBER = 2;
    /**
     * Encoded as a fixed 32-bit value (wire type 5), so its tag is 2 << 3 | 5 = 21. Its size is
     * always 1 tag byte plus 4 data bytes, whatever the float holds.
     */
    float vol_;
    // Field Indicator
    public boolean hasVol() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    // Getter of vol
    public float getVol() {
        return vol_;
    }

    // Field : id
    public static final int ID_FIELD_NUMBER = 3;
    /**
     * Encoded as a varint int32 under tag 3 << 3 | 0 = 24. Small non-negative values are short,
     * but any negative value is sign-extended to 64 bits and costs 10 data bytes.
     */
    int id_;
    // Field Indicator
    public boolean hasId() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    // Getter of id
    public int getId() {
        return id_;
    }

    // Field : enable
    public static final int ENABLE_FIELD_NUMBER = 4;
    /**
     * Written as a one-byte varint 0 or 1 under tag 32 (4 << 3). getEnable returns false when
     * hasEnable is false, which cannot be told apart from an explicit false without the presence
     * bit.
     */
    boolean enable_;
    // Field Indicator
    public boolean hasEnable() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    // Getter of enable
    public boolean getEnable() {
        return enable_;
    }

    // Field : ch
    public static final int CH_FIELD_NUMBER = 5;
    /**
     * Same varint int32 encoding as id_, under tag 5 << 3 = 40; a negative value likewise takes 10
     * data bytes.
     */
    int ch_;
    // Field Indicator
    public boolean hasCh() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    // Getter of ch
    public int getCh() {
        return ch_;
    }

    // Field : val1
    public static final int VAL1_FIELD_NUMBER = 6;
    /**
     * val1_ and val2_ share the int32 varint encoding, with tags 48 and 56 from field numbers 6
     * and 7; if one repeats on the wire, the last value read is kept.
     */
    int val1_;
    // Field Indicator
    public boolean hasVal1() {
        return ((bitField0_ & 0x00000020) == 0x00000020);
    }
    // Getter of val1
    public int getVal1() {
        return val1_;
    }

    // Field : val2
    public static final int VAL2_FIELD_NUMBER = 7;
    int val2_;
    // Field Indicator
    public boolean hasVal2() {
        return ((bitField0_ & 0x00000040) == 0x00000040);
    }
    // Getter of val2
    public int getVal2() {
        return val2_;
    }

    // Field : exp
    public static final int EXP_FIELD_NUMBER = 8;
    /**
     * Nested message fields start as their type's default instance, so the getters report that
     * object while the field is absent. If a nested field occurs more than once on the wire, the
     * parser merges the later copy into the earlier one instead of replacing it.
     */
    Message$Mixer$StartExp exp_;
    // Field Indicator
    public boolean hasExp() {
        return ((bitField0_ & 0x00000080) == 0x00000080);
    }
    // Getter of exp
    public Message$Mixer$StartExp getExp() {
        return exp_;
    }

    // Field : convert
    public static final int CONVERT_FIELD_NUMBER = 9;
    Message$Mixer$Convert convert_;
    // Field Indicator
    public boolean hasConvert() {
        return ((bitField0_ & 0x00000100) == 0x00000100);
    }
    // Getter of convert
    public Message$Mixer$Convert getConvert() {
        return convert_;
    }

    // Field : freeze
    public static final int FREEZE_FIELD_NUMBER = 10;
    Message$Mixer$Freeze freeze_;
    // Field Indicator
    public boolean hasFreeze() {
        return ((bitField0_ & 0x00000200) == 0x00000200);
    }
    // Getter of freeze
    public Message$Mixer$Freeze getFreeze() {
        return freeze_;
    }

    // Field : eparam
    public static final int EPARAM_FIELD_NUMBER = 14;
    /**
     * Field number 14 but presence bit 0x400 (bit 10), because the bits continue densely after
     * freeze's 0x200 while the field numbers jump. Any change must keep the bit used by hasEparam,
     * writeTo, getSerializedSize and the parser identical.
     */
    Message$Mixer$EffectorParam eparam_;
    // Field Indicator
    public boolean hasEparam() {
        return ((bitField0_ & 0x00000400) == 0x00000400);
    }
    // Getter of eparam
    public Message$Mixer$EffectorParam getEparam() {
        return eparam_;
    }

    // Field : metronome
    public static final int METRONOME_FIELD_NUMBER = 15;
    Message$Mixer$PlayMetronome metronome_;
    // Field Indicator
    public boolean hasMetronome() {
        return ((bitField0_ & 0x00000800) == 0x00000800);
    }
    // Getter of metronome
    public Message$Mixer$PlayMetronome getMetronome() {
        return metronome_;
    }

    // Field : eq
    public static final int EQ_FIELD_NUMBER = 16;
    /**
     * From field 16 on, the tag (16 << 3 | 2 = 130) exceeds 127 and so occupies two varint bytes,
     * which computeMessageSize counts in the field's size.
     */
    Message$Mixer$MasterEq eq_;
    // Field Indicator
    public boolean hasEq() {
        return ((bitField0_ & 0x00001000) == 0x00001000);
    }
    // Getter of eq
    public Message$Mixer$MasterEq getEq() {
        return eq_;
    }

    // Field : eeq
    public static final int EEQ_FIELD_NUMBER = 17;
    Message$Mixer$EnabledEq eeq_;
    // Field Indicator
    public boolean hasEeq() {
        return ((bitField0_ & 0x00002000) == 0x00002000);
    }
    // Getter of eeq
    public Message$Mixer$EnabledEq getEeq() {
        return eeq_;
    }

    // Field : eie
    public static final int EIE_FIELD_NUMBER = 18;
    Message$Mixer$EnabledIe eie_;
    // Field Indicator
    public boolean hasEie() {
        return ((bitField0_ & 0x00004000) == 0x00004000);
    }
    // Getter of eie
    public Message$Mixer$EnabledIe getEie() {
        return eie_;
    }

    // Field : eseq
    public static final int ESEQ_FIELD_NUMBER = 19;
    Message$Mixer$EffectorSeq eseq_;
    // Field Indicator
    public boolean hasEseq() {
        return ((bitField0_ & 0x00008000) == 0x00008000);
    }
    // Getter of eseq
    public Message$Mixer$EffectorSeq getEseq() {
        return eseq_;
    }

    // Field : cleart
    public static final int CLEART_FIELD_NUMBER = 22;
    /**
     * Tag on the wire is 22 << 3 | 2 = 178, matched by the parser's case 178, while the presence
     * bit is 0x10000 from declaration order.
     */
    Message$Mixer$ClearTrack cleart_;
    // Field Indicator
    public boolean hasCleart() {
        return ((bitField0_ & 0x00010000) == 0x00010000);
    }
    // Getter of cleart
    public Message$Mixer$ClearTrack getCleart() {
        return cleart_;
    }

    // Field : cancelf
    public static final int CANCELF_FIELD_NUMBER = 23;
    Message$Mixer$CancelFreezing cancelf_;
    // Field Indicator
    public boolean hasCancelf() {
        return ((bitField0_ & 0x00020000) == 0x00020000);
    }
    // Getter of cancelf
    public Message$Mixer$CancelFreezing getCancelf() {
        return cancelf_;
    }

    // Field : aeparam
    public static final int AEPARAM_FIELD_NUMBER = 24;
    Message$Mixer$AudioEffectParam aeparam_;
    // Field Indicator
    public boolean hasAeparam() {
        return ((bitField0_ & 0x00040000) == 0x00040000);
    }
    // Getter of aeparam
    public Message$Mixer$AudioEffectParam getAeparam() {
        return aeparam_;
    }

    // Field : ab
    public static final int AB_FIELD_NUMBER = 25;
    Message$Mixer$AudioBPM ab_;
    // Field Indicator
    public boolean hasAb() {
        return ((bitField0_ & 0x00080000) == 0x00080000);
    }
    // Getter of ab
    public Message$Mixer$AudioBPM getAb() {
        return ab_;
    }

    // Field : eae
    public static final int EAE_FIELD_NUMBER = 26;
    Message$Mixer$EnabledAudioEffect eae_;
    // Field Indicator
    public boolean hasEae() {
        return ((bitField0_ & 0x00100000) == 0x00100000);
    }
    // Getter of eae
    public Message$Mixer$EnabledAudioEffect getEae() {
        return eae_;
    }

    // Field : setOnSignalValue
    public static final int SETONSIGNALVALUE_FIELD_NUMBER = 27;
    Message$Mixer$SetOnSignalValue setOnSignalValue_;
    // Field Indicator
    public boolean hasSetOnSignalValue() {
        return ((bitField0_ & 0x00200000) == 0x00200000);
    }
    // Getter of setOnSignalValue
    public Message$Mixer$SetOnSignalValue getSetOnSignalValue() {
        return setOnSignalValue_;
    }

    // Field : btAudio
    public static final int BTAUDIO_FIELD_NUMBER = 28;
    Message$Mixer$BtAudio btAudio_;
    // Field Indicator
    public boolean hasBtAudio() {
        return ((bitField0_ & 0x00400000) == 0x00400000);
    }
    // Getter of btAudio
    public Message$Mixer$BtAudio getBtAudio() {
        return btAudio_;
    }

    // Field : srRawFile
    public static final int SRRAWFILE_FIELD_NUMBER = 29;
    Message$Mixer$StartSR srRawFile_;
    // Field Indicator
    public boolean hasSrRawFile() {
        return ((bitField0_ & 0x00800000) == 0x00800000);
    }
    // Getter of srRawFile
    public Message$Mixer$StartSR getSrRawFile() {
        return srRawFile_;
    }

    // Field : ev
    public static final int EV_FIELD_NUMBER = 30;
    Message$Mixer$ExtraVol ev_;
    // Field Indicator
    public boolean hasEv() {
        return ((bitField0_ & 0x01000000) == 0x01000000);
    }
    // Getter of ev
    public Message$Mixer$ExtraVol getEv() {
        return ev_;
    }

    // Field : srAACFile
    public static final int SRAACFILE_FIELD_NUMBER = 31;
    Message$Mixer$ExpAACSR srAACFile_;
    // Field Indicator
    public boolean hasSrAACFile() {
        return ((bitField0_ & 0x02000000) == 0x02000000);
    }
    // Getter of srAACFile
    public Message$Mixer$ExpAACSR getSrAACFile() {
        return srAACFile_;
    }

    // Field : fwOpenSLAudio
    public static final int FWOPENSLAUDIO_FIELD_NUMBER = 32;
    Message$Mixer$FWOpenSLAudio fwOpenSLAudio_;
    // Field Indicator
    public boolean hasFwOpenSLAudio() {
        return ((bitField0_ & 0x04000000) == 0x04000000);
    }
    // Getter of fwOpenSLAudio
    public Message$Mixer$FWOpenSLAudio getFwOpenSLAudio() {
        return fwOpenSLAudio_;
    }

    // Field : muteAll
    public static final int MUTEALL_FIELD_NUMBER = 33;
    Message$Mixer$MuteAll muteAll_;
    // Field Indicator
    public boolean hasMuteAll() {
        return ((bitField0_ & 0x08000000) == 0x08000000);
    }
    // Getter of muteAll
    public Message$Mixer$MuteAll getMuteAll() {
        return muteAll_;
    }

    // Field : freeWheel
    public static final int FREEWHEEL_FIELD_NUMBER = 34;
    /**
     * Boolean under field 34, the only scalar after the block of message fields. Its tag 34 << 3 |
     * 0 = 272 needs two varint bytes, so a present freeWheel costs 3 bytes in total.
     */
    boolean freeWheel_;
    // Field Indicator
    public boolean hasFreeWheel() {
        return ((bitField0_ & 0x10000000) == 0x10000000);
    }
    // Getter of freeWheel
    public boolean getFreeWheel() {
        return freeWheel_;
    }

    // Initialization
    private void initFields() {
        // Sets every field to its default without touching bitField0_, so all has* methods still
        // return false afterwards. The parsing constructor and the static block call it before
        // anything else; the builder constructor does not call it.
        type_ = Message$Mixer$Cmd.SET_MASTER_VOLUME;
        vol_ = 0F;
        id_ = 0;
        enable_ = false;
        ch_ = 0;
        val1_ = 0;
        val2_ = 0;
        // Message fields are reset to each nested type's getDefaultInstance result, which is the
        // value their getters report while the field is absent.
        exp_ = Message$Mixer$StartExp.getDefaultInstance();
        convert_ = Message$Mixer$Convert.getDefaultInstance();
        freeze_ = Message$Mixer$Freeze.getDefaultInstance();
        eparam_ = Message$Mixer$EffectorParam.getDefaultInstance();
        metronome_ = Message$Mixer$PlayMetronome.getDefaultInstance();
        eq_ = Message$Mixer$MasterEq.getDefaultInstance();
        eeq_ = Message$Mixer$EnabledEq.getDefaultInstance();
        eie_ = Message$Mixer$EnabledIe.getDefaultInstance();
        eseq_ = Message$Mixer$EffectorSeq.getDefaultInstance();
        cleart_ = Message$Mixer$ClearTrack.getDefaultInstance();
        cancelf_ = Message$Mixer$CancelFreezing.getDefaultInstance();
        aeparam_ = Message$Mixer$AudioEffectParam.getDefaultInstance();
        ab_ = Message$Mixer$AudioBPM.getDefaultInstance();
        eae_ = Message$Mixer$EnabledAudioEffect.getDefaultInstance();
        setOnSignalValue_ = Message$Mixer$SetOnSignalValue.getDefaultInstance();
        btAudio_ = Message$Mixer$BtAudio.getDefaultInstance();
        srRawFile_ = Message$Mixer$StartSR.getDefaultInstance();
        ev_ = Message$Mixer$ExtraVol.getDefaultInstance();
        srAACFile_ = Message$Mixer$ExpAACSR.getDefaultInstance();
        fwOpenSLAudio_ = Message$Mixer$FWOpenSLAudio.getDefaultInstance();
        muteAll_ = Message$Mixer$MuteAll.getDefaultInstance();
        freeWheel_ = false;
    }

    // Member Variable
    private byte memoizedIsInitialized = -1;
    /**
     * Caches getSerializedSize, with -1 meaning not yet computed, since a real encoded size is
     * never negative. memoizedIsInitialized above uses -1, 0 and 1 in the same way for unknown,
     * false and true.
     */
    private int memoizedSerializedSize = -1;

    // Initialization Check
    public final boolean isInitialized() {
        // Reads the cache once: any value other than -1 was stored by an earlier call, and only 1
        // means initialized.
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) return isInitialized == 1;
    
        // type is the only field whose absence alone fails the check; the scalar fields vol
        // through val2 and freeWheel are never examined.
        if (!hasType()) {
            memoizedIsInitialized = 0;
            return false;
        }
        // Nested messages are validated only when present, so an absent nested message does not
        // fail this one. The first present nested message that fails stops the scan and caches
        // false.
        if (hasExp()) {
            if (!getExp().isInitialized()) {
                memoizedIsInitialized = 0;
                return false;
            }
        }
        if (hasConvert()) {
            if (!getConvert().isInitialized()) {
                memoizedIsInitialized = 0;
                return false;
            }
        }
        if (hasFreeze()) {
            if (!getFreeze().isInitialized()) {
                memoizedIsInitialized = 0;
                return false;
            }
        }
        if (hasEparam()) {
            if (!getEparam().isInitialized()) {
                memoizedIsInitialized = 0;
                return false;
            }
        }
        if (hasMetronome()) {
            if (!getMetronome().isInitialized()) {
                memoizedIsInitialized = 0;
                return false;
            }
        }
        if (hasEq()) {
            if (!getEq().isInitialized()) {
                memoizedIsInitialized = 0;
                return false;
            }
        }
        if (hasEeq()) {
            if (!getEeq().isInitialized()) {
                memoizedIsInitialized = 0;
                return false;
            }
        }
        if (hasEie()) {
            if (!getEie().isInitialized()) {
                memoizedIsInitialized = 0;
                return false;
            }
        }
        if (hasEseq()) {
            if (!getEseq().isInitialized()) {
                memoizedIsInitialized = 0;
                return false;
            }
        }
        if (hasCleart()) {
            if (!getCleart().isInitialized()) {
                memoizedIsInitialized = 0;
                return false;
            }
        }
        if (hasCancelf()) {
            if (!getCancelf().isInitialized()) {
                memoizedIsInitialized = 0;
                return false;
            }
        }
        if (hasAeparam()) {
            if (!getAeparam().isInitialized()) {
                memoizedIsInitialized = 0;
                return false;
            }
        }
        if (hasAb()) {
            if (!getAb().isInitialized()) {
                memoizedIsInitialized = 0;
                return false;
            }
        }
        if (hasEae()) {
            if (!getEae().isInitialized()) {
                memoizedIsInitialized = 0;
                return false;
            }
        }
        if (hasSetOnSignalValue()) {
            if (!getSetOnSignalValue().isInitialized()) {
                memoizedIsInitialized = 0;
                return false;
            }
        }
        if (hasBtAudio()) {
            if (!getBtAudio().isInitialized()) {
                memoizedIsInitialized = 0;
                return false;
            }
        }
        if (hasSrRawFile()) {
            if (!getSrRawFile().isInitialized()) {
                memoizedIsInitialized = 0;
                return false;
            }
        }
        if (hasEv()) {
            if (!getEv().isInitialized()) {
                memoizedIsInitialized = 0;
                return false;
            }
        }
        if (hasSrAACFile()) {
            if (!getSrAACFile().isInitialized()) {
                memoizedIsInitialized = 0;
                return false;
            }
        }
        if (hasFwOpenSLAudio()) {
            if (!getFwOpenSLAudio().isInitialized()) {
                memoizedIsInitialized = 0;
                return false;
            }
        }
        if (hasMuteAll()) {
            if (!getMuteAll().isInitialized()) {
                memoizedIsInitialized = 0;
                return false;
            }
        }
        // Reached only when type is present and each present nested message passed. The true
        // result is cached, so later changes to the fields would not be seen by this method.
        memoizedIsInitialized = 1;
        return true;
    }

    // Encode
    public void writeTo(CodedOutputStream output)
    throws java.io.IOException {
        // Computes and caches this message's size before anything is written. Through
        // computeMessageSize it also computes each present nested message's size, so those sizes
        // are already memoized when writeMessage emits the length prefixes.
        getSerializedSize();
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            // Writes the enum's wire number from getNumber, not its Java ordinal, under tag 8.
            // writeTo does not check isInitialized itself, so a message without type is simply
            // written without field 1.
            output.writeEnum(1, type_.getNumber());
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            // Always 5 bytes: tag 21, then the float's 4 bytes in little-endian order.
            output.writeFloat(2, vol_);
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            output.writeInt32(3, id_);
        }
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
            output.writeBool(4, enable_);
        }
        if (((bitField0_ & 0x00000010) == 0x00000010)) {
            output.writeInt32(5, ch_);
        }
        if (((bitField0_ & 0x00000020) == 0x00000020)) {
            output.writeInt32(6, val1_);
        }
        if (((bitField0_ & 0x00000040) == 0x00000040)) {
            output.writeInt32(7, val2_);
        }
        if (((bitField0_ & 0x00000080) == 0x00000080)) {
            // Nested messages are length-delimited: tag 66 (8 << 3 | 2), then the nested size as a
            // varint, then the nested message's own encoding.
            output.writeMessage(8, exp_);
        }
        if (((bitField0_ & 0x00000100) == 0x00000100)) {
            output.writeMessage(9, convert_);
        }
        if (((bitField0_ & 0x00000200) == 0x00000200)) {
            output.writeMessage(10, freeze_);
        }
        if (((bitField0_ & 0x00000400) == 0x00000400)) {
            output.writeMessage(14, eparam_);
        }
        if (((bitField0_ & 0x00000800) == 0x00000800)) {
            output.writeMessage(15, metronome_);
        }
        if (((bitField0_ & 0x00001000) == 0x00001000)) {
            output.writeMessage(16, eq_);
        }
        if (((bitField0_ & 0x00002000) == 0x00002000)) {
            output.writeMessage(17, eeq_);
        }
        if (((bitField0_ & 0x00004000) == 0x00004000)) {
            output.writeMessage(18, eie_);
        }
        if (((bitField0_ & 0x00008000) == 0x00008000)) {
            output.writeMessage(19, eseq_);
        }
        if (((bitField0_ & 0x00010000) == 0x00010000)) {
            output.writeMessage(22, cleart_);
        }
        if (((bitField0_ & 0x00020000) == 0x00020000)) {
            output.writeMessage(23, cancelf_);
        }
        if (((bitField0_ & 0x00040000) == 0x00040000)) {
            output.writeMessage(24, aeparam_);
        }
        if (((bitField0_ & 0x00080000) == 0x00080000)) {
            output.writeMessage(25, ab_);
        }
        if (((bitField0_ & 0x00100000) == 0x00100000)) {
            output.writeMessage(26, eae_);
        }
        if (((bitField0_ & 0x00200000) == 0x00200000)) {
            output.writeMessage(27, setOnSignalValue_);
        }
        if (((bitField0_ & 0x00400000) == 0x00400000)) {
            output.writeMessage(28, btAudio_);
        }
        if (((bitField0_ & 0x00800000) == 0x00800000)) {
            output.writeMessage(29, srRawFile_);
        }
        if (((bitField0_ & 0x01000000) == 0x01000000)) {
            output.writeMessage(30, ev_);
        }
        if (((bitField0_ & 0x02000000) == 0x02000000)) {
            output.writeMessage(31, srAACFile_);
        }
        if (((bitField0_ & 0x04000000) == 0x04000000)) {
            output.writeMessage(32, fwOpenSLAudio_);
        }
        if (((bitField0_ & 0x08000000) == 0x08000000)) {
            output.writeMessage(33, muteAll_);
        }
        if (((bitField0_ & 0x10000000) == 0x10000000)) {
            // Written last because field 34 has the highest number. For freeWheel set to true the
            // bytes are 0x90 0x02 0x01: two bytes of tag 272, then the value.
            output.writeBool(34, freeWheel_);
        }
    }

    // Encoding Size
    public int getSerializedSize() {
        // Returns the cached length when one exists; otherwise the sum below is computed once and
        // stored.
        int size = memoizedSerializedSize;
        if (size != -1) return size;
    
        size = 0;
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            // For a type constant whose number is below 128 this adds 2: one tag byte (8) and one
            // varint byte for the number.
            size += CodedOutputStream.computeEnumSize(1, type_.getNumber());
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            // A present vol adds 5 regardless of its value.
            size += CodedOutputStream.computeFloatSize(2, vol_);
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            // For id 300 this adds 3 (1 tag byte and 2 varint bytes). For id -1 it adds 11,
            // because negatives take 10 varint bytes.
            size += CodedOutputStream.computeInt32Size(3, id_);
        }
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
            size += CodedOutputStream.computeBoolSize(4, enable_);
        }
        if (((bitField0_ & 0x00000010) == 0x00000010)) {
            size += CodedOutputStream.computeInt32Size(5, ch_);
        }
        if (((bitField0_ & 0x00000020) == 0x00000020)) {
            size += CodedOutputStream.computeInt32Size(6, val1_);
        }
        if (((bitField0_ & 0x00000040) == 0x00000040)) {
            size += CodedOutputStream.computeInt32Size(7, val2_);
        }
        if (((bitField0_ & 0x00000080) == 0x00000080)) {
            // computeMessageSize adds the tag size, the varint size of the nested length and the
            // nested length itself. A present exp whose own size is 0 therefore adds 2: tag 66 and
            // a zero length byte.
            size += CodedOutputStream.computeMessageSize(8, exp_);
        }
        if (((bitField0_ & 0x00000100) == 0x00000100)) {
            size += CodedOutputStream.computeMessageSize(9, convert_);
        }
        if (((bitField0_ & 0x00000200) == 0x00000200)) {
            size += CodedOutputStream.computeMessageSize(10, freeze_);
        }
        if (((bitField0_ & 0x00000400) == 0x00000400)) {
            size += CodedOutputStream.computeMessageSize(14, eparam_);
        }
        if (((bitField0_ & 0x00000800) == 0x00000800)) {
            size += CodedOutputStream.computeMessageSize(15, metronome_);
        }
        if (((bitField0_ & 0x00001000) == 0x00001000)) {
            size += CodedOutputStream.computeMessageSize(16, eq_);
        }
        if (((bitField0_ & 0x00002000) == 0x00002000)) {
            size += CodedOutputStream.computeMessageSize(17, eeq_);
        }
        if (((bitField0_ & 0x00004000) == 0x00004000)) {
            size += CodedOutputStream.computeMessageSize(18, eie_);
        }
        if (((bitField0_ & 0x00008000) == 0x00008000)) {
            size += CodedOutputStream.computeMessageSize(19, eseq_);
        }
        if (((bitField0_ & 0x00010000) == 0x00010000)) {
            size += CodedOutputStream.computeMessageSize(22, cleart_);
        }
        if (((bitField0_ & 0x00020000) == 0x00020000)) {
            size += CodedOutputStream.computeMessageSize(23, cancelf_);
        }
        if (((bitField0_ & 0x00040000) == 0x00040000)) {
            size += CodedOutputStream.computeMessageSize(24, aeparam_);
        }
        if (((bitField0_ & 0x00080000) == 0x00080000)) {
            size += CodedOutputStream.computeMessageSize(25, ab_);
        }
        if (((bitField0_ & 0x00100000) == 0x00100000)) {
            size += CodedOutputStream.computeMessageSize(26, eae_);
        }
        if (((bitField0_ & 0x00200000) == 0x00200000)) {
            size += CodedOutputStream.computeMessageSize(27, setOnSignalValue_);
        }
        if (((bitField0_ & 0x00400000) == 0x00400000)) {
            size += CodedOutputStream.computeMessageSize(28, btAudio_);
        }
        if (((bitField0_ & 0x00800000) == 0x00800000)) {
            size += CodedOutputStream.computeMessageSize(29, srRawFile_);
        }
        if (((bitField0_ & 0x01000000) == 0x01000000)) {
            size += CodedOutputStream.computeMessageSize(30, ev_);
        }
        if (((bitField0_ & 0x02000000) == 0x02000000)) {
            size += CodedOutputStream.computeMessageSize(31, srAACFile_);
        }
        if (((bitField0_ & 0x04000000) == 0x04000000)) {
            size += CodedOutputStream.computeMessageSize(32, fwOpenSLAudio_);
        }
        if (((bitField0_ & 0x08000000) == 0x08000000)) {
            size += CodedOutputStream.computeMessageSize(33, muteAll_);
        }
        if (((bitField0_ & 0x10000000) == 0x10000000)) {
            // A present freeWheel adds 3: two tag bytes for 272 and one value byte.
            size += CodedOutputStream.computeBoolSize(34, freeWheel_);
        }
        // Stores the total so later calls, including the one at the start of writeTo, skip the
        // recomputation.
        memoizedSerializedSize = size;
        return size;
    }

    private static final long serialVersionUID = 0L;
    protected java.lang.Object writeReplace()
    throws java.io.ObjectStreamException {
        // Java serialization goes through this method, which hands back the replacement object
        // provided by the GeneratedMessageLite superclass in place of this instance.
        return super.writeReplace();
    }
    public static Message$Mixer parseFrom(
    com.google.protobuf.ByteString data)
    throws com.google.protobuf.InvalidProtocolBufferException {
        // Each static parse method forwards to PARSER and casts the result, because PARSER is
        // declared with the raw Parser type. The declared failure is
        // InvalidProtocolBufferException.
        return (Message$Mixer) PARSER.parseFrom(data);
    }
    public static Message$Mixer parseFrom(
    com.google.protobuf.ByteString data,
    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
    throws com.google.protobuf.InvalidProtocolBufferException {
        return (Message$Mixer) PARSER.parseFrom(data, extensionRegistry);
    }
    public static Message$Mixer parseFrom(byte[] data)
    throws com.google.protobuf.InvalidProtocolBufferException {
        return (Message$Mixer) PARSER.parseFrom(data);
    }
    public static Message$Mixer parseFrom(
    byte[] data,
    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
    throws com.google.protobuf.InvalidProtocolBufferException {
        return (Message$Mixer) PARSER.parseFrom(data, extensionRegistry);
    }
    public static Message$Mixer parseFrom(java.io.InputStream input)
    throws com.google.protobuf.InvalidProtocolBufferException {
        // Treats the whole remaining stream as one message. To read several messages from one
        // stream, use parseDelimitedFrom.
        return (Message$Mixer) PARSER.parseFrom(input);
    }
    public static Message$Mixer parseFrom(
    java.io.InputStream input,
    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
    throws com.google.protobuf.InvalidProtocolBufferException {
        return (Message$Mixer) PARSER.parseFrom(input, extensionRegistry);
    }
    public static Message$Mixer parseDelimitedFrom(java.io.InputStream input)
    throws com.google.protobuf.InvalidProtocolBufferException {
        // Expects a varint length prefix and then exactly that many bytes of message, the layout
        // produced by writeDelimitedTo.
        return (Message$Mixer) PARSER.parseDelimitedFrom(input);
    }
    public static Message$Mixer parseDelimitedFrom(
    java.io.InputStream input,
    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
    throws com.google.protobuf.InvalidProtocolBufferException {
        return (Message$Mixer) PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static Message$Mixer parseFrom(
    com.google.protobuf.CodedInputStream input)
    throws com.google.protobuf.InvalidProtocolBufferException {
        // Reads from an already positioned CodedInputStream, for callers that decode this message
        // as part of a larger stream.
        return (Message$Mixer) PARSER.parseFrom(input);
    }
    public static Message$Mixer parseFrom(
    com.google.protobuf.CodedInputStream input,
    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
    throws com.google.protobuf.InvalidProtocolBufferException {
        return (Message$Mixer) PARSER.parseFrom(input, extensionRegistry);
    }

    // Get Parser
    public Parser getParserForType() {
        // Returns the same static PARSER used by the parseFrom methods, so library code that
        // parses through getParserForType gets identical behaviour.
        return PARSER;
    }

    // Creator
    public static Message$Mixer$Builder newBuilder() {
        // Starting point for every builder path, including newBuilderForType and
        // newBuilder(prototype) below.
        return Message$Mixer$Builder.create();
    }
    public Message$Mixer$Builder newBuilderForType() {
        return newBuilder();
    }
    public static Message$Mixer$Builder newBuilder(Message$Mixer prototype) {
        // Seeds a fresh builder by merging the prototype into it.
        return newBuilder().mergeFrom(prototype);
    }
    public Message$Mixer$Builder toBuilder() {
        return newBuilder(this);
    }

    // Member Variable & Constructor
    int bitField0_;
    /**
     * Called only from the static block. It leaves every field at its Java zero value (null
     * references, bitField0_ 0), so the static block must then call initFields.
     */
    private Message$Mixer(boolean noInit) {
    }
    Message$Mixer(GeneratedMessageLite.Builder builder) {
        // Used when a builder produces a message. It sets no fields itself and does not call
        // initFields.
        super(builder);
    }

    // Parsing Constructor
    Message$Mixer(
    CodedInputStream input,
    ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException {
        // Defaults come first so that any field missing from the input still holds its default.
        // bitField0_ starts at 0, leaving every has* false until that field's tag is read.
        initFields();
        boolean done = false;
        try {
            while (!done) {
                // readTag returns 0 at the end of the input. That ends the loop directly, and 0 is
                // never a real field tag because field numbers start at 1.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    case 8: {
                        // Unknown enum values are skipped
                        Message$Mixer$Cmd value = Message$Mixer$Cmd.valueOf(input.readEnum());
                        // Only known constants set the bit, so hasType can remain false after a
                        // type tag was read, and isInitialized then fails.
                        if (value != null) {
                            bitField0_ |= 0x00000001;
                            type_ = value;
                        }
                        break;
                    }
                    // Tag 21 = field 2 with wire type 5 (fixed 32-bit). A vol sent with another
                    // wire type does not match this case and falls to the default branch.
                    case 21: {
                        bitField0_ |= 0x00000002;
                        vol_ = input.readFloat();
                        break;
                    }
                    // Tags 24 to 56 are the varint fields 3 to 7 (field << 3). If a field repeats,
                    // the last value read wins because each case simply overwrites.
                    case 24: {
                        bitField0_ |= 0x00000004;
                        id_ = input.readInt32();
                        break;
                    }
                    case 32: {
                        bitField0_ |= 0x00000008;
                        enable_ = input.readBool();
                        break;
                    }
                    case 40: {
                        bitField0_ |= 0x00000010;
                        ch_ = input.readInt32();
                        break;
                    }
                    case 48: {
                        bitField0_ |= 0x00000020;
                        val1_ = input.readInt32();
                        break;
                    }
                    case 56: {
                        bitField0_ |= 0x00000040;
                        val2_ = input.readInt32();
                        break;
                    }
                    // Tag 66 = field 8 with wire type 2 (length-delimited); the other message
                    // cases follow the same field << 3 | 2 pattern.
                    case 66: {
                        Message$Mixer$StartExp$Builder subBuilder = null;
                        // A builder is prepared only when exp was already seen in this input. A
                        // second occurrence is then merged into the first rather than replacing
                        // it, following the protobuf rule for repeated singular message fields.
                        if (((bitField0_ & 0x00000080) == 0x00000080)) {
                            subBuilder = exp_.toBuilder();
                        }
                        // readMessage reads a length prefix and parses exactly that many bytes
                        // with the nested type's parser. A truncated or malformed nested message
                        // throws here and is caught below.
                        exp_ = (Message$Mixer$StartExp) input.readMessage(Message$Mixer$StartExp.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(exp_);
                            // buildPartial skips required-field checks, so an incomplete merged
                            // nested message is kept and is only detected later by isInitialized.
                            exp_ = subBuilder.buildPartial();
                        }
                        // The bit is set only after a successful read. If readMessage throws, both
                        // exp_ and its presence bit keep their previous state.
                        bitField0_ |= 0x00000080;
                        break;
                    }
                    case 74: {
                        Message$Mixer$Convert$Builder subBuilder = null;
                        if (((bitField0_ & 0x00000100) == 0x00000100)) {
                            subBuilder = convert_.toBuilder();
                        }
                        convert_ = (Message$Mixer$Convert) input.readMessage(Message$Mixer$Convert.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(convert_);
                            convert_ = subBuilder.buildPartial();
                        }
                        bitField0_ |= 0x00000100;
                        break;
                    }
                    case 82: {
                        Message$Mixer$Freeze$Builder subBuilder = null;
                        if (((bitField0_ & 0x00000200) == 0x00000200)) {
                            subBuilder = freeze_.toBuilder();
                        }
                        freeze_ = (Message$Mixer$Freeze) input.readMessage(Message$Mixer$Freeze.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(freeze_);
                            freeze_ = subBuilder.buildPartial();
                        }
                        bitField0_ |= 0x00000200;
                        break;
                    }
                    // Tag 114 = 14 << 3 | 2. The case labels follow field numbers while the
                    // presence bits follow declaration order, which is 0x400 here.
                    case 114: {
                        Message$Mixer$EffectorParam$Builder subBuilder = null;
                        if (((bitField0_ & 0x00000400) == 0x00000400)) {
                            subBuilder = eparam_.toBuilder();
                        }
                        eparam_ = (Message$Mixer$EffectorParam) input.readMessage(Message$Mixer$EffectorParam.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(eparam_);
                            eparam_ = subBuilder.buildPartial();
                        }
                        bitField0_ |= 0x00000400;
                        break;
                    }
                    case 122: {
                        Message$Mixer$PlayMetronome$Builder subBuilder = null;
                        if (((bitField0_ & 0x00000800) == 0x00000800)) {
                            subBuilder = metronome_.toBuilder();
                        }
                        metronome_ = (Message$Mixer$PlayMetronome) input.readMessage(Message$Mixer$PlayMetronome.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(metronome_);
                            metronome_ = subBuilder.buildPartial();
                        }
                        bitField0_ |= 0x00000800;
                        break;
                    }
                    // From field 16 on, tags exceed 127 (16 << 3 | 2 = 130), and readTag decodes
                    // them from two varint bytes.
                    case 130: {
                        Message$Mixer$MasterEq$Builder subBuilder = null;
                        if (((bitField0_ & 0x00001000) == 0x00001000)) {
                            subBuilder = eq_.toBuilder();
                        }
                        eq_ = (Message$Mixer$MasterEq) input.readMessage(Message$Mixer$MasterEq.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(eq_);
                            eq_ = subBuilder.buildPartial();
                        }
                        bitField0_ |= 0x00001000;
                        break;
                    }
                    case 138: {
                        Message$Mixer$EnabledEq$Builder subBuilder = null;
                        if (((bitField0_ & 0x00002000) == 0x00002000)) {
                            subBuilder = eeq_.toBuilder();
                        }
                        eeq_ = (Message$Mixer$EnabledEq) input.readMessage(Message$Mixer$EnabledEq.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(eeq_);
                            eeq_ = subBuilder.buildPartial();
                        }
                        bitField0_ |= 0x00002000;
                        break;
                    }
                    case 146: {
                        Message$Mixer$EnabledIe$Builder subBuilder = null;
                        if (((bitField0_ & 0x00004000) == 0x00004000)) {
                            subBuilder = eie_.toBuilder();
                        }
                        eie_ = (Message$Mixer$EnabledIe) input.readMessage(Message$Mixer$EnabledIe.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(eie_);
                            eie_ = subBuilder.buildPartial();
                        }
                        bitField0_ |= 0x00004000;
                        break;
                    }
                    case 154: {
                        Message$Mixer$EffectorSeq$Builder subBuilder = null;
                        if (((bitField0_ & 0x00008000) == 0x00008000)) {
                            subBuilder = eseq_.toBuilder();
                        }
                        eseq_ = (Message$Mixer$EffectorSeq) input.readMessage(Message$Mixer$EffectorSeq.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(eseq_);
                            eseq_ = subBuilder.buildPartial();
                        }
                        bitField0_ |= 0x00008000;
                        break;
                    }
                    case 178: {
                        Message$Mixer$ClearTrack$Builder subBuilder = null;
                        if (((bitField0_ & 0x00010000) == 0x00010000)) {
                            subBuilder = cleart_.toBuilder();
                        }
                        cleart_ = (Message$Mixer$ClearTrack) input.readMessage(Message$Mixer$ClearTrack.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(cleart_);
                            cleart_ = subBuilder.buildPartial();
                        }
                        bitField0_ |= 0x00010000;
                        break;
                    }
                    case 186: {
                        Message$Mixer$CancelFreezing$Builder subBuilder = null;
                        if (((bitField0_ & 0x00020000) == 0x00020000)) {
                            subBuilder = cancelf_.toBuilder();
                        }
                        cancelf_ = (Message$Mixer$CancelFreezing) input.readMessage(Message$Mixer$CancelFreezing.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(cancelf_);
                            cancelf_ = subBuilder.buildPartial();
                        }
                        bitField0_ |= 0x00020000;
                        break;
                    }
                    case 194: {
                        Message$Mixer$AudioEffectParam$Builder subBuilder = null;
                        if (((bitField0_ & 0x00040000) == 0x00040000)) {
                            subBuilder = aeparam_.toBuilder();
                        }
                        aeparam_ = (Message$Mixer$AudioEffectParam) input.readMessage(Message$Mixer$AudioEffectParam.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(aeparam_);
                            aeparam_ = subBuilder.buildPartial();
                        }
                        bitField0_ |= 0x00040000;
                        break;
                    }
                    case 202: {
                        Message$Mixer$AudioBPM$Builder subBuilder = null;
                        if (((bitField0_ & 0x00080000) == 0x00080000)) {
                            subBuilder = ab_.toBuilder();
                        }
                        ab_ = (Message$Mixer$AudioBPM) input.readMessage(Message$Mixer$AudioBPM.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(ab_);
                            ab_ = subBuilder.buildPartial();
                        }
                        bitField0_ |= 0x00080000;
                        break;
                    }
                    case 210: {
                        Message$Mixer$EnabledAudioEffect$Builder subBuilder = null;
                        if (((bitField0_ & 0x00100000) == 0x00100000)) {
                            subBuilder = eae_.toBuilder();
                        }
                        eae_ = (Message$Mixer$EnabledAudioEffect) input.readMessage(Message$Mixer$EnabledAudioEffect.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(eae_);
                            eae_ = subBuilder.buildPartial();
                        }
                        bitField0_ |= 0x00100000;
                        break;
                    }
                    case 218: {
                        Message$Mixer$SetOnSignalValue$Builder subBuilder = null;
                        if (((bitField0_ & 0x00200000) == 0x00200000)) {
                            subBuilder = setOnSignalValue_.toBuilder();
                        }
                        setOnSignalValue_ = (Message$Mixer$SetOnSignalValue) input.readMessage(Message$Mixer$SetOnSignalValue.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(setOnSignalValue_);
                            setOnSignalValue_ = subBuilder.buildPartial();
                        }
                        bitField0_ |= 0x00200000;
                        break;
                    }
                    case 226: {
                        Message$Mixer$BtAudio$Builder subBuilder = null;
                        if (((bitField0_ & 0x00400000) == 0x00400000)) {
                            subBuilder = btAudio_.toBuilder();
                        }
                        btAudio_ = (Message$Mixer$BtAudio) input.readMessage(Message$Mixer$BtAudio.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(btAudio_);
                            btAudio_ = subBuilder.buildPartial();
                        }
                        bitField0_ |= 0x00400000;
                        break;
                    }
                    case 234: {
                        Message$Mixer$StartSR$Builder subBuilder = null;
                        if (((bitField0_ & 0x00800000) == 0x00800000)) {
                            subBuilder = srRawFile_.toBuilder();
                        }
                        srRawFile_ = (Message$Mixer$StartSR) input.readMessage(Message$Mixer$StartSR.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(srRawFile_);
                            srRawFile_ = subBuilder.buildPartial();
                        }
                        bitField0_ |= 0x00800000;
                        break;
                    }
                    case 242: {
                        Message$Mixer$ExtraVol$Builder subBuilder = null;
                        if (((bitField0_ & 0x01000000) == 0x01000000)) {
                            subBuilder = ev_.toBuilder();
                        }
                        ev_ = (Message$Mixer$ExtraVol) input.readMessage(Message$Mixer$ExtraVol.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(ev_);
                            ev_ = subBuilder.buildPartial();
                        }
                        bitField0_ |= 0x01000000;
                        break;
                    }
                    case 250: {
                        Message$Mixer$ExpAACSR$Builder subBuilder = null;
                        if (((bitField0_ & 0x02000000) == 0x02000000)) {
                            subBuilder = srAACFile_.toBuilder();
                        }
                        srAACFile_ = (Message$Mixer$ExpAACSR) input.readMessage(Message$Mixer$ExpAACSR.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(srAACFile_);
                            srAACFile_ = subBuilder.buildPartial();
                        }
                        bitField0_ |= 0x02000000;
                        break;
                    }
                    case 258: {
                        Message$Mixer$FWOpenSLAudio$Builder subBuilder = null;
                        if (((bitField0_ & 0x04000000) == 0x04000000)) {
                            subBuilder = fwOpenSLAudio_.toBuilder();
                        }
                        fwOpenSLAudio_ = (Message$Mixer$FWOpenSLAudio) input.readMessage(Message$Mixer$FWOpenSLAudio.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(fwOpenSLAudio_);
                            fwOpenSLAudio_ = subBuilder.buildPartial();
                        }
                        bitField0_ |= 0x04000000;
                        break;
                    }
                    // Tag 266 = 33 << 3 | 2, the highest-numbered message field, tracked by bit
                    // 0x08000000.
                    case 266: {
                        Message$Mixer$MuteAll$Builder subBuilder = null;
                        if (((bitField0_ & 0x08000000) == 0x08000000)) {
                            subBuilder = muteAll_.toBuilder();
                        }
                        muteAll_ = (Message$Mixer$MuteAll) input.readMessage(Message$Mixer$MuteAll.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(muteAll_);
                            muteAll_ = subBuilder.buildPartial();
                        }
                        bitField0_ |= 0x08000000;
                        break;
                    }
                    // Tag 272 = 34 << 3 | 0, the only varint field numbered above 7. As with the
                    // other scalars, a repeated occurrence overwrites the earlier value.
                    case 272: {
                        bitField0_ |= 0x10000000;
                        freeWheel_ = input.readBool();
                        break;
                    }
                    // Every tag not matched above, including a known field number sent with an
                    // unexpected wire type, goes to parseUnknownField. Parsing continues unless it
                    // returns false, which happens for an end-group tag.
                    default: {
                        if (!parseUnknownField(input, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the partly filled message so callers can inspect what was decoded before
            // the failure through getUnfinishedMessage.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Other I/O errors are rewrapped with the same text, so every parse failure leaves as
            // InvalidProtocolBufferException carrying the partial message.
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs on every exit path, including before either exception above propagates, so a
            // partial message gets the same final step as a complete one.
            makeExtensionsImmutable();
        }
    }

    // Default Instance
    private static final Message$Mixer defaultInstance;
    /**
     * Returns the one shared instance built in the static block. It has all fields at their
     * defaults and no presence bits set, so it fails isInitialized because type is absent.
     */
    public static Message$Mixer getDefaultInstance() {
        return defaultInstance;
    }
    /**
     * Instance form of getDefaultInstance, returning the same shared object whichever instance it
     * is called on.
     */
    public Message$Mixer getDefaultInstanceForType() {
        return defaultInstance;
    }
    static {
        // Static initializers run in textual order, so PARSER, declared near the top, is already
        // assigned when this block creates the default instance.
        defaultInstance = new Message$Mixer(true);
        // Without this call the shared instance would keep null for type_ and for every message
        // field, since the noInit constructor assigns nothing.
        defaultInstance.initFields();
    }
}
