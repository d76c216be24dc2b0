package com.sec.musicstudio.activation;

import android.content.Context;
import android.util.Log;
import android.util.SparseArray;

import com.samsung.android.sdk.professionalaudio.SapaPort;
import com.samsung.android.sdk.professionalaudio.app.SapaAppInfo;
import com.sec.soloist.doc.iface.ISheet;

/**
 * Connects an activated instrument's output ports to this app's input ports and registers it in
 * the Ins slot.
 */
public abstract class AbstractPortActivation extends AbstractAppListener {
	private static final String TAG = AbstractPortActivation.class.getSimpleName();
	protected int portMode;
	protected String inPort;
	protected String leftInPort;
	protected String rightInPort;

	private final ISheet sheet;

	/**
	 *
	 * Constructor.
	 *
	 * @param context application context
	 * @param sheet sheet the activated app is attached to
	 */
	public AbstractPortActivation(Context context, ISheet sheet) {
		host.open(context.getApplicationContext());
		this.sheet = sheet;
	}

	/**
	 * Set the in port for Get tone/ sol client for the local recording.
	 * @param port the String type name of the port.
	 */
	public void setInPort(String port) {
		this.inPort = port;
	}

	/**
	 * Sets Left Input port for Sol Client.
	 * @param port the String type name of the port.
	 */
	public void setLeftInPort(String port) {
		this.leftInPort = port;
	}

	/**
	 * Sets Right Input port for Sol Client.
	 * @param port the String type name of the port.
	 */
	public void setRightInPort(String port) {
		this.rightInPort = port;
	}

	@Override
	public boolean onActivationReady(String packageName, SapaAppInfo info) {
		boolean result = false;

		if (packageName == null || info == null) {
			return result;
		}

		// Mode 1 is stereo audio out only, mode 2 is stereo audio plus MIDI in and out, and mode 0
		// is unsupported and reports error 12.
		this.portMode = getPortMode(info);

		switch (portMode) {
		case 1: // audio in/out ports
			String[] ports = getPortNames(1, info.getPorts());

			// Both connections are attempted even if the first fails; &= keeps any failure.
			// ports[0] goes to left and ports[1] to right.
			boolean isSuccess = host.connectPort(ports[0], leftInPort);
			isSuccess &= host.connectPort(ports[1], rightInPort);

			if (!isSuccess) {
				onError(11, info.getName());
				break;
			}
			
			AppRegistry.getInstance().addApp(info, sheet, SlotType.Ins);
			result = true;
			break;

		case 2: // MIDI in/out ports
			ports = getPortNames(2, info.getPorts());

			// In MIDI mode only the first MIDI output is connected; audio outputs are not
			// connected here.
			isSuccess = host.connectPort(ports[0], inPort); // MIDI Out

			if (!isSuccess) {
				onError(11, info.getName());
				break;
			}

			AppRegistry.getInstance().addApp(info, sheet, SlotType.Ins);
			result = true;
			break;

		default:
			onError(12, info.getName());
			break;
		}

		return result;
	}

	@Override
	public void onError(int ErrorCode, String msg) {
		super.onError(ErrorCode, msg);
	}

	/**
	 * Collects output ports (in/out type 1) of the given signal type in order, stopping at 2 for
	 * audio and 1 for MIDI. Unfilled entries stay null.
	 */
	private String[] getPortNames(int type, SparseArray<SapaPort> sapaPorts) {
		String[] rList;
		int i = 0;

		if (type == 1) {
			rList = new String[2];
		} else { // MIDI signal type
			rList = new String[1];
		}

		int numSapaPorts = sapaPorts.size();
		int loops = 0;

		for (i = 0; i < numSapaPorts; i++) {
			SapaPort port = sapaPorts.get(i);
			if (port == null) {
				continue;
			}

			if (port.getInOutType() != 1) {
				continue;
			}

			if (port.getSignalType() != type) {
				continue;
			}

			rList[loops] = port.getFullName();
			loops++;

			if (loops == rList.length) {
				break;
			}
		}

		return rList;
	}

	/**
	 * Only category 1 apps with exactly two audio outputs qualify. For example, 2 audio out with 1
	 * MIDI in and 1 MIDI out gives 2, 2 audio out without MIDI gives 1, and 1 audio out gives 0.
	 */
	private int getPortMode(SapaAppInfo info) {
		int mode = 0;

		int numOutputAudio = info.getAudioOutputPortCount();
		int numInputMidi = info.getMidiInputPortCount();
		int numOutputMidi = info.getMidiOutputPortCount();

		if (info.getCategory() == 1) {
			if (numOutputAudio == 2 && numInputMidi >= 1 && numOutputMidi >= 1) {
				// At least one MIDI input and one MIDI output port
				mode = 2;
			} else if (numOutputAudio == 2) {
				mode = 1;
			} else {
				Log.i(TAG, "invalid port : " + numOutputAudio + "," + numInputMidi + "," + numOutputMidi);
			}
		}

		return mode;
	}
}
