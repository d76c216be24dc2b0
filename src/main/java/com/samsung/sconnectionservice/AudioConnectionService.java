/*
 * State lives in three collections locked on the service object: active apps by instance id,
 * listeners by package name, and a queue of notice tasks. Each change that others must hear of
 * builds a Notice. notifyListeners wraps it in a task, appends it to the queue and posts
 * MSG_PENDING_TASK to a handler on the main looper. runPendingTask takes the head of the queue and
 * runs it. finishPendingTask clears the running task and posts again while tasks remain.
 */
package com.samsung.sconnectionservice;

import android.app.Service;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.samsung.android.sdk.professionalaudio.app.AudioAppConnectionService$Stub;
import com.samsung.android.sdk.professionalaudio.app.RemoteListener;
import com.samsung.android.sdk.professionalaudio.app.SapaAppInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The Audio Connection Service that the app carries: it keeps the active Professional Audio apps,
 * finds the installed ones (activities of the SWITCH_TO_SAPA_APP action), passes action calls to
 * the app that declared them and keeps the transport master. The news to the connected apps'
 * RemoteListeners run one after the other on the main thread, through AudioServiceHandler.
 */
public class AudioConnectionService extends Service {
    private static final String TAG = "AudioConnectionService";
    /**
     * The what code of the message that asks the handler to run the next queued task.
     */
    static final int MSG_PENDING_TASK = 989888;
    /**
     * Used both to find installed apps and to build launch intents.
     */
    static final String ACTION_SAPA_APP = "com.samsung.android.sdk.professionalaudio.ACTION.SWITCH_TO_SAPA_APP";

    /**
     * LinkedHashMap keeps insertion order, so getAllActiveApp lists apps in the order they first
     * became active. Putting an existing id again replaces its info without moving it.
     */
    private final Map<String, SapaAppInfo> mActiveApps = new LinkedHashMap<String, SapaAppInfo>();
    /**
     * Keyed by package name, so a package has at most one listener.
     */
    private final Map<String, RemoteListener> mListeners = new HashMap<String, RemoteListener>();
    /**
     * First in, first out: notifyListeners appends at the end and runPendingTask removes index 0.
     */
    private final List<Runnable> mPendingTasks = new ArrayList<Runnable>();
    /**
     * Null when the queue was empty at the last run, and after finishPendingTask.
     */
    private Runnable mRunningTask;
    /**
     * Null until an app declares itself transport master.
     */
    private String mTransportMaster;
    private AudioServiceHandler mHandler;

