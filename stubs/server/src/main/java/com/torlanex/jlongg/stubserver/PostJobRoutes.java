// Part of the backend stand-in (stubs/server, see StubServer): not the real backend.
package com.torlanex.jlongg.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Backend stand-in (stubs/server), posting a job (MApiOfPostJob, paths /work/post-job/...). A post
 * becomes a row of the shared table "jobs" (fields as WorkRoutes describes them; status 7 is a job
 * kept as pending), so the job lists and the job detail show it. Costs: construction jobs are free
 * FREE_POSTS a day, then POST_BEANS beans each; enterprise jobs are free for a VIP (VIP_POSTS open at
 * once), for a real-name user or an authenticated company (FREE_POSTS each), else ENTERPRISE_BEANS
 * beans; a job may be modified FREE_MODIFIES times for free, then MODIFY_BEANS beans each. Beans and
 * VIP are user fields that only a test sets. The descriptions are written from the work types and
 * the place, in one of a few wordings. Leaving a post behind leaves the user a system notice (ImRoutes).
 */
final class PostJobRoutes implements StubServer.Routes {

    static final int CHECK_FAILED = 4001;
    static final int NO_BEANS = 50001;
    static final int PENDING = 7;
    static final int FREE_POSTS = 3;
    static final int POST_BEANS = 10;
    static final int ENTERPRISE_BEANS = 20;
    static final int VIP_POSTS = 5;
    static final int FREE_MODIFIES = 3;
    static final int MODIFY_BEANS = 5;
    static final int STICKY_HOURS = 24;
    static final int LICENCE_PROPERTY = 14;
    private static final String[] PHONE_SEGMENTS = {"170", "171", "165", "167"};
    private static final SecureRandom RANDOM = new SecureRandom();

    /** Label groups: type, name, is_note, is_must, working time, part-time only, then id and name pairs. */
    private static final Object[][] LABELS = {
            {1, "薪资待遇", 1, 1, false, false, 1, "面议", 2, "日结", 3, "月结", -1, "自定义"},
            {2, "福利待遇", 0, 0, false, false, 11, "包吃", 12, "包住", 13, "交社保", 14, "有加班费"},
            {3, "工作时间", 1, 0, true, false, 21, "长期", 22, "短期", -2, "自定义时间"},
            {4, "兼职要求", 0, 0, false, true, 31, "周末可做", 32, "晚上可做", 33, "学生可做"},
    };

