/*
 * Holds one channel message from a MIDI track: the status byte as the command, up to two data
 * bytes and the delta time. The high nibble of the command selects the message kind, and the low
 * nibble selects the channel.
 */
package com.sec.soloist.doc.file.midi;

class MidiEvent extends TrackEvent implements MidiFileConst {
	
	private final int mCommand;
	private final int mParam1;
	private final int mParam2;
	
	public MidiEvent(int command, int param1, int param2, int deltaTime) {
		super(deltaTime);
		mCommand = command;
		mParam1 = param1;
		mParam2 = param2;
	}

	public MidiEvent(int command, int param1, int param2, long deltaTime) {
		super(deltaTime);
		mCommand = command;
		mParam1 = param1;
		mParam2 = param2;
	}
	
	public int getCommand() {
		return mCommand;
	}
	
	public int getParam1() {
		return mParam1;
	}
	
	public int getParam2() {
		return mParam2;
	}
	
	@Override
	public int getEventType() {
		return 1;
	}
	
	public boolean isNoteOnEvent() {
		// 144 is 0x90, note-on. Velocity 0 is treated as note-off, so 0x95 with param2 0 returns
		// false.
		return (mCommand & 0xf0) == 144 && mParam2 != 0;  
	}
	
	public boolean isProgramChange() {
		return (mCommand & 0xf0) == 192;
	}
	
	public boolean isPercussiveChannelNote() {
		// Channel index 9, the tenth channel, is the General MIDI drum channel.
		return isNoteOnEvent() && (mCommand & 0xf) == 9;
	}
}
