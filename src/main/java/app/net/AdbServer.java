/*
 * Binds a listening socket to a port on all local addresses in the constructor, then hands out
 * client sockets through accept and lets package code check whether it is closed or close it.
 */
package app.net;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;

public class AdbServer {
	private int port;
	ServerSocket serverSocket;

	private AdbServer(Connection connection, int limit, int port) throws IOException {
		this.port = port;
		serverSocket = new ServerSocket();
		// Must come before bind to take effect; it allows rebinding a port still held in
		// TIME_WAIT.
		serverSocket.setReuseAddress(true);
		serverSocket.bind(new InetSocketAddress(port));
    }

	AdbServer(Connection connection, int limit, int port, byte unused) throws IOException {
		this(connection, limit, port);
	}
	
	protected final Socket accept() throws IOException {
		return serverSocket.accept();
	}

	static boolean isClosed(AdbServer server) {
		return server.serverSocket.isClosed();
	}

	public String toString() {
		return "ADBServer " + hashCode() + ", port: " + port;
	}

	static void close(AdbServer server) throws IOException {
		server.serverSocket.close();
	}
}
