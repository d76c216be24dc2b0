package com.samsung.android.sdk.professionalaudio.app;

/**
 * Told when SapaAppService gets or loses its connection to the Audio Connection Service.
 */
public interface SapaServiceConnectListener {
    void onServiceConnected();

    void onServiceDisconnected();
}
