// Part of the backend stand-in (stubs/server, see StubServer): not the real backend.
package com.torlanex.jlongg.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Backend stand-in (stubs/server), the recruiter's side (MApiOfFindWorker): the resume filters and topping a job.
 * The filters match fields of the "resumes" rows (gender, age, work_years, update_time); the VIP ones count only for
 * a user with is_vip 1 (vip_expire_at set otherwise: an expired VIP). Topping costs beans (user field "beans") or a
 * super member's free toppings (user fields sticky_membership 1, sticky_membership_total, sticky_membership_used),
 * which only a test sets: unpaid, an order answers need_buy 1 and charges nothing. Orders are the table "sticky".
 */
final class FindWorkerRoutes implements StubServer.Routes {

    /** key, name, type, VIP group, multiple, resume field; then options "id:name" or "min-max". */
    private static final String[][] FILTERS = {
            {"gender", "性别", "option", "0", "0", "gender", "0:不限", "1:男", "2:女"},
            {"age", "年龄", "range", "0", "0", "age", "18-60"},
            {"active", "活跃时间", "option", "1", "0", "update_time", "0:不限", "1:今天活跃", "3:三天内活跃", "7:七天内活跃"},
            {"work_years", "工作年限", "range", "1", "0", "work_years", "0-30"},
    };
    private static final int PROVINCE_WEIGHT = 2, CITY_WEIGHT = 1, BASIC_BEANS = 5;
    private static final int LIMIT_PROVINCE = 1, LIMIT_CITY = 3, MEMBER_LIMIT_PROVINCE = 2, MEMBER_LIMIT_CITY = 5;

    @Override
    public void register(StubServer s) {
        s.on("GET", "/work/resume-filter/config", call -> {
            JsonObject user = call.user();
            JsonObject config = new JsonObject();
            config.addProperty("vip_available", vip(user));
            config.addProperty("vip_expired", !vip(user) && WorkRoutes.lng(user, "vip_expire_at", 0) > 0 ? 1 : 0);
            config.add("normal", groups(false));
            config.add("vip", groups(true));
            return Call.ok(config);
        });
        s.on("GET", "/work/sticky/config", call -> Call.ok(cost(call, call.user())));
        s.on("POST", "/work/sticky/subscribe", call -> {
            JsonObject user = call.user();
            JsonObject job = ownJob(call);
            JsonObject cost = cost(call, user);
            List<String> cities = cities(call);
            boolean member = cost.get("consume_num").getAsInt() == 0 && cost.get("is_membership").getAsInt() == 1;
            if (cities.isEmpty()) {
                throw Call.fail(40001, "请选择置顶城市");
            }
            int provinces = (int) cities.stream().filter(FindWorkerRoutes::province).count();
            if (provinces > (member ? MEMBER_LIMIT_PROVINCE : LIMIT_PROVINCE)
                    || cities.size() - provinces > (member ? MEMBER_LIMIT_CITY : LIMIT_CITY)) {
                throw Call.fail(40001, "置顶城市超过上限");
            }
            JsonObject result = new JsonObject();
            int beans = cost.get("consume_num").getAsInt(), have = cost.get("have_num").getAsInt();
            if (beans > have) {
                result.addProperty("need_buy", 1);
                return Call.ok(result);
            }
            int used = member ? cost.get("membership_num").getAsInt() : 0;
            user.addProperty("beans", have - beans);
            user.addProperty("sticky_membership_used", WorkRoutes.lng(user, "sticky_membership_used", 0) + used);
            JsonObject order = new JsonObject();
            order.addProperty("uid", call.uid());
            order.addProperty("pid", job.get("id").getAsLong());
            order.addProperty("days", call.intParam("days", 1));
            order.addProperty("city_codes", String.join(",", cities));
            order.addProperty("beans", beans);
            order.addProperty("membership_num", used);
            order.addProperty("create_time", Store.now());
            call.store().table("sticky").insert(order);
            job.addProperty("stick_status", 1);
            result.addProperty("need_buy", 0);
            return Call.ok(result);
        });
        s.on("POST", "/work/sticky/cancel", call -> {
            JsonObject user = call.user();
            JsonObject job = ownJob(call);
            long pid = job.get("id").getAsLong();
            Store.Table orders = call.store().table("sticky");
            List<JsonObject> mine = orders.find(o -> WorkRoutes.lng(o, "pid", 0) == pid);
            if (mine.isEmpty()) {
                throw Call.fail(40004, "没有预约的置顶");
            }
            for (JsonObject order : mine) {
                // a cancelled reservation gives back what it cost
                user.addProperty("beans", WorkRoutes.lng(user, "beans", 0) + WorkRoutes.lng(order, "beans", 0));
                user.addProperty("sticky_membership_used", WorkRoutes.lng(user, "sticky_membership_used", 0)
                        - WorkRoutes.lng(order, "membership_num", 0));
                orders.remove(order.get("id").getAsLong());
            }
            job.addProperty("stick_status", 0);
            return Call.ok(new JsonObject());
        });
    }

