// Part of the backend stand-in (stubs/server, see StubServer): not the real backend.
package com.torlanex.jlongg.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * Backend stand-in (stubs/server), the work area's API (MApiOfWork, MApiOfWorkEncrypt; paths /work/...): job lists,
 * a job's detail and what users do with it, the recruiter's rights, worker lists and resumes, the work-type table.
 * Jobs are the shared table "jobs" (FindJobRoutes and the post-job routes write it). A job row holds uid, title,
 * pro_description, telphone, linkman_name, work_type (ids, comma-separated), province_code, city_code,
 * address_code, address, lat/lng (or pro_location "lng,lat"), pub_type ("0" construction, "1"/"2" enterprise),
 * employment_type (1 full-time, 2 part-time), enterprise_id, labels (ids, comma-separated), status (1 recruiting,
 * 2 stopped), is_full_tag (1 open, 0 full), deadline, create_time, update_time (seconds), view_count; missing
 * fields take those defaults. Workers are the rows of "resumes" (uid, work_type, part_time_work_type, expect_addr).
 * Paid rights (refresh cards, VIP, annual package) are user fields that only a test sets: unpaid, a paid action
 * answers NOT_PAID.
 */
final class WorkRoutes implements StubServer.Routes {

    static final int NOT_PAID = 50002;
    static final int JOB_GONE = 51028;
    static final int PAGE_SIZE = 20;
    static final long DAY = 24 * 60 * 60;
    static final long RECRUIT_DAYS = 30;

    /** id, parent id, level, name, precinctType, precinctCate, part-time, licences (JSON of WorkTypeTagDto). */
    static final Object[][] WORK_TYPES = {
            {100, 0, 1, "建筑工程", 0, "A", 0, null},
            {200, 0, 1, "工厂制造", 1, "B", 0, null},
            {300, 0, 1, "生活服务", 0, "C", 1, null},
            {400, 0, 1, "门店服务", 1, "A", 0, null},
            {1, 100, 2, "木工", 0, null, 0, null},
            {2, 100, 2, "泥瓦工", 0, null, 0, null},
            {3, 100, 2, "钢筋工", 0, null, 0, null},
            {4, 100, 2, "水电工", 0, null, 0, "{\"tagValues\":[{\"id\":41,\"name\":\"电工证\"}]}"},
            {5, 100, 2, "油漆工", 0, null, 0, null},
            {6, 100, 2, "架子工", 0, null, 0, "{\"tagValues\":[{\"id\":61,\"name\":\"架子工证\"}]}"},
            {7, 100, 2, "焊工", 0, null, 0, "{\"tagValues\":[{\"id\":71,\"name\":\"焊工证\"}]}"},
            {8, 100, 2, "普工", 0, null, 1, null},
            {9, 200, 2, "操作工", 1, null, 0, null},
            {10, 200, 2, "质检员", 1, null, 0, null},
            {11, 200, 2, "叉车司机", 1, null, 0, "{\"tagValues\":[{\"id\":111,\"name\":\"叉车证\"}]}"},
            {12, 300, 2, "搬运工", 0, null, 1, null},
            {13, 300, 2, "保洁", 0, null, 1, null},
            {14, 300, 2, "装卸工", 0, null, 1, null},
            {15, 400, 2, "店员", 1, null, 0, null},
            {101, 1, 3, "模板木工", 0, null, 0, null},
            {102, 1, 3, "装修木工", 0, null, 0, null},
            {401, 4, 3, "水电安装", 0, null, 0, null},
            {402, 4, 3, "强电电工", 0, null, 0, null},
    };
    /** The order of the mixed list and of the recommended jobs a detail swipes to: the latest updated first. */
    private static final Comparator<JsonObject> MIX = Comparator.comparingLong((JsonObject j) -> lng(j, "update_time", 0)).reversed();
    private static final String[] JOB_REASONS = {"工资太低", "不感兴趣", "距离太远", "已经找到工作"};
    private static final String[] WORKER_REASONS = {"不合适", "经验不够", "距离太远", "已经招满"};
    private static final String[] INQUIRIES = {"这个工作还招人吗？", "工资怎么结算？", "包吃住吗？", "什么时候开工？"};
    /** Recruiter promotions and the user field that counts what is left of each. */
    private static final String[][] MARKETING_CARDS = {
            {"FreshPosition", "职位刷新卡", "refresh_cards"},
            {"PinnedPosition", "职位置顶卡", "top_cards"},
            {"ComboBomb", "群招广播", "combo_bombs"},
            {"VipMember", "招工会员", "is_vip"},
    };

