/*
 * Callbacks for when a request starts, reports integer progress and finishes.
 */
package com.sec.musicstudio.daw;

import com.sec.musicstudio.daw.request.Request;

public interface SheetActionListener {

    void onActionStarted(Request request);

    void onActionProgress(Request request, int progress);

    void onActionFinished(Request request);
}
