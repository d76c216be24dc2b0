/*
 * Lists the command kinds, each with a fixed number from 0 to 22 that getNumber returns and
 * valueOf maps back to the constant. The _VALUE constants repeat those numbers as compile-time
 * ints. internalGetValueMap exposes a CmdValueMap, which gives protobuf a way to turn wire numbers
 * into constants.
 */
package com.sec.soloist.driver;

public enum Message$Command$Cmd implements com.google.protobuf.Internal.EnumLite {
	CONFIG(0, 0),
	MIDI(1, 1),
	WAVE_OUT(2, 2),
	WAVE_IN(3, 3),
	MULTI_MIDI(4, 4),
	SELECT(5, 5),
	SYNTH(6, 6),
	MIXER(7, 7),
	TRACK_HANDLE(8, 8),
	COMMON(9, 9),
	SAMPLER(10, 10),
	LOOPER(11, 11),
	PREPARE_PLAY(12, 12),
	SET_TRANSPORT(13, 13),
	START_TRANSPORT(14, 14),
	STOP_TRANSPORT(15, 15),
	MIDI_EFFECT(16, 16),
    PROFILING(17, 17),
    AUDIO_CONVERT(18, 18),
    ENABLE_RUNTIME_LOG(19, 19),
	CLOSE_ALL_CLIENT(20, 20),
	NO_COMMERCIAL_MODE(21, 21),
	MIC_AMP(22, 22),;

	public static final int CONFIG_VALUE = 0;
	public static final int MIDI_VALUE = 1;
	public static final int WAVE_OUT_VALUE = 2;
	public static final int WAVE_IN_VALUE = 3;
	public static final int MULTI_MIDI_VALUE = 4;
	public static final int SELECT_VALUE = 5;
	public static final int SYNTH_VALUE = 6;
	public static final int MIXER_VALUE = 7;
	public static final int TRACK_HANDLE_VALUE = 8;
	public static final int COMMON_VALUE = 9;
	public static final int SAMPLER_VALUE = 10;
	public static final int LOOPER_VALUE = 11;
	public static final int PREPARE_PLAY_VALUE = 12;
	public static final int SET_TRANSPORT_VALUE = 13;
	public static final int START_TRANSPORT_VALUE = 14;
	public static final int STOP_TRANSPORT_VALUE = 15;
	public static final int MIDI_EFFECT_VALUE = 16;
    public static final int PROFILING_VALUE = 17;
    public static final int AUDIO_CONVERT_VALUE = 18;
    public static final int ENABLE_RUNTIME_LOG_VALUE = 19;
	public static final int CLOSE_ALL_CLIENT_VALUE = 20;
	public static final int NO_COMMERCIAL_MODE_VALUE = 21;
	public static final int MIC_AMP_VALUE = 22;


	public final int getNumber() { return value; }

	/**
	 * Returns null for any number outside 0 to 22, for example valueOf(23) or valueOf(-1).
	 */
	public static Message$Command$Cmd valueOf(int value) {
		switch (value) {
		case 0: return CONFIG;
		case 1: return MIDI;
		case 2: return WAVE_OUT;
		case 3: return WAVE_IN;
		case 4: return MULTI_MIDI;
		case 5: return SELECT;
		case 6: return SYNTH;
		case 7: return MIXER;
		case 8: return TRACK_HANDLE;
		case 9: return COMMON;
		case 10: return SAMPLER;
		case 11: return LOOPER;
		case 12: return PREPARE_PLAY;
		case 13: return SET_TRANSPORT;
		case 14: return START_TRANSPORT;
		case 15: return STOP_TRANSPORT;
		case 16: return MIDI_EFFECT;
        case 17: return PROFILING;
        case 18: return AUDIO_CONVERT;
        case 19: return ENABLE_RUNTIME_LOG;
		case 20: return CLOSE_ALL_CLIENT;
		case 21: return NO_COMMERCIAL_MODE;
		case 22: return MIC_AMP;
		default: return null;
		}
	}

	public static com.google.protobuf.Internal.EnumLiteMap<Message$Command$Cmd>
		internalGetValueMap() {
		return internalValueMap;
	}

	/**
	 * One shared map whose lookups go through valueOf, so unknown numbers give null.
	 */
	private static com.google.protobuf.Internal.EnumLiteMap<Message$Command$Cmd>
		internalValueMap =
		new CmdValueMap();

	private final int value;

	/**
	 * getNumber returns value, and for every constant the index and value passed here are equal.
	 */
	private Message$Command$Cmd(int index, int value) {
		this.value = value;
	}
}
