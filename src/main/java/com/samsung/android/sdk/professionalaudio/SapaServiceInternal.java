/*
 * Process-wide singleton that forwards audio service operations to one of two back-end strategies
 * and tracks registered processor clients. Most calls serialize a JSON command and pass it to
 * mStrategy. Where a reply is read, the returned string is wrapped in a command result to test for
 * success. Clients are registered by creating a native client, setting it up and storing it in
 * mClient under mClientLock, and unregister undoes these steps in reverse. Events from native code
 * arrive through the static post methods, which unwrap a weak reference to this instance and queue
 * a message on its EventHandler.
 */
package com.samsung.android.sdk.professionalaudio;

import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.util.AndroidRuntimeException;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class SapaServiceInternal
{
  private static final String TAG = "SAPA";
  /**
   * Volatile so that a fully built instance is seen by other threads; creation itself is
   * serialized by the synchronized getInstance.
   */
  private static volatile SapaServiceInternal mInstance;
  static final int MAJOR_VERSION_NUMBER = 3;
  static final int MINOR_VERSION_NUMBER = 0;
  static final int PATCH_VERSION_NUMBER = 14;
  static final int API_LEVEL = 1;
  static final String VERSION = "ProfessionalAudio_v" + MAJOR_VERSION_NUMBER + "." + MINOR_VERSION_NUMBER + "." + PATCH_VERSION_NUMBER;
  /**
   * Packs the version into one integer: 3*1000 + 0*100 + 14 = 3014.
   */
  static final int SDK_VERSION_NUMBER = MAJOR_VERSION_NUMBER * 1000 + MINOR_VERSION_NUMBER * 100 + PATCH_VERSION_NUMBER;
  /**
   * Chosen once in the constructor: the prebuilt back end when Sapa reports JNI, otherwise the
   * installable one built on the application context.
   */
  SapaServiceApi mStrategy;
  /**
   * Registered clients keyed by object id, guarded by mClientLock; addClient writes to it while
   * register holds that lock.
   */
  private Map mClient;
  private Object mClientLock;
  private EventHandler mEventHandler;
  /**
   * Listener maps keyed by client object id, each guarded by the lock object declared right after
   * it; EventHandler reads them under the same locks.
   */
  Map mClientStatusListener;
  Object mClientStatusListenerLock;
  Map mClientMessageListener;
  Object mClientMessageListenerLock;
  Map mClientAudioDeviceControlListener;
  Object mClientAudioDeviceControlListenerLock;
  private int mNativeContext;
  static final int RETURN_SUPPORT = 2;
  static final int RETURN_NOT_SUPPORT = 3;
  static final int RETURN_OK = 0;
  static final int RETURN_ERROR = 1;

  private SapaServiceInternal()
  {
    if (Sapa.hasJni) {
      this.mStrategy = new SapaServicePrebuilt();
    } else {
      this.mStrategy = new SapaServiceInstallable(Sapa.getContext());
    }
    this.mClientMessageListener = new HashMap();
    this.mClientMessageListenerLock = new Object();
    this.mClient = new HashMap();
    this.mClientLock = new Object();
    this.mClientStatusListener = new HashMap();
    this.mClientStatusListenerLock = new Object();
    this.mClientAudioDeviceControlListener = new HashMap();
    this.mClientAudioDeviceControlListenerLock = new Object();



    // Events are handled on the constructing thread's looper when it has one, otherwise on the
    // main looper; with neither, mEventHandler stays null and native events are dropped.
    Looper looper = Looper.myLooper();
    if (looper != null) {
      this.mEventHandler = new EventHandler(this, looper);
    } else {
      looper = Looper.getMainLooper();
      if (looper != null) {
        this.mEventHandler = new EventHandler(this, looper);
      } else {
        this.mEventHandler = null;
      }
    }


  }

  /**
   * Lazily creates the singleton; being synchronized, concurrent first calls build only one
   * instance.
   */
  synchronized static SapaServiceInternal getInstance()
  {
    if (mInstance == null) {
      mInstance = new SapaServiceInternal();
      Log.i(TAG, "3.0.17.004");
    }

    return mInstance;
  }

  /**
   * Replaces any listener already stored for clientCode; EventHandler finds it through the arg2 of
   * each message.
   */
  void setClientMessageListener(Integer clientCode, SapaProcessor$MessageListener msgListener)
  {
    synchronized (this.mClientMessageListenerLock) 
    {
      this.mClientMessageListener.put(clientCode, msgListener);
    }
  }

  void setClientAudioDeviceControlListener(Integer clientCode, SapaProcessor$AudioDeviceControlListener listener)
  {
    synchronized (this.mClientAudioDeviceControlListenerLock)
    {
      this.mClientAudioDeviceControlListener.put(clientCode, listener);
    }
  }

  /**
   * true pauses the audio path and false resumes it; returns false only when there is no strategy,
   * not when the command fails.
   */
  public boolean setPowerSavingEnabled(boolean mode)
  {

    boolean ret = true;

 

    if (this.mStrategy == null) {
      ret = false;
    }
    else if (mode)
    {
      this.mStrategy.pauseAudioPath("[{\"command\":\"pause_audio_path\"}]");

    }
    else
    {
      this.mStrategy.resumeAudioPath("[{\"command\":\"resume_audio_path\"}]");
    }


    return ret;
  }

  private boolean setPowerSavingPermissionEnabled(SapaProcessor client, boolean mode)
  {
    boolean res = false;

    JSONArray cmd = null;
    try {
      // Builds an array of single-key objects; with mode false it is
      // [{"command":"setpowersavingpermissionenabled"},{"clientname":name},{"isrunning":"true"},{"isenabled":"false"}].
      // Both branches send isrunning as true.
      cmd = new JSONArray().put(new JSONObject().put("command", "setpowersavingpermissionenabled"));


      cmd.put(new JSONObject().put("clientname", client.getClientName()));

      if (true == mode) {
        cmd.put(new JSONObject().put("isrunning", "true")).put(new JSONObject().put("isenabled", "true"));
      } else {
        cmd.put(new JSONObject().put("isrunning", "true")).put(new JSONObject().put("isenabled", "false"));
      }

      if (this.mStrategy != null) {
        String strRes = this.mStrategy.setPowerSavingPermissionEnabled(cmd.toString());
        // The result is false when there is no strategy, when the reply does not report success,
        // or when building the JSON throws.
        res = new ApaCommandResult(strRes).isSuccess();
      }
    }
    catch (JSONException e)
    {
      res = false;
    }

    return res;
  }

  static int getApiLevel()
  {
    return API_LEVEL;
  }

  /**
   * Increments the client's reference count before initialize. It stores the client and its status
   * listener only when initialize returns true, then sends the power-saving permission. The
   * permission reply does not affect the return value.
   */
  private boolean addClient(SapaProcessor client, boolean enablePowerSaving) throws InstantiationException
  {
    boolean ret = true;

    client.incrementRefCount();
    if (true == client.initialize()) {
      if (null != client.getStatusListener()) {
        setClientStatusListener(client.getObjectId(), client.getStatusListener());
      }

      this.mClient.put(client.getObjectId(), client);

      if (false == enablePowerSaving)
      {
        setPowerSavingPermissionEnabled(client, false);
      }
      else
      {
        setPowerSavingPermissionEnabled(client, true);
      }
    }
    else {
      ret = false;
    }

    return ret;
  }

  /**
   * Called after newNativeClient succeeded; a nonzero setupNativeClient result throws. Whenever
   * the method ends without the client in mClient, the outer finally calls deleteNativeClient. If
   * addClient was reached, releaseNativeClient runs before that.
   */
  private void setupClient(SapaProcessor client, boolean enablePowerSaving)
    throws InstantiationException
  {
    try
    {
      int ret = this.mStrategy.setupNativeClient(client);
      if (ret != 0) {
        throw new InstantiationException("fail to connect with the processing module process");
      }



      // Cleared only on success, so the finally block releases on both a false return and an
      // exception.
      boolean needRelease = true;

      try {
        if (true == addClient(client, enablePowerSaving)) {
          needRelease = false;
        }
      }
      finally
      {
        if (needRelease)
        {
          if (!this.mClient.containsKey(client.getObjectId())) {
            this.mStrategy.releaseNativeClient(client);
          }
        }
      }
    }
    finally {
      // the native process is removed again unless the client got registered
      if (!this.mClient.containsKey(client.getObjectId()) && this.mStrategy.deleteNativeClient(client) != 0) {
        Log.e(TAG, " fail to kill the processing module process");
      }
    }
  }

  void setClientStatusListener(Integer clientCode, SapaProcessor$StatusListener statusListener) {
    synchronized (this.mClientStatusListenerLock) {
      this.mClientStatusListener.put(clientCode, statusListener);
    }
  }

  static String getVersion()
  {
    return "3.0.17.004";
  }

  /**
   * Each transport call below serializes its own sync command and does nothing when there is no
   * strategy.
   */
  public void setTransportTimeout(double timeout)
  {
    if (this.mStrategy != null)
      this.mStrategy.setSyncTimeout(new ApaSyncSetTimeoutCommand(timeout).serialize());
  }

  public void setTransportPosition(int bar, int beat, int tick)
  {
    if (this.mStrategy != null)
      this.mStrategy.setSyncPosition(new ApaSyncSetPositionCommand().setBar(bar).setBeat(beat).setTick(tick).serialize());
  }

  public void setTransportFrame(int frame)
  {
    if (this.mStrategy != null) {
      this.mStrategy.setSyncFrame(new ApaSyncSetFrameCommand(frame).serialize());
    }
  }

  public void startTransport()
  {
    if (this.mStrategy != null) {
      this.mStrategy.startSync(new ApaSyncStartCommand().serialize());
    }
  }

  public void stopTransport()
  {
    if (this.mStrategy != null) {
      this.mStrategy.stopSync(new ApaSyncStopCommand().serialize());
    }
  }

  /**
   * Returns null when there is no strategy or the reply does not report success.
   */
  SapaService$Settings getSettings()
  {
    SapaService$Settings settings = null;
    if (this.mStrategy != null) {
      String ret = this.mStrategy.getSettings(new ApaGetSettingsCommand().serialize());
      ApaGetSettingsCommandResult result = new ApaGetSettingsCommandResult(ret);
      if (result.isSuccess()) {
        settings = result.toSettings();
      }
    }
    return settings;
  }

  void setSettings(SapaService$Settings setting)
  {
    if (this.mStrategy != null) {
      // The USB control and default latency are passed as separate arguments next to the
      // serialized settings.
      this.mStrategy.setSettings(new ApaSetSettingsCommand(setting).serialize(), setting.getUSBControl(), setting.getDefaultLatency());
    }
  }

  /**
   * Maps 1 to high, 0 to mid and 2 to low; any other value sends nothing.
   */
  void setGlobalLatencySettingValueChanged(int latency)
  {
    if (this.mStrategy != null) {
      if(latency == 1)
      {
        this.mStrategy.globalLatencySettingValueChangedHigh("[{\"command\":\"global_latency_setting_value_changed_high\"}]");

      } else if(latency == 0)
      {
        this.mStrategy.globalLatencySettingValueChangedMid("[{\"command\":\"global_latency_setting_value_changed_mid\"}]");

      } else if(latency == 2)
      {
        this.mStrategy.globalLatencySettingValueChangedLow("[{\"command\":\"global_latency_setting_value_changed_low\"}]");

      }
    }
  }


  /**
   * 2 sends the android variant and 1 the sapa variant; other values send nothing.
   */
  void setGlobalUSBSettingValueChanged(int usbControl)
  {
    if (this.mStrategy != null) {
      if(usbControl == 2)
      {
        this.mStrategy.globalUSBSettingValueChangedAndroid("[{\"command\":\"global_usb_setting_value_changed_android\"}]");

      } else if(usbControl == 1)
      {
        this.mStrategy.globalUSBSettingValueChangedSapa("[{\"command\":\"global_usb_setting_value_changed_sapa\"}]");

      }
    }
  }

  /**
   * Returns false only when no strategy exists; the outcome of the command is not checked.
   */
  public boolean setUseUSBEnabled(boolean mode)
  {

    boolean ret = true;


    if (this.mStrategy == null) {
      ret = false;
    } else if (mode) {
      this.mStrategy.useUSBDevice("[{\"command\":\"use_usb_device\"}]");
    }
    else
    {
      this.mStrategy.dontUseUSBDevice("[{\"command\":\"dont_use_usb_device\"}]");
    }

    return ret;
  }

	/**
	 * True only if a strategy exists and its reply reports success.
	 */
	boolean isAudioUSBDeviceAttached()
	{
	  boolean res = false;
	  if (this.mStrategy != null)
	  {
       String cmd = new ApaIsAudioUsbDeviceAttachedCommand().serialize();
	    String strRes = this.mStrategy.IsAudioUSBDeviceAttached(cmd);
	    res = new ApaCommandResult(strRes).isSuccess();
	  }
	  return res;
	}

	/**
	 * attached goes both into the JSON command and in as a separate argument.
	 */
	boolean setAudioUSBDeviceAttached(boolean attached)
	{
       boolean res = false;
	  if (this.mStrategy != null)
	  {
	    String cmd = new ApaUpdateUsbDeviceInfoCommand().setAttached(attached).serialize();
	    String strRes = this.mStrategy.updateUSBDeviceInfo(cmd,attached);
	    res = new ApaCommandResult(strRes).isSuccess();
	  }
	  return res;
	}

  /**
   * Returns an empty list, never null, when there is no strategy or the reply fails.
   */
  public List getAllPort()
  {
    List list = new ArrayList();
    if (this.mStrategy != null) {
      ApaGetPortsCommandResult res = new ApaGetPortsCommandResult(this.mStrategy.getPortList(new ApaPortsCommand().serialize()));
      if (res.isSuccess()) {
        List res_list = res.getPorts();
        if (res_list != null) {
          Iterator it = res_list.iterator();
          while (it.hasNext()) {
            ApaGetPortsCommandResult$OnePort p = (ApaGetPortsCommandResult$OnePort)it.next();

            // The second argument is 2 for a MIDI port and 1 otherwise, and the third is 1 for an
            // input port and 2 otherwise. A MIDI output port, for example, becomes (name, 2, 2).
            SapaPort port = new SapaPort(p.getPort(), p.isMidiPort() ? 2 : 1, p.isInputPort() ? 1 : 2);
            list.add(port);
          }
        }
      }
    }
    return list;
  }

  /**
   * Returns null unless Sapa is initialized and has a context; each call builds a fresh loader to
   * find plugins.
   */
  List getAllPlugin()
  {
    List list = null;
    if ((Sapa.mIsInitialized) && (Sapa.getContext() != null)) {
      SapaPluginLoader loader = new SapaPluginLoader(Sapa.getContext());
      list = loader.getPlugins();
    } else {
      list = null;
    }
    return list;
  }

  public void connect(SapaPortConnection conn)
  {
    if (this.mStrategy != null) {
      // Null or empty port names throw before any command is sent, and a reply without success
      // also throws.
      if ((conn == null) || (conn.getSourcePortName() == null) || (conn.getDestinationPortName() == null) || (conn.getSourcePortName().equals("")) || (conn.getDestinationPortName().equals("")))
      {
        throw new AndroidRuntimeException("Error during disconnect a port connection - invalid parameter");
      }
      ApaConnectCommand cmd = new ApaConnectCommand();
      cmd.setConnection(conn.getSourcePortName(), conn.getDestinationPortName());
      ApaCommandResult res = new ApaCommandResult(this.mStrategy.connectPort(cmd.serialize()));
      if (!res.isSuccess()) {
        throw new AndroidRuntimeException("Error during connect between " + conn.getSourcePortName() + " and " + conn.getDestinationPortName());
      }
    }
  }

  public void disconnect(SapaPortConnection conn)
  {
    if (this.mStrategy != null) {
      if ((conn == null) || (conn.getSourcePortName() == null) || (conn.getDestinationPortName() == null) || (conn.getSourcePortName().equals("")) || (conn.getDestinationPortName().equals("")))
      {
        throw new AndroidRuntimeException("Error during disconnect a port connection - invalid parameter");
      }
      ApaDisconnectCommand cmd = new ApaDisconnectCommand();
      cmd.setConnection(conn.getSourcePortName(), conn.getDestinationPortName());
      ApaCommandResult res = new ApaCommandResult(this.mStrategy.disconnectPort(cmd.serialize()));
      if (!res.isSuccess())
        throw new AndroidRuntimeException("Error during disconnect between " + conn.getSourcePortName() + " and " + conn.getDestinationPortName());
    }
  }

  /**
   * Builds the connection from both ports' full names; a null port throws NullPointerException on
   * getFullName.
   */
  public void disconnect(SapaPort src, SapaPort dst)
  {
    SapaPortConnection conn = new SapaPortConnection(src.getFullName(), dst.getFullName());
    disconnect(conn);
  }

  public List getAllConnection()
  {
    List list = new ArrayList();
    // Ports are fetched first so that each connection's endpoint names can be matched back to port
    // objects.
    List port = getAllPort();

    if (this.mStrategy != null) {
      ApaGetAllConnectionsCommandResult res = new ApaGetAllConnectionsCommandResult(this.mStrategy.getConnectionList(new ApaConnectionsCommand().serialize()));

      if (res.isSuccess()) {
        List res_list = res.getConnections();
        if (res_list != null) {
          Iterator it = res_list.iterator();
          while (it.hasNext()) {
            ApaGetAllConnectionsCommandResult$OneConnection p = (ApaGetAllConnectionsCommandResult$OneConnection)it.next();
            String srcName = p.getInput();
            String dstName = p.getOutput();

            SapaPort src = null;
            SapaPort dst = null;

            // Scans every port for each connection. When several ports share a name the last match
            // wins, and a name with no match leaves that side null.
            Iterator it1 = port.iterator();
            while (it1.hasNext()) {
              SapaPort pp = (SapaPort)it1.next();

              if (pp.getFullName().contentEquals(srcName)) {
                src = pp;
              }
              if (pp.getFullName().contentEquals(dstName)) {
                dst = pp;
              }
            }
            SapaPortConnection conn = new SapaPortConnection(src, dst);
            list.add(conn);
          }
        }
      }
    }
    return list;
  }

  public void disconnectAllConnection()
  {
    if (this.mStrategy != null)
      this.mStrategy.disconnectAllPort(new ApaDisconnectAllCommand().serialize());
  }

  /**
   * Returns null when there is no strategy.
   */
  ByteBuffer request(int type, String clientName, long timestamp, long offset) {
    return (this.mStrategy == null) ? null : this.mStrategy.callRequest(type, clientName, timestamp, offset);
  }

  public SapaService$Parameters getParameters() {
    SapaService$Parameters param = null;
    SapaService$Settings settings = null;

    // Needs a running service. After a successful reply, the audio device control status of the
    // parameters is filled from the current settings' USB control, and it is left unchanged if the
    // settings cannot be read.
    if ((isStarted()) && (this.mStrategy != null)) {
      ApaGetParametersCommandResult res = new ApaGetParametersCommandResult(this.mStrategy.getParameters(new ApaGetParametersCommand().serialize()));
      if (res.isSuccess()) {
        param = res.toParameters();
        if( param != null)
        {
           settings = getSettings();
           if(settings != null)
           {
              param.setAudioDeviceControlStatus(settings.getUSBControl());
           }
        }
      }
    }
    return param;
  }

  void printRegisteredClientList()
  {
    Log.d(TAG, "******** SapaProcessor list ********");
    // Logs each registered client's name under mClientLock, so the map cannot change during the
    // iteration.
    synchronized (this.mClientLock) {
      Set<Integer> set = this.mClient.keySet();
      for (Integer n : set) {
        Log.d(TAG, ((SapaProcessor)this.mClient.get(n)).getClientName());
      }
    }
    Log.d(TAG, "************************************");
  }

  public String getClientModuleFileName() {
    return "libwave.so";
  }

  public void setApaService(IBinder service)
  {
    if (this.mStrategy != null) {
      this.mStrategy.setApaService(service);
    } else {
      Log.e(TAG, "fail to set apaservice");
    }
  }

  /**
   * Only clients present in mClient are affected, so a second call does nothing. The steps reverse
   * register: remove the client, decrement its reference count, then release and delete the native
   * client.
   */
  public void unregister(SapaProcessor client)
  {
    if (client != null) {
      synchronized (this.mClientLock) {
        if (this.mClient.containsKey(client.getObjectId())) {
          this.mClient.remove(Integer.valueOf(client.getObjectId()));
          client.decrementRefCount();
          this.mStrategy.releaseNativeClient(client);
          this.mStrategy.deleteNativeClient(client);
        }
      }
    }
  }

  public String getJackClientName(String pluginName, String clientName, int objectId) {
    return (this.mStrategy == null) ? null : this.mStrategy.callGetJackClientName(pluginName, clientName, objectId);
  }

  /**
   * Throws when no strategy exists; otherwise loads the library before starting with the given
   * latency.
   */
  public void start(int latency) throws RemoteException
  {
    if (this.mStrategy == null) {
      throw new AndroidRuntimeException("Fail to start jack daemon");
    }
    this.mStrategy.loadJackLibrary();
    this.mStrategy.start(latency);
  }

  public void stop(boolean now) {
    if (this.mStrategy != null) {
      this.mStrategy.stop(now);
    }
  }

  public boolean isStarted() {
    return this.mStrategy.isStarted();
  }

  /**
   * A null client is ignored, and unless the client is a jam monitor the service must be started
   * first. An object id that is already registered is skipped. Otherwise a native client is
   * created and set up while mClientLock is held.
   */
  public void register(SapaProcessor client, boolean enablePowerSaving) throws InstantiationException
  {
    if (client == null) {
      return;
    }
    if ((!isStarted()) && (!client.isJamMonitor())) {
      throw new InstantiationException("Service is not started yet");
    }
    synchronized (this.mClientLock) {
      if (!this.mClient.containsKey(client.getObjectId())) {
        this.mStrategy.loadJackLibrary();
        int res = this.mStrategy.newNativeClient(client);
        if (res != 0) {
          throw new InstantiationException("error in createClient : fail to create new process");
        }

        setupClient(client, enablePowerSaving);
      }
    }
  }

  public int sendCommand(int type, String message)
  {
    return (this.mStrategy == null) ? RETURN_ERROR : this.mStrategy.callSendCommand(type, message);
  }

  /**
   * Returns RETURN_ERROR when there is no strategy, otherwise the strategy's code.
   */
  public int sendStream(int type, String clientName, ByteBuffer buffer, int size)
  {
    return (this.mStrategy == null) ? RETURN_ERROR : this.mStrategy.callSendStream(type, clientName, buffer, size);
  }


  /**
   * Returns true whatever the strategy does.
   */
  public boolean startInput()
  {
    this.mStrategy.startInput("[{\"command\":\"start_input\"}]");
    return true;
  }

  public boolean stopInput()
  {
    this.mStrategy.stopInput("[{\"command\":\"stop_input\"}]");
    return true;
  }


 /**
  * Entry point for native code; object_reference is expected to be a WeakReference to this
  * singleton, as created in native_setup_static. Any other object, or a cleared reference, is
  * logged and dropped. Otherwise what, arg1, arg2 and obj become a message for EventHandler.
  */
 static void postEventFromNative(Object object_reference, int what, int arg1, int arg2, Object obj)
  {

    if(object_reference == null) {
      Log.v(TAG, "SapaServiceInternal postEventFromNative object reference is null");
      return;
    }

    SapaServiceInternal sapaServiceInternal = null;


    if(object_reference instanceof WeakReference) {
      Object object = ((WeakReference)object_reference).get();
      if(object instanceof SapaServiceInternal) {
        sapaServiceInternal = (SapaServiceInternal)object;
      }
    }

    if(sapaServiceInternal == null)
    {
      Log.v(TAG, "SapaServiceInternal postEventFromNative object is null");
    }
    else if(sapaServiceInternal.mEventHandler != null)
    {
       Message msg=sapaServiceInternal.mEventHandler.obtainMessage(what, arg1,  arg2, obj);
       sapaServiceInternal.mEventHandler.sendMessage(msg);
    }
  }

  static void postDataEventFromNative(Object object_reference, int what, int arg1, int arg2, ByteBuffer buffer)
  {

    if(object_reference == null) {
      Log.v(TAG, "SapaServiceInternal postEventFromNative object reference is null");
      return;
    }

    SapaServiceInternal sapaServiceInternal = null;

    if(object_reference instanceof WeakReference) {
      Object object = ((WeakReference)object_reference).get();
      if(object instanceof SapaServiceInternal) {
        sapaServiceInternal = (SapaServiceInternal)object;
      }
    }

    if(sapaServiceInternal == null)
    {
      Log.v(TAG, "SapaServiceInternal postEventFromNative object is null");
    }
    else if(sapaServiceInternal.mEventHandler != null)
    {
       // Copies from the source's position up to its limit into a direct buffer of the same
       // capacity, then flips it so that the copy reads from 0 to the copied length. The handler
       // runs later on its looper thread, so it reads this copy rather than the caller's buffer.
       ByteBuffer dataBuffer = ByteBuffer.allocateDirect(buffer.capacity());
       dataBuffer.put(buffer);

       ((Buffer) dataBuffer).flip();

       Message msg = sapaServiceInternal.mEventHandler.obtainMessage(what, arg1, arg2, dataBuffer);
       sapaServiceInternal.mEventHandler.sendMessage(msg);
    }
  }

  
	//JNI Method

	  static native int native_getTargetAPILevel();
	  static native int native_isAPILevelAllowed(int curAPILevel);
	  static native int native_isFeatureSupport(int feature);
	  
	  static native int native_deleteClient(String client_name);

	  static native int native_newClient(String client_name);

	  static native String native_getJackClientName(String plugin_name, String client_name, int client_code);

	  static native int native_attachService(String client_name);

	  static native int native_detachService(String client_name, boolean release);

	  static native int native_isServiceAttached();

	  static native String native_sendControlCommand(String command);

	  static native int native_sendCommand(int type, String command);

	  static native int native_sendStream(int type, String clientName, ByteBuffer buf, int numByte);

	  static native ByteBuffer native_request(int type, String clientName, long timestamp, long offset);

	  private final native void native_release(int nativeContext);

	  /**
	   * Reaches the instance native method through the singleton so that it can be called
	   * statically.
	   */
	  static void native_release_static(int nativeContext)
	  {
	    getInstance().native_release(nativeContext);
	  }
    private final native int native_setup(Object objRef, String clientName, int objectId);

    /**
     * Gives native code a weak reference to the singleton, the object_reference that the post
     * methods later unwrap. Being weak, it does not by itself keep the instance alive.
     */
    static int native_setup_static(String clientName, int objectId)
    {
      return getInstance().native_setup(new WeakReference(getInstance()), clientName, objectId);
    }
}
