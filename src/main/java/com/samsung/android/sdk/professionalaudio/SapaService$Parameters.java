package com.samsung.android.sdk.professionalaudio;

/**
 * This class provides parameters of SapaService
 *
 */
public final class SapaService$Parameters {
	/**
	 * A constant for {@link #getLatency}.<br>
	 * This constant is used to represent that the audio latency is high.
	  * <p>
	 */
	public static final String LATENCY_HIGH = "high";
	/**
	 * A constant for {@link #getLatency}.<br>
	 * This constant is used to represent that the audio latency is mid.
	  * <p>
	 */
	public static final String LATENCY_MID = "mid";
	/**
	 * A constant for {@link #getLatency}.<br>
	 * This constant is used to represent that the audio latency is low.
	  * <p>
	 */
	public static final String LATENCY_LOW = "low";
	/**
	 * A constant of {@link #getDriverType}.<br>
	 * This constant is used to represent that it is for dummy driver.
	  * <p>
	 */
	public static final int DRIVER_DUMMY = 0;
	/**
	 * A constant of {@link #getDriverType}.<br>
	 * This constant is used to represent that ALSA driver is used for audio signal control.
	  * <p>
	 */
	public static final int DRIVER_ALSA = 1;
	/**
	 * A constant of {@link #getDriverType}.<br>
	 * This constant is used to represent that OpenSLES driver is used for audio signal control.
	  * <p>
	 */
	public static final int DRIVER_OPENSLES = 2;
	/**
	 * A constant of {@link #getDriverType}.<br>
	 * This constant is used to represent that AAudio driver is used for audio signal control.
	  * <p>
	 */
	public static final int DRIVER_AAUDIO = 3;
	/**
	 * A constant of {@link #getSystemType}.<br>
	 * This constant is used to represent that the media world is prebuilt only in the system.
	  * <p>
	 */
	public static final int SYSTEM_PREBUILT = 1;
	/**
	 * A constant of {@link #getSystemType}.<br>
	 * This constant is used to represent that the media world is installed as an application.
	 * <p>
	 */
	public static final int SYSTEM_INSTALLABLE = 2;
	/**
	 * A constant of {@link #getBufferSize()}.<br>
	 * This constant is used to represent the size of frames is 192.
	  * <p>
	 */
	public static final int BUFFER_SIZE_192 = 192;
	/**
	 * A constant of {@link #getBufferSize()}.<br>
	 * This constant is used to represent the size of frames is 240.
	 * <p>
	 */
	public static final int BUFFER_SIZE_240 = 240;
	/**
	 * A constant of {@link #getBufferSize()}.<br>
	 * This constant is used to represent the size of frames is 384.
	 *
	 * <p>
	 */
	public static final int BUFFER_SIZE_384 = 384;
	/**
	 * A constant of {@link #getBufferSize()}.<br>
	 * This constant is used to represent the size of frames is 480.
	  * <p>
	 */
	public static final int BUFFER_SIZE_480 = 480;
	/**
	 * A constant of {@link #getBufferSize()}.<br>
	 * This constant is used to represent the size of frames is 768.
	  * <p>
	 */
	public static final int BUFFER_SIZE_768 = 768;
	/**
	 * A constant of {@link #getBufferSize()}.<br>
	 * This constant is used to represent the size of frames is 960.
	 * <p>
	 */
	public static final int BUFFER_SIZE_960 = 960;
	/**
	 * A constant of {@link #getSampleRate()}.<br>
	 * This constant is used to represent the sampling rate is 44,100 hertz.
	 * <p>
	 */
	public static final int SAMPLE_RATE_44100 = 44100;
	/**
	 * A constant of {@link #getSampleRate()}.<br>
	 * This constant is used to represent the sampling rate is 48,000 hertz.
	 * <p>
	 */
	public static final int SAMPLE_RATE_48000 = 48000;
	/**
	 * Stays 2 until set, and for AUDIO_DEVICE_USB 2 reads as STATUS_DEVICE_NOT_FOUND.
	 */
	private int audioDeviceControlStatus;
	private String latency;
	private int sampleRate;
	private int bufferSize;//Represnt number of frames in one callback
	private int availableSapaProcessorCount;
	private int driverType;//ALSA OpenSLES, Dummy
	private int systemType;//prebuilt, installable

	/**
	 * Defaults are status 2 (not found), latency null, sample rate and buffer size 0, driver 1
	 * (DRIVER_ALSA) and system 1 (SYSTEM_PREBUILT).
	 */
	public SapaService$Parameters() {
		this.audioDeviceControlStatus = SapaService.STATUS_DEVICE_NOT_FOUND;
		this.latency = null;
		this.sampleRate = 0;
		this.bufferSize = 0;
		this.availableSapaProcessorCount = 0;
		this.driverType = DRIVER_ALSA;
		this.systemType = SYSTEM_PREBUILT;
	}


