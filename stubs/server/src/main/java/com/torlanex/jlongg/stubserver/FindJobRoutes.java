// Part of the backend stand-in (stubs/server, see StubServer): not the real backend.
package com.torlanex.jlongg.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Backend stand-in (stubs/server), FindJobApiService (BaseResponse envelope: code, msg, result). Its fixed URLs are served at their
 * paths; its @Url methods at the paths named in README. Jobs, resumes and contacts live in the
 * store's tables "jobs", "resumes" and "contacts". Contacting someone costs a bean unless the user
 * is VIP or has contacted them before.
 */
final class FindJobRoutes implements StubServer.Routes {

    static final int NOT_FOUND = 40400;
    static final int NO_BEANS = 50001;
    static final int OWN_ITEM = 40010;
    static final int JOB = 1;
    static final int WORKER = 2;

    static final String[] WORK_TYPES = {"木工", "泥瓦工", "钢筋工", "水电工", "油漆工", "架子工", "焊工", "普工"};

    @Override
    public void register(StubServer s) {
        s.on("GET", "/service/util/worktypes", call -> {
            List<JsonObject> list = new ArrayList<>();
            for (int i = 0; i < WORK_TYPES.length; i++) {
                JsonObject type = new JsonObject();
                type.addProperty("id", i + 1);
                type.addProperty("name", WORK_TYPES[i]);
                list.add(type);
            }
            return Call.result(listOf(list));
        });

        // jobs: publish/modify, list, count, detail, mine
        s.on("POST", "/service/jobs/publish", FindJobRoutes::publish);
        s.on("POST", "/service/jobs/list", call -> {
            String except = call.param("except_ids");
            List<JsonObject> rows = openJobs(call, except == null ? Set.of() : new HashSet<>(Arrays.asList(except.split(","))));
            return Call.result(Store.page(visible(call, rows), call.intParam("pg", 1), call.intParam("pagesize", 20), "list"));
        });
        s.on("POST", "/service/jobs/list/count", call -> Call.result(count(newer(call, openJobs(call, Set.of())))));
        s.on("POST", "/service/jobs/detail", call -> {
            JsonObject job = job(call, call.longParam("pid", 0));
            job.addProperty("view_count", job.get("view_count").getAsInt() + 1);
            return Call.result(visible(call, job));
        });
        s.on("GET", "/service/jobs/my-publish", call -> {
            long uid = call.uid();
            int status = call.intParam("status", 0);
            List<JsonObject> rows = call.store().table("jobs").find(j -> j.get("uid").getAsLong() == uid
                    && (status == 0 || j.get("status").getAsInt() == status));
            return Call.result(Store.page(rows, call.intParam("pg", 1), call.intParam("pagesize", 20), "project_list"));
        });
        s.on("GET", "/service/jobs/retread/list", call -> Call.result(listOf(visible(call, openJobs(call, Set.of())))));
        s.on("GET", "/service/jobs/latest-reviewed", call -> {
            long uid = call.longParam("uid", 0);
            JsonObject job = call.store().table("jobs").first(j -> j.get("uid").getAsLong() == uid);
            return Call.result(job == null ? null : visible(call, job));
        });

        // resumes
        s.on("POST", "/worker/update-worker-info", call -> {
            JsonObject user = call.user();
            String phone = call.param("telephone");
            if (phone != null && !phone.equals(user.get("telephone").getAsString())) {
                SessionRoutes.checkCode(call, phone);
            }
            JsonObject resume = resumeOf(call);
            resume.addProperty("work_type", call.param("work_type"));
            if (call.param("expect_addr") != null) {
                resume.addProperty("expect_addr", call.param("expect_addr"));
            }
            resume.addProperty("telephone", phone == null ? user.get("telephone").getAsString() : phone);
            resume.addProperty("update_time", Store.now());
            return Call.result(resume);
        });
        s.on("POST", "/service/worker/info/user-introduce", call -> {
            JsonObject resume = resumeOf(call);
            resume.addProperty("introduce", call.param("text"));
            return Call.result(resume);
        });
        s.on("GET", "/service/worker/list/count", call -> {
            long uid = call.uid();
            return Call.result(count(newer(call, call.store().table("resumes").find(r -> r.get("uid").getAsLong() != uid
                    && matches(r, call.param("city_code"), "expect_addr", call.param("work_type"))))));
        });

        // contacting a recruiter (pid) or a worker (uid)
        s.on("GET", "/service/jobs/v2/privacy/call/check", call -> check(call, JOB, call.longParam("pid", 0)));
        s.on("GET", "/service/worker/v2/privacy/call/check", call -> check(call, WORKER, call.longParam("uid", 0)));
        s.on("POST", "/service/jobs/call", call -> Call.result(contact(call, JOB, call.longParam("pid", 0), true)));
        s.on("POST", "/service/worker/call", call -> Call.result(contact(call, WORKER, call.longParam("uid", 0), true)));
        s.on("POST", "/service/jobs/v2/privacy/call_bean", call -> Call.result(contact(call, JOB, call.longParam("pid", 0), false)));
        s.on("POST", "/service/worker/v2/privacy/call_bean", call -> Call.result(contact(call, WORKER, call.longParam("uid", 0), false)));
        s.on("POST", "/service/jobs/v2/privacy/call", call -> phones(call, JOB, call.param("pid")));
        s.on("POST", "/service/worker/v2/privacy/call", call -> phones(call, WORKER, call.param("uid")));
        s.on("POST", "/service/jobs/v2/privacy/real_phone", call -> phones(call, call.intParam("type", JOB), call.param("object_id")));
        s.on("POST", "/service/jobs/connect_record/connect/other/detail", RecordsRoutes::detail);

        // evaluating a contacted recruiter: 0 may evaluate, 1 done, 6 never contacted
        s.on("POST", "/service/jobs/evaluate", call -> {
            JsonObject contact = contactOf(call, JOB, call.longParam("pid", 0));
            JsonObject status = new JsonObject();
            status.addProperty("status", contact == null ? 6 : contact.get("evaluate").getAsInt());
            return Call.result(status);
        });
        s.on("POST", "/service/jobs/evaluate/contact-result", call -> {
            JsonObject contact = contactOf(call, JOB, call.longParam("pid", 0));
            if (contact == null) {
                throw Call.fail(NOT_FOUND, "没有联系记录");
            }
            contact.addProperty("contact_res", call.intParam("contact_res", 0));
            contact.addProperty("evaluate", 1);
            // a paid contact that went wrong (2 没谈好) is made up for with a free call
            boolean compensate = call.intParam("contact_res", 0) == 2 && WorkRoutes.lng(contact, "beans", 0) > 0;
            contact.addProperty("compensate", compensate);
            JsonObject result = new JsonObject();
            result.addProperty("status", 1);
            result.addProperty("compensate", compensate);
            return Call.result(result);
        });

        // the user's own settings
        s.on("PUT", "/service/user/self/user-head-pic", call -> {
            call.user().addProperty("head_pic", call.param("head_pic"));
            return Call.result(new JsonObject());
        });
        s.on("POST", "/service/user/self/user-type-change-record", call -> {
            JsonObject user = call.user();
            if (call.intParam("type", 0) == 1) {
                user.addProperty("role", 1);
            }
            JsonObject role = new JsonObject();
            role.addProperty("role", user.get("role").getAsInt());
            return Call.result(role);
        });
        s.on("GET", "/service/user/giveup-charge-temp-discount", call -> {
            call.user().addProperty("top_discount_given_up", 1);
            return Call.result(new JsonObject());
        });
        s.on("POST", "/service/jobs/subscribe/update", call -> {
            call.user().add("subscribe", call.json().deepCopy());
            return Call.result(new JsonObject());
        });
        s.on("GET", "/service/jobs/subscribe/detail", call -> {
            JsonObject subscribe = call.user().getAsJsonObject("subscribe");
            return Call.result(subscribe == null ? new JsonObject() : subscribe);
        });
        s.on("GET", "/service/jobs/subscribe/recommend", call -> {
            JsonObject subscribe = call.user().getAsJsonObject("subscribe");
            if (subscribe == null) {
                return Call.result(listOf(List.of()));
            }
            String types = subscribe.has("work_type") ? subscribe.get("work_type").getAsString() : null;
            long uid = call.uid();
            return Call.result(listOf(visible(call, call.store().table("jobs").find(j -> j.get("status").getAsInt() == 1
                    && j.get("uid").getAsLong() != uid && matches(j, null, "city_code", types)))));
        });
    }

