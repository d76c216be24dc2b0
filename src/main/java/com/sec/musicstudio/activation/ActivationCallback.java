package com.sec.musicstudio.activation;

import com.samsung.android.sdk.professionalaudio.app.SapaAppInfo;

import java.util.ArrayList;

/**
 * Error codes sent by ActivationManager and its callbacks: 10 connection not set and 12 invalid
 * parameter from activate; 0 and 1 from queued jobs; 11 failed port connection and 12 unsupported
 * port layout from AbstractPortActivation.
 */
public interface ActivationCallback {
    /**
     * This method is called when user activates the app and an error occurs in the ActivationManager
     *
     * @param errorcode error code
     * @param errorMsg error message
     */
    public void onError(int errorcode, String errorMsg);

    /**
     * This method is called when user activates the app, but required permissions are missing.
     *
     * @param pkgName
     * @param appName
     * @param reqPermissions
     */
    public void onPermissionsRequired(String pkgName, String appName, ArrayList reqPermissions);

    /**
     * This method is called when user activates the app and the activation process starts.
     */
    public void onStart();

    /**
     * This method is called when the app activation is completed.
     *
     * @param instanceId ID of the activated app which is used to access the {@link com.samsung.android.sdk.professionalaudio.app.SapaApp} instance.
     * @param info {@link com.samsung.android.sdk.professionalaudio.app.SapaAppInfo} data which is used to connect to the activated app.
     *
     * @return <b>true</b> if you succeed to use the resource of all activated apps. <b>false</b> if you failed to access it.
     *
     */
    public boolean onActivationReady(String instanceId, SapaAppInfo info);
}
