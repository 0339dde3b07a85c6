// Part of the backend stand-in (stubs/server, see StubServer): not the real backend.
package com.torlanex.jlongg.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Backend stand-in (stubs/server), bookkeeping (RespRoot envelope): the user's labor group with its attendance
 * rules, workmates with their wage templates (type 1 记工, type 2 记账), work records counted in
 * work days and overtime hours, the month's totals, and the batch check, which costs one bean per
 * workmate of the month. Tables "labor_groups", "attendance_groups", "workmates", "work_records".
 */
final class BookkeepingRoutes implements StubServer.Routes {

    /**
     * Business codes that Call.fail puts into the envelope: a worker who lacks a wage template of
     * the record's type, a repeated record sent without repeat=1, and a batch check with nothing
     * left unchecked.
     */
    static final int NO_TEMPLATE = 40020;
    static final int REPEAT_RECORD = 40901;
    static final int NOTHING_TO_CHECK = 40021;

    @Override
    public void register(StubServer s) {
        // Every handler here reaches the user through the call (group, uid, workmate or
        // monthRecords), so a request without a valid token fails with 401 before anything is read
        // or written.
        s.on("GET", "/service/bookkeeping/group", call -> Call.ok(group(call)));
        s.on("POST", "/service/bookkeeping/role", call -> {
            JsonObject group = group(call);
            int role = call.intParam("role", 0);
            // A missing role falls back to 0, so it is refused like any value other than 1 or 2.
            if (role != 1 && role != 2) {
                throw Call.fail(40001, "请选择身份");
            }
            group.addProperty("role", role);
            return Call.ok(group);
        });
        s.on("GET", "/service/attendance/group-detail", call -> {
            JsonObject group = group(call);
            // Only the caller's own group is found; another group_id, or none at all (param gives
            // null, and equals then fails), answers NOT_FOUND.
            if (!group.get("group_id").getAsString().equals(call.param("group_id"))) {
                throw Call.fail(FindJobRoutes.NOT_FOUND, "考勤组不存在");
            }
            // The attendance group is fetched by the id that group() stored on the labor group
            // when it made the two together.
            return Call.ok(call.store().table("attendance_groups").get(group.get("attendance_group_id").getAsLong()));
        });

        s.on("GET", "/service/bookkeeping/workmates", call -> {
            long uid = call.uid();
            JsonArray list = new JsonArray();
            call.store().table("workmates").find(w -> w.get("owner").getAsLong() == uid).forEach(list::add);
            return Call.ok(list);
        });
        s.on("POST", "/service/bookkeeping/workmate", call -> {
            // param also gives null for an empty value, so a blank name is refused as well.
            String name = call.param("real_name");
            if (name == null) {
                throw Call.fail(40001, "请输入工友姓名");
            }
            JsonObject workmate = new JsonObject();
            workmate.addProperty("owner", call.uid());
            workmate.addProperty("real_name", name);
            // insert gives the object its id (group() relies on the same), so the reply carries
            // the new workmate's id.
            call.store().table("workmates").insert(workmate);
            return Call.ok(workmate);
        });
        s.on("POST", "/service/bookkeeping/workmate/wage", call -> {
            // workmate() refuses any id the caller does not own, so one user cannot set another's
            // wages.
            JsonObject workmate = workmate(call, call.longParam("id", 0));
            JsonObject tpl = new JsonObject();
            // An absent number counts as 0, while text that is not a number makes parseDouble
            // throw instead of answering a business error.
            for (String key : new String[]{"work_hours_to_workday", "work_money_to_workday", "overtime_hours_to_workday", "overtime_hour_money"}) {
                tpl.addProperty(key, Double.parseDouble(call.param(key) == null ? "0" : call.param(key)));
            }
            // Overtime type 2 (money per overtime hour) is the default; record explains how types
            // 1 and 2 are paid.
            tpl.addProperty("overtime_type", call.intParam("overtime_type", 2));
            // Only hours-per-workday must be positive; the other three values may stay 0.
            if (tpl.get("work_hours_to_workday").getAsDouble() <= 0) {
                throw Call.fail(40001, "请输入几小时算1个工");
            }
            // Type 1 keeps the template under tpl_info_first and any other type under
            // tpl_info_two, the same keys record reads; saving a type again replaces its earlier
            // template.
            workmate.add(call.intParam("type", 1) == 1 ? "tpl_info_first" : "tpl_info_two", tpl);
            return Call.ok(workmate);
        });

        s.on("POST", "/service/bookkeeping/record", BookkeepingRoutes::record);
        s.on("GET", "/service/bookkeeping/month", call -> {
            List<JsonObject> records = monthRecords(call);
            JsonObject month = new JsonObject();
            month.add("total", total(records));
            Map<String, List<JsonObject>> byName = new LinkedHashMap<>();
            // Rows are grouped by real_name and not by workmate id, so two workmates with the same
            // name share one statistics row; LinkedHashMap keeps the order in which names first
            // appear.
            records.forEach(r -> byName.computeIfAbsent(r.get("real_name").getAsString(), k -> new ArrayList<>()).add(r));
            JsonArray statistics = new JsonArray();
            byName.forEach((name, rows) -> {
                JsonObject row = total(rows);
                row.addProperty("name", name);
                statistics.add(row);
            });
            month.add("statistics", statistics);
            JsonArray list = new JsonArray();
            records.forEach(list::add);
            month.add("list", list);
            return Call.ok(month);
        });

        // The GET only previews the cost and people; it charges nothing and marks nothing.
        s.on("GET", "/service/bookkeeping/batch-check", call -> Call.ok(batchInfo(call, monthRecords(call))));
        s.on("POST", "/service/bookkeeping/batch-check", call -> {
            List<JsonObject> records = monthRecords(call);
            JsonObject info = batchInfo(call, records);
            // The cost is the number of distinct workmates with unchecked records this month:
            // three unchecked records for one workmate and one for another cost 2 beans.
            int cost = info.get("consumeNum").getAsInt();
            if (cost == 0) {
                throw Call.fail(NOTHING_TO_CHECK, "本月没有需要对工的记工");
            }
            JsonObject user = call.user();
            int beans = user.get("beans").getAsInt();
            // Beans are checked before anything changes, so a refused check leaves the balance and
            // the records as they were.
            if (beans < cost) {
                throw Call.fail(FindJobRoutes.NO_BEANS, "开工豆不足");
            }
            user.addProperty("beans", beans - cost);
            // Every record of the month is marked checked, so the next check that month fails with
            // NOTHING_TO_CHECK until new records arrive.
            records.forEach(r -> r.addProperty("checked", 1));
            return Call.ok(info);
        });
    }