    @Override
    public void register(StubServer s) {
        // job lists
        s.on("GET", "/work/job/list/mix", call -> list(call, "update_time", MIX));
        s.on("GET", "/work/job/list/newest", call -> list(call, "create_time", Comparator.comparingLong(
                (JsonObject j) -> lng(j, "create_time", 0)).reversed()));
        s.on("GET", "/work/job/list/nearby", call -> {
            double lat = dbl(call.param("lat"), 0), lon = dbl(call.param("lon"), 0);
            return list(call, null, Comparator.comparingDouble(j -> distance(j, lat, lon)));
        });
        s.on("GET", "/work/job/list/company", call -> {
            long company = call.longParam("company_id", 0);
            List<JsonObject> rows = jobs(call, j -> open(j) && lng(j, "enterprise_id", 0) == company);
            return Call.ok(page(call, rows, 1, null));
        });
        s.on("GET", "/work/job/kingkong", call -> {
            JsonArray entries = new JsonArray();
            for (Object[] t : WORK_TYPES) {
                if ((int) t[2] == 2 && (int) t[6] == 1) {
                    JsonObject entry = new JsonObject();
                    entry.addProperty("id", (int) t[0]);
                    entry.addProperty("name", (String) t[3]);
                    entries.add(entry);
                }
            }
            JsonObject config = new JsonObject();
            config.add("partTimeJobKong", entries);
            return Call.ok(config);
        });

        // one job
        s.on("GET", "/work/job/detail", call -> Call.ok(detail(call, FindJobRoutes.job(call, call.longParam("pid", 0)), true)));
        s.on("POST", "/work/job/recommend/detail", call -> {
            // the open job of another user that follows current_pid in the mixed list; its page counts the view when it loads
            JsonObject viewer = call.userOrNull();
            long self = viewer == null ? 0 : viewer.get("id").getAsLong(), current = call.longParam("current_pid", 0);
            List<JsonObject> rows = jobs(call, j -> open(j) && lng(j, "uid", 0) != self);
            rows.sort(MIX);
            int at = rows.indexOf(call.store().table("jobs").get(current));
            if (at < 0 || at + 1 >= rows.size()) {
                throw Call.fail(JOB_GONE, "没有更多职位了");
            }
            return Call.ok(detail(call, rows.get(at + 1), false));
        });
        s.on("POST", "/work/job/favorite", call -> {
            long uid = call.uid(), pid = FindJobRoutes.job(call, call.longParam("pid", 0)).get("id").getAsLong();
            Store.Table favorites = call.store().table("job_favorites");
            JsonObject favorite = favorites.first(f -> lng(f, "uid", 0) == uid && lng(f, "pid", 0) == pid);
            if (call.intParam("status", 0) == 1 && favorite == null) {
                favorites.insert(row("uid", uid, "pid", pid));
            } else if (call.intParam("status", 0) != 1 && favorite != null) {
                favorites.remove(favorite.get("id").getAsLong());
            }
            return Call.ok(new JsonObject());
        });
        s.on("GET", "/work/job/uninterested/reasons", call -> Call.ok(reasons(JOB_REASONS)));
        s.on("POST", "/work/job/uninterested", call -> {
            JsonObject record = row("uid", call.uid(), "pid", call.longParam("pid", 0));
            record.add("reason_ids", call.json().get("reason_ids"));
            record.add("work_types", call.json().get("work_types"));
            call.store().table("job_uninterested").insert(record);
            return Call.ok(new JsonObject());
        });
        s.on("POST", "/work/job/refresh", WorkRoutes::refresh);
        s.on("POST", "/work/job/extend", call -> {
            JsonObject job = own(call);
            if (!"0".equals(pubType(job)) && intOf(call.user(), "is_vip") != 1) {
                throw Call.fail(NOT_PAID, "延长企业招工需开通会员");
            }
            job.addProperty("deadline", Math.max(deadline(job), Store.now()) + RECRUIT_DAYS * DAY);
            return Call.ok(new JsonObject());
        });
        s.on("POST", "/work/job/delete", call -> {
            call.store().table("jobs").remove(own(call).get("id").getAsLong());
            return Call.ok(new JsonObject());
        });
        s.on("POST", "/work/job/stop", call -> {
            own(call).addProperty("status", 2);
            return Call.ok(new JsonObject());
        });
        s.on("POST", "/work/job/open", call -> {
            JsonObject job = own(call);
            if (intOf(call.user(), "is_vip") != 1) {
                throw Call.fail(NOT_PAID, "继续招聘需开通会员");
            }
            job.addProperty("status", 1);
            return Call.ok(new JsonObject());
        });
        s.on("GET", "/work/job/applications", call -> {
            long pid = call.longParam("pid", 0);
            JsonObject item = new JsonObject();
            item.addProperty("pid", pid);
            item.addProperty("num", call.store().table("applications").find(a -> lng(a, "pid", 0) == pid).size());
            return Call.ok(item);
        });
        s.on("GET", "/work/job/fit-workers", call -> {
            JsonObject job = FindJobRoutes.job(call, call.longParam("pid", 0));
            Set<String> types = ids(str(job, "work_type"));
            List<JsonObject> rows = resumes(call, r -> lng(r, "uid", 0) != lng(job, "uid", 0)
                    && (types.isEmpty() || overlaps(ids(str(r, "work_type")), types)));
            return Call.ok(workerPage(call, rows, 1, PAGE_SIZE, null));
        });
        s.on("GET", "/work/job/inquiries", call -> {
            long uid = call.uid(), pid = call.longParam("pid", 0);
            JsonArray list = new JsonArray();
            for (int i = 0; i < INQUIRIES.length; i++) {
                long id = i + 1;
                JsonObject inquiry = new JsonObject();
                inquiry.addProperty("id", id);
                inquiry.addProperty("content", INQUIRIES[i]);
                inquiry.addProperty("clicked", call.store().table("inquiries_sent").first(q -> lng(q, "uid", 0) == uid
                        && lng(q, "pid", 0) == pid && lng(q, "inquiry_id", 0) == id) == null ? 0 : 1);
                list.add(inquiry);
            }
            return Call.ok(listOf(list));
        });
        s.on("POST", "/work/job/inquiries/send", call -> {
            JsonObject job = FindJobRoutes.job(call, call.longParam("pid", 0));
            long id = call.longParam("id", 0);
            if (id < 1 || id > INQUIRIES.length) {
                throw Call.fail(FindJobRoutes.NOT_FOUND, "问题不存在");
            }
            call.store().table("inquiries_sent").insert(row("uid", call.uid(), "pid", call.longParam("pid", 0),
                    "inquiry_id", id));
            // the question goes to the employer in the pair's chat about the job (the seeker's role 1)
            JsonObject chat = ImRoutes.chat(call.store(), call.uid(), lng(job, "uid", 0), 1, "jobs", lng(job, "id", 0));
            JsonObject text = new JsonObject();
            text.addProperty("text", INQUIRIES[(int) id - 1]);
            ImRoutes.post(call.store(), chat, call.uid(), "text", text);
            return Call.ok(new JsonObject());
        });
        s.on("POST", "/work/job/history/delete", call -> deleteHistory(call, "job_history", "pid", call.param("id")));
        s.on("POST", "/work/job/history/clear", call -> deleteHistory(call, "job_history", "pid", null));

        // the recruiter's own jobs and rights
        s.on("GET", "/work/job/mine/status", call -> {
            long uid = call.uid();
            JsonArray list = new JsonArray();
            for (JsonObject job : jobs(call, j -> lng(j, "uid", 0) == uid && !open(j))) {
                JsonObject item = new JsonObject();
                item.addProperty("pid", job.get("id").getAsLong());
                item.addProperty("title", str(job, "title"));
                item.addProperty("status", status(job));
                item.addProperty("pub_type", Integer.parseInt(pubType(job)));
                item.addProperty("deadline", deadline(job));
                list.add(item);
            }
            return Call.ok(listOf(list));
        });
        s.on("GET", "/work/job/mine/sign-up/today", call -> {
            long uid = call.uid(), today = Store.now() / DAY * DAY;
            Set<Long> mine = jobs(call, j -> lng(j, "uid", 0) == uid).stream()
                    .map(j -> j.get("id").getAsLong()).collect(Collectors.toSet());
            JsonObject count = new JsonObject();
            count.addProperty("signUpWorkerNum", call.store().table("applications")
                    .find(a -> mine.contains(lng(a, "pid", 0)) && lng(a, "create_time", 0) >= today).size());
            return Call.ok(count);
        });
        s.on("GET", "/work/worker/look-contact/today", call -> {
            long uid = call.uid(), today = Store.now() / DAY * DAY;
            Set<Long> viewed = call.store().table("worker_history").find(h -> lng(h, "uid", 0) == uid
                    && lng(h, "create_time", 0) >= today).stream().map(h -> lng(h, "worker_uid", 0)).collect(Collectors.toSet());
            Set<String> kinds = new HashSet<>();
            resumes(call, r -> viewed.contains(lng(r, "uid", 0))).forEach(r -> kinds.addAll(ids(str(r, "work_type"))));
            JsonObject count = new JsonObject();
            count.addProperty("viewNum", viewed.size());
            count.addProperty("contactNum", call.store().table("contacts").find(c -> lng(c, "uid", 0) == uid
                    && intOf(c, "type") == 2 && lng(c, "create_time", 0) >= today).size());
            count.addProperty("jobNum", jobs(call, j -> lng(j, "uid", 0) == uid && open(j)).size());
            count.addProperty("diffKindViewNum", kinds.size());
            return Call.ok(count);
        });
        s.on("GET", "/work/enterprise/equity", call -> {
            JsonObject user = call.user();
            long uid = user.get("id").getAsLong();
            boolean vip = intOf(user, "is_vip") == 1;
            JsonObject equity = new JsonObject();
            equity.addProperty("is_vip", vip);
            equity.addProperty("vip_conf_job_num", vip ? 5 : 0);
            equity.addProperty("vip_job_num", jobs(call, j -> lng(j, "uid", 0) == uid && !"0".equals(pubType(j)) && open(j)).size());
            equity.addProperty("notified", intOf(user, "vip_notified"));
            return Call.ok(equity);
        });
        s.on("POST", "/work/vip/upgrade", call -> {
            call.user();
            throw Call.fail(NOT_PAID, "请先购买会员");
        });
        s.on("GET", "/work/recruiter/marketing-cards", call -> {
            JsonObject user = call.user();
            JsonArray list = new JsonArray();
            for (String[] card : MARKETING_CARDS) {
                JsonObject dto = new JsonObject();
                dto.addProperty("promotionKey", card[0]);
                dto.addProperty("title", card[1]);
                dto.addProperty("availableCount", intOf(user, card[2]));
                dto.addProperty("enable", 1);
                list.add(dto);
            }
            return Call.ok(listOf(list));
        });

        // workers
        s.on("GET", "/work/worker/list", call -> {
            JsonObject viewer = call.userOrNull();
            long self = viewer == null ? 0 : viewer.get("id").getAsLong();
            Set<Long> hidden = call.store().table("worker_uninterested").find(u -> lng(u, "uid", 0) == self).stream()
                    .map(u -> lng(u, "worker_uid", 0)).collect(Collectors.toSet());
            // the recruiter's job (pid) gives the city and work types that the request leaves out
            JsonObject forJob = call.store().table("jobs").get(call.longParam("pid", 0));
            String city = call.param("city_code") != null ? call.param("city_code") : str(forJob, "city_code");
            Set<String> types = ids(call.param("work_type") != null ? call.param("work_type") : str(forJob, "work_type"));
            long session = number(call.param("session_id"), Store.now());
            List<JsonObject> rows = resumes(call, r -> lng(r, "uid", 0) != self && !hidden.contains(lng(r, "uid", 0))
                    && lng(r, "update_time", 0) <= session
                    && (city == null || "0".equals(city) || city.equals(str(r, "expect_addr")))
                    && (types.isEmpty() || overlaps(ids(str(r, "work_type")), types)) && FindWorkerRoutes.matches(call, r));
            if (call.intParam("sort", 1) == 2) {
                rows.sort(Comparator.comparingLong((JsonObject r) -> lng(r, "update_time", 0)).reversed());
            }
            return Call.ok(workerPage(call, rows, call.intParam("page", 1), call.intParam("pagesize", PAGE_SIZE),
                    String.valueOf(session)));
        });
        s.on("GET", "/work/worker/mine", call -> {
            JsonObject resume = call.store().table("resumes").first(r -> lng(r, "uid", 0) == call.uid());
            JsonObject mine = new JsonObject();
            mine.add("userInfo", resume == null ? null : userInfo(call, resume));
            return Call.ok(mine);
        });
        s.on("POST", "/work/worker/update", call -> {
            long uid = call.uid();
            Store.Table resumes = call.store().table("resumes");
            JsonObject resume = resumes.first(r -> lng(r, "uid", 0) == uid);
            if (resume == null) {
                resume = row("uid", uid, "telephone", str(call.user(), "telephone"));
                resumes.insert(resume);
            }
            copy(call, resume, "work_types", "work_type");
            copy(call, resume, "part_time_job_work_types", "part_time_work_type");
            copy(call, resume, "expect_addr", "expect_addr");
            copy(call, resume, "introduce", "introduce");
            resume.addProperty("update_time", Store.now());
            return Call.ok(new JsonObject());
        });
        s.on("POST", "/work/worker/detail", call -> {
            long uid = call.longParam("uid", 0);
            JsonObject resume = call.store().table("resumes").first(r -> lng(r, "uid", 0) == uid);
            JsonObject viewer = call.userOrNull();
            if (resume == null || !shown(call, resume) && (viewer == null || viewer.get("id").getAsLong() != uid)) {
                throw Call.fail(FindJobRoutes.NOT_FOUND, "找不到该工人");
            }
            if (viewer != null && viewer.get("id").getAsLong() != uid) {
                call.store().table("worker_history").insert(row("uid", viewer.get("id").getAsLong(), "worker_uid", uid,
                        "create_time", Store.now()));
            }
            JsonObject detail = new JsonObject();
            detail.add("user_info", userInfo(call, resume));
            detail.add("work_info", workProperties(str(resume, "work_type")));
            return Call.ok(detail);
        });
        s.on("POST", "/work/worker/status", call -> {
            call.user().addProperty("work_status", call.intParam("status", 0));
            return Call.ok(new JsonObject());
        });
        s.on("POST", "/work/worker/favorite", call -> {
            long uid = call.uid(), worker = call.longParam("uid", 0);
            Store.Table favorites = call.store().table("worker_favorites");
            JsonObject favorite = favorites.first(f -> lng(f, "uid", 0) == uid && lng(f, "worker_uid", 0) == worker);
            if ("collect".equals(call.param("op")) && favorite == null) {
                favorites.insert(row("uid", uid, "worker_uid", worker));
            } else if (!"collect".equals(call.param("op")) && favorite != null) {
                favorites.remove(favorite.get("id").getAsLong());
            }
            return Call.ok(new JsonObject());
        });
        s.on("POST", "/work/worker/favorite/clear", call -> deleteHistory(call, "worker_favorites", "worker_uid", null));
        s.on("POST", "/work/worker/history/delete", call -> deleteHistory(call, "worker_history", "worker_uid", call.param("id")));
        s.on("POST", "/work/worker/history/clear", call -> deleteHistory(call, "worker_history", "worker_uid", null));
        s.on("GET", "/work/worker/uninterested/reasons", call -> Call.ok(reasons(WORKER_REASONS)));
        s.on("POST", "/work/worker/uninterested", call -> {
            JsonObject record = row("uid", call.uid(), "worker_uid", call.longParam("uid", 0));
            record.add("reason_ids", call.json().get("reason_ids"));
            if (call.intParam("is_cancel", 0) == 1) {
                long uid = call.uid(), worker = call.longParam("uid", 0);
                call.store().table("worker_uninterested").find(u -> lng(u, "uid", 0) == uid && lng(u, "worker_uid", 0) == worker)
                        .forEach(u -> call.store().table("worker_uninterested").remove(u.get("id").getAsLong()));
            } else {
                call.store().table("worker_uninterested").insert(record);
            }
            return Call.ok(new JsonObject());
        });
        s.on("POST", "/work/contact/real-phone", call -> {
            int type = call.intParam("type", FindJobRoutes.JOB);
            long objectId = call.longParam("object_id", 0), uid = call.uid();
            if (call.store().table("contacts").first(c -> lng(c, "uid", 0) == uid && intOf(c, "type") == type
                    && lng(c, "object_id", 0) == objectId) == null) {
                throw Call.fail(FindJobRoutes.NO_BEANS, "请先联系对方");
            }
            String phone = type == FindJobRoutes.JOB ? str(FindJobRoutes.job(call, objectId), "telphone")
                    : str(call.store().table("resumes").first(r -> lng(r, "uid", 0) == objectId), "telephone");
            JsonObject phones = new JsonObject();
            JsonArray list = new JsonArray();
            list.add(phone);
            phones.add("telPhone", list);
            return Call.ok(phones);
        });

        // the work-type table and configuration
        s.on("GET", "/work/work-type/all", call -> {
            JsonArray list = new JsonArray();
            for (Object[] t : WORK_TYPES) {
                list.add(workType(t));
            }
            return Call.ok(list);
        });
        s.on("GET", "/work/work-type/three-level", call -> {
            long parent = call.longParam("type_id", 0);
            JsonArray list = new JsonArray();
            for (Object[] t : WORK_TYPES) {
                if ((int) t[1] == parent && (int) t[2] == 3) {
                    list.add(workTypeDto(t));
                }
            }
            JsonObject result = new JsonObject();
            result.add("work_types", list);
            return Call.ok(result);
        });
        s.on("GET", "/work/mini-program", call -> {
            JsonObject program = new JsonObject();
            program.addProperty("username", "gh_jlongg");
            program.addProperty("path", "pages/index/index");
            return Call.ok(program);
        });
    }

