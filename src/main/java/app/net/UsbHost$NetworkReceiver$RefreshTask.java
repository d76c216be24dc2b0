/*
 * On its own thread, waits 200 ms and then refreshes the host, ignoring any failure.
 */
package app.net;

final class UsbHost$NetworkReceiver$RefreshTask implements Runnable {
	UsbHost$NetworkReceiver$RefreshTask(UsbHost$NetworkReceiver receiver) {}
	public final void run() {
		try {
			Thread.sleep(200L);
			UsbHost.refresh(UsbHost.context, true);
		} catch (Exception _ex) {	}
	}
}
