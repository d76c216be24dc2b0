/*
 * Represents one document action: its id, kind, parameters, lifecycle state and phase, and an
 * error when it fails. Every mutator first checks a locked flag that only onLock and onUnlock
 * change, so callers take the handle from getLockHandle, change the request, and close the handle,
 * as SolDocWriteHandler does with try-with-resources. Equality and hash include the mutable state
 * and phase, so a request's hash changes as it moves through its lifecycle.
 */
package com.sec.musicstudio.daw.request;

import com.sec.musicstudio.daw.ActionType;
import com.sec.musicstudio.daw.DocumentError;
import com.sec.musicstudio.daw.LockCallback;
import com.sec.musicstudio.daw.RequestPhase;
import com.sec.musicstudio.daw.ScopedLock;

public class Request implements LockCallback {

    private final long id;
    private final ActionType kind;
    private final RequestParams params;
    private RequestState state;
    private RequestPhase phase;
    /**
     * Set by onLock and cleared by onUnlock; checkLocked rejects any change while it is false.
     */
    private boolean locked;
    private ScopedLock lockHandle;
    private DocumentError error;

    Request(long id, ActionType kind, RequestParams params) {
        this.kind = kind;
        this.id = id;
        this.phase = RequestPhase.None;
        this.lockHandle = new ScopedLock(this);
        this.params = params;
        this.state = RequestState.CREATED;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Request request = (Request) o;

        if (id != request.id) return false;
        if (kind != request.kind) return false;
        if (!params.equals(request.params)) return false;
        if (phase != request.phase) return false;
        return state == request.state;
    }

    @Override
    public int hashCode() {
        int result = kind.hashCode();
        // Folds the 64-bit id into an int by XOR of its two halves; for id 5 the upper half is 0,
        // so this term is 5.
        result = 31 * result + (int) (id ^ (id >>> 32));
        result = 31 * result + params.hashCode();
        result = 31 * result + phase.hashCode();
        result = 31 * result + state.hashCode();
        return result;
    }

    public ActionType getKind() {
        return kind;
    }

    public long getId() {
        return id;
    }

    public RequestPhase getPhase() {
        return phase;
    }

    public RequestState getState() {
        return state;
    }

    public RequestParams getParams() {
        return params;
    }

    public void setPhase(RequestPhase phase) {
        checkLocked();
        this.phase = phase;
    }

    private void setState(RequestState state) {
        checkLocked();
        this.state = state;
    }

    public void start() {
        checkLocked();
        // Only a fresh request may start; a second start, or a start after cancel, fail or finish,
        // throws.
        if (this.state != RequestState.CREATED) {
            throw new IllegalStateException("Cannot run request when its state != CREATED, state = " + this.state);
        }

        setState(RequestState.RUNNING);
    }

    /**
     * Unlike start, cancel, fail and finish accept any current state, so a later call overwrites
     * an earlier outcome.
     */
    public void cancel() {
        checkLocked();
        this.state = RequestState.CANCELLED;
    }

    public void fail(DocumentError error) {
        checkLocked();
        // The error is kept alongside the FAILED state and read back through getError; it stays
        // null for a request that never fails.
        this.error = error;
        setState(RequestState.FAILED);
    }

    public DocumentError getError() {
        return error;
    }

    public void finish() {
        checkLocked();
        setState(RequestState.FINISHED);
    }

    public ScopedLock getLockHandle() {
        // Each call invokes acquire() on the one lock created in the constructor and returns its
        // result, which callers close through try-with-resources.
        return this.lockHandle.acquire();
    }

    @Override
    public void onLock() {
        this.locked = true;
    }

    @Override
    public void onUnlock() {
        this.locked = false;
    }

    private void checkLocked() {
        if (!this.locked) {
            throw new IllegalStateException("Lock not acquired, call lock() first");
        }
    }
}
