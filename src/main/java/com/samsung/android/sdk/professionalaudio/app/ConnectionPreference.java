/*
 * Names the four ways SapaAppService chooses which audio connection service to bind.
 */
package com.samsung.android.sdk.professionalaudio.app;

enum ConnectionPreference {
    /**
     * DEFAULT binds only the prebuilt service; each PREFER value tries one service and falls back
     * to the other if binding fails.
     */
    DEFAULT, PREBUILT_PREFER, INSTALLABLE_PREFER, INSTALLABLE_ONLY;
}