    /** Whether a resume passes the filters of a worker-list request; VIP filters count only for a VIP. */
    static boolean matches(Call call, JsonObject resume) {
        JsonObject viewer = call.userOrNull();
        for (String[] group : FILTERS) {
            String value = call.param(group[0]);
            if (value == null || ("1".equals(group[3]) && !vip(viewer))) {
                continue;
            }
            String[] values = value.split(",");
            String field = group[5];
            if ("range".equals(group[2])) {
                long min = Long.parseLong(values[0]), max = Long.parseLong(values[values.length - 1]);
                String[] bounds = group[6].split("-");
                long have = WorkRoutes.lng(resume, field, -1);
                boolean whole = min <= Long.parseLong(bounds[0]) && max >= Long.parseLong(bounds[1]);
                if (!whole && (have < min || have > max)) {
                    return false;
                }
            } else if (!List.of(values).contains("0")) {
                boolean any = false;
                for (String v : values) {
                    any |= "update_time".equals(field)
                            ? WorkRoutes.lng(resume, field, 0) >= Store.now() - Long.parseLong(v) * WorkRoutes.DAY
                            : v.equals(WorkRoutes.str(resume, field));
                }
                if (!any) {
                    return false;
                }
            }
        }
        return true;
    }

    private static boolean vip(JsonObject user) {
        return user != null && WorkRoutes.lng(user, "is_vip", 0) == 1;
    }

    private static JsonArray groups(boolean vipGroups) {
        JsonArray list = new JsonArray();
        for (String[] f : FILTERS) {
            if ("1".equals(f[3]) != vipGroups) {
                continue;
            }
            JsonObject group = new JsonObject();
            group.addProperty("key", f[0]);
            group.addProperty("name", f[1]);
            group.addProperty("type", f[2]);
            group.addProperty("multiple", "1".equals(f[4]));
            if ("range".equals(f[2])) {
                String[] bounds = f[6].split("-");
                group.addProperty("min", Integer.parseInt(bounds[0]));
                group.addProperty("max", Integer.parseInt(bounds[1]));
            } else {
                JsonArray options = new JsonArray();
                for (int i = 6; i < f.length; i++) {
                    JsonObject option = new JsonObject();
                    option.addProperty("id", Long.parseLong(f[i].split(":")[0]));
                    option.addProperty("name", f[i].split(":")[1]);
                    options.add(option);
                }
                group.add("options", options);
                group.addProperty("column", 4);
            }
            list.add(group);
        }
        return list;
    }

    private static JsonObject ownJob(Call call) {
        JsonObject job = FindJobRoutes.job(call, call.longParam("pid", 0));
        if (WorkRoutes.lng(job, "uid", 0) != call.uid()) {
            throw Call.fail(FindJobRoutes.NOT_FOUND, "招工信息不存在");
        }
        return job;
    }

    private static List<String> cities(Call call) {
        Set<String> codes = new LinkedHashSet<>();
        String param = call.param("city_codes");
        for (String code : param == null ? new String[0] : param.split(",")) {
            if (!code.isEmpty()) {
                codes.add(code);
            }
        }
        return new ArrayList<>(codes);
    }

    /** A province (or a city directly under the state) has a code ending in 0000. */
    private static boolean province(String code) {
        return code.endsWith("0000");
    }

    /** StickyConfigEntity for the request's days and cities. */
    private static JsonObject cost(Call call, JsonObject user) {
        int days = call.intParam("days", 1), weight = 0;
        for (String code : cities(call)) {
            weight += province(code) ? PROVINCE_WEIGHT : CITY_WEIGHT;
        }
        boolean member = WorkRoutes.lng(user, "sticky_membership", 0) == 1;
        int total = (int) WorkRoutes.lng(user, "sticky_membership_total", 0);
        int used = (int) WorkRoutes.lng(user, "sticky_membership_used", 0);
        int membershipNum = days * weight;
        boolean covered = member && total - used >= membershipNum;
        JsonObject cost = new JsonObject();
        cost.addProperty("is_membership", member ? 1 : 0);
        cost.addProperty("membership_num", membershipNum);
        cost.addProperty("consume_num", covered ? 0 : days * weight * BASIC_BEANS);
        cost.addProperty("have_num", WorkRoutes.lng(user, "beans", 0));
        JsonObject consumed = new JsonObject();
        consumed.addProperty("membership_total_consume_num", total);
        consumed.addProperty("user_already_consume_num", used);
        cost.add("membership_consume_info", consumed);
        cost.add("membership_stick_config", config(0, MEMBER_LIMIT_PROVINCE, MEMBER_LIMIT_CITY));
        cost.add("stick_config", config(BASIC_BEANS, LIMIT_PROVINCE, LIMIT_CITY));
        return cost;
    }

    private static JsonObject config(int basicBeans, int provinces, int cities) {
        JsonObject config = new JsonObject();
        config.add("weight", pair(PROVINCE_WEIGHT, CITY_WEIGHT));
        config.addProperty("basic_beans", basicBeans);
        config.add("limit_num", pair(provinces, cities));
        return config;
    }

    private static JsonObject pair(int province, int city) {
        JsonObject pair = new JsonObject();
        pair.addProperty("province", province);
        pair.addProperty("city", city);
        return pair;
    }
}