    @Override
    public void register(StubServer s) {
        s.on("POST", "/work/post-job/sms-code", call -> {
            call.user();
            call.store().newSmsCode(SessionRoutes.phone(call));
            return Call.ok(new JsonObject());
        });
        s.on("GET", "/work/post-job/configuration", call -> {
            JsonObject user = call.user();
            JsonObject configuration = new JsonObject();
            configuration.addProperty("hasBeenPosted", postedJobs(call).isEmpty() ? 0 : 1);
            configuration.addProperty("firstPostJobGiftedStickyHours", intOf(user, "sticky_gift_used") == 1 ? 0 : STICKY_HOURS);
            return Call.ok(configuration);
        });
        s.on("GET", "/work/post-job/company", call -> Call.ok(company(call)));
        s.on("POST", "/work/post-job/detail/complete", call -> {
            String prompt = call.param("prompt");
            int at = prompt == null ? -1 : prompt.indexOf('招');
            if (at < 0) {
                throw Call.fail(CHECK_FAILED, "请选择工种和工作地点");
            }
            return Call.ok(description(1, prompt.substring(at + 1), prompt.substring(0, at)));
        });
        s.on("POST", "/work/post-job/detail/ai", call -> {
            String types = call.param("work_types");
            if (types == null) {
                throw Call.fail(CHECK_FAILED, "请选择工种");
            }
            return Call.ok(description(call.intParam("generate_type", 1), types, call.param("address")));
        });
        s.on("GET", "/work/post-job/benefits", call -> {
            JsonObject job = call.param("pid") == null ? null : call.store().table("jobs").get(call.longParam("pid", 0));
            boolean modified = job != null && intOf(job, "status", 1) != PENDING;
            return Call.ok(benefits(call, WorkRoutes.ids(call.param("work_types")), modified ? job : null));
        });
        s.on("POST", "/work/post-job/check", call -> {
            JsonObject req = call.json();
            int action = intOf(req, "action", 1);
            JsonObject job = action == 1 ? null : own(call, lng(req, "pid", 0));
            Set<String> types = types(req, job, action);
            if (!asItStands(req, action)) {
                validate(call, req, types, true);
            }
            JsonObject benefit = benefit(call, types, action == 2 ? job : null);
            int need = intOf(benefit, "expendBeans", 0);
            int beans = intOf(call.user(), "beans", 0);
            JsonObject check = new JsonObject();
            check.add("workTypeSuggestion", suggestions(call.user(), req, types, action));
            JsonArray allow = new JsonArray();
            if (need <= beans) {
                allow.add(1);
            }
            allow.add(3);
            check.add("allowAction", allow);
            check.addProperty("useBenefit", action == 2 && need == 0 ? 0 : intOf(benefit, "category", 1));
            check.addProperty("needBeans", need);
            check.addProperty("remainingBeans", beans);
            return Call.ok(check);
        });
        s.on("POST", "/work/post-job/post", PostJobRoutes::post);
        s.on("POST", "/work/post-job/inner-message", call -> {
            JsonObject text = new JsonObject();
            text.addProperty("text", "pending".equals(call.param("kind")) ? "您有一条待发布的岗位信息，可在我的招聘中继续发布"
                    : "您有一条未填写完成的岗位信息，发布后最快5分钟就能招到人");
            ImRoutes.addMessage(call.store(), ImRoutes.systemGroup(call.store(), call.uid()), 0, "text", null, text.toString());
            return Call.ok(new JsonObject());
        });
        s.on("GET", "/work/post-job/labels", call -> {
            boolean partTime = call.intParam("employment_type", 1) == 2;
            JsonArray groups = new JsonArray();
            for (Object[] g : LABELS) {
                if ((boolean) g[5] && !partTime) {
                    continue;
                }
                JsonObject group = new JsonObject();
                group.addProperty("type", (int) g[0]);
                group.addProperty("name", (String) g[1]);
                group.addProperty("is_note", (int) g[2]);
                group.addProperty("is_must", (int) g[3]);
                group.addProperty("isWorkDateAndWorkTime", (boolean) g[4]);
                JsonArray items = new JsonArray();
                for (int i = 6; i < g.length; i += 2) {
                    JsonObject item = new JsonObject();
                    item.addProperty("id", (int) g[i]);
                    item.addProperty("name", (String) g[i + 1]);
                    items.add(item);
                }
                group.add("list", items);
                groups.add(group);
            }
            return Call.ok(groups);
        });
        s.on("GET", "/work/post-job/mine", call -> {
            long uid = call.uid();
            int status = call.intParam("status", 0);
            JsonArray list = new JsonArray();
            call.store().table("jobs").find(j -> lng(j, "uid", 0) == uid && (status == 0 || intOf(j, "status", 1) == status))
                    .forEach(j -> list.add(snapshot(j)));
            return Call.ok(list);
        });
        s.on("GET", "/work/post-job/phone-segments", call -> Call.ok(PHONE_SEGMENTS));
        s.on("GET", "/work/post-job/status", call -> {
            JsonArray list = new JsonArray();
            JsonObject state = new JsonObject();
            state.addProperty("status", intOf(own(call, call.longParam("pid", 0)), "status", 1));
            list.add(state);
            JsonObject states = new JsonObject();
            states.add("project_list", list);
            return Call.ok(states);
        });
        s.on("POST", "/work/post-job/sticky", call -> {
            JsonObject user = call.user();
            JsonObject job = own(call, call.longParam("pid", 0));
            int type = call.intParam("type", 3);
            if (type != 3 && intOf(user, "sticky_gift_used") == 1) {
                throw Call.fail(CHECK_FAILED, "免费置顶特权已领取");
            }
            if (type == 1 || type == 2) {
                String city = call.param("city_code");
                if (city == null) {
                    throw Call.fail(CHECK_FAILED, "请选择您要置顶的城市");
                }
                job.addProperty("stick_city", city);
                job.addProperty("stick_hours", STICKY_HOURS);
                if (type == 1) {
                    job.addProperty("stick_status", 1);
                    job.addProperty("stick_until", Store.now() + STICKY_HOURS * 3600L);
                }
            }
            user.addProperty("sticky_gift_used", 1);
            return Call.ok(new JsonObject());
        });
        s.on("POST", "/work/post-job/release", call -> {
            String description = call.param("description");
            if (description == null || description.trim().isEmpty()) {
                throw Call.fail(CHECK_FAILED, "请填写招工信息");
            }
            JsonObject job = new JsonObject();
            job.addProperty("uid", call.uid());
            job.addProperty("title", title(description));
            job.addProperty("pro_description", description);
            job.addProperty("telphone", WorkRoutes.str(call.user(), "telephone"));
            job.addProperty("status", PENDING);
            job.addProperty("create_time", Store.now());
            job.addProperty("update_time", Store.now());
            long id = call.store().table("jobs").insert(job);
            job.addProperty("pid", id);
            return Call.ok(id(id));
        });
    }

