/*
 * Base activity for the music screens. It ties one shared document, a bound helper service and a
 * USB MIDI input path to the activity lifecycle. onCreate either finishes at once or starts
 * loading (directly for non-owners, after copyAssets for owners). The load result arrives in
 * onSAPALoadFinished, which tags the document, binds the service, tells registered fragments, and
 * connects USB input through either the Google MIDI chain or MidiDeviceListener, as chosen by
 * getUsbMiditype. Fragments registered by tag receive forwarded document, USB and event
 * notifications. Fatal errors show a single dialog that ends the app.
 */
package com.sec.soloist.suf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.IBinder;

import com.samsung.android.sdk.professionalaudio.app.SapaAppService;
import com.sec.soloist.R;
import com.sec.soloist.doc.Config;
import com.sec.soloist.doc.Config.USBMIDITYPE;
import com.sec.soloist.doc.SolDriver;
import com.sec.soloist.doc.Volume;
import com.sec.soloist.doc.device.MidiDeviceListener;
import com.sec.soloist.doc.device.MidiDeviceListener.IUsbInputMonitor;
import com.sec.soloist.doc.device.MidiDeviceListener.OnSolDocMidiDeviceConnectionCallback;
import com.sec.soloist.doc.googlemidi.MidiFramer;
import com.sec.soloist.doc.googlemidi.MidiInputReceiver;
import com.sec.soloist.doc.googlemidi.MidiPortSelector;
import com.sec.soloist.doc.iface.IChannel;
import com.sec.soloist.doc.iface.IMidiSheet;
import com.sec.soloist.doc.iface.ISheet;
import com.sec.soloist.doc.iface.ISolDoc;
import com.sec.soloist.doc.iface.ISolDriver;
import com.sec.soloist.doc.port.Log;
import com.sec.soloist.driver.SolDriverFactory;
import com.sec.soloist.suf.MusicianAppContext.Command;

import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.List;

/**
 * Solo Instument UI Framework base activity.
 * It is able to call the android application framework basic API.
 */
public abstract class MusicianBaseActivity extends Activity implements IUsbInputMonitor, IMusicianBase, IMusicianContext, IMusicianEventListener, IUsbConnectionListener {

	private static final String TAG = "MusicianBaseActivity";

	private static final String VOLUME_CHANGED_ACTION = "android.media.VOLUME_CHANGED_ACTION";

	private static final String EXTRA_VOLUME_STREAM_TYPE = "android.media.EXTRA_VOLUME_STREAM_TYPE";

	private static final String MAIN_DOC_KEY = "main_soldoc_key";
	
	private static final String SOLLOADER = "com.sec.solloader";
	private static final String SOLLOADER_ACTIVITY = "com.sec.solloader.MainActivity";
	private static final String REQUEST_CODE = "request_code";

	private static final String SOLDOC_KEY = "soldockey";

	private static final int REQUEST_COPY = 9000;

	protected static final String RESTORE_MODE = "restore_mode";

	/**
	 * Set in onCreate when the activity must close at once instead of loading.
	 */
	protected boolean mFinish;

	private boolean mIsDocOwner;

	/**
	 * Document key added as the SOLDOC_KEY extra to every bound service and started activity.
	 */
	private String mKey;

	/**
	 * Holds the first error dialog. It is never cleared, so later error messages are dropped while
	 * this one exists.
	 */
	private Dialog mSystemErrorPopup = null;

	/**
	 * Written only on the UI thread by the device connection callback.
	 */
	boolean mIsUsbConnected = false;

	private MidiInputReceiver mMidiInput;

	private MidiPortSelector mMidiPort;

	private MidiDeviceListener mUsbListener;
	
	/**
	 * Tags added through addMusicianFragmentTag. Duplicates are kept, so a tag added twice is
	 * notified twice.
	 */
	private List mFragmentTags = new LinkedList();

	/**
	 * Tracks the live service connection. It is distinct from mIsBound, which only records that a
	 * bind was requested.
	 */
	boolean mIsConnected = false;

