/*
 * Starts, drives and stops a native audio engine through the Sapa SDK. start either binds an
 * external APA service and starts the engine later from the binding callback, or calls
 * startAPAService at once; that method restarts a SapaService, registers a SapaProcessor and sends
 * a CONFIG command. Commands and queries are protobuf messages, Base64-encoded without line
 * wrapping and passed as strings. Replies come back as bytes and are parsed into Message$NCommand.
 * mService and mClient are set by startAPAService and nulled by stop, and most methods return a
 * default or do nothing while they are null. Asynchronous data and text from the engine go to
 * weakly held listeners in two maps.
 */
package com.sec.soloist.driver;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.IBinder;
import android.os.RemoteException;
import android.provider.Settings;
import android.util.AndroidRuntimeException;
import android.util.Base64;
import android.util.Log;

import com.google.protobuf.InvalidProtocolBufferException;
import com.samsung.android.sdk.SsdkUnsupportedException;
import com.samsung.android.sdk.professionalaudio.Sapa;
import com.samsung.android.sdk.professionalaudio.SapaPortConnection;
import com.samsung.android.sdk.professionalaudio.SapaProcessor;
import com.samsung.android.sdk.professionalaudio.SapaProcessor$MessageListener;
import com.samsung.android.sdk.professionalaudio.SapaProcessor$StatusListener;
import com.samsung.android.sdk.professionalaudio.SapaService;
import com.samsung.android.sdk.professionalaudio.SapaService$Parameters;
import com.samsung.android.sdk.professionalaudio.SapaService$Settings;
import com.samsung.apa.ApaServiceStub;
import com.samsung.apa.IApaService;
import com.sec.soloist.doc.Config;
import com.sec.soloist.doc.DeviceConfig;
import com.sec.soloist.doc.UserID;
import com.sec.soloist.doc.WaveClientManager;
import com.sec.soloist.doc.iface.ISolDriver;
import com.sec.soloist.doc.iface.ISolDriver$OnAPALoadListener;
import com.sec.soloist.doc.iface.ISolDriver$OnDataReceivedListener;
import com.sec.soloist.doc.iface.ISolDriver$OnMessageReceivedListener;
import com.sec.soloist.suf.MusicianAppContext;

import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

/**
 * {@link ISolDriver} implementation for APA
 */
public class APADriver implements ISolDriver {

    /**
     * Tag used by every Log call in this class.
     */
    private final static String CLASSNAME = "APADriver";

    /**
     * Set in onServiceConnected; when it is non-null, startAPAService hands its binder to the new
     * SapaService before starting it.
     */
    IApaService mApaService;
    /**
     * Created in the constructor, bound in bindApaService, and unbound in stop only while
     * mApaServiceBound is true.
     */
    private ServiceConnection mApaConnection;

    /**
     * Maps the first word of an engine text message to a WeakReference of its listener.
     * Registering the same ID again replaces the earlier entry. Once a listener is collected,
     * messages for its ID are dropped without notice.
     */
    Map mMsgListener = new HashMap<>();
    /**
     * Keyed by Message$NCommand$Cmd, with the same weak-reference rule as mMsgListener.
     */
    Map mDataListener = new HashMap<>();
    /**
     * Becomes true in onServiceConnected and false on disconnect or in stop, so stop calls
     * unbindService only for a connection that was actually made.
     */
    boolean mApaServiceBound = false;

    /**
     * Sapa instance for sending command to native engine
     */
    private SapaProcessor mClient;
    
    /**
     * SAPA service
     */
    SapaService mService;

    /**
     * Sapa driver type
     */
    int mSapaDriverType = SapaService$Parameters.DRIVER_ALSA;

    /**
     * Sapa processing listener
     */
    private SapaProcessor$MessageListener mSapaMsgListener;
    /**
     * Passed to the SapaProcessor constructor in startAPAService; it ends the whole app when the
     * processor is killed.
     */
    private SapaProcessor$StatusListener mSapaStatusListener;
    /**
     * Receives the result code of startAPAService, even when that method runs later from the
     * binding callback.
     */
    private ISolDriver$OnAPALoadListener mLoadListener;
    /**
     * Sent to the engine as the wave track count in the CONFIG command.
     */
    private static final int WAVE_TRACK_CNT = Config.MAX_WAVEJACKCLIENT;
    /**
     * Assigned only in startAPAService. connect and disconnect put it in front of port names
     * flagged as jack names.
     */
    private String mUid;

