// Stand-in for the two servers the ad module calls, which can't be reached from here: the remote
// ad settings (a POST of the form field "packagename" to /config) and the photoset service (a GET of
// /services/rest/?method=flickr.photosets.getPhotos&photoset_id=...). It answers from the data files
// beside it: config/<package>.json and photosets/<photoset id>.json, in the real answers' shapes.
// An unknown package gets an error status; an unknown set gets the service's "fail" answer.
// Run from the project's root: java stubs/server/StandInServer.java [port [data folder]]
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class StandInServer {
    // The port that config_url and photoset_api_base in strings.xml name
    public static final int DEFAULT_PORT = 8765;

    public static HttpServer start(int port, Path dataFolder) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/config", exchange -> {
            String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            answer(exchange, dataFolder.resolve("config"), formValue(form, "packagename"),
                    404, "{\"error\":\"unknown package\"}");
        });
        server.createContext("/services/rest/", exchange -> {
            String query = exchange.getRequestURI().getRawQuery();
            String setId = "flickr.photosets.getPhotos".equals(formValue(query, "method")) ? formValue(query, "photoset_id") : null;
            answer(exchange, dataFolder.resolve("photosets"), setId,
                    200, "{\"stat\":\"fail\",\"code\":1,\"message\":\"Photoset not found\"}");
        });
        server.start();
        return server;
    }

    // Sends the stored <name>.json, or the error answer when there is none
    private static void answer(HttpExchange exchange, Path folder, String name, int errorStatus, String error) throws IOException {
        Path file = name != null && name.matches("[\\w.]+") ? folder.resolve(name + ".json") : null;
        boolean found = file != null && Files.isRegularFile(file);
        byte[] body = found ? Files.readAllBytes(file) : error.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(found ? 200 : errorStatus, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    // The decoded value of one field of a form body or query string, or null
    private static String formValue(String form, String key) {
        if (form == null) {
            return null;
        }
        for (String pair : form.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0 && URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8).equals(key)) {
                return URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        start(port, Paths.get(args.length > 1 ? args[1] : "stubs/server"));
        System.out.println("Stand-in server on http://localhost:" + port);
    }
}
