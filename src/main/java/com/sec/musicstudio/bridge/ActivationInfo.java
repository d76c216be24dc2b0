/*
 * Keeps one process-wide registry of activated apps, keyed by instance id, plus separate maps of
 * service connections, binders and death recipients under the same ids. registerApp adds a
 * ConnectionInfo, and lookups by id, by package or by sheet and type read that map. Each of the
 * other three maps is changed only through its own put and remove methods. All map access is
 * synchronized on the singleton.
 */
package com.sec.musicstudio.bridge;

import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import com.samsung.android.sdk.professionalaudio.app.SapaAppInfo;
import com.sec.soloist.doc.iface.ISheet;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ActivationInfo {
	private static ActivationInfo instance = new ActivationInfo();
	private String tag = ActivationInfo.class.getSimpleName();
	/**
	 * LinkedHashMap keeps insertion order, so lookups scan apps in registration order.
	 * Re-registering an existing id keeps its original position.
	 */
	private Map connectionInfos = new LinkedHashMap();
	private Map serviceConnections = new LinkedHashMap();
	private Map deathRecipients = new LinkedHashMap();
	private Map binders = new LinkedHashMap();

	private ActivationInfo() {
	}

	public static ActivationInfo getInstance() {
		return instance;
	}

	public synchronized SapaAppInfo getAppInfo(String instanceId) {
		ActivationInfo$ConnectionInfo info = (ActivationInfo$ConnectionInfo)this.connectionInfos.get(instanceId);
		return info != null?info.appInfo:null;
	}

	public synchronized Set getInstanceIds() {
		// Returns the live key set rather than a copy; copyInstanceIds gives a snapshot that is
		// fit to iterate outside the lock.
		return this.connectionInfos.keySet();
	}

	public synchronized List getAppInfosByPackage(String packageName) {
		ArrayList appInfos = new ArrayList();
		Iterator iterator = this.connectionInfos.values().iterator();

		while(iterator.hasNext()) {
			ActivationInfo$ConnectionInfo info = (ActivationInfo$ConnectionInfo)iterator.next();
			SapaAppInfo appInfo = info.appInfo;
			// packageName must be non-null, since equals is called on it; an app whose package
			// name is null simply does not match.
			if(packageName.equals(appInfo.getPackageName())) {
				appInfos.add(appInfo);
			}
		}

		return appInfos;
	}

	public synchronized ActivationInfo$ConnectionInfo findConnection(ISheet sheet, ActivationInfo$ConnectionInfo$Type type) {
		Iterator iterator = this.connectionInfos.keySet().iterator();

		while(iterator.hasNext()) {
			String instanceId = (String)iterator.next();
			ActivationInfo$ConnectionInfo info = (ActivationInfo$ConnectionInfo)this.connectionInfos.get(instanceId);
			ISheet connectedSheet = (ISheet)info.sheetRef.get();
			// Returns the first match in registration order, comparing sheets with equals and
			// skipping entries whose sheet has been collected.
			if(connectedSheet != null && connectedSheet.equals(sheet) && type == info.type) {
				return info;
			}
		}

		return null;
	}

	public void removeAppLater(final String instanceId) {
		(new Handler()).post(new Runnable() {
			public void run() {
				removeApp(instanceId);
			}
		});
	}

	public synchronized void registerApp(SapaAppInfo appInfo, ISheet sheet, ActivationInfo$ConnectionInfo$Type type) {
		// A second registration with the same instance id replaces the earlier entry.
		this.connectionInfos.put(appInfo.getApp().getInstanceId(), new ActivationInfo$ConnectionInfo(type, sheet, appInfo));
	}

	public synchronized void removeApp(String instanceId) {
		Log.d(this.tag, "removeDeactivateApp " + instanceId);
		// Only the connection entry goes; a service connection, binder or death recipient stored
		// under this id stays until it is removed separately.
		this.connectionInfos.remove(instanceId);
	}

	synchronized Set copyInstanceIds() {
		return new HashSet(this.connectionInfos.keySet());
	}

	synchronized ServiceConnection getBindConnection(String instanceId) {
		Log.d(this.tag, "getActivateAppBindConnection " + instanceId);
		// Returns null when nothing is stored under the id.
		return (ServiceConnection)this.serviceConnections.get(instanceId);
	}

	synchronized ServiceConnection removeBindConnection(String instanceId) {
		// Returns the removed connection, or null if none was stored.
		return (ServiceConnection)this.serviceConnections.remove(instanceId);
	}

	synchronized void putBindConnection(String instanceId, ServiceConnection connection) {
		this.serviceConnections.put(instanceId, connection);
	}

	synchronized void putBinder(String instanceId, IBinder binder) {
		this.binders.put(instanceId, binder);
	}

	synchronized IBinder removeBinder(String instanceId) {
		// Returns the removed binder, or null if none was stored.
		return (IBinder)this.binders.remove(instanceId);
	}

	synchronized void putDeathRecipient(String instanceId, IBinder.DeathRecipient recipient) {
		this.deathRecipients.put(instanceId, recipient);
	}

	synchronized IBinder.DeathRecipient removeDeathRecipient(String instanceId) {
		// Returns the removed recipient, or null if none was stored.
		return (IBinder.DeathRecipient)this.deathRecipients.remove(instanceId);
	}
}
