/*
 * Tells the HTTP client to retry a request after any I/O error until it has been executed five
 * times.
 */
package com.melnofen.android.core.util;

import java.io.IOException;

import org.apache.http.client.HttpRequestRetryHandler;
import org.apache.http.protocol.HttpContext;

class RequestRetryHandler
  implements HttpRequestRetryHandler
{
  public boolean retryRequest(IOException exception, int executionCount, HttpContext context)
  {
    return executionCount < 5;
  }
}