    /** The user's labor group, made on first use with its attendance group. */
    private static JsonObject group(Call call) {
        JsonObject user = call.user();
        long uid = user.get("id").getAsLong();
        Store.Table groups = call.store().table("labor_groups");
        JsonObject group = groups.first(g -> g.get("owner").getAsLong() == uid);
        // The group is made lazily by whichever endpoint first asks for it, batchInfo included,
        // with a default attendance rule of days 1 to 6 from 08:00 to 18:00.
        if (group == null) {
            JsonObject attendance = new JsonObject();
            attendance.addProperty("attendance_group_name", RecordsRoutes.text(user, "nickname") + "的考勤组");
            attendance.addProperty("sign_time_type", "1");
            JsonObject signTime = new JsonObject();
            JsonArray week = new JsonArray();
            for (int day = 1; day <= 6; day++) {
                week.add(day);
            }
            signTime.add("week", week);
            signTime.addProperty("work_start_time", "08:00");
            signTime.addProperty("work_end_time", "18:00");
            signTime.addProperty("early_sign_time", 2);
            signTime.addProperty("late_sign_time", 4);
            signTime.addProperty("early_sign_allow_time", "04:00");
            attendance.add("sign_time", signTime);
            attendance.addProperty("sign_way", 2);
            attendance.add("sign_location", new JsonArray());
            group = new JsonObject();
            group.addProperty("owner", uid);
            group.addProperty("group_name", RecordsRoutes.text(user, "nickname") + "的记工本");
            group.addProperty("class_type", "group");
            group.addProperty("role", 0);
            // The group must be inserted first to get its id; group_id copies that id as text, the
            // attendance group stores it, and the attendance group's own new id is written back
            // onto the group.
            groups.insert(group);
            group.addProperty("group_id", group.get("id").getAsString());
            attendance.addProperty("group_id", group.get("group_id").getAsString());
            group.addProperty("attendance_group_id", call.store().table("attendance_groups").insert(attendance));
        }
        return group;
    }

