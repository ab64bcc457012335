/*
 * Stand-in for the house-ads server (an ad service that can't be reached here). On this machine it
 * answers the exit screen's POST of packagename to /lifestyle_adservice/getadexit.php with the
 * promoted apps of stubs/adserver/apps.tsv (name, description, package, icon file), leaving out the
 * asking package, and serves their icons from stubs/adserver/icons. No packagename answers
 * {"success":0}. A hosts file given to the JVM (stubs/adserver/hosts) sends HOST_URL's host here.
 */
package adserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class AdServer {
    static final Path DIR = Paths.get("stubs/adserver");

    /** Starts the server on 127.0.0.1 at the given port; stop it with stop(0). */
    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/lifestyle_adservice/getadexit.php", AdServer::getAdExit);
        server.createContext("/lifestyle_adservice/icons/", exchange -> {
            String name = Paths.get(exchange.getRequestURI().getPath()).getFileName().toString();
            Path icon = DIR.resolve("icons").resolve(name);
            if (Files.isRegularFile(icon)) {
                send(exchange, 200, "image/png", Files.readAllBytes(icon));
            } else {
                send(exchange, 404, "text/plain", new byte[0]);
            }
        });
        server.start();
        return server;
    }

    private static void getAdExit(HttpExchange exchange) throws IOException {
        String packagename = null;
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            String[] parts = pair.split("=", 2);
            if (parts.length == 2 && parts[0].equals("packagename")) {
                packagename = URLDecoder.decode(parts[1], StandardCharsets.UTF_8);
            }
        }
        try {
            JSONObject answer = new JSONObject();
            if (packagename == null || packagename.isEmpty()) {
                answer.put("success", 0);
            } else {
                String iconUrl = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/lifestyle_adservice/icons/";
                JSONArray data = new JSONArray();
                for (String line : Files.readAllLines(DIR.resolve("apps.tsv"), StandardCharsets.UTF_8)) {
                    String[] app = line.split("\t");
                    if (app.length == 4 && !app[2].equals(packagename)) {
                        data.put(new JSONObject().put("app_name", app[0]).put("app_desc", app[1])
                                .put("package_name", app[2]).put("app_icon", iconUrl + app[3]));
                    }
                }
                answer.put("success", 1).put("data", data);
            }
            send(exchange, 200, "application/json", answer.toString().getBytes(StandardCharsets.UTF_8));
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
