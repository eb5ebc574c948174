// Stub backend area: sign-in, SMS codes, registration, password changes and QQ/WeChat links.
package stubserver;

import com.google.gson.JsonObject;

import static stubserver.StubServer.*;

public final class Accounts {
    private static final long CODE_SECONDS = 300;
    private static final String BAD_CODE = "验证码错误或已过期", NO_ACCOUNT = "该手机号未注册";
    private final StubServer s;

    Accounts(StubServer s) {
        this.s = s;
        s.on("/app/login/checkSingleDeviceLogin", this::checkDevice);
        s.on("/app/login/customerLogin", this::login);
        s.on("/app/login/customerFastFreeLogin", this::codeLogin);
        s.on("/app/login/customerFastLogin", this::openIdLogin);
        s.on("/app/securityCode/getSecurityCode", this::sendCode);
        s.on("/app/register/checkSecurityCode", r -> code(r, false) ? s.ok("验证成功") : s.fail(BAD_CODE));
        s.on("/app/register/saveCustomerRegister", this::register);
        s.on("/app/forgetPassword/forgetPassword", this::reset);
        s.on("/app/login/updateAccountLinkStatus", this::link);
        s.on("/app/login/getAccountLinkStatus", this::linkStatus);
        s.on("/app/login/updateAccountLinkUnbundled", this::unlink);
        s.on("/app/customer/updatePassword", this::changePassword);
    }

    /** For tests: every code sent so far expires now, as if its time had passed. */
    public static void expireCodes(StubServer s) {
        synchronized (s) {
            for (JsonObject c : s.t("codes")) put(c, "expires", now() - 1);
        }
    }

    private JsonObject byPhone(String phone) {
        return phone.isEmpty() ? null : s.find("customers", "phone", phone);
    }

    private static String openIdKey(Req r) {
        return r.has("openId_wx") ? "openId_wx" : r.has("openId_qq") ? "openId_qq" : null;
    }

    private boolean code(Req r, boolean use) {
        JsonObject c = s.find("codes", "phone", r.s("phone"));
        boolean ok = c != null && s(c, "code").equals(r.s("verification").trim()) && Long.parseLong(s(c, "expires")) >= now();
        if (ok && use) s.t("codes").remove(c);
        return ok;
    }

    private JsonObject create(String phone, String password) {
        return s.insert("customers", "customerId", "phone", phone, "password", password, "nickName", phone.substring(0, 3) + "****" + phone.substring(7),
                "photoUrl", "", "sex", 0, "birthDate", 0, "address", "", "regionLocation", "", "city", "", "openId_wx", "", "openId_qq", "",
                "lockedState", 0, "device", "", "deviceToken", "");
    }

    private JsonObject signIn(JsonObject c, String device, Req r, String message) {
        if (i(c, "lockedState") != 0) return s.fail("该账号已被锁定");
        put(c, "device", device, "deviceToken", r.s("deviceToken"));
        JsonObject bean = put(pick(c, "customerId", "lockedState", "nickName", "phone", "openId_wx", "openId_qq", "photoUrl"), "loginName", s(c, "phone"),
                "password", "", "isVIP", 0, "realName", "", "licenseStatue", 0, "companyId", "", "tradePassword", "", "uncompanyId", "", "reputationValue", 0);
        return s.ok(message, "customer", bean);
    }

    private JsonObject checkDevice(Req r) {
        JsonObject c = byPhone(r.s("phone"));
        String device = s(c, "device");
        return !device.isEmpty() && !device.equals(r.s("deviceId")) ? s.env(1003, "同一帐号已在其他设备登录") : s.ok("");
    }

    private JsonObject login(Req r) {
        JsonObject c = byPhone(r.s("phone"));
        if (c == null) return s.fail(NO_ACCOUNT);
        if (!s(c, "password").equalsIgnoreCase(r.s("password"))) return s.fail("手机号或密码错误");
        return signIn(c, r.has("equipmentNumber") ? r.s("equipmentNumber") : r.s("deviceId"), r, "登录成功");
    }

    private JsonObject codeLogin(Req r) {
        JsonObject c = byPhone(r.s("phone"));
        if (c == null) return s.fail(NO_ACCOUNT);
        if (!code(r, true)) return s.fail(BAD_CODE);
        return signIn(c, r.s("deviceId"), r, "登录成功");
    }