    private static JsonObject workmate(Call call, long id) {
        JsonObject workmate = call.store().table("workmates").get(id);
        if (workmate == null || workmate.get("owner").getAsLong() != call.uid()) {
            throw Call.fail(FindJobRoutes.NOT_FOUND, "工友不存在");
        }
        return workmate;
    }

    /**
     * Records work_days and overtime_hours on date (yyyy-MM-dd) for each of ids; the money follows
     * each workmate's template of the type. A second record of a workmate on the same date and type
     * is refused unless repeat is 1.
     */
    private static JsonObject record(Call call) {
        long uid = call.uid();
        int type = call.intParam("type", 1);
        String date = call.param("date");
        String ids = call.param("ids");
        // Only the yyyy-MM-dd shape of date is checked, and ids must be present; missing work_days
        // counts as 1 day and missing overtime_hours as 0.
        if (date == null || !date.matches("\\d{4}-\\d{2}-\\d{2}") || ids == null) {
            throw Call.fail(40001, "请选择日期和工友");
        }
        double days = Double.parseDouble(call.param("work_days") == null ? "1" : call.param("work_days"));
        double overtime = Double.parseDouble(call.param("overtime_hours") == null ? "0" : call.param("overtime_hours"));
        String tplKey = type == 1 ? "tpl_info_first" : "tpl_info_two";
        Store.Table records = call.store().table("work_records");
        List<JsonObject> workmates = new ArrayList<>();
        StringBuilder repeated = new StringBuilder();
        // Each id is validated (owner and template) before anything is inserted, so one bad id
        // rejects the whole batch and writes nothing; an id that is not a number throws from
        // parseLong.
        for (String id : ids.split(",")) {
            JsonObject workmate = workmate(call, Long.parseLong(id.trim()));
            if (!workmate.has(tplKey)) {
                throw Call.fail(NO_TEMPLATE, workmate.get("real_name").getAsString() + "还未设置工价");
            }
            long workmateId = workmate.get("id").getAsLong();
            // A record of the same owner, workmate, type and date counts as a repeat; every
            // repeated name is gathered, joined with "、", so a single error lists them all.
            if (records.first(r -> r.get("owner").getAsLong() == uid && r.get("workmate_id").getAsLong() == workmateId
                    && r.get("type").getAsInt() == type && r.get("date").getAsString().equals(date)) != null) {
                repeated.append(repeated.length() == 0 ? "" : "、").append(workmate.get("real_name").getAsString());
            }
            workmates.add(workmate);
        }
        // With repeat=1 the repeats are recorded anyway, as new rows beside the old ones.
        if (repeated.length() > 0 && call.intParam("repeat", 0) != 1) {
            throw Call.fail(REPEAT_RECORD, repeated + date + "已记过工，确定要重复记工吗？");
        }
        JsonArray added = new JsonArray();
        for (JsonObject workmate : workmates) {
            JsonObject tpl = workmate.getAsJsonObject(tplKey);
            double perDay = tpl.get("work_money_to_workday").getAsDouble();
            // Type 1 turns overtime hours into workdays at the day rate: 3 h at 6 h per workday
            // and 300 a day gives 0.5 × 300 = 150; otherwise hours times the hourly money, 3 × 40
            // = 120.
            double overtimeMoney = tpl.get("overtime_type").getAsInt() == 1
                    ? overtime / tpl.get("overtime_hours_to_workday").getAsDouble() * perDay
                    : overtime * tpl.get("overtime_hour_money").getAsDouble();
            JsonObject row = new JsonObject();
            row.addProperty("owner", uid);
            row.addProperty("type", type);
            row.addProperty("workmate_id", workmate.get("id").getAsLong());
            row.addProperty("real_name", workmate.get("real_name").getAsString());
            row.addProperty("date", date);
            row.addProperty("work_days", days);
            // Hours follow the template: 1.5 days at 8 h per workday gives 12.
            row.addProperty("work_hours", days * tpl.get("work_hours_to_workday").getAsDouble());
            row.addProperty("overtime_hours", overtime);
            // Overtime is counted in days only under type 1; type 2 leaves 0.
            row.addProperty("overtime_days", tpl.get("overtime_type").getAsInt() == 1 ? overtime / tpl.get("overtime_hours_to_workday").getAsDouble() : 0);
            // Stored as a two-decimal string, for example 1.5 × 300 + 150 = "600.00"; total parses
            // it back as a number.
            row.addProperty("money", money(days * perDay + overtimeMoney));
            row.addProperty("address", call.param("address") == null ? "" : call.param("address"));
            // New rows start unchecked, which is what batchInfo counts and the batch check marks.
            row.addProperty("checked", 0);
            records.insert(row);
            added.add(row);
        }
        return Call.ok(added);
    }

