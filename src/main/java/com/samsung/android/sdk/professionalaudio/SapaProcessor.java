package com.samsung.android.sdk.professionalaudio;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
  * This class provides a method to process the input audio data by a plug-in module.<br>
  * And it can process packet(non-audio) data.<br>
  * You can develop an audio app by using this class.
  * <p>
  * Commands, streams and queries are sent only after the instance has been registered to SapaService.<br>
  * The status of the plug-in is reported to the SapaProcessor$StatusListener given to the constructor.
 */
public final class SapaProcessor {
	/**
	 * Object ids start from the process id times 100, so each process draws from its own block of
	 * 100 ids. For example, pid 4321 gives 432101 to the first instance.
	 */
	private static final int MAXIMUM_OBJECT_COUNT_PER_PROCESS = 100;
	private static final String TAG = "SAPA";
	private String clientModuleName;
	private String clientName;
	private String initParams;
	private SapaProcessor$StatusListener statusListener;
	/**
	 * Positive once the instance is registered. Commands, streams, queries, bypass, transport and
	 * activation are only sent while it is above zero.
	 */
	private volatile int refCount;
	/**
	 * Shared by every instance in the process. Zero means no id has been handed out yet.
	 */
	private static int mObjectIdSeed = 0;
	private int objectId;
	private String packageName;
	private String jackClientName;
	private String pluginPackage;


	private String getNativeLibraryDir() {
		return Sapa.getContext().getApplicationInfo().nativeLibraryDir;
	}

	/**
	 * Goes through sendCommandInternal, so the same registration and null or empty checks apply.
	 * The timestamp is accepted but not passed on to the service.
	 */
	void dispatchCommand(String command, int timestamp) {
		this.sendCommandInternal(command, timestamp);
	}

	boolean isJamMonitor() {
		return this.packageName.equals("com.samsung.android.sdk.professionalaudio.utility.jammonitor");
	}

	// Sends the init_client and start_client commands, then resolves the jack client name.
	synchronized boolean initializeClient(String initParams) throws InstantiationException {
		// Both commands need the instance to be registered, because sendCommandInternal throws
		// otherwise. Any such failure is turned into InstantiationException.
		try {
			// The format is "init_client:<plugin package>:<client module>:<native library dir>".
			// sendCommandInternal later prefixes it with "<clientName>!".
			String command = "init_client:" + this.pluginPackage + ":" + this.clientModuleName + ":" + this.getNativeLibraryDir();
			sendCommandInternal(command, 0);
		} catch(IllegalArgumentException iae) {
			throw new InstantiationException("error in initialize client. please check the return value of your wave's init()");
		} catch(RuntimeException re) {
			throw new InstantiationException("error in initialize client. please check the return value of your wave's init()");
		}

		try {
			// The trailing space separates the command word from initParams. With null initParams
			// the command is just "start_client ".
			String command = new String("start_client ");
			if( initParams != null ) {
				command = command + initParams;
			}

			sendCommandInternal(command, 0);

			// Failures of the name lookup are swallowed. jackClientName then keeps its previous
			// value, which is clientName after construction.
			try {
				SapaServiceInternal sapaServiceInternal = SapaServiceInternal.getInstance();
				if (null != sapaServiceInternal) {
					// getPort and getPorts match ports on "<jackClientName>:", so the name
					// resolved here decides which ports belong to this processor.
					this.jackClientName = sapaServiceInternal.getJackClientName(this.clientName, jackClientName, objectId);
				} else {
					Log.e(TAG, "service is null.");
				}
			} catch (Exception e) {
				// nothing to do
			} catch (Throwable e) {
				// nothing to do
			}
		}catch(IllegalArgumentException iae) {
			throw new InstantiationException("error in initialize client. please check the return value of your wave's setUp()");
		} catch(RuntimeException re) {
			throw new InstantiationException("error in initialize client. please check the return value of your wave's setUp()");
		}

		Log.i(TAG, "SapaProcessor was initialized.");
		return true;
	}

