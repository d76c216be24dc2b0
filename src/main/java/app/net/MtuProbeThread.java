/*
 * After a two-second delay, probes a connection by writing test packets of shrinking size between
 * two control packets, and stops once the connection leaves state 8.
 */
package app.net;

final class MtuProbeThread extends Thread {
	private Connection connection;
	private int[] mtuSizes = {1460, 1024, 512, 256, 128, 32, 16};
	private MtuProbeThread(Connection connection) {
		this.connection = connection;
	}

	MtuProbeThread(Connection connection, byte unused) {
		this(connection);
	}

	public final void run() {
		try {
			sleep(2000);
			connection.send(Log2.buildPacket(0, 0)); 

			// sends packets of decreasing size while the connection stays in state 8
			for (int i = 0; i < mtuSizes.length; i++) {
				byte[] b = Log2.buildPacket(1, mtuSizes[i]);
				connection.out.write(b);
				connection.out.flush();
				byte k = 0;
				// Waits through at most five 100 ms sleeps (k from 0 to 4) for the state to leave
				// 8 before the next size is tried.
				while (connection.state == 8) {
					if (k++ >= 5) break;
					sleep(100);
			    }
				if (connection.state != 8) break;
			}
			
			connection.send(Log2.buildPacket(0, 0));
		} catch (Exception e) { e.printStackTrace();}
	}
}
