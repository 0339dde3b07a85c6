/*
 * Stand-in for the app's backend, which can't be had: a small HTTP server on loopback with an
 * in-memory store, serving the endpoints that the app's API interfaces declare. The app's network
 * client points every API host here through its setting (README); it is the file and picture host too: an
 * uploaded file's bytes are served back at the path or URL that the upload answered. Purchases stay unpaid: no VIP
 * and no beans unless a test sets them on the store itself.
 */
package com.torlanex.jlongg.stubserver;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class StubServer {

    /** The endpoints of one area, registered with {@link #on}. */
    public interface Routes {
        void register(StubServer server);
    }

    /** Answers one request with the JSON envelope (see {@link Call#ok}). */
    public interface Handler {
        JsonObject handle(Call call);
    }

    /** Every area's routes: one class each, one line here. */
    static final Routes[] AREAS = {
            new SessionRoutes(),
            new FindJobRoutes(),
            new CommonRoutes(),
            new UserRoutes(),
            new ImRoutes(),
            new BookkeepingRoutes(),
            new RecordsRoutes(),
            new WorkRoutes(),
            new FindWorkRoutes(),
            new WorkDetailRoutes(),
            new PostJobRoutes(),
            new FindWorkerRoutes(),
    };

    private final Map<String, Handler> handlers = new HashMap<>();
    private final List<Runnable> stopActions = new ArrayList<>();
    private final Store store = new Store();
    private final HttpServer http;

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::dispatch);
        for (Routes routes : AREAS) {
            routes.register(this);
        }
    }

    /** Starts on loopback; port 0 takes a free one. */
    public static StubServer start(int port) throws IOException {
        StubServer server = new StubServer(port);
        server.http.start();
        log("listening on " + server.baseUrl());
        return server;
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
    }

    /** Registers a handler for a method and a path (hosts don't matter: the client rewrites them). */
    public void on(String method, String path, Handler handler) {
        handlers.put(method + " " + path, handler);
    }

    public Store store() {
        return store;
    }

    /** The value for the app's setting, e.g. http://127.0.0.1:8080 */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        stopActions.forEach(Runnable::run);
    }

    /** Runs when the server stops (an area's own listeners close there). */
    public void onStop(Runnable action) {
        stopActions.add(action);
    }

    static void log(String line) {
        System.out.println("[stub-server] " + line);
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        byte[] file = "GET".equals(exchange.getRequestMethod()) ? store.file(exchange.getRequestURI().getPath()) : null;
        if (file != null) {
            log("GET " + exchange.getRequestURI() + " -> 200 (" + file.length + " bytes)");
            String type = URLConnection.guessContentTypeFromName(exchange.getRequestURI().getPath());
            exchange.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
            exchange.sendResponseHeaders(200, file.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(file);
            }
            return;
        }
        int status = 200;
        JsonObject reply;
        try {
            String path = exchange.getRequestURI().getPath();
            Handler handler = handlers.get(exchange.getRequestMethod() + " " + path);
            if (handler == null) {
                status = 404;
                reply = Call.envelope(404, "no such endpoint: " + path);
            } else {
                synchronized (store) {
                    reply = handler.handle(new Call(exchange, store));
                }
            }
        } catch (Call.Failure failure) {
            reply = Call.envelope(failure.code, failure.getMessage());
        } catch (RuntimeException e) {
            status = 500;
            reply = Call.envelope(500, String.valueOf(e));
        }
        log(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " -> " + status + " " + reply.get("code"));
        byte[] bytes = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
