// Part of the stand-in for the app's backend, which can't be had here: the reservations (sign-ups)
// of members to a session and one of its groups, listed page by page under the education centre's
// filters, created, moved to another session, and each one's details (check-ins, questionnaire,
// exam, gift); the groups of a session and the courses a member may reserve.
package stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

final class ReserveApi {

    private final Store store;

    ReserveApi(Store store) {
        this.store = store;
    }

    /** A member's reservation of a session (seed collection "signUps"); referMemberNo is the contact (an agent). */
    static final class SignUp {
        String signNo;
        String memberNo;
        String referMemberNo;
        int courseSessionId;
        String courseId;
        String signGroupId;
        String creator;
        String createTime;
        String modify;
        String modifyTime;
    }

    /** A group of a session (GroupNumberBean), led by a staff (seed collection "sessionGroups"). */
    static final class SessionGroup {
        int courseSessionId;
        int groupId;
        int maxNum;
        String platformUserId;
    }

    /** ReserveCourseRequestBean. */
    static final class ReserveRequest {
        String courseId;
        String courseSessionId;
        Integer groupId;
        String memberMobile;
        String memberNo;
        String signNo;
    }

    void register(StubServer server) {
        server.route("GET", "edu/signUp/management/querySignUpList", this::page);
        server.route("GET", "edu/signUp/management/querySignUpItems", this::items);
        server.route("GET", "edu/signUp/management/queryAppointmentInfo", this::reservableCourses);
        server.route("GET", "edu/order/management/queryGroupBySessionId", this::groups);
        server.route("POST", "edu/signUp/management/addAppointment", this::add);
        server.route("POST", "edu/signUp/management/adjustAppointment", this::adjust);
    }

    /**
     * Query currPage, pageSize and the filters signCourseSessionId, signGroupId, memberNo,
     * referMemberNo, checkIn (0 not, 1 checked in, 2 session not started) and allCheckInYn (1/0):
     * one page of the reservations, newest first.
     */
    private Reply page(Request req) {
        String sessionId = req.param("signCourseSessionId");
        String groupId = req.param("signGroupId");
        String memberNo = req.param("memberNo");
        String referMemberNo = req.param("referMemberNo");
        String checkIn = req.param("checkIn");
        String allCheckIn = req.param("allCheckInYn");
        List<Map<String, Object>> found = new ArrayList<>();
        for (SignUp s : store.signUps) {
            Map<String, Object> row = view(req, s);
            if ((sessionId == null || sessionId.equals(String.valueOf(s.courseSessionId)))
                    && (groupId == null || groupId.equals(s.signGroupId))
                    && (memberNo == null || memberNo.equals(s.memberNo))
                    && (referMemberNo == null || referMemberNo.equals(s.referMemberNo))
                    && (checkIn == null || checkIn.equals(String.valueOf(row.get("checkIn"))))
                    && (allCheckIn == null || allCheckIn.equals(Boolean.TRUE.equals(row.get("allCheckInYn")) ? "1" : "0"))) {
                found.add(row);
            }
        }
        found.sort(Comparator.comparing((Map<String, Object> r) -> (String) r.get("createTime")).reversed());
        return Reply.ok(Page.of(found, req.intParam("currPage", 1), req.intParam("pageSize", 10)));
    }

    /** Query signNo: the reservation with its check-ins, questionnaire, exam and gift (ClassDetailBean). */
    private Reply items(Request req) {
        SignUp s = signUp(req.text("signNo"));
        return s == null ? Reply.fail("预约记录不存在") : Reply.ok(view(req, s));
    }

    /** Query memberNo (and optionally courseId): the courses the member has bought and may book, as SpinnerBean. */
    private Reply reservableCourses(Request req) {
        String memberNo = req.text("memberNo");
        String courseId = req.param("courseId");
        if (store.memberByNo(memberNo) == null) {
            return Reply.fail("学员不存在");
        }
        Set<String> bought = new LinkedHashSet<>();
        for (CollectApi.Order o : store.orders) {
            // Part paid or paid; not unpaid, refunded or upgraded away.
            if (o.memberNo.equals(memberNo) && (o.state == 2 || o.state == 3)) {
                for (CollectApi.OrderCourse c : o.courses) {
                    if (courseId == null || courseId.equals(c.courseId)) {
                        bought.add(c.courseId);
                    }
                }
            }
        }
        List<Map<String, Object>> courses = new ArrayList<>();
        for (Store.Course c : store.courses) {
            if (bought.contains(c.id)) {
                Map<String, Object> spinner = new LinkedHashMap<>();
                spinner.put("id", c.id);
                spinner.put("name", c.name);
                spinner.put("value", c.id);
                courses.add(spinner);
            }
        }
        return Reply.ok(courses);
    }

