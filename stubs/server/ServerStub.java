/*
 * Stand-in for the app's server, which can't be had here: a small HTTP server on 127.0.0.1 that
 * answers the login and dashboard calls from one data file, read anew on each request, and serves
 * the slide images that lie beside that file.
 * Start: java -cp target/classes:<gson jar> server.ServerStub [port] [data file]
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class ServerStub {
    private final HttpServer http;
    private final Path data;

    public ServerStub(int port, Path data) throws IOException {
        this.data = data;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/dashboard", ex -> send(ex, "application/json", dashboard(request(ex)).toString().getBytes(StandardCharsets.UTF_8)));
        http.createContext("/login", ex -> send(ex, "application/json", login(request(ex)).toString().getBytes(StandardCharsets.UTF_8)));
        http.createContext("/images/", ex -> send(ex, "image/png", Files.readAllBytes(data.resolveSibling(ex.getRequestURI().getPath().substring(8)))));
        http.start();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** The user whose username and the given key (token or password) match the request's, or null. */
    private JsonObject user(JsonObject file, JsonObject request, String key) {
        if (!file.get("subdomain").equals(request.get("subdomain"))) return null;
        for (JsonElement element : file.getAsJsonArray("users")) {
            JsonObject user = element.getAsJsonObject();
            if (user.get("username").equals(request.get("username")) && user.get(key).equals(request.get(key))) return user;
        }
        return null;
    }

    private JsonObject login(JsonObject request) throws IOException {
        JsonObject user = user(file(), request, "password"), answer = new JsonObject();
        answer.addProperty("status", user != null);
        if (user != null) answer.add("token", user.get("token"));
        return answer;
    }

    /** The file's dashboard joined with the user's name, wallet and account; slides get full addresses. */
    private JsonObject dashboard(JsonObject request) throws IOException {
        JsonObject file = file(), user = user(file, request, "token"), answer = new JsonObject();
        if (user == null) {
            answer.addProperty("status", false);
            return answer;
        }
        answer = file.getAsJsonObject("dashboard");
        answer.addProperty("status", true);
        for (String key : new String[]{"name", "wallet", "account"}) answer.add(key, user.get(key));
        for (String key : new String[]{"slider", "sliders"}) {
            for (JsonElement slide : answer.getAsJsonArray(key)) {
                JsonObject image = slide.getAsJsonObject();
                image.addProperty("image", "http://127.0.0.1:" + port() + "/images/" + image.get("image").getAsString());
            }
        }
        return answer;
    }

    private JsonObject file() throws IOException {
        return JsonParser.parseString(Files.readString(data)).getAsJsonObject();
    }

    private static JsonObject request(HttpExchange exchange) throws IOException {
        return JsonParser.parseString(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    public static void main(String[] args) throws IOException {
        ServerStub server = new ServerStub(args.length > 0 ? Integer.parseInt(args[0]) : 8080,
                Paths.get(args.length > 1 ? args[1] : "stubs/server/data.json"));
        System.out.println("Server stand-in on http://127.0.0.1:" + server.port() + "/");
    }
}
