/*
 * Base ActivationCallback with empty default handlers, so subclasses override only what they need.
 * onError is routed into the notifyError hook, which is also empty here.
 */
package com.sec.musicstudio.activation;

import com.sec.soloist.driver.SapaHost;

import java.util.ArrayList;

abstract class AbstractAppListener implements ActivationCallback {
    protected SapaHost host = new SapaHost();

    public void notifyError() {
    }

    @Override // com.sec.musicstudio.activation.ActivationCallback
    public void onStart() {
    }

    @Override // com.sec.musicstudio.activation.ActivationCallback
    public void onPermissionsRequired(String instanceId, String permission, ArrayList warnings) {
    }

    @Override // com.sec.musicstudio.activation.ActivationCallback
    public void onError(int error, String instanceId) {
        notifyError();
    }
}