    /** publishRecruitment: a new job, or the user's own job given by id. */
    private static JsonObject publish(Call call) {
        JsonObject user = call.user();
        String phone = call.param("telphone");
        if (phone != null && !phone.equals(user.get("telephone").getAsString())) {
            SessionRoutes.checkCode(call, phone);
        }
        long id = call.longParam("id", 0);
        JsonObject job = id == 0 ? new JsonObject() : own(call, job(call, id));
        String description = call.param("pro_description");
        job.addProperty("uid", user.get("id").getAsLong());
        job.addProperty("title", description == null ? "" : description.substring(0, Math.min(20, description.length())));
        job.addProperty("pro_description", description);
        job.addProperty("telphone", phone == null ? user.get("telephone").getAsString() : phone);
        job.addProperty("linkman_name", call.param("linkman_name"));
        job.addProperty("work_type", call.param("work_type"));
        job.addProperty("city_code", call.param("lbs_city_code"));
        job.addProperty("address_code", call.param("address_code"));
        job.addProperty("address", call.param("address"));
        job.addProperty("pro_location", call.param("pro_location"));
        job.addProperty("publish_type", call.intParam("publish_type", 3));
        job.addProperty("work_type_properties", call.param("work_type_properties"));
        job.addProperty("update_time", Store.now());
        if (id == 0) {
            job.addProperty("status", 1);
            job.addProperty("view_count", 0);
            job.addProperty("create_time", Store.now());
            id = call.store().table("jobs").insert(job);
            job.addProperty("pid", id);
        }
        JsonObject result = new JsonObject();
        result.addProperty("pid", id);
        return Call.result(result);
    }

