/*
 * Loads a document in the background: the document is found by key when the loader is built, and
 * each load starts the shared driver when this loader owns the document and the driver is not yet
 * running. Every start of the loader forces a fresh load, and stopping cancels it.
 */
package com.sec.soloist.suf;

import android.content.AsyncTaskLoader;
import android.content.Context;

import com.sec.soloist.doc.SolDocFactory;
import com.sec.soloist.doc.SolDriver;
import com.sec.soloist.doc.iface.ISolDoc;
import com.sec.soloist.doc.iface.ISolDriver;

class SolDocLoader extends AsyncTaskLoader<SolDocLoader.LoadResult> {
    /*
     * Constructors/Destructors
     */

    SolDocLoader(Context aContext, String aKey, boolean aIsOwner,
            MusicianAppContext aAppContext, ISolDriver aDriver) {
       super(aContext);

        // read method parameters
        mKey = aKey;
        mIsDocOwner = aIsOwner;
        mDriver = aDriver;

        // look up the document
        mDoc = SolDocFactory.getInst().findDoc(mKey, true);
    }

    /*
     * Overridden superclass methods
     */

    @Override
    public LoadResult loadInBackground() {
        // Stays 0 when the document is not owned or the driver is already running, so callers see
        // 0 without any start attempt.
        int result = 0;

        // if we own the document and the driver isn't running yet
        // - set the driver
        // - start the driver
        if(mIsDocOwner && !SolDriver.getInst().isStarted()) {
            SolDriver.getInst().setDriver(mDriver);
            result = SolDriver.getInst().start(getContext().getApplicationContext());
        }

        return new LoadResult(mDoc, result);
    }

    @Override
    protected void onReset() {
        super.onReset();
    }

    @Override
    protected void onStartLoading() {
        forceLoad();
    }

    @Override
    protected void onStopLoading() {
        cancelLoad();
    }

    /*
     * Fields
     */

    private String mKey;
    private boolean mIsDocOwner;
    private ISolDriver mDriver;
    private ISolDoc mDoc;

    public static class LoadResult {

        public ISolDoc doc;

        /**
         * Holds the code returned by the driver start, or 0 when no start was tried.
         */
        public int resultCode;

        public LoadResult(ISolDoc aDoc, int aResultCode) {
            doc = aDoc;
            resultCode = aResultCode;
        }
    }
}
