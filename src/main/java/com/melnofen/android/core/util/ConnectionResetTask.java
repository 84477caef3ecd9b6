/*
 * Background task that replaces the shared DataCallUtil.httpClient with a new one while keeping
 * its cookies. It closes expired and idle pooled connections and shuts the old connection manager
 * down. It then builds a fresh client and gives it the saved cookie store, so session cookies
 * survive the reset.
 */
package com.melnofen.android.core.util;

import android.os.AsyncTask;

import java.util.concurrent.TimeUnit;

import org.apache.http.client.CookieStore;

public class ConnectionResetTask extends AsyncTask<Void, Void, Object> {
  
  @Override
  protected Object doInBackground(Void... params) {
    return resetConnections(params);
  }

  protected Object resetConnections(Void... params) {
    // Taken before shutdown so the new client can reuse the same store.
    CookieStore storedCookies = DataCallUtil.httpClient.getCookieStore();
    DataCallUtil.httpClient.getConnectionManager().closeExpiredConnections();
    DataCallUtil.httpClient.getConnectionManager().closeIdleConnections(1, TimeUnit.MILLISECONDS); 
    DataCallUtil.httpClient.getConnectionManager().shutdown();
    DataCallUtil.httpClient = DataCallUtil.createHttpClient();
    DataCallUtil.httpClient.setCookieStore(storedCookies);
    return null;
  }

  @Override
  protected void onPostExecute(Object result) {

  }
}
