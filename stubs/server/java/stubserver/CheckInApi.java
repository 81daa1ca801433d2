// Part of the stand-in for the app's backend, which can't be had here: the education centre's
// check-ins (the seed's "checkIns", which SessionApi reads too): the list with its filters, a change
// of a member's group, and a check-in by hand of a member found by mobile at a session of a course
// the member bought.
package stubserver;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class CheckInApi {

    private final Store store;

    CheckInApi(Store store) {
        this.store = store;
        // The proof photos are files of the stand-in OSS, as the app uploads them.
        for (SessionApi.CheckIn c : store.checkIns) {
            for (String image : c.proofImages) {
                store.files.put(UploadApi.BUCKET + "/" + image, new Store.StoredFile("image/png", photo()));
            }
        }
    }

    /** ChangeGroupIdRequestBean. */
    static final class GroupChange {
        int id;
        int afterGroupId;
    }

    /** RequestManualSignInBean (all text). */
    static final class ManualCheckIn {
        String memberNo;
        String courseSessionId;
        String groupId;
        String checkTime;
    }

    void register(StubServer server) {
        server.route("GET", "edu/checkIn/management/queryCheckInList", this::list);
        server.route("POST", "edu/checkIn/management/changeGroupId", this::changeGroup);
        server.route("GET", "edu/checkIn/management/queryWantCheckInInfo", this::wantCheckIn);
        server.route("POST", "edu/checkIn/management/manualCheckIn", this::manualCheckIn);
    }

    /**
     * Query currPage, pageSize and the filters memberNo, courseSessionName (part of the name): one
     * page of CheckInBean, the latest record first.
     */
    private Reply list(Request req) {
        String memberNo = req.param("memberNo");
        String sessionName = req.param("courseSessionName");
        List<Map<String, Object>> found = new ArrayList<>();
        List<SessionApi.CheckIn> all = new ArrayList<>(store.checkIns);
        all.sort(Comparator.comparingInt((SessionApi.CheckIn c) -> c.id).reversed());
        for (SessionApi.CheckIn c : all) {
            SessionApi.Session session = SessionApi.session(store, String.valueOf(c.courseSessionId));
            if ((memberNo == null || memberNo.equals(c.memberNo))
                    && (sessionName == null || session != null && session.name.contains(sessionName))) {
                found.add(bean(req, c, session));
            }
        }
        return Reply.ok(Page.of(found, req.intParam("currPage", 1), req.intParam("pageSize", 10)));
    }

    private Map<String, Object> bean(Request req, SessionApi.CheckIn c, SessionApi.Session session) {
        Member member = store.memberByNo(c.memberNo);
        Map<String, Object> v = new LinkedHashMap<>();
        v.put("id", c.id);
        v.put("checkInNo", c.checkInNo);
        v.put("memberNo", c.memberNo);
        v.put("memberName", member == null ? null : member.name);
        v.put("memberMobile", member == null ? null : member.mobile);
        v.put("groupId", c.groupId);
        v.put("checkInTime", c.checkInTime);
        v.put("courseSessionId", c.courseSessionId);
        if (session != null) {
            v.put("location", session.locationName);
            v.put("courseSessionName", session.name);
            v.put("courseSessionStartTime", session.startTime);
        }
        List<String> urls = new ArrayList<>();
        for (String image : c.proofImages) {
            urls.add("http://" + req.header("Host") + "/" + UploadApi.BUCKET + "/" + image);
        }
        v.put("proofPath", urls.isEmpty() ? null : String.join(",", urls));
        return v;
    }

    /** JSON ChangeGroupIdRequestBean: the record id and the new group (afterGroupId); data true. */
    private Reply changeGroup(Request req) throws ReflectiveOperationException {
        GroupChange change = req.body(GroupChange.class);
        SessionApi.CheckIn checkIn = null;
        for (SessionApi.CheckIn c : store.checkIns) {
            if (c.id == change.id) {
                checkIn = c;
            }
        }
        if (checkIn == null) {
            return Reply.fail("签到记录不存在");
        }
        if (change.afterGroupId <= 0) {
            return Reply.fail("请输入正确的组号");
        }
        checkIn.groupId = change.afterGroupId;
        return Reply.ok(true);
    }

    /**
     * Query memberMobile: ManualSignFormBean, the member and the sessions the member may be checked
     * in at: enabled, not over, of a course the member bought (an order paid or part paid), and not
     * checked in there yet; the earliest first.
     */
    private Reply wantCheckIn(Request req) {
        String mobile = req.text("memberMobile").trim();
        if (mobile.isEmpty()) {
            return Reply.fail("请输入学员手机号");
        }
        Member member = null;
        for (Member m : store.members) {
            if (m.mobile.equals(mobile)) {
                member = m;
            }
        }
        if (member == null) {
            return Reply.fail("未找到该手机号的学员");
        }
        List<SessionApi.Session> sessions = new ArrayList<>();
        for (SessionApi.Session s : store.sessions) {
            if (s.enabled && s.status != 3 && bought(member.memberNo, s.courseId)
                    && !SessionApi.checkedIn(store, member.memberNo, s.id)) {
                sessions.add(s);
            }
        }
        sessions.sort(Comparator.comparing((SessionApi.Session s) -> s.startTime));
        List<Map<String, Object>> list = new ArrayList<>();
        for (SessionApi.Session s : sessions) {
            Map<String, Object> entry = new LinkedHashMap<>();
            entry.put("courseSessionId", s.id);
            entry.put("courseSessionName", s.name);
            entry.put("groupId", 0);
            entry.put("dates", Collections.singletonList(s.startTime.substring(0, 10)));
            list.add(entry);
        }
        Map<String, Object> form = new LinkedHashMap<>();
        form.put("memberNo", member.memberNo);
        form.put("memberName", member.name);
        form.put("list", list);
        return Reply.ok(form);
    }

    private boolean bought(String memberNo, String courseId) {
        for (CollectApi.Order o : store.orders) {
            if (o.memberNo.equals(memberNo) && (o.state == 2 || o.state == 3)) {
                for (CollectApi.OrderCourse c : o.courses) {
                    if (c.buyType == 1 && c.courseId.equals(courseId)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * JSON RequestManualSignInBean: memberNo, courseSessionId, groupId (optional), checkTime (now
     * when absent). The member must have bought the session's course and not be checked in there.
     */
    private Reply manualCheckIn(Request req) throws ReflectiveOperationException {
        ManualCheckIn in = req.body(ManualCheckIn.class);
        if (in.memberNo == null || in.memberNo.isEmpty()) {
            return Reply.fail("请选择学员");
        }
        if (in.courseSessionId == null || in.courseSessionId.isEmpty()) {
            return Reply.fail("请选择签到场次");
        }
        Member member = store.memberByNo(in.memberNo);
        SessionApi.Session session = SessionApi.session(store, in.courseSessionId);
        if (member == null) {
            return Reply.fail("学员不存在");
        }
        if (session == null) {
            return Reply.fail("场次不存在");
        }
        if (!bought(member.memberNo, session.courseId)) {
            return Reply.fail("该学员未购买本场次的课程");
        }
        if (SessionApi.checkedIn(store, member.memberNo, session.id)) {
            return Reply.fail("该学员已在本场次签到");
        }
        SessionApi.CheckIn checkIn = new SessionApi.CheckIn();
        for (SessionApi.CheckIn c : store.checkIns) {
            checkIn.id = Math.max(checkIn.id, c.id);
        }
        checkIn.id++;
        checkIn.courseSessionId = session.id;
        checkIn.memberNo = member.memberNo;
        checkIn.checkInTime = in.checkTime == null || in.checkTime.isEmpty()
                ? new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()) : in.checkTime;
        checkIn.checkInNo = "QD" + checkIn.checkInTime.substring(0, 10).replace("-", "") + String.format("%04d", checkIn.id);
        checkIn.groupId = number(in.groupId);
        checkIn.operator = req.staff().realName;
        store.checkIns.add(checkIn);
        return Reply.ok(true);
    }

    private static int number(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** A plain photo: a grey frame. */
    private static byte[] photo() {
        BufferedImage image = new BufferedImage(240, 180, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.LIGHT_GRAY);
        g.fillRect(0, 0, 240, 180);
        g.setColor(Color.GRAY);
        g.drawRect(12, 12, 216, 156);
        g.dispose();
        return UploadApi.png(image);
    }
}
