/*
 * Runs ImportAction on a started request while no document is open under main_soldoc_key. The test
 * checks that the action returns with the request FAILED and the error InvalidState.
 */
package com.sec.musicstudio.daw.writer;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.sec.musicstudio.daw.DocumentError;
import com.sec.musicstudio.daw.ScopedLock;
import com.sec.musicstudio.daw.request.Request;
import com.sec.musicstudio.daw.request.RequestFactory;
import com.sec.musicstudio.daw.request.RequestState;
import com.sec.soloist.doc.SolDocFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Importing a DAW project needs the open project: without one the request fails, it does not hang. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ImportActionTest {

    @Test
    public void importWithoutAnOpenProjectFailsAsInvalidState() {
        // Precondition: no open project exists, so the action finds nothing to import into.
        assertEquals(null, SolDocFactory.getInst().findDoc("main_soldoc_key"));
        Request request = RequestFactory.getInstance().createReadExternal("/sdcard/song.rpp");
        try (ScopedLock ignored = request.getLockHandle()) {
            // Started under its lock, as the service would start it, so only the missing project
            // can fail the request.
            request.start();
        }

        new ImportAction().execute(request);

        assertEquals(RequestState.FAILED, request.getState());
        assertEquals(DocumentError.InvalidState, request.getError());
    }
}
