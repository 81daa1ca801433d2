// Part of the stand-in for the app's backend, which can't be had here: the envelope's code, msg and data.
package stubserver;

public final class Reply {

    public static final int SUCCESS = 10000;
    /** Any refusal the app shows as msg (wrong password, missing record, ...). */
    public static final int FAILED = 10001;
    /** The app's "login expired": it sends the user back to the login screen. */
    public static final int LOGIN_EXPIRED = 10005;

    final int code;
    final String msg;
    final Object data;
    /** A reply outside the envelope (a web page, a stored file): HTTP status, content type, body. */
    int status;
    String type;
    byte[] raw;

    private Reply(int code, String msg, Object data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    public static Reply ok(Object data) {
        return new Reply(SUCCESS, "操作成功", data);
    }

    public static Reply ok(Object data, String msg) {
        return new Reply(SUCCESS, msg, data);
    }

    public static Reply fail(int code, String msg) {
        return new Reply(code, msg, null);
    }

    public static Reply fail(String msg) {
        return new Reply(FAILED, msg, null);
    }

    public static Reply raw(int status, String type, byte[] body) {
        Reply reply = new Reply(status, null, null);
        reply.status = status;
        reply.type = type;
        reply.raw = body;
        return reply;
    }
}
