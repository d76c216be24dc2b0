package com.samsung.android.sdk.professionalaudio.app;

import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.samsung.android.sdk.professionalaudio.Sapa;
import com.samsung.android.sdk.professionalaudio.UsageSurvey;

import java.lang.ref.WeakReference;
import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.List;

/**
 * This class provides functionality that allows registering the application to
 * the Audio Connection Service
 */
public final class SapaAppService {
    
    private static final String TAG = "SAPA " ;
    private static final String AUDIO_APP_CONNECTION_SERVICE_PACKAGE_NAME = "com.samsung.android.sdk.professionalaudio.app.audioconnectionservice";
    private static final String AUDIO_APP_CONNECTION_SERVICE_FULL_NAME = "com.samsung.android.sdk.professionalaudio.app.audioconnectionservice.AudioConnectionService";

    private static final String S_CONNECTION_SERVICE_PACKAGE_NAME = "com.sec.musicstudio";
    private static final String S_CONNECTION_SERVICE_FULL_NAME = "com.samsung.sconnectionservice.AudioConnectionService";
    
    boolean connected;
    //Application context reference to bind and unbind connection service
    private WeakReference contextRef;
    
    //Number of bound connection service instances
    private static int counter = 0;
    AudioAppConnectionService connectionService;
    
    //Connection listeners
    private ArrayList connectionListeners;
    
    //Action definer
    SapaActionDefinerInterface actionDefiner;
    
    //Declare the listeners list for application state changes
    ArrayList appStateListeners;
    
