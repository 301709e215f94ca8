/*
 * Default factory that gets the connection object through URL.openConnection without connecting,
 * then casts it; a URL whose protocol handler returns a non-HTTP connection fails with
 * ClassCastException.
 */
package com.google.firebase.storage.network.connection;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpURLConnectionFactoryImpl implements HttpURLConnectionFactory {
    @Override
    public HttpURLConnection createInstance(URL url) throws IOException {
        return (HttpURLConnection) url.openConnection();
    }
}