    @Override
    public void onCreate() {
        super.onCreate();
        // Built on the main looper, so queued notices run on the main thread. It must exist before
        // any binder call queues a notice.
        mHandler = new AudioServiceHandler(this, getMainLooper());
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    /**
     * Synchronized, so the task runs while holding the service lock. The task's own synchronized
     * block on the same object re-enters that lock without deadlock.
     */
    synchronized void runPendingTask() {
        mRunningTask = mPendingTasks.isEmpty() ? null : mPendingTasks.remove(0);
        if (mRunningTask != null) {
            mRunningTask.run();
        }
    }

    /**
     * Posting only while tasks remain ends the message chain once the queue is drained.
     */
    synchronized void finishPendingTask() {
        mRunningTask = null;
        if (!mPendingTasks.isEmpty()) {
            mHandler.sendEmptyMessage(MSG_PENDING_TASK);
        }
    }

    /**
     * Delivers one notice to a single listener. A RemoteException thrown here is logged, and the
     * remaining listeners are still told.
     */
    private interface Notice {
        void tell(RemoteListener listener) throws RemoteException;
    }

    /**
     * Queues the notice instead of calling listeners, so binder threads return at once and notices
     * go out in the order they were queued.
     */
    private synchronized void notifyListeners(final Notice notice) {
        mPendingTasks.add(new Runnable() {
            @Override
            public void run() {
                List<RemoteListener> listeners;
                synchronized (AudioConnectionService.this) {
                    // The listeners are taken when the task runs, not when the change was queued,
                    // so a listener added in between still hears of the change.
                    listeners = new ArrayList<RemoteListener>(mListeners.values());
                }
                for (RemoteListener listener : listeners) {
                    try {
                        notice.tell(listener);
                    } catch (RemoteException e) {
                        Log.e(TAG, "A connected app is gone", e);
                    }
                }
            }
        });
        // Each notice posts its own message. A message that finds the queue empty runs nothing.
        mHandler.sendEmptyMessage(MSG_PENDING_TASK);
    }

    /**
     * Queried afresh on every call; the installed list is never cached.
     */
    private List<SapaAppInfo> findInstalledApps() {
        List<SapaAppInfo> apps = new ArrayList<SapaAppInfo>();
        // GET_META_DATA makes the package manager fill activityInfo.metaData for SapaAppInfo to
        // read.
        List<ResolveInfo> infos = getPackageManager().queryIntentActivities(new Intent(ACTION_SAPA_APP), PackageManager.GET_META_DATA);
        for (ResolveInfo info : infos) {
            try {
                // SapaAppInfo takes the keys it reads out of the metadata: it reads this query's own copy
                ResolveInfo entry = new ResolveInfo(info);
                entry.activityInfo = new ActivityInfo(info.activityInfo);
                // A missing Bundle stays null instead of being copied.
                entry.activityInfo.metaData = info.activityInfo.metaData == null ? null : new Bundle(info.activityInfo.metaData);
                apps.add(new SapaAppInfo(entry));
            } catch (RuntimeException e) {
                // An entry whose info cannot be built is logged and skipped, so one faulty app
                // does not fail the whole query.
                Log.e(TAG, e.getMessage());
            }
        }
        return apps;
    }

    /** Activates the app the info names; here it is active at once. */
    protected String activateApp(SapaAppInfo info) {
        // Subclasses may override this; putActive is the part that records the app and notifies
        // listeners.
        return putActive(info);
    }

    /**
     * A second info with an instance id already present replaces the first, and listeners hear
     * onAppActivated again.
     */
    private String putActive(SapaAppInfo info) {
        final String packageName = info.getPackageName();
        final String instanceId = info.getApp().getInstanceId();
        synchronized (this) {
            // The map is updated before the notice is queued, so a listener that calls
            // getActiveAppInfo on the notice finds the app.
            mActiveApps.put(instanceId, info);
        }
        notifyListeners(new Notice() {
            public void tell(RemoteListener listener) throws RemoteException {
                listener.onAppActivated(packageName, instanceId);
            }
        });
        return instanceId;
    }

    /**
     * These methods run on binder threads, so every access to the shared fields takes the service
     * lock.
     */
    private final AudioAppConnectionService$Stub mBinder = new AudioAppConnectionService$Stub() {
        @Override
        public List getAllInstalledApp() {
            return findInstalledApps();
        }

        @Override
        public List getAllActiveApp() {
            synchronized (AudioConnectionService.this) {
                // Returns a copy, so the caller's list does not change with later activations.
                return new ArrayList<SapaAppInfo>(mActiveApps.values());
            }
        }

        @Override
        public String activateApp(SapaAppInfo info) {
            return AudioConnectionService.this.activateApp(info);
        }

        @Override
        public boolean deactivateApp(final String instanceId) {
            final SapaAppInfo info;
            synchronized (AudioConnectionService.this) {
                // remove returns null for an unknown id, and then no notice is queued.
                info = mActiveApps.remove(instanceId);
            }
            if (info == null) {
                return false;
            }
            notifyListeners(new Notice() {
                public void tell(RemoteListener listener) throws RemoteException {
                    // The removed info is captured so the package name stays available after the
                    // map has dropped it.
                    listener.onAppDeactivated(info.getPackageName(), instanceId);
                }
            });
            return true;
        }

        @Override
        public SapaAppInfo getInstalledAppInfo(String packageName) {
            // Rescans the installed apps on each call; an unknown package gives null.
            for (SapaAppInfo info : findInstalledApps()) {
                if (info.getPackageName().equals(packageName)) {
                    return info;
                }
            }
            return null;
        }

        @Override
        public SapaAppInfo getActiveAppInfo(String instanceId) {
            synchronized (AudioConnectionService.this) {
                return mActiveApps.get(instanceId);
            }
        }

        @Override
        public void runAction(String packageName, String instanceId, String actionName) throws RemoteException {
            RemoteListener listener;
            synchronized (AudioConnectionService.this) {
                listener = mListeners.get(packageName);
            }
            // With no listener registered for the package, the call does nothing.
            if (listener != null) {
                // Called directly on this binder thread, not queued. It can therefore overtake
                // notices still in the queue, and its RemoteException reaches the caller.
                listener.onActionCalled(packageName, instanceId, actionName);
            }
        }

        @Override
        public void addActiveApp(SapaAppInfo info) {
            // Does the same as activateApp, but skips any subclass override and returns nothing.
            putActive(info);
        }

        @Override
        public void removeFromActiveApps(String instanceId) {
            // The boolean result of deactivateApp is dropped here.
            deactivateApp(instanceId);
        }

        @Override
        public void changeAppInfo(final String instanceId, final SapaAppInfo info) {
            synchronized (AudioConnectionService.this) {
                // Only an instance that is already active can be changed. An unknown id is ignored
                // and no notice goes out.
                if (!mActiveApps.containsKey(instanceId)) {
                    return;
                }
                mActiveApps.put(instanceId, info);
            }
            notifyListeners(new Notice() {
                public void tell(RemoteListener listener) throws RemoteException {
                    listener.onAppChanged(info.getPackageName(), instanceId);
                }
            });
        }

        @Override
        public void addRemoteListener(String packageName, RemoteListener listener) {
            synchronized (AudioConnectionService.this) {
                // Replaces any earlier listener of this package.
                mListeners.put(packageName, listener);
            }
        }

        @Override
        public void removeRemoteListener(String packageName) {
            synchronized (AudioConnectionService.this) {
                mListeners.remove(packageName);
            }
        }

        @Override
        public Intent getLaunchIntent(String instanceId) {
            SapaAppInfo info = getActiveAppInfo(instanceId);
            // Setting the package limits resolution of the action to that app's own activity.
            return info == null ? null : new Intent(ACTION_SAPA_APP).setPackage(info.getPackageName());
        }

        @Override
        public void declareBeingTransportMaster(String packageName) {
            final String old;
            // Reading and swapping under one lock gives each concurrent declaration the one before
            // it as its old value.
            synchronized (AudioConnectionService.this) {
                old = mTransportMaster;
                mTransportMaster = packageName;
            }
            // A notice goes out even when the same package declares itself again.
            notifyListeners(new Notice() {
                public void tell(RemoteListener listener) throws RemoteException {
                    listener.onTransportMasterChanged(old);
                }
            });
        }

        @Override
        public String getTransportMaster() {
            synchronized (AudioConnectionService.this) {
                return mTransportMaster;
            }
        }
    };
}