	/**
	  * This is a constructor of SapaProcessor instance.
	  * <p>
	  * If pluginInfo describes a plug-in, an INIT_PLUGIN broadcast is sent to the plug-in package.
	  * Otherwise the client module of the running SapaService is used,
	  * so you should create SapaProcessor's instance after creating SapaService instance.
	  * <p>
	  * @param context            The Android application context.
	  * @param pluginInfo          Information of a plug-in.
	  * @param statusListener      A callback for receiving status changes.
	  * @param initParams         Initial parameters of the plug-in defined by the developer
	 */
	public SapaProcessor(Context context, SapaPluginInfo pluginInfo, SapaProcessor$StatusListener statusListener, String initParams) {
		// The shared counter is seeded from the pid on the first construction. With the increment
		// below, the first id is pid * 100 + 1.
		if (mObjectIdSeed == 0) {
			mObjectIdSeed = android.os.Process.myPid() * MAXIMUM_OBJECT_COUNT_PER_PROCESS;
		}
		++mObjectIdSeed;
		objectId = mObjectIdSeed;
		packageName = context.getPackageName();
		refCount = 0;

		// On the plug-in path, package and entry class come from pluginInfo. libraryName replaces
		// the initParams argument, which is not used on this path.
		if (pluginInfo != null && !"CUSTOM".equals(pluginInfo.getName())) {
			this.pluginPackage = pluginInfo.getPackageName();
			this.clientModuleName = new String(pluginInfo.entryClass);
			this.initParams = pluginInfo.libraryName;

			Intent intent = new Intent();
			// setPackage limits the INIT_PLUGIN broadcast to the plug-in's own package.
			intent.setPackage(this.pluginPackage);
			intent.setAction("com.samsung.android.sdk.professionalaudio.action.INIT_PLUGIN");
			context.sendBroadcast(intent);
		} else {
			// you should create SapaProcessor's instance after creating SapaService instance.
			this.pluginPackage = packageName;
			this.initParams = initParams;
			SapaServiceInternal service  = SapaServiceInternal.getInstance();
			if( null != service ) {
				// Without a service, clientModuleName stays null, and the init_client command then
				// carries the text "null" as the module name.
				this.clientModuleName = service.getClientModuleFileName();
			} else {
				Log.e(TAG, "Can't set the client module name. You should create SapaProcessor's instance after creating SapaService instance.");
			}
		}

		this.statusListener = statusListener;
		// For example, package "com.example.app" with id 432101 gives "com.example.app_432101".
		// This name prefixes every command sent for this instance.
		clientName = packageName + "_" + String.valueOf(this.objectId);
		// Stays equal to clientName until initializeClient resolves the service-side name.
		jackClientName = clientName;
	}

	/**
	  * This is a constructor of SapaProcessor instance and equivalent to call
	  * {@link #SapaProcessor(Context, SapaPluginInfo, SapaProcessor$StatusListener, String)} with null initial parameters.
	  * @param context            The Android application context.
	  * @param pluginInfo          Information of a plug-in.
	  * @param statusListener      A callback for receiving status changes.
	 */
	public SapaProcessor(Context context, SapaPluginInfo pluginInfo, SapaProcessor$StatusListener statusListener) {
		this(context, pluginInfo, statusListener, null);
	}

	synchronized int getObjectId() {
		return this.objectId;
	}