    /**
     * A page of open jobs of others that match city_code, work_type (a trade matches its specialities too),
     * label_code (each of its ids) and salary_id, less the ones the user marked uninterested. sess_data of page 1 (the time it was
     * made) keeps later pages to the jobs that were there then, by timeField.
     */
    private static JsonObject list(Call call, String timeField, Comparator<JsonObject> order) {
        JsonObject viewer = call.userOrNull();
        long self = viewer == null ? 0 : viewer.get("id").getAsLong();
        Set<Long> hidden = call.store().table("job_uninterested").find(u -> lng(u, "uid", 0) == self).stream()
                .map(u -> lng(u, "pid", 0)).collect(Collectors.toSet());
        String city = call.param("city_code");
        Set<String> types = withSpecialities(ids(call.param("work_type")));
        String label = call.param("label_code"), salary = call.param("salary_id");
        long session = number(call.param("sess_data"), number(call.param("search_time"), Store.now()));
        List<JsonObject> rows = jobs(call, j -> open(j) && lng(j, "uid", 0) != self && !hidden.contains(j.get("id").getAsLong())
                && (timeField == null || lng(j, timeField, 0) <= session)
                && (city == null || "0".equals(city) || city.equals(str(j, "city_code")) || city.equals(str(j, "province_code"))
                || city.equals(str(j, "address_code")))
                && (types.isEmpty() || overlaps(ids(str(j, "work_type")), types))
                && (label == null || ids(str(j, "labels")).containsAll(ids(label)))
                && (salary == null || salary.equals(str(j, "salary_id"))));
        rows.sort(order);
        return Call.ok(page(call, rows, call.intParam("page", 1), String.valueOf(session)));
    }

