package com.sec.soloist.doc.iface;

import com.samsung.android.sdk.professionalaudio.app.SapaAppInfo;

/**
 * There is no adapter here, so implementations must handle all six callbacks. The effect callbacks
 * carry a position or a removed app id. Instrument attach gets a SapaAppInfo, but detach gets only
 * the name.
 */
public interface ISheet$SheetStateListener {

    /**
     * Fires when new effect is attached to handlex
     * @param effectorName effector name
     * @param position effector position
     */
    public void onEffectAttached(String effectorName, int position);

    /**
     * Fires when effect is detached from handlex
     * @param effectorName effector name
     * @param removedAppId removed effector app id
     */
    public void onEffectDetached(String effectorName, int removedAppId);

    /**
     * Fires when new instrument is attached to handlex
     */
    public void onInstrumentAttached(SapaAppInfo instrument);

    /**
     * Fires when new instrument is detached from handlex
     * @param instName instrument name
     */
    public void onInstrumentDetached(String instName);

    /**
     * Fires after sheet freeze.
     * @param sheet destination frozen sheet
     */
    void onSheetFreeze(ISheet sheet);

    /**
     * Fires after sheet unfreeze.
     */
    void onSheetUnfreeze(ISheet sheet);
}
