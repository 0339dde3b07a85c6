// Part of the backend stand-in (stubs/server, see StubServer): not the real backend.
package com.torlanex.jlongg.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Backend stand-in (stubs/server), chat: conversations between two users (im_groups: members, each one's role,
 * scene, pid, paid state), their messages (im_messages), each user's system notices (a group of class_type
 * "system"), and the chat socket's address ({@link ImSocket} carries the messages themselves). Starting a
 * conversation leaves a system notice for the other user. A member's clearing hides the messages up to then from
 * that member (group field "cleared": uid to message id).
 */
final class ImRoutes implements StubServer.Routes {

    static final int NOT_MEMBER = 40403;
    static final int NOT_PAID = 40302;
    /** Each server's chat socket, for the messages that other areas' routes put into conversations. */
    private static final Map<Store, ImSocket> SOCKETS = new ConcurrentHashMap<>();

    @Override
    public void register(StubServer s) {
        Store store = s.store();
        ImSocket socket = ImSocket.start(store);
        s.onStop(() -> {
            socket.close();
            SOCKETS.remove(store);
        });
        SOCKETS.put(store, socket);
        seed(store);

        s.on("GET", "/service/im/address", call -> {
            JsonObject address = new JsonObject();
            address.addProperty("url", socket.url());
            return Call.ok(address);
        });
        s.on("POST", "/service/im/conversation/create", call -> {
            long uid = call.uid();
            long other = call.longParam("be_uid", 0);
            if (other == uid || call.store().table("users").get(other) == null) {
                throw Call.fail(FindJobRoutes.NOT_FOUND, "用户不存在");
            }
            JsonObject group = chatOf(call.store(), uid, other);
            if (group == null) {
                group = chat(call.store(), uid, other, call.intParam("role_type", 2),
                        call.param("scene") == null ? "jobs" : call.param("scene"), call.longParam("pid", 0));
                notice(call.store(), socket, other, str(call.user(), "nickname") + " 向你发起了沟通");
            }
            return Call.ok(view(call.store(), group, uid));
        });
        s.on("GET", "/service/im/conversations", call -> {
            long uid = call.uid();
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject g : call.store().table("im_groups").find(g -> "chat".equals(str(g, "class_type"))
                    && isMember(g, uid) && !blockedBy(g, uid))) {
                list.add(view(call.store(), g, uid));
            }
            list.sort(Comparator.comparingLong(ImRoutes::lastTime).reversed());
            return Call.ok(list);
        });
        s.on("GET", "/service/im/group/info", call -> Call.ok(view(call.store(), group(call), call.uid())));
        s.on("GET", "/service/im/messages", call -> {
            JsonObject group = group(call);
            long before = call.longParam("last_msg_id", 0);
            long cleared = clearedUpTo(group, call.uid());
            int size = call.intParam("pagesize", 20);
            List<JsonObject> older = call.store().table("im_messages").find(m -> m.get("group_id").getAsLong()
                    == group.get("id").getAsLong() && (before <= 0 || m.get("id").getAsLong() < before)
                    && m.get("id").getAsLong() > cleared);
            JsonArray list = new JsonArray();
            for (int i = Math.min(size, older.size()) - 1; i >= 0; i--) {
                list.add(po(older.get(i)));
            }
            JsonObject page = new JsonObject();
            page.add("list", list);
            page.addProperty("has_more", older.size() > size);
            return Call.ok(page);
        });
        s.on("GET", "/service/im/system/groups", call -> {
            long uid = call.uid();
            JsonObject group = systemGroup(call.store(), uid);
            JsonObject last = lastMessage(call.store(), group);
            JsonObject row = new JsonObject();
            row.addProperty("group_id", group.get("id").getAsString());
            row.addProperty("class_type", "system");
            row.addProperty("group_name", "系统消息");
            row.addProperty("msg_text", last == null ? "" : text(last));
            row.addProperty("unread_msg_count", unread(call.store(), group, uid));
            JsonArray rows = new JsonArray();
            rows.add(row);
            return Call.ok(rows);
        });
        s.on("GET", "/service/im/top-menu", call -> {
            JsonArray menu = new JsonArray();
            for (JsonObject item : call.store().table("im_top_menu").find(m -> true)) {
                JsonObject cell = item.deepCopy();
                if ("newWork".equals(str(item, "identify"))) {
                    cell.addProperty("unreadNum", call.store().table("jobs").find(j -> j.get("status").getAsInt() == 1).size());
                }
                menu.add(cell);
            }
            return Call.ok(menu);
        });
        s.on("GET", "/service/im/shield-words", call -> Call.ok(words(call.store(), "im_shield_words")));
        s.on("GET", "/service/im/follow-chat/texts", call -> Call.ok(words(call.store(), "im_follow_texts")));
        s.on("POST", "/service/im/sensitive-check", call -> {
            String text = call.param("text");
            return Call.ok(text != null && words(call.store(), "im_shield_words").stream().anyMatch(text::contains));
        });
        s.on("GET", "/service/im/users", call -> {
            JsonArray list = new JsonArray();
            for (String id : split(call.param("uids"))) {
                JsonObject user = call.store().table("users").get(Long.parseLong(id));
                if (user != null) {
                    JsonObject info = new JsonObject();
                    info.addProperty("uid", user.get("id").getAsLong());
                    info.addProperty("userame", str(user, "nickname"));
                    info.addProperty("headPic", str(user, "head_pic"));
                    list.add(info);
                }
            }
            return Call.ok(list);
        });
        s.on("POST", "/service/im/follow-chat/workers", call -> {
            call.uid();
            JsonArray list = new JsonArray();
            for (String id : split(call.param("uids"))) {
                JsonObject user = call.store().table("users").get(Long.parseLong(id));
                if (user != null) {
                    JsonObject info = new JsonObject();
                    info.addProperty("uid", id);
                    info.addProperty("username", str(user, "nickname"));
                    info.addProperty("avatar_url", str(user, "head_pic"));
                    JsonObject worker = new JsonObject();
                    worker.add("user_info", info);
                    worker.addProperty("isTraceCheck", 1);
                    list.add(worker);
                }
            }
            return Call.ok(list);
        });
        s.on("POST", "/service/im/clear", call -> {
            JsonObject group = group(call);
            JsonObject last = lastMessage(call.store(), group);
            if (!group.has("cleared")) {
                group.add("cleared", new JsonObject());
            }
            group.getAsJsonObject("cleared").addProperty(String.valueOf(call.uid()), last == null ? 0 : last.get("id").getAsLong());
            return Call.ok(new JsonObject());
        });
        s.on("POST", "/service/im/group/attribute", call -> {
            JsonObject group = group(call);
            group.addProperty("is_pay", call.intParam("is_pay", 0));
            return Call.ok(view(call.store(), group, call.uid()));
        });
        s.on("POST", "/service/im/collect", call -> {
            JsonObject group = group(call);
            group.getAsJsonObject("collected").addProperty(String.valueOf(call.uid()), call.intParam("collect", 0));
            return Call.ok(call.intParam("collect", 0) == 1);
        });
        s.on("GET", "/service/im/uninterest/reasons", call -> {
            JsonArray list = new JsonArray();
            List<String> reasons = words(call.store(), "im_uninterest_reasons");
            for (int i = 0; i < reasons.size(); i++) {
                JsonObject reason = new JsonObject();
                reason.addProperty("id", i + 1);
                reason.addProperty("reason", reasons.get(i));
                list.add(reason);
            }
            return Call.ok(list);
        });
        s.on("POST", "/service/im/uninterest", call -> {
            JsonObject group = group(call);
            JsonObject reason = new JsonObject();
            reason.addProperty("id", call.longParam("reason_id", 0));
            reason.addProperty("name", call.intParam("status", 0) == 1 ? call.param("reason") : null);
            group.getAsJsonObject("uninterested").add(String.valueOf(call.uid()), reason);
            return Call.ok(reason);
        });
        s.on("POST", "/service/im/block", call -> {
            JsonObject group = group(call);
            long uid = call.uid();
            JsonArray blocked = group.getAsJsonArray("blocked");
            blocked.remove(new com.google.gson.JsonPrimitive(uid));
            if (call.intParam("block", 1) == 1) {
                blocked.add(uid);
            }
            return Call.ok(view(call.store(), group, uid));
        });
        s.on("GET", "/service/im/blacklist", call -> {
            long uid = call.uid();
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject g : call.store().table("im_groups").find(g -> blockedBy(g, uid))) {
                list.add(view(call.store(), g, uid));
            }
            return Call.ok(list);
        });
        s.on("GET", "/service/im/resume", call -> {
            call.uid();
            long uid = call.longParam("uid", 0);
            JsonObject user = call.store().table("users").get(uid);
            JsonObject resume = call.store().table("resumes").first(r -> r.get("uid").getAsLong() == uid);
            if (user == null || resume == null) {
                return Call.ok(null);
            }
            JsonObject detail = resume.deepCopy();
            detail.addProperty("uid", uid);
            detail.add("expect_full_time", workTypes(str(resume, "work_type")));
            if (!detail.has("real_name")) {
                detail.addProperty("real_name", str(user, "nickname"));
            }
            return Call.ok(detail);
        });
        s.on("GET", "/service/im/recruitment", call -> {
            call.uid();
            JsonObject job = call.store().table("jobs").get(call.longParam("pid", 0));
            if (job == null) {
                return Call.ok(null);
            }
            JsonObject detail = job.deepCopy();
            detail.add("work_types", workTypes(str(job, "work_type")));
            return Call.ok(detail);
        });
        s.on("GET", "/service/im/greeting", call -> {
            JsonObject user = call.user();
            JsonObject greeting = new JsonObject();
            greeting.addProperty("open", user.has("greeting"));
            greeting.addProperty("text", str(user, "greeting"));
            return Call.ok(greeting);
        });
        s.on("GET", "/service/im/company-photos", call -> {
            JsonObject job = call.store().table("jobs").get(call.longParam("pid", 0));
            JsonObject photos = new JsonObject();
            photos.addProperty("count", job != null && job.has("company_photos") ? job.getAsJsonArray("company_photos").size() : 0);
            return Call.ok(photos);
        });
        s.on("GET", "/service/im/block-info", call -> {
            long uid = call.uid();
            JsonObject user = call.user();
            JsonObject info = new JsonObject();
            info.addProperty("enterprise_work_type_a", user.has("enterprise_work_type_a"));
            info.addProperty("enterprise_work_type", user.has("enterprise_work_type"));
            info.addProperty("online_jobs", !call.store().table("jobs").find(j -> j.get("uid").getAsLong() == uid
                    && j.get("status").getAsInt() == 1).isEmpty());
            return Call.ok(info);
        });
        s.on("POST", "/service/im/message/handle", call -> {
            JsonObject row = call.store().table("im_messages").get(call.longParam("msg_id", 0));
            if (row == null || !isMember(call.store().table("im_groups").get(row.get("group_id").getAsLong()), call.uid())) {
                throw Call.fail(NOT_MEMBER, "消息不存在");
            }
            String json = str(row, "data_json");
            JsonObject data = json.startsWith("{") ? JsonParser.parseString(json).getAsJsonObject() : new JsonObject();
            data.addProperty("isAgree", call.intParam("status", 1));
            row.addProperty("data_json", data.toString());
            socket.deliver(call.store().table("im_groups").get(row.get("group_id").getAsLong()), row, call.uid());
            return Call.ok(po(row));
        });
        s.on("POST", "/service/im/wechat", call -> {
            String number = call.param("wechat");
            if (number == null) {
                throw Call.fail(40001, "请输入微信号");
            }
            call.user().addProperty("wechat", number);
            return Call.ok(new JsonObject());
        });
        s.on("GET", "/service/im/phone", call -> {
            JsonObject group = group(call);
            if (group.get("is_pay").getAsInt() != 1) {
                throw Call.fail(NOT_PAID, "请先完成联系");
            }
            long other = others(group, call.uid()).get(0);
            JsonObject phone = new JsonObject();
            phone.addProperty("telephone", str(call.store().table("users").get(other), "telephone"));
            return Call.ok(phone);
        });
        s.on("POST", "/service/im/upload", call -> {
            call.uid();
            byte[] content = Base64.getDecoder().decode(call.param("content"));
            JsonObject file = new JsonObject();
            file.addProperty("name", call.param("name"));
            file.addProperty("size", content.length);
            long id = call.store().table("im_files").insert(file);
            call.store().putFile("/im/" + id + "/" + call.param("name"), content);
            file.addProperty("url", s.baseUrl() + "/im/" + id + "/"
                    + URLEncoder.encode(call.param("name"), StandardCharsets.UTF_8).replace("+", "%20"));
            return Call.ok(file);
        });
    }

    /** The lists a fresh server starts with. */
    private static void seed(Store store) {
        for (String[] words : new String[][]{{"im_shield_words", "加微信转账", "刷单", "先交押金"},
                {"im_follow_texts", "您好，岗位还在招人，有兴趣的话回复我一下", "看了您的简历很合适，方便聊聊吗？",
                        "工地近期开工，欢迎来电咨询"},
                {"im_uninterest_reasons", "工种不符", "距离太远", "经验不足", "年龄不合适"}}) {
            for (int i = 1; i < words.length; i++) {
                JsonObject row = new JsonObject();
                row.addProperty("text", words[i]);
                store.table(words[0]).insert(row);
            }
        }
        String[][] menu = {{"newWork", "新工作", "3"}, {"visitor", "谁看过我", "2"}};
        for (String[] cell : menu) {
            JsonObject row = new JsonObject();
            row.addProperty("identify", cell[0]);
            row.addProperty("name", cell[1]);
            row.addProperty("unreadType", Integer.parseInt(cell[2]));
            row.addProperty("unreadNum", 0);
            store.table("im_top_menu").insert(row);
        }
    }

    private static List<String> words(Store store, String table) {
        List<JsonObject> rows = store.table(table).find(r -> true);
        List<String> list = new ArrayList<>();
        for (int i = rows.size() - 1; i >= 0; i--) {
            list.add(str(rows.get(i), "text"));
        }
        return list;
    }

    /** The request's group (group_id), of which the caller must be a member. */
    static JsonObject group(Call call) {
        JsonObject group = call.store().table("im_groups").get(call.longParam("group_id", 0));
        if (group == null || !isMember(group, call.uid())) {
            throw Call.fail(NOT_MEMBER, "会话不存在");
        }
        return group;
    }

    /** The chat of the two users, made on first use (role: the first user's, 1 job seeker, 2 recruiter; pid: the job). */
    static JsonObject chat(Store store, long uid, long other, int role, String scene, long pid) {
        JsonObject group = chatOf(store, uid, other);
        if (group == null) {
            group = new JsonObject();
            group.addProperty("class_type", "chat");
            JsonArray members = new JsonArray();
            members.add(uid);
            members.add(other);
            group.add("members", members);
            JsonObject roles = new JsonObject();
            roles.addProperty(String.valueOf(uid), role);
            roles.addProperty(String.valueOf(other), 3 - role);
            group.add("roles", roles);
            group.addProperty("scene", scene);
            group.addProperty("pid", pid);
            group.addProperty("is_pay", 0);
            group.add("collected", new JsonObject());
            group.add("uninterested", new JsonObject());
            group.add("blocked", new JsonArray());
            store.table("im_groups").insert(group);
        }
        return group;
    }

    /** The conversation of the two users, or null. */
    static JsonObject chatOf(Store store, long uid, long other) {
        return store.table("im_groups").first(g -> "chat".equals(str(g, "class_type")) && isMember(g, uid) && isMember(g, other));
    }

    /** The user's group of system notices, made on first use. */
    static JsonObject systemGroup(Store store, long uid) {
        JsonObject group = store.table("im_groups").first(g -> "system".equals(str(g, "class_type")) && isMember(g, uid));
        if (group == null) {
            group = new JsonObject();
            group.addProperty("class_type", "system");
            JsonArray members = new JsonArray();
            members.add(uid);
            group.add("members", members);
            group.add("blocked", new JsonArray());
            store.table("im_groups").insert(group);
        }
        return group;
    }

    /** A message of the server's making from the sender (an application, a request), delivered to every member. */
    static JsonObject post(Store store, JsonObject group, long sender, String msgType, JsonObject data) {
        JsonObject row = addMessage(store, group, sender, msgType, null, data.toString());
        SOCKETS.get(store).deliver(group, row, 0);
        return row;
    }

    /** Leaves a system notice (sender 0) for the user, delivered at once when connected. */
    static JsonObject notice(Store store, ImSocket socket, long uid, String text) {
        JsonObject group = systemGroup(store, uid);
        JsonObject data = new JsonObject();
        data.addProperty("text", text);
        JsonObject row = addMessage(store, group, 0, "text", null, data.toString());
        socket.deliver(group, row, 0);
        return row;
    }

    static JsonObject addMessage(Store store, JsonObject group, long sender, String msgType, String clientMsgId, String dataJson) {
        JsonObject row = new JsonObject();
        row.addProperty("group_id", group.get("id").getAsLong());
        row.addProperty("class_type", str(group, "class_type"));
        row.addProperty("client_msg_id", clientMsgId == null ? "s" + System.nanoTime() : clientMsgId);
        row.addProperty("msg_sender", sender);
        row.addProperty("msg_type", msgType == null ? "text" : msgType);
        row.addProperty("data_json", dataJson);
        row.addProperty("send_time", System.currentTimeMillis());
        row.addProperty("is_read", 0);
        row.add("delivered", new JsonArray());
        store.table("im_messages").insert(row);
        return row;
    }

    /** A message as the app's JgjMessageInfoPo reads it. */
    static JsonObject po(JsonObject row) {
        JsonObject po = new JsonObject();
        po.addProperty("groupId", row.get("group_id").getAsLong());
        po.addProperty("classType", str(row, "class_type"));
        po.addProperty("msgType", str(row, "msg_type"));
        po.addProperty("clientMsgId", str(row, "client_msg_id"));
        po.addProperty("msgId", row.get("id").getAsLong());
        po.addProperty("sendTime", row.get("send_time").getAsLong());
        po.addProperty("msgSender", row.get("msg_sender").getAsLong());
        po.addProperty("dataJson", str(row, "data_json"));
        po.addProperty("readMemberCount", row.get("is_read").getAsInt());
        po.addProperty("isActivte", "recall".equals(str(row, "msg_type")) ? 4 : 1);
        po.addProperty("msgState", 0);
        return po;
    }

    /** A message as the app's MessageInfoBean reads it (a conversation's last message). */
    static JsonObject bean(JsonObject row) {
        JsonObject po = po(row);
        JsonObject bean = new JsonObject();
        bean.add("group_id", po.get("groupId"));
        bean.add("class_type", po.get("classType"));
        bean.add("msg_type", po.get("msgType"));
        bean.add("client_msg_id", po.get("clientMsgId"));
        bean.add("msg_id", po.get("msgId"));
        bean.add("send_time", po.get("sendTime"));
        bean.add("uid", po.get("msgSender"));
        bean.add("data_json", po.get("dataJson"));
        bean.add("read_member_count", po.get("readMemberCount"));
        bean.add("is_active", po.get("isActivte"));
        bean.add("msg_state", po.get("msgState"));
        return bean;
    }

    /** The group as the viewer sees it (the app's GroupInfoBean). */
    static JsonObject view(Store store, JsonObject group, long viewer) {
        JsonObject view = new JsonObject();
        view.addProperty("groupId", group.get("id").getAsLong());
        view.addProperty("classType", str(group, "class_type"));
        JsonObject last = lastMessage(store, group);
        if (last != null && last.get("id").getAsLong() > clearedUpTo(group, viewer)) {
            view.add("lastMessage", bean(last));
        }
        view.addProperty("unreadCount", unread(store, group, viewer));
        view.addProperty("blocked", isBlocked(group) ? 1 : 0);
        if (!"chat".equals(str(group, "class_type"))) {
            view.addProperty("groupName", "系统消息");
            return view;
        }
        long other = others(group, viewer).get(0);
        JsonObject user = store.table("users").get(other);
        view.addProperty("beUid", other);
        view.addProperty("roleType", group.getAsJsonObject("roles").get(String.valueOf(viewer)).getAsInt());
        view.addProperty("groupName", str(user, "nickname"));
        JsonArray heads = new JsonArray();
        heads.add(str(user, "head_pic"));
        view.add("membersHeadPic", heads);
        JsonObject extend = new JsonObject();
        extend.addProperty("scene", str(group, "scene"));
        extend.addProperty("isPay", group.get("is_pay").getAsInt());
        extend.addProperty("pid", group.get("pid").getAsLong());
        view.add("extendInfo", extend);
        JsonObject job = store.table("jobs").get(group.get("pid").getAsLong());
        JsonObject business = new JsonObject();
        JsonObject collected = group.getAsJsonObject("collected");
        business.addProperty("collectedWorker", collected.has(String.valueOf(viewer)) ? collected.get(String.valueOf(viewer)).getAsInt() : 0);
        JsonObject reason = group.getAsJsonObject("uninterested").getAsJsonObject(String.valueOf(viewer));
        if (reason != null && reason.has("name") && !reason.get("name").isJsonNull()) {
            JsonArray reasons = new JsonArray();
            reasons.add(reason);
            business.add("uninterestedWorker", reasons);
        }
        JsonObject other2 = new JsonObject();
        other2.addProperty("companyName", job == null ? null : str(job, "company_name"));
        other2.add("businessInfo", business);
        view.add("groupOtherInfo", other2);
        if (job != null) {
            view.addProperty("workTypeNames", str(job, "title"));
        }
        return view;
    }

    static boolean isMember(JsonObject group, long uid) {
        return group != null && ImSocket.uids(group.getAsJsonArray("members")).contains(uid);
    }

    static boolean isBlocked(JsonObject group) {
        return group.getAsJsonArray("blocked").size() > 0;
    }

    static boolean blockedBy(JsonObject group, long uid) {
        return ImSocket.uids(group.getAsJsonArray("blocked")).contains(uid);
    }

    static List<Long> others(JsonObject group, long uid) {
        List<Long> others = ImSocket.uids(group.getAsJsonArray("members"));
        others.remove(uid);
        return others;
    }

    static List<JsonObject> undelivered(Store store, long uid) {
        List<JsonObject> rows = store.table("im_messages").find(m -> m.get("msg_sender").getAsLong() != uid
                && !ImSocket.uids(m.getAsJsonArray("delivered")).contains(uid)
                && isMember(store.table("im_groups").get(m.get("group_id").getAsLong()), uid));
        java.util.Collections.reverse(rows);
        return rows;
    }

    static void markDelivered(JsonObject row, long uid) {
        row.getAsJsonArray("delivered").add(uid);
    }

    private static JsonObject lastMessage(Store store, JsonObject group) {
        return store.table("im_messages").first(m -> m.get("group_id").getAsLong() == group.get("id").getAsLong());
    }

    private static int unread(Store store, JsonObject group, long uid) {
        long cleared = clearedUpTo(group, uid);
        return store.table("im_messages").find(m -> m.get("group_id").getAsLong() == group.get("id").getAsLong()
                && m.get("msg_sender").getAsLong() != uid && m.get("is_read").getAsInt() == 0 && m.get("id").getAsLong() > cleared).size();
    }

    /** The last message id that the user cleared in the group (0: none). */
    private static long clearedUpTo(JsonObject group, long uid) {
        JsonObject cleared = group.getAsJsonObject("cleared");
        return cleared != null && cleared.has(String.valueOf(uid)) ? cleared.get(String.valueOf(uid)).getAsLong() : 0;
    }

    private static long lastTime(JsonObject view) {
        return view.has("lastMessage") ? view.getAsJsonObject("lastMessage").get("send_time").getAsLong() : 0;
    }

    private static String text(JsonObject row) {
        String json = str(row, "data_json");
        if (json.startsWith("{")) {
            JsonObject data = JsonParser.parseString(json).getAsJsonObject();
            return data.has("text") ? data.get("text").getAsString() : "";
        }
        return json;
    }

    /** The work types that the ids (as a job or resume lists them) name: [{id, name}]. */
    private static JsonArray workTypes(String ids) {
        JsonArray types = new JsonArray();
        for (String id : split(ids)) {
            int i = id.matches("\\d{1,3}") ? Integer.parseInt(id) : 0;
            if (i >= 1 && i <= FindJobRoutes.WORK_TYPES.length) {
                JsonObject type = new JsonObject();
                type.addProperty("id", i);
                type.addProperty("name", FindJobRoutes.WORK_TYPES[i - 1]);
                types.add(type);
            }
        }
        return types;
    }

    private static List<String> split(String csv) {
        List<String> list = new ArrayList<>();
        if (csv != null) {
            for (String part : csv.split(",")) {
                if (!part.isBlank()) {
                    list.add(part.trim());
                }
            }
        }
        return list;
    }

    static String str(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }
}
