package com.sec.soloist.doc.iface;

/**
 * This callback is registered through INoteEvent.setDurationListener and reports the note that
 * changed.
 */
public interface INoteEvent$DurationListener {

    /**
     * Called when note duration changes.
     * @param noteEvent event who called listener
     */
    abstract void onDurationChanged(INoteEvent noteEvent);

}
