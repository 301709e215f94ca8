package com.google.firebase.storage.h0.c;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Default opener: it defers to URL.openConnection and casts the result.
 */
public class b implements a {
    @Override
    public HttpURLConnection a(URL url) throws IOException {
        // The cast fails with ClassCastException for URLs whose scheme does not yield an
        // HttpURLConnection, such as file URLs.
        return (HttpURLConnection) url.openConnection();
    }
}
