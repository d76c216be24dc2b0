/*
 * Abstract started and bound service that joins the app to the SAPA audio service through a
 * SapaAppService bridge, publishes this app's SapaAppInfo with actions and ports supplied by
 * subclasses, and turns MIDI input text from the driver into note, pitch-bend and control-change
 * calls on the selected MIDI sheet. onCreate builds and connects the bridge. When the link comes
 * up, onServiceConnected activates this app and hands the bridge to the shared MusicianAppContext.
 * onBind registers the MIDI listener and returns a binder that gives clients this service. App
 * state callbacks are reposted to the main thread before reaching MusicianAppContext, and
 * onDestroy undoes the registrations.
 */
package com.sec.soloist.suf;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import com.samsung.android.sdk.professionalaudio.app.SapaActionDefinerInterface;
import com.samsung.android.sdk.professionalaudio.app.SapaApp;
import com.samsung.android.sdk.professionalaudio.app.SapaAppInfo;
import com.samsung.android.sdk.professionalaudio.app.SapaAppService;
import com.samsung.android.sdk.professionalaudio.app.SapaAppStateListener;
import com.samsung.android.sdk.professionalaudio.app.SapaConnectionNotSetException;
import com.samsung.android.sdk.professionalaudio.app.SapaServiceConnectListener;
import com.sec.soloist.doc.SolDocFactory;
import com.sec.soloist.doc.SolDriver;
import com.sec.soloist.doc.iface.IChannel;
import com.sec.soloist.doc.iface.IMidiSheet;
import com.sec.soloist.doc.iface.ISheet;
import com.sec.soloist.doc.iface.ISolDoc;
import com.sec.soloist.doc.iface.ISolDriver;

import java.lang.ref.WeakReference;
import java.security.InvalidParameterException;

