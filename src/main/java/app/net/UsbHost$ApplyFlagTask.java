/*
 * Applies a flag for a channel and reports any failure under that channel's name, ignoring errors
 * raised while reporting.
 */
package app.net;

final class UsbHost$ApplyFlagTask implements Runnable {
	private final int index;
	private final int channel;

	UsbHost$ApplyFlagTask(int index, int channel) {
		this.index = index;
		this.channel = channel;
	}

	public final void run() {
		try {
			UsbHost.applyFlag(index, channel);
		} catch (Exception e) {
			try {
				UsbHost.reportError(-1, UsbHost.names[UsbHost.toNameIndex(channel)], e.getMessage());
			} catch (Exception _ex) {
			}
		}
	}
}
