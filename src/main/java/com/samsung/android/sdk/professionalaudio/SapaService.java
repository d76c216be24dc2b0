package com.samsung.android.sdk.professionalaudio;

import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * This class provides the audio service feature.
 *
 */

public final class SapaService {
	/**
	 A constant of {@link SapaService#start} argument.
	 * It means that the latency is taken from the settings.
	 */
	public static final int START_PARAM_DEFAULT_LATENCY = 0x0;

	/**
	  A constant of {@link SapaService#start} argument for low latency.
	 */
	public static final int START_PARAM_LOW_LATENCY = 0x1;

	/**
	  A constant of {@link SapaService#start} argument for mid latency.
	 */
	public static final int START_PARAM_MID_LATENCY = 0x2;

	/**
	  A constant of {@link SapaService#start} argument for high latency.
	 */
	public static final int START_PARAM_HIGH_LATENCY = 0x4;

	/**
	  A constant of {@link SapaService#start} argument.
	 * It requests the use of a dummy audio device.
	 */
	public static final int START_PARAM_USE_DUMMY = 0x10;

	/**
	  A constant of {@link SapaService#start} argument.
	 * SapaService will not create a capture port(input port) if this parameter is set.
	 */
	public static final int START_PARAM_EXCEPT_CAPTURE = 0x20;

	// this is hidden to public
	// set by start() when the USB control setting is 1 and a USB audio device is attached
	static final int START_PARAM_JACK_USE_USB = 0x40;

	/**
	  An audio device constant of {@link SapaService$Parameters#getAudioDeviceControlStatus(int) getAudioDeviceControlStatus} ( int ).<br>
	 * Represent USB audio devices.
	 */
	public static final int AUDIO_DEVICE_USB = 1;

	/**
	  A constant of {@link SapaService$Parameters#getAudioDeviceControlStatus(int) getAudioDeviceControlStatus} ( int ).<br>
	 *  Represent the audio device is not controlled.
	 */
	public static final int STATUS_DISABLED = 0;

	/**
	  A constant of {@link SapaService$Parameters#getAudioDeviceControlStatus(int) getAudioDeviceControlStatus} ( int ).<br>
	 * Represent the audio device is controlled.
	 */
	public static final int STATUS_ENABLED = 1;

	/**
	  A constant of {@link SapaService$Parameters#getAudioDeviceControlStatus(int) getAudioDeviceControlStatus} ( int ).<br>
	 * Represent there is no such a controlled audio device.
	 */
	public static final int STATUS_DEVICE_NOT_FOUND = 2;

	// this is an instance to send a commend to SapaService side
	static SapaServiceInternal mInstance = null;

	/**
	  * This is a constructor of SapaService instance.<br>
	  *<p>
	  * Sapa shall be initialized before a SapaService instance is created.<br>
	  *
	  * @throws InstantiationException <ul>
	  * <li>if the library is not initialized</li>
	  * </ul>
	 */
	public SapaService() throws InstantiationException {
		// Sapa.initialize() must complete before any SapaService is constructed.
		if( Sapa.mIsInitialized == false ) {
			throw new InstantiationException("Sapa is NOT initialized - Need to call Sapa.initialize()");
		}
		mInstance = SapaServiceInternal.getInstance();
	}
	/**
	  * This method creates a connection between an output port and the input port.
	  * @param src The source of the connection
	  * @param dst The destination of the connection
	  * @see SapaService#disconnect(SapaPort, SapaPort)
	  * @see SapaService#disconnectAllConnection()
	 */
	public void connect(SapaPort src, SapaPort dst){
		UsageSurvey.recordUsage(new Sapa(), Sapa.getContext(), "connect");
		// Connections are requested by full port name, so both ports must be non-null.
		mInstance.connect(new SapaPortConnection(src.getFullName(), dst.getFullName()));
	}

	/**
	  * This method creates a connection between an output port and the input port.
	  * @param sapaPortConnection The object of SapaPortConnection
	  * @see SapaService#disconnect(SapaPort, SapaPort)
	  * @see SapaService#disconnectAllConnection()
	 */
	public void connect(SapaPortConnection sapaPortConnection) {
		UsageSurvey.recordUsage(new Sapa(), Sapa.getContext(), "connect");
		mInstance.connect(sapaPortConnection);
	}