    private static JsonObject page(Call call, List<JsonObject> rows, int pg, String session) {
        JsonArray list = new JsonArray();
        int from = Math.max(pg - 1, 0) * PAGE_SIZE;
        for (int i = from; i < Math.min(rows.size(), from + PAGE_SIZE); i++) {
            JsonObject entity = new JsonObject();
            entity.add("work_info", project(call, rows.get(i)));
            entity.addProperty("layout_type", 0);
            list.add(entity);
        }
        JsonObject page = new JsonObject();
        page.add("list", list);
        page.addProperty("sess_data", session);
        return page;
    }

    /**
     * A job as lists and the detail show it (WorkDetailProject), with its free contacts (free_contact_boss_num 1:
     * its publisher may be contacted free; free_be_contact_num: the free contacts the viewer has left for that).
     */
    static JsonObject project(Call call, JsonObject job) {
        long pid = job.get("id").getAsLong();
        JsonObject viewer = call.userOrNull();
        long self = viewer == null ? 0 : viewer.get("id").getAsLong();
        JsonObject p = new JsonObject();
        p.addProperty("pid", pid);
        p.addProperty("uid", String.valueOf(lng(job, "uid", 0)));
        p.addProperty("pub_type", pubType(job));
        p.addProperty("status", status(job));
        p.addProperty("is_full_tag", intOf(job, "is_full_tag", 1));
        p.addProperty("is_expired", deadline(job) < Store.now() ? 1 : 0);
        p.addProperty("is_online", open(job) ? 1 : 0);
        // 0 recruiting, 6 expired, 2 ended by its owner (full or stopped)
        p.addProperty("notice_flag", open(job) ? 0 : deadline(job) < Store.now() ? 6 : 2);
        p.addProperty("stick_status", intOf(job, "stick_status"));
        p.addProperty("employment_type", intOf(job, "employment_type", 1));
        p.addProperty("enterprise_id", intOf(job, "enterprise_id"));
        p.addProperty("deadline", deadline(job));
        p.addProperty("create_time", lng(job, "create_time", 0));
        p.addProperty("pro_title", str(job, "title"));
        p.addProperty("pro_description", str(job, "pro_description"));
        p.addProperty("address", str(job, "address"));
        JsonObject city = new JsonObject();
        city.addProperty("province_no", str(job, "province_code"));
        city.addProperty("city_no", str(job, "city_code"));
        city.addProperty("county_no", str(job, "address_code"));
        p.add("city", city);
        double[] location = location(job);
        if (location != null) {
            JsonArray at = new JsonArray();
            at.add(location[0]);
            at.add(location[1]);
            p.add("pro_location", at);
        }
        JsonArray tags = new JsonArray(), workTypes = new JsonArray();
        for (String id : ids(str(job, "work_type"))) {
            JsonObject tag = new JsonObject();
            tag.addProperty("type", 0);
            tag.addProperty("id", Integer.parseInt(id));
            tag.addProperty("name", typeName(id));
            tags.add(tag);
            JsonObject type = new JsonObject();
            type.addProperty("id", Long.parseLong(id));
            type.addProperty("name", typeName(id));
            workTypes.add(type);
        }
        p.add("tags", tags);
        p.add("work_types", workTypes);
        p.addProperty("is_collect", call.store().table("job_favorites").first(f -> lng(f, "uid", 0) == self
                && lng(f, "pid", 0) == pid) == null ? 0 : 1);
        p.addProperty("is_contact", contact(call, self, pid) == null ? 0 : 1);
        p.addProperty("free_contact_boss_num", lng(job, "free_contact_boss_num", 0));
        p.addProperty("free_be_contact_num", CommonRoutes.freeContacts(viewer, job));
        return p;
    }

