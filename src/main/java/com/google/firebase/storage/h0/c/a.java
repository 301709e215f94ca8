package com.google.firebase.storage.h0.c;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Opens an HTTP connection for a URL. Implementations may throw IOException when the connection
 * cannot be opened.
 */
public interface a {
    HttpURLConnection a(URL url) throws IOException;
}