    /** Query courseSessionId: the session's groups (GroupNumberBean), each with the seats taken. */
    private Reply groups(Request req) {
        String sessionId = req.text("courseSessionId");
        if (SessionApi.session(store, sessionId) == null) {
            return Reply.fail("场次不存在");
        }
        List<Map<String, Object>> groups = new ArrayList<>();
        for (SessionGroup g : store.sessionGroups) {
            if (sessionId.equals(String.valueOf(g.courseSessionId))) {
                int taken = 0;
                for (SignUp s : store.signUps) {
                    if (s.courseSessionId == g.courseSessionId && String.valueOf(g.groupId).equals(s.signGroupId)) {
                        taken++;
                    }
                }
                Map<String, Object> group = new LinkedHashMap<>();
                group.put("id", g.courseSessionId * 100 + g.groupId);
                group.put("groupId", g.groupId);
                group.put("maxNum", g.maxNum);
                group.put("realSitNum", taken);
                group.put("enable", 1);
                group.put("platformUserId", g.platformUserId);
                groups.add(group);
            }
        }
        return Reply.ok(groups);
    }

    /** JSON ReserveCourseRequestBean: reserves the session and group for the member; a member reserves a session once. */
    private Reply add(Request req) throws ReflectiveOperationException {
        ReserveRequest body = req.body(ReserveRequest.class);
        if (body.memberNo == null || body.courseId == null || body.courseSessionId == null || body.groupId == null) {
            return Reply.fail("预约信息不完整");
        }
        if (store.memberByNo(body.memberNo) == null) {
            return Reply.fail("学员不存在");
        }
        Reply refused = refuseSession(body);
        if (refused != null) {
            return refused;
        }
        if (reserved(body.memberNo, body.courseSessionId, null)) {
            return Reply.fail("该学员已预约该场次");
        }
        SignUp s = new SignUp();
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
        s.signNo = "YY" + now.replaceAll("\\D", "") + String.format("%03d", store.signUps.size() + 1);
        s.memberNo = body.memberNo;
        s.courseSessionId = Integer.parseInt(body.courseSessionId);
        s.courseId = body.courseId;
        s.signGroupId = String.valueOf(body.groupId);
        s.creator = req.staff().id;
        s.createTime = now;
        store.signUps.add(s);
        return Reply.ok(true);
    }

    /** JSON ReserveCourseRequestBean: moves the reservation signNo to another session and group. */
    private Reply adjust(Request req) throws ReflectiveOperationException {
        ReserveRequest body = req.body(ReserveRequest.class);
        SignUp s = signUp(body.signNo);
        if (s == null) {
            return Reply.fail("预约记录不存在");
        }
        if (body.courseSessionId == null || body.groupId == null) {
            return Reply.fail("请选择场次和组号");
        }
        Reply refused = refuseSession(body);
        if (refused != null) {
            return refused;
        }
        if (reserved(s.memberNo, body.courseSessionId, s)) {
            return Reply.fail("该学员已预约该场次");
        }
        s.courseSessionId = Integer.parseInt(body.courseSessionId);
        s.signGroupId = String.valueOf(body.groupId);
        s.modify = req.staff().id;
        s.modifyTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
        return Reply.ok(true);
    }

    /** The session must exist and be enabled, and the group be one of its groups (0 when it has none). */
    private Reply refuseSession(ReserveRequest body) {
        SessionApi.Session session = SessionApi.session(store, body.courseSessionId);
        if (session == null || !session.enabled) {
            return Reply.fail("场次不存在或已停用");
        }
        boolean hasGroups = false;
        for (SessionGroup g : store.sessionGroups) {
            if (g.courseSessionId == session.id) {
                hasGroups = true;
                if (g.groupId == body.groupId) {
                    return null;
                }
            }
        }
        return hasGroups || body.groupId != 0 ? Reply.fail("该场次没有此组号") : null;
    }

