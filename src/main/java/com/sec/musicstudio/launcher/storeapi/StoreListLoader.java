/*
 * Starts a store list fetch over a set of request builders and passes the result to a callback. It
 * owns a single ListFetchThread and shares its fields with it.
 */
package com.sec.musicstudio.launcher.storeapi;

import javax.xml.parsers.SAXParser;

public class StoreListLoader {
    AppListHandler handler;
    StoreListCallback listener;
    private ListFetchThread worker;
    SAXParser parser;
    StoreRequestBuilder[] builders;

    public StoreListLoader(StoreRequestBuilder[] builders) {
        this.worker = new ListFetchThread(this);
        this.builders = builders;
    }

    /**
     * When runInFg is true the fetch runs on the caller's thread, even if a background fetch is
     * running. Otherwise it returns false while a fetch is still alive. A thread that has finished
     * cannot be started again, so a new one is made. The listener is replaced even when false is
     * returned.
     */
    public boolean startLoad(StoreListCallback listener, boolean runInFg) {
        this.listener = listener;
        if (runInFg) {
            this.worker.run();
            return true;
        } else if (this.worker.isAlive()) {
            return false;
        } else {
            if (this.worker.getState() != Thread.State.NEW) {
                this.worker = new ListFetchThread(this);
            }
            this.worker.start();
            return true;
        }
    }
}
