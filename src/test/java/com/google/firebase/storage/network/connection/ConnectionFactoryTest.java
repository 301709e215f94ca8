package com.google.firebase.storage.network.connection;

import org.junit.Test;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;

import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

public class ConnectionFactoryTest {
    @Test
    public void httpUrlOpensHttpConnectionAndFileUrlIsRefused() throws Exception {
        // Creating a URL connection does not connect, so nothing has to listen on port 1.
        assertTrue(new HttpURLConnectionFactoryImpl().createInstance(new URL("http://127.0.0.1:1/x")) instanceof HttpURLConnection);
        URL file = File.createTempFile("conn", ".txt").toURI().toURL();
        // A file URL yields a connection that is not HTTP, so the cast fails.
        assertThrows(ClassCastException.class, () -> new HttpURLConnectionFactoryImpl().createInstance(file));
    }
}
