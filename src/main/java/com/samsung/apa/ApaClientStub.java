package com.samsung.apa;

import android.os.Binder;
import android.os.IBinder;

/**
 * Binder-side base class of a client callback that the audio service calls.
 */
public abstract class ApaClientStub extends Binder implements IApaClient {

    private static final String DESCRIPTOR = "com.samsung.sprofessionalaudioservice.IApaClient";

    public ApaClientStub() {
        this.attachInterface(this, DESCRIPTOR);
    }

    public IBinder asBinder() {
        return this;
    }
}