	private boolean mIsBound = false;

	boolean mDriverInitialized = false;

	private MidiFramer mConnectFramer;

	APALoadingListener mAPALoadingListener = new APALoadingListener(this);

	private APALoadingThread mAPALoadingThread = new APALoadingThread(this);
	
	private ScreenDimmingManager mScreenDimmingManager = new ScreenDimmingManager(this);
	
	protected void onServiceConnected() {

	}

	protected void onServiceDisconnected() {

	}

	@Override
	protected void onPause() {
		super.onPause();
        
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		// mDriverInitialized is set once the load finishes (onSAPALoadFinished) or finds the driver
		// already loaded; either way the USB input connects then, so resumes before that skip this.
		if (mDriverInitialized) {
			connectUsb();
			reConnect();
		}
	}

	protected void connectUsb() {
    	if (isUSBConnectRequested()) {
    		doConnectUsb();
    	}
    }

	private void doConnectUsb() {
		// Google MIDI needs both the global switch and the subclass type. Any other combination
		// falls through to the MidiDeviceListener path.
		Log.i(TAG, "doConnectUsb() enableGoogleMidi() = " + Config.enableGoogleMidi() + ", getUsbMiditype = " + getUsbMiditype());
		if (Config.enableGoogleMidi() && getUsbMiditype() == USBMIDITYPE.GoogleMIDI.ordinal()) {
			// Wires sender to framer to receiver, so bytes from the selected port are framed and
			// then delivered to the receiver.
			mMidiPort = MidiPortSelector.getInst(this);
	    	mMidiPort.setContext(this);
	    	
			mMidiInput = MidiInputReceiver.getInstance();
			mMidiInput.setInputMonitor(this);

			// The target is set only when the selected sheet is a MIDI sheet with at least one
			// channel. Input then goes to channels[0]. Otherwise no target is set here.
			IMidiSheet sheet = getActiveMidiSheet();
			
			if (sheet != null) {
				IChannel[] channels = sheet.getChannels();

				if (channels != null && channels.length > 0) {
					mMidiInput.setTargetSheet(sheet, channels[0]);
				}
			}
			
			mConnectFramer = MidiFramer.getInstance();
			mConnectFramer.setReceiver(mMidiInput);
			mMidiPort.getSender().connect(mConnectFramer);
		} else {
			// The listener uses the application context, so the singleton does not hold this
			// activity as its context.
			mUsbListener = MidiDeviceListener.getInstance(this.getApplicationContext());
			mUsbListener.setEnable(true);
			mUsbListener.setVelocityNoteOff(isVelocityNoteOff());
			mUsbListener.setOnMidiDeviceConnectionCallback(mMidiDeviceConnectionCallback);
			
			IMidiSheet sheet = getActiveMidiSheet();
			
			if (sheet != null) {
				IChannel[] channels = sheet.getChannels();

				if (channels != null && channels.length > 0) {
					mUsbListener.setTargetSheet(sheet, channels[0]);
				}
			}
			
			// Registers this activity for note callbacks after the target sheet is set.
			mUsbListener.registerUsbMidiInputMonitor(this);
		}
	}
	
	private void reConnect() {
		Log.i(TAG, "reConnect() getUsbMiditype = " + getUsbMiditype() );
		// Only the MidiDeviceListener path has a reconnection step. Google MIDI input is left as
		// doConnectUsb wired it.
		if (getUsbMiditype() == USBMIDITYPE.OriginalMIDI.ordinal()) {
			mUsbListener = MidiDeviceListener.getInstance(this.getApplicationContext());
			mUsbListener.reConnection();
		}
	}

	protected boolean isVelocityNoteOff() {
		return true;
	}

	protected void disconnectUsb() {
	    if (isUSBConnectRequested()) {
		    doDisconnectUsb();
	    }
	}