    /**
     * Posts (1), modifies (2), keeps as pending (3) or renews (4) the job of the request; a renewal
     * without a form posts the job again as it stands.
     */
    private static JsonObject post(Call call) {
        JsonObject req = call.json(), user = call.user();
        int action = intOf(req, "action", 1);
        JsonObject job = lng(req, "pid", 0) == 0 ? null : own(call, lng(req, "pid", 0));
        if (action == 2 || action == 4) {
            if (job == null) {
                throw Call.fail(FindJobRoutes.NOT_FOUND, "招工信息不存在");
            }
        } else if (job != null && intOf(job, "status", 1) != PENDING) {
            job = null;
        }
        Set<String> types = types(req, job, action);
        boolean asItStands = asItStands(req, action);
        if (!asItStands) {
            validate(call, req, types, action != 3);
            String phone = WorkRoutes.str(req, "linkman_phone");
            if (action != 3 && phone != null && !phone.equals(WorkRoutes.str(user, "telephone"))) {
                SessionRoutes.checkCode(call, phone);
            }
        }
        int category = 0;
        if (action != 3) {
            JsonObject benefit = benefit(call, types, action == 2 ? job : null);
            pay(user, benefit);
            category = intOf(benefit, "category", 1);
        }
        boolean created = job == null;
        if (created) {
            job = new JsonObject();
            job.addProperty("uid", user.get("id").getAsLong());
            job.addProperty("view_count", 0);
        }
        if (!asItStands) {
            fill(job, req, types, user);
        }
        job.addProperty("update_time", Store.now());
        if (action == 2) {
            job.addProperty("modify_count", intOf(job, "modify_count", 0) + 1);
        } else {
            job.addProperty("status", action == 3 ? PENDING : 1);
            job.addProperty("benefit", category);
            job.addProperty("create_time", Store.now());
            job.addProperty("is_full_tag", 1);
            job.remove("deadline");
        }
        long id = created ? call.store().table("jobs").insert(job) : job.get("id").getAsLong();
        job.addProperty("pid", id);
        return Call.ok(id(id));
    }

    private static boolean asItStands(JsonObject req, int action) {
        return action == 4 && workTypes(req).isEmpty();
    }

    /** The request's work types; a renewal as it stands keeps the job's own. */
    private static Set<String> types(JsonObject req, JsonObject job, int action) {
        return asItStands(req, action) && job != null ? WorkRoutes.ids(WorkRoutes.str(job, "work_type")) : workTypes(req);
    }

    private static JsonObject benefit(Call call, Set<String> types, JsonObject modified) {
        return benefits(call, types, modified).getAsJsonArray("benefits").get(0).getAsJsonObject();
    }

