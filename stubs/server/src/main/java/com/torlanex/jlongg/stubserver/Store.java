// Part of the backend stand-in (stubs/server, see StubServer): not the real backend.
package com.torlanex.jlongg.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.function.Predicate;

/** The backend stand-in's in-memory data (stubs/server), shared by every area's routes. */
public final class Store {

    private static final long SMS_CODE_TTL_MS = 5 * 60 * 1000;

    private final Map<String, Table> tables = new HashMap<>();
    private final Map<String, Long> sessions = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, Long> smsExpiry = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    /** Rows of one kind (users, jobs, ...), made on first use; ids count from 1. */
    public synchronized Table table(String name) {
        return tables.computeIfAbsent(name, n -> new Table());
    }

    /** Makes a 4-digit code for the phone, replacing an earlier one, and writes it to the log. */
    public String newSmsCode(String phone) {
        String code = String.format("%04d", random.nextInt(10_000));
        smsCodes.put(phone, code);
        smsExpiry.put(phone, System.currentTimeMillis() + SMS_CODE_TTL_MS);
        StubServer.log("SMS code for " + phone + ": " + code);
        return code;
    }

    /** The phone's current code, as written to the log (for in-process tests). */
    public String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** True when the code is the phone's current one and still valid; a right code is used up. */
    public boolean checkSmsCode(String phone, String code) {
        String expected = smsCodes.get(phone);
        if (expected == null || code == null || smsExpiry.get(phone) < System.currentTimeMillis()
                || !expected.equals(code)) {
            return false;
        }
        smsCodes.remove(phone);
        return true;
    }

    /** A new login token for the user. */
    public String newToken(long uid) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, uid);
        return token;
    }

    public Long uidOf(String token) {
        return sessions.get(token);
    }

    public void endSession(String token) {
        sessions.remove(token);
    }

    /** Keeps an uploaded file's bytes, served at the path ("/nas/upload/1.jpg") as the file host would. */
    public synchronized void putFile(String path, byte[] bytes) {
        files.put(path, bytes);
    }

    /** The bytes kept at the path, or null. */
    public synchronized byte[] file(String path) {
        return files.get(path);
    }

    /** Now in seconds, as the API's times are. */
    public static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** Page pg (from 1) of the rows: {list, pg, pagesize, total, has_more}. */
    public static JsonObject page(List<JsonObject> rows, int pg, int pagesize, String listKey) {
        JsonArray list = new JsonArray();
        int from = Math.max(pg - 1, 0) * pagesize;
        for (int i = from; i < Math.min(rows.size(), from + pagesize); i++) {
            list.add(rows.get(i));
        }
        JsonObject page = new JsonObject();
        page.add(listKey, list);
        page.addProperty("pg", pg);
        page.addProperty("pagesize", pagesize);
        page.addProperty("total", rows.size());
        page.addProperty("has_more", from + pagesize < rows.size());
        return page;
    }

    public static final class Table {
        private final TreeMap<Long, JsonObject> rows = new TreeMap<>();
        private long lastId;

        /** Stores the row under a new id, written to its "id" field. */
        public synchronized long insert(JsonObject row) {
            long id = ++lastId;
            row.addProperty("id", id);
            rows.put(id, row);
            return id;
        }

        public synchronized JsonObject get(long id) {
            return rows.get(id);
        }

        public synchronized JsonObject remove(long id) {
            return rows.remove(id);
        }

        /** The matching rows, newest first. */
        public synchronized List<JsonObject> find(Predicate<JsonObject> filter) {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject row : rows.descendingMap().values()) {
                if (filter.test(row)) {
                    found.add(row);
                }
            }
            return found;
        }

        public JsonObject first(Predicate<JsonObject> filter) {
            List<JsonObject> found = find(filter);
            return found.isEmpty() ? null : found.get(0);
        }
    }
}
