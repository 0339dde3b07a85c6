// Part of the backend stand-in (stubs/server, see StubServer): not the real backend.
package com.torlanex.jlongg.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * Backend stand-in (stubs/server), the common endpoints (ApiOfCommon, RespRoot envelope): banners,
 * system config, user rights, contacts (a resume or an enterprise job with no free contacts left costs a bean, or a
 * quick-call card's call; an application to a job is kept in "applications" and asks the recruiter in the two's
 * chat, an exchange of WeChat ids or phones from a chat asks the other member there), role, address, bean packages,
 * the find-worker popups the user's state calls for (popup-status: real name, company authentication, expired jobs)
 * (the cities are RecordsRoutes'). Banners live in table "banners" (position, medias), config
 * in "system_config" (key, sys_value, status) and "setup_config" (field, value). Rights are unbought
 * unless a test sets them on the user (economical, quick_call, unlimited_chat objects).
 */
final class CommonRoutes implements StubServer.Routes {

    static final int NO_BEANS = 50001;
    static final int NOT_FOUND = 40400;
    static final int CONTACT_DONE = 0;
    static final int NO_WECHAT = 503005;
    static final int ALREADY_APPLIED = 503006;

    /** A resume contact paid with the quick-call card is pay_type_kind 13 + its type's place here. */
    private static final List<String> CARD_KINDS = List.of("CALL", "CHAT", "EXCHANGE_WECHAT", "APPLY");

    /** id, beans, price (yuan): the packages on sale. */
    private static final String[] PACKAGES = {"1,10,10.00", "2,30,28.00", "3,100,88.00"};

    @Override
    public void register(StubServer s) {
        s.on("GET", "/service/common/banner", call -> {
            List<String> positions = List.of(String.valueOf(call.param("client_position")).split(","));
            JsonArray list = new JsonArray();
            call.store().table("banners").find(b -> positions.contains(b.get("position").getAsString())).forEach(list::add);
            JsonObject data = new JsonObject();
            data.add("list", list);
            return Call.ok(data);
        });
        s.on("GET", "/service/common/system-config", call -> {
            List<String> keys = List.of(String.valueOf(call.param("keys")).split(","));
            JsonObject configs = new JsonObject();
            for (JsonObject row : call.store().table("system_config").find(r -> keys.contains(r.get("key").getAsString()))) {
                JsonObject item = new JsonObject();
                item.add("sys_value", row.get("sys_value"));
                item.add("status", row.get("status"));
                configs.add(row.get("key").getAsString(), item);
            }
            JsonObject data = new JsonObject();
            data.add("configs", configs);
            return Call.ok(data);
        });
        s.on("GET", "/service/common/setup-config", call -> {
            JsonObject data = new JsonObject();
            call.store().table("setup_config").find(r -> true).forEach(r -> data.add(r.get("field").getAsString(), r.get("value")));
            return Call.ok(data);
        });
        s.on("GET", "/service/common/info-complete-guide", call -> {
            long uid = call.uid();
            JsonObject guide = new JsonObject();
            // a job seeker without a résumé is guided to complete one; a recruiter (type 2, or the asked chat's recruiter) is not
            JsonObject chat = call.store().table("im_groups").get(call.longParam("chat_id", 0));
            boolean recruiter = call.intParam("type", 1) == 2
                    || chat != null && String.valueOf(chat.getAsJsonObject("roles").get(String.valueOf(uid))).equals("2");
            if (!recruiter && call.store().table("resumes").first(r -> r.get("uid").getAsLong() == uid) == null) {
                guide.addProperty("message", "完善简历，老板更愿意联系你");
                guide.addProperty("button_name", "去完善");
                guide.addProperty("condition_type", "no_resume");
            }
            return Call.ok(guide);
        });
        s.on("POST", "/service/common/address", call -> {
            JsonObject address = call.json().deepCopy();
            address.addProperty("uid", call.uid());
            call.store().table("addresses").insert(address);
            return Call.ok(new JsonObject());
        });
        s.on("GET", "/service/common/user-rights", call -> {
            JsonObject user = call.user();
            JsonObject rights = new JsonObject();
            for (String kind : new String[]{"economical", "quick_call", "unlimited_chat"}) {
                rights.add(kind, user.has(kind) ? user.get(kind) : unbought());
            }
            rights.add("annual_rights", new JsonArray());
            return Call.ok(rights);
        });
        s.on("GET", "/service/common/enterprise-equity", call -> {
            JsonObject user = call.user();
            JsonObject equity = new JsonObject();
            equity.addProperty("is_vip", user.get("is_vip").getAsInt() == 1);
            equity.addProperty("vip_expire_at", user.has("vip_expire_at") ? user.get("vip_expire_at").getAsInt() : 0);
            return Call.ok(equity);
        });
        s.on("GET", "/service/common/my-recruit", call -> {
            long uid = call.uid();
            List<JsonObject> rows = call.store().table("jobs").find(j -> j.get("uid").getAsLong() == uid);
            return Call.ok(Store.page(rows, call.intParam("pg", 1), call.intParam("pagesize", 20), "project_list"));
        });
        s.on("POST", "/service/common/role", call -> {
            call.user().addProperty("role", call.intParam("role", 0));
            return Call.ok(new JsonObject());
        });
        s.on("GET", "/service/common/wx-bind-status", call -> {
            JsonObject user = call.user();
            JsonObject status = new JsonObject();
            status.addProperty("is_bind", user.has("wx_bind") && user.get("wx_bind").getAsBoolean());
            status.addProperty("is_bind_official_account", false);
            return Call.ok(status);
        });
        s.on("GET", "/service/common/popup-status", call -> {
            List<String> types = List.of(String.valueOf(call.param("types")).split(","));
            JsonObject user = call.user(), status = new JsonObject();
            if (types.contains("findworker_auth")) {
                JsonObject gift = new JsonObject();
                JsonObject config = call.store().table("system_config").first(r -> "realname_auth_send_bean".equals(r.get("key").getAsString()));
                gift.addProperty("beanNum", config == null ? 0 : config.get("sys_value").getAsInt());
                status.add("findWorkerAuth", popup(!user.has("id_number"), gift));
            }
            if (types.contains("findworker_enterprise_auth")) {
                JsonObject company = PostJobRoutes.company(call);
                status.add("findWorkerEnterpriseAuth", popup(company == null || company.get("authStatus").getAsInt() != 1, null));
            }
            if (types.contains("renewal_expired_jobs")) {
                long uid = user.get("id").getAsLong();
                JsonObject jobs = new JsonObject();
                for (JsonObject job : call.store().table("jobs").find(j -> WorkRoutes.lng(j, "uid", 0) == uid
                        && WorkRoutes.lng(j, "status", 1) == 1 && WorkRoutes.deadline(j) < Store.now())) {
                    JsonObject info = new JsonObject();
                    info.add("pid", job.get("id"));
                    info.add("title", job.get("title"));
                    info.addProperty("deadline", WorkRoutes.deadline(job));
                    jobs.add(job.get("id").getAsString(), info);
                }
                // a renewal gives the job its recruiting days again; offered once a day
                JsonObject renewal = new JsonObject();
                renewal.addProperty("fatigueValue", 1);
                renewal.addProperty("fatigueUnits", "day");
                renewal.addProperty("showRenewalDays", WorkRoutes.RECRUIT_DAYS);
                renewal.add("jobsInfo", jobs);
                status.add("renewalExpiredJobs", popup(jobs.size() > 0, renewal));
            }
            JsonObject data = new JsonObject();
            data.add("statusInfo", status);
            return Call.ok(data);
        });
        s.on("GET", "/service/common/job-expire", call -> {
            long uid = call.uid();
            long now = Store.now();
            long soon = now + 3 * 24 * 3600;
            JsonArray list = new JsonArray();
            call.store().table("jobs").find(j -> j.get("uid").getAsLong() == uid && j.has("deadline")
                    && j.get("deadline").getAsLong() >= now && j.get("deadline").getAsLong() < soon).forEach(list::add);
            JsonObject data = new JsonObject();
            data.add("list", list);
            return Call.ok(data);
        });
        s.on("GET", "/service/common/free-contact", call -> {
            JsonObject user = call.user();
            return Call.ok(user.has("free_contact") ? user.get("free_contact") : new JsonObject());
        });
        s.on("GET", "/service/common/ingress-of-mine", call -> {
            JsonObject user = call.user();
            JsonObject data = new JsonObject();
            data.addProperty("beansBubbleText", user.get("beans").getAsInt() + "豆");
            return Call.ok(data);
        });
        s.on("GET", "/service/pay/bean-packages", call -> {
            JsonArray list = new JsonArray();
            for (String row : PACKAGES) {
                String[] f = row.split(",");
                JsonObject item = new JsonObject();
                item.addProperty("id", Long.parseLong(f[0]));
                item.addProperty("beans", Integer.parseInt(f[1]));
                item.addProperty("price", f[2]);
                list.add(item);
            }
            return Call.ok(list);
        });
        s.on("POST", "/service/common/upload", call -> {
            JsonArray files = new JsonArray();
            for (byte[] bytes : call.files()) {
                JsonObject file = new JsonObject();
                file.addProperty("uid", call.uid());
                long id = call.store().table("files").insert(file);
                file.addProperty("path", "nas/upload/" + id + ".jpg");
                call.store().putFile("/nas/upload/" + id + ".jpg", bytes);
                files.add(file);
            }
            JsonObject data = new JsonObject();
            data.add("files", files);
            return Call.ok(data);
        });
        s.on("POST", "/service/contact/prepare", call -> {
            JsonObject user = call.user();
            int cost = cost(call, user);
            boolean card = cost > 0 && quickCall(call, user) != null;
            JsonObject prepared = new JsonObject();
            prepared.addProperty("pay_type", cost == 0 ? 1 : 2);
            prepared.addProperty("pay_type_kind", cost == 0 ? 0 : card ? 13 + CARD_KINDS.indexOf(String.valueOf(call.param("type"))) : 2);
            prepared.addProperty("current_expend_beans", card ? 0 : cost);
            prepared.addProperty("user_beans", user.get("beans").getAsInt());
            return Call.ok(prepared);
        });
        s.on("POST", "/service/contact/do", CommonRoutes::contact);
    }

    /** A popup of popup-status: whether it shows and its extra (a JSON text). */
    private static JsonObject popup(boolean show, JsonObject extra) {
        JsonObject popup = new JsonObject();
        popup.addProperty("show", show);
        popup.addProperty("extra", extra == null ? null : extra.toString());
        return popup;
    }

    private static JsonObject unbought() {
        JsonObject equity = new JsonObject();
        equity.addProperty("have_buy", false);
        equity.addProperty("expire_time", 0);
        return equity;
    }

    private static boolean resume(Call call) {
        return "RESUME".equals(call.param("category"));
    }

    private static long objectId(Call call) {
        return resume(call) ? call.longParam("uid", 0) : call.longParam("pid", 0);
    }

    private static boolean contacted(Call call) {
        long uid = call.uid();
        int type = resume(call) ? 2 : 1;
        long objectId = objectId(call);
        return call.store().table("contacts").first(c -> c.get("uid").getAsLong() == uid
                && c.get("type").getAsInt() == type && c.get("object_id").getAsLong() == objectId) != null;
    }

    /** Beans a contact costs, nothing when contacted before: a resume one unless the user is VIP; an enterprise job
     *  whose publisher may be contacted free (free_contact_boss_num 1) one once the user's free contacts for it are
     *  used up (freeContacts); other jobs none. */
    private static int cost(Call call, JsonObject user) {
        if (contacted(call)) {
            return 0;
        }
        if (resume(call)) {
            return user.get("is_vip").getAsInt() == 1 ? 0 : 1;
        }
        JsonObject job = call.store().table("jobs").get(objectId(call));
        return freeContactJob(job) && freeContacts(user, job) < 1 ? 1 : 0;
    }

    private static boolean freeContactJob(JsonObject job) {
        return WorkRoutes.lng(job, "pub_type", 0) != 0 && WorkRoutes.lng(job, "free_contact_boss_num", 0) == 1;
    }

    /** The free contacts the user has left with the job's publisher: the user's free_contact, by publisher uid. */
    static int freeContacts(JsonObject user, JsonObject job) {
        String publisher = String.valueOf(WorkRoutes.lng(job, "uid", 0));
        JsonObject free = user == null ? null : user.getAsJsonObject("free_contact");
        return free != null && free.has(publisher) ? free.get(publisher).getAsInt() : 0;
    }

    /** The user's quick-call card (a test's "quick_call") for a resume: bought, unexpired (ms) and with calls left; else null. */
    private static JsonObject quickCall(Call call, JsonObject user) {
        JsonObject card = resume(call) && user.has("quick_call") ? user.getAsJsonObject("quick_call") : null;
        return card != null && card.has("have_buy") && card.get("have_buy").getAsBoolean()
                && WorkRoutes.lng(card, "expire_time", 0) > System.currentTimeMillis()
                && WorkRoutes.lng(card, "surplus_call_times_today", 0) + WorkRoutes.lng(card, "surplus_call_times_added", 0) > 0 ? card : null;
    }

    /**
     * Takes what the contact costs (see cost), from the quick-call card where the user has one, or one of the
     * user's free contacts. Exchanging WeChat ids needs the user's own id first (503005). An application (type
     * APPLY, once a job: 503006) puts an "applyJob" message with its signUpId into the "autoApply" chat of the two;
     * an exchange from a chat (group_id) puts the request there instead of answering the number.
     */
    private static JsonObject contact(Call call) {
        JsonObject user = call.user();
        boolean resume = resume(call);
        long objectId = objectId(call);
        JsonObject target = resume ? call.store().table("resumes").first(r -> r.get("uid").getAsLong() == objectId)
                : call.store().table("jobs").get(objectId);
        if (resume && target == null) {
            target = call.store().table("users").get(objectId); // a worker without a résumé (an applicant, a chat's member)
        }
        if (target == null) {
            throw Call.fail(NOT_FOUND, resume ? "找不到该工人" : "招工信息不存在");
        }
        if ("EXCHANGE_WECHAT".equals(call.param("type")) && !user.has("wechat")) {
            JsonObject resp = new JsonObject();
            resp.addProperty("resp_code", NO_WECHAT);
            return Call.ok(resp);
        }
        boolean apply = !resume && "APPLY".equals(call.param("type"));
        long uid = user.get("id").getAsLong();
        if (apply && call.store().table("applications").first(a -> WorkRoutes.lng(a, "uid", 0) == uid
                && WorkRoutes.lng(a, "pid", 0) == objectId) != null) {
            JsonObject resp = new JsonObject();
            resp.addProperty("resp_code", ALREADY_APPLIED);
            resp.addProperty("msg", "您已报名该职位");
            return Call.ok(resp);
        }
        if (!contacted(call)) {
            int beans = user.get("beans").getAsInt(), cost = cost(call, user);
            JsonObject card = cost > 0 ? quickCall(call, user) : null;
            if (card != null) {
                String times = WorkRoutes.lng(card, "surplus_call_times_today", 0) > 0 ? "surplus_call_times_today" : "surplus_call_times_added";
                card.addProperty(times, card.get(times).getAsInt() - 1);
            } else if (beans < cost) {
                throw Call.fail(NO_BEANS, "开工豆不足");
            } else {
                user.addProperty("beans", beans - cost);
            }
            if (!resume && cost == 0 && freeContactJob(target)) {
                user.getAsJsonObject("free_contact").addProperty(String.valueOf(WorkRoutes.lng(target, "uid", 0)),
                        freeContacts(user, target) - 1);
            }
            JsonObject contact = new JsonObject();
            contact.addProperty("uid", user.get("id").getAsLong());
            contact.addProperty("type", resume ? 2 : 1);
            contact.addProperty("object_id", objectId);
            contact.addProperty("evaluate", 0);
            contact.addProperty("create_time", Store.now());
            contact.addProperty("beans", cost);
            call.store().table("contacts").insert(contact);
        }
        JsonElement phone = target.get(resume ? "telephone" : "telphone");
        JsonObject resp = new JsonObject();
        resp.addProperty("resp_code", CONTACT_DONE);
        String type = call.param("type");
        if (apply) {
            JsonObject application = new JsonObject();
            application.addProperty("uid", uid);
            application.addProperty("pid", objectId);
            application.addProperty("create_time", Store.now());
            long owner = WorkRoutes.lng(target, "uid", 0);
            JsonObject chat = ImRoutes.chat(call.store(), uid, owner, 1, "autoApply", objectId);
            chat.addProperty("scene", "autoApply"); // an earlier chat of the two becomes the application's; a paid one stays paid
            ImRoutes.post(call.store(), chat,
                    uid, "applyJob", request("我报名了您的招工：" + WorkRoutes.str(target, "title"), call.store().table("applications").insert(application)));
        } else if (call.longParam("group_id", 0) > 0 && ("CALL".equals(type) || "EXCHANGE_WECHAT".equals(type))) {
            boolean wechat = "EXCHANGE_WECHAT".equals(type);
            ImRoutes.post(call.store(), ImRoutes.group(call), uid, wechat ? "exchangeWechatRequest" : "exchangePhoneRequest",
                    request(wechat ? "我想和你交换微信" : "我想和你交换电话", null));
            phone = null;
        }
        resp.add("tel", phone);
        return Call.ok(resp);
    }

    /** An application's or a request's message data: its text, its sign-up (applications) and no answer yet. */
    private static JsonObject request(String text, Long signUpId) {
        JsonObject data = new JsonObject();
        data.addProperty("text", text);
        if (signUpId != null) {
            data.addProperty("signUpId", signUpId);
        }
        data.addProperty("isAgree", 0);
        return data;
    }
}
