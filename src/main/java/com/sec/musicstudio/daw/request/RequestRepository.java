/*
 * Storage contract for requests: adding them and selecting them by lifecycle state.
 */
package com.sec.musicstudio.daw.request;

import java.util.List;

public interface RequestRepository {

    List<Request> findByState(RequestState state);

    void add(Request request);
}