	/**
	 * Detaches callbacks, the monitor and the target sheet but keeps the singletons alive. Compare
	 * disconnectUsbPerfectly, which deletes them.
	 */
	private void doDisconnectUsb() {
		Log.i(TAG, "doDisconnectUsb() getUsbMiditype = " + getUsbMiditype() );
		if (getUsbMiditype() == USBMIDITYPE.OriginalMIDI.ordinal()) {
			mUsbListener = MidiDeviceListener.getInstance(this.getApplicationContext());
			mUsbListener.setOnMidiDeviceConnectionCallback(null);
            mUsbListener.registerUsbMidiInputMonitor(null);
            mUsbListener.setEnable(false);
            mUsbListener.setTargetSheet(null, null);
		} else {
    		mMidiPort = MidiPortSelector.getInst(this);
        	mMidiPort.setContext(this);
    		mMidiInput = MidiInputReceiver.getInstance();
            mMidiInput.setInputMonitor(null);
            mMidiInput.setTargetSheet(null, null);
            
		}
	}
	
	 /**
	  * Deletes the singletons for the given type and nulls the fields. The next connect then
	  * fetches them again through getInstance/getInst.
	  */
	 private void disconnectUsbPerfectly(int usbtype) {
		 	Log.i(TAG, "disconnectUsbPerfectly() usbtype = " +  usbtype);
	    	if (usbtype == USBMIDITYPE.OriginalMIDI.ordinal()) {
	    		if (mUsbListener!=null) { 
	    			mUsbListener.setOnMidiDeviceConnectionCallback(null);
	    			mUsbListener.deleteInstance();
	    			mUsbListener = null;
	    		}
	    	} else {
	    		if (mMidiInput!=null) {
	    			mMidiInput.deleteInstance();
	    			mMidiInput = null;
	    		}
	    		if (mConnectFramer!=null) {
	    			mConnectFramer.deleteInstance();
	    			mConnectFramer = null;
	    		}
	    		if (mMidiPort!=null) {
	    			mMidiPort.deleteInstance();
	    			mMidiPort = null;
	    		}
	    		
	    	}
	    }

	public void setCurrentVolume(boolean useUI) {
		AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		// The stream index is cast to int and used directly as an index into Volume.volumes, so it
		// must lie inside that array. For example, index 5 reads volumes[5], which Volume.getVr
		// converts to the master value.
		float volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		getSolDoc().setVolumeMaster(Volume.getVr(Volume.volumes[(int) volume]));
	}
	
	protected void setCurrentVolume() {
		setCurrentVolume(false);
	}

