// Stands in for the shopping guide's backend API (http://api.guide.example/), which cannot be had: answers the app's routes from a catalogue JSON file.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

/**
 * An HTTP server on 127.0.0.1 and a free port. {@code GET /?r=<route>&...} answers
 * {@code {"status":0,"msg":"ok","data":...}} with what the route's {@link Route} gives (status 404 for
 * an unknown route, a route's {@link Failure} gives its own status); strings of the data that start
 * with {@code pic/} become URLs of this server. {@code GET /pic/<name>} serves the file {@code pic/<name>}
 * beside the catalogue. The routes are listed in {@link Routes}.
 */
public class StubServer {

    /** One route: the data of its answer. */
    public interface Route {
        Object answer(Catalogue catalogue, Map<String, String> query);
    }

    /** Thrown by a route to answer with a status other than 0. */
    public static class Failure extends RuntimeException {
        final int status;

        public Failure(int status, String msg) {
            super(msg);
            this.status = status;
        }
    }

    private final Gson gson = new Gson();
    private final Map<String, Route> routes = new HashMap<>();
    private final Catalogue catalogue;
    private final Path picDir;
    private final HttpServer http;

    /** Starts a server answering from the catalogue, serving pictures from {@code dir/pic/}. */
    public StubServer(JsonObject catalogue, Path dir) throws IOException {
        this.catalogue = new Catalogue(catalogue);
        this.picDir = dir.resolve("pic");
        Routes.register(this);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts a server with the catalogue file; its pictures are beside it. */
    public static StubServer start(Path catalogueFile) throws IOException {
        String json = new String(Files.readAllBytes(catalogueFile), StandardCharsets.UTF_8);
        Path dir = catalogueFile.toAbsolutePath().getParent();
        return new StubServer(new Gson().fromJson(json, JsonObject.class), dir);
    }

    public void route(String name, Route route) {
        routes.put(name, route);
    }

    /** A route that answers the catalogue's section as it is. */
    void section(String name, String section) {
        route(name, (catalogue, query) -> catalogue.section(section));
    }

    public Catalogue catalogue() {
        return catalogue;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.startsWith("/pic/")) {
            Path file = picDir.resolve(Paths.get(path.substring(5)).getFileName().toString());
            if (Files.isRegularFile(file)) {
                send(exchange, 200, contentType(file.toString()), Files.readAllBytes(file));
            } else {
                send(exchange, 404, "text/plain", "no picture".getBytes(StandardCharsets.UTF_8));
            }
            return;
        }
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        JsonObject answer = new JsonObject();
        Route route = routes.get(query.get("r"));
        if (route == null) {
            answer.addProperty("status", 404);
            answer.addProperty("msg", "unknown route: " + query.get("r"));
        } else {
            try {
                JsonElement data = absolute(gson.toJsonTree(route.answer(catalogue, query)));
                answer.addProperty("status", 0);
                answer.addProperty("msg", "ok");
                answer.add("data", data);
            } catch (RuntimeException e) {
                answer.addProperty("status", e instanceof Failure ? ((Failure) e).status : 500);
                answer.addProperty("msg", String.valueOf(e.getMessage()));
            }
        }
        send(exchange, 200, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private JsonElement absolute(JsonElement e) {
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().startsWith("pic/")) {
            return new JsonPrimitive(baseUrl() + e.getAsString());
        }
        if (e.isJsonArray()) {
            JsonArray copy = new JsonArray();
            for (JsonElement item : e.getAsJsonArray()) {
                copy.add(absolute(item));
            }
            return copy;
        }
        if (e.isJsonObject()) {
            JsonObject copy = new JsonObject();
            for (Map.Entry<String, JsonElement> field : e.getAsJsonObject().entrySet()) {
                copy.add(field.getKey(), absolute(field.getValue()));
            }
            return copy;
        }
        return e;
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return query;
    }

    private static String contentType(String name) {
        String lower = name.toLowerCase();
        if (lower.endsWith(".png")) return "image/png";
        return "application/octet-stream";
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