        /**
         * Returns true only when the service reports 0. Every other outcome throws
         * RuntimeException, including not registered, no service and a non-zero result, so callers
         * never get false. When unregistered, even a null command ends in RuntimeException instead
         * of IllegalArgumentException.
         */
        synchronized boolean sendCommandInternal(String command, int timestamp) {
            if( refCount > 0 ) {
                if( command == null ) {
                    throw new IllegalArgumentException("fail to send a command. The command is null.");
                }

                if( command.isEmpty() ) {
                    throw new IllegalArgumentException("fail to send a command. The command is empty.");
                }

                SapaServiceInternal sapaServiceInternal = SapaServiceInternal.getInstance();
                if(null != sapaServiceInternal) {
                    // The sent text is "<clientName>!<command>", for example
                    // "com.example.app_432101!activate".
                    if (sapaServiceInternal.sendCommand(this.objectId, clientName + "!" + command) == 0) {
			    return true;
                    }
                } else {
                    Log.e(TAG, "service is null.");
                }
            }

            throw new RuntimeException("fail to send a command[" + command + "]. Maybe error in your SapaProcessor");
        }

	boolean initialize() throws InstantiationException {
		// Uses the initParams fixed at construction, which on the plug-in path is
		// pluginInfo.libraryName.
		return initializeClient(this.initParams);
	}

	synchronized int incrementRefCount() {
		return ++refCount;
	}

	synchronized int decrementRefCount() {
		return --refCount;
	}

	synchronized String getClientName() {
		return this.clientName;
	}

	SapaProcessor$StatusListener getStatusListener() {
		return this.statusListener;
	}

	/**
	  * Returns the SapaPort of this SapaProcessor which has the specific port name.
	  * <p>
	  * Plug-in developers shall check whether the returned value is null or not before using the instance.
	  * <p>
	  * @param name the name of a SapaPort instance
	  * @return the reference of a SapaPort instance if it exists. Otherwise, null
	 */
	public SapaPort getPort(String name) {
	    SapaServiceInternal service = SapaServiceInternal.getInstance();
	    if(null != service) {
	        Iterator<SapaPort> itlist = service.getAllPort().iterator();
		while( itlist.hasNext() ) {
		    SapaPort next = itlist.next();
		    // Full names are "<jackClientName>:<port>" and must match exactly, so name is only the
		    // part after the colon.
		    if( next.getFullName().contentEquals(this.jackClientName + ":" + name) == true ) {
			return next;
		    }
		}
	    }

	    return null;
	}

	/**
	  * Returns the list of ports that are generated by this SapaProcessor.
	  * Or returns null if the service is not available or any port doesn't exist in the SapaProcessor instance.
	  * <p>
	  * Plug-in developers shall check whether the returned value is null or not before using the returned object.
	  * <p>
	  * @return the reference of a SapaPort list. Otherwise, null
	 */
	public List getPorts() {
	    SapaServiceInternal service = SapaServiceInternal.getInstance();
	    if(null == service) {
		    return null;
	    }

	    List<SapaPort> list = new ArrayList<SapaPort>();
	    Iterator<SapaPort> itlist = service.getAllPort().iterator();
	    while( itlist.hasNext() ) {
	        SapaPort next = itlist.next();
		// The trailing colon stops client "app_1" from collecting the ports of client "app_12".
		if( next.getFullName().startsWith(this.jackClientName + ":") == true ) {
		    list.add(next);
		}
	    }

	    // An empty result is returned as null, not as an empty list.
	    if(list.isEmpty()) {
		return null;
	    }

	    return list;
	}

	/**
	  * Returns data queried from the relative plug-in.
	  * <p>
	  * The returned ByteBuffer instance is read-only.
	  * A null value is returned if the service is not available, the instance is not registered or no data is received.
	  * <p>
	  * @param	query	A line representing what data you want to read.
	  * @param	size	The size of return data.
	  * @return	A read-only ByteBuffer instance. null if fail.
	  * @throws IllegalArgumentException if the query is null
	 */
	public synchronized ByteBuffer queryData(String query, int size) {
	    SapaServiceInternal sapaServiceInternal = SapaServiceInternal.getInstance();
	    if(null == sapaServiceInternal) {
		    return null;
	    }

	    ByteBuffer result;
	    // An unregistered instance returns null without looking at the query, so the null check
	    // only applies once registered.
	    if(refCount > 0) {
	        if (query == null) {
                    throw new IllegalArgumentException("The query parameter is null");
                }

		result = sapaServiceInternal.request(this.objectId, query, size, 0);
		if( null != result ) {
		    // The read-only view shares content with the returned buffer, but callers cannot write
		    // through it.
		    return result.asReadOnlyBuffer();
		}
	    } else {
		    Log.e(TAG, "service is null.");
	    }

	    return null;
	}

