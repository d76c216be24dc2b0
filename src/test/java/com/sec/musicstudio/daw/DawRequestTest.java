/*
 * Checks the Request lifecycle and the ScopedLock hand-off between threads. The first test shows
 * that each factory request gets its own id, that start throws unless the request's lock is held,
 * and that a finished request cannot start again. The second test makes the closing thread's
 * unlock hook run only after a waiting thread has taken the lock. It then checks that the waiter's
 * flag survives the close.
 */
package com.sec.musicstudio.daw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.sec.musicstudio.daw.request.Request;
import com.sec.musicstudio.daw.request.RequestFactory;
import com.sec.musicstudio.daw.request.RequestState;

import org.junit.Test;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** The request lifecycle that DawService and its fragment rely on for import and export. */
public class DawRequestTest {

    @Test
    public void importRequestRunsAndFinishesOnlyUnderItsLock() {
        // Both requests name the same path, so the ids differ per request and not per path.
        Request first = RequestFactory.getInstance().createReadExternal("/sdcard/song.rpp");
        Request second = RequestFactory.getInstance().createReadExternal("/sdcard/song.rpp");
        assertEquals(ActionType.ReadExternal, first.getKind());
        assertNotEquals(first.getId(), second.getId());
        assertEquals(RequestPhase.None, first.getPhase());

        // start outside the lock must throw IllegalStateException; fail runs only if nothing was
        // thrown.
        try {
            first.start();
            fail("a request changed without its lock");
        } catch (IllegalStateException expected) {
        }

        // try-with-resources releases the lock on close, even when an assertion inside fails.
        try (ScopedLock ignored = first.getLockHandle()) {
            first.start();
            assertEquals(RequestState.RUNNING, first.getState());
            first.setPhase(RequestPhase.SelectAppRequested);
            first.finish();
        }
        assertEquals(RequestState.FINISHED, first.getState());

        // The lock is taken again, so only the finished state can cause the throw.
        try (ScopedLock ignored = first.getLockHandle()) {
            first.start();
            fail("a finished request started again");
        } catch (IllegalStateException expected) {
        }
    }

    /** Like Request's flag; its unlock hook waits, once the lock is free, until another thread took it. */
    private static class Flag implements LockCallback {
        /**
         * Counted down by the waiting thread once its acquire returns.
         */
        final CountDownLatch otherLocked = new CountDownLatch(1);
        ScopedLock lock;
        volatile boolean locked;

        @Override
        public void onLock() {
            locked = true;
        }

        @Override
        public void onUnlock() {
            try {
                // The hook runs in the closing thread. Once that thread no longer holds the lock,
                // it waits for the other thread to take it. This forces the order in which the old
                // holder's clearing comes after the new holder's onLock. The 5-second timeout
                // keeps the test from hanging.
                if (!lock.isHeldByCurrentThread()) otherLocked.await(5, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            locked = false;
        }
    }

    @Test
    public void aThreadWaitingForTheLockHoldsItFlaggedAfterTheOtherCloses() throws Exception {
        Flag flag = new Flag();
        flag.lock = new ScopedLock(flag);
        CountDownLatch closed = new CountDownLatch(1);
        boolean[] lockedAfterClose = new boolean[1];
        // The waiter blocks in acquire while the main thread holds the lock.
        Thread waiter = new Thread(() -> {
            try (ScopedLock ignored = flag.lock.acquire()) {
                flag.otherLocked.countDown();
                closed.await(5, TimeUnit.SECONDS);
                lockedAfterClose[0] = flag.locked;
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        });

        // The main thread closes only after hasQueuedThreads shows the waiter queued, so the
        // hand-off happens during this close.
        try (ScopedLock ignored = flag.lock.acquire()) {
            waiter.start();
            while (!flag.lock.hasQueuedThreads()) Thread.yield();
        }
        // Released after the main thread's close has returned, so the waiter reads the flag after
        // onUnlock has run.
        closed.countDown();
        waiter.join(10000);
        assertTrue("the waiting thread's lock flag was cleared by the other's close", lockedAfterClose[0]);
    }
}