    /** The benefit a post of these types uses, first in the list: see the class comment. */
    private static JsonObject benefits(Call call, Set<String> types, JsonObject modified) {
        JsonObject user = call.user();
        long today = Store.now() / WorkRoutes.DAY * WorkRoutes.DAY;
        boolean enterprise = false;
        JsonArray licences = new JsonArray();
        for (String id : types) {
            Object[] t = WorkRoutes.type(id);
            if (t != null && (int) t[4] == 1) {
                enterprise = true;
                for (Long licence : licences((String) t[7])) {
                    licences.add(licence);
                }
            }
        }
        JsonObject benefit = new JsonObject(), meta = new JsonObject();
        if (modified != null) {
            int left = FREE_MODIFIES - intOf(modified, "modify_count", 0);
            benefit.addProperty("category", left > 0 ? 1 : 6);
            benefit.addProperty("times", Math.max(left, 0));
            benefit.addProperty("expendBeans", left > 0 ? 0 : MODIFY_BEANS);
        } else if (!enterprise) {
            int left = FREE_POSTS - posted(call, j -> "0".equals(pubType(j)) && lng(j, "create_time", 0) >= today);
            benefit.addProperty("category", left > 0 ? 1 : 6);
            benefit.addProperty("times", Math.max(left, 0));
            benefit.addProperty("expendBeans", left > 0 ? 0 : POST_BEANS);
            meta.addProperty("confPaidPubFreeTimes", FREE_POSTS);
        } else {
            int vipLeft = VIP_POSTS - posted(call, j -> !"0".equals(pubType(j)) && intOf(j, "status", 1) == 1);
            int freeLeft = FREE_POSTS - posted(call, j -> intOf(j, "benefit") == 2 || intOf(j, "benefit") == 3);
            JsonObject company = company(call);
            if (intOf(user, "is_vip") == 1 && vipLeft > 0) {
                benefit.addProperty("category", 5);
                benefit.addProperty("times", vipLeft);
            } else if (user.has("id_number") && freeLeft > 0) {
                benefit.addProperty("category", 2);
                benefit.addProperty("times", freeLeft);
            } else if (company != null && intOf(company, "authStatus") == 1 && freeLeft > 0) {
                benefit.addProperty("category", 3);
                benefit.addProperty("times", freeLeft);
            } else {
                benefit.addProperty("category", 6);
                benefit.addProperty("times", 0);
                benefit.addProperty("expendBeans", ENTERPRISE_BEANS);
            }
            meta.addProperty("confBenefitPubFreeTimes", freeLeft > 0 ? FREE_POSTS : 0);
            meta.addProperty("confBenefitContactFreeTimes", 5);
            meta.addProperty("confPaidFastPhoneTimes", 3);
            meta.addProperty("confPaidContactFreeTimes", 10);
            meta.addProperty("paidValidity", 30);
            meta.addProperty("benefitValidity", 7);
            meta.addProperty("categoryAPopupType", 1);
        }
        benefit.add("meta", meta);
        JsonArray list = new JsonArray();
        list.add(benefit);
        JsonObject resp = new JsonObject();
        resp.add("benefits", list);
        resp.add("requiredLicenses", licences);
        return resp;
    }

    /** Takes the post's cost from the user, or fails when the beans don't suffice. */
    private static void pay(JsonObject user, JsonObject benefit) {
        int need = intOf(benefit, "expendBeans", 0), beans = intOf(user, "beans", 0);
        if (need > beans) {
            throw Call.fail(NO_BEANS, "开工豆不足，请先充值");
        }
        user.addProperty("beans", beans - need);
    }

    /** The checks that a form must pass; a pending job needs only its work types. */
    private static void validate(Call call, JsonObject req, Set<String> types, boolean complete) {
        if (types.isEmpty()) {
            throw Call.fail(CHECK_FAILED, "请选择工种");
        }
        for (String id : types) {
            if (WorkRoutes.type(id) == null) {
                throw Call.fail(CHECK_FAILED, "工种不存在");
            }
        }
        if (!complete) {
            return;
        }
        if (blank(WorkRoutes.str(req, "adcode"))) {
            throw Call.fail(CHECK_FAILED, "请选择工作地点");
        }
        String desc = WorkRoutes.str(req, "desc");
        if (blank(desc)) {
            throw Call.fail(CHECK_FAILED, "请填写岗位详情");
        }
        if (enterprise(types) && (WorkRoutes.str(req, "title") == null || WorkRoutes.str(req, "title").trim().length() < 4)) {
            throw Call.fail(CHECK_FAILED, "标题不能小于4个字");
        }
        String phone = WorkRoutes.str(req, "linkman_phone");
        if (phone != null && !phone.matches("1\\d{10}")) {
            throw Call.fail(CHECK_FAILED, "请输入正确的电话号码");
        }
        String code = WorkRoutes.str(req, "vcode");
        if (phone != null && !phone.equals(WorkRoutes.str(call.user(), "telephone"))
                && (code == null || !code.equals(call.store().smsCode(phone)))) {
            throw Call.fail(SessionRoutes.WRONG_CODE, "验证码错误或已失效");
        }
    }

    /**
     * The specialities (level 3) of the chosen trades, unless the request skips the check; offered
     * once for the same choice, so that the user may keep it.
     */
    private static JsonArray suggestions(JsonObject user, JsonObject req, Set<String> types, int action) {
        JsonArray list = new JsonArray();
        String choice = String.join(",", new java.util.TreeSet<>(types));
        if (action == 2 || req.has("is_skip_wt_check") && req.get("is_skip_wt_check").getAsBoolean()
                || choice.equals(WorkRoutes.str(user, "suggested_for"))) {
            return list;
        }
        user.addProperty("suggested_for", choice);
        for (Object[] t : WorkRoutes.WORK_TYPES) {
            if ((int) t[2] == 3 && types.contains(String.valueOf(t[1])) && !types.contains(String.valueOf(t[0]))) {
                list.add((int) t[0]);
            }
        }
        return list;
    }

