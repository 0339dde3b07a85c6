// Part of the backend stand-in (stubs/server, see StubServer): not the real backend.
package com.torlanex.jlongg.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One request of the backend stand-in (stubs/server): its parameters (query, form and JSON body alike), the user
 * its token names, and the envelopes to answer with.
 */
public final class Call {

    /** Header that carries the login token. */
    public static final String TOKEN_HEADER = "token";
    public static final int NOT_LOGGED_IN = 401;

    private static final Gson GSON = new Gson();

    private final Store store;
    private final Map<String, String> params = new HashMap<>();
    private final List<byte[]> files = new ArrayList<>();
    private final String token;
    private JsonObject json = new JsonObject();

    Call(HttpExchange exchange, Store store) {
        this.store = store;
        this.token = exchange.getRequestHeaders().getFirst(TOKEN_HEADER);
        parseForm(exchange.getRequestURI().getRawQuery());
        byte[] raw;
        try (InputStream in = exchange.getRequestBody()) {
            raw = in.readAllBytes();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        String body = new String(raw, StandardCharsets.UTF_8).trim();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/")) {
            // ISO-8859-1 keeps each byte as one char, so that a file's bytes come back unchanged
            parseMultipart(new String(raw, StandardCharsets.ISO_8859_1), type.substring(type.indexOf("boundary=") + "boundary=".length()));
        } else if (body.startsWith("{")) {
            json = JsonParser.parseString(body).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : json.entrySet()) {
                if (e.getValue().isJsonPrimitive()) {
                    params.put(e.getKey(), e.getValue().getAsString());
                }
            }
        } else {
            parseForm(body);
        }
    }

    /** The text fields of a multipart body, and the bytes of its files in their order. */
    private void parseMultipart(String body, String boundary) {
        for (String part : body.split("--" + boundary)) {
            int head = part.indexOf("\r\n\r\n");
            int name = part.indexOf("name=\"");
            if (head < 0 || name < 0 || name > head) {
                continue;
            }
            String value = part.substring(head + 4);
            byte[] bytes = (value.endsWith("\r\n") ? value.substring(0, value.length() - 2) : value)
                    .getBytes(StandardCharsets.ISO_8859_1);
            if (part.substring(0, head).contains("filename=")) {
                files.add(bytes);
            } else {
                params.put(part.substring(name + 6, part.indexOf('"', name + 6)), new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    private void parseForm(String form) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    public Store store() {
        return store;
    }

    public String token() {
        return token;
    }

    /** The first of the names that the request carries with a value, or null. */
    public String param(String... names) {
        for (String name : names) {
            String value = params.get(name);
            if (value != null && !value.isEmpty()) {
                return value;
            }
        }
        return null;
    }

    /** The bytes of the files that a multipart request carries, in their order. */
    public List<byte[]> files() {
        return files;
    }

    public long longParam(String name, long fallback) {
        String value = param(name);
        return value == null ? fallback : Long.parseLong(value);
    }

    public int intParam(String name, int fallback) {
        String value = param(name);
        return value == null ? fallback : Integer.parseInt(value);
    }

    /** The JSON object body (empty when the body was a form). */
    public JsonObject json() {
        return json;
    }

    /** The user that the request's token names, or null. */
    public JsonObject userOrNull() {
        Long uid = token == null ? null : store.uidOf(token);
        return uid == null ? null : store.table("users").get(uid);
    }

    /** The user that the request's token names; a request without a valid token fails. */
    public JsonObject user() {
        JsonObject user = userOrNull();
        if (user == null) {
            throw new Failure(NOT_LOGGED_IN, "请先登录");
        }
        return user;
    }

    public long uid() {
        return user().get("id").getAsLong();
    }

    /** The envelope that RespRoot reads: code 0, msg, data. */
    public static JsonObject ok(Object data) {
        JsonObject reply = envelope(0, "ok");
        reply.add("data", GSON.toJsonTree(data));
        return reply;
    }

    /** The envelope that BaseResponse reads: code 0, msg, result. */
    public static JsonObject result(Object result) {
        JsonObject reply = envelope(0, "ok");
        reply.add("result", GSON.toJsonTree(result));
        return reply;
    }

    static JsonObject envelope(int code, String msg) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("msg", msg);
        return reply;
    }

    /** A business error: answered as HTTP 200 with its code and msg in the envelope. */
    public static Failure fail(int code, String msg) {
        return new Failure(code, msg);
    }

    public static final class Failure extends RuntimeException {
        final int code;

        Failure(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }
}