    /**
     * The detail of a job (WorkDetailRepo), with the label groups that its post gave (work_type_properties);
     * when viewed, the view counts and goes in the viewer's history.
     */
    private static JsonObject detail(Call call, JsonObject job, boolean viewed) {
        long pid = job.get("id").getAsLong();
        JsonObject viewer = call.userOrNull();
        long self = viewer == null ? 0 : viewer.get("id").getAsLong();
        boolean owner = self == lng(job, "uid", 0);
        JsonObject contact = contact(call, self, pid);
        if (!owner && viewed) {
            job.addProperty("view_count", intOf(job, "view_count") + 1);
            if (viewer != null) {
                call.store().table("job_history").insert(row("uid", self, "pid", pid, "create_time", Store.now()));
            }
        }
        JsonObject detail = new JsonObject();
        detail.add("project", project(call, job));
        JsonObject myInfo = new JsonObject();
        JsonObject called = new JsonObject();
        called.addProperty("is_contact", contact == null ? 0 : 1);
        myInfo.add("call_phone_num", called);
        myInfo.addProperty("is_evaluate", contact == null ? 0 : intOf(contact, "evaluate"));
        myInfo.addProperty("is_keep", detail.getAsJsonObject("project").get("is_collect").getAsInt());
        detail.add("my_info", myInfo);
        JsonObject publisher = new JsonObject();
        JsonObject user = call.store().table("users").get(lng(job, "uid", 0));
        publisher.addProperty("uid", String.valueOf(lng(job, "uid", 0)));
        publisher.addProperty("linkman_name", str(job, "linkman_name") != null ? str(job, "linkman_name")
                : user == null ? null : str(user, "nickname"));
        if (owner || contact != null) {
            publisher.addProperty("complete_telephone", str(job, "telphone"));
        }
        detail.add("publish_user", publisher);
        detail.addProperty("jobDetailsChatSwitch", true);
        JsonObject modify = new JsonObject();
        modify.addProperty("normalModifyUpper", Math.max(0, 3 - intOf(job, "modify_count")));
        JsonObject numInfo = new JsonObject();
        numInfo.add("modifyTimes", modify);
        detail.add("numInfo", numInfo);
        JsonArray properties = new JsonArray();
        if (job.has("properties") && job.get("properties").isJsonArray()) {
            for (JsonElement p : job.getAsJsonArray("properties")) {
                JsonObject property = p.getAsJsonObject().deepCopy();
                property.add("property_ids", property.has("ids") ? property.remove("ids") : new JsonArray());
                properties.add(property);
            }
        }
        JsonObject typeProperties = new JsonObject();
        typeProperties.add("properties", properties);
        JsonArray workTypeProperties = new JsonArray();
        workTypeProperties.add(typeProperties);
        detail.add("work_type_properties", workTypeProperties);
        WorkDetailRoutes.detailExtras(call, job, detail);
        return detail;
    }