    private static List<JsonObject> monthRecords(Call call) {
        long uid = call.uid();
        // Year and month are zero-padded into a date prefix such as "0007-03-"; a missing one
        // becomes 0 and matches by prefix, rather than failing.
        String prefix = String.format("%04d-%02d-", call.intParam("year", 0), call.intParam("month", 0));
        return call.store().table("work_records").find(r -> r.get("owner").getAsLong() == uid
                && r.get("date").getAsString().startsWith(prefix));
    }

    /** Totals as MainRecordBean reads them (strings): money with two decimals, counts without trailing zeros. */
    private static JsonObject total(List<JsonObject> records) {
        double[] sums = new double[5];
        String[] keys = {"money", "work_days", "work_hours", "overtime_days", "overtime_hours"};
        for (JsonObject r : records) {
            for (int i = 0; i < keys.length; i++) {
                JsonElement value = r.get(keys[i]);
                // Each record must carry all five fields, as record writes them.
                sums[i] += value.getAsDouble();
            }
        }
        JsonObject total = new JsonObject();
        String[] names = {"amounts", "workDay", "workHours", "overtimeDay", "overtimeHours"};
        for (int i = 0; i < names.length; i++) {
            // Every sum is rounded half-up to two places; amounts keeps both decimals while the
            // counts drop trailing zeros, so 12.50 gives "12.5" and 600.00 gives "600"; an empty
            // list gives "0.00" and "0".
            String value = money(sums[i]);
            total.addProperty(names[i], i == 0 ? value : new BigDecimal(value).stripTrailingZeros().toPlainString());
        }
        return total;
    }

    private static JsonObject batchInfo(Call call, List<JsonObject> records) {
        JsonObject info = new JsonObject();
        // Only workmates with at least one unchecked record count, each once; consumeNum (the
        // beans charged) and number_people are the same figure.
        long people = records.stream().filter(r -> r.get("checked").getAsInt() == 0)
                .map(r -> r.get("workmate_id").getAsLong()).distinct().count();
        info.addProperty("consumeNum", people);
        info.addProperty("number_people", people);
        // group(call) makes the labor group here if the user has none yet.
        info.addProperty("project", group(call).get("group_name").getAsString());
        info.addProperty("times", call.intParam("year", 0) + "年" + call.intParam("month", 0) + "月");
        return info;
    }

    private static String money(double value) {
        // BigDecimal.valueOf takes the double's shortest decimal text before rounding half-up, so
        // 2.675 gives "2.68" and not the binary value's "2.67".
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
