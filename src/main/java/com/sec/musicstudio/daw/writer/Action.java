/*
 * A unit of work that carries out the request passed to execute.
 */
package com.sec.musicstudio.daw.writer;

import com.sec.musicstudio.daw.request.Request;

public interface Action {

    void execute(Request request);
}
