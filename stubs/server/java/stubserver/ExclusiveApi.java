// Part of the stand-in for the app's backend, which can't be had here: the staff's exclusive QR
// codes, the questionnaire and exam codes of the sessions they work at, and the QR images themselves.
package stubserver;

import com.google.zxing.WriterException;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ExclusiveApi {

    private static final String[] TYPE_NAMES = {"", "普通场", "待定场", "专场"};

    private final Store store;

    ExclusiveApi(Store store) {
        this.store = store;
    }

    /**
     * A session's codes, seeded as the collection "sessionCodes": its type (1 normal, 2 to be
     * decided, 3 exclusive) and the questionnaire and exam paper it uses, each null when none.
     */
    static final class SessionCode {
        int courseSessionId;
        int type;
        String questionnaire;
        String paper;
    }

    void register(StubServer server) {
        server.route("GET", "edu/course/session/queryCourseSessionQuestionList", this::sessions);
        server.openRoute("GET", "edu/qrcode", this::qrCode);
    }

    /**
     * Query currPage, pageSize and the filter locationId, type, name (part of the session's name):
     * the sessions of the logged-in staff's tasks that have codes, as SessionBean, each code as the
     * URL of its QR image; the QR names the session and the staff whose code it is.
     */
    private Reply sessions(Request req) throws UnsupportedEncodingException {
        String locationId = req.text("locationId");
        String type = req.text("type");
        String name = req.text("name").trim();
        List<Map<String, Object>> found = new ArrayList<>();
        for (Staff.Task task : req.staff().tasks) {
            SessionCode code = code(task.courseSessionId);
            SessionApi.Session s = SessionApi.session(store, String.valueOf(task.courseSessionId));
            if (code == null || s == null || !locationId.isEmpty() && !locationId.equals(s.locationId)
                    || !type.isEmpty() && !type.equals(String.valueOf(code.type)) || !s.name.contains(name)) {
                continue;
            }
            Map<String, Object> session = new LinkedHashMap<>();
            session.put("id", s.id);
            session.put("name", s.name);
            session.put("type", code.type);
            session.put("typeName", TYPE_NAMES[code.type]);
            session.put("courseId", s.courseId);
            session.put("courseName", s.courseName);
            session.put("locationId", s.locationId);
            session.put("locationName", s.locationName);
            session.put("address", s.address);
            session.put("startTime", s.startTime);
            session.put("endTime", s.endTime);
            session.put("status", s.status);
            session.put("statusName", s.statusName);
            String page = "http://" + req.header("Host") + "/#/";
            String who = "?courseSessionId=" + s.id + "&staffId=" + req.staff().id;
            if (code.questionnaire != null) {
                session.put("questionnaireUrlC", qrUrl(req, page + "questionnaire" + who));
            }
            if (code.paper != null) {
                session.put("paperQrUrlC", qrUrl(req, page + "exam" + who));
            }
            found.add(session);
        }
        return Reply.ok(Page.of(found, req.intParam("currPage", 1), req.intParam("pageSize", 0)));
    }

    private SessionCode code(int courseSessionId) {
        for (SessionCode c : store.sessionCodes) {
            if (c.courseSessionId == courseSessionId) {
                return c;
            }
        }
        return null;
    }

    private static String qrUrl(Request req, String text) throws UnsupportedEncodingException {
        return "http://" + req.header("Host") + "/edu/qrcode?text=" + URLEncoder.encode(text, "UTF-8");
    }

    /** Query text: a PNG of its QR code. */
    private Reply qrCode(Request req) throws WriterException, UnsupportedEncodingException {
        String text = req.text("text");
        if (text.isEmpty()) {
            return Reply.raw(400, "text/plain; charset=utf-8", "no text".getBytes("UTF-8"));
        }
        return CollectApi.qrPng(text);
    }
}