    private static JsonObject check(Call call, int type, long objectId) {
        JsonObject user = call.user();
        JsonObject target = target(call, type, objectId);
        boolean known = target.get("uid").getAsLong() == user.get("id").getAsLong() || contactOf(call, type, objectId) != null;
        JsonObject status = new JsonObject();
        status.addProperty("status", known ? 0 : 1);
        status.addProperty("is_vip", user.get("is_vip").getAsInt());
        status.addProperty("beans", user.get("beans").getAsInt());
        return Call.result(status);
    }

    /** Records the contact, paid with VIP (when asked and the user has it) or one bean. */
    private static JsonObject contact(Call call, int type, long objectId, boolean mayUseVip) {
        JsonObject user = call.user();
        JsonObject target = target(call, type, objectId);
        if (target.get("uid").getAsLong() == user.get("id").getAsLong()) {
            throw Call.fail(OWN_ITEM, "不能联系自己");
        }
        if (contactOf(call, type, objectId) == null) {
            boolean vip = mayUseVip && user.get("is_vip").getAsInt() == 1 && !"0".equals(call.param("is_use_vip_num"));
            if (!vip) {
                int beans = user.get("beans").getAsInt();
                if (beans < 1) {
                    throw Call.fail(NO_BEANS, "开工豆不足");
                }
                user.addProperty("beans", beans - 1);
            }
            JsonObject contact = new JsonObject();
            contact.addProperty("uid", user.get("id").getAsLong());
            contact.addProperty("type", type);
            contact.addProperty("object_id", objectId);
            contact.addProperty("evaluate", 0);
            contact.addProperty("create_time", Store.now());
            call.store().table("contacts").insert(contact);
        }
        JsonObject result = new JsonObject();
        result.addProperty("telephone", phoneOf(type, target));
        result.addProperty("beans", user.get("beans").getAsInt());
        return result;
    }

    /** The phones of the given ids (comma-separated) that the user has contacted. */
    private static JsonObject phones(Call call, int type, String ids) {
        List<JsonObject> list = new ArrayList<>();
        for (String id : ids == null ? new String[0] : ids.split(",")) {
            long objectId = Long.parseLong(id.trim());
            if (contactOf(call, type, objectId) != null) {
                JsonObject phone = new JsonObject();
                phone.addProperty("object_id", objectId);
                phone.addProperty("telephone", phoneOf(type, target(call, type, objectId)));
                list.add(phone);
            }
        }
        if (list.isEmpty()) {
            throw Call.fail(NO_BEANS, "请先联系对方");
        }
        return Call.result(listOf(list));
    }