    /**
     * Refreshes the user's own job: the first refresh of a day is free, later ones use the annual package
     * (is_annual 1), a refresh card or the VIP's refreshes, in that order; with none left it answers needBuy 1.
     */
    private static JsonObject refresh(Call call) {
        JsonObject job = own(call), user = call.user();
        long today = Store.now() / DAY * DAY;
        int consumed;
        if (lng(job, "free_refresh_day", -1) != today) {
            job.addProperty("free_refresh_day", today);
            consumed = 0;
        } else if (call.intParam("is_annual", 0) == 1 && intOf(user, "annual_refreshes") > 0) {
            consumed = use(user, "annual_refreshes", 1);
        } else if (intOf(user, "refresh_cards") > 0) {
            consumed = use(user, "refresh_cards", 2);
        } else if (intOf(user, "is_vip") == 1 && intOf(user, "vip_refreshes") > 0) {
            consumed = use(user, "vip_refreshes", 3);
        } else {
            JsonObject resp = new JsonObject();
            resp.addProperty("needBuy", 1);
            return Call.ok(resp);
        }
        job.addProperty("update_time", Store.now());
        JsonObject resp = new JsonObject();
        resp.addProperty("needBuy", 0);
        resp.addProperty("annual_consumed", consumed);
        return Call.ok(resp);
    }

