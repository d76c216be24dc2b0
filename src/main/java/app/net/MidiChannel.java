package app.net;

import android.os.Looper;

import java.io.IOException;

/**
 * A single MIDI port, backed either by a native channel or by the peer of a native host.
 */
public class MidiChannel extends BaseChannel {
	private NativeHost nativeHost;
	ChannelPeer peer;

	private long ownerThreadId;
	private boolean direct;
	private WriteThread writer;

	NativeChannel nativeChannel;

	/**
	 * Creates a new MidiChannel instance and marks it as invalid.
	 */
	public MidiChannel() {
		// The instance stays invalid, so send, close, setChannelNumber and shutdown do nothing on
		// it.
		invalid = true;
	}

	MidiChannel(int nr, ChannelRegistry registry, Listener listener) throws IOException {
		super(nr, registry, listener);
		// A positive native flag selects a NativeChannel; otherwise the registry's native host
		// supplies the peer.
		if (UsbHost.getNativeFlag(nr) > 0) {
			nativeChannel = new NativeChannel(nr);
		} else {
			nativeHost = ChannelRegistry.getInstance().getNativeHost(nr, listener);
	
			// With no host, the constructor returns early: closed is not set to false and
			// openChannel is not called.
			if (nativeHost == null) return;
			peer = nativeHost.peer;
		}
		closed = false;
		// Records the main thread's id; sendDirect compares the calling thread against it.
		ownerThreadId = Looper.getMainLooper().getThread().getId();
		// The registry opens the channel only when no peer is used, which includes the
		// NativeChannel case.
		if (peer == null)  this.registry.openChannel(number);
	}
	
	/**
	 * Closes the connection represented by this channel and removes the registered listener.<br>
	 * As long as other listeners are connected, the connection stays open.
	 * @param listener Listener to be removed
	 */
	@Override
	public synchronized void shutdown(Listener listener) {
		if (closed || invalid) return;
		Log2.log(5, this.number + " - Closing " + this + " nr. clients: " + listeners.size());
		// With a listener, only that listener is removed and the channel stays open while others
		// remain. A null listener closes it regardless.
		if (listener != null)  {
			removeListener(listener);
			if (listeners.size() > 0) {
			    updateListeners();
				return;
			}
		} 
		if (nativeChannel != null) nativeChannel.close();
		else if (peer != null) nativeHost.close(listener);
		listeners.removeAllElements();
		closed = true;
        registry.releaseChannel(1, number);
        closed = true;
	}

	@Override
	final boolean close() {
		// Unlike shutdown, close ignores listeners, does not check closed, and always returns
		// true.
		if (!invalid) {
			listeners.removeAllElements();
			if (nativeChannel != null) nativeChannel.close();
			else if (peer != null) peer.close();
			registry.releaseChannel(UsbHost.getNativeFlag(number), number);
			closed = true;
		}
		return true;
	}
	
	@Override
	final void setChannelNumber(int nr) {
		// On an invalid channel the number is left unchanged.
		if (!invalid) {
			number = nr;
			if (nativeChannel != null) nativeChannel.setChannelNumber(nr);
			if (peer != null) peer.setChannelNumber(nr);
		}
	}

	/**
	 * Sends data over the connection represented by this channel. Unless direct mode is set,
	 * the data are handed to the channel's write thread, which is started on first use.
	 * @param msg Outgoing data
	 * @throws IOException for I/O errors
	 */
	public void send(byte[] msg) throws IOException  {
		if (!invalid) {
			// The write thread is created on the first send, even in direct mode.
			if (writer == null)  {
				 writer = new WriteThread(this, (byte) 0);
				 writer.start();
			}
			if (direct) {
				sendDirect(msg);
				return;
			}
			writer.enqueue(msg);
		}
	}
	
	private void sendDirect(byte[] data) throws IOException  {
		if (closed || data == null || invalid) return;
		// Off the main thread, or before a writer exists, data goes straight to the native channel
		// and the peer, to both if both are set. On the main thread it is queued to the writer.
		if (writer == null || Thread.currentThread().getId() != ownerThreadId) {
			if (nativeChannel != null) 	nativeChannel.send(data);
			if (peer != null) peer.send(data);
		}
		else writer.enqueue(data);
	}
}
