package com.sec.musicstudio.daw;

import android.os.Binder;

/**
 * Local binder: clients in the same process call getService() to reach the service.
 */
public class DawBinder extends Binder {
    final DawService service;

    public DawBinder(DawService service) {
        this.service = service;
    }

    /** Method for the clients */
    public DawServiceApi getService() {
        // Return the service so clients can call its public methods
        return service;
    }
}
