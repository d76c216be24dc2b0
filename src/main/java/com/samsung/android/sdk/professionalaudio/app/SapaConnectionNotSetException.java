package com.samsung.android.sdk.professionalaudio.app;

/**
 * Thrown when SapaAppService is used while it is not connected to the Audio Connection Service.
 */
public class SapaConnectionNotSetException extends Exception {
    public SapaConnectionNotSetException() {
        super("Connection to the Audio Connection Service is not set");
    }
}
