// Part of the backend stand-in (stubs/server, see StubServer): not the real backend.
package com.torlanex.jlongg.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;
import java.util.Set;

/**
 * Backend stand-in, the find-work pages' own requests (FindWorkApi): keyword search and new-job
 * counts over the shared "jobs" table (see WorkRoutes), the list filter's label groups, the career
 * strengths a worker fills in (table "career_strengths"), and the part-time list filter a user keeps
 * (table "job_filters").
 */
final class FindWorkRoutes implements StubServer.Routes {

    /** Label groups: id, name, then label id and name pairs. Group 1 is the salary (a job's salary_id). */
    private static final Object[][] LABELS = {
            {1, "薪资", 101, "200元/天以下", 102, "200-300元/天", 103, "300元/天以上"},
            {2, "结算", 201, "日结", 202, "周结", 203, "月结"},
            {3, "福利", 301, "包吃", 302, "包住", 303, "有社保"},
    };
    /** Career strengths of every work type: id, name, then option id and name pairs. */
    private static final Object[][] STRENGTHS = {
            {11, "你的工作经验", 1101, "1年以内", 1102, "1-3年", 1103, "3年以上"},
            {12, "你擅长的", 1201, "看图纸", 1202, "带班", 1203, "精细活"},
    };

    @Override
    public void register(StubServer s) {
        s.on("GET", "/work/job/search", call -> {
            String keyword = call.param("keyword");
            if (keyword == null) {
                throw Call.fail(400, "请输入搜索内容");
            }
            List<JsonObject> rows = jobs(call, job -> contains(job, "title", keyword) || contains(job, "pro_description", keyword));
            rows.sort(Comparator.comparingLong((JsonObject j) -> WorkRoutes.lng(j, "update_time", 0)).reversed());
            JsonArray list = new JsonArray();
            int from = (call.intParam("page", 1) - 1) * WorkRoutes.PAGE_SIZE;
            for (int i = Math.max(from, 0); i < Math.min(rows.size(), from + WorkRoutes.PAGE_SIZE); i++) {
                JsonObject entity = new JsonObject();
                entity.add("work_info", WorkRoutes.project(call, rows.get(i)));
                list.add(entity);
            }
            JsonObject page = new JsonObject();
            page.add("list", list);
            return Call.ok(page);
        });
        s.on("GET", "/work/job/list/new-count", call -> {
            long since = call.longParam("since", 0);
            String label = call.param("label_code");
            return Call.ok(jobs(call, job -> WorkRoutes.lng(job, "create_time", 0) > since
                    && (label == null || WorkRoutes.ids(WorkRoutes.str(job, "labels")).containsAll(WorkRoutes.ids(label)))).size());
        });
        s.on("GET", "/work/job/labels", call -> Call.ok(groups(LABELS)));
        s.on("GET", "/work/worker/career-strength", call -> {
            long uid = call.uid();
            String type = call.param("work_type");
            JsonArray left = new JsonArray();
            for (JsonElement strength : groups(STRENGTHS)) {
                long id = strength.getAsJsonObject().get("id").getAsLong();
                if (call.store().table("career_strengths").first(c -> WorkRoutes.lng(c, "uid", 0) == uid
                        && String.valueOf(WorkRoutes.str(c, "work_type")).equals(String.valueOf(type))
                        && WorkRoutes.lng(c, "strength_id", 0) == id) == null) {
                    left.add(strength);
                }
            }
            JsonObject result = new JsonObject();
            result.add("list", left);
            return Call.ok(result);
        });
        s.on("POST", "/work/worker/career-strength", call -> {
            long uid = call.uid();
            JsonArray items = call.json().has("selected_items") ? call.json().getAsJsonArray("selected_items") : new JsonArray();
            if (items.isEmpty()) {
                throw Call.fail(400, "请选择");
            }
            for (JsonElement item : items) {
                long option = item.getAsJsonObject().get("id").getAsLong();
                JsonObject row = new JsonObject();
                row.addProperty("uid", uid);
                row.addProperty("work_type", call.json().has("work_type") ? call.json().get("work_type").getAsString() : "null");
                row.addProperty("strength_id", option / 100);
                row.addProperty("option_id", option);
                call.store().table("career_strengths").insert(row);
            }
            return Call.ok(new JsonObject());
        });
        s.on("POST", "/work/job/filter/part-time", call -> {
            long uid = call.uid();
            Store.Table filters = call.store().table("job_filters");
            JsonObject filter = filters.first(f -> WorkRoutes.lng(f, "uid", 0) == uid);
            if (filter == null) {
                filter = new JsonObject();
                filter.addProperty("uid", uid);
                filters.insert(filter);
            }
            filter.addProperty("work_types", call.param("work_types") == null ? "" : call.param("work_types"));
            filter.addProperty("city_codes", call.param("city_codes") == null ? "" : call.param("city_codes"));
            return Call.ok(new JsonObject());
        });
    }

    /** Open jobs of others in the asked city and work types (any in common). */
    private static List<JsonObject> jobs(Call call, java.util.function.Predicate<JsonObject> filter) {
        JsonObject viewer = call.userOrNull();
        long self = viewer == null ? 0 : viewer.get("id").getAsLong();
        String city = call.param("city_code");
        Set<String> types = WorkRoutes.ids(call.param("work_type"));
        return call.store().table("jobs").find(job -> WorkRoutes.lng(job, "status", 1) == 1 && WorkRoutes.lng(job, "is_full_tag", 1) == 1
                && WorkRoutes.lng(job, "uid", 0) != self
                && (city == null || city.equals(WorkRoutes.str(job, "city_code")) || city.equals(WorkRoutes.str(job, "province_code")))
                && (types.isEmpty() || types.stream().anyMatch(WorkRoutes.ids(WorkRoutes.str(job, "work_type"))::contains))
                && filter.test(job));
    }

    private static boolean contains(JsonObject job, String field, String keyword) {
        String value = WorkRoutes.str(job, field);
        return value != null && value.contains(keyword);
    }

    private static JsonArray groups(Object[][] table) {
        JsonArray groups = new JsonArray();
        for (Object[] row : table) {
            JsonObject group = new JsonObject();
            group.addProperty("id", (int) row[0]);
            group.addProperty("name", (String) row[1]);
            JsonArray items = new JsonArray();
            for (int i = 2; i < row.length; i += 2) {
                JsonObject item = new JsonObject();
                item.addProperty("id", (int) row[i]);
                item.addProperty("name", (String) row[i + 1]);
                items.add(item);
            }
            group.add(table == LABELS ? "list" : "options", items);
            groups.add(group);
        }
        return groups;
    }
}
