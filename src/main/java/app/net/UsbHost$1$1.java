package app.net;

final class UsbHost$1$1 implements Runnable  {
	private final int index;
	private final String message;
	
	UsbHost$1$1(UsbHost$1 rt, int idx, String s) {
		index = idx;
		message = s;
	}
	
	/**
	 * Reports on its own thread; index selects the entry in UsbHost.names.
	 */
	public final void run() {
		UsbHost.reportError(-1, UsbHost.names[index], message);
	}
}
