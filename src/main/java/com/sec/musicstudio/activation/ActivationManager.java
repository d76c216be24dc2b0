/*
 * Drives activation and deactivation of Sapa apps through a SapaAppService and keeps bindings to
 * each registered app's background service in step with AppRegistry. Single requests go through
 * activate. Queued ones go through enqueue and execute: each job's callback is wrapped in a
 * ManagerCallbackDelegate, so a successful onActivationReady posts the next execute, and an empty
 * queue runs reportCallback. currentActivation is the shared state between requesting an
 * activation and the service's onAppActivated report, which consumes it on the handler thread.
 * When the listener is a Context, it is also used to bind and unbind services.
 */
package com.sec.musicstudio.activation;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.samsung.android.sdk.professionalaudio.app.SapaApp;
import com.samsung.android.sdk.professionalaudio.app.SapaAppInfo;
import com.samsung.android.sdk.professionalaudio.app.SapaAppService;
import com.samsung.android.sdk.professionalaudio.app.SapaConnectionNotSetException;
import com.sec.musicstudio.common.StudioBaseActivity;
import com.sec.musicstudio.common.image.PackageUtil;
import com.sec.soloist.suf.SerialBundleUtil;

import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Queue;
import java.util.Set;

public class ActivationManager {

	/**
	 * The activation awaiting an onAppActivated report; it holds at most one request, and a new
	 * activate or execute replaces it.
	 */
	PendingActivation currentActivation;
	final SapaAppService service;
	/**
	 * FIFO of PendingActivation jobs drained one at a time by execute.
	 */
	private Queue pendingQueue = new LinkedList();
	/**
	 * Created without a Looper argument, so it posts to the thread that constructed the manager;
	 * activation reports and listener updates run there.
	 */
	private Handler handler = new Handler();
	final ActivationListener listener;
	/**
	 * Runs when execute finds the queue empty, signalling that all queued activations have been
	 * processed.
	 */
	private Runnable reportCallback;

	public ActivationManager(SapaAppService service, ActivationListener listener) {
		this.service = service;
		this.listener = listener;
	}
	/**
	 * Same as the three-argument form with no configuration data.
	 */
	public void activate(String packageName, ActivationCallback callback) {
		activate(packageName, null, callback);
	}

	/**
	 * Calls onStart first, so the callback hears about every request even when nothing is
	 * activated. packageName must be non-null for the equals test. An unknown package
	 * (getInstalledApp returning null) gets no further callback.
	 */
	public void activate(String packageName, byte[] configData, ActivationCallback callback) {
		Log.d("ActivationManager", "ActivationManager activate() : "+packageName);
		
		try {
			callback.onStart();
			List<SapaAppInfo> activations = service.getAllActiveApp();
			for(SapaAppInfo info : activations) {
				if(packageName.equals(info.getPackageName())) {
					// A single-instance app that is already running is reported as ready with its
					// existing instance id instead of being started again; a multi-instance app
					// falls through to a fresh activation.
					if(!info.isMultiInstanceEnabled()) {
						callback.onActivationReady(info.getApp().getInstanceId(), info);
						return;
					}
					break;
				}
			}
			

			SapaAppInfo info = service.getInstalledApp(packageName);
			
			// Set Sheet Configuration as AppConfiguration.
			if (configData != null && info != null) {
				if (info.getConfiguration() == null) {
					info.setConfiguration(new Bundle());
				}
				SerialBundleUtil.pushDataToBundle(info.getConfiguration(), configData);
			}
			// Set before the permission check and before activateApp, so onAppActivated can match
			// the report to this request.
			currentActivation = info != null ? new PendingActivation(info, callback) : null;


			if (info != null && info.getPackageName() != null) {
				// If RECORD_AUDIO is requested by the app but not granted, the caller is asked to
				// obtain it and activateApp is not called.
				if (hasPermissionsGranted(info.getPackageName()) == false) {
					callback.onPermissionsRequired(info.getPackageName(), info.getName(),
							getMissingPermissions(info.getPackageName()));
					return;
				}
			}

			if(info != null) {
				service.activateApp(info);
			}
			
		} catch (SapaConnectionNotSetException e) {
			e.printStackTrace();
			callback.onError(10, "");
			currentActivation = null;
		} catch (InvalidParameterException e) {
			e.printStackTrace();
			callback.onError(12, "");
			currentActivation = null;
		}
	}

	/**
	 * False when the package is already active and not multi-instance, the case in which activate
	 * reports the existing instance instead of starting a new one.
	 */
	public boolean needsActivation(String packageName) {
		try {
			List<SapaAppInfo> activations = service.getAllActiveApp();
			for (SapaAppInfo info : activations) {
				if (packageName.equals(info.getPackageName())) {
					return info.isMultiInstanceEnabled();
				}
			}
		} catch (SapaConnectionNotSetException e) {
			e.printStackTrace();
		}
		// Reached when no active app matches or when the service connection is not set; both count
		// as needing activation.
		return true;
	}