    private JsonObject openIdLogin(Req r) {
        String key = openIdKey(r);
        JsonObject c = key == null ? null : s.find("customers", key, r.s(key));
        if (c == null) return s.fail("该账号未绑定手机号");
        return signIn(c, r.has("equipmentNumber") ? r.s("equipmentNumber") : r.s("deviceId"), r, "登录成功");
    }

    private JsonObject sendCode(Req r) {
        String phone = r.s("phone").trim(), type = r.s("type");
        if (!phone.matches("1\\d{10}")) return s.fail("请输入正确的手机号");
        boolean registered = byPhone(phone) != null;
        if (type.equals("1") && registered) return s.fail("该手机号已注册");
        if (type.equals("2") && !registered) return s.fail(NO_ACCOUNT);
        String code = String.format("%06d", s.random.nextInt(1000000));
        s.t("codes").removeIf(o -> s(o, "phone").equals(phone));
        s.t("codes").add(put(new JsonObject(), "phone", phone, "code", code, "expires", now() + CODE_SECONDS));
        // The code is only written to the server log, where a tester can read it; no text message
        // is sent, as a real SMS service would do.
        s.log("SMS to " + phone + ": " + code);
        return s.ok("验证码已发送", "isRegister", registered && !type.equals("1") && !type.equals("2"), "verification", "");
    }

    private JsonObject register(Req r) {
        if (byPhone(r.s("phone")) != null) return s.fail("该手机号已注册");
        if (r.s("password").isEmpty()) return s.fail("密码不能为空");
        if (!code(r, true)) return s.fail(BAD_CODE);
        return s.ok("注册成功", "customer", pick(create(r.s("phone"), r.s("password")), "customerId", "nickName", "phone", "photoUrl"));
    }

    private JsonObject reset(Req r) {
        JsonObject c = byPhone(r.s("phone"));
        if (c == null) return s.fail(NO_ACCOUNT);
        if (r.s("password").isEmpty()) return s.fail("密码不能为空");
        if (!code(r, true)) return s.fail(BAD_CODE);
        put(c, "password", r.s("password"));
        return s.ok("密码已重置", "isExistCustomer", true, "phone", s(c, "phone"));
    }

    private JsonObject link(Req r) {
        String key = openIdKey(r);
        if (key == null) return s.fail("缺少第三方账号");
        JsonObject c = byPhone(r.s("phone")), owner = s.find("customers", key, r.s(key));
        if (owner != null && owner != c) return s.fail("该第三方账号已关联其他手机号");
        if (r.s("type").equals("2")) {
            if (!code(r, true)) return s.fail(BAD_CODE);
            if (c == null) c = create(r.s("phone"), r.s("password"));
        } else if (c == null) {
            return s.fail(NO_ACCOUNT);
        }
        put(c, key, r.s(key));
        return s.ok("关联成功");
    }

    private JsonObject linkStatus(Req r) {
        JsonObject c = byPhone(r.s("phone"));
        if (c == null) return s.fail(NO_ACCOUNT);
        return s.ok("", "openId_wx", s(c, "openId_wx"), "openId_qq", s(c, "openId_qq"),
                "isBind_wx", !s(c, "openId_wx").isEmpty(), "isBind_qq", !s(c, "openId_qq").isEmpty());
    }

    private JsonObject unlink(Req r) {
        JsonObject c = byPhone(r.s("phone"));
        String key = openIdKey(r);
        if (c == null || key == null || !s(c, key).equals(r.s(key))) return s.fail("该账号未关联");
        put(c, key, "");
        return s.ok("已解除关联");
    }

    private JsonObject changePassword(Req r) {
        JsonObject c = byPhone(r.s("phone"));
        if (c == null) return s.fail(NO_ACCOUNT);
        if (!s(c, "password").equalsIgnoreCase(r.s("password"))) return s.fail("原密码错误");
        if (r.s("newPassword").isEmpty()) return s.fail("新密码不能为空");
        put(c, "password", r.s("newPassword"));
        return s.ok("密码修改成功");
    }
}