    private ServiceConnection serviceConnection = new ServiceConnection() {
        
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.d(TAG, "onServiceConnected" + SapaAppService.this.getContextPackageName());
            connectionService = AudioAppConnectionService$Stub.asInterface(service);
            // The remote listener is registered only on the transition into the connected state; a
            // repeated callback while connected does not register it again.
            if(!connected) {
                try {
                    connectionService.addRemoteListener(getContextPackageName(), remoteListener);
                    Log.d(TAG, "mAudioAppConnectionService.addRemoteStateListener " + getContextPackageName());
                } catch (RemoteException e) {
                    Log.e(TAG, "Adding remote state listener was not possible");
                }
            }
            // connected becomes true even when registering the listener failed, so API calls work
            // but remote events may not arrive.
            connected = true;
            // Must follow setting connected, because notifyConnectionSet() only fires while
            // connected is true.
            notifyConnectionSet();
        }
    
        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.d(TAG, "onServiceDisconnected " + getContextPackageName());
            try {
                // A RemoteException here is only logged; the proxy is still cleared and listeners
                // are still told the connection closed.
                connectionService.removeRemoteListener(getContextPackageName());
            } catch (RemoteException e) {
                Log.d(TAG, "mAudioAppConnectionService.removeRemoteListener " + getContextPackageName());
            }
            connectionService = null;
            // Cleared before notifying, because notifyConnectionClosed() only fires while
            // connected is false.
            connected = false;
            notifyConnectionClosed();
        }
    };

    /**
     * Remote listener helper function
     */
    RemoteListener$Stub remoteListener = new RemoteListener$Stub() {
        
        @Override
        public void onActionCalled(String packageName, String instanceId, String actionName)
                throws RemoteException {
            Log.d(TAG, "onActionCalled ");
            // Without a definer, incoming actions are ignored without logging.
            if(actionDefiner != null) {
                Runnable actionDefinition = 
                        actionDefiner.getActionDefinition(
                                new SapaApp(packageName, instanceId),
                                actionName);
                if(actionDefinition != null) {
                    // Each action runs on its own new thread, so the Runnable never blocks the
                    // binder thread that delivered the call.
                    Thread thread = new Thread(actionDefinition);
                    thread.start();
                } else {
                    Log.e(TAG, "Action [" + actionName + "] undefined on " + instanceId);
                }
            }
        }
    
        
        @Override
        public void onAppInstalled(String packageName) throws RemoteException {
            Log.d(TAG, "RemoteStateListener onAppInstalled" + getContextPackageName());
            if(appStateListeners != null) {
                Log.d(TAG, "RemoteStateListener onAppInstalled. Listeners number: " + appStateListeners.size());
                for(SapaAppStateListener listener : copyAppStateListeners()) {
                    // Install events carry only a package name, so it is used as both package name
                    // and instance id.
                    listener.onAppInstalled(new SapaApp(packageName, packageName));
                }
            }
        }
    
        @Override
        public void onAppUninstalled(String packageName) throws RemoteException {
            Log.d(TAG, "RemoteStateListener onAppUninstalled" + getContextPackageName());
            if(appStateListeners != null) {
                Log.d(TAG, "RemoteStateListener onAppUninstalled. Listeners number: " + appStateListeners.size());
                for(SapaAppStateListener listener : copyAppStateListeners()) {
                    listener.onAppUninstalled(new SapaApp(packageName, packageName));
                }
            }
        }
    
        @Override
        public void onAppActivated(String packageName, String instanceId) throws RemoteException {
            Log.d(TAG, "RemoteStateListener onAppActivated " + getContextPackageName());
            if(appStateListeners != null) {
                Log.d(TAG, "RemoteStateListener onAppActivated. Listeners number: " + appStateListeners.size());
                for(SapaAppStateListener listener : copyAppStateListeners()) {
                    listener.onAppActivated(new SapaApp(packageName, instanceId));
                }
            }
        }
    
        @Override
        public void onAppChanged(String packageName, String instanceId) throws RemoteException {
            Log.d(TAG, "RemoteStateListener onAppChanged " + getContextPackageName());
            if(appStateListeners != null) {
                Log.d(TAG, "RemoteStateListener onAppChanged. Listeners number: " + appStateListeners.size());
                for(SapaAppStateListener listener : copyAppStateListeners()) {
                    listener.onAppChanged(new SapaApp(packageName, instanceId));
                }
            }
        }
    
        @Override
        public void onAppDeactivated(String packageName, String instanceId) throws RemoteException {
            Log.d(TAG, "RemoteStateListener onAppDeactivated " + getContextPackageName());
            if(appStateListeners != null) {
                Log.d(TAG, "RemoteStateListener onAppDeactivated. Listeners number: " + appStateListeners.size());
                for(SapaAppStateListener listener : copyAppStateListeners()) {
                    Log.d(TAG, "listener.onAppDeactivated(" +instanceId + ")");
                    listener.onAppDeactivated(new SapaApp(packageName, instanceId));
                }
            }
        }
    
        @Override
        public void onTransportMasterChanged(String oldTransportMaster) throws RemoteException {
            if(appStateListeners != null) {
                for(SapaAppStateListener listener : copyAppStateListeners()) {
                    // The event carries the previous master's package name, used here as both
                    // package name and instance id.
                    listener.onTransportMasterChanged(new SapaApp(oldTransportMaster, oldTransportMaster));
                }
            }
        }

        @Override
        public void check() throws RemoteException {

        }
    };
    
    /**
     * Constructor
     * @param context
     */
    public SapaAppService(Context context) {
        //LOG library version
        try {
            // Reports the version of the host package this library is built into.
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            String libraryVersion = packageInfo.versionName;
            Log.d(TAG, "Library version v. " + libraryVersion);
        } catch (NameNotFoundException e) {
            Log.w(TAG, "Version could not be determined");
        }
        
        this.connected = false;
        // Held weakly so this object does not keep the context alive; every use checks get() for
        // null first.
        this.contextRef = new WeakReference(context);
        this.connectionService = null;
        this.connectionListeners = new ArrayList();
        this.actionDefiner = null;
        this.appStateListeners = new ArrayList();
    }
    
    /**
     * Activate an application.
     *
     * @param info The SapaAppInfo object of the application to activate.
     *
     * @return Returns the SapaApp object of the activated application.
     *
     * @throws SapaConnectionNotSetException
     * Throws an SapaConnectionNotSetException in case the connectionService is
     * not set.
     */
    public SapaApp activateApp(SapaAppInfo info) throws SapaConnectionNotSetException {
        if(contextRef != null && contextRef.get() != null) {
            // The call is logged before the connection check, so it is recorded even when the call
            // then fails.
            UsageSurvey.recordUsage(new Sapa(), (Context)contextRef.get(), "activateApp");
        }
        if(!isConnectionReady()) {
            throw new SapaConnectionNotSetException();
        }
        try {
            if(contextRef != null && contextRef.get() != null) {
                // Stamps the caller's package name onto the passed info object, which mutates the
                // argument.
                info.setCallerPackageName(((Context)contextRef.get()).getPackageName());
            }
            String instanceId = null;
            if(connectionService != null) {
                instanceId = connectionService.activateApp(info);
            }
            // A null or empty instance id from the service means activation failed;
            // InvalidParameterException is not caught by the RemoteException handler below.
            if(instanceId == null || instanceId.length() == 0) {
                throw new InvalidParameterException("Application can not be added");
            }
            return new SapaApp(info.getPackageName(), instanceId);
        } catch (RemoteException e) {
            Log.e(TAG, "Getting active app configuration was not possible due to RemoteException");
            if(e != null && e.getMessage() != null) {
                    Log.e(TAG, e.getMessage());
            }
            // Throughout this class a RemoteException is reported to the caller as
            // SapaConnectionNotSetException.
            throw new SapaConnectionNotSetException();
        }
    }
    
    /**
     * Add an active application.
     *
     * @param app The SapaAppInfo object to be used for the new application.
     *    
     * @throws SapaConnectionNotSetException
     * Throws an SapaConnectionNotSetException in case the connectionService is
     * not set.
     */
    public void addActiveApp(SapaAppInfo app) throws SapaConnectionNotSetException {
        // Only the caller's own package may be added; a missing context also throws, since the own
        // package name is then unknown.
        if(app == null || app.getPackageName() == null || contextRef == null || contextRef.get() == null
                || !app.getPackageName().equals(getContextPackageName())) {
            throw new InvalidParameterException("You can not use addActiveApp method to activate other app");
        }
        
        if(!isConnectionReady()) {
            throw new SapaConnectionNotSetException();
        }
        try {
            if(connectionService != null) {
                connectionService.addActiveApp(app);
            }
        } catch (RemoteException e) {
            Log.e(TAG, "Adding active app was not possible due to RemoteException");
            if(e != null && e.getMessage() != null) {
                    Log.e(TAG, e.getMessage());
            }
            throw new SapaConnectionNotSetException();
        }
        
    }

    /**
     * Add a listener to changes in the app state (new app installed, app uninstalled, app activated, app deactivated)
     *
     * @param listener The SapaAppStateListener to be added.
     */
    public void addAppStateListener(SapaAppStateListener listener) {
        synchronized (appStateListeners) {
            appStateListeners.add(listener);
        }
        Log.d(TAG, "addAppStateListener "+ listener);
    }
    
    /**
     * Add a listener to a SapaServiceConnectListener.
     * 
     * If connected flag is already set, onServiceConnected() method of
     * the listener will be immediately called.
     *
     * @param listener The SapaServiceConnectListener to be added.
     */
    public void addConnectionListener(SapaServiceConnectListener listener) {
        connectionListeners.add(listener);
        // A listener added after the connection is set gets onServiceConnected() at once, because
        // the broadcast in notifyConnectionSet() has already happened.
        if (connected && listener != null)
            listener.onServiceConnected();
    }
    
    /**
     * Start the specified action.
     *
     * @param app The SapaApp object of the application containing the action.
     * @param actionName The name of the action to start.
     * 
     * @throws SapaConnectionNotSetException
     * Throws an SapaConnectionNotSetException in case the connectionService is
     * not set.
     * @throws SapaUndeclaredActionException
     * Throws a SapaUndeclaredActionException in case that the action has not 
     * been previously declared. 
     * 
     */
    public void callAction(SapaApp app, String actionName) 
            throws SapaConnectionNotSetException, SapaUndeclaredActionException {
        if(!isConnectionReady()) {
            throw new SapaConnectionNotSetException();
        }
        
        try {
            SapaAppInfo localApp = null;
            if(connectionService != null) {
                localApp = connectionService.getActiveAppInfo(app.getInstanceId());
            }
            // The action must be declared in the active app info before it can be run; a missing
            // instance is reported the same way.
            if (localApp == null 
               || localApp.getActionInfo(actionName) == null) {
                throw new SapaUndeclaredActionException("Action [" + actionName + "] was not declared on " + app.getInstanceId());
            }
            if(connectionService != null) {
                connectionService.runAction(app.getPackageName(), app.getInstanceId(), actionName);
            }
        } catch (RemoteException e) {
            Log.e(TAG, " Calling action was not possible due to RemoteException");
            if(e != null && e.getMessage() != null) {
                Log.e(TAG, e.getMessage());
            }
            throw new SapaConnectionNotSetException();
        }
    }
    /**
     * Change information of the application associated to the SapaAppInfo param
     * 
     * @param app The SapaAppInfo to change the information.
     * @throws SapaConnectionNotSetException
     * Throws an SapaConnectionNotSetException in case the connectionService is
     * not set.
     */
    public void changeAppInfo(SapaAppInfo app) throws SapaConnectionNotSetException {
        if(!isConnectionReady()) {
            throw new SapaConnectionNotSetException();
        }
        try {
            //The app package name must be the same as the caller package name. Changing the other app info is not allowed.
            if(app.getPackageName().equals(getContextPackageName())) {
                if(connectionService != null) {
                    connectionService.changeAppInfo(app.getApp().getInstanceId(), app);
                }
            } else {
                Log.d(TAG, "Not allowed to change the other app info");
            }
        } catch (RemoteException e) {
            Log.e(TAG, "Changing app state was not possible due to RemoteException");
            if(e != null && e.getMessage() != null) {
                    Log.e(TAG, e.getMessage());
            }
            throw new SapaConnectionNotSetException();
        }
    }
    
    /**
     * Connect the application to the Audio Connection Service.
     * 
     * 
     */
    public synchronized void connect() {
        Log.d(TAG, "connect " + getContextPackageName());
        // counter is static, so it counts bindings made by every SapaAppService in the process; a
        // second connect() throws while any binding is still counted, until disconnect() lowers
        // it.
        if(counter > 0) {
            throw new UnsupportedOperationException("Only one SapaAppService from a package can be connected to Audio Connection Service");
        }
        if(contextRef != null && contextRef.get() != null) {
            bindByPreference((Context)contextRef.get());
        }
    }
    
    /**
     * Remove the app from the connection service.
     * 
     * @param app The SapaApp object to be used for the application.
     * 
     * @throws IllegalAccessException
     * Throws an IllegalAccessException in case the application could not be
     * deactivated (not responsive or not active).
     * @throws SapaConnectionNotSetException
     * Throws an SapaConnectionNotSetException in case the connectionService is
     * not set.
     * 
     */
    public void deactivateApp(SapaApp app) throws SapaConnectionNotSetException, IllegalAccessException {
        if(!isConnectionReady()) {
            throw new SapaConnectionNotSetException();
        }
        
        try {
        	boolean status = false;
        	if(connectionService != null) {
        		status = connectionService.deactivateApp(app.getInstanceId());
        	}
            // A false result, including when the service is absent, is reported as
            // IllegalAccessException.
            if(!status) {
            	throw new IllegalAccessException("Application " + app.getInstanceId() + " is not responsive or is not active");
            }
        } catch (RemoteException e) {
            Log.e(TAG, "Deactivating app was not possible due to RemoteException");
            if(e != null && e.getMessage() != null) {
                    Log.e(TAG, e.getMessage());
            }
            throw new SapaConnectionNotSetException();
        }
    }

    /**
     * Declare this app as the transport master.
     * 
     * @throws SapaConnectionNotSetException
     * Throws an SapaConnectionNotSetException in case the connectionService is
     * not set.
     */
    public void declareTransportMaster() throws SapaConnectionNotSetException {
        if(!isConnectionReady()) {
            throw new SapaConnectionNotSetException();
        }
        try {
            if(connectionService != null) {
                connectionService.declareBeingTransportMaster(getContextPackageName());
            }
        } catch (RemoteException e) {
            Log.e(TAG, "Declaring being transport master was not possible due to RemoteException");
            if(e != null && e.getMessage() != null) {
                    Log.e(TAG, e.getMessage());
            }
            throw new SapaConnectionNotSetException();
        }
    }
    
    /**
     * Disconnect the application from the Audio Connection Service.
     * 
     * 
     */
    public synchronized void disconnect() {
        Log.d(TAG, "disconnect " + getContextPackageName());
        if(connectionService != null) {
            try {
                // Done before unbinding, while the proxy is still usable; a failure is only logged
                // so disconnect continues.
                connectionService.removeRemoteListener(getContextPackageName());
            } catch (RemoteException e) {
                Log.e(TAG, "Removing remote state listener was not possible due to RemoteException");
                if(e != null && e.getMessage() != null) {
                        Log.e(TAG, e.getMessage());
                }
            }
        }
        // Unbinds only when a binding was counted and the context is alive;
        // otherwise only the state and counter are reset.
        if(counter > 0 && contextRef != null && contextRef.get() != null) {
            ((Context)contextRef.get()).unbindService(serviceConnection);
        }
        connectionService = null;
        this.connected = false;
        // counter never drops below zero, so extra disconnect() calls are harmless.
        counter = counter > 0? counter -1 : 0;
    }
    
    /**
     * This method returns the information stored for a specific application.
     * 
     * @param app The SapaApp object to be used for the application.
     * 
     * @return Returns the SapaAppInfo object of the application.
     * 
     * @throws SapaConnectionNotSetException
     * Throws an SapaConnectionNotSetException in case the connectionService is
     * not set.
     * 
     */
    public SapaAppInfo getActiveApp(SapaApp app) throws SapaConnectionNotSetException {
        if(!isConnectionReady()) {
            throw new SapaConnectionNotSetException();
        }
        try {
            if(connectionService != null) {
                return connectionService.getActiveAppInfo(app.getInstanceId());
            }
        } catch (RemoteException e) {
            Log.e(TAG, "Getting active app info was not possible due to RemoteException");
            if(e != null && e.getMessage() != null) {
                    Log.e(TAG, e.getMessage());
            }
            throw new SapaConnectionNotSetException();
        }
        
        // Reached only when the proxy vanished between the readiness check and this point.
        return null;
    }
    
    /**
     * Get information about all active (running) applications.
     * 
     * @return Returns a list of SapaAppInfo objects related to all the active applications.
     * 
     * @throws SapaConnectionNotSetException
     * Throws an SapaConnectionNotSetException in case the connectionService is
     * not set.
     * 
     */
    public List getAllActiveApp() throws SapaConnectionNotSetException {
        if(!isConnectionReady()) {
            throw new SapaConnectionNotSetException();
        }
        try {
            if(connectionService != null) {
                return connectionService.getAllActiveApp();
            }
        } catch (RemoteException e) {
            Log.e(TAG, "Getting active app list was not possible due to RemoteException");
            if(e != null && e.getMessage() != null) {
                    Log.e(TAG, e.getMessage());
            }
            throw new SapaConnectionNotSetException();
        }
        
        // Like getActiveApp: null only if the proxy was cleared after the readiness check.
        return null;
    }
    
    /**
     * This method returns the information of all the installed applications.
     * 
     * @return Returns a list of SapaAppInfo objects related to all the installed applications.
     * 
     * @throws SapaConnectionNotSetException
     * Throws an SapaConnectionNotSetException in case the connectionService is
     * not set.
     * 
     */
    public List getAllInstalledApp() throws SapaConnectionNotSetException {
        if(!isConnectionReady()) {
            throw new SapaConnectionNotSetException();
        }
        try {
            if(connectionService != null) {
                return connectionService.getAllInstalledApp();
            }
        } catch (RemoteException e) {
            Log.e(TAG, "Getting installed app list was not possible due to RemoteException");
            if(e != null && e.getMessage() != null) {
                    Log.e(TAG, e.getMessage());
            }
            throw new SapaConnectionNotSetException();
        } 
        
        return null;
    }
    
    /**
     * This method returns the information of a specific installed application by passing the 
     * application package name.
     * 
     * @param packageName The name of the application package to get the SapaAppInfo.
     * 
     * @return Returns SapaAppInfo object of the installed application.
     * 
     * @throws SapaConnectionNotSetException
     * Throws an SapaConnectionNotSetException in case the connectionService is
     * not set.
     * 
     */
    public SapaAppInfo getInstalledApp(String packageName) throws SapaConnectionNotSetException {
        if(!isConnectionReady()) {
            throw new SapaConnectionNotSetException();
        }
        try {
            if(connectionService != null) {
                return connectionService.getInstalledAppInfo(packageName);
            }
        } catch (RemoteException e) {
            Log.e(TAG, "Getting installed app info was not possible due to RemoteException");
            if(e != null && e.getMessage() != null) {
                    Log.e(TAG, e.getMessage());
            }
            throw new SapaConnectionNotSetException();
        }
        return null;
    }
    
    /**
     * Get application intent to send (e.g. via startActivity()) for launching 
     * the desired application.
     * 
     * @param app The SapaApp object of the application for which the call is done.
     * 
     * @return Returns the launch intent for the application.
     * 
     * @throws IllegalAccessException
     * Throws an IllegalAccessException in case the app is not responsive or is not active.
     * 
     * @throws SapaConnectionNotSetException
     * Throws an SapaConnectionNotSetException in case the connectionService is
     * not set.
     * 
     */
    public Intent getLaunchIntent(SapaApp app) throws SapaConnectionNotSetException, IllegalAccessException {
        if(!isConnectionReady()) {
            throw new SapaConnectionNotSetException();
        }
        try {
        	Intent intent = null;
            if(connectionService != null) {
                intent = connectionService.getLaunchIntent(app.getInstanceId());
            }
            // An intent whose action is null or empty means the app is not responsive or not
            // active.
            if(intent.getAction() == null || intent.getAction().length() == 0) {
            	throw new IllegalAccessException("Application " + app.getInstanceId() + " is not responsive or is not active");
            }
            return intent;
        } catch (RemoteException e) {
            Log.e(TAG, "Getting launch intent was not possible due to RemoteException");
            if(e != null && e.getMessage() != null) {
                    Log.e(TAG, e.getMessage());
            }
            throw new SapaConnectionNotSetException();
        }
    }
    
    /**
     * This method returns the application which is declared as transport master
     * 
     * @throws SapaConnectionNotSetException
     * Throws an SapaConnectionNotSetException in case the connectionService is
     * not set.
     */
    public String getTransportMaster() throws SapaConnectionNotSetException {
        if(!isConnectionReady()) {
            throw new SapaConnectionNotSetException();
        }
        try {
            if(connectionService != null) {
                return connectionService.getTransportMaster();
            }
        } catch (RemoteException e) {
            Log.e(TAG, "Getting transport master was not possible due to RemoteException");
            if(e != null && e.getMessage() != null) {
                    Log.e(TAG, e.getMessage());
            }
            throw new SapaConnectionNotSetException();
        }
        // Returns the four-character string "null", not a null reference, when the proxy is gone.
        return "null";
    }

    /**
     * Remove the action executor.
     *
     */
    public void removeActionDefiner() {
        this.actionDefiner = null;
    }
    
    /**
     * Remove the listener from changes in the app state (new app installed, app uninstalled, app activated, app deactivated)
     *
     * @param listener The SapaAppStateListener to be removed. 
     */
    public void removeAppStateListener(SapaAppStateListener listener) {
        Log.d(TAG, "removeAppStateListener " + getContextPackageName());
        synchronized (appStateListeners) {
            appStateListeners.remove(listener);
        }
    }
    
    /**
     * Remove the listener to the SapaServiceConnectListener.
     *
     * @param listener The SapaServiceConnectListener to be removed.
     */
    public void removeConnectionListener(SapaServiceConnectListener listener) {
        connectionListeners.remove(listener);
    }
    
    /**
     * Remove the information of the application from the Audio Connection Service.
     * 
     * @param app The SapaApp object to be used for the application.
     * 
     * @throws SapaConnectionNotSetException
     * Throws an SapaConnectionNotSetException in case the connectionService is
     * not set.
     */
    public void removeFromActiveApps(SapaApp app) throws SapaConnectionNotSetException {
        if(!isConnectionReady()) {
            throw new SapaConnectionNotSetException();
        }
        try {
            SapaAppInfo candidateApp = null;
            if(connectionService != null) {
                candidateApp = connectionService.getActiveAppInfo(app.getInstanceId());
            }
            //The app package name must be the same as the caller package name. Removing the other app is not allowed.
            if(candidateApp != null && candidateApp.getPackageName().equals(getContextPackageName())){
                if(connectionService != null) {
                    connectionService.removeFromActiveApps(app.getInstanceId());
                }
            }
        } catch (RemoteException e) {
            Log.e(TAG, "Removing app from active was not possible due to RemoteException");
            if(e != null && e.getMessage() != null) {
                    Log.e(TAG, e.getMessage());
            }
            throw new SapaConnectionNotSetException();
        }
    }
    
    /**
     * Set the action executor.
     *
     * @param actionDefiner The SapaActionDefinerInterface is an interface to be used as the action executor.
     * This can be later used in the calling design to enable the execution of actions.
     */
    public void setActionDefiner(SapaActionDefinerInterface actionDefiner) {
       this.actionDefiner = actionDefiner;
    }
    
    /**
     * Adaptative connection processing
     */
    
    /**
     * Return the connection preference
     * @param context
     * @return The connection preference
     */
    static ConnectionPreference getConnectionPreference(Context context) {
        ConnectionPreference preference = ConnectionPreference.DEFAULT;
         // INSTALLABLE_ONLY is checked first so it wins over both prefer flags; if both prefer
         // flags are set, installable-preferred wins.
         if(isInstallableOnly(context)) {
            preference = ConnectionPreference.INSTALLABLE_ONLY;
        } else if(isInstallablePreferred(context)) {
            preference = ConnectionPreference.INSTALLABLE_PREFER;
        } else if(isPrebuiltPreferred(context)) {
            preference = ConnectionPreference.PREBUILT_PREFER;
        }
        return preference;
    }
    
    /**
     * Generate an event once the android framework fires an onServiceConnected event.
     */
    final void notifyConnectionSet() {
        Log.d(TAG, "notifyConnectionSet " + getContextPackageName());
        // Fires only while connected, so a late call after a disconnect notifies nobody.
        if(connected && connectionListeners != null) {
            for(SapaServiceConnectListener listener : (ArrayList<SapaServiceConnectListener>) connectionListeners) {
                listener.onServiceConnected();
            }
        }
    }
    
    /**
     * Generate an event once the android framework fires an onServiceDisconnected event.
     */
    final void notifyConnectionClosed() {
        Log.d(TAG, "notifyConnectionClosed " + getContextPackageName());
        // Fires only while disconnected, matching the order set in onServiceDisconnected.
        if(!connected && connectionListeners != null) {
            for(SapaServiceConnectListener listener : (ArrayList<SapaServiceConnectListener>) connectionListeners) {
                listener.onServiceDisconnected();
            }
        }
    }
    
    /**
     * Any exception, such as NameNotFoundException when the package is absent, or a missing
     * metadata bundle, yields false.
     */
    private static boolean isInstallablePreferred(Context context) {
        try{
            if (context != null) {
                PackageManager packageManager = context.getPackageManager();
                if (packageManager != null) {
                    ApplicationInfo appInfo = packageManager.getApplicationInfo("com.samsung.sprofessionalaudioservice",PackageManager.GET_META_DATA);
                    if (appInfo != null) {
                        Bundle metaData = appInfo.metaData;
                        if (metaData != null) {
                            return metaData.getBoolean("preferinstallableconnectionservice");
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
        return false;
    }
    
    /**
     * Same lookup as isInstallablePreferred but for the prebuilt flag; it is only consulted when
     * neither installable flag is set.
     */
    private static boolean isPrebuiltPreferred(Context context) {
        try{
            if (context != null) {
                PackageManager packageManager = context.getPackageManager();
                if (packageManager != null) {
                    ApplicationInfo appInfo = packageManager.getApplicationInfo("com.samsung.sprofessionalaudioservice",PackageManager.GET_META_DATA);
                    if (appInfo != null) {
                        Bundle metaData = appInfo.metaData;
                        if (metaData != null) {
                            return metaData.getBoolean("preferprebuiltconnectionservice");
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
        return false;
    }
    
    /**
     * True when the settings provider's first row has 1 in its first column; any other value, no
     * rows or an exception falls through to the metadata flag.
     */
    private static boolean isInstallableOnly(Context context) {
        if (context == null)
            return false;
        Cursor cursor = null;
        try{
            Uri uri = Uri.parse("content://com.samsung.sprofessionalaudioservice.settingprovider/installableconnectionserviceonly");
            ContentResolver cr = context.getContentResolver();
            cursor = cr.query(uri, null, null, null, null);
            if (cursor != null && cursor.getCount() > 0) {
    
                //Move to first row
                cursor.moveToFirst();
                int installableConnectionServiceOnlyMode = cursor.getInt(0);
                Log.i(TAG, "installableConnectionServiceOnlyModeValue " + installableConnectionServiceOnlyMode);
                if (installableConnectionServiceOnlyMode == 1)
                    return true;
            }
        }catch (Exception e) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // This fallback runs whenever the provider gave no 1, and an exception here, such as the
        // package not being installed, yields false.
        try {
                if (context != null) {

                    PackageManager packageManager = context.getPackageManager();
                    if (packageManager != null) {

                        ApplicationInfo appInfo = packageManager
                                    .getApplicationInfo("com.samsung.sprofessionalaudioservice",PackageManager.GET_META_DATA);
                        if (appInfo != null) {

                            Bundle metaData = appInfo.metaData;
                            if (metaData != null) {
                                return metaData.getBoolean("useinstallableconnectionserviceonly");
                            }
                        }
                    }
                }
            } catch (Exception e) {
            }
            return false;
    }
    
    private void bindByPreference(Context context) {
        // The preference is read again on each connect(), so changed settings or metadata take
        // effect on the next connect without restarting.
        ConnectionPreference preference = getConnectionPreference(context);
        switch(preference) {
            case DEFAULT:
                // DEFAULT binds only the prebuilt service with no fallback, so a failed bind
                // leaves connect() with a RuntimeException.
                bindPrebuiltService();
                break;
            case PREBUILT_PREFER:
                // Fallback is triggered by any RuntimeException, including the one thrown below
                // when bindService() returns false.
                try{
                    bindPrebuiltService();
                } catch (RuntimeException e) {
                    bindInstallableService();
                }
                break;
            case INSTALLABLE_PREFER:
                // The mirror of PREBUILT_PREFER: the installable service is tried first and the
                // prebuilt one only if that bind throws.
                try{
                    bindInstallableService();
                } catch (RuntimeException e) {
                    bindPrebuiltService();
                }
                break;
            case INSTALLABLE_ONLY:
                // INSTALLABLE_ONLY has no fallback; a failed bind propagates out of connect().
                bindInstallableService();
                break;
        }
    }

    private void bindPrebuiltService() {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(AUDIO_APP_CONNECTION_SERVICE_PACKAGE_NAME, AUDIO_APP_CONNECTION_SERVICE_FULL_NAME));
        // When the context has been collected nothing is bound and nothing is thrown, so connect()
        // returns silently.
        if(contextRef != null && contextRef.get() != null) {
            boolean status = ((Context)contextRef.get()).bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
            if(status) {
                // counter grows only on a successful bind; on failure the exception lets
                // bindByPreference try the other service.
                counter++;
            } else {
                throw new RuntimeException("fail to bind service.");
            }
        }
    }
    
    private void bindInstallableService() {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(S_CONNECTION_SERVICE_PACKAGE_NAME, S_CONNECTION_SERVICE_FULL_NAME));
        if(contextRef != null && contextRef.get() != null) {
            boolean status = ((Context)contextRef.get()).bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
            if(status) {
                // Same rule as bindPrebuiltService: count only real bindings, throw so the caller
                // can fall back.
                counter++;
            } else {
                throw new RuntimeException("fail to bind service.");
            }
        }
    }

    /**
     * Both are needed: the flag tracks the connected state and the proxy may already be cleared.
     */
    private boolean isConnectionReady() {
        return connected && connectionService != null;
    }

    private ArrayList<SapaAppStateListener> copyAppStateListeners() {
        synchronized (appStateListeners) {
            return new ArrayList<SapaAppStateListener>(appStateListeners);
        }
    }

    /**
     * Returns "" once the context is collected, so own-package comparisons then fail.
     */
    String getContextPackageName(){
        if(contextRef != null && contextRef.get() != null) {
            return ((Context)contextRef.get()).getPackageName();
        }
        return "";
    }
}