	/**
	 * This method sets controlling status of specific audio device.
	 * A value of 2 sets the status to 0 and a value of 1 sets it to 1; other values are ignored.
	 * <p>
	 * @param value the value of audio device controling status
	 */
	void setAudioDeviceControlStatus(int value) {
		// Once the status is set to 0 or 1, this method can no longer bring it back to 2.
		if(value == 2) {
			this.audioDeviceControlStatus = SapaService.STATUS_DISABLED;
		}
		else if (value == 1) {
			this.audioDeviceControlStatus = SapaService.STATUS_ENABLED;
		}
	}

	/**
	 * This method sets the audio latency of the media world.
	 * <ul>
	 * <li>If the parameter is LATENCY_HIGH, the audio latency of media world is set to high.</li>
	 * <li>If the parameter is LATENCY_MID, the audio latency of media world is set to mid.</li>
	 * <li>If the parameter is LATENCY_LOW, the audio latency of media world is set to low.</li>
	 * </ul>
	 * Other values are ignored.
	 * @param value high, mid, low
	 */
	void setLatency(String value) {
		// The field only ever holds one of the LATENCY_ constants or null. getLatency returns null
		// until a recognised value arrives.
		if(value != null) {
			// contentEquals compares characters, so any string with the same text matches.
			if(value.contentEquals("high")) {
				this.latency = "high";
			}
			else if(value.contentEquals("mid")) {
				this.latency = "mid";
			}
			else if(value.contentEquals("low")) {
				this.latency = "low";
			}
		}
	}

	/**
	 * This method sets the audio sample rate of the media world.
	 * <p>
	 * @param value the sample rate
	 */
	void setSampleRate(int value) {
		// Stored unchecked and not limited to the SAMPLE_RATE_ constants. 0 means not yet set.
		this.sampleRate = value;
	}

	/**
	 * This method sets the buffer size(callback operation size, number of frames)
	 * <p>
	 * @param value the buffer size
	 */
	void setBufferSize(int value) {
		// Stored unchecked and not limited to the BUFFER_SIZE_ constants. 0 means not yet set.
		this.bufferSize = value;
	}

	void setAvailableSapaProcessorCount(int value) {
		this.availableSapaProcessorCount = value;
	}

	/**
	 * This method sets the type of sound output scheme.
	 * <p>
	 * @param type DRIVER_DUMMY(0), DRIVER_ALSA(1), DRIVER_OpenSL ES(2), DRIVER_AAudio(3)
	 */
	void setDriverType(int type) {
		// Stored as given, without checking it against the DRIVER_ constants.
		this.driverType = type;
	}

	void setSystemType(int type) {
		this.systemType = type;
	}

	/**
	 * This method returns the status of controlling the specific audio device.<br>
	 * <br>
	 * The valid audio device values below are constants of SapaService whose prefix is AUDIO_DEVICE_ .<br>
	 * <ul>
	 * <li>AUDIO_DEVICE_USB - USB audio peripherials</li>
	 * </ul>
	 * <br>
	 * The status values below are constants of SapaService whose prefix is STATUS_ .<br>
	 * <ul>
	 * <li>STATUS_ENABLED - the system audio device is controlled</li>
	 * <li>STATUS_DISABLED - the system audio device is not controlled at all</li>
	 * <li>STATUS_DEVICE_NOT_FOUND - returned for any device other than AUDIO_DEVICE_USB</li>
	 * </ul>
	 * @param device the audio device constant
	 * @return the status of the audio device.
	 */
	public int getAudioDeviceControlStatus(int device) {
		// Only AUDIO_DEVICE_USB (1) has a tracked status. Every other device reports 2.
		if( device == SapaService.AUDIO_DEVICE_USB ) {
			return this.audioDeviceControlStatus;
		}

		return SapaService.STATUS_DEVICE_NOT_FOUND;
	}

	/**
	 * This method returns the number of available SapaProcessors now.
	 * <br>
	 * @return the number of SapaProcessor which can be registered
	 */
	public int getAvailableSapaProcessorCount() {
		return this.availableSapaProcessorCount;
	}

	/**
	 * This method returns the buffer size processed in media world
	 * @return the number of frames in one callback
	 */
	public int getBufferSize() {
	    return this.bufferSize;
	}

	/**
	 * This method returns the type of sound output scheme.
	 * <p>
	 * @return DRIVER_DUMMY(0), DRIVER_ALSA(1), DRIVER_OpenSL ES(2), DRIVER_AAudio(3)
	 */
	public int getDriverType() {
		return this.driverType;
	}

	/**
	 * This method returns the latency type of the media world.
	 * <br>
	 * @return the latency type.
	 */
	public String getLatency() {
		return this.latency;
	}

	/**
	 * This method returns the sample rate of the media world.<br>
	 * @return the sample rate in hertz.
	 */
	public int getSampleRate() {
		return this.sampleRate;
	}

	/**
	 * Returns SYSTEM_PREBUILT (1) until setSystemType is called.
	 */
	public int getSystemType() {
		return this.systemType;
	}
}
