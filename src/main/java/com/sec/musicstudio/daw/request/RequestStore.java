/*
 * Keeps requests in a map keyed by id, with every method synchronized on the store so lookups and
 * inserts do not interleave.
 */
package com.sec.musicstudio.daw.request;

import android.util.ArrayMap;

import com.sec.musicstudio.common.image.ClassScopeKeys;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RequestStore implements RequestRepository {

    private final static String TAG = ClassScopeKeys.scopeTag(RequestStore.class);

    private final Map<Long, Request> requests = new ArrayMap<>();

    public synchronized Request findById(long id) {
        return requests.get(id);
    }

    @Override
    public synchronized List<Request> findByState(RequestState state) {
        // Returns a new list, so callers can keep it while the store changes; a null state matches
        // nothing.
        List<Request> selected = new ArrayList<>();
        for (Request request : requests.values()) {
            if (request.getState().equals(state)) {
                selected.add(request);
            }
        }

        return selected;
    }

    @Override
    public synchronized void add(Request request) {
        // Ids must be unique: a second request with an existing id throws rather than replacing
        // the first.
        if (findById(request.getId()) != null) {
            throw new IllegalStateException("Request id=" + request.getId() + " already exist");
        }
        requests.put(request.getId(), request);
    }
}
