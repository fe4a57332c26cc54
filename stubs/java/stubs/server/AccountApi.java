/*
 * Part of the stand-in backend (not the real server): the account endpoints. Users, their
 * passwords and tokens live in memory, seeded from stubs/server/account.json: password and SMS-code login,
 * user info by bearer token, registration, SMS codes (StubServer.newCode), password reset and change.
 */
package stubs.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import stubs.server.StubServer.Reply;

import static stubs.server.StubServer.first;
import static stubs.server.StubServer.result;

class AccountApi {
    private static final String GW = "b2b-gateway.appvendor.example", UAA = GW + "/uaa", R = "route.appvendor.example";
    private static final JSONObject state = StubServer.data("account");
    private static final JSONArray users = state.getJSONArray("users");
    private static final JSONObject tokens = state.getJSONObject("tokens");   // access token -> user id
    private static final Map<String, String> resetKeys = new HashMap<>();     // confirm-sms key -> mobile

    /** The users as kept now (ReportApi counts from them). */
    static JSONArray users() {
        return users;
    }

    static void register(StubServer s) {
        s.on(GW + "/auth/login", r -> {
            JSONObject u = byPhone(r.param("username"));
            return u != null && u.getString("password").equals(r.param("password"))
                    ? Reply.ok(issue(u)) : Reply.message(400, "用户名或密码错误");
        });
        s.on(GW + "/auth/phone-login", r -> {
            JSONObject u = byPhone(r.param("phone"));
            if (u == null) {
                return Reply.message(400, "该手机号未注册");
            }
            return codeOk(r.param("phone"), r.param("smsCode")) ? Reply.ok(issue(u)) : Reply.message(400, "验证码错误");
        });
        s.on(UAA + "/auth/phone-login/send-verification-code", r -> {
            if (byPhone(r.param("phone")) == null) {
                return Reply.message(400, "该手机号未注册");
            }
            StubServer.newCode(r.param("phone"));
            return Reply.ok(null);
        });
        s.on(UAA + "/api/user/user-info/0", r -> {
            String token = String.valueOf(r.header("Authorization")).replaceFirst("^Bearer ", "");
            JSONObject u = first(users, x -> x.getString("id").equals(tokens.getString(token)));
            if (u == null) {
                return Reply.message(401, "无效的token");
            }
            JSONObject t = issue(u), body = new JSONObject();
            body.put("id", u.getString("id"));
            body.put("roleId", u.getIntValue("roleId"));
            body.put("oldUserInfo", u.getJSONObject("oldUserInfo"));
            return Reply.ok(body).header("access_token", t.getString("access_token")).header("refresh_token", t.getString("refresh_token"));
        });
        // operationType=1 (forgotten password) needs a known phone; registration needs a new one
        s.on(UAA + "/openapi/user/send-sms", r -> {
            boolean known = byPhone(r.param("mobile")) != null;
            if ("1".equals(r.param("operationType")) && !known) {
                return Reply.message(400, "该手机号未注册");
            }
            if (!"1".equals(r.param("operationType")) && known) {
                return Reply.json(400, result(10400, "手机号已存在，请直接登录", null));
            }
            StubServer.newCode(r.param("mobile"));
            return Reply.ok(null);
        });
        s.on(UAA + "/openapi/user/register", r -> create(r.param("mobile"), r.param("verificationCode"), r.param("invitationCode")));
        s.on(UAA + "/openapi/user/confirm-sms", r -> {
            if (!codeOk(r.param("mobile"), r.param("verificationCode"))) {
                return Reply.message(400, "验证码错误");
            }
            JSONObject body = new JSONObject();
            body.put("key", UUID.randomUUID().toString());
            body.put("mobile", r.param("mobile"));
            resetKeys.put(body.getString("key"), r.param("mobile"));
            return Reply.ok(body);
        });
        s.on(UAA + "/openapi/user/reset-password", r -> {
            JSONObject u = byPhone(r.param("mobile"));
            if (u == null || !r.param("mobile").equals(resetKeys.get(r.param("key")))) {
                return Reply.message(400, "验证已失效，请重新获取验证码");
            }
            resetKeys.remove(r.param("key"));
            u.put("password", r.param("newPassword"));
            return Reply.message(200, "重置密码成功");
        });
        s.on(R + "/api/http/3072", r -> {
            JSONObject u = first(users, x -> x.getJSONObject("oldUserInfo").getString("uid").equals(r.param("uid")));
            if (u == null || !u.getString("password").equals(r.param("oldPassword"))) {
                return Reply.json(200, result(400, "原密码错误", null));
            }
            u.put("password", r.param("newPassword"));
            return Reply.json(200, result(200, "修改成功", null));
        });
    }

    /** A new role-3 user in the inviter's organization, with the password "123456" the app logs in with. */
    private static Reply create(String phone, String code, String invitationCode) {
        if (byPhone(phone) != null) {
            return Reply.json(400, result(10400, "手机号已存在，请直接登录", null));
        }
        if (!codeOk(phone, code)) {
            return Reply.json(400, result(400, "验证码错误", null));
        }
        JSONObject inviter = first(users, x -> x.getString("invitationCode") != null && x.getString("invitationCode").equals(invitationCode));
        if (inviter == null) {
            return Reply.json(400, result(400, "邀请码不存在", null));
        }
        JSONObject u = new JSONObject(), info = JSON.parseObject(inviter.getJSONObject("oldUserInfo").toJSONString());
        u.put("id", String.valueOf(1001 + users.size()));
        u.put("phone", phone);
        u.put("password", "123456");
        u.put("roleId", 3);
        info.put("uid", "U" + u.getString("id"));
        info.put("loginName", phone);
        info.put("userPhone", phone);
        info.put("userName", phone);
        info.put("createTime", System.currentTimeMillis());
        info.put("updateTime", System.currentTimeMillis());
        info.put("mail", null);
        info.put("thumbnail", "");
        u.put("oldUserInfo", info);
        users.add(u);
        return Reply.json(200, result(200, "注册成功", null));
    }

    private static JSONObject issue(JSONObject user) {
        JSONObject t = new JSONObject();
        t.put("access_token", UUID.randomUUID().toString());
        t.put("refresh_token", UUID.randomUUID().toString());
        tokens.put(t.getString("access_token"), user.getString("id"));
        return t;
    }

    private static boolean codeOk(String phone, String code) {
        return code != null && code.equals(StubServer.lastCode(phone));
    }

    private static JSONObject byPhone(String phone) {
        return first(users, x -> x.getString("phone").equals(phone));
    }
}
