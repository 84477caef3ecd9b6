/*
 * Stand-in for the campus content server (the "view host", /api/<meduid>/<path>): a DataServer that
 * serves what a data folder holds:
 *  - <dataDir>/<path>.xml, or, when the request has meaningful parameters (query string or form
 *    body, all but the ones every request carries), <dataDir>/<path>/<n1>=<v1>&<n2>=<v2>.xml with the
 *    names sorted, when that file exists;
 *  - a search parameter (q, query, search) with no such file keeps, of <dataDir>/<path>.xml, the
 *    element children of the root whose text contains the query (case-insensitive);
 *  - anything else: 404.
 * Nothing is answered from code; the caller writes the data folder. Point the app at it with
 * HostConfig.setCurrentViewHost(new HttpHost("127.0.0.1", port, "http")).
 */
package com.melnofen.stubs;

import com.sun.net.httpserver.HttpExchange;

import java.io.File;

public class ContentServer extends DataServer {

  public ContentServer(File dataDir) {
    super(dataDir, "/api/");
  }

  /** The school's segment (<meduid>) selects nothing. */
  @Override
  protected String path(String requestPath) {
    return requestPath.substring(requestPath.indexOf('/') + 1);
  }

  @Override
  protected boolean special(HttpExchange ex, Request r) {
    return false;
  }
}
