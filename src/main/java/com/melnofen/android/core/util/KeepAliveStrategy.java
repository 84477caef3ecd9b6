package com.melnofen.android.core.util;

import org.apache.http.HeaderElement;
import org.apache.http.HeaderElementIterator;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.conn.ConnectionKeepAliveStrategy;
import org.apache.http.message.BasicHeaderElementIterator;
import org.apache.http.protocol.HttpContext;

import com.melnofen.logging.Logger;

/**
 * This class implements the logic that dynamically determines the timeout that should be
 * used for persistent connections, depending on the host. If we find
 * an explicit Keep-Alive header in the response from the server, then we use this value.
 */
class KeepAliveStrategy implements ConnectionKeepAliveStrategy {
    private int timeoutSeconds;
    private String host = "";

    /**
     * Leaves host as "", so the host fallback never matches a named host and the 30000 ms default
     * applies.
     */
    KeepAliveStrategy(){
    }

    KeepAliveStrategy(String host, int keepAliveSeconds){
        this.host = host;
        timeoutSeconds = keepAliveSeconds;
    }


    @Override
    public long getKeepAliveDuration(HttpResponse response, HttpContext context) {
        long keepAliveSeconds = 0L;
        // Honor 'keep-alive' header
        HeaderElementIterator it = new BasicHeaderElementIterator(
                response.headerIterator("Keep-Alive"));
        while (it.hasNext()) {
            HeaderElement he = it.nextElement();
            String param = he.getName();
            String value = he.getValue();
            // The first parseable timeout wins. An unparseable value is logged and the scan moves
            // on to later elements.
            if (value != null && param.equalsIgnoreCase("timeout")) {
                try {
                    keepAliveSeconds = Long.parseLong(value) * 1000;
                    Logger.info("Got keepAliveSeconds <" + keepAliveSeconds + ">");
                    // If we found a server keepalive, then we're all done
                    return keepAliveSeconds;
                } catch(NumberFormatException ignore) {
                    Logger.error("Got garbage for Keep-Alive header");
                }
            }
        }

        // If we didn't pull the keep-alive off the server, use the configured host timeout
        HttpHost targetHost = (HttpHost)context.getAttribute("http.target_host");
        // The host name comparison ignores case.
        if(host.equalsIgnoreCase(targetHost.getHostName())) {
            // Convert timeout to milliseconds
            keepAliveSeconds = timeoutSeconds * 1000;
        } else {
            // Default!!!
            keepAliveSeconds = 30 * 1000;
        }

        return keepAliveSeconds;
    }
}