	/**
	  * This method disconnects the connection between an output port and the input port.
	  * @param src The source of the connection
	  * @param dst The destination of the connection
	  * @see SapaService#connect(SapaPort, SapaPort)
	  * @see SapaService#disconnectAllConnection()
	 */
	public void disconnect(SapaPort src, SapaPort dst) {
		mInstance.disconnect(new SapaPortConnection(src.getFullName(), dst.getFullName()));
	}

	/**
	  * This method disconnects the connection between an output port and the input port.
	  * @param sapaPortConnection The object of SapaPortConnection
	  * @see SapaService#connect(SapaPort, SapaPort)
	  * @see SapaService#disconnectAllConnection()
	 */
	public void disconnect(SapaPortConnection sapaPortConnection) {
		mInstance.disconnect(sapaPortConnection);
	}

	/**
	  * This method disconnects all connections between each port.
	 */
	public void disconnectAllConnection() {
		mInstance.disconnectAllConnection();
	}

	/**
	  * This method returns the list of SapaPortConnection which is created by connect(). <br>
	  * <p>
	  * @return the list of SapaPortConnection.
	 */
	public List getAllConnection() {
		return mInstance.getAllConnection();
	}

	/**
	  * This method returns the list of Information of plug-ins.<br>
	  * @return the list of SapaPluginInfo
	  * @deprecated
	 */
	@Deprecated
	public List getAllPlugin() {
		return mInstance.getAllPlugin();
	}

	/**
	  * This method returns the list of SapaPort which is exist. <br>
	  * @return the list of SapaPort
	 */
	public List getAllPort() {
		return mInstance.getAllPort();
	}

	/**
	  * Returns the loopback SapaPort having the specific name.<br>
	  * If no specific SapaPort is found, this method returns null.
	  * <p>
	  * Plug-in developers shall check whether the returned value is null or not before using the returned object.
	  * <p>
	  * @param name the name of SapaPort for loopback
	  * @return SapaPort the reference of specific SapaPort.
	 */
	public SapaPort getLoopbackPort(String name) {
	    // Returns null when no service exists, instead of throwing.
	    if( null == mInstance) {
		    return null;
	    }

	    Iterator<SapaPort> itlist = mInstance.getAllPort().iterator();
		while(itlist.hasNext()) {
			SapaPort next = itlist.next();
			// Loopback ports have full names of the form "loopback:<name>".
			if( next.getFullName().contentEquals("loopback:" + name) == true ) {
				return next;
			}
		}

		return null;
	}

	/**
	  * This method returns the list of loopback ports.<br>
	  * If there is no loopback port, this method returns null.<br>
	  * <br>
	  * Plug-in developers shall check whether the returned value is null or not before using the returned object.<br>
	  * @return the list of loopback ports or null
	 */
	public List getLoopbackPorts() {
		if( null == mInstance ) {
			return null;
		}

		List<SapaPort> list = new ArrayList<SapaPort>();
		Iterator<SapaPort> itlist = mInstance.getAllPort().iterator();
		while(itlist.hasNext()) {
			SapaPort next = itlist.next();
			if( next.getFullName().startsWith("loopback:") == true ) {
				list.add(next);
			}
		}

		// An empty result is returned as null, not as an empty list.
		if( list.isEmpty() )
			return null;

		return list;
	}

	/**
	  * This method gets the runtime information about SapaService instance.
	  * For more detail, look at {@link SapaService$Parameters}.
	  * @return the instance of Parameters or null
	 */
	public SapaService$Parameters getParameters() {
		return mInstance.getParameters();
	}

	/**
	  * This method gets setting values of SapaService in memory
	  * @return the instance of Settings
	 */
	public SapaService$Settings getSettings() {
		return mInstance.getSettings();
	}

	/**
	  * This method returns the system SapaPort whose full name is "in:" or "out:" followed by the given name.<br>
	  * Names starting with __system_capture_ or __system_playback_ are not returned.<br>
	  * If no specific port exists, this method returns null.<br>
	  * <br>
	  * Plug-in developers shall check whether the returned value is null or not before using the returned object.<br>
	  * @param name the name of SapaPort for system
	  * @return the reference of specific SapaPort
	 */
	public SapaPort getSystemPort(String name) {
	    if( null == mInstance ) {
	        return null;
	    }
	    if( name == null ) {
	        return null;
	    }

		// Internal capture and playback names are refused up front, so "__system_capture_1" cannot
		// be fetched by name.
		if( name.startsWith("__system_capture_") || name.startsWith("__system_playback_") ) {
			return null;
		}

			Iterator<SapaPort> itlist = mInstance.getAllPort().iterator();
			while(itlist.hasNext()) {
				SapaPort next = itlist.next();
				// "in:" is tested before "out:", but the first port in list order that matches
				// either is returned.
				if( next.getFullName().contentEquals("in:" + name) == true ) {
					return next;
				}

				if( next.getFullName().contentEquals("out:" + name) == true ) {
					return next;
				}
			}

		return null;
	}

