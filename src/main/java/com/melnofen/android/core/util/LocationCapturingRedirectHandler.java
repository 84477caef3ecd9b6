/*
 * Default redirect handling that also remembers the last Location URI it resolved, so code holding
 * this handler can read where a redirect pointed. The value stays null until getLocationURI runs,
 * and clearLastLocation resets it between requests.
 */
package com.melnofen.android.core.util;

import java.net.URI;

import org.apache.http.HttpResponse;
import org.apache.http.ProtocolException;
import org.apache.http.impl.client.DefaultRedirectHandler;
import org.apache.http.protocol.HttpContext;

class LocationCapturingRedirectHandler extends DefaultRedirectHandler {
    private URI lastLocation;

    @Override
    public URI getLocationURI(HttpResponse response, HttpContext context) throws ProtocolException {
        lastLocation = super.getLocationURI(response, context);
        return lastLocation;
    }

    public URI getLastLocation() {
        return lastLocation;
    }

    public void clearLastLocation() {
        lastLocation = null;
    }
}
