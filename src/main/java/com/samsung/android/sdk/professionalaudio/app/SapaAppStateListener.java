package com.samsung.android.sdk.professionalaudio.app;

/**
 * Told of changes of the apps that the Audio Connection Service knows.
 */
public interface SapaAppStateListener {
    void onAppInstalled(SapaApp app);

    void onAppUninstalled(SapaApp app);

    void onAppActivated(SapaApp app);

    void onAppDeactivated(SapaApp app);

    void onAppChanged(SapaApp app);

    void onTransportMasterChanged(SapaApp app);
}
