/*
 * Wraps a queued job's callback for ActivationManager.execute. Errors pass straight through, and
 * onStart and onPermissionsRequired do nothing. A true onActivationReady schedules the manager's
 * next queued activation.
 */
package com.sec.musicstudio.activation;

import com.samsung.android.sdk.professionalaudio.app.SapaAppInfo;

import java.util.ArrayList;

public class ManagerCallbackDelegate implements ActivationCallback  {
	private ActivationCallback delegate;
	private ActivationManager manager;

	public ManagerCallbackDelegate(ActivationManager manager, ActivationCallback delegate) {
		this.manager = manager;
		this.delegate = delegate;
	}

	@Override
	public void onError(int errorcode, String errorMsg) {
		delegate.onError(errorcode, errorMsg);

	}

	@Override
	public void onStart() {
		
	}

	@Override
	public boolean onActivationReady(String instanceId, SapaAppInfo info) {
		boolean ret = delegate.onActivationReady(instanceId, info);
		// A false result stops queue processing, since no further execute is scheduled.
		if(ret==false) {
			return false;
		} else {
			manager.scheduleExecute();
			return true;
		}
	}

	@Override
	public void onPermissionsRequired(String pkgName, String appName,
									  ArrayList reqPermissions) {

	}
}
