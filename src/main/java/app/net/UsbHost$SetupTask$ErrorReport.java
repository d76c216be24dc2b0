/*
 * Reports a stored error message under the entry of UsbHost.names at the given index.
 */
package app.net;

final class UsbHost$SetupTask$ErrorReport implements Runnable  {
	private final int index;
	private final String message;
	
	UsbHost$SetupTask$ErrorReport(UsbHost$SetupTask task, int index, String message) {
		this.index = index;
		this.message = message;
	}
	
	public final void run() {
		UsbHost.reportError(-1, UsbHost.names[index], message);
	}
}
