package com.samsung.apa;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Binder-side base class of the audio service: the service implements IApaService and is
 * registered as the local object for the descriptor.
 */
public abstract class ApaServiceStub extends Binder implements IApaService {

    private static final String DESCRIPTOR = "com.samsung.sprofessionalaudioservice.IApaService";

    public ApaServiceStub() {
        this.attachInterface(this, DESCRIPTOR);
    }

    /**
     * Returns the service object behind the binder; a null binder, or one of another interface,
     * gives null.
     */
    public static IApaService asInterface(IBinder obj) {
        if (obj == null) {
            return null;
        }
        IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
        if (iin instanceof IApaService) {
            return (IApaService) iin;
        }
        return null;
    }

    public IBinder asBinder() {
        return this;
    }
}