    private static int use(JsonObject user, String right, int kind) {
        user.addProperty(right, intOf(user, right) - 1);
        return kind;
    }

    private static JsonObject own(Call call) {
        JsonObject job = FindJobRoutes.job(call, call.longParam("pid", 0));
        if (lng(job, "uid", 0) != call.uid()) {
            throw Call.fail(FindJobRoutes.NOT_FOUND, "招工信息不存在");
        }
        return job;
    }

    private static JsonObject contact(Call call, long uid, long pid) {
        return call.store().table("contacts").first(c -> lng(c, "uid", 0) == uid && intOf(c, "type") == FindJobRoutes.JOB
                && lng(c, "object_id", 0) == pid);
    }

    private static JsonObject deleteHistory(Call call, String table, String key, String id) {
        long uid = call.uid();
        Store.Table rows = call.store().table(table);
        rows.find(h -> lng(h, "uid", 0) == uid && (id == null || id.equals(String.valueOf(lng(h, key, 0)))))
                .forEach(h -> rows.remove(h.get("id").getAsLong()));
        return Call.ok(new JsonObject());
    }

    private static JsonObject workerPage(Call call, List<JsonObject> rows, int pg, int pagesize, String session) {
        JsonObject viewer = call.userOrNull();
        long self = viewer == null ? 0 : viewer.get("id").getAsLong();
        JsonArray list = new JsonArray();
        int from = Math.max(pg - 1, 0) * pagesize;
        for (int i = from; i < Math.min(rows.size(), from + pagesize); i++) {
            JsonObject resume = rows.get(i);
            long uid = lng(resume, "uid", 0);
            JsonObject worker = new JsonObject();
            worker.add("user_info", userInfo(call, resume));
            worker.add("work_info", workProperties(str(resume, "work_type")));
            worker.add("part_time_work_info", workProperties(str(resume, "part_time_work_type")));
            worker.addProperty("is_contact", call.store().table("contacts").first(c -> lng(c, "uid", 0) == self
                    && intOf(c, "type") == FindJobRoutes.WORKER && lng(c, "object_id", 0) == uid) == null ? 0 : 1);
            worker.addProperty("role_type", 1);
            list.add(worker);
        }
        JsonObject page = new JsonObject();
        page.add("list", list);
        page.addProperty("session_id", session);
        return page;
    }

    /** A worker's card (WorkUserInfo); look_me_red counts the views of the resume. */
    private static JsonObject userInfo(Call call, JsonObject resume) {
        long uid = lng(resume, "uid", 0);
        JsonObject info = new JsonObject();
        info.addProperty("uid", String.valueOf(uid));
        String addr = str(resume, "expect_addr");
        if (addr != null) {
            JsonObject city = new JsonObject();
            city.addProperty("code", addr);
            info.add("expect_addr", city);
            JsonArray cities = new JsonArray();
            cities.add(city);
            info.add("expect_cities", cities);
        }
        info.add("work_types", workTypeDtos(str(resume, "work_type")));
        info.add("part_time_job_work_types", workTypeDtos(str(resume, "part_time_work_type")));
        info.addProperty("look_me_red", call.store().table("worker_history").find(h -> lng(h, "worker_uid", 0) == uid).size());
        return info;
    }

    private static JsonArray workProperties(String typeIds) {
        JsonArray list = new JsonArray();
        for (String id : ids(typeIds)) {
            JsonObject property = new JsonObject();
            property.addProperty("code", Integer.parseInt(id));
            property.addProperty("name", typeName(id));
            list.add(property);
        }
        return list;
    }

    private static JsonArray workTypeDtos(String typeIds) {
        JsonArray list = new JsonArray();
        for (String id : ids(typeIds)) {
            Object[] t = type(id);
            if (t != null) {
                list.add(workTypeDto(t));
            }
        }
        return list;
    }

    private static JsonObject workType(Object[] t) {
        JsonObject type = new JsonObject();
        type.addProperty("id", (int) t[0]);
        type.addProperty("pid", (int) t[1]);
        type.addProperty("level", (int) t[2]);
        type.addProperty("name", (String) t[3]);
        type.addProperty("precinctType", (int) t[4]);
        type.addProperty("precinctCate", (String) t[5]);
        type.addProperty("partTime", (int) t[6]);
        type.addProperty("extra", (String) t[7]);
        return type;
    }

