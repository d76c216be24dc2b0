package com.sec.soloist.doc.iface;

public interface IPreviewListener {
    /**
     * Called when sample loading finished successfully
     */
    public void onLoaded();

    /**
     * Called when sample loading finished with error
     */
    public void onFailed();

    /**
     * Called when preview playing actually started
     */
    public void onStarted();

    /**
     * Called when preview playing stopped
     */
    public void onStopped();

    /**
     * Receive preview params through this functions
     */
    public void registerListener();

    /**
     * Pairs with registerListener and should be called once preview parameters are no longer
     * wanted.
     */
    public void unregisterListener();
}
