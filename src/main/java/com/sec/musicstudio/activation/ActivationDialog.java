/*
 * Hooks an activated effect app into one of two effector slots on a sheet's track, with a progress
 * dialog shown while it runs. onStart shows the dialog and notifyError dismisses it.
 * onActivationReady reads the app's audio port names, registers the app in AppRegistry, and builds
 * an EffectorInfo from those ports. It copies any raw data held by the slot's previous effector
 * into the app's configuration, then stores the new effector on the track. The static port-name
 * helpers split audio ports into inputs and outputs by their in/out type.
 */
package com.sec.musicstudio.activation;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.widget.Toast;

import com.samsung.android.sdk.professionalaudio.SapaPort;
import com.samsung.android.sdk.professionalaudio.app.SapaAppInfo;
import com.sec.musicstudio.R;
import com.sec.musicstudio.launcher.PermissionCheckActivity;
import com.sec.soloist.doc.EffectorInfo;
import com.sec.soloist.doc.iface.ISheet;
import com.sec.soloist.doc.iface.ISolDoc;
import com.sec.soloist.suf.SerialBundleUtil;

import java.util.ArrayList;
import java.util.List;

public class ActivationDialog extends AbstractAppListener {
	private ProgressDialog progressDialog;
	protected Activity activity;
	protected ISolDoc doc;
	/**
	 * Sheet tag with any leading "CTRL" removed; onActivationReady uses it to look the sheet up in
	 * doc.
	 */
	protected String sheetTag;
	protected String packageName;
	/**
	 * Indexes the track's two-element effector array, so only 0 and 1 are usable; 0 registers the
	 * app as Eff1 and any other value as Eff2.
	 */
	protected int effectorSlot;

	public ActivationDialog(Activity activity, ISolDoc doc, String sheetTag, int slot) {
		
		this.doc = doc;
		this.activity = activity;
		// "CTRL" is four characters, so substring(4) drops exactly that prefix, e.g. "CTRL3"
		// becomes "3".
		if(sheetTag.startsWith("CTRL")) {
			this.sheetTag = sheetTag.substring(4);
		} else {
			this.sheetTag = sheetTag;
		}
		this.effectorSlot =  slot;
		this.progressDialog = new ProgressDialog(activity);
		this.progressDialog.setMessage(activity.getString(R.string.loading));
		// Not cancelable, so the dialog stays up until notifyError dismisses it.
		this.progressDialog.setCancelable(false);
	}


	@Override
	public boolean onActivationReady(String instanceId, SapaAppInfo info) {
		// The instance id reported by ActivationManager is what gets stored in packageName.
		this.packageName = instanceId;
		boolean result = false;

		ISheet sheet = doc.findSheetFromTag(sheetTag);

		if(sheet==null || info == null) {
			return result;
		}
		
		// Only apps with exactly two audio inputs and two audio outputs are accepted as effectors;
		// anything else reports error 0 and returns false.
		if(info.getAudioInputPortCount() != 2 || info.getAudioOutputPortCount() != 2) {
			onError(0, info.getName());
			return result;
		}

		List inPorts = getInputPortNames(info);
		List outPorts = getOutputPortNames(info);

		

		// The helper lists are null only when getPorts throws before a list is created.
		if (inPorts != null && outPorts != null) {
			result = true;
			AppRegistry.getInstance().addApp(info, sheet, (effectorSlot == 0) ? SlotType.Eff1 : SlotType.Eff2);
			
			EffectorInfo eInfo = new EffectorInfo(info.getPackageName(), (String) inPorts.get(0),
					(String) inPorts.get(1),
					(String) outPorts.get(0),
					(String) outPorts.get(1));

			EffectorInfo[] effectors = sheet.getTrack().getEffector();
			// A missing or wrongly sized array is replaced by a fresh two-slot array, so nothing
			// from the old array is kept in that case.
			if (effectors == null || effectors.length != 2) {
				effectors = new EffectorInfo[2];
			}
			// When the slot already held an effector, its raw data moves to the new EffectorInfo
			// and into the app's configuration bundle, which is created first if absent, so the
			// new app receives the stored data.
			if (effectors[effectorSlot] != null) {
				// Transfer data from old sheet to new sheet
				byte[] buf = effectors[effectorSlot].getRawData();
				Bundle bundle = info.getConfiguration();
				if (bundle == null) {
					info.setConfiguration(bundle = new Bundle());
				}
				eInfo.setRawData(buf);
				if (buf != null) {
					SerialBundleUtil.pushDataToBundle(bundle, buf);
				}
			}
			effectors[effectorSlot] = eInfo;
			sheet.getTrack().setEffector(effectors);
			sheet.setEffect(info, effectorSlot);
		} else {
			onError(0, info.getName());
			return result;
		}
		// On success this dismisses the progress dialog through the notifyError override.
		notifyError();
	
		return result;
	}

