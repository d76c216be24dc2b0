/*
 * Callbacks a context receives from MusicianAppContext: bridge loading, app install, removal,
 * activation and changes, and general commands through onReceiveContextEvent. A true result from
 * onReceiveContextEvent stops delivery to older contexts when notify runs with stopOnTrue.
 */
package com.sec.soloist.suf;

import com.samsung.android.sdk.professionalaudio.app.SapaApp;
import com.samsung.android.sdk.professionalaudio.app.SapaAppService;

public interface IMusicianContext {
    public void onBridgeLoaded(SapaAppService sapaBridge); // SAPA Bridge loaded
    public void onAppInstalled(SapaAppService sapaBridge, SapaApp app) ;
    public void onAppUninstalled(SapaApp app);
    public void onAppActivated(SapaApp app);
    public void onAppDeactivated(SapaApp app);
    public void onAppChanged(SapaApp app);
    public boolean isActivated();

    public boolean onReceiveContextEvent(String tag, MusicianAppContext.Command cmd, Object data1, Object data2);

}
