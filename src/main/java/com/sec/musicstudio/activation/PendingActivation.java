/*
 * Pairs the app info to activate with the callback told of the result; info is asserted non-null.
 */
package com.sec.musicstudio.activation;

import com.samsung.android.sdk.professionalaudio.app.SapaAppInfo;

class PendingActivation {
	final SapaAppInfo info;
	ActivationCallback callback;

	PendingActivation(SapaAppInfo info, ActivationCallback callback) {
		assert (info != null);
		this.info = info;
		this.callback = callback;
	}
}
