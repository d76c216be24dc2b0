/*
 * Checked exception that NmjMidiAdapter.enable throws when one of its setup steps fails; the
 * message is optional.
 */
package com.sec.soloist.doc.device.externalmidi;

public class EnableException extends Exception {
    public EnableException() {
        super();
    }

    public EnableException(String message) {
        super(message);
    }
}
