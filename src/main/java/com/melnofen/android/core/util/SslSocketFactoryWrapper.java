/*
 * Extends socket tracking to layered sockets built on top of an existing socket. The delegate is
 * also kept with its LayeredSocketFactory type so it can be called, and each socket it returns is
 * recorded in the shared lastSocket.
 */
package com.melnofen.android.core.util;

import java.io.IOException;
import java.net.Socket;

import org.apache.http.conn.scheme.LayeredSocketFactory;

public class SslSocketFactoryWrapper extends TrackingSocketFactory implements LayeredSocketFactory
{
	private LayeredSocketFactory layeredDelegate = null;

	/**
	 * Package-private; TrackingSocketFactory.getSslInstance creates it.
	 */
	SslSocketFactoryWrapper(LayeredSocketFactory factory)
	{
		super(factory);
		layeredDelegate = factory;
	}

	@Override
	public Socket createSocket(Socket sock, String host, int port, boolean autoClose) throws IOException
	{
		lastSocket = layeredDelegate.createSocket(sock, host, port, autoClose);

		return lastSocket;
	}
}