    /** Writes the request's form into the job row. */
    private static void fill(JsonObject job, JsonObject req, Set<String> types, JsonObject user) {
        String desc = WorkRoutes.str(req, "desc"), title = WorkRoutes.str(req, "title");
        job.addProperty("title", blank(title) ? title(desc) : title);
        job.addProperty("pro_description", desc);
        job.addProperty("desc_from_ai", req.has("desc_from_ai") && req.get("desc_from_ai").getAsBoolean());
        String phone = WorkRoutes.str(req, "linkman_phone");
        job.addProperty("telphone", phone == null ? WorkRoutes.str(user, "telephone") : phone);
        String name = WorkRoutes.str(req, "linkman_name");
        job.addProperty("linkman_name", blank(name) ? WorkRoutes.str(user, "nickname") : name);
        job.addProperty("work_type", String.join(",", types));
        job.addProperty("pub_type", enterprise(types) ? "1" : "0");
        job.addProperty("employment_type", intOf(req, "employment_type", 1));
        String adcode = WorkRoutes.str(req, "adcode");
        if (adcode != null && adcode.length() == 6) {
            job.addProperty("address_code", adcode);
            job.addProperty("city_code", adcode.substring(0, 4) + "00");
            job.addProperty("province_code", adcode.substring(0, 2) + "0000");
        }
        job.addProperty("address", WorkRoutes.str(req, "address"));
        String gps = WorkRoutes.str(req, "gps");
        if (gps != null && gps.matches("-?[0-9.]+,-?[0-9.]+")) {
            job.addProperty("pro_location", gps);
        }
        Set<String> labels = new LinkedHashSet<>();
        JsonArray properties = req.has("properties") && req.get("properties").isJsonArray() ? req.getAsJsonArray("properties") : new JsonArray();
        for (JsonElement p : properties) {
            JsonObject property = p.getAsJsonObject();
            if (intOf(property, "type_id", 0) != LICENCE_PROPERTY && property.has("ids") && property.get("ids").isJsonArray()) {
                property.getAsJsonArray("ids").forEach(id -> labels.add(id.getAsString()));
            }
        }
        job.addProperty("labels", String.join(",", labels));
        job.add("properties", properties.deepCopy());
    }

    /** The name of a label the post-job label page offers (its id as a string; not a custom one), or null. */
    static String labelName(String id) {
        for (Object[] g : LABELS) {
            for (int i = 6; i < g.length; i += 2) {
                if ((int) g[i] > 0 && String.valueOf(g[i]).equals(id)) {
                    return (String) g[i + 1];
                }
            }
        }
        return null;
    }

    /** A job as the post-job form holds it (PostJobSnapshot). */
    private static JsonObject snapshot(JsonObject job) {
        JsonObject snapshot = new JsonObject();
        snapshot.addProperty("id", job.get("id").getAsLong());
        snapshot.addProperty("postType", Integer.parseInt(pubType(job)));
        snapshot.addProperty("status", intOf(job, "status", 1));
        snapshot.addProperty("workTimeType", intOf(job, "employment_type", 1));
        JsonArray types = new JsonArray();
        WorkRoutes.ids(WorkRoutes.str(job, "work_type")).forEach(id -> types.add(Long.parseLong(id)));
        snapshot.add("workTypeIds", types);
        snapshot.addProperty("areaCode", WorkRoutes.str(job, "address_code"));
        snapshot.addProperty("cityCode", WorkRoutes.str(job, "city_code"));
        snapshot.addProperty("provinceCode", WorkRoutes.str(job, "province_code"));
        snapshot.addProperty("addressName", WorkRoutes.str(job, "address"));
        snapshot.addProperty("title", WorkRoutes.str(job, "title"));
        snapshot.addProperty("detail", WorkRoutes.str(job, "pro_description"));
        snapshot.addProperty("username", WorkRoutes.str(job, "linkman_name"));
        snapshot.addProperty("telephone", WorkRoutes.str(job, "telphone"));
        return snapshot;
    }