	/**
	  * This method sends a command to the relative plug-in. <br>
	  * Throws RuntimeException if the command could not be sent,
	  * and IllegalArgumentException if the command is null or empty.
	  * <p>
	  * @param command The command String
	 */
	public void sendCommand(String command) {
		sendCommandInternal(command, 0);
	}

	/**
	  * This method sends a stream data to the relative plug-in. <br>
	  * <p>
	  * The first argument is the direct ByteBuffer, and the second argument is the size of the first argument.
	  * <p>
	  * Throws RuntimeException if this SapaProcessor instance is not registered or the stream could not be sent.
	  * <p>
	  * Throws IllegalArgumentException if the stream is null or is not a direct buffer.
	  * <p>
	  * @param stream The ByteBuffer instance
	  * @param size The size of the stream
	 */
	public synchronized void sendStream(ByteBuffer stream, int size) {
	    if(refCount > 0) {
	        if (stream == null) {
                    throw new IllegalArgumentException("fail to send a command. The stream is null.");
                }

		// A heap buffer is rejected before any call to the service.
		if (!stream.isDirect() ) {
		    throw new IllegalArgumentException("fail to send a command. The stream is NOT direct buffer.");
                }

		try {
                    SapaServiceInternal sapaServiceInternal = SapaServiceInternal.getInstance();
		    if( null != sapaServiceInternal ) {
		        // A non-zero result throws. With no service the stream is only logged and dropped,
		        // and no exception is raised.
		        if ( sapaServiceInternal.sendStream(this.objectId, clientName, stream, size) != 0) {
		            throw new RuntimeException("fail to send a stream. Please check the processing module's return value.");
		        }
		    } else {
		        Log.e(TAG, "service is null.");
		    }

                } catch (UnsatisfiedLinkError e) {
		    // without the native path, the stream is sent as a hex encoded command
		    byte[] bytes;
		    if (stream.hasArray()) {
		        bytes = stream.array();
		    } else {
		        ByteBuffer dup = stream.duplicate();
		        dup.clear();
		        bytes = new byte[dup.capacity()];
		        dup.get(bytes);
		    }
		    // The message is "stream:<size>:" followed by two lowercase hex digits per byte of the
		    // whole backing array, or of the whole buffer when it has none, independent of size. For example, size 2 with bytes 0x0a and
		    // 0xff gives "stream:2:0aff".
		    StringBuffer msg = new StringBuffer(String.format(Locale.ENGLISH, "stream:%d:", size));
                    for (byte b : bytes) {
                        msg.append(String.format("%02x", b));
                    }

                    try {
                        dispatchCommand(msg.toString(), size);
                    } catch (Exception e2) {
                        e2.printStackTrace();
                        throw new RuntimeException("fail to send a stream. Maybe error in your SapaProcessor");
                    }
                }
	    } else {
                // An unregistered instance throws here, unlike setByPassEnabled and
                // setTransportEnabled, which simply do nothing.
                throw new RuntimeException("fail to send a stream. Maybe error in your SapaProcessor");
            }
	}

	/**
	  * This method registers the listener to the SapaProcessor instance
	  * which is used for notifying the changes of system audio device.
	  * <p>
	  * @param audioDeviceControlListener the instance of SapaProcessor$AudioDeviceControlListener
	 */
	public void setAudioDeviceControlListener(SapaProcessor$AudioDeviceControlListener audioDeviceControlListener) {
		// Listener setters work whether or not the instance is registered. The listener is stored
		// under this instance's object id.
		SapaServiceInternal.getInstance().setClientAudioDeviceControlListener(getObjectId(), audioDeviceControlListener);
	}

