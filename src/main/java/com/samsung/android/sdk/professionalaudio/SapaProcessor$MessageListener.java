package com.samsung.android.sdk.professionalaudio;

import java.nio.ByteBuffer;

/**
 * Receives what the processing module of a SapaProcessor sends back: text messages and data.
 */
public interface SapaProcessor$MessageListener {
	void onDataReceived(int timestamp, ByteBuffer data);

	void onMessageReceived(int notify, String message);
}
