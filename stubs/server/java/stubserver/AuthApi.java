// Part of the stand-in for the app's backend, which can't be had here: login, logout, the
// logged-in staff's profile and push device binding.
package stubserver;

import java.util.UUID;

final class AuthApi {

    private final Store store;

    AuthApi(Store store) {
        this.store = store;
    }

    void register(StubServer server) {
        server.openRoute("POST", "edu/login/app", this::login);
        server.openRoute("GET", "edu/login/logout", this::logout);
        server.route("GET", "edu/login/getInfoByToken", this::infoByToken);
        server.route("POST", "edu/system/user/bindDevice", this::bindDevice);
    }

    /** Form mobile, password; answers a new token as data. */
    private Reply login(Request req) {
        String mobile = req.text("mobile").trim();
        String password = req.text("password");
        Staff staff = mobile.isEmpty() || password.isEmpty() ? null : store.staffByMobile(mobile);
        if (staff == null || !staff.password.equals(password)) {
            return Reply.fail("账号或密码错误");
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        store.tokens.put(token, staff.id);
        return Reply.ok(token, "登录成功");
    }

    /** Forgets the token if it is known; always succeeds. */
    private Reply logout(Request req) {
        store.tokens.remove(req.token());
        return Reply.ok(null);
    }

    private Reply infoByToken(Request req) {
        return Reply.ok(req.staff().profile());
    }

    /** Form deviceId: the push registration id. */
    private Reply bindDevice(Request req) {
        req.staff().deviceId = req.text("deviceId");
        return Reply.ok(null);
    }
}