    private static JsonObject contactOf(Call call, int type, long objectId) {
        long uid = call.uid();
        return call.store().table("contacts").first(c -> c.get("uid").getAsLong() == uid
                && c.get("type").getAsInt() == type && c.get("object_id").getAsLong() == objectId);
    }

    private static JsonObject target(Call call, int type, long objectId) {
        if (type == JOB) {
            return job(call, objectId);
        }
        JsonObject resume = call.store().table("resumes").first(r -> r.get("uid").getAsLong() == objectId);
        if (resume == null) {
            throw Call.fail(NOT_FOUND, "找不到该工人");
        }
        return resume;
    }

    private static String phoneOf(int type, JsonObject target) {
        return target.get(type == JOB ? "telphone" : "telephone").getAsString();
    }

    static JsonObject job(Call call, long pid) {
        JsonObject job = call.store().table("jobs").get(pid);
        if (job == null) {
            throw Call.fail(NOT_FOUND, "招工信息不存在");
        }
        return job;
    }

    private static JsonObject own(Call call, JsonObject job) {
        if (job.get("uid").getAsLong() != call.uid()) {
            throw Call.fail(NOT_FOUND, "招工信息不存在");
        }
        return job;
    }

    private static JsonObject resumeOf(Call call) {
        long uid = call.uid();
        Store.Table resumes = call.store().table("resumes");
        JsonObject resume = resumes.first(r -> r.get("uid").getAsLong() == uid);
        if (resume == null) {
            resume = new JsonObject();
            resume.addProperty("uid", uid);
            resume.addProperty("telephone", call.user().get("telephone").getAsString());
            resume.addProperty("update_time", Store.now());
            resumes.insert(resume);
        }
        return resume;
    }

    /** Open jobs of others that match the request's city_code and work_type. */
    private static List<JsonObject> openJobs(Call call, Set<String> except) {
        JsonObject user = call.userOrNull();
        long uid = user == null ? 0 : user.get("id").getAsLong();
        return call.store().table("jobs").find(j -> j.get("status").getAsInt() == 1 && j.get("uid").getAsLong() != uid
                && !except.contains(j.get("id").getAsString())
                && matches(j, call.param("city_code"), "city_code", call.param("work_type")));
    }

    /** City (empty or "0": anywhere) and work types (any one in common). */
    private static boolean matches(JsonObject row, String city, String cityField, String workTypes) {
        if (city != null && !"0".equals(city) && !(row.has(cityField) && city.equals(row.get(cityField).getAsString()))) {
            return false;
        }
        if (workTypes == null || workTypes.isEmpty() || workTypes.equals("0")) {
            return true;
        }
        if (!row.has("work_type") || row.get("work_type").isJsonNull()) {
            return false;
        }
        Set<String> types = new HashSet<>(Arrays.asList(row.get("work_type").getAsString().split(",")));
        for (String type : workTypes.split(",")) {
            if (types.contains(type)) {
                return true;
            }
        }
        return false;
    }

    private static List<JsonObject> newer(Call call, List<JsonObject> rows) {
        long since = call.longParam("time_gt", 0);
        rows.removeIf(r -> r.get("update_time").getAsLong() <= since);
        return rows;
    }

    private static JsonObject count(List<JsonObject> rows) {
        JsonObject count = new JsonObject();
        count.addProperty("count", rows.size());
        return count;
    }

    private static JsonObject listOf(List<JsonObject> rows) {
        JsonArray list = new JsonArray();
        rows.forEach(list::add);
        JsonObject result = new JsonObject();
        result.add("list", list);
        return result;
    }

    private static List<JsonObject> visible(Call call, List<JsonObject> jobs) {
        List<JsonObject> list = new ArrayList<>();
        jobs.forEach(job -> list.add(visible(call, job)));
        return list;
    }

    /** A copy of the job; its phone only for its owner and for users who contacted it. */
    private static JsonObject visible(Call call, JsonObject job) {
        JsonObject copy = job.deepCopy();
        JsonObject user = call.userOrNull();
        if (user == null || (job.get("uid").getAsLong() != user.get("id").getAsLong()
                && contactOf(call, JOB, job.get("id").getAsLong()) == null)) {
            copy.remove("telphone");
        }
        return copy;
    }
}
