package app.net;

/**
 * Runtime exception carrying an integer code.
 */
public class DeviceException extends RuntimeException {
	private int code = 0;
	
	/**
	 * Unchecked, so callers need not declare it; the code is kept with the message.
	 */
	public DeviceException(String message, int code) {
		super(message);
		this.code = code;
	}
}
