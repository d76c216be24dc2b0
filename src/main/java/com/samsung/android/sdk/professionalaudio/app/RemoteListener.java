package com.samsung.android.sdk.professionalaudio.app;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * What the Audio Connection Service tells a connected app: installs, activations, changes, calls of
 * its actions and a new transport master; check() only tests that the app is alive.
 */
public interface RemoteListener extends IInterface {
    void onAppInstalled(String packageName) throws RemoteException;

    void onAppUninstalled(String packageName) throws RemoteException;

    void onAppActivated(String packageName, String instanceId) throws RemoteException;

    void onAppDeactivated(String packageName, String instanceId) throws RemoteException;

    void onAppChanged(String packageName, String instanceId) throws RemoteException;

    void onActionCalled(String packageName, String instanceId, String actionName) throws RemoteException;

    void check() throws RemoteException;

    void onTransportMasterChanged(String oldTransportMaster) throws RemoteException;
}