    /**
     * These four fields hold Base64 strings built once by initQuery, so frequent transport calls
     * skip building protobufs each time.
     */
    private String mReqQueryGetTransportPos;
    private String mReqQueryGetTransportTime;
    private String mReqQueryStartTransport;
    private String mReqQueryStopTransport;

    /**
     * Driver constructor
     */
    public APADriver() {
        // The binding callback sets mApaServiceBound to true even when isConnected throws a
        // RemoteException.
        mApaConnection = new ServiceConnection() {
            
            @Override
            public void onServiceDisconnected(ComponentName name) {
                // Clears the binder that startAPAService handed to the SapaService.
                if (mService != null){
                    mService.setApaService(null);
                }
                mApaServiceBound = false;
            }
            
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                mApaService = ApaServiceStub.asInterface(service);
                try {
                    // If the bound service reports that it is not connected, the app opens the
                    // settings page of that service's package and finishes all its activities
                    // instead of starting the engine.
                    if(!mApaService.isConnected()) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:com.samsung.sprofessionalaudioservice"));
                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                        // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from
                        // the application context, not from an Activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        Config.getApplicationContext().startActivity(intent);
                        MusicianAppContext.getInst().finishAll();
                    } else {
                        // Here the engine starts inside the callback, so the 0 that start returned
                        // through bindApaService does not report the engine's result;
                        // mLoadListener gets that result.
                        startAPAService();
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                mApaServiceBound = true;
            }
        };
        
        // Set on the processor in startAPAService and removed in stop.
        mSapaMsgListener = new SapaProcessor$MessageListener() {
            @Override
            public void onDataReceived(int timestamp, ByteBuffer data) {
                try {
                    // Copies only the bytes from the buffer's current position to its limit. Data
                    // that fails to parse is printed and dropped.
                    byte[] recData = new byte[data.remaining()];
                    data.get(recData);
                    Message$NCommand ncommand = Message$NCommand.parseFrom(recData);
                    Message$NCommand$Cmd type = ncommand.getType();
                    // Routing uses the parsed command type; a missing or collected listener means
                    // the data is ignored.
                    WeakReference<ISolDriver$OnDataReceivedListener> ref = (WeakReference<ISolDriver$OnDataReceivedListener>) mDataListener.get(type);
                    if (ref != null) {
                        ISolDriver$OnDataReceivedListener listener = ref.get();
                        if (listener != null) {
                            listener.OnDataReceived(ncommand);
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    e.printStackTrace();
                }   
            }

            @Override
            public void onMessageReceived(int notify, String message) {
                
                // The routing key is the text before the first space, and the listener gets the
                // whole string. For example, "POS 4 2" goes to the listener registered under
                // "POS". A message made only of spaces splits into an empty array, so the length
                // check skips it.
                String[] params = message.split(" ");
                if (params.length > 0) {
                    WeakReference<ISolDriver$OnMessageReceivedListener> ref = (WeakReference<ISolDriver$OnMessageReceivedListener>) mMsgListener.get(params[0]);
                    if (ref != null) {
                        ISolDriver$OnMessageReceivedListener listener = ref.get();
                        if (listener != null) {
                            listener.OnMessageReceived(message);
                        }
                    }
                }
            }
        };
        
        mSapaStatusListener = new SapaProcessor$StatusListener() {
            @Override
            public void onKilled() {
                Log.i(CLASSNAME, "SapaProcessor$StatusListener onKilled()");

                // When the engine process is killed, every activity is finished and then the app
                // process is killed too.
                MusicianAppContext.getInst().finishAll();
                MusicianAppContext.getInst().killProcess();
            }
        };

        // Built in the constructor so the transport strings exist before start is called.
        initQuery();
    }

    private void initQuery() {
        // NO_WRAP keeps each string on one line, which matches the encoding sendCommand uses.
        mReqQueryGetTransportTime = Base64.encodeToString(Message$Request.newBuilder().setType(Message$Request$Cmd.REQ_GET_TRANSPORT_TIME).build().toByteArray(), Base64.NO_WRAP);
        mReqQueryGetTransportPos = Base64.encodeToString(Message$Request.newBuilder().setType(Message$Request$Cmd.REQ_GET_TRANSPORT_POS).build().toByteArray(), Base64.NO_WRAP);
        mReqQueryStartTransport = Base64.encodeToString(Message$Command.newBuilder().setType(Message$Command$Cmd.START_TRANSPORT).build().toByteArray(), Base64.NO_WRAP);
        mReqQueryStopTransport = Base64.encodeToString(Message$Command.newBuilder().setType(Message$Command$Cmd.STOP_TRANSPORT).build().toByteArray(), Base64.NO_WRAP);
    }

    /**
     * Driver start (including SapaInstance, SapaProcessor)
     *
     * @return 0 (success), negative value (failure)
     */
    @Override
    public int start(final Context context, ISolDriver$OnAPALoadListener loadListener) {
        mLoadListener = loadListener;

        Sapa sapaSdk = new Sapa();
        try {
            // On an unsupported device, start returns -1 before startAPAService runs, so
            // mLoadListener is not called.
            sapaSdk.initialize(Config.getApplicationContext());
        } catch (SsdkUnsupportedException e) {
            e.printStackTrace();
            mService = null;
            return -1;
        }

        // With the installable framework, the engine starts in onServiceConnected. Without it, the
        // engine starts here before start returns.
        if(sapaSdk.isFeatureEnabled(Sapa.SUPPORT_INSTALLABLE_FRAMEWORK)) {
            return bindApaService();
        } else {
            return startAPAService();
        }
    }

    /**
     * Returns 0 on success. It returns -3 if the SapaService could not be created or the client or
     * CONFIG step failed, and -4 if setting up or starting the service threw. The -4 path returns
     * early without calling mLoadListener.
     */
    final int startAPAService(){
        Log.d(CLASSNAME, "start() ++");
        long starttime = System.currentTimeMillis();

        // Stays -3 when mService is null, or when an InstantiationException or
        // AndroidRuntimeException is thrown during the client steps.
        int ret = -3;
        try {
            mService = new SapaService();
        } catch (InstantiationException e) {
            e.printStackTrace();
            mService = null;
        } catch (Exception e){
            e.printStackTrace();
            mService = null;
        }

        if(mService != null) {
            Log.d(CLASSNAME, "previous stop");
            // Order: hand over the APA binder, stop any running instance with stop(true), then
            // start, so each session begins from a fresh engine.
            try {
                // set apaService
                if(mApaService != null) {
                    mService.setApaService(mApaService.asBinder());
                }

                // previous stop
                mService.stop(true);

                // sapa service start (run JACK)
                Log.d(CLASSNAME, "sapa service start");
                mService.start(0);
            } catch (AndroidRuntimeException | RemoteException e) {
                Log.d(CLASSNAME, "jack start failed...");
                ret = -4;
                return ret;
            }

            // jack client create
            Log.d(CLASSNAME, "create client");
            // The status listener is given at construction; the message listener is set separately
            // below.
            mClient = new SapaProcessor(Config.getApplicationContext(), null, mSapaStatusListener);

            // jack client prepare
            Log.d(CLASSNAME, "prepare client");
            // mSapaDriverType keeps DRIVER_ALSA when getParameters returns null.
            SapaService$Parameters param = mService.getParameters();
            if (param != null) {
                mSapaDriverType = param.getDriverType();
            }

            try {
                if (mClient != null) {
                    Log.d(CLASSNAME, "register listener");
                    // The message listener is attached before the processor is registered with the
                    // service.
                    mClient.setMessageListener(mSapaMsgListener);

                    Log.d(CLASSNAME, "register client");
                    // register jack processor
                    mService.register(mClient);

                    // jack processor prepare
                    Log.d(CLASSNAME, "prepare jack client");

                    mUid = Config.PACKAGE_NAME_SHORT;
                    // The CONFIG command carries the uid, the current user ID, the native library
                    // path, the wave track count and the volume-limit flag. It goes through
                    // sendCommand, so a send failure also triggers handleSendCommandException.
                    byte[] reqSend = Message$Command.newBuilder().setType(Message$Command$Cmd.CONFIG)
                            .setConfig(Message$Command$Config.newBuilder().setUid(mUid).setUserid(UserID.getCurrentID())
                                    .setLibDir(Config.nativeLibPath()).setWaveTrackCnt(WAVE_TRACK_CNT)
                                    .setVolumeLimit(DeviceConfig.enableVolumeLimit())).build().toByteArray();
                    boolean result = sendCommand(reqSend);
                    if (result) {
                        // Wave clients are cleared only after the engine has accepted the
                        // configuration command.
                        WaveClientManager.getInst().clear();
                        ret = 0;
                    } else {
                        ret = -3;
                    }

                } else {
                    ret = -3;
                }
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (AndroidRuntimeException e) {
                e.printStackTrace();
            }
        }

        // Runs for every outcome except the early -4 return, including when mService could not be
        // created.
        if (mLoadListener != null) {
            mLoadListener.OnAPALoaded(ret);
        }

        Log.d(CLASSNAME, "start() --, returnValue : " + ret + ", mSapaDriverType =" + mSapaDriverType);

        Log.d(CLASSNAME, "start() --, Elapced Time for APADirver start =" + (System.currentTimeMillis() - starttime));

        return ret;
    }

    /**
     * Returns 0 when bindService succeeds, and also when it returns false, in which case
     * startAPAService runs now and its result goes only to mLoadListener. Returns -5 if binding
     * throws.
     */
    private int bindApaService(){
        int retVal = 0;
        // The intent sets the component, package and action explicitly for the external service.
        Intent service = new Intent().setComponent (new ComponentName ("com.samsung.sprofessionalaudioservice", "com.samsung.sprofessionalaudioservice.ApaService"));
        service.setPackage("com.samsung.sprofessionalaudioservice");
        service.setAction("com.samsung.sprofessionalaudioservice.action.START_APASERVICE");

        try {
            if(!Config.getApplicationContext().bindService(service, mApaConnection, Context.BIND_AUTO_CREATE)){
                startAPAService();
            }
        } catch(Exception e){
            e.printStackTrace();
            retVal = -5;
        }

        return retVal;
    }

    /**
     * Driver stop
     *
     * @return true: success, false: fail
     */
    @Override
    public boolean stop() {
        Log.d(CLASSNAME, "stop() ++");

        // The message listener is detached first, so no engine data reaches listeners during
        // teardown.
        if (mClient != null) {
            mClient.setMessageListener(null);
        }

        if (mService != null) {
            // unregister client
            mService.unregister(mClient);

            // jack stop
            Log.d(CLASSNAME, "stop() 1");
            // The processor is unregistered before the service is stopped.
            mService.stop(true);
            Log.d(CLASSNAME, "stop() 2");
        }

        // clear instance
        mService = null;
        // With both fields null, later sends return false, queries return null and other calls
        // fall back to defaults until start runs again.
        mClient = null;

        if(mApaServiceBound){
            // Skipped when the service was never bound, because unbindService on an unknown
            // connection would throw.
            Config.getApplicationContext().unbindService(mApaConnection);
            mApaServiceBound = false;
        }

        Log.d(CLASSNAME, "stop() --");

        // Returns true in every case, including when nothing was running.
        return true;
    }

    /**
     * Send command to APA
     *
     * @param data command data
     * @return true: success, false: fail
     */
    @Override
    public boolean sendCommand(byte[] data) {
		// Returns false when there is no processor, and in that case no error is reported. A
		// RuntimeException from the processor is handled by handleSendCommandException and also
		// returns false.
		if (mClient != null) {
			try {
				mClient.sendCommand(Base64.encodeToString(data, Base64.NO_WRAP));
			} catch (RuntimeException e) {
				handleSendCommandException();
				return false;
			}

			return true;
		}

		return false;
    }

    /**
     * Handle SapaProcessor.sendCommand() exception
     */
    private void handleSendCommandException() {
        // Request an error code to server
        Message$Request request = Message$Request.newBuilder().setType(Message$Request$Cmd.REQ_NATIVE_ERROR_CODE).build();
        // Stays 0 when the engine gives no reply or the reply fails to parse; that 0 is then sent
        // in the CMD_EXCEPTION_SEND_COMMAND notification.
        int errorCode = 0;

        try {
            byte[] nDataArray = queryData(Base64.encodeToString(request.toByteArray(), Base64.NO_WRAP), 0);

            if (nDataArray != null) {
                Message$NCommand ncommand = Message$NCommand.parseFrom(nDataArray);
                errorCode = ncommand.getErrorCode();

                // An error code of 1 sends CMD_ERROR_NATIVE_SHUTDOWN and returns, skipping the
                // general notification. Any other code, for example 7, is logged and passed on
                // with CMD_EXCEPTION_SEND_COMMAND.
                if (errorCode == 1) {
                    Log.e(CLASSNAME, "Send command failed, HANDLE_COMMAND_RETURN_JACK_ERROR");
                    MusicianAppContext.getInst().notify("", MusicianAppContext.Command.CMD_ERROR_NATIVE_SHUTDOWN, null, null);
                    return;
                } else {
                    Log.e(CLASSNAME, "Send command failed - error code : " + errorCode);
                }
            }

        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }

        MusicianAppContext.getInst().notify("", MusicianAppContext.Command.CMD_EXCEPTION_SEND_COMMAND, errorCode, null);
    }

    /**
     * Send a command to APA and do not wait
     *
     * @param data command data
     * @return true: success, false: fail
     */
    @Override
    public boolean sendCommandNoBlock(byte[] data) {
        // Delegates to sendCommand, so it behaves exactly as sendCommand does.
        return sendCommand(data);
    }

    /**
     * Query a data to APA
     *
     * @param data command data
     * @return data
     */
    private synchronized byte[] queryData(String data, int timeout) {
        // synchronized, so only one query runs at a time across threads. Returns null when there
        // is no processor or no reply buffer.
        if (mClient != null) {
            byte[] dataArray = null;
            ByteBuffer dataBuf = mClient.queryData(data, 0);
            if (dataBuf != null) {
                // The array is sized to the buffer's limit and filled from its current position.
                dataArray = new byte[dataBuf.limit()];
                dataBuf.get(dataArray);
            }
            return dataArray;
        }
        return null;
    }

    /**
     * Send the play note event that will be forwared to jack engine
     */
    @Override
    public long sendPlayNoteEvent(boolean onoff, int track, int ch, int note, int vel) {
        // Returns -1 when there is no processor, 0 when there is no reply or it fails to parse,
        // and otherwise the frame value from the engine's NotePlayTime.
        long notePlayTime = -1;
        Message$Midi midi;
        if (onoff) {
            midi = Message$Midi.newBuilder().setType(Message$Midi$Cmd.NOTE_ON).setNoteOn(Message$Midi$NoteOn.newBuilder().setTrack(track).setCh(ch).setNote(note).setVel(vel)).build();
        } else {
            // A NOTE_OFF carries no velocity, so vel is ignored when onoff is false.
            midi = Message$Midi.newBuilder().setType(Message$Midi$Cmd.NOTE_OFF).setNoteOff(Message$Midi$NoteOff.newBuilder().setTrack(track).setCh(ch).setNote(note)).build();
        }

        // Sent as a query rather than a command so that the engine's reply can supply the play
        // time.
        Message$Request request = Message$Request.newBuilder().setType(Message$Request$Cmd.REQ_PLAY_MIDI_NOTE).setMidi(midi).build();

        if (mClient == null) {
            Log.e(CLASSNAME, "SapaProcessor is null!");
            notePlayTime = -1;
        } else {
            byte[] nDataArray = queryData(Base64.encodeToString(request.toByteArray(), Base64.NO_WRAP), 0);

            if (nDataArray != null) {
                Message$NCommand ncommand;
                try {
                    ncommand = Message$NCommand.parseFrom(nDataArray);
                    notePlayTime = ncommand.getNotePlayTime().getFrame();
                } catch (InvalidProtocolBufferException e) {
                    e.printStackTrace();
                    notePlayTime = 0;
                }
            } else {
                notePlayTime = 0;
            }
        }
        return notePlayTime;
    }

    /**
     * Used for connect with APA service
     *
     * @param src
     * @param dst
     */
    @Override
    public void connect(String src, String dst, boolean isSrcJackName, boolean isDstJackName) {
        // Does nothing when mService is null. A failure to connect is logged and swallowed. For
        // example, with prefix P and a flagged src of "out1", the source port name becomes
        // "Pout1".
        try {
            if(mService != null) {
                if(isSrcJackName) {
                    src = mUid + src;
                }

                if(isDstJackName) {
                    dst = mUid + dst;
                }

                Log.i(CLASSNAME, String.format("Try to connect [%s] [%s]", src, dst));
                mService.connect(new SapaPortConnection(src, dst));
                Log.i(CLASSNAME, String.format("Connected [%s] [%s]", src, dst));
            }
        } catch (AndroidRuntimeException e) {
            Log.i(CLASSNAME, "Connection failed");
        }
    }

    /**
     * Used for disconnect with APA service
     *
     * @param src
     * @param dst
     */
    @Override
    public void disconnect(String src, String dst, boolean isSrcJackName, boolean isDstJackName) {
        // Uses the same prefixing and error handling as connect.
        try {
            if(mService != null) {
                if(isSrcJackName) {
                    src = mUid + src;
                }

                if(isDstJackName) {
                    dst = mUid + dst;
                }

                Log.i(CLASSNAME, String.format("Try to disconnect [%s] [%s]", src, dst));
                mService.disconnect(new SapaPortConnection(src, dst));
                Log.i(CLASSNAME, String.format("Disconnected [%s] [%s]", src, dst));
            }
        } catch (AndroidRuntimeException e) {
            Log.i(CLASSNAME, "Disconnection failed");
        }
    }

    /**
     * Used for get latency for user reference
     *
     * @return latency
     */
    @Override
    public int getLatency() {
        // Returns 0 when the service gives no settings.
        SapaService$Settings settings = mService.getSettings();
        return (settings == null) ? 0 : settings.getDefaultLatency();
    }

    /**
     * get USB audio device
     *
     * @return usb audio device
     */
    @Override
    public int getUSBAudioDevice() {
        // Stays 0 when the service gives no settings.
        int usbAudioDevice = 0;
        SapaService$Settings settings = mService.getSettings();
        if(settings!=null) {
            usbAudioDevice = settings.getUSBControl();
        } else {
            Log.d(CLASSNAME, "SapaService$Settings is null");
        }
        return usbAudioDevice;
    }

    /**
     * set USB audio device
     *
     */
    @Override
    public void setUSBAudioDevice(int usbAudioDevice) {
        if (mService != null) {
            SapaService$Settings settings = mService.getSettings();
            if(settings!=null) {
                settings.setUSBControl(usbAudioDevice);
                // The changed settings are written back first. The global USB change is sent only
                // while a USB audio device is attached.
                mService.setSettings(settings);
                if(mService.isAudioUSBDeviceAttached()) {
                    mService.setGlobalUSBSettingValueChanged(usbAudioDevice);
                }
            }
        } else {
            Log.d(CLASSNAME, "SapaService$Settings is null");
        }
    }

    /**
     * querry if USB audio device is Connected or not
     *
     */
    @Override
    public boolean isUSBAudioDeviceConnected() {
        // Returns false when the driver has no service.
        return mService != null && mService.isAudioUSBDeviceAttached();
    }

    /**
     * Stops the SAPA service
     *
     * @return always true
     */
    @Override
    public boolean clear() {
        Log.d(CLASSNAME, "clear() ++");
        try {
            // Uses a new SapaService rather than mService, so it can stop the engine even when
            // this driver never started it; mService and mClient are left untouched.
            new SapaService().stop(true);
        } catch (InstantiationException e) {
            e.printStackTrace();
        }
        Log.d(CLASSNAME, "clear() --");
        return true;
    }

    /**
     * Start transport
     */
    @Override
    public void startTransport() {
        // Sends the pre-encoded START_TRANSPORT string. Failures go through
        // handleSendCommandException, and without a processor the call is only logged.
        if (mClient != null) {
            try {
                mClient.sendCommand(mReqQueryStartTransport);
            } catch (RuntimeException e) {
                handleSendCommandException();
            }
        } else {
            Log.d(CLASSNAME, "start transport is called, when service is not available");
        }
    }

    /**
     * Stop transport
     */
    @Override
    public void stopTransport() {
        if (mClient != null) {
            try {
                mClient.sendCommand(mReqQueryStopTransport);
            } catch (RuntimeException e) {
                handleSendCommandException();
            }
        } else {
            Log.d(CLASSNAME, "stop transport is called, when service is not available");
        }
    }

    /**
     * Set transport position
     *
     * @param bar
     * @param beat
     * @param tick
     */
    @Override
    public void setTransportPos(int bar, int beat, int tick) {
        // The position is set through the service, not through a processor command.
        if(mService != null) {
            mService.setTransportPosition(bar, beat, tick);
        } else {
            Log.d(CLASSNAME, "set transport is called, when service is not available");
        }
    }

    /**
     * Get transport position
     *
     * @return bar, beat and tick
     */
    @Override
    public int[] getTransportPos() {
        // Returns {bar, beat, tick}, or {0, 0, 0} when there is no reply or it fails to parse.
        byte[] nDataArray = queryData(mReqQueryGetTransportPos, 0);
        Message$NCommand$TransportPos transportPos;
        int[] ret = new int[3];
        if (nDataArray == null) {
            return ret;
        }
        try {
            transportPos = Message$NCommand.parseFrom(nDataArray).getTransportPos();
            ret[0] = transportPos.getBar();
            ret[1] = transportPos.getBeat();
            ret[2] = transportPos.getTick();
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
            ret[0] = 0; ret[1] = 0; ret[2] = 0;
        }
        return ret;
    }

    /**
     * Get transport time
     *
     * @return transport time
     */
    @Override
    public long getTransportTime() {
        Message$NCommand$TransportTime transportTime;
        // Stays 0 when there is no reply or it fails to parse.
        long ret = 0;
        byte[] nDataArray = queryData(mReqQueryGetTransportTime, 0);
        if (nDataArray != null) {
            try {
                transportTime = Message$NCommand.parseFrom(nDataArray).getTransportTime();
                ret = transportTime.getTime();
            } catch (InvalidProtocolBufferException e) {
                e.printStackTrace();
            }
        }

        return ret;
    }

    /**
     * Register message listener
     *
     * @param msgID
     * @param listener
     */
    @Override
    public void registerMessageListener(String msgID, ISolDriver$OnMessageReceivedListener listener) {
        // Only a weak reference is stored, so the caller must keep its own strong reference for
        // the listener to keep receiving messages.
        mMsgListener.put(msgID, new WeakReference<>(listener));
    }

    /**
     * Unregister message listener
     *
     * @param msgID
     */
    @Override
    public void unregisterMessageListener(String msgID) {
        mMsgListener.remove(msgID);
    }

    /**
     * Register data listener
     *
     * @param dataID
     * @param listener
     */
    @Override
    public void registerDataListener(Message$NCommand$Cmd dataID, ISolDriver$OnDataReceivedListener listener) {
        // Stored weakly, like message listeners; a later registration for the same type replaces
        // the earlier one.
        mDataListener.put(dataID, new WeakReference(listener));
    }

    /**
     * Unregister data listener
     *
     * @param dataID
     */
    @Override
    public void unregisterDataListener(Message$NCommand$Cmd dataID) {
        mDataListener.remove(dataID);
    }

    @Override
    public void sapaServiceReset() {
        Log.i(CLASSNAME, "SAPA Service Reset");
        // The reset is done by turning power saving on and then straight off.
        mService.setPowerSavingEnabled(true);
        mService.setPowerSavingEnabled(false);
    }

    @Override
    public int getDriverType() {
        // Returns DRIVER_ALSA until startAPAService reads the service parameters.
        return mSapaDriverType;
    }

    @Override
    public void setNoCommercialMode(boolean onoff) {
        // Sent straight to the processor rather than through sendCommand, with the same exception
        // handling as the transport commands.
        Message$Command$NoCommercialMode nocommercialMode = Message$Command$NoCommercialMode.newBuilder().setEnable(onoff).build();
        Message$Command command = Message$Command.newBuilder().setType(Message$Command$Cmd.NO_COMMERCIAL_MODE).setNoCommercialMode(nocommercialMode).build();

        if (mClient != null) {
            try {
                mClient.sendCommand(Base64.encodeToString(command.toByteArray(), Base64.NO_WRAP));
            } catch (RuntimeException e) {
                handleSendCommandException();
            }
        } else {
            Log.d(CLASSNAME, "setNoCommercialMode is called, when service is not available");
        }
    }
}
