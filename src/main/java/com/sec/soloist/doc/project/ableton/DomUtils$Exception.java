package com.sec.soloist.doc.project.ableton;

/**
 * Checked exception thrown by the {@link DomUtils} class.
 */
public class DomUtils$Exception extends Exception {

    /**
     * Exception constructor.
     *
     * @param message exception message
     */
    public DomUtils$Exception(final String message) {
        // A checked exception, so callers of the getFirstChildNode value methods must handle a
        // missing node. Parse failures still arrive as unchecked NumberFormatException.
        super(message);
    }

    /**
     * Throwable constructor.
     *
     * @param message exception message
     * @param cause   thrown cause
     */
    public DomUtils$Exception(final String message, final Throwable cause) {
        // Chains the lower-level exception so its stack trace is kept.
        super(message, cause);
    }

}
