// Part of the stand-in for the app's backend, which can't be had here: the exam papers (seed
// "examPapers") and the certificate information members submit after passing one (seed
// "examAuthInfos"), which staff correct and approve.
package stubserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class InfoAuditApi {

    /** AuditStatus: 1 approved, 3 waiting. */
    static final int APPROVED = 1;
    static final int WAITING = 3;

    private final Store store;

    InfoAuditApi(Store store) {
        this.store = store;
    }

    /** ExamPaperBean. */
    static final class Paper {
        String id;
        String name;
        int passScore;
        int totalScore;
        int itemNum;
        String createTime;
    }

    /** A member's certificate information for a paper passed at a session. */
    static final class AuthInfo {
        String id;
        String memberNo;
        int courseSessionId;
        String paperId;
        String photo;
        String idCardNo;
        String idCardImg;
        String address;
        int auditStatus;
        String submitTime;
    }

    /** ExamAuditModifyRequestBean: only the fields sent change. */
    static final class Modify {
        String id;
        String address;
        String auditStatus;
        String idCardImg;
        String idCardNo;
        String photo;
    }

    void register(StubServer server) {
        server.route("GET", "edu/exam/queryExamPaperList", this::papers);
        server.route("GET", "edu/exam/queryExamInformationAuditList", this::list);
        server.route("POST", "edu/exam/updateAuthInformation", this::update);
    }

    private Paper paper(String id) {
        for (Paper p : store.examPapers) {
            if (p.id.equals(id)) {
                return p;
            }
        }
        return null;
    }

    private Reply papers(Request req) {
        return Reply.ok(Page.of(store.examPapers, req.intParam("currPage", 1), req.intParam("pageSize", 10)));
    }

    /**
     * Query currPage, pageSize and the filters auditStatus (1 or 3; anything else: all),
     * courseSessionId, memberNo, paperId (empty: all): one page of ExamInfoAuditBean, the latest
     * submission first.
     */
    private Reply list(Request req) {
        int status = req.intParam("auditStatus", -1);
        String sessionId = req.param("courseSessionId");
        String memberNo = req.param("memberNo");
        String paperId = req.param("paperId");
        List<AuthInfo> all = new ArrayList<>(store.examAuthInfos);
        all.sort(Comparator.comparing((AuthInfo a) -> a.submitTime).reversed());
        List<Map<String, Object>> found = new ArrayList<>();
        for (AuthInfo a : all) {
            if ((status != APPROVED && status != WAITING || a.auditStatus == status)
                    && (sessionId == null || sessionId.equals(String.valueOf(a.courseSessionId)))
                    && (memberNo == null || memberNo.equals(a.memberNo))
                    && (paperId == null || paperId.isEmpty() || paperId.equals(a.paperId))) {
                found.add(view(a));
            }
        }
        return Reply.ok(Page.of(found, req.intParam("currPage", 1), req.intParam("pageSize", 10)));
    }

    private Map<String, Object> view(AuthInfo a) {
        Member m = store.memberByNo(a.memberNo);
        Paper p = paper(a.paperId);
        String sessionName = null;
        for (SessionApi.Session s : store.sessions) {
            if (s.id == a.courseSessionId) {
                sessionName = s.name;
            }
        }
        Map<String, Object> v = new LinkedHashMap<>();
        v.put("id", a.id);
        v.put("courseSessionId", String.valueOf(a.courseSessionId));
        v.put("courseSessionName", sessionName);
        v.put("paperId", a.paperId);
        v.put("paperName", p == null ? null : p.name);
        v.put("userId", a.memberNo);
        v.put("userName", m == null ? null : m.name);
        v.put("realName", m == null ? null : m.name);
        v.put("userMobile", m == null ? null : m.mobile);
        v.put("photo", a.photo);
        v.put("idCardNo", a.idCardNo);
        v.put("idCardImg", a.idCardImg);
        v.put("address", a.address);
        v.put("issueCertificateYn", a.auditStatus == APPROVED);
        v.put("auditStatus", a.auditStatus);
        v.put("auditStatusName", a.auditStatus == APPROVED ? "已审核" : "未审核");
        v.put("submitTime", a.submitTime);
        return v;
    }

    /**
     * JSON ExamAuditModifyRequestBean: changes the fields sent; approving (auditStatus 1) needs the
     * member's photo, which the certificate carries.
     */
    private Reply update(Request req) throws ReflectiveOperationException {
        Modify modify = req.body(Modify.class);
        AuthInfo info = null;
        for (AuthInfo a : store.examAuthInfos) {
            if (a.id.equals(modify.id)) {
                info = a;
            }
        }
        if (info == null) {
            return Reply.fail("审核信息不存在");
        }
        if (modify.auditStatus != null && !String.valueOf(APPROVED).equals(modify.auditStatus)) {
            return Reply.fail("审核状态错误");
        }
        String photo = modify.photo != null ? modify.photo : info.photo;
        if (modify.auditStatus != null && (photo == null || photo.isEmpty())) {
            return Reply.fail("请先上传学员照片");
        }
        if (modify.address != null) {
            info.address = modify.address;
        }
        if (modify.idCardNo != null) {
            info.idCardNo = modify.idCardNo;
        }
        if (modify.idCardImg != null) {
            info.idCardImg = modify.idCardImg;
        }
        info.photo = photo;
        if (modify.auditStatus != null) {
            info.auditStatus = APPROVED;
        }
        return Reply.ok(true);
    }
}
