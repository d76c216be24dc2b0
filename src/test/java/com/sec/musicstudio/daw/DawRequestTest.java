package com.sec.musicstudio.daw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.fail;

import com.sec.musicstudio.daw.request.Request;
import com.sec.musicstudio.daw.request.RequestFactory;
import com.sec.musicstudio.daw.request.RequestState;

import org.junit.Test;

/** The request lifecycle that DawService and its fragment rely on for import and export. */
public class DawRequestTest {

    @Test
    public void importRequestRunsAndFinishesOnlyUnderItsLock() {
        Request first = RequestFactory.getInstance().createReadExternal("/sdcard/song.rpp");
        Request second = RequestFactory.getInstance().createReadExternal("/sdcard/song.rpp");
        assertEquals(ActionType.ReadExternal, first.getKind());
        assertNotEquals(first.getId(), second.getId());
        assertEquals(RequestPhase.None, first.getPhase());

        try {
            first.start();
            fail("a request changed without its lock");
        } catch (IllegalStateException expected) {
        }

        try (ScopedLock ignored = first.getLockHandle()) {
            first.start();
            assertEquals(RequestState.RUNNING, first.getState());
            first.setPhase(RequestPhase.SelectAppRequested);
            first.finish();
        }
        assertEquals(RequestState.FINISHED, first.getState());

        try (ScopedLock ignored = first.getLockHandle()) {
            first.start();
            fail("a finished request started again");
        } catch (IllegalStateException expected) {
        }
    }
}
