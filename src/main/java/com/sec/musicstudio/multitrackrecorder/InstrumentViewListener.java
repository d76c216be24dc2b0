/*
 * Callbacks for an InstrumentView being moved, pressed and released, each passing that view.
 */
package com.sec.musicstudio.multitrackrecorder;

interface InstrumentViewListener {
    void onViewMoved(InstrumentView instrumentView);

    void onViewPressed(InstrumentView instrumentView);

    void onViewReleased(InstrumentView instrumentView);
}