	/**
	  * This method returns the list of system ports, which are the ports starting with "in:" or "out:"
	  * except the in:__system_capture_ and out:__system_playback_ ports. <br>
	  * If there is no such port, this method returns null.
	  * <p>
	  * Plug-in developers shall check whether the returned value is null or not before using the returned object.<br>
	  * @return the list of system port or null
	 */
	public List getSystemPorts() {
		if( null == mInstance ) {
			return null;
		}

		List<SapaPort> list = new ArrayList<SapaPort>();
		Iterator<SapaPort> itlist = mInstance.getAllPort().iterator();
		while( itlist.hasNext() ) {
			SapaPort next = itlist.next();

			// Keeps only "in:" and "out:" ports. For example, "loopback:x" is dropped here and
			// "in:__system_capture_1" on the next check, while "in:mic" is kept.
			if( (next.getFullName().startsWith("in:") == false) && (next.getFullName().startsWith("out:") == false) ) {
				continue;
			}
			if( next.getFullName().startsWith("in:__system_capture_") == true || next.getFullName().startsWith("out:__system_playback_") == true ) {
				continue;
			}
			list.add(next);
		}

		if( list.isEmpty() ) {
			return null;
		}

		return list;
	}

	public boolean isAudioUSBDeviceAttached() {
		// Returns false when there is no service, instead of throwing.
		return mInstance == null ? false : mInstance.isAudioUSBDeviceAttached();
	}

	public boolean isAvailablePort(SapaPort inputPort) {
		if( inputPort == null ) {
			throw new IllegalArgumentException("argument port is null");
		}

		Iterator<SapaPort> itlist = mInstance.getAllPort().iterator();
		while( itlist.hasNext() ) {
			SapaPort next = itlist.next();
			// Compared with equals against the current port list, so a port removed from the
			// service reports false.
			if( next.equals(inputPort) == true ) {
				return true;
			}
		}

		return false;
	}
	public boolean isStarted() {
		return mInstance.isStarted();
	}

	/**
	  * This method registers a SapaProcessor instance to SapaService with ports.
	  * <p>
	  * @param processor A registered SapaProcessor
	 */
	public void register(SapaProcessor processor) throws InstantiationException {
		UsageSurvey.recordUsage(new Sapa(), Sapa.getContext(), "register");
		// Same as register(processor, true).
		mInstance.register(processor, true);
	}

	/**
	  * This method registers a SapaProcessor instance to SapaService.
	  * <p>
	  * @param processor A registered SapaProcessor
	  * @param hasPort   Whether the SapaProcessor is initialized to have ports or not.
	 */
	public void register(SapaProcessor processor, boolean hasPort) throws InstantiationException {
		UsageSurvey.recordUsage(new Sapa(), Sapa.getContext(), "register");
		mInstance.register(processor, hasPort);
	}
	public void setApaService(IBinder binder) {
		mInstance.setApaService(binder);
	}

	public boolean setAudioUSBDeviceAttached(boolean isAttached) {
    		return mInstance == null ? false : mInstance.setAudioUSBDeviceAttached(isAttached);
	}

	/**
	  * This method passes a changed value of the global latency setting to SapaService.
	  * <p>
	  * @param value Active value of setting value of default latency
	 */
	public void setGlobalLatencySettingValueChanged(int value) {
		if( mInstance != null ) {
			mInstance.setGlobalLatencySettingValueChanged(value);
		}
	}

	public void setGlobalUSBSettingValueChanged(int value) {
		if( mInstance != null ) {
			mInstance.setGlobalUSBSettingValueChanged(value);
		}
	}

	public boolean setPowerSavingEnabled(boolean isEnabled) {
    		return mInstance == null ? false : mInstance.setPowerSavingEnabled(isEnabled);
	}

	/**
	  * This method sets the settings values of SapaService.
	  * @param settings An instance of SapaService$Settings
	 */
	public void setSettings(SapaService$Settings settings) {
		mInstance.setSettings(settings);
	}