	/**
	  * This method enables to bypass or disable bypass of your plugin.
	  * Nothing is sent if the instance is not registered.
	  * @param isEnabled If true, a processor bypasses data. Otherwise, a processor works normally.
	 */
	public synchronized void setByPassEnabled(boolean isEnabled) {
	    // Does nothing when unregistered, and the service's result is not reported to the caller.
	    if (refCount > 0) {
	        SapaServiceInternal sapaServiceInternal = SapaServiceInternal.getInstance();
		if (null != sapaServiceInternal) {
		    if( isEnabled == true ) {
		        // The flag is appended without a separator: "setbypassenabledtrue" or
		        // "setbypassenabledfalse".
		        sapaServiceInternal.sendCommand(this.objectId, clientName + "!setbypassenabledtrue");
		    } else {
			sapaServiceInternal.sendCommand(this.objectId, clientName + "!setbypassenabledfalse");
		    }
		} else {
		    Log.e(TAG, "service is null.");
		}
	    }
	}

	/**
	  * This method registers the listener to the SapaProcessor instance
	  * which is used for notifying the message sent from the plug-in.
	  * <p>
	  * @param messageListener the instance of SapaProcessor$MessageListener
	 */
	public final void setMessageListener(SapaProcessor$MessageListener messageListener) {
		SapaServiceInternal.getInstance().setClientMessageListener(getObjectId(), messageListener);
	}

	/**
	  * This method registers the listener to the SapaProcessor instance
	  * which is used for notifying the state change of the plug-in.
	  * <p>
	  * @param statusListener the instance of SapaProcessor$StatusListener
	 */
	public void setStatusListener(SapaProcessor$StatusListener statusListener) {
		SapaServiceInternal.getInstance().setClientStatusListener(getObjectId(), statusListener);
	}

     	/**
         * This method enables or disables the transport sync of the processor.
         * Nothing is sent if the instance is not registered.
         * <p>
         * @param isEnabled If true, the sync is enabled. Otherwise, it is disabled.
         */
        public synchronized void setTransportEnabled(boolean isEnabled) {
            // No outcome is reported. Unregistered instances send nothing.
            if (refCount > 0) {
                SapaServiceInternal sapaServiceInternal = SapaServiceInternal.getInstance();
                if (null != sapaServiceInternal) {
		    if(isEnabled == true) {
			    if (sapaServiceInternal.sendCommand(this.objectId, clientName + "!enable_sync") != 0) {
			    }
		    }
		    else {
			    if (sapaServiceInternal.sendCommand(this.objectId, clientName + "!disable_sync") != 0) {
			    }
		    }
                } else {
                    Log.e(TAG, "service is null.");
                }
            }
        }


	/**
	  * This method activates the instance.
	  *
	  * @return true if the activate command was sent successfully. Otherwise, false
	 */
	public synchronized boolean activate() {
            // Returns false when unregistered, when there is no service, or on a non-zero result.
            // Unlike sendCommand, it never throws for these cases.
            if (refCount > 0) {
                SapaServiceInternal sapaServiceInternal = SapaServiceInternal.getInstance();
                if (null != sapaServiceInternal) {
                    if (sapaServiceInternal.sendCommand(this.objectId, clientName + "!activate") == 0) {
			    return true;
                    }
                } else {
                    Log.e(TAG, "service is null.");
                }
            }

	    return false;
	}

	/**
	  * This method deactivates the instance.
	  *
	  * @return true if the deactivate command was sent successfully. Otherwise, false
	 */
	public synchronized boolean deactivate() {
            if (refCount > 0) {
                SapaServiceInternal sapaServiceInternal = SapaServiceInternal.getInstance();
                if (null != sapaServiceInternal) {
		    if( sapaServiceInternal.sendCommand(this.objectId, clientName + "!deactivate") == 0 ) {
			    return true;
		    }
                } else {
                    Log.e(TAG, "service is null.");
                }
            }

            return false;
	}
}
