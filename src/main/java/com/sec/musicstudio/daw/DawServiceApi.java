/*
 * Operations a bound client calls on the service: register the two listeners, queue or cancel
 * requests, and return the result of an instrument selection.
 */
package com.sec.musicstudio.daw;

import com.sec.musicstudio.common.instrument.Instrument;
import com.sec.musicstudio.daw.request.Request;

public interface DawServiceApi {
    void setResponseListener(SheetActionListener dialogListener);
    void setServiceRequestListener(TrackActionListener dialogListener);
    void addRequest(Request request);
    void cancelCurrent();
    void onSelectionCancelled(Request request);
    void onSelectionResponse(Request request, Instrument selectedApp);
}
