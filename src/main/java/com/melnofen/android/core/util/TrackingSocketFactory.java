/*
 * Wraps Apache HttpClient socket factories so the most recently created or connected socket is
 * kept in the public static lastSocket, which the plain and SSL wrappers share. closeLastSocket
 * then tears that socket down from anywhere. getInstance and getSslInstance each keep one wrapper,
 * built from the factory passed on the first call.
 */
package com.melnofen.android.core.util;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

import org.apache.http.conn.scheme.SocketFactory;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.params.HttpParams;

import com.melnofen.logging.Logger;

public class TrackingSocketFactory implements SocketFactory
{
	private static TrackingSocketFactory instance;
	private static SslSocketFactoryWrapper sslInstance;
	/**
	 * Overwritten by every socket-creating call on either wrapper, so it holds only the latest
	 * socket.
	 */
	public static Socket lastSocket = null;
	private SocketFactory delegate = null;

	TrackingSocketFactory(SocketFactory factory)
	{
		delegate = factory;
	}

	public static TrackingSocketFactory getInstance(SocketFactory factory)
	{
		// Later calls ignore their factory argument and return the first wrapper.
		if (null == instance) {
			instance = new TrackingSocketFactory(factory);
		}

		return instance;
	}

	public static TrackingSocketFactory getSslInstance(SSLSocketFactory factory)
	{
		if (null == sslInstance) {
			sslInstance = new SslSocketFactoryWrapper(factory);
		}

		return sslInstance;
	}

	@Override
	public Socket createSocket() throws IOException
	{
		lastSocket = delegate.createSocket();

		return lastSocket;
	}

	@Override
	public Socket connectSocket(Socket sock, String host, int port, InetAddress localAddress, int localPort, HttpParams params) throws IOException
	{
		lastSocket = delegate.connectSocket(sock, host, port, localAddress, localPort, params);

		return lastSocket;
	}

	@Override
	public boolean isSecure(Socket sock)
	{
		// Whether a socket is secure is decided by the wrapped factory.
		return delegate.isSecure(sock);
	}

	/**
	 * Shuts down output, then input, then closes the socket, each step in its own try so a failure
	 * in one still lets the next run. IOExceptions are dropped quietly, and other exceptions are
	 * logged.
	 */
	public static void closeLastSocket()
	{
		// Does nothing until some socket has been created.
		if (null != lastSocket) {

			try {

				if (!lastSocket.isOutputShutdown()) {
					lastSocket.shutdownOutput();
				}
			} catch (IOException e) {
				// nothing we can do if we can't shutdown the socket, just kill
				// the connection...
			} catch (Exception e) {
				Logger.error("Unable to shutdown Output Stream", e);
			}

			try {
				if (!lastSocket.isInputShutdown()) {
					lastSocket.shutdownInput();
				}
			} catch (IOException e) {
				// nothing we can do if we can't shutdown the socket, just kill
				// the connection...
			} catch (Exception e) {
				Logger.error("Unable to shutdown Input Stream", e);
			}

			try {
				if (!lastSocket.isClosed()) {
					lastSocket.close();
				}
			} catch (IOException e) {
				// nothing we can do if we can't close the socket
			} catch (Exception e) {
				Logger.error("Unable to shutdown socket", e);
			}

		}
	}
}