    /** A description of a job of these types at this place (generateType 2: enterprise). */
    private static JsonObject description(int generateType, String types, String place) {
        String where = blank(place) ? "" : place.trim();
        String text;
        if (generateType == 2) {
            String[] hours = {"早8点至晚6点，做六休一", "两班倒，每班8小时", "朝九晚六，周末双休"};
            String[] pay = {"底薪加提成，按月发放", "综合月薪6000-9000元，五险一金", "计件工资，多劳多得，按月结算"};
            text = "1.工作内容:负责" + types + "相关工作" + (where.isEmpty() ? "" : "，工作地点" + where) + "\n"
                    + "2.工作要求:身体健康，有" + types + "经验者优先\n"
                    + "3.工作时间:" + hours[RANDOM.nextInt(hours.length)] + "\n"
                    + "4.薪资福利:" + pay[RANDOM.nextInt(pay.length)];
        } else {
            String[] asks = {"要求有相关工作经验，能吃苦耐劳", "要求技术熟练，服从安排", "新手老手都可以，有经验优先"};
            String[] pay = {"工资日结", "工资面议，按时结算", "包吃包住，工资月结"};
            text = where + "招" + types + "，" + asks[RANDOM.nextInt(asks.length)] + "，" + pay[RANDOM.nextInt(pay.length)]
                    + "，有意者请联系。";
        }
        JsonObject resp = new JsonObject();
        resp.addProperty("description", text);
        return resp;
    }

    /** The user's company as a post checks it, or null. */
    static JsonObject company(Call call) {
        JsonObject user = call.user();
        JsonObject company = user.has("company_id") ? call.store().table("companies").get(user.get("company_id").getAsLong()) : null;
        if (company == null) {
            return null;
        }
        int status = intOf(company, "status", 1);
        JsonObject info = new JsonObject();
        info.addProperty("authStatus", status == 2 ? 1 : status == 1 ? 0 : 3);
        JsonArray licences = new JsonArray();
        WorkRoutes.ids(WorkRoutes.str(company, "licenses")).forEach(id -> licences.add(Long.parseLong(id)));
        info.add("licenses", licences);
        info.addProperty("authType", WorkRoutes.str(company, "name") == null ? 2 : 1);
        info.addProperty("provinceCode", WorkRoutes.str(company, "province_code"));
        return info;
    }

    private static List<Long> licences(String extra) {
        List<Long> ids = new ArrayList<>();
        if (extra != null) {
            JsonObject tags = com.google.gson.JsonParser.parseString(extra).getAsJsonObject();
            tags.getAsJsonArray("tagValues").forEach(v -> ids.add(v.getAsJsonObject().get("id").getAsLong()));
        }
        return ids;
    }

    private static boolean enterprise(Set<String> types) {
        for (String id : types) {
            Object[] t = WorkRoutes.type(id);
            if (t != null && (int) t[4] == 1) {
                return true;
            }
        }
        return false;
    }

    private static Set<String> workTypes(JsonObject req) {
        Set<String> types = new LinkedHashSet<>();
        if (req.has("work_types") && req.get("work_types").isJsonArray()) {
            req.getAsJsonArray("work_types").forEach(id -> types.add(String.valueOf(id.getAsLong())));
        }
        return types;
    }

    private static List<JsonObject> postedJobs(Call call) {
        long uid = call.uid();
        return call.store().table("jobs").find(j -> lng(j, "uid", 0) == uid && intOf(j, "status", 1) != PENDING);
    }

    private static int posted(Call call, java.util.function.Predicate<JsonObject> filter) {
        return (int) postedJobs(call).stream().filter(filter).count();
    }

    private static JsonObject own(Call call, long pid) {
        JsonObject job = FindJobRoutes.job(call, pid);
        if (lng(job, "uid", 0) != call.uid()) {
            throw Call.fail(FindJobRoutes.NOT_FOUND, "招工信息不存在");
        }
        return job;
    }

    private static JsonObject id(long id) {
        JsonObject resp = new JsonObject();
        resp.addProperty("id", id);
        return resp;
    }

    private static String title(String desc) {
        String text = desc == null ? "" : desc.replace("\n", "");
        return text.substring(0, Math.min(20, text.length()));
    }

    private static String pubType(JsonObject job) {
        String type = WorkRoutes.str(job, "pub_type");
        return type == null ? "0" : type;
    }

    private static boolean blank(String value) {
        return value == null || value.trim().isEmpty();
    }

    private static long lng(JsonObject row, String key, long fallback) {
        return WorkRoutes.lng(row, key, fallback);
    }

    private static int intOf(JsonObject row, String key) {
        return intOf(row, key, 0);
    }

    private static int intOf(JsonObject row, String key, int fallback) {
        return (int) WorkRoutes.lng(row, key, fallback);
    }
}
