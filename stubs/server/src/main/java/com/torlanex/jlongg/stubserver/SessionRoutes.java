// Part of the backend stand-in (stubs/server, see StubServer): not the real backend.
package com.torlanex.jlongg.stubserver;

import com.google.gson.JsonObject;

/**
 * Backend stand-in (stubs/server), users and sessions: SMS code (written to the log), login by code (token + user), the current
 * user, logout. A new user has no VIP and no beans.
 */
final class SessionRoutes implements StubServer.Routes {

    static final int WRONG_CODE = 40002;

    @Override
    public void register(StubServer server) {
        server.on("POST", "/service/user/sms-code", call -> {
            call.store().newSmsCode(phone(call));
            return Call.ok(new JsonObject());
        });
        server.on("POST", "/service/user/login", call -> {
            String phone = phone(call);
            checkCode(call, phone);
            Store.Table users = call.store().table("users");
            JsonObject user = users.first(u -> phone.equals(u.get("telephone").getAsString()));
            if (user == null) {
                user = new JsonObject();
                user.addProperty("telephone", phone);
                user.addProperty("nickname", "用户" + phone.substring(Math.max(0, phone.length() - 4)));
                user.addProperty("head_pic", "");
                user.addProperty("role", 0);
                user.addProperty("is_vip", 0);
                user.addProperty("beans", 0);
                user.addProperty("create_time", Store.now());
                users.insert(user);
                user.addProperty("uid", user.get("id").getAsLong());
            }
            JsonObject data = new JsonObject();
            data.addProperty("token", call.store().newToken(user.get("id").getAsLong()));
            JsonObject profile = user.deepCopy();
            profile.remove("id_number");
            profile.addProperty("verified", user.has("id_number"));
            data.add("user", profile);
            return Call.ok(data);
        });
        server.on("GET", "/service/user/info", call -> Call.ok(call.user()));
        server.on("POST", "/service/user/logout", call -> {
            call.user();
            call.store().endSession(call.token());
            return Call.ok(new JsonObject());
        });
    }

    static String phone(Call call) {
        String phone = call.param("telephone", "phone", "tel");
        if (phone == null) {
            throw Call.fail(40001, "请输入手机号");
        }
        return phone;
    }

    /** Fails unless the request's code (vcode or code) is the phone's current SMS code. */
    static void checkCode(Call call, String phone) {
        if (!call.store().checkSmsCode(phone, call.param("vcode", "code"))) {
            throw Call.fail(WRONG_CODE, "验证码错误或已失效");
        }
    }
}
