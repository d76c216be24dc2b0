/*
 * Process-wide registry of active audio app instances, keyed by instance id. activeApps maps each
 * id to an AppRecord, while three more maps hold the id's service connection, binder and death
 * recipient. All four are insertion-ordered, and every method except deferRemove locks on the
 * registry. The maps are independent: removeApp drops only the record, and each other map is
 * cleared only through its own remove method.
 */
package com.sec.musicstudio.activation;

import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import com.samsung.android.sdk.professionalaudio.app.SapaAppInfo;
import com.sec.soloist.doc.iface.ISheet;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AppRegistry {
    private static AppRegistry instance = new AppRegistry();
    private String tag = AppRegistry.class.getSimpleName();
    private Map activeApps = new LinkedHashMap();
    private Map connections = new LinkedHashMap();
    private Map deathRecipients = new LinkedHashMap();
    private Map binders = new LinkedHashMap();

    private AppRegistry() {
    }

    public static AppRegistry getInstance() {
        return instance;
    }

    public synchronized SapaAppInfo getAppInfo(String id) {
        AppRecord record;
        record = (AppRecord) this.activeApps.get(id);
        return record != null ? record.info : null;
    }

    public synchronized Set getActiveAppIds() {
        // Returns the live key view, not a copy, so it shows later changes and is no longer
        // guarded once returned; getAllAppIds returns a copy.
        return this.activeApps.keySet();
    }

    public synchronized List getAppInfosByPackage(String pkgName) {
        List list;
        list = new ArrayList();
        for (AppRecord record : (Collection<AppRecord>) this.activeApps.values()) {
            SapaAppInfo info = record.info;
            // A null pkgName throws here, while records whose info has a null package simply do
            // not match.
            if (pkgName.equals(info.getPackageName())) {
                list.add(info);
            }
        }
        return list;
    }

    public synchronized AppRecord findAppRecord(ISheet sheet, SlotType type) {
        AppRecord record;
        // Records whose weak sheet reference has been cleared are skipped. The first match in
        // insertion order wins, and null is returned when nothing matches.
        for (String id : (Set<String>) this.activeApps.keySet()) {
            record = (AppRecord) this.activeApps.get(id);
            ISheet s = (ISheet) record.sheetRef.get();
            if (s != null && s.equals(sheet) && type == record.type) {
                return record;
            }
        }
        record = null;
        return record;
    }

    public void deferRemove(final String id) {
        // new Handler() binds to the calling thread's looper, so this must be called on a looper
        // thread. The removal then runs on a later pass of that loop.
        new Handler().post(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                AppRegistry.this.removeApp(id);
            }
        });
    }

    public synchronized void addApp(SapaAppInfo info, ISheet sheet, SlotType sharedSlotInfo) {
        // Reusing an instance id replaces the earlier record but keeps its original insertion
        // position.
        this.activeApps.put(info.getApp().getInstanceId(), new AppRecord(sharedSlotInfo, sheet, info));
    }

    public synchronized void removeApp(String id) {
        Log.d(this.tag, "removeDeactivateApp " + id);
        this.activeApps.remove(id);
    }

    synchronized Set<String> getAllAppIds() {
        return new HashSet<String>(this.activeApps.keySet());
    }

    synchronized Set<String> getConnectedAppIds() {
        return new HashSet<String>(this.connections.keySet());
    }

    synchronized ServiceConnection getConnection(String id) {
        Log.d(this.tag, "getActivateAppBindConnection " + id);
        return (ServiceConnection) this.connections.get(id);
    }

    synchronized ServiceConnection removeConnection(String id) {
        return (ServiceConnection) this.connections.remove(id);
    }

    synchronized void putConnection(String id, ServiceConnection conn) {
        this.connections.put(id, conn);
    }

    synchronized void putBinder(String id, IBinder binder) {
        this.binders.put(id, binder);
    }

    synchronized IBinder removeBinder(String id) {
        return (IBinder) this.binders.remove(id);
    }

    synchronized void putDeathRecipient(String id, IBinder.DeathRecipient recipient) {
        this.deathRecipients.put(id, recipient);
    }

    synchronized IBinder.DeathRecipient removeDeathRecipient(String id) {
        return (IBinder.DeathRecipient) this.deathRecipients.remove(id);
    }
}