import com.sec.soloist.doc.iface.ISolDriver$OnMessageReceivedListener;
abstract public class SolConnectionService extends Service implements
        SapaActionDefinerInterface, SapaServiceConnectListener,
        IMusicianBase, IMusicianContext {
    private static final String SOLDOC_KEY = "soldockey";
    private static final String TAG = "SolConnectionService";
    /**
     * Services are constructed on the main thread, so this handler runs the Runnables posted by
     * AppStateListener there.
     */
    Handler mMainThreadHandler = new Handler();
    protected SapaAppService mConnectionBridge; // Audio connection service
    /**
     * Set from the start intent in onStartCommand or, failing that, looked up by package name in
     * onServiceConnected; if neither finds it, it stays null and activation and removal are
     * skipped.
     */
    protected SapaAppInfo mMyInfo = null;       // SapaAppInfo for my sapp app
    private SolBinder mBinder;
    private WeakReference mDocWeak;
    /**
     * Registered with the driver only when onBind calls onSolDocLoaded, not during onCreate.
     */
    private ISolDriver$OnMessageReceivedListener mMsgListener = new MidiInputListener();
    private SapaAppStateListener mSapaAppStateListener = new AppStateListener();

    @Override
    public void onCreate() {
        Log.d(TAG, "onCreate");
        super.onCreate();

        // Registered before the bridge exists; onDestroy unregisters it before any bridge
        // teardown.
        getMusicianAppContext().registerContext(this);

        mConnectionBridge = new SapaAppService(this);
        // The listener and action definer are attached before connect so that onServiceConnected
        // and action requests can reach this service once the link is up.
        mConnectionBridge.addConnectionListener(this);
        mConnectionBridge.setActionDefiner(this);
        mConnectionBridge.connect();

        mBinder = new SolBinder();
    }

    @Override
    public void onDestroy() {
        Log.d(TAG, "onDestroy");

        getMusicianAppContext().unregisterContext(this);

        // A bridge that was never connected throws SapaConnectionNotSetException here, which is
        // only logged so that the rest of the teardown still runs.
        try {
            if (mMyInfo != null) {
                mConnectionBridge.removeFromActiveApps(mMyInfo.getApp());
            }
            mConnectionBridge.removeActionDefiner();
        } catch (SapaConnectionNotSetException e) {
            e.printStackTrace();
        }

        // These two calls sit outside the try, so they run even when the removals above fail.
        mConnectionBridge.removeAppStateListener(mSapaAppStateListener);
        mConnectionBridge.disconnect();

        super.onDestroy();
    }


    /*****************************************************
     *
     * Start of the service component's lifecycle
     *
     *****************************************************/

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, as the system passes when it restarts a sticky service, returns
        // START_STICKY without calling the superclass; any other intent uses the superclass
        // result.
        int result = START_STICKY;
        if (intent != null) {
            SapaAppInfo appInfo = SapaAppInfo.getAppInfo(intent);
            // Only a non-null app info replaces the stored one, so a later start intent without it
            // does not clear it.
            if (appInfo != null) {
                mMyInfo = appInfo;
            }
            result = super.onStartCommand(intent, flags, startId);
        }

        return result;
    }

    /*****************************************************
     *
     * Start of SapaServiceConnectListener implementaions
     *
     *****************************************************/

    @Override
    public void onServiceConnected() {
        try {
            // Falls back to the installed-app record for this package when no start intent
            // supplied the info.
            if ( mMyInfo == null ) {
                mMyInfo = mConnectionBridge.getInstalledApp(
                        getPackageName());
            }

            if (mMyInfo != null) {
                // Actions are filled in before ports, and both happen before addActiveApp
                // publishes the info.
                setActionInfo(mMyInfo);
                setPortInfo(mMyInfo);

                // Self activation.
                mConnectionBridge.addActiveApp(mMyInfo);
            }

            // Added even when no app info was found; if either caught exception is thrown earlier,
            // this listener and the context registration below are skipped.
            mConnectionBridge.addAppStateListener(mSapaAppStateListener);
            Log.i(TAG, "SAPA service is connected.");

            // single tone
            getMusicianAppContext().registerAudioAppConnectionBridge(mConnectionBridge);

        } catch (InvalidParameterException e) {
            e.printStackTrace();
        } catch (SapaConnectionNotSetException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onServiceDisconnected() {
        Log.i(TAG, "SAPA service is disconnected.");
    }


    /*****************************************************
     *
     * Start of IMusicianContext implementaions
     *
     *****************************************************/

    @Override
    public boolean onReceiveContextEvent( String event, MusicianAppContext.Command command,
            Object param1, Object param2) {
        // Ignore events anyway
        return false;
    }

    /*****************************************************
     *
     * Start of IMusicianBase implementaions
     *
     *****************************************************/

    @Override
    public ISolDoc getSolDoc() {
        // Returns whatever the factory finds for this key, possibly null; getActiveMidiSheet
        // relies on this result.
        return SolDocFactory.getInst().findDoc("main_soldoc_key");
    }

    @Override
    public void onSolDocLoaded() {
        // Called on every bind, so the same listener object is registered under the "midiInput:"
        // tag each time a client binds.
        SolDriver.getInst().registerMessageListener("midiInput:", mMsgListener);
    }

    /*****************************************************
     *
     * Start of SapaActionDefinerInterface implementaions
     *
     *****************************************************/

    @Override
    public void onBridgeLoaded( SapaAppService bridge ) {
    }


    @Override
    public IBinder onBind(Intent intent) {
        // MIDI input starts flowing to the sheet only once a client has bound.
        onSolDocLoaded();
        return mBinder;
    }


    /*****************************************************
     *
     * Basic support functions
     *
     *****************************************************/

    public MusicianAppContext getMusicianAppContext() {
        // Every subclass and listener here goes through this one shared context instance.
        return MusicianAppContext.getInst();
    }

    /*****************************************************
     *
     * Audio connection settings
     *
     *****************************************************/

    // {{ Anything done here will be invoked before calling setPortInfo
    protected abstract SapaAppInfo setActionInfo(SapaAppInfo appInfo);
    /**
     * The default leaves the ports unchanged; subclasses override it to add ports, and
     * onServiceConnected calls it after setActionInfo.
     */
    protected SapaAppInfo setPortInfo(SapaAppInfo appInfo) {
        return appInfo;
    }
    // }}

    class SolBinder extends Binder {
        /**
         * The activity argument is not used; every caller gets the enclosing service.
         */
        SolConnectionService getService(MusicianBaseActivity activity) {
            return SolConnectionService.this;
        }
    }

    /**
     * Returns a sheet only when the document exists, its selection is still held by the weak
     * reference, and that sheet is in MIDI mode; each failed step yields null.
     */
    protected IMidiSheet getActiveMidiSheet() {
        ISolDoc doc = getSolDoc();
        if (doc == null) {
            return null;
        } else {
            WeakReference sheetWeak = doc.getSelectedSheet();
            if (sheetWeak == null) {
                return null;
            } else {
                ISheet sheet = (ISheet) sheetWeak.get();
                if ((sheet == null) || (sheet.getMode() != ISheet.MODE_MIDI)) {
                    return null;
                } else {
                    return (IMidiSheet) sheet;
                }
            }
        }
    }

    /**
     * Each event is posted through mMainThreadHandler, so MusicianAppContext receives it on the
     * main thread in arrival order.
     */
    private class AppStateListener implements SapaAppStateListener {

        @Override
        public void onAppInstalled(final SapaApp app) {
            Log.d(TAG, "onAppInstalled");
            mMainThreadHandler.post(new Runnable() {
                @Override
                public void run() {
                    MusicianAppContext.getInst().onAppInstalled(app);
                }
            });
        }

        @Override
        public void onAppUninstalled(final SapaApp app) {
            Log.d(TAG, "onAppUninstalled");
            mMainThreadHandler.post(new Runnable() {
                @Override
                public void run() {
                    MusicianAppContext.getInst().onAppUninstalled(app);
                }
            });
        }

        @Override
        public void onAppActivated(final SapaApp app) {
            Log.d(TAG, "onAppActivated");
            mMainThreadHandler.post(new Runnable() {
                @Override
                public void run() {
                    MusicianAppContext.getInst().onAppActivated(app);
                }
            });
        }

        @Override
        public void onAppDeactivated(final SapaApp app) {
            Log.d(TAG, "onAppDeactivated");
            mMainThreadHandler.post(new Runnable() {
                @Override
                public void run() {
                    MusicianAppContext.getInst().onAppDeactivated(app);
                }
            });
        }

        @Override
        public void onAppChanged(final SapaApp app) {
            Log.d(TAG, "onAppChanged");
            mMainThreadHandler.post(new Runnable() {
                @Override
                public void run() {
                    MusicianAppContext.getInst().onAppChanged(app);
                }
            });
        }

        /**
         * Transport master changes are not forwarded.
         */
        @Override
        public void onTransportMasterChanged(SapaApp sapaApp) {
        }
    }

    private class MidiInputListener implements ISolDriver$OnMessageReceivedListener {
        public void OnMessageReceived (String s) {
            // Fields three to five are parsed as hex bytes: status, first data byte and second
            // data byte. For example "a b 91 3C 64" gives cmd 0x91 (145), data0 60 and data1 100;
            // fewer than five fields or non-hex text makes these lines throw.
            String[] para = s.split(" ");
            int cmd = Integer.valueOf(para[2], 16);
            int data0 = Integer.valueOf(para[3], 16);
            int data1 = Integer.valueOf(para[4], 16);

            IMidiSheet sheet = getActiveMidiSheet();
            if (sheet == null) {
                Log.d(TAG, "No active midi sheet, ignored event -1 " + cmd + " " + data0 + " " + data1);
                return ;
            }

            IChannel[] channels = sheet.getChannels();
            if (channels == null) {
                Log.d(TAG, "Active sheet has null channel list, ignored event -1 " + cmd + " " + data0 + " " + data1);
                return ;
            }

            if (channels.length == 0) {
                Log.d(TAG, "Active sheet has no channels, ignored event -1 " + cmd + " " + data0 + " " + data1);
                return ;
            }

            IChannel destChannel = null;
            //sheet-channel should match the chid of driver. use first ch maybe have some problem.
            //use channel code instead of first channel.
            for (int i = 0; i < channels.length; i++) {
                // The low four bits of the status byte choose the channel, so cmd 0x91 matches a
                // channel whose getCh() is 1; with no match, the first channel is used.
                if (channels[i].getCh() == (cmd & 0x0F)) {
                    destChannel = channels[i];
                    break;
                }
            }
            if (destChannel == null) {
                destChannel = channels[0];
            }
            // The high four bits choose the MIDI message kind: 0x90 note-on, 0x80 note-off, 0xE0
            // pitch bend and 0xB0 control change, each sent with SKIP_SOUND; any other status is
            // dropped.
            switch (cmd & 0xf0) {
                case 0x90: destChannel.noteOn(data0, data1, IChannel.PLAY_OPTION.SKIP_SOUND);
                    break;

                // Only the note number is passed; data1 is not used for note-off.
                case 0x80: destChannel.noteOff(data0, IChannel.PLAY_OPTION.SKIP_SOUND);
                    break;

                case 0xe0: destChannel.sendPitchBend(data0, data1, IChannel.PLAY_OPTION.SKIP_SOUND);
                    break;

                case 0xb0: destChannel.sendControllChange(data0, data1, IChannel.PLAY_OPTION.SKIP_SOUND);
                    break;

                default:
                    break;
            }
        }
    }
}
