// Part of the backend stand-in (stubs/server, see StubServer): not the real backend.
package com.torlanex.jlongg.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;

/**
 * Backend stand-in (stubs/server), the job detail's calls on the user's own job (NApiOfWork): marking it full,
 * taking it off the top or putting a paused top back, re-posting it (one bean; unpaid without beans), the job
 * subscription, an enterprise special zone's jobs, the new user's gift bag (one a user), and the annual package's refreshes
 * (/service/common/activity-configs). Jobs are the shared table "jobs"
 * (see WorkRoutes); a job's stick_status is 0 none, 1/2 on top, 3 paused, 4 ended, 5 bookable, 6 booked.
 */
final class WorkDetailRoutes implements StubServer.Routes {

    @Override
    public void register(StubServer s) {
        s.on("POST", "/work/job/full-tag", call -> {
            own(call).addProperty("is_full_tag", call.intParam("status", 0));
            return Call.ok(new JsonObject());
        });
        s.on("POST", "/work/job/sticky/status", call -> {
            JsonObject job = own(call);
            int stick = (int) WorkRoutes.lng(job, "stick_status", 0);
            boolean offline = "offline".equals(call.param("status"));
            if (offline && (stick == 1 || stick == 2)) {
                job.addProperty("stick_status", 4);
            } else if (offline && stick == 6) {
                job.addProperty("stick_status", 5);
            } else if (!offline && stick == 3) {
                job.addProperty("stick_status", 1);
            } else {
                throw Call.fail(FindJobRoutes.NOT_FOUND, "置顶状态已变化，请刷新");
            }
            return Call.ok(new JsonObject());
        });
        s.on("POST", "/work/job/republish", call -> {
            JsonObject job = own(call), user = call.user();
            int beans = (int) WorkRoutes.lng(user, "beans", 0);
            JsonObject result = new JsonObject();
            if (beans < 1) {
                result.addProperty("status", -1);
                return Call.ok(result);
            }
            user.addProperty("beans", beans - 1);
            job.addProperty("status", 1);
            job.addProperty("is_full_tag", 1);
            job.addProperty("update_time", Store.now());
            job.addProperty("deadline", Store.now() + WorkRoutes.RECRUIT_DAYS * WorkRoutes.DAY);
            result.addProperty("status", 1);
            return Call.ok(result);
        });
        s.on("GET", "/work/subscribe/detail", call -> {
            long uid = call.uid();
            JsonObject subscription = call.store().table("job_subscriptions").first(r -> WorkRoutes.lng(r, "uid", 0) == uid);
            JsonObject result = new JsonObject();
            result.addProperty("id", subscription == null ? 0 : subscription.get("id").getAsLong());
            return Call.ok(result);
        });
        s.on("GET", "/work/job/list/special", call -> {
            long special = call.longParam("special_id", 0);
            String city = call.param("city_code"), type = call.param("work_type");
            List<JsonObject> rows = call.store().table("jobs").find(j -> WorkRoutes.lng(j, "enterprise_id", 0) == special
                    && WorkRoutes.lng(j, "status", 1) == 1 && WorkRoutes.lng(j, "is_full_tag", 1) == 1
                    && (city == null || city.equals(WorkRoutes.str(j, "city_code")))
                    && (type == null || WorkRoutes.ids(WorkRoutes.str(j, "work_type")).contains(type)));
            int size = call.intParam("pagesize", WorkRoutes.PAGE_SIZE), from = (call.intParam("page", 1) - 1) * size;
            JsonArray list = new JsonArray();
            for (int i = Math.max(from, 0); i < Math.min(rows.size(), from + size); i++) {
                JsonObject entity = new JsonObject();
                entity.add("work_info", WorkRoutes.project(call, rows.get(i)));
                list.add(entity);
            }
            JsonObject result = new JsonObject();
            result.add("list", list);
            return Call.ok(result);
        });
        s.on("GET", "/service/common/activity-configs", call -> {
            // type 5: the annual package's job refreshes the user has left (a paid right only a test gives)
            int left = call.intParam("type", 0) == 5 ? (int) WorkRoutes.lng(call.user(), "annual_refreshes", 0) : 0;
            JsonObject configs = new JsonObject();
            configs.addProperty("annual_consume_num", left);
            configs.addProperty("annual_rest_num", left);
            configs.add("list", new JsonArray());
            return Call.ok(configs);
        });
        s.on("GET", "/work/gift/check", call -> {
            JsonObject gift = gift(call);
            JsonObject result = new JsonObject();
            result.addProperty("is_receive", WorkRoutes.lng(gift, "is_receive", 0) == 1);
            result.add("list", gift.get("list"));
            return Call.ok(result);
        });
        s.on("POST", "/work/gift/receive", call -> {
            JsonObject gift = gift(call);
            if (WorkRoutes.lng(gift, "is_receive", 0) == 1) {
                throw Call.fail(FindJobRoutes.NOT_FOUND, "暂无可领取的礼包");
            }
            gift.addProperty("is_receive", 1);
            return Call.ok(new JsonObject());
        });
    }

