// Stand-in for the app-info server (https://appinfo.example/apps-appinfo/<app>.json) that the
// update checker asks: serves the .json files of one folder over HTTP on a free loopback port.
package appinfo;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicInteger;

public class AppInfoServer {
    public final AtomicInteger requests = new AtomicInteger();
    private final HttpServer server;

    /** Serves folder's files as /apps-appinfo/<name>.json; a missing file answers 404. */
    public AppInfoServer(File folder) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/apps-appinfo/", exchange -> {
            requests.incrementAndGet();
            File file = new File(folder, new File(exchange.getRequestURI().getPath()).getName());
            byte[] body = file.getName().endsWith(".json") && file.isFile() ? Files.readAllBytes(file.toPath()) : null;
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                if (body != null)
                    out.write(body);
            }
        });
        server.start();
    }

    /** The value for the AppStore setting APP_INFO_URL. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/apps-appinfo/";
    }

    public void stop() {
        server.stop(0);
    }
}