    /** Whether the member holds a reservation of the session other than this one. */
    private boolean reserved(String memberNo, String sessionId, SignUp except) {
        for (SignUp s : store.signUps) {
            if (s != except && s.memberNo.equals(memberNo) && String.valueOf(s.courseSessionId).equals(sessionId)) {
                return true;
            }
        }
        return false;
    }

    private SignUp signUp(String signNo) {
        for (SignUp s : store.signUps) {
            if (s.signNo.equals(signNo)) {
                return s;
            }
        }
        return null;
    }

    /** ReserveItemBean / ClassDetailBean: the reservation with its member, contact, session and what was done there. */
    private Map<String, Object> view(Request req, SignUp s) {
        Member member = store.memberByNo(s.memberNo);
        Member contact = s.referMemberNo == null ? null : store.memberByNo(s.referMemberNo);
        SessionApi.Session session = SessionApi.session(store, String.valueOf(s.courseSessionId));
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("signNo", s.signNo);
        row.put("memberNo", s.memberNo);
        row.put("memberName", member.name);
        row.put("memberMobile", member.mobile);
        row.put("referMemberNo", s.referMemberNo);
        if (contact != null) {
            row.put("recommendName", contact.name);
            row.put("recommendMobile", contact.mobile);
        }
        row.put("courseSessionId", s.courseSessionId);
        row.put("courseSessionName", session.name);
        row.put("courseId", s.courseId);
        for (Store.Course c : store.courses) {
            if (c.id.equals(s.courseId)) {
                row.put("signCourseName", c.name);
            }
        }
        row.put("location", session.locationName);
        row.put("signGroupId", s.signGroupId);
        StringBuilder checkIns = new StringBuilder();
        String checkInTime = null;
        for (SessionApi.CheckIn c : store.checkIns) {
            if (c.courseSessionId == s.courseSessionId && c.memberNo.equals(s.memberNo)) {
                checkInTime = c.checkInTime;
                checkIns.append(checkIns.length() == 0 ? "" : "\n").append(session.name).append(" ").append(c.checkInTime);
            }
        }
        // Checked in; else not yet possible (the session has not started) or missed.
        row.put("checkIn", checkInTime != null ? 1 : session.status == 1 ? 2 : 0);
        row.put("checkInTime", checkInTime);
        row.put("shouldCheckInCounter", 1);
        row.put("alreadyCheckInCounter", checkInTime != null ? 1 : 0);
        row.put("allCheckInYn", checkInTime != null);
        row.put("checkInInfoStr", checkIns.toString());
        ExclusiveApi.SessionCode code = null;
        for (ExclusiveApi.SessionCode c : store.sessionCodes) {
            if (c.courseSessionId == s.courseSessionId) {
                code = c;
            }
        }
        String page = "http://" + req.header("Host") + "/#/";
        if (code != null && code.questionnaire != null) {
            row.put("qsName", code.questionnaire);
            MessageApi.Submission answer = submission(store.questionnaireSubmissions, code.questionnaire, member, session);
            row.put("paperYn", answer != null);
            if (answer != null) {
                row.put("memberPaperId", answer.id);
                row.put("questionnaireUrl", page + "questionnaireAnswer?id=" + answer.id);
            }
        }
        if (code != null && code.paper != null) {
            row.put("tpName", code.paper);
            MessageApi.Submission answer = submission(store.examSubmissions, code.paper, member, session);
            row.put("examYn", answer != null);
            if (answer != null) {
                row.put("memberExamId", answer.id);
                row.put("examUrl", page + "examAnswer?id=" + answer.id);
            }
        }
        for (TaskApi.GiftReceipt g : store.gifts) {
            if (g.courseSessionId == s.courseSessionId && g.memberNo.equals(s.memberNo)) {
                row.put("receiveGiftStatus", g.receiveGiftStatus);
            }
        }
        row.put("creator", s.creator);
        row.put("createTime", s.createTime);
        row.put("modify", s.modify);
        row.put("modifyTime", s.modifyTime);
        return row;
    }

    /** The member's submission of this questionnaire or exam paper for the session's course; null if none. */
    private static MessageApi.Submission submission(List<MessageApi.Submission> submissions, String name, Member member,
                                                    SessionApi.Session session) {
        for (MessageApi.Submission m : submissions) {
            if (m.name.equals(name) && m.userMobile.equals(member.mobile) && m.courseName.equals(session.courseName)) {
                return m;
            }
        }
        return null;
    }
}
