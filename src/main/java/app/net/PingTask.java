/*
 * Timer task that pings every sender registered with a session. Each run alternates between a
 * regular ping and, for senders marked secondary, a secondary ping, and senders failing with a
 * broken pipe are removed.
 */
package app.net;

import java.io.IOException;
import java.util.TimerTask;
import java.util.Vector;

final class PingTask extends TimerTask {
	private Session owner;
	// toggled on every run to alternate between the two kinds of ping
	private boolean alternate;

	private PingTask(Session session) {
		this.owner = session;
	}

	PingTask(Session session, byte unused) {
		this(session);
	}

	public final void run() {
		if (owner.pingSenders.size() == 0) return;
		alternate = !alternate;
		try {
			long currentTime = System.currentTimeMillis();
			// Iterates over a copy, so removeSender can change the session's list during the loop.
			for (PingSender sender : new Vector<PingSender>((Vector<PingSender>)owner.pingSenders)) {
				try {
					if (alternate) sender.sendPing(currentTime);
					else if (sender.secondary) sender.sendSecondaryPing(currentTime);
				} catch (IOException e) {
					Log2.log(2, "error sending Ping " + e.toString());
					if (e.toString().indexOf("Broken pipe") != -1) owner.removeSender(sender);
				}
			}
		} catch (Exception e) {	}
	}
}
