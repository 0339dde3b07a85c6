// Part of the backend stand-in (stubs/server, see StubServer): not the real backend.
package com.torlanex.jlongg.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.List;
import java.util.UUID;

/**
 * Backend stand-in (stubs/server), the user's own page and settings: the mine page's info and
 * counters, function grid, work status, avatar, offers (shown, never paid), company review,
 * shield switches, and account recovery (questions, 4-digit SMS code, phone change).
 */
final class UserRoutes implements StubServer.Routes {

    static final int CHECK_FAILED = 40020;
    static final int NO_COMPANY = 40404;
    private static final String[] SHIELD_KEYS = {"is_show", "pub_recommend", "content_recommendation", "information_recommendation"};
    private static final String[] SUB_STATUS = {"", "离职-正在找工作", "在职-正在找工作", "在职-也看看机会", "在职-暂不找工作"};
    private static final SecureRandom RANDOM = new SecureRandom();
    /** The names of a company's industries and of its category (ids 1, 2, ...), as the table "companies" holds them. */
    private static final String[] INDUSTRIES = {"建筑", "装修", "市政", "制造", "物流"};
    private static final String[] CATEGORIES = {"施工总承包", "专业承包", "劳务分包"};

    @Override
    public void register(StubServer s) {
        s.on("GET", "/service/user/info-extra", UserRoutes::infoExtra);
        s.on("GET", "/service/user/block-func", call -> Call.ok(blockFunc()));
        s.on("POST", "/service/user/work-status", call -> {
            JsonObject user = call.user();
            int sub = call.intParam("sub_status", 0);
            user.addProperty("work_status", call.intParam("status", 0));
            user.addProperty("sub_status", sub);
            user.addProperty("approach_time", call.longParam("approach_time", 0));
            user.addProperty("work_status_text", sub > 0 && sub < SUB_STATUS.length ? SUB_STATUS[sub] : "");
            return Call.ok(new JsonObject());
        });
        s.on("POST", "/service/user/update-info", call -> {
            JsonObject user = call.user();
            String headPic = call.param("head_pic");
            if (headPic == null) {
                throw Call.fail(40001, "请选择头像");
            }
            user.addProperty("head_pic", headPic);
            JsonObject data = new JsonObject();
            data.addProperty("avatar", headPic);
            return Call.ok(data);
        });
        // The large-recharge offer is for users without beans; nothing here sells anything.
        s.on("GET", "/service/user/popup-status", call -> {
            JsonObject jumbo = new JsonObject();
            jumbo.addProperty("show", call.user().get("beans").getAsInt() == 0);
            JsonObject infos = new JsonObject();
            infos.add("jumboPackage", jumbo);
            JsonObject data = new JsonObject();
            data.add("statusInfos", infos);
            return Call.ok(data);
        });
        s.on("GET", "/service/user/activity-packages", call -> {
            call.user();
            JsonObject data = new JsonObject();
            data.add("list", "chat_free".equals(call.param("type"))
                    ? packages(new int[][]{{3000, 990, 7}})
                    : packages(new int[][]{{9900, 2990, 30}, {19800, 5990, 90}}));
            return Call.ok(data);
        });
        s.on("GET", "/service/user/company-detail", call -> {
            call.user();
            JsonObject company = call.store().table("companies").get(call.longParam("company_id", 0));
            if (company == null) {
                throw Call.fail(NO_COMPANY, "企业不存在");
            }
            return Call.ok(company);
        });
        s.on("GET", "/service/user/company-names", call -> {
            JsonArray industries = new JsonArray();
            for (String id : String.valueOf(call.param("industries")).split(",")) {
                if (!name(INDUSTRIES, id).isEmpty()) {
                    industries.add(name(INDUSTRIES, id));
                }
            }
            JsonObject names = new JsonObject();
            names.add("industries", industries);
            names.addProperty("category", name(CATEGORIES, call.param("category")));
            return Call.ok(names);
        });
        s.on("GET", "/service/user/shield-switch", call -> Call.ok(shield(call.user())));
        s.on("POST", "/service/user/shield-switch", call -> {
            JsonObject shield = shield(call.user());
            for (String key : SHIELD_KEYS) {
                String value = call.param(key);
                if (value != null) {
                    shield.addProperty(key, "1".equals(value) ? 1 : 0);
                }
            }
            return Call.ok(shield);
        });

        s.on("POST", "/service/user/cancel", call -> {
            JsonObject user = call.user();
            SessionRoutes.checkCode(call, user.get("telephone").getAsString());
            call.store().table("users").remove(user.get("id").getAsLong());
            call.store().endSession(call.token());
            return Call.ok(new JsonObject());
        });
        s.on("POST", "/service/user/find-account/check", UserRoutes::findAccountCheck);
        s.on("POST", "/service/user/find-account/verify", call -> {
            JsonObject recovery = recovery(call);
            JsonObject contact = call.store().table("contacts").get(call.longParam("cid", 0));
            String phone = call.param("telephone");
            boolean pass = contact != null && contact.get("uid").getAsLong() == recovery.get("uid").getAsLong()
                    && phone != null && phone.equals(contactPerson(call, contact)[1]);
            recovery.addProperty("verified", pass);
            JsonObject data = new JsonObject();
            data.addProperty("is_pass", pass);
            return Call.ok(data);
        });
        s.on("POST", "/service/user/find-account/sms-code", call -> {
            String phone = SessionRoutes.phone(call);
            String code = String.format("%04d", RANDOM.nextInt(10_000));
            JsonObject sms = new JsonObject();
            sms.addProperty("telephone", phone);
            sms.addProperty("code", code);
            call.store().table("short_sms_codes").insert(sms);
            StubServer.log("SMS code for " + phone + ": " + code);
            return Call.ok(new JsonObject());
        });
        s.on("POST", "/service/user/find-account/change-phone", call -> {
            JsonObject recovery = verifiedRecovery(call);
            String phone = SessionRoutes.phone(call);
            Store.Table codes = call.store().table("short_sms_codes");
            JsonObject sms = codes.first(c -> phone.equals(c.get("telephone").getAsString()));
            if (sms == null || !sms.get("code").getAsString().equals(call.param("code"))) {
                throw Call.fail(SessionRoutes.WRONG_CODE, "验证码错误或已失效");
            }
            codes.remove(sms.get("id").getAsLong());
            Store.Table users = call.store().table("users");
            if (users.first(u -> phone.equals(u.get("telephone").getAsString())) != null) {
                throw Call.fail(CHECK_FAILED, "该手机号已注册");
            }
            users.get(recovery.get("uid").getAsLong()).addProperty("telephone", phone);
            call.store().table("recoveries").remove(recovery.get("id").getAsLong());
            return Call.ok(new JsonObject());
        });
    }