	public void setAudioVolume() {
		    	
		// The reverse of setCurrentVolume: master value to dB (rounded) to a stream index via the
		// table. Flags 0 means the system volume UI is not shown.
		float db = Math.round(Volume.getDb(getSolDoc().getVolumeMaster()));
		   	
    	AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
    	audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, Volume.getStreamVolumeFordbTable(db), 0);
		
	}

	protected void copyAssets() {
		
	}

	public Fragment getFragment(String tag) {
		return getFragmentManager().findFragmentByTag(tag);
	}

	protected void addMusicianFragmentTag(String tag) {
		mFragmentTags.add(tag);
	}

	/**
	 * Returns false when no fragment has the tag. A fragment found under the tag must implement
	 * IMusicianEventListener or the cast throws.
	 */
	public boolean notify(String tag, int what, Object data1, Object data2) {
		IMusicianEventListener fm = (IMusicianEventListener) getFragment(tag);
	
		if (fm != null) {
			return fm.onReceiveEvent(tag, what, data1, data2);
		}

		return false;
	}

	private void bindMusicianService(Intent intent) {
		// mIsBound is set right after bindService is requested, so onDestroy unbinds even if
		// onServiceConnected never arrived.
		intent.putExtra(SOLDOC_KEY, mKey);
		bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
		mIsBound = true;
	}

	private void unbindMusicianService() {
		// unbindService is called whenever a binding was requested, whether or not it is connected.
		if (mIsBound) {
			mIsBound = false;
			unbindService(mConnection);
		}
	}

	public void startMusicianActivity(Intent i) {
		i.putExtra(SOLDOC_KEY, mKey);
		startActivity(i);
	}

	public void startMusicianActivityForResult(Intent i, int requestCode) {
		i.putExtra(SOLDOC_KEY, mKey);
		// The request code is also sent as an extra so the started activity can read it back
		// through getRequestCode.
		i.putExtra(REQUEST_CODE, requestCode);
		startActivityForResult(i, requestCode);
	}
	
	protected int getRequestCode() {
		// Returns -1 when the activity was not started through startMusicianActivityForResult.
		return getIntent().getIntExtra(REQUEST_CODE, -1);
	}

	private ServiceConnection mConnection = new ServiceConnection() {

		@Override
		public void onServiceDisconnected(ComponentName name) {
			mIsConnected = false;
			MusicianBaseActivity.this.onServiceDisconnected();
		}

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			mIsConnected = true;
			MusicianBaseActivity.this.onServiceConnected();
		}
	};

	@Override
	public final ISolDoc getSolDoc() {
		return SolDocProxy.getDoc();
	}

	public ISheet getCurrentSheet() {
		return SolDocProxy.getCurrentSheet();
	}

	@Override
	public boolean onReceiveEvent(String tag, int what, Object data1, Object data2) {
		return false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// Saved state means the system recreated the activity. Subclasses that return false from
		// isRecreatePossible close instead of reloading.
		if (savedInstanceState != null) {
			mFinish = isRecreatePossible() == false;
		}

		mIsDocOwner = isDocOwner();

		// The field is still null at this point, so the key always becomes MAIN_DOC_KEY here.
		if (mKey == null) {
			mKey = MAIN_DOC_KEY;
		}

		// A non-owner relies on a driver started elsewhere. For example, with no saved state and
		// the driver not running, mFinish becomes true and the activity finishes.
		if (mIsDocOwner == false) {
			mFinish |= isDriverStarted() == false;
		}

		// The receiver and the context registration happen before the finish check, so onDestroy's
		// unregister calls always have something to undo.
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(VOLUME_CHANGED_ACTION);
		registerReceiver(mVolumeIntentReceiver, intentFilter);

		getMusicianAppContext().registerContext(this);
		
		if (mFinish) {
            Log.i(TAG, "Recreate tried, finish application.");
			finish();
		} else {

			setVolumeControlStream(AudioManager.STREAM_MUSIC);

			// Owners start loading only when onAssetsCopyed runs, either from an override of
			// copyAssets or from a REQUEST_COPY result with RESULT_OK. Non-owners start at once.
			if (mIsDocOwner) {
				copyAssets();
			} else {
				onAssetsCopyed();
			}
		}
	}
	
    private boolean isDriverStarted() {
		return SolDriver.getInst().isStarted();
	}

	protected boolean isDocOwner() {
		return false;
	}

	protected boolean isRecreatePossible() {
		return true;
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(mVolumeIntentReceiver);
		getMusicianAppContext().unregisterContext(this);
		unbindMusicianService();
		super.onDestroy();
	}

    public ISolDriver getDriver() {
		return SolDriverFactory.getDriver();
	}

	/**
	 * Status 0 is success, -1 means an unsupported device, and any other nonzero value is a
	 * generic failure. Every failure shows a dialog with a null runnable, so dismissing it ends
	 * the app.
	 */
	final void onSAPALoadFinished(int status) {
		Log.nD(TAG, " onLoadFinished : " + status);
		
		mDriverInitialized = true;
		
		if (status != 0) {
			String message;
			switch (status) {
			case -1:
				message = getString(R.string.not_supported_device);
				break;
			default:
				message = getString(R.string.sapa_is_not_working);
				break;
			}

			showSystemCorruptionMessage(message, R.string.ok, null);
		} else {
			// The order matters. Volume is synced and the document tagged first. onSolDocLoaded
			// binds the service and notifies fragments. USB input is connected last because it
			// looks up the selected MIDI sheet in the loaded document.
			setCurrentVolume(true);
			getSolDoc().setTag(getComponentName().getPackageName());

			onSolDocLoaded();

			connectUsb();
	        reConnect();
	        
	        setMicLevel();
		}
	}

	final void showSystemCorruptionMessage(String message, int okStringid, final Runnable runnable) {
		// Shows at most one dialog per activity and none while finishing.
		if (mSystemErrorPopup == null && isFinishing() == false) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);

			builder.setTitle(R.string.professional_audio_system);
			builder.setMessage(message);
			builder.setCancelable(false);

			// A null listener lets the button just dismiss, so all follow-up runs in the dismiss
			// listener. The dialog cannot be cancelled, so the button is the only way to close it.
			builder.setPositiveButton(okStringid, null);
			builder.setOnDismissListener(new DialogInterface.OnDismissListener() {

				@Override
				public void onDismiss(DialogInterface dialog) {
					if (runnable != null) {
						runnable.run();
					} else {
						forceFinishApp();
					}
				}
			});

			mSystemErrorPopup = builder.create();
			mSystemErrorPopup.show();
		}
	}

	public void forceFinishApp() {
		// Finishes every registered activity before killing the process.
		getMusicianAppContext().finishAll();
		MusicianAppContext.getInst().killProcess();
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		outState.putString(SOLDOC_KEY, mKey);
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);

		if (requestCode == REQUEST_COPY && resultCode == RESULT_OK) {
			onAssetsCopyed();
		}
	}

	protected void onAssetsCopyed() {
		mAPALoadingThread.start();
	}

	protected boolean isUsbConnected() {
		return mIsUsbConnected ;
	}

	protected IMidiSheet getActiveMidiSheet() {
		// Returns null when there is no document, no selected sheet, the weak reference was
		// cleared, or the sheet is not in MIDI mode.
		ISolDoc doc = getSolDoc();

		if (doc != null) {
			WeakReference<ISheet> wsheet = doc.getSelectedSheet();

			if (wsheet != null) {
				ISheet sheet = wsheet.get();
				if (sheet != null) {
					if (sheet.getMode() == ISheet.MODE_MIDI) {
						return (IMidiSheet) sheet;
					}
				}
			}
		}

		return null;
	}

	@Override
	public void onSolDocLoaded() {

		// The service class comes from the subclass and the intent carries mKey.
		bindMusicianService(new Intent(this, getMusicianServiceClass()));

		// Only fragments currently found under a registered tag are told. Each one must implement
		// IMusicianBase or the cast throws.
		for (String tag : (List<String>)mFragmentTags) {
			IMusicianBase base = (IMusicianBase) getFragment(tag);

			if (base != null) {
				base.onSolDocLoaded();
			}
		}
	}

	@Override
	public void onBridgeLoaded(SapaAppService service) {

	}

	@Override
	public void onUsbInputNoteOn(int noteno, int velocity) {

	}

	@Override
	public void onUsbInputNoteOff(int noteno, int velocity) {

	}
	@Override
	public void onUsbMidiChange(int uiMidiChange, int uiMidiInfo) {
		
	}

	@Override
	public void onUsbConnected(MidiDeviceListener listener) {
		
		for (String tag : (List<String>) mFragmentTags) {
			Fragment fm = getFragment(tag);
			// instanceof also filters out tags with no attached fragment, since it is false for
			// null.
			if ( fm instanceof IUsbConnectionListener ) {
				((IUsbConnectionListener)fm).onUsbConnected(listener);
			}
		}
		
	}

	@Override
	public void onUsbDisconnected(MidiDeviceListener listener) {
		
		for (String tag : (List<String>) mFragmentTags) {
			Fragment fm = getFragment(tag);
			if ( fm instanceof IUsbConnectionListener ) {
				((IUsbConnectionListener)fm).onUsbDisconnected(listener);
			}
		}
		
	}

	protected boolean isUSBConnectRequested() {
		return false;
	}
	
    public MusicianAppContext getMusicianAppContext() {
    	return MusicianAppContext.getInst();
    }
	 
    @Override
	public boolean onReceiveContextEvent(String tag, Command event, Object data1, Object data2) {
	    // The dialogs are posted with runOnUiThread because these events may arrive off the UI
	    // thread. Returning true marks the event as handled.
	    switch (event) {
	    case CMD_ERROR_NATIVE_SHUTDOWN:
	        
	        runOnUiThread(new Runnable() {
	            @Override
	            public void run() {
	                // Here the button reads "restore", and dismissing runs onRequestStudioRestart
	                // instead of the default forced exit. Subclasses can override that method.
	                showSystemCorruptionMessage(getText(R.string.native_err_shutdown).toString(), R.string.restore, new Runnable() {
	                    @Override
	                    public void run() {
	                        onRequestStudioRestart();
	                    }
	                });
	            }
	        });
	
	        return true;
	
        case CMD_EXCEPTION_SEND_COMMAND:
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showSystemCorruptionMessage(getText(R.string.sapa_is_not_working).toString(), R.string.ok, null);
                }
            });

            return true;

	    case CMD_USB_MIDI_CHANED:	    	
	    	// data1 must be an Integer USBMIDITYPE ordinal for this event.
	    	Log.i(TAG, "onReceiveContextEvent CMD_USB_MIDI_CHANED" + (Integer)data1);
	    	// Tears down the singletons of the previous type so the next connect builds the new
	    	// type's chain.
	    	disconnectUsbPerfectly((Integer)data1);
	    	return true;
	    }
	
	    return false;
    }

	protected void onRequestStudioRestart() {
	    forceFinishApp();
	}
	
	private OnSolDocMidiDeviceConnectionCallback mMidiDeviceConnectionCallback =  new OnSolDocMidiDeviceConnectionCallback() {
        @Override
        public void OnAttached() {
            // The flag, the screen dimming state and the fragment notification are all updated on
            // the UI thread, in the same order for attach and detach.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mIsUsbConnected = true;
                    getScreenDimmingManager().addFlags(ScreenDimmingManager.FLAG_MIDI_DEVICE_CONNECTED);
                    MusicianBaseActivity.this.onUsbConnected(MidiDeviceListener.getInstance(getApplicationContext()));
                }
            });

        }

        @Override
        public void OnDetached() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mIsUsbConnected = false;
                    getScreenDimmingManager().clearFlags(ScreenDimmingManager.FLAG_MIDI_DEVICE_CONNECTED);
                    MusicianBaseActivity.this.onUsbDisconnected(MidiDeviceListener.getInstance(getApplicationContext()));
                }
            });
        }
    };
    
    @Override
    public void onPitchOn(boolean mode) {
		
	}

    private final BroadcastReceiver mVolumeIntentReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {

			if (VOLUME_CHANGED_ACTION.equals(intent.getAction())) {
				
				try {
					// A missing extra gives 0, and only the music stream type is acted on.
					int streamType = intent.getIntExtra(EXTRA_VOLUME_STREAM_TYPE, 0);
					if (streamType == AudioManager.STREAM_MUSIC) {
						// Re-applies the current metronome setting and then copies the new system
						// volume into the document master volume.
						getSolDoc().enableMetronome(getSolDoc().isMetronomeEnabled());
						setCurrentVolume();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
    };

	public ScreenDimmingManager getScreenDimmingManager() {
		return mScreenDimmingManager;
	}

	/**
	 * Bound with BIND_AUTO_CREATE once the document has loaded.
	 */
	public abstract Class getMusicianServiceClass();
	
	/**
	 * Compared against USBMIDITYPE ordinals to pick the Google MIDI or MidiDeviceListener path.
	 */
	public abstract int getUsbMiditype();
	
	/**
	 * Called last after a successful load, once USB input has been connected.
	 */
	public abstract void setMicLevel();
}
