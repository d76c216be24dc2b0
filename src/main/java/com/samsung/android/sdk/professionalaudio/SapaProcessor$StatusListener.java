package com.samsung.android.sdk.professionalaudio;

/**
 * Told when the processing module of a SapaProcessor was killed.
 */
public interface SapaProcessor$StatusListener {
	void onKilled();
}