	/**
	  * Sets the new frame position for a transport of middleware level.
	  * <p>
	  * @param frames The new frame position value set to a transport
	  * @see #startTransport
	  * @see #stopTransport
 	 */
	public void setTransportFrame(int frames) {
		mInstance.setTransportFrame(frames);
	}

	/**
	  * Sets the new frame position for a transport of middleware level in the form of bars, beats and ticks.
	  * @param bars The new bar position value set to a transport
	  * @param beats The new beat position value set to a transport
	  * @param ticks The new tick position value set to a transport
	  * @see #startTransport
	  * @see #stopTransport
 	 */
	public void setTransportPosition(int bars, int beats, int ticks) {
		mInstance.setTransportPosition(bars, beats, ticks);
	}

	public void setTransportTimeout(double seconds) {
		mInstance.setTransportTimeout(seconds);
	}

	public boolean setUseUSBEnabled(boolean isEnabled) {
    		return mInstance == null ? false : mInstance.setUseUSBEnabled(isEnabled);
	}

	public void start(int startParams) throws RemoteException {
		UsageSurvey.recordUsage(new Sapa(), Sapa.getContext(), "Start");
		// Only combinations of the known flag bits pass, including the hidden USB bit, and 0 is
		// allowed. For example, 0x21 (low latency, no capture) passes, while 0x08 throws.
		if( startParams != (startParams & (START_PARAM_LOW_LATENCY | START_PARAM_MID_LATENCY | START_PARAM_HIGH_LATENCY | START_PARAM_USE_DUMMY | START_PARAM_EXCEPT_CAPTURE | START_PARAM_JACK_USE_USB)) ){
			throw new IllegalArgumentException("invalid argument");
		}

		SapaService$Settings settings = getSettings();
		if( settings != null ) {
			// A default latency is added only when no latency bit was passed. Several latency bits
			// given together go through unchanged.
			if( (startParams & (START_PARAM_LOW_LATENCY | START_PARAM_MID_LATENCY | START_PARAM_HIGH_LATENCY)) == 0 ) {
				// no latency was requested, so it is taken from the default latency setting
				switch( settings.getDefaultLatency() ) {
					case 1:
						startParams |= START_PARAM_HIGH_LATENCY;
						break;
					case 2:
						startParams |= START_PARAM_LOW_LATENCY;
						break;
					default:
						startParams |= START_PARAM_MID_LATENCY;
						break;
				}
			}
		}

		if( settings != null ) {
			int usbControlSet = settings.getUSBControl();
			// The USB bit is added only when the USB control setting is 1 and a USB device is
			// attached.
			if( usbControlSet == 1 && isAudioUSBDeviceAttached() == true ) {
				startParams |= START_PARAM_JACK_USE_USB;
			}
		}

		// If getSettings returned null, startParams is passed unchanged and may carry no latency
		// bit.
		mInstance.start(startParams);

		// After starting, if USB control is 0 but a USB device is attached, an ASK_CONTROL
		// broadcast is sent. Failures to send it are swallowed so that start still completes.
		if( settings != null ) {
			int usbControlValue = settings.getUSBControl();
			if( usbControlValue == 0 && isAudioUSBDeviceAttached() == true && Sapa.getContext() != null ) {
				try {
					Intent intent = new Intent();
					intent.setAction("com.samsung.android.sdk.professionalaudio.action.ASK_CONTROL");
					Sapa.getContext().sendBroadcast(intent);
				} catch (Exception e) {
					// nothing to do
				} catch (Throwable e) {
					// nothing to do
				}
			}
		}
	}

	public boolean startInput() {
    		return mInstance == null ? false : mInstance.startInput();
	}

	/**
	  * Starts the transport.
	  *
	  * @see SapaService#setTransportPosition
	  * @see SapaService#setTransportFrame
	  * @see SapaService#stopTransport
	 */
	public void startTransport() {
    		mInstance.startTransport();
	}

	public void stop(boolean force) {
		mInstance.stop(force);
	}

	public boolean stopInput() {
    		return mInstance == null ? false : mInstance.stopInput();
	}

	/**
	  * Stops the transport.
	  *
	  * @see SapaService#setTransportPosition
	  * @see SapaService#setTransportFrame
	  * @see SapaService#startTransport
	 */
	public void stopTransport() {
    		mInstance.stopTransport();
	}

	public void unregister(SapaProcessor processor) {
		mInstance.unregister(processor);
	}

}
