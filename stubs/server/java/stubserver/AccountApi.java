// Part of the stand-in for the app's backend, which can't be had here: the staff account's
// password (change, or reset by SMS code), nickname and avatar, login phone and real-name check.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class AccountApi {

    private final Store store;

    AccountApi(Store store) {
        this.store = store;
    }

    /** A person as the ID registry knows them: the three elements the real-name check compares. */
    static final class Identity {
        String realName;
        String idCard;
        String mobile;
    }

    void register(StubServer server) {
        server.openRoute("GET", "edu/login/getCode", this::getCode);
        server.openRoute("GET", "edu/login/verifyCodeAndPassword", this::verifyCodeAndPassword);
        server.route("POST", "edu/login/changePassword", this::changePassword);
        server.route("POST", "edu/login/modifyUserInfo", this::modifyUserInfo);
        server.route("POST", "edu/login/threeElementTest", this::threeElementTest);
    }

    /** Query phone, sign, time: sends an SMS code to a staff account's phone. */
    private Reply getCode(Request req) {
        String phone = req.text("phone").trim();
        if (req.text("sign").isEmpty() || req.text("time").isEmpty()) {
            return Reply.fail("签名错误");
        }
        if (store.staffByMobile(phone) == null) {
            return Reply.fail("该手机号未注册");
        }
        store.sendSmsCode(phone);
        return Reply.ok(null, "验证码已发送");
    }

    /**
     * Query code, mobile, password (forgot password): checks the SMS code; with an empty password
     * that is all (the first step), with a password it becomes the account's and the code is used up.
     */
    private Reply verifyCodeAndPassword(Request req) {
        String mobile = req.text("mobile").trim();
        String password = req.text("password");
        Staff staff = store.staffByMobile(mobile);
        if (staff == null) {
            return Reply.fail("该手机号未注册");
        }
        if (!store.smsCodeMatches(mobile, req.text("code").trim())) {
            return Reply.fail("验证码错误");
        }
        if (!password.isEmpty()) {
            staff.password = password;
            store.smsCodes.remove(mobile);
        }
        return Reply.ok(true);
    }

    /** Form original, password. */
    private Reply changePassword(Request req) {
        Staff staff = req.staff();
        String password = req.text("password");
        if (password.isEmpty()) {
            return Reply.fail("请输入新密码");
        }
        if (!staff.password.equals(req.text("original"))) {
            return Reply.fail("原密码错误");
        }
        staff.password = password;
        return Reply.ok(true);
    }

    /** Form headUrl and/or nickName: only the fields sent change. */
    private Reply modifyUserInfo(Request req) {
        String headUrl = req.param("headUrl");
        String nickName = req.param("nickName");
        if (headUrl == null && nickName == null) {
            return Reply.fail("没有要修改的信息");
        }
        if (headUrl != null) {
            req.staff().headUrl = headUrl;
        }
        if (nickName != null) {
            req.staff().nickName = nickName;
        }
        return Reply.ok(true);
    }

    /**
     * JSON RealAuthRequestBean {code, idCard, mobile, platformUserId, realName}. With a name and an
     * ID number: the three elements must match one person in the ID registry and the phone must be
     * the account's; the staff is then certified under that name. With only mobile and code (change
     * of login phone): the code sent to the current phone, then the new phone becomes the account.
     */
    private Reply threeElementTest(Request req) {
        JsonObject body = req.json();
        String realName = text(body, "realName");
        String idCard = text(body, "idCard");
        String mobile = text(body, "mobile");
        Staff staff = req.staff();
        if (realName.isEmpty() && idCard.isEmpty()) {
            if (mobile.isEmpty()) {
                return Reply.fail("请输入新账号");
            }
            if (!store.smsCodeMatches(staff.mobile, text(body, "code"))) {
                return Reply.fail("验证码错误");
            }
            if (store.staffByMobile(mobile) != null) {
                return Reply.fail("该手机号已被使用");
            }
            store.smsCodes.remove(staff.mobile);
            staff.mobile = mobile;
            return Reply.ok(true, "账号修改成功，请使用新账号登录");
        }
        if (realName.isEmpty() || idCard.isEmpty()) {
            return Reply.fail("请填写完整的实名信息");
        }
        for (Identity person : store.identities) {
            if (person.realName.equals(realName) && person.idCard.equalsIgnoreCase(idCard)
                    && person.mobile.equals(mobile) && mobile.equals(staff.mobile)) {
                staff.realName = realName;
                staff.realCert = true;
                return Reply.ok(true, "认证成功");
            }
        }
        return Reply.fail("姓名、身份证号与手机号不一致");
    }

    private static String text(JsonObject body, String name) {
        JsonElement value = body.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString().trim();
    }
}
