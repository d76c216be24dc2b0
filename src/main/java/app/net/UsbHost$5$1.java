package app.net;

final class UsbHost$5$1 implements Runnable {
	UsbHost$5$1(UsbHost$5 ev) {}
	public final void run() {
		try {
			// Pauses 200 ms before the refresh, which runs off the broadcast thread.
			Thread.sleep(200L);
			UsbHost.refresh(UsbHost.context, true);
		} catch (Exception _ex) {	}
	}
}
