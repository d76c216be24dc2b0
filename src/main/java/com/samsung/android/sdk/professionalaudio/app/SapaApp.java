package com.samsung.android.sdk.professionalaudio.app;

/**
 * Gives information about an application, which is running in the audio framework.
 */

public class SapaApp {

    private String packageName;
    private String instanceId;

    /**
     * Fields start as empty strings, so a default instance returns "" rather than null from both
     * getters.
     */
    SapaApp() {
        packageName = ""; // NON-NLS
        instanceId = "";  // NON-NLS
    }

    /**
     * Values are stored as given, with no null or empty check.
     */
    SapaApp(String packageName, String instanceId) {
        this.packageName = packageName;
        this.instanceId = instanceId;
    }

    /**
     * Gives you Instance id.
     *
     * @return the instance id
     */
    public String getInstanceId() {
        return instanceId;
    }

    /**
     * Gives you Package name of application.
     *
     * @return the package name
     */
    public String getPackageName() {
        return packageName;
    }
}