	public void enqueue(SapaAppInfo info, ActivationCallback callback) {
		pendingQueue.add(new PendingActivation(info, callback));
	}

	/**
	 * Apps registered in AppRegistry are deactivated directly. Otherwise the service's active apps
	 * are searched by instance id, and if none matches, nothing happens.
	 */
	public void deactivate(final String instanceId) {

		Log.d("ActivationManager", "deactivate "+instanceId);
		
		SapaAppInfo info = AppRegistry.getInstance().getAppInfo(instanceId);
		if(info == null) {
			Log.d("ActivationManager", "instance "+instanceId+" is not activated from camp.");
			try {
				List<SapaAppInfo> activations = service.getAllActiveApp();
				for(SapaAppInfo packageInfo : activations) {
					SapaApp app = packageInfo.getApp();
					
					if(instanceId.equals(app.getInstanceId())) {
						deactivateInstance(app);
						return;
					}

				}
				
			} catch (SapaConnectionNotSetException e) {
				e.printStackTrace();
			}
		} else {
			Log.d("ActivationManager", "instance "+instanceId+" was found.");
			SapaApp app = info.getApp();
			
			deactivateInstance(app);
			return;
		}

	}
	/**
	 * Registry removal and rebinding happen only when the listener is a Context; the service call
	 * to deactivate runs in either case.
	 */
	private void deactivateInstance(SapaApp app) {
		if(!(listener instanceof Context)) {
			Log.w("ActivationManager", "Couldn't update binding for: "+app.getInstanceId());
		} else {
			AppRegistry.getInstance().removeApp(app.getInstanceId());  
			bindActiveServices((Context) listener);
		}
		
		try {
			service.deactivateApp(app);
		} catch (SapaConnectionNotSetException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (NullPointerException e) {
			e.printStackTrace();
			// On NullPointerException the deactivation report is produced here, so the registry
			// and listener are still updated.
			onAppDeactivated(app);
		}
	}

	/**
	 * Starts the head job, wrapping its callback so a true onActivationReady schedules the next
	 * execute. If activateApp throws, the original callback gets code 0 (no connection) or 1
	 * (invalid parameter) and the next execute is posted at once, so one failed job does not stall
	 * the queue.
	 */
	public void execute() {
		Log.d("ActivationManager", "ActivationManager execute()");
		
		PendingActivation job = (PendingActivation) pendingQueue.peek();
		if(job!=null) {
			ActivationCallback originalCallback = job.callback;
			currentActivation = new PendingActivation(job.info, new ManagerCallbackDelegate(this, originalCallback));
			
			try{
				service.activateApp(job.info);
			} catch(SapaConnectionNotSetException e) {
				e.printStackTrace();
				originalCallback.onError(0, job.info.getName());
				scheduleExecute();
			} catch(InvalidParameterException e) {
				e.printStackTrace();
				originalCallback.onError(1, job.info.getName());
				scheduleExecute();
			} finally {
				// poll in finally removes the job whether activateApp succeeded or threw, so the
				// same job is never retried.
				pendingQueue.poll();
			}
		} else {
			// An empty queue ends the run: reportCallback is invoked, if set, each time execute
			// finds nothing to do.
			if(reportCallback!=null) {
				Log.d("ActivationManager", "ActivationManager report");
				reportCallback.run();
			}
			
		}
	}

	/**
	 * Posting defers execute to the handler thread rather than recursing inside the current
	 * callback.
	 */
	public void scheduleExecute() {
		handler.post(new Runnable(){
			@Override
			public void run() {
				execute();
			}
		});
	}

	public void onAppActivated(final SapaApp app)
	{
		Log.d("ActivationManager", "onAppActivated " + app.getInstanceId());
		
		handler.post(new Runnable(){

			@Override
			public void run() {
				if(currentActivation != null) {
					// Only a report for the same package as the pending request is handled;
					// reports for other packages leave currentActivation untouched.
					if(app.getPackageName().equals(currentActivation.info.getApp().getPackageName())) {
						Log.d("ActivationManager", "onAppActivated put");
						try {
							SapaAppInfo info = service.getActiveApp(app);
							if(listener!=null) {
								// Notify activation to the listener
								
								listener.onAppActivationChanged(app, true);  
								// The listener is notified, and bindings are refreshed, before the
								// request's callback receives the active app's info.
								if(listener instanceof Context) {
									bindActiveServices((Context)listener);
								} else {
									Log.w("ActivationManager", "Couldn't update binding for: "+app.getInstanceId());
								}
								
							}

							currentActivation.callback.onActivationReady(app.getInstanceId(), info);

						} catch (SapaConnectionNotSetException e) {
							e.printStackTrace();
							currentActivation.callback.onError(0, "");
						}

						// Cleared on both the success and the connection-error path, so a later
						// report for the same package is ignored.
						currentActivation = null;
					}
				} else {
					Log.d("ActivationManager", "ActivationManager mCurActivationEvt is null");
				}
			}

		});

	}

	
	/**
	 * Registry removal and rebinding run synchronously on the calling thread; only the listener
	 * notification is posted to the handler.
	 */
	public void onAppDeactivated(final SapaApp app) {
		Log.d("ActivationManager", "onAppDeactivated " + app.getInstanceId());
		
		AppRegistry.getInstance().removeApp(app.getInstanceId());  
		
		if(listener instanceof Context) {
			bindActiveServices((Context)listener);
		} else {
			Log.w("ActivationManager", "Couldn't update binding for: "+app.getInstanceId());
		}
		
		
		handler.post(new Runnable(){
			public void run() {
				
				if(listener!=null) {
					listener.onAppActivationChanged(app, false);
				}

			}
		});
	}

	/**
	 * Each active app goes through deactivate, so registered and unregistered instances take their
	 * respective paths.
	 */
	public void deactivateAll() {
		
		Log.d("ActivationManager", "deactivateAll");
		
		try {
			List<SapaAppInfo> activations = service.getAllActiveApp();
			for(SapaAppInfo info : activations) {
				SapaApp app = info.getApp();
				deactivate(app.getInstanceId());
			}
		} catch (SapaConnectionNotSetException e) {
			e.printStackTrace();
		}
	}

	public void setReportCallback(Runnable callback) {
		reportCallback = callback;
	}

	public SapaAppService getService() {
		return service;
	}

	/**
	 * Binds the background service of each registered instance that has no stored connection yet.
	 * Afterwards, unbindServices runs on every id that is no longer registered.
	 */
	public synchronized void bindActiveServices(final Context context) {
		
		for(final String s : AppRegistry.getInstance().getAllAppIds()) {
			
			SapaAppInfo info = AppRegistry.getInstance().getAppInfo(s);
			if (info != null) {
				if (AppRegistry.getInstance().getConnection(s) == null) {
					// When the app's remote binder dies, the instance is deactivated through the
					// manager of the activity that bound it, but only if it is still registered. A
					// context that is not a StudioBaseActivity raises ClassCastException, which is
					// only logged.
					final IBinder.DeathRecipient mDeathRecipient = new IBinder.DeathRecipient() {

						@Override
						public void binderDied() {
							Log.d("ActivationManager", "Service connection lost for instance " + s);
							try {
								ActivationManager activationManager = ((StudioBaseActivity) context).getActivationManager();
								if (activationManager != null) {
									if (AppRegistry.getInstance().getAppInfo(s) != null) {
										activationManager.deactivate(s);
									} else {
										Log.d("ActivationManager", "DeathRecipient called for already deactivated instance " + s);
									}
								} else {
									Log.w("ActivationManager", "Couldn't clean up while binder died, ActivationManager is null");
								}
							} catch (ClassCastException e) {
								Log.w("ActivationManager", "Couldn't clean up while binder died as updateBinding was called on wrong activity!", e);
							}

						}
					};
					ServiceConnection connection = new ServiceConnection() {
						public void onServiceConnected(ComponentName name, IBinder service) {
							Log.i("ActivationManager", name.getPackageName() + " connected");
							try {
								// The death link is made when the connection arrives, and the
								// binder is stored under the registry's lock so unbindServices can
								// unlink it later.
								service.linkToDeath(mDeathRecipient, 0);
								synchronized (AppRegistry.getInstance()) {
									AppRegistry.getInstance().putBinder(s, service);
								}
							} catch (RemoteException e) {
								Log.e("ActivationManager", "RemoteException while trying to set up DeathRecipient", e);
							}

						}

						public void onServiceDisconnected(ComponentName name) {
							Log.i("ActivationManager", name.getPackageName() + " disconnected");
						}
					};
					Intent intent = new Intent(info.getBackgroundServiceAction2());
					intent.setPackage(info.getPackageName());
					Log.d("ActivationManager", "Soundcamp binding service with intent " + intent);
					// BIND_AUTO_CREATE starts the service if needed and BIND_IMPORTANT raises its
					// priority.
					context.bindService(intent, connection, Context.BIND_IMPORTANT | Context.BIND_AUTO_CREATE);
					// The connection is stored right after bindService, before onServiceConnected,
					// so a repeated call sees it and does not bind twice.
					AppRegistry.getInstance().putConnection(s, connection);
					AppRegistry.getInstance().putDeathRecipient(s, mDeathRecipient);
				}
			}
		}
		// Runs after binding so that instances removed from the registry lose their bindings in
		// the same pass.
		unbindServices(context);
	}

	/**
	 * For each id holding a connection whose instance is no longer registered, removes its
	 * connection, binder and death recipient from
	 * AppRegistry, unlinks the recipient if a binder was stored, then unbinds.
	 * IllegalArgumentException from unbinding is only logged.
	 */
	private void unbindServices(final Context context) {
		for (String s : AppRegistry.getInstance().getConnectedAppIds()) {
			if (AppRegistry.getInstance().getAppInfo(s) != null) {
				continue;
			}
			ServiceConnection connection = AppRegistry.getInstance().removeConnection(s);
			if (connection != null) {
				try {
					Log.i("ActivationManager", s + " force disconnect");
					IBinder mBinder = AppRegistry.getInstance().removeBinder(s);
					IBinder.DeathRecipient mDeathRecipient = AppRegistry.getInstance().removeDeathRecipient(s);
					if (mBinder != null) {
						
						try {
							// unlinkToDeath returns false when the binder has already died;
							// NoSuchElementException means the recipient was not linked.
							boolean result = mBinder.unlinkToDeath(mDeathRecipient, 0);
							if (!result) {
								Log.i("ActivationManager", "IBinder has already died.");
							}
						
						} catch (NoSuchElementException e) {
							Log.e("ActivationManager", "UnlinkToDeath fail" + e);
						}
					}
					// Unbinding happens even when no binder was stored, i.e. when the service had
					// not connected yet.
					context.unbindService(connection);
				} catch (IllegalArgumentException e) {
					Log.w("ActivationManager", "Exception while unbinding", e);
				}
			}
		}
	}

	/**
	 * Sums the ports of every active app; returns 0 when the connection is not set.
	 */
	public int getTotalPortCount() {
		int totalcount = 0;
		try {
			List<SapaAppInfo> activations = service.getAllActiveApp();
			if(activations!=null) {
				for(SapaAppInfo info : activations) {
					totalcount += info.getPorts().size();
				} 
			}
		} catch (SapaConnectionNotSetException e) {
			e.printStackTrace();
		}
		return totalcount;
	}

	/**
	 * Adds the four port counts of an installed app, e.g. 2 audio in, 2 audio out, 1 MIDI in and 1
	 * MIDI out give 6; unknown packages give 0.
	 */
	public int getPortCount(String packagename) {
		int totalcount = 0;
		try {
			SapaAppInfo info = service.getInstalledApp(packagename);

			if(info!=null) {
				totalcount += info.getAudioInputPortCount() +
						info.getAudioOutputPortCount() +
						info.getMidiInputPortCount() +
						info.getMidiOutputPortCount();
			}
		} catch (SapaConnectionNotSetException e) {
			e.printStackTrace();
		}
		return totalcount;
	}
	
	/**
	 * Active app count minus one, e.g. 3 active apps give 2; an empty list gives -1, and a missing
	 * list or connection gives 0.
	 */
	public int getOtherActiveAppCount() {
		try {
			List<SapaAppInfo> activations = service.getAllActiveApp();
			if(activations!=null) {
				return activations.size() - 1;
			}
		} catch (SapaConnectionNotSetException e) {
			e.printStackTrace();
		}
		return 0;
	}

	/**
	 * Only RECORD_AUDIO is checked. It counts as missing only when the package requests it and has
	 * not been granted it. A null package name yields null rather than an empty list.
	 */
	public ArrayList getMissingPermissions(String pkgName) {
		String[] ourPermissions = new String[] { Manifest.permission.RECORD_AUDIO };

		if (pkgName == null)
			return null;

		ArrayList ret = new ArrayList<String>();
		for (String permission : ourPermissions) {
			if (PackageUtil.hasRequestedPermission(pkgName, permission)
					&& PackageUtil.checkPackagePermission(pkgName, permission)
					!= PackageManager.PERMISSION_GRANTED) {

				ret.add(permission);
			}
		}
		return ret;
	}
	public boolean hasPermissionsGranted(String name) {
		if (name == null) {
			Log.d("ActivationManager", "hasPermissionsGranted() returns false due to NULL pkgName" );
			return false;
		}
		ArrayList missingPermissions = getMissingPermissions(name);
		if (missingPermissions == null) {
			Log.d("ActivationManager", "hasPermissionsGranted() returns false due to NULL required permissions ");
			return false;
		}
		
		// True only when no checked permission is missing; a null name or null list yields false.
		return missingPermissions.size() == 0;
	}
}
