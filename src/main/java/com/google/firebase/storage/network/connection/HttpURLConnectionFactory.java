/*
 * Abstracts opening an HttpURLConnection for a URL, so callers can swap how connections are made.
 */
package com.google.firebase.storage.network.connection;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public interface HttpURLConnectionFactory {
    HttpURLConnection createInstance(URL url) throws IOException;
}
