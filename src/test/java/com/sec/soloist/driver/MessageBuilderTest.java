/*
 * Exercises the protobuf-generated message classes the driver sends. A complete command must
 * survive serialising and parsing, and build() must refuse a message whose required field is
 * unset. A builder's isInitialized must also agree with what its message reports, including
 * through a parent that holds a partial child.
 */
package com.sec.soloist.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.protobuf.UninitializedMessageException;

import org.junit.Test;

/**
 * The generated Builders the driver's callers build their commands with.
 */
public class MessageBuilderTest {

    @Test
    public void aCommandSurvivesTheWire() throws Exception {
        Message$Command sent = Message$Command.newBuilder().setType(Message$Command$Cmd.MIDI)
                .setMidi(Message$Midi.newBuilder().setType(Message$Midi$Cmd.NOTE_ON)
                        .setNoteOn(Message$Midi$NoteOn.newBuilder().setCh(1).setNote(64).setVel(90).setTrack(3)))
                .build();
        // Round trip: the bytes from toByteArray are parsed back and then compared field by field.
        Message$Command read = Message$Command.parseFrom(sent.toByteArray());
        assertEquals(Message$Command$Cmd.MIDI, read.getType());
        assertEquals(64, read.getMidi().getNoteOn().getNote());
        assertEquals(3, read.getMidi().getNoteOn().getTrack());
        assertTrue(read.getMidi().hasNoteOn());
        // hasNoteOff is false because only the note-on submessage was set.
        assertFalse(read.getMidi().hasNoteOff());
    }

    @Test(expected = UninitializedMessageException.class)
    public void aMissingRequiredFieldIsRefused() {
        // vel is the required field left unset, so build throws UninitializedMessageException.
        Message$Midi$NoteOn.newBuilder().setCh(1).setNote(64).setTrack(3).build();
    }

    @Test
    public void aPreviewBuilderReportsAMissingGainAsItsMessageDoes() {
        Message$Preview$Info$Builder info = Message$Preview$Info.newBuilder()
                .setInputFile("a.wav").setOrigBpm(120).setDesiredBpm(100);
        assertFalse(info.isInitialized());
        // buildPartial skips the required-field check, which lets an incomplete Info be added. The
        // parent Preview then reports itself uninitialised as well.
        assertFalse(Message$Preview.newBuilder().setId(1).addInfos(info.buildPartial()).isInitialized());
        // setGain returns the same builder, so the check runs again with the gain now set.
        assertTrue(info.setGain(1f).isInitialized());
    }
}
