/*
 * Declares the binder calls an app makes to the Audio Connection Service. Each call is declared to
 * throw RemoteException, so callers must handle a call whose other process has died. The lists are
 * raw; AudioConnectionService fills them with SapaAppInfo objects.
 */
package com.samsung.android.sdk.professionalaudio.app;

import android.content.Intent;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

/**
 * The Audio Connection Service: it keeps the installed and active Professional Audio apps, their
 * actions and the transport master, and tells each registered RemoteListener of changes.
 */
public interface AudioAppConnectionService extends IInterface {
    List getAllInstalledApp() throws RemoteException;

    List getAllActiveApp() throws RemoteException;

    /**
     * AudioConnectionService returns the instance id under which the app is now active, and keys
     * its active apps by that id.
     */
    String activateApp(SapaAppInfo info) throws RemoteException;

    /**
     * AudioConnectionService returns false when no active app has this instance id.
     */
    boolean deactivateApp(String instanceId) throws RemoteException;

    SapaAppInfo getInstalledAppInfo(String packageName) throws RemoteException;

    SapaAppInfo getActiveAppInfo(String instanceId) throws RemoteException;

    void runAction(String packageName, String instanceId, String actionName) throws RemoteException;

    void addActiveApp(SapaAppInfo info) throws RemoteException;

    void removeFromActiveApps(String instanceId) throws RemoteException;

    void changeAppInfo(String instanceId, SapaAppInfo info) throws RemoteException;

    /**
     * AudioConnectionService keeps one listener per package name, so a second add for the same
     * package replaces the first.
     */
    void addRemoteListener(String packageName, RemoteListener listener) throws RemoteException;

    void removeRemoteListener(String packageName) throws RemoteException;

    Intent getLaunchIntent(String instanceId) throws RemoteException;

    /**
     * Listeners are then given the previous master's package name, not the new one.
     */
    void declareBeingTransportMaster(String packageName) throws RemoteException;

    String getTransportMaster() throws RemoteException;
}
