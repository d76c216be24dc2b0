/*
 * Handler that runs messages on whichever Looper the constructor receives.
 */
package com.samsung.accessory.api;

import android.os.Handler;
import android.os.Looper;

final class DataReceiverHandler extends Handler
{
    public DataReceiverHandler(Looper looper){
        super(looper);
    }
}