	@Override
	public void onError(int errorCode, String msg) {
		super.onError(errorCode, msg);
		// Codes 10 and 12 are the ones ActivationManager.activate reports for a missing service
		// connection and an invalid parameter; other codes only reach the superclass.
		switch (errorCode) {
		case 10:
			Toast.makeText(activity, activity.getString(R.string.third_app_activation_error), Toast.LENGTH_SHORT)
			.show();
			break;

		case 12:
			Toast.makeText(activity, R.string.no_available_effectors_error, Toast.LENGTH_SHORT).show();
			break;

		}

	}

	/**
	 * Collects full names of audio ports (signal type 1) whose in/out type is 2. Returns null only
	 * if getPorts throws, and a partial list if a later step throws.
	 */
	public static List getInputPortNames(SapaAppInfo info) {
		List rList = null;
		try {
			SparseArray<SapaPort> sapaPorts = info.getPorts();
			rList = new ArrayList();
			SapaPort port;
			int numSapaPorts = sapaPorts.size();
			for (int portIndex = 0; portIndex < numSapaPorts; ++portIndex) {
				port = (SapaPort) sapaPorts.get(portIndex);
				if (port != null) {
					// audio signal type
					if (port.getSignalType() == 1) {
						int iotype = port.getInOutType();
						if (iotype == 2) {
							rList.add(port.getFullName());
						}
					}
				}
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
		}
		return rList;
	}

	public static List getOutputPortNames(SapaAppInfo info) {
		List rList = null;
		try {
			SparseArray<SapaPort> sapaPorts = info.getPorts();
			rList = new ArrayList();
			SapaPort port;
			int numSapaPorts = sapaPorts.size();
			for (int portIndex = 0; portIndex < numSapaPorts; ++portIndex) {
				port = (SapaPort) sapaPorts.get(portIndex);
				if (port != null) {
					// audio signal type
					if (port.getSignalType() == 1) {
						int iotype = port.getInOutType();
						// Every audio port whose in/out type is not 2 counts as an output, the
						// complement of getInputPortNames.
						if (iotype != 2) {
							rList.add(port.getFullName());
						}
					}
				}
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
		}
		return rList;
	}

	@Override
	public void onStart() {
		if(this.progressDialog!=null) {
			this.progressDialog.show();
		}
	}

	@Override
	public void notifyError() {
		super.notifyError();
		if(this.progressDialog!=null && this.progressDialog.isShowing()) {
			this.progressDialog.dismiss();
		}
	}

	@Override
	public void onPermissionsRequired(String pkgName, String appName, ArrayList reqPermissions) {
		Intent intent = new Intent(activity, PermissionCheckActivity.class);
		intent.putExtra("req_permission", reqPermissions);
		intent.putExtra("req_package_name", pkgName);
		intent.putExtra("req_app_name",appName);
		activity.startActivity(intent);

		// Dismisses the progress dialog, because activate returns without activating the app when
		// permissions are missing.
		this.notifyError();
	}
}