    /**
     * What the detail adds for the job detail page: the publisher's company (with its industries, category and
     * staff number), the names of the job's labels (features) and the job's group broadcast.
     */
    static void detailExtras(Call call, JsonObject job, JsonObject detail) {
        long enterprise = WorkRoutes.lng(job, "enterprise_id", 0);
        JsonObject company = enterprise == 0 ? null : call.store().table("companies").get(enterprise);
        if (company != null) {
            JsonObject info = new JsonObject();
            info.addProperty("name", WorkRoutes.str(company, "name"));
            info.addProperty("job_count", call.store().table("jobs").find(j -> WorkRoutes.lng(j, "enterprise_id", 0) == enterprise
                    && WorkRoutes.lng(j, "status", 1) == 1).size());
            for (String field : new String[]{"industries", "category", "human_num"}) {
                info.add(field, company.get(field));
            }
            detail.getAsJsonObject("publish_user").add("company_info", info);
        }
        JsonArray features = new JsonArray();
        for (String label : String.valueOf(WorkRoutes.str(job, "labels")).split(",")) {
            String name = PostJobRoutes.labelName(label.trim());
            if (name != null) {
                features.add(name);
            }
        }
        detail.add("features", features);
        JsonObject bomb = new JsonObject();
        bomb.addProperty("status", WorkRoutes.lng(job, "mass_bomb_status", 0));
        detail.add("mass_bomb", bomb);
    }

    /**
     * The user's new-user gift bag of the asked type (table "gift_bags"), made on first use: beans (id 1, num of them),
     * a discount coupon (id 2, num tenths of the price) and a free call (id 3), used when recharging; receiving it
     * only marks it received.
     */
    private static JsonObject gift(Call call) {
        long uid = call.uid(), type = call.longParam("type", 1);
        Store.Table bags = call.store().table("gift_bags");
        JsonObject gift = bags.first(g -> WorkRoutes.lng(g, "uid", 0) == uid && WorkRoutes.lng(g, "type", 1) == type);
        if (gift == null) {
            gift = new JsonObject();
            gift.addProperty("uid", uid);
            gift.addProperty("type", type);
            gift.addProperty("is_receive", 0);
            gift.add("list", JsonParser.parseString("[{\"id\":1,\"num\":3,\"is_used\":false},{\"id\":2,\"num\":85,\"is_used\":false},"
                    + "{\"id\":3,\"is_used\":false}]"));
            bags.insert(gift);
        }
        return gift;
    }

    private static JsonObject own(Call call) {
        JsonObject job = FindJobRoutes.job(call, call.longParam("pid", 0));
        if (WorkRoutes.lng(job, "uid", 0) != call.uid()) {
            throw Call.fail(FindJobRoutes.NOT_FOUND, "招工信息不存在");
        }
        return job;
    }
}
