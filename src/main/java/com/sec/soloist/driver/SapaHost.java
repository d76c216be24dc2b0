/*
 * Wraps a SapaService. open initializes the Sapa library and creates the service. connectPort and
 * disconnectPort then link or unlink a source port and a destination port by name, returning true
 * on success. close does nothing.
 */
package com.sec.soloist.driver;

import android.content.Context;

import com.samsung.android.sdk.SsdkUnsupportedException;
import com.samsung.android.sdk.professionalaudio.Sapa;
import com.samsung.android.sdk.professionalaudio.SapaPortConnection;
import com.samsung.android.sdk.professionalaudio.SapaService;

public class SapaHost {
	private SapaService mService;

	public void open(Context ctx) {
		// Any exception from initialization is caught and only printed. mService keeps its
		// previous value, which is null if open has never succeeded.
		try {
			Sapa sapa = new Sapa();
			sapa.initialize(ctx);
			mService = new SapaService();
		} catch (SsdkUnsupportedException exception) {
			exception.printStackTrace();
		} catch (InstantiationException exception) {
			exception.printStackTrace();
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	public boolean connectPort(String src, String dest) {
		try {
			mService.connect(new SapaPortConnection(src, dest));
			return true;
		} catch (RuntimeException exception) {
			// Any RuntimeException gives false, including the NullPointerException thrown when
			// open never set mService.
			exception.printStackTrace();
		}
		return false;
	}

	public boolean disconnectPort(String src, String dest) {
		try {
			mService.disconnect(new SapaPortConnection(src, dest));
			return true;
		} catch (RuntimeException exception) {
			exception.printStackTrace();
		}
		return false;
	}

	public void close() {
	}

	public SapaService getService() {
		return mService;
	}

}
