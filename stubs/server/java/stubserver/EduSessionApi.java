// Part of the stand-in for the app's backend, which can't be had here: the education centre's view
// of the course sessions (SessionApi's sessions with their type, QR codes, partners and counts,
// filtered by type and name), enabling or stopping a session, and a session's orders.
package stubserver;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class EduSessionApi {

    private static final String[] TYPE_NAMES = {"", "普通场", "待定场", "专场"};

    private final Store store;

    EduSessionApi(Store store) {
        this.store = store;
    }

    void register(StubServer server) {
        server.route("POST", "edu/course/session/sessionEnable", this::enable);
        server.route("GET", "edu/order/management/queryOrderList", this::orders);
    }

    /**
     * The page of queryCourseSessionList (SessionApi) once its filters have run: narrowed further
     * by type (1 normal, 2 to be decided, 3 exclusive) and name (part of the session's name), each
     * session as SessionBean.
     */
    static Reply page(Store store, Request req, List<SessionApi.Session> sessions) throws UnsupportedEncodingException {
        String type = req.param("type");
        String name = req.text("name").trim();
        List<Map<String, Object>> found = new ArrayList<>();
        for (SessionApi.Session s : sessions) {
            if ((type == null || type.equals(String.valueOf(type(store, s)))) && s.name.contains(name)) {
                found.add(view(store, req, s));
            }
        }
        return Reply.ok(Page.of(found, req.intParam("currPage", 1), req.intParam("pageSize", 10)));
    }

    /** The session's type as its codes give it (ExclusiveApi's "sessionCodes"); normal when it has none. */
    private static int type(Store store, SessionApi.Session s) {
        for (ExclusiveApi.SessionCode c : store.sessionCodes) {
            if (c.courseSessionId == s.id) {
                return c.type;
            }
        }
        return 1;
    }

    private static Map<String, Object> view(Store store, Request req, SessionApi.Session s) throws UnsupportedEncodingException {
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("id", s.id);
        bean.put("name", s.name);
        bean.put("pullDownName", s.pullDownName);
        int type = type(store, s);
        bean.put("type", type);
        bean.put("typeName", TYPE_NAMES[type]);
        bean.put("courseId", s.courseId);
        bean.put("courseName", s.courseName);
        for (SessionApi.Province p : store.provinces) {
            for (SessionApi.Campus c : p.children) {
                if (String.valueOf(c.id).equals(s.locationId)) {
                    bean.put("provinceId", p.id);
                    bean.put("provinceName", p.name);
                }
            }
        }
        bean.put("locationId", s.locationId);
        bean.put("locationName", s.locationName);
        bean.put("address", s.address);
        bean.put("startTime", s.startTime);
        bean.put("endTime", s.endTime);
        bean.put("status", s.status);
        bean.put("statusName", s.statusName);
        bean.put("enabled", s.enabled);
        String page = "http://" + req.header("Host") + "/#/";
        String session = "?courseSessionId=" + s.id;
        // The members' check-in code and the code to buy the session's courses, as QR images.
        bean.put("qrCodeUrl", qrUrl(req, page + "signIn" + session));
        bean.put("qrCodeSellCourseUrl", qrUrl(req, page + "buyCourse" + session));
        // The questionnaire and exam pages, which the app itself draws as QR codes with the staff's name.
        for (ExclusiveApi.SessionCode c : store.sessionCodes) {
            if (c.courseSessionId == s.id && c.questionnaire != null) {
                bean.put("questionnaireUrlC", page + "questionnaire" + session + "&staffId=" + req.staff().id);
            }
            if (c.courseSessionId == s.id && c.paper != null) {
                bean.put("paperQrUrlC", page + "exam" + session + "&staffId=" + req.staff().id);
            }
        }
        int signUps = 0;
        Set<String> partners = new LinkedHashSet<>();
        for (ReserveApi.SignUp u : store.signUps) {
            if (u.courseSessionId == s.id) {
                signUps++;
                if (u.referMemberNo != null) {
                    partners.add(u.referMemberNo);
                }
            }
        }
        // An exclusive session's partners are the contacts of its reservations, each with the code members sign up by.
        if (type == 3) {
            List<Map<String, Object>> infos = new ArrayList<>();
            for (String memberNo : partners) {
                Map<String, Object> info = new LinkedHashMap<>();
                info.put("name", store.memberByNo(memberNo).name);
                info.put("referrerMemberNo", memberNo);
                info.put("shareQrUrl", qrUrl(req, page + "signUp" + session + "&referrerMemberNo=" + memberNo));
                infos.add(info);
            }
            bean.put("sessionMemberInfoResps", infos);
        }
        int checkIns = 0;
        for (SessionApi.CheckIn c : store.checkIns) {
            if (c.courseSessionId == s.id) {
                checkIns++;
            }
        }
        bean.put("signInCount", signUps);
        bean.put("checkInCount", checkIns);
        return bean;
    }

    private static String qrUrl(Request req, String text) throws UnsupportedEncodingException {
        return "http://" + req.header("Host") + "/edu/qrcode?text=" + URLEncoder.encode(text, "UTF-8");
    }

    /** Form sessionId: stops an enabled session or enables a stopped one. */
    private Reply enable(Request req) {
        SessionApi.Session s = SessionApi.session(store, req.text("sessionId"));
        if (s == null) {
            return Reply.fail("场次不存在");
        }
        s.enabled = !s.enabled;
        return Reply.ok(true);
    }

    /** Query courseSessionId, currPage, pageSize: one page of the orders made at the session, newest first (TransactionDetailBean). */
    private Reply orders(Request req) {
        SessionApi.Session s = SessionApi.session(store, req.text("courseSessionId"));
        if (s == null) {
            return Reply.fail("场次不存在");
        }
        List<Map<String, Object>> found = new ArrayList<>();
        for (CollectApi.Order o : store.orders) {
            if (o.courseSessionId == s.id) {
                found.add(order(o));
            }
        }
        found.sort((a, b) -> ((String) b.get("createTime")).compareTo((String) a.get("createTime")));
        return Reply.ok(Page.of(found, req.intParam("currPage", 1), req.intParam("pageSize", 10)));
    }

    private Map<String, Object> order(CollectApi.Order o) {
        Member member = store.memberByNo(o.memberNo);
        Staff staff = store.staffById(o.staffId);
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("orderNo", o.orderNo);
        bean.put("memberName", member.name);
        bean.put("memberMobile", member.mobile);
        bean.put("status", o.state);
        bean.put("statusName", CollectApi.STATE_NAMES[o.state]);
        bean.put("sourceType", 1);
        bean.put("sourceTypeName", "扫码收款");
        bean.put("payUp", o.paidAmount >= o.orderAmount);
        if (staff != null) {
            bean.put("recommendName", staff.realName);
            bean.put("recommendMobile", staff.mobile);
        }
        bean.put("orderAmount", o.orderAmount);
        bean.put("orderAmountStr", CollectApi.yuan(o.orderAmount));
        bean.put("realAmount", o.orderAmount);
        bean.put("realAmountStr", CollectApi.yuan(o.orderAmount));
        bean.put("proPhasePaidAmount", o.paidAmount);
        bean.put("proPhasePaidAmountStr", CollectApi.yuan(o.paidAmount));
        bean.put("unpaidAmount", o.orderAmount - o.paidAmount);
        bean.put("unpaidAmountStr", CollectApi.yuan(o.orderAmount - o.paidAmount));
        StringBuilder courses = new StringBuilder();
        for (CollectApi.OrderCourse c : o.courses) {
            courses.append(courses.length() == 0 ? "" : "、").append(c.courseName);
        }
        bean.put("courseNames", courses.toString());
        bean.put("createTime", o.createTime);
        for (CollectApi.PayOrder p : o.payOrders) {
            if (p.paid) {
                bean.put("tradeTime", p.createTime);
            }
        }
        return bean;
    }
}