    private static JsonObject infoExtra(Call call) {
        JsonObject user = call.user();
        long uid = user.get("id").getAsLong();
        Store store = call.store();
        JsonObject profile = user.deepCopy();
        profile.remove("id_number");
        if (!profile.has("integral")) {
            profile.addProperty("integral", 0);
        }
        profile.addProperty("profile_setting", store.table("resumes").first(r -> r.get("uid").getAsLong() == uid) == null ? 0 : 1);
        JsonObject company = user.has("company_id") ? store.table("companies").get(user.get("company_id").getAsLong()) : null;
        JsonObject extra = new JsonObject();
        if (company != null) {
            profile.add("company", company);
            JsonObject auth = new JsonObject();
            auth.add("company_auth_status", company.get("auth_status"));
            extra.add("auth_info", auth);
        }
        JsonObject labels = new JsonObject();
        labels.addProperty("personal", user.has("id_number"));
        extra.add("user_info", profile);
        extra.add("identity_labels", labels);
        extra.addProperty("favorite_count", store.table("favorites").find(f -> f.get("uid").getAsLong() == uid).size());
        extra.addProperty("contacted_count", store.table("contacts").find(c -> c.get("uid").getAsLong() == uid).size());
        extra.addProperty("bean_count", user.get("beans").getAsInt());
        extra.addProperty("online_job_count", store.table("jobs").find(j -> j.get("uid").getAsLong() == uid
                && j.get("status").getAsInt() == 1).size());
        return Call.ok(extra);
    }

    private static JsonObject blockFunc() {
        JsonObject group = new JsonObject();
        group.add("tools", cells(new String[][]{{"1", "发布招工", "/work_impl/ui/publish_recruit/publish_recruitment_activity"},
                {"2", "地图找活", "/find/work/map"}, {"3", "实名认证", "/real/name/auth"},
                {"4", "联系记录", "/contact/record/list"}, {"5", "招聘记录", "/recruit/record/browse"}}));
        group.add("services", cells(new String[][]{{"-2", "意见反馈", "https://h5.app.example/feedback"}}));
        group.add("work_day", new JsonArray());
        group.add("job_trick", tricks("找活小技巧", "完善简历并保持在线，老板更愿意联系你"));
        group.add("work_trick", tricks("招工小技巧", "写清工期、工价和地点，工友更愿意联系你"));
        return group;
    }

    private static JsonArray cells(String[][] rows) {
        JsonArray cells = new JsonArray();
        for (String[] row : rows) {
            JsonObject cell = new JsonObject();
            cell.addProperty("id", Long.parseLong(row[0]));
            cell.addProperty("title", row[1]);
            cell.addProperty("link", row[2]);
            cells.add(cell);
        }
        return cells;
    }

