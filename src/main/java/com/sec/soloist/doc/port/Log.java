package com.sec.soloist.doc.port;

/**
 * Logging delegate with the behaviour of SolLog.
 */
public final class Log extends SolLog {

    /**
     * Only the static methods inherited from SolLog are used through this class.
     */
    private Log() {}
}
