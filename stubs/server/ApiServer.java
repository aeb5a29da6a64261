// Stand-in for the app's backend HTTP API (the real server can't be had): a JDK HttpServer on 127.0.0.1,
// on a free port, that answers the endpoints the app calls from in-memory state that requests change.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class ApiServer {
    /** One endpoint: returns what is sent back as JSON (a String is sent as it is). */
    public interface Route {
        Object handle(Call call);
    }

    /** A refused request: its status and message. */
    public static final class Failure extends RuntimeException {
        final int status;

        public Failure(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /** One request as the routes read it. */
    public final class Call {
        public final Headers headers;
        public final Map<String, String> query;
        public final String body;

        Call(Headers headers, Map<String, String> query, String body) {
            this.headers = headers;
            this.query = query;
            this.body = body;
        }

        /** The signed-in user of the request's token; a request without a valid token is refused. */
        public JsonObject user() {
            String email = tokens.get(String.valueOf(headers.getFirst("Authorization")));
            if (email == null) throw new Failure(401, "Unauthorized");
            return users.get(email);
        }

        public JsonObject json() {
            return body.isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
        }

        public Map<String, String> form() {
            return parse(body);
        }
    }

    private final HttpServer http;
    private final Map<String, Route> routes = new HashMap<>();
    final Gson gson = new Gson();
    /** Users by e-mail, and the e-mail of each issued token. */
    public final Map<String, JsonObject> users = new LinkedHashMap<>();
    public final Map<String, String> tokens = new HashMap<>();
    public final List<JsonObject> orders = new ArrayList<>();
    /** The headers of every request, in order. */
    public final List<Headers> requests = new ArrayList<>();

    private ApiServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::serve);
        route("GET Order/OrderHistory", call -> {
            String email = call.user().get("email").getAsString();
            JsonArray list = new JsonArray();
            orders.stream().filter(o -> o.get("email").getAsString().equals(email)).forEach(list::add);
            return list;
        });
    }

    public static ApiServer start() {
        try {
            ApiServer server = new ApiServer();
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    void route(String methodAndPath, Route route) {
        routes.put(methodAndPath, route);
    }

    /** Registers a user and signs them in; returns the new token. */
    public synchronized String addUser(String email, String password) {
        JsonObject user = new JsonObject();
        user.addProperty("email", email);
        user.addProperty("password", password);
        users.put(email, user);
        return issueToken(email);
    }

    synchronized String issueToken(String email) {
        String token = "Bearer " + UUID.randomUUID();
        tokens.put(token, email);
        return token;
    }

    /** Places an order for the user; returns its id. */
    public synchronized String addOrder(String email, String vendorName, double total) {
        JsonObject order = new JsonObject();
        String id = String.valueOf(1000 + orders.size() + 1);
        order.addProperty("orderId", id);
        order.addProperty("email", email);
        order.addProperty("vendorName", vendorName);
        order.addProperty("status", "Delivered");
        order.addProperty("total", total);
        orders.add(order);
        return id;
    }

    private synchronized void serve(HttpExchange exchange) throws IOException {
        requests.add(exchange.getRequestHeaders());
        String path = exchange.getRequestURI().getPath().substring(1);
        Route route = routes.get(exchange.getRequestMethod() + " " + path);
        int status = 200;
        String reply;
        try {
            if (route == null) throw new Failure(404, "No such endpoint: " + path);
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Object result = route.handle(new Call(exchange.getRequestHeaders(), parse(exchange.getRequestURI().getRawQuery()), body));
            reply = result instanceof String ? (String) result : gson.toJson(result instanceof JsonElement ? result : gson.toJsonTree(result));
        } catch (Failure failure) {
            status = failure.status;
            JsonObject error = new JsonObject();
            error.addProperty("message", failure.getMessage());
            reply = error.toString();
        }
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    static Map<String, String> parse(String encoded) {
        Map<String, String> values = new LinkedHashMap<>();
        if (encoded == null || encoded.isEmpty()) return values;
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            values.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return values;
    }
}
