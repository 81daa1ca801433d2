// Part of the stand-in for the app's backend, which can't be had here: the students' courses (a
// course a member bought or was put in by the staff, online with its chapters' progress, or offline
// at a session), the staff's adding and changing of offline ones, a member's check-ins for a course,
// and the members' sign-up forms with their scanned pages.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class StudentCourseApi {

    /** Course box typeIds: online and offline courses (the list's offOnline 2 and 1). */
    static final String ONLINE = "2";
    static final String OFFLINE = "4";
    private static final String[] STATUS_NAMES = {"", "学习中", "已结课"};
    private static final String[] DIAG_NAMES = {"", "未诊断", "已诊断"};

    private final Store store;

    StudentCourseApi(Store store) {
        this.store = store;
        // The forms' pages are files of the stand-in OSS, as the member's app uploaded them.
        for (SignForm form : store.signForms) {
            if (form.registerImg != null) {
                store.files.put(UploadApi.BUCKET + "/" + form.registerImg, new Store.StoredFile("image/png", formPage()));
            }
        }
    }

    /**
     * A member's course, seeded as the collection "memberCourses": from an order (orderNo) or put in
     * by the staff. An offline course names its session; an online one has its chapters. status: 1
     * studying, 2 finished; diagYn: 0 no diagnosis, 1 not diagnosed yet, 2 diagnosed.
     */
    static final class MemberCourse {
        int id;
        String memberNo;
        String courseId;
        String orderNo;
        int courseSessionId;
        int status = 1;
        String whatIssue;
        int diagYn;
        /** The member's contact (an agent member). */
        String recommendNo;
        String intentionTime;
        String remark;
        String createTime;
        String reportTime;
        List<Chapter> chapters = new ArrayList<>();
    }

    /** A chapter of an online course with how much of it the member watched (percent). */
    static final class Chapter {
        int id;
        String sectionNo;
        String name;
        String time;
        int progress;
    }

    /** A sign-up form of an order's course, seeded as "signForms"; registerImg: its page in the file store once submitted. */
    static final class SignForm {
        String id;
        String memberNo;
        String courseId;
        String orderNo;
        String registerImg;
        String submitTime;
        String createTime;
    }

    void register(StubServer server) {
        server.route("GET", "edu/memberCourse/queryMemberCourseList", this::courses);
        server.route("POST", "edu/memberCourse/addOfflineCourse", this::add);
        server.route("POST", "edu/memberCourse/updateOfflineCourse", this::update);
        server.route("POST", "edu/memberCourse/editIntentionTimeAndRemark", this::update);
        server.route("GET", "edu/memberCourse/queryMemberCheckInRecord", this::checkRecords);
        server.route("GET", "edu/memberCourse/queryMemberOnlineCourseCatalogProgress", this::chapters);
        server.route("GET", "edu/course/management/getRegisterFormList", this::signForms);
    }

    private MemberCourse memberCourse(String id) {
        for (MemberCourse mc : store.memberCourses) {
            if (String.valueOf(mc.id).equals(id)) {
                return mc;
            }
        }
        return null;
    }

    /** The submitted form of the member's course (of its order, when it has one), or null. */
    private SignForm submittedForm(MemberCourse mc) {
        for (SignForm form : store.signForms) {
            if (form.registerImg != null && form.memberNo.equals(mc.memberNo) && form.courseId.equals(mc.courseId)
                    && (mc.orderNo == null || mc.orderNo.equals(form.orderNo))) {
                return form;
            }
        }
        return null;
    }

    /**
     * Query currPage, pageSize and the filters offOnline (1 offline, 2 online), courseId, whatIssue,
     * diagYn, memberNo, recommendNo (an empty value: no filter): one page of StudentCourseBean,
     * the latest added first.
     */
    Reply courses(Request req) {
        String offOnline = req.text("offOnline");
        String typeId = offOnline.equals("1") ? OFFLINE : offOnline.equals("2") ? ONLINE : "";
        String courseId = req.text("courseId");
        String whatIssue = req.text("whatIssue");
        String diagYn = req.text("diagYn");
        String memberNo = req.text("memberNo");
        String recommendNo = req.text("recommendNo");
        List<MemberCourse> found = new ArrayList<>();
        for (MemberCourse mc : store.memberCourses) {
            Store.Course c = store.courseById(mc.courseId);
            if ((offOnline.isEmpty() || offOnline.equals("-1") || typeId.equals(c.typeId))
                    && (courseId.isEmpty() || courseId.equals(mc.courseId))
                    && (whatIssue.isEmpty() || whatIssue.equals(mc.whatIssue))
                    && (diagYn.isEmpty() || diagYn.equals(String.valueOf(mc.diagYn)))
                    && (memberNo.isEmpty() || memberNo.equals(mc.memberNo))
                    && (recommendNo.isEmpty() || recommendNo.equals(mc.recommendNo))) {
                found.add(mc);
            }
        }
        found.sort(Comparator.comparingInt((MemberCourse mc) -> mc.id).reversed());
        Page<MemberCourse> page = Page.of(found, req.intParam("currPage", 1), req.intParam("pageSize", 10));
        List<Map<String, Object>> list = new ArrayList<>();
        for (MemberCourse mc : page.list) {
            list.add(bean(req, mc));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("list", list);
        data.put("total", page.total);
        return Reply.ok(data);
    }

    /** StudentCourseBean: the member course with its member, contact, course, session and form. */
    Map<String, Object> bean(Request req, MemberCourse mc) {
        Member m = store.memberByNo(mc.memberNo);
        Store.Course c = store.courseById(mc.courseId);
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("id", mc.id);
        bean.put("memberNo", mc.memberNo);
        bean.put("memberName", m.name);
        bean.put("memberMobile", m.mobile);
        bean.put("memberTypeName", m.agent ? "代理学员" : "普通学员");
        Member contact = mc.recommendNo == null ? null : store.memberByNo(mc.recommendNo);
        if (contact != null) {
            bean.put("recommendName", contact.name);
            bean.put("recommendMobile", contact.mobile);
        }
        bean.put("courseId", c.id);
        bean.put("courseName", c.name);
        bean.put("courseTypeId", c.typeId);
        bean.put("courseTypeName", ONLINE.equals(c.typeId) ? "线上课" : "线下课");
        bean.put("sellPriceStr", c.sellPriceStr);
        bean.put("whatIssue", mc.whatIssue);
        SessionApi.Session s = SessionApi.session(store, String.valueOf(mc.courseSessionId));
        if (s != null) {
            bean.put("courseSessionId", s.id);
            bean.put("courseSessionName", s.name);
            bean.put("sessionStartTime", s.startTime);
            bean.put("sessionEndTime", s.endTime);
            bean.put("location", s.locationName);
        }
        boolean checkedIn = !records(mc.courseId, mc.memberNo).isEmpty();
        bean.put("isCheckIn", checkedIn);
        bean.put("checkIn", checkedIn);
        int watched = 0;
        for (Chapter chapter : mc.chapters) {
            watched += chapter.progress;
        }
        bean.put("learn", watched > 0);
        if (!mc.chapters.isEmpty()) {
            bean.put("progress", watched / mc.chapters.size() + "%");
        }
        bean.put("status", mc.status);
        bean.put("statusName", STATUS_NAMES[mc.status]);
        bean.put("diagYn", mc.diagYn);
        bean.put("diagYnStr", DIAG_NAMES[mc.diagYn]);
        bean.put("intentionTime", mc.intentionTime);
        bean.put("remark", mc.remark);
        bean.put("createTime", mc.createTime);
        bean.put("reportTime", mc.reportTime);
        SignForm form = submittedForm(mc);
        bean.put("submitRegisterFormYn", form != null);
        if (form != null) {
            bean.put("registerImgUrl", fileUrl(req, form.registerImg));
            bean.put("submitRegisterTime", form.submitTime);
        }
        return bean;
    }

    private static String fileUrl(Request req, String path) {
        return "http://" + req.header("Host") + "/" + UploadApi.BUCKET + "/" + path;
    }

    /** JSON ModifyOrAddCourseRequestBean {memberNo, courseId, intentionTime, remark}: puts the member in the offline course. */
    private Reply add(Request req) {
        JsonObject body = req.json();
        String memberNo = string(body, "memberNo");
        String courseId = string(body, "courseId");
        if (memberNo == null || courseId == null) {
            return Reply.fail("请选择学员和课程");
        }
        if (store.memberByNo(memberNo) == null) {
            return Reply.fail("学员不存在");
        }
        Store.Course c = store.courseById(courseId);
        if (c == null || !OFFLINE.equals(c.typeId)) {
            return Reply.fail("不是线下课程");
        }
        MemberCourse mc = new MemberCourse();
        for (MemberCourse other : store.memberCourses) {
            mc.id = Math.max(mc.id, other.id + 1);
        }
        mc.memberNo = memberNo;
        mc.courseId = courseId;
        mc.intentionTime = string(body, "intentionTime");
        mc.remark = string(body, "remark");
        mc.createTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
        store.memberCourses.add(mc);
        return Reply.ok(null);
    }

    /** JSON {id, intentionTime, remark} (courseId and memberNo as they are): the fields sent replace the stored ones. */
    private Reply update(Request req) {
        JsonObject body = req.json();
        MemberCourse mc = memberCourse(String.valueOf(string(body, "id")));
        if (mc == null) {
            return Reply.fail("学员课程不存在");
        }
        if (body.has("intentionTime")) {
            mc.intentionTime = string(body, "intentionTime");
        }
        if (body.has("remark")) {
            mc.remark = string(body, "remark");
        }
        return Reply.ok(null);
    }

    private static String string(JsonObject body, String name) {
        JsonElement value = body.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    /** The member's check-ins at the sessions of the course, earliest first. */
    private List<SessionApi.CheckIn> records(String courseId, String memberNo) {
        List<SessionApi.CheckIn> found = new ArrayList<>();
        for (SessionApi.CheckIn checkIn : store.checkIns) {
            SessionApi.Session s = SessionApi.session(store, String.valueOf(checkIn.courseSessionId));
            if (checkIn.memberNo.equals(memberNo) && s != null && s.courseId.equals(courseId)) {
                found.add(checkIn);
            }
        }
        found.sort(Comparator.comparing((SessionApi.CheckIn c) -> c.checkInTime));
        return found;
    }

    /** Query courseId, memberNo: CheckRecordBean per check-in of the member at the course's sessions. */
    private Reply checkRecords(Request req) {
        Member m = store.memberByNo(req.text("memberNo"));
        if (m == null || store.courseById(req.text("courseId")) == null) {
            return Reply.fail("学员或课程不存在");
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (SessionApi.CheckIn checkIn : records(req.text("courseId"), m.memberNo)) {
            SessionApi.Session s = SessionApi.session(store, String.valueOf(checkIn.courseSessionId));
            Map<String, Object> record = new LinkedHashMap<>();
            record.put("memberName", m.name);
            record.put("memberMobile", m.mobile);
            record.put("checkInTime", checkIn.checkInTime);
            record.put("courseSessionName", s.name);
            record.put("courseSessionStartTime", s.startTime);
            list.add(record);
        }
        return Reply.ok(list);
    }

    /** Query id (the member course's): CourseChapterBean per chapter with the member's progress. */
    private Reply chapters(Request req) {
        MemberCourse mc = memberCourse(req.text("id"));
        if (mc == null) {
            return Reply.fail("学员课程不存在");
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Chapter chapter : mc.chapters) {
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("id", chapter.id);
            bean.put("courseId", mc.courseId);
            bean.put("sectionNo", chapter.sectionNo);
            bean.put("name", chapter.name);
            bean.put("time", chapter.time);
            bean.put("progress", chapter.progress);
            list.add(bean);
        }
        return Reply.ok(list);
    }

    /**
     * Query currPage, pageSize and the filters memberNo, startTime, endTime (yyyy-MM-dd: the form was
     * submitted on those days or between them): one page of SignFormInfo, latest first.
     */
    private Reply signForms(Request req) {
        String memberNo = req.text("memberNo");
        String startTime = req.text("startTime");
        String endTime = req.text("endTime");
        List<SignForm> found = new ArrayList<>();
        for (SignForm form : store.signForms) {
            String day = form.registerImg == null ? null : form.submitTime.substring(0, 10);
            if ((memberNo.isEmpty() || memberNo.equals(form.memberNo))
                    && (startTime.isEmpty() || day != null && day.compareTo(startTime) >= 0)
                    && (endTime.isEmpty() || day != null && day.compareTo(endTime) <= 0)) {
                found.add(form);
            }
        }
        found.sort(Comparator.comparing((SignForm f) -> f.createTime).reversed());
        Page<SignForm> page = Page.of(found, req.intParam("currPage", 1), req.intParam("pageSize", 10));
        List<Map<String, Object>> list = new ArrayList<>();
        for (SignForm form : page.list) {
            Member m = store.memberByNo(form.memberNo);
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("id", form.id);
            for (MemberCourse mc : store.memberCourses) {
                if (mc.memberNo.equals(form.memberNo) && mc.courseId.equals(form.courseId) && form.orderNo.equals(mc.orderNo)) {
                    info.put("buyCourseId", String.valueOf(mc.id));
                }
            }
            info.put("courseId", form.courseId);
            info.put("courseName", store.courseById(form.courseId).name);
            info.put("memberNo", form.memberNo);
            info.put("memberName", m.name);
            info.put("memberMobile", m.mobile);
            info.put("orderNo", form.orderNo);
            info.put("submitYn", form.registerImg != null);
            if (form.registerImg != null) {
                info.put("registerImgUrl", fileUrl(req, form.registerImg));
            }
            info.put("submitTime", form.submitTime);
            info.put("createTime", form.createTime);
            list.add(info);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("list", list);
        data.put("total", page.total);
        return Reply.ok(data);
    }

    /** A filled-in form page: a white sheet with its ruled lines. */
    private static byte[] formPage() {
        BufferedImage page = new BufferedImage(240, 340, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = page.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 240, 340);
        g.setColor(Color.GRAY);
        g.drawRect(16, 16, 208, 308);
        for (int y = 48; y < 320; y += 28) {
            g.drawLine(16, y, 224, y);
        }
        g.dispose();
        return UploadApi.png(page);
    }
}
