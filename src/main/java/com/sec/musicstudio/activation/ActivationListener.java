package com.sec.musicstudio.activation;

import com.samsung.android.sdk.professionalaudio.app.SapaApp;

/**
 * 
 * Listener interface for all events related with Sapa effect apps.
 *
 */
public interface ActivationListener {
    /**
     * isActive is true after activation and false after deactivation.
     */
    void onAppActivationChanged(SapaApp appInstance, boolean isActive);

}
