package app.net;

/**
 * For receiving system notifications.
 */
public interface SystemListener {
    /**
     * Called when a system event occurred.
     * @param event The type of event that occurred.
     * @param flags Additional flags describing the event.
     * @param ports Number of ports affected by the event.
     */
	void systemChanged(int event, int flags, int ports);
	
	/**
     * Called in case of system errors.
     * @param event The type of event that occurred.
     * @param code The error code.
     * @param message The error message.
     */
	void systemError(int event, int code, String message);
}