    private static JsonArray tricks(String title, String content) {
        JsonObject trick = new JsonObject();
        trick.addProperty("title", title);
        trick.addProperty("content", content);
        trick.addProperty("status", false);
        JsonArray tricks = new JsonArray();
        tricks.add(trick);
        return tricks;
    }

    /** The name of id (1 the first) in names; "" for none. */
    private static String name(String[] names, String id) {
        int at = id == null || !id.trim().matches("[0-9]+") ? 0 : Integer.parseInt(id.trim());
        return at >= 1 && at <= names.length ? names[at - 1] : "";
    }

    /** Prices in cents: {original, actual, days}. */
    private static JsonArray packages(int[][] rows) {
        JsonArray list = new JsonArray();
        for (int[] row : rows) {
            JsonObject item = new JsonObject();
            item.addProperty("original_price", row[0]);
            item.addProperty("actual_price", row[1]);
            item.addProperty("equity_days", row[2]);
            list.add(item);
        }
        return list;
    }

    /** The user's switches (1 on), all on until the user changes them. */
    private static JsonObject shield(JsonObject user) {
        if (!user.has("shield")) {
            JsonObject shield = new JsonObject();
            for (String key : SHIELD_KEYS) {
                shield.addProperty(key, 1);
            }
            user.add("shield", shield);
        }
        return user.getAsJsonObject("shield");
    }

    /**
     * Questions 1 and 2 of account recovery: the ID number when the account is real-name verified
     * (none when it is not), and whether it published jobs. Passing gives a token and question 3's
     * answers: the people the account contacted.
     */
    private static JsonObject findAccountCheck(Call call) {
        String phone = SessionRoutes.phone(call);
        Store store = call.store();
        JsonObject user = store.table("users").first(u -> phone.equals(u.get("telephone").getAsString()));
        if (user == null) {
            throw Call.fail(CHECK_FAILED, "该手机号未注册");
        }
        long uid = user.get("id").getAsLong();
        String idNumber = call.param("id_number");
        String expected = user.has("id_number") ? user.get("id_number").getAsString() : null;
        boolean published = !store.table("jobs").find(j -> j.get("uid").getAsLong() == uid).isEmpty();
        if ((expected == null ? idNumber != null : !expected.equalsIgnoreCase(String.valueOf(idNumber)))
                || published != "1".equals(call.param("published"))) {
            throw Call.fail(CHECK_FAILED, "验证失败，如有疑问请联系客服");
        }
        List<JsonObject> contacts = store.table("contacts").find(c -> c.get("uid").getAsLong() == uid);
        if (contacts.isEmpty()) {
            throw Call.fail(CHECK_FAILED, "该账号没有联系过任何人，请联系客服找回");
        }
        JsonArray options = new JsonArray();
        for (JsonObject contact : contacts) {
            JsonObject option = new JsonObject();
            option.addProperty("options", contactPerson(call, contact)[0]);
            option.addProperty("cid", contact.get("id").getAsLong());
            options.add(option);
        }
        JsonObject recovery = new JsonObject();
        String token = UUID.randomUUID().toString().replace("-", "");
        recovery.addProperty("token", token);
        recovery.addProperty("uid", uid);
        recovery.addProperty("verified", false);
        store.table("recoveries").insert(recovery);
        JsonObject data = new JsonObject();
        data.addProperty("token", token);
        data.add("options", options);
        return Call.ok(data);
    }

    /** {name, phone} of the person behind a contact: a job's poster or a worker. */
    private static String[] contactPerson(Call call, JsonObject contact) {
        Store store = call.store();
        long objectId = contact.get("object_id").getAsLong();
        JsonObject target = contact.get("type").getAsInt() == FindJobRoutes.JOB
                ? store.table("jobs").get(objectId)
                : store.table("resumes").first(r -> r.get("uid").getAsLong() == objectId);
        if (target == null) {
            return new String[]{"", ""};
        }
        JsonObject owner = store.table("users").get(target.get("uid").getAsLong());
        JsonElement phone = target.has("telphone") ? target.get("telphone") : target.get("telephone");
        return new String[]{owner == null ? "" : owner.get("nickname").getAsString(), phone == null ? "" : phone.getAsString()};
    }

    private static JsonObject recovery(Call call) {
        String token = call.param("token");
        JsonObject recovery = call.store().table("recoveries").first(r -> r.get("token").getAsString().equals(token));
        if (recovery == null) {
            throw Call.fail(CHECK_FAILED, "验证已失效，请重新验证");
        }
        return recovery;
    }

    private static JsonObject verifiedRecovery(Call call) {
        JsonObject recovery = recovery(call);
        if (!recovery.get("verified").getAsBoolean()) {
            throw Call.fail(CHECK_FAILED, "请先完成验证");
        }
        return recovery;
    }
}
