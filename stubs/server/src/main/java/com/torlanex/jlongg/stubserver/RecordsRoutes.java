// Part of the backend stand-in (stubs/server, see StubServer): not the real backend.
package com.torlanex.jlongg.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Backend stand-in (stubs/server), the user's records (RespRoot envelope): contact records (type 1 the ones
 * the user contacted, type 2 the users who contacted the user's jobs or resume), another user's
 * open jobs, installs from store-ad channels, the city list (cities.tsv: provinces, their main
 * cities and a few districts of each, the country's code is 1) and its older form (BaseResponse envelope). Reads the
 * "contacts", "jobs", "resumes" and "users" tables that FindJobRoutes writes; a row has a chat (has_chat)
 * when the two users have a conversation (ImRoutes' "im_groups").
 */
final class RecordsRoutes implements StubServer.Routes {

    private static final List<String[]> CITIES = readCities();

    @Override
    public void register(StubServer s) {
        s.on("GET", "/service/common/cities", call -> {
            JsonArray list = new JsonArray();
            for (String[] city : CITIES) {
                JsonObject row = new JsonObject();
                row.addProperty("code", city[0]);
                row.addProperty("parentCode", city[1]);
                row.addProperty("name", city[2]);
                list.add(row);
            }
            JsonObject data = new JsonObject();
            data.add("list", list);
            return Call.ok(data);
        });
        s.on("POST", "/sys/get-all-city-list", call -> {
            JsonArray list = new JsonArray();
            for (String[] city : CITIES) {
                JsonObject row = new JsonObject();
                row.addProperty("city_code", city[0]);
                row.addProperty("parent_code", city[1]);
                row.addProperty("city_name", city[2]);
                list.add(row);
            }
            return Call.result(list);
        });
        s.on("GET", "/service/jobs/connect_record/list", call -> {
            long uid = call.uid();
            boolean mine = call.intParam("type", 1) == 1;
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject contact : call.store().table("contacts").find(c -> true)) {
                if (mine && contact.get("uid").getAsLong() == uid) {
                    rows.add(contacted(call, contact));
                } else if (!mine && contact.get("uid").getAsLong() != uid && ownerOf(call, contact) == uid) {
                    rows.add(contactedBy(call, contact));
                }
            }
            return Call.ok(Store.page(rows, call.intParam("pg", 1), call.intParam("pagesize", 20), "list"));
        });
        s.on("GET", "/service/jobs/connect_record/more-job", call -> {
            long owner = call.longParam("uid", 0);
            List<JsonObject> jobs = openJobs(call, owner);
            jobs.forEach(job -> job.remove("telphone"));
            return Call.ok(Store.page(jobs, call.intParam("pg", 1), call.intParam("pagesize", 20), "list"));
        });
        s.on("POST", "/service/ad/store-info", call -> {
            JsonObject install = new JsonObject();
            install.addProperty("type", call.intParam("type", 1));
            install.addProperty("channel", call.param("channel"));
            install.addProperty("oaid", call.param("oaid"));
            call.store().table("store_installs").insert(install);
            return Call.ok(install);
        });
    }

    /** One record of "我联系的" again (type, object_id), in the BaseResponse envelope. */
    static JsonObject detail(Call call) {
        long uid = call.uid();
        int type = call.intParam("type", FindJobRoutes.JOB);
        long objectId = call.longParam("object_id", 0);
        JsonObject contact = call.store().table("contacts").first(c -> c.get("uid").getAsLong() == uid
                && c.get("type").getAsInt() == type && c.get("object_id").getAsLong() == objectId);
        if (contact == null) {
            throw Call.fail(FindJobRoutes.NOT_FOUND, "没有联系记录");
        }
        return Call.result(contacted(call, contact));
    }

    private static long ownerOf(Call call, JsonObject contact) {
        long objectId = contact.get("object_id").getAsLong();
        if (contact.get("type").getAsInt() == FindJobRoutes.JOB) {
            JsonObject job = call.store().table("jobs").get(objectId);
            return job == null ? 0 : job.get("uid").getAsLong();
        }
        return objectId;
    }

    /** A row of "我联系的": the job (identity 1) or the worker (identity 2) the user contacted. */
    private static JsonObject contacted(Call call, JsonObject contact) {
        int type = contact.get("type").getAsInt();
        long objectId = contact.get("object_id").getAsLong();
        JsonObject row = base(call, contact, ownerOf(call, contact));
        row.addProperty("identity", type);
        if (type == FindJobRoutes.JOB) {
            JsonObject job = call.store().table("jobs").get(objectId);
            if (job == null) {
                row.addProperty("check_status", 2);
                return row;
            }
            jobFields(row, job);
            row.addProperty("telephone", text(job, "telphone"));
            row.addProperty("evaluate", contact.get("evaluate").getAsInt() == 0);
            row.addProperty("contact_type", 1);
        } else {
            resumeFields(call, row, objectId);
            row.addProperty("contact_type", 12);
        }
        row.addProperty("is_evaluate", contact.get("evaluate").getAsInt());
        row.addProperty("get_real_phone", true);
        return row;
    }

    /** A row of "联系我的": the contacting user, as a recruiter with open jobs or as a worker. */
    private static JsonObject contactedBy(Call call, JsonObject contact) {
        long other = contact.get("uid").getAsLong();
        JsonObject row = base(call, contact, other);
        List<JsonObject> jobs = openJobs(call, other);
        if (jobs.isEmpty()) {
            row.addProperty("identity", 2);
            resumeFields(call, row, other);
        } else {
            row.addProperty("identity", 1);
            jobFields(row, jobs.get(0));
            row.addProperty("has_job", jobs.size() > 1);
        }
        row.addProperty("telephone", text(call.store().table("users").get(other), "telephone"));
        return row;
    }

    private static JsonObject base(Call call, JsonObject contact, long uid) {
        JsonObject user = call.store().table("users").get(uid);
        JsonObject row = new JsonObject();
        row.addProperty("uid", uid);
        row.addProperty("pid", 0);
        row.addProperty("show_name", text(user, "nickname"));
        row.addProperty("head_pic", text(user, "head_pic"));
        row.addProperty("create_time", contact.get("create_time").getAsLong());
        row.addProperty("has_chat", ImRoutes.chatOf(call.store(), call.uid(), uid) != null);
        return row;
    }

    private static void jobFields(JsonObject row, JsonObject job) {
        row.addProperty("pid", job.get("id").getAsLong());
        row.addProperty("job_title", text(job, "title"));
        row.addProperty("job_des", text(job, "pro_description"));
        row.addProperty("job_create_time", job.get("create_time").getAsLong());
        JsonObject location = new JsonObject();
        location.addProperty("address", text(job, "address"));
        row.add("location_info", location);
        int status = job.get("status").getAsInt();
        row.addProperty("check_status", status == 1 ? 0 : status);
    }

    private static void resumeFields(Call call, JsonObject row, long uid) {
        JsonObject resume = call.store().table("resumes").first(r -> r.get("uid").getAsLong() == uid);
        if (resume == null) {
            return;
        }
        JsonArray types = new JsonArray();
        if (resume.has("work_type") && !resume.get("work_type").isJsonNull()) {
            for (String id : resume.get("work_type").getAsString().split(",")) {
                int index = Integer.parseInt(id.trim());
                JsonObject type = new JsonObject();
                type.addProperty("id", index);
                type.addProperty("name", index >= 1 && index <= FindJobRoutes.WORK_TYPES.length ? FindJobRoutes.WORK_TYPES[index - 1] : "");
                type.addProperty("employmentType", 1);
                types.add(type);
            }
        }
        row.add("work_type", types);
        if (resume.has("introduce")) {
            JsonObject introduce = new JsonObject();
            introduce.add("introduce", resume.get("introduce"));
            row.add("introduce_info", introduce);
        }
    }

    private static List<JsonObject> openJobs(Call call, long owner) {
        List<JsonObject> jobs = new ArrayList<>();
        call.store().table("jobs").find(j -> j.get("uid").getAsLong() == owner && j.get("status").getAsInt() == 1)
                .forEach(job -> jobs.add(job.deepCopy()));
        return jobs;
    }

    /** The row's text field, "" when the row or the field is missing. */
    static String text(JsonObject row, String key) {
        return row == null || !row.has(key) || row.get(key).isJsonNull() ? "" : row.get(key).getAsString();
    }

    private static List<String[]> readCities() {
        List<String[]> cities = new ArrayList<>();
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                RecordsRoutes.class.getResourceAsStream("/cities.tsv"), StandardCharsets.UTF_8))) {
            for (String line = in.readLine(); line != null; line = in.readLine()) {
                if (!line.isEmpty()) {
                    cities.add(line.split("\t"));
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return cities;
    }
}