    private static JsonObject workTypeDto(Object[] t) {
        JsonObject dto = workType(t);
        dto.remove("precinctCate");
        dto.remove("partTime");
        dto.remove("extra");
        dto.addProperty("code", String.valueOf(t[0]));
        return dto;
    }

    static Object[] type(String id) {
        for (Object[] t : WORK_TYPES) {
            if (String.valueOf(t[0]).equals(id)) {
                return t;
            }
        }
        return null;
    }

    private static String typeName(String id) {
        Object[] t = type(id);
        return t == null ? null : (String) t[3];
    }

    /** The ids with the specialities (level 3) of the trades among them. */
    private static Set<String> withSpecialities(Set<String> ids) {
        Set<String> all = new HashSet<>(ids);
        for (Object[] t : WORK_TYPES) {
            if ((int) t[2] == 3 && ids.contains(String.valueOf(t[1]))) {
                all.add(String.valueOf(t[0]));
            }
        }
        return all;
    }

    private static JsonObject reasons(String[] names) {
        JsonArray list = new JsonArray();
        for (int i = 0; i < names.length; i++) {
            JsonObject reason = new JsonObject();
            reason.addProperty("id", i + 1);
            reason.addProperty("name", names[i]);
            list.add(reason);
        }
        return listOf(list);
    }

    private static List<JsonObject> jobs(Call call, Predicate<JsonObject> filter) {
        return call.store().table("jobs").find(filter);
    }

    /** The résumés that bosses may see: less those whose user turned 全局简历展示 off (shield is_show 0). */
    private static List<JsonObject> resumes(Call call, Predicate<JsonObject> filter) {
        return call.store().table("resumes").find(filter.and(r -> shown(call, r)));
    }

    private static boolean shown(Call call, JsonObject resume) {
        JsonObject user = call.store().table("users").get(lng(resume, "uid", 0));
        return user == null || !user.has("shield") || intOf(user.getAsJsonObject("shield"), "is_show", 1) != 0;
    }

    /** Recruiting: status 1, open and before its deadline. */
    private static boolean open(JsonObject job) {
        return status(job) == 1 && intOf(job, "is_full_tag", 1) == 1 && deadline(job) >= Store.now();
    }

    private static int status(JsonObject job) {
        return intOf(job, "status", 1);
    }

    private static String pubType(JsonObject job) {
        String type = str(job, "pub_type");
        return type == null ? "0" : type;
    }

    static long deadline(JsonObject job) {
        return lng(job, "deadline", lng(job, "create_time", Store.now()) + RECRUIT_DAYS * DAY);
    }

    /** [lat, lng], or null when the job has no place. */
    private static double[] location(JsonObject job) {
        if (job.has("lat") && job.has("lng")) {
            return new double[]{job.get("lat").getAsDouble(), job.get("lng").getAsDouble()};
        }
        String at = str(job, "pro_location");
        if (at == null || !at.contains(",")) {
            return null;
        }
        String[] parts = at.split(",");
        return new double[]{dbl(parts[1], 0), dbl(parts[0], 0)};
    }

    /** Degrees between the job and the point (the order is all that matters); jobs with no place go last. */
    private static double distance(JsonObject job, double lat, double lon) {
        double[] at = location(job);
        return at == null ? Double.MAX_VALUE : Math.hypot(at[0] - lat, (at[1] - lon) * Math.cos(Math.toRadians(lat)));
    }

    private static void copy(Call call, JsonObject row, String param, String field) {
        String value = call.param(param);
        if (value != null) {
            row.addProperty(field, value);
        }
    }

    static Set<String> ids(String csv) {
        Set<String> ids = new HashSet<>();
        if (csv != null) {
            Arrays.stream(csv.split(",")).map(String::trim).filter(id -> !id.isEmpty() && !"0".equals(id)).forEach(ids::add);
        }
        return ids;
    }

    private static boolean overlaps(Set<String> a, Set<String> b) {
        for (String id : a) {
            if (b.contains(id)) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject listOf(JsonArray list) {
        JsonObject result = new JsonObject();
        result.add("list", list);
        return result;
    }

    private static JsonObject row(Object... pairs) {
        JsonObject row = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            Object value = pairs[i + 1];
            if (value instanceof Number) {
                row.addProperty((String) pairs[i], (Number) value);
            } else {
                row.addProperty((String) pairs[i], (String) value);
            }
        }
        return row;
    }

    static String str(JsonObject row, String key) {
        JsonElement value = row == null ? null : row.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    static long lng(JsonObject row, String key, long fallback) {
        return number(str(row, key), fallback);
    }

    private static long number(String value, long fallback) {
        try {
            return value == null || value.isEmpty() ? fallback : Long.parseLong(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static int intOf(JsonObject row, String key) {
        return intOf(row, key, 0);
    }

    private static int intOf(JsonObject row, String key, int fallback) {
        return (int) lng(row, key, fallback);
    }

    private static double dbl(String value, double fallback) {
        try {
            return value == null ? fallback : Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
