/*
 * Runnable that refreshes the fragment's insert views for one sheet tag, or all when null.
 */
package com.sec.musicstudio.mixer;

class RefreshTask implements Runnable {
    final EffectorSelectFragment relay;
    private String tag;

    RefreshTask(final EffectorSelectFragment relay, String tag) {
        this.relay = relay;
        this.tag = tag;
    }

    @Override
    public void run() {
        relay.refreshTrackView(tag);
    }
}
