// Part of the backend stand-in (stubs/server, see StubServer): not the real backend.
package com.torlanex.jlongg.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Backend stand-in (stubs/server), the chat socket: a WebSocket on loopback that the app reaches at the address
 * GET /service/im/address gives, with its login token as the query's "token". Frames in: {action: send | read |
 * recall, groupId, msgType, clientMsgId, msgId, data}. Frames out: {action, success, message}: 50 send receipt, 52
 * read done, 53 recalled, 55 the other member read up to message.msgId, 70 new messages (a list).
 */
final class ImSocket extends WebSocketServer {

    static final int RECEIPT = 50;
    static final int READ_DONE = 52;
    static final int RECALLED = 53;
    static final int READ_BY_OTHER = 55;
    static final int NEW_MESSAGES = 70;
    /** A message may be recalled within two minutes of sending. */
    static final long RECALL_WINDOW_MS = 2 * 60 * 1000;

    private final Store store;
    private final CountDownLatch started = new CountDownLatch(1);

    private ImSocket(Store store) {
        super(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
        this.store = store;
        setReuseAddr(true);
    }

    static ImSocket start(Store store) {
        ImSocket socket = new ImSocket(store);
        socket.start();
        try {
            socket.started.await(10, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return socket;
    }

    String url() {
        return "ws://127.0.0.1:" + getPort() + "/im";
    }

    void close() {
        try {
            stop(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        String token = null;
        String resource = handshake.getResourceDescriptor();
        int q = resource.indexOf("token=");
        if (q >= 0) {
            token = URLDecoder.decode(resource.substring(q + 6).split("&")[0], StandardCharsets.UTF_8);
        }
        synchronized (store) {
            Long uid = token == null ? null : store.uidOf(token);
            if (uid == null) {
                conn.close(4001, "not logged in");
                return;
            }
            conn.setAttachment(uid);
            // messages that arrived while the user was away
            JsonArray waiting = new JsonArray();
            for (JsonObject row : ImRoutes.undelivered(store, uid)) {
                waiting.add(ImRoutes.po(row));
                ImRoutes.markDelivered(row, uid);
            }
            if (waiting.size() > 0) {
                conn.send(frame(NEW_MESSAGES, true, waiting).toString());
            }
        }
    }

    @Override
    public void onMessage(WebSocket conn, String text) {
        Long uid = conn.getAttachment();
        if (uid == null) {
            return;
        }
        JsonObject in = JsonParser.parseString(text).getAsJsonObject();
        String action = in.has("action") ? in.get("action").getAsString() : "";
        synchronized (store) {
            switch (action) {
                case "send":
                    send(conn, uid, in);
                    break;
                case "read":
                    read(conn, uid, in);
                    break;
                case "recall":
                    recall(conn, uid, in);
                    break;
                default:
                    StubServer.log("im: unknown action " + action);
            }
        }
    }

    private void send(WebSocket conn, long uid, JsonObject in) {
        JsonObject group = store.table("im_groups").get(longOf(in, "groupId"));
        JsonObject echo = new JsonObject();
        echo.addProperty("groupId", longOf(in, "groupId"));
        echo.addProperty("clientMsgId", stringOf(in, "clientMsgId"));
        echo.addProperty("msgType", stringOf(in, "msgType"));
        String refusal = group == null || !ImRoutes.isMember(group, uid) ? "no such conversation"
                : ImRoutes.isBlocked(group) ? "blocked" : null;
        if (refusal != null) {
            StubServer.log("im: send refused: " + refusal);
            conn.send(frame(RECEIPT, false, echo).toString());
            return;
        }
        JsonElement data = in.get("data");
        JsonObject row = ImRoutes.addMessage(store, group, uid, stringOf(in, "msgType"), stringOf(in, "clientMsgId"),
                data == null || data.isJsonNull() ? "" : data.toString());
        conn.send(frame(RECEIPT, true, ImRoutes.po(row)).toString());
        deliver(group, row, uid);
    }

    private void read(WebSocket conn, long uid, JsonObject in) {
        long groupId = longOf(in, "groupId");
        long upTo = longOf(in, "msgId");
        JsonObject group = store.table("im_groups").get(groupId);
        if (group == null || !ImRoutes.isMember(group, uid)) {
            return;
        }
        for (JsonObject row : store.table("im_messages").find(m -> m.get("group_id").getAsLong() == groupId
                && m.get("msg_sender").getAsLong() != uid && m.get("id").getAsLong() <= upTo)) {
            row.addProperty("is_read", 1);
        }
        JsonObject state = new JsonObject();
        state.addProperty("groupId", groupId);
        state.addProperty("msgId", upTo);
        conn.send(frame(READ_DONE, true, state).toString());
        for (long other : ImRoutes.others(group, uid)) {
            sendTo(other, frame(READ_BY_OTHER, true, state));
        }
    }

    private void recall(WebSocket conn, long uid, JsonObject in) {
        JsonObject row = store.table("im_messages").get(longOf(in, "msgId"));
        boolean allowed = row != null && row.get("msg_sender").getAsLong() == uid
                && System.currentTimeMillis() - row.get("send_time").getAsLong() <= RECALL_WINDOW_MS;
        if (!allowed) {
            JsonObject echo = new JsonObject();
            echo.addProperty("msgId", longOf(in, "msgId"));
            conn.send(frame(RECALLED, false, echo).toString());
            return;
        }
        JsonObject text = new JsonObject();
        text.addProperty("text", "撤回了一条消息");
        row.addProperty("msg_type", "recall");
        row.addProperty("data_json", text.toString());
        conn.send(frame(RECALLED, true, ImRoutes.po(row)).toString());
        deliver(store.table("im_groups").get(row.get("group_id").getAsLong()), row, uid);
    }

    /** Hands a new message to the group's other members that are connected now; the rest get it when they connect. */
    void deliver(JsonObject group, JsonObject row, long sender) {
        for (long other : ImRoutes.others(group, sender)) {
            JsonArray list = new JsonArray();
            list.add(ImRoutes.po(row));
            if (sendTo(other, frame(NEW_MESSAGES, true, list))) {
                ImRoutes.markDelivered(row, other);
            }
        }
    }

    private boolean sendTo(long uid, JsonObject frame) {
        boolean sent = false;
        for (WebSocket conn : getConnections()) {
            if (Long.valueOf(uid).equals(conn.getAttachment()) && conn.isOpen()) {
                conn.send(frame.toString());
                sent = true;
            }
        }
        return sent;
    }

    static JsonObject frame(int action, boolean success, JsonElement message) {
        JsonObject frame = new JsonObject();
        frame.addProperty("action", action);
        frame.addProperty("success", success);
        frame.add("message", message);
        return frame;
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        StubServer.log("im: " + ex);
    }

    private static long longOf(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsLong() : 0;
    }

    private static String stringOf(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    static List<Long> uids(JsonArray members) {
        List<Long> list = new java.util.ArrayList<>();
        members.forEach(m -> list.add(m.getAsLong()));
        return list;
    }
}
