// Part of the stand-in for the app's backend, which can't be had here: members' personas. A staff
// leads a group of members at some of the sessions in its tasks; each member answers the centre's
// persona questions, and a member whose answers were saved counts as edited.
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class PersonasApi {

    /** The members a staff leads at one session. */
    static final class Group {
        String staffId;
        int courseSessionId;
        int groupId;
        List<String> memberNos = new ArrayList<>();
    }

    /** A persona question; type 1 short answer, 2 yes/no, 3 photos. */
    static final class Label {
        String id;
        String label;
        int type;
    }

    /** A member's saved answers, by question id. */
    static final class Answers {
        String memberNo;
        Map<String, String> contents = new LinkedHashMap<>();
    }

    /** The body of addMemberLabel (PostPersonasRequestBean). */
    static final class SaveRequest {
        String memberId;
        List<Answer> list;
    }

    static final class Answer {
        String id;
        String content;
    }

    private final Store store;

    PersonasApi(Store store) {
        this.store = store;
    }

    void register(StubServer server) {
        server.route("GET", "edu/personas/queryUserSessionList", this::sessions);
        server.route("GET", "edu/personas/queryMemberList", this::members);
        server.route("GET", "edu/personasMemberLabel/queryMemberLabelList", this::labels);
        server.route("POST", "edu/personasMemberLabel/addMemberLabel", this::save);
    }

    /** Query currPage, pageSize: the sessions of the staff's tasks, each with the group it leads there. */
    private Reply sessions(Request req) {
        List<Map<String, Object>> sessions = new ArrayList<>();
        for (Staff.Task t : req.staff().tasks) {
            Group group = group(req.staff(), t.courseSessionId);
            Map<String, Object> s = new LinkedHashMap<>();
            s.put("courseSessionId", t.courseSessionId);
            s.put("courseSessionName", t.courseSessionName);
            s.put("courseName", t.courseName);
            s.put("startTime", t.startTime);
            s.put("endTime", t.endTime);
            s.put("groupId", group == null ? 0 : group.groupId);
            s.put("showBtnYn", group != null);
            s.put("checkInYn", t.isCheckIn == 1);
            sessions.add(s);
        }
        return Reply.ok(Page.of(sessions, req.intParam("currPage", 1), req.intParam("pageSize", 0)));
    }

    /** Query courseSessionId, groupId, status (0 all, 1 edited, 2 not edited): the group's members. */
    private Reply members(Request req) {
        Group group = group(req.staff(), req.intParam("courseSessionId", -1));
        if (group == null || group.groupId != req.intParam("groupId", -1)) {
            return Reply.fail("您不是该场次该组的负责人");
        }
        int status = req.intParam("status", 0);
        List<Map<String, Object>> members = new ArrayList<>();
        for (String memberNo : group.memberNos) {
            Member m = store.memberByNo(memberNo);
            boolean edited = answers(memberNo) != null;
            if (status == 1 && !edited || status == 2 && edited) {
                continue;
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("memberNo", m.memberNo);
            row.put("memberName", m.name);
            row.put("mobile", m.mobile);
            row.put("groupId", group.groupId);
            row.put("editYn", edited);
            row.put("editDesc", edited ? "已编辑" : "未编辑");
            members.add(row);
        }
        return Reply.ok(members);
    }

    /** Query memberId (a memberNo): every question with the member's answer ("" if none). */
    private Reply labels(Request req) {
        String memberNo = req.text("memberId");
        if (store.memberByNo(memberNo) == null) {
            return Reply.fail("会员不存在");
        }
        Answers answers = answers(memberNo);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Label l : store.personaLabels) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", l.id);
            row.put("label", l.label);
            row.put("type", l.type);
            String content = answers == null ? null : answers.contents.get(l.id);
            row.put("content", content == null ? "" : content);
            rows.add(row);
        }
        return Reply.ok(rows);
    }

    /** JSON {memberId, list: [{id, content}]}: replaces the member's answers; the member is then edited. */
    private Reply save(Request req) throws ReflectiveOperationException {
        SaveRequest body = req.body(SaveRequest.class);
        if (body.memberId == null || store.memberByNo(body.memberId) == null) {
            return Reply.fail("会员不存在");
        }
        if (body.list == null || body.list.isEmpty()) {
            return Reply.fail("请填写画像内容");
        }
        Answers answers = new Answers();
        answers.memberNo = body.memberId;
        for (Answer a : body.list) {
            if (label(a.id) == null) {
                return Reply.fail("画像问题不存在");
            }
            answers.contents.put(a.id, a.content == null ? "" : a.content);
        }
        Answers old = answers(body.memberId);
        if (old != null) {
            store.personaAnswers.remove(old);
        }
        store.personaAnswers.add(answers);
        return Reply.ok(true);
    }

    private Group group(Staff staff, int courseSessionId) {
        for (Group g : store.personaGroups) {
            if (g.staffId.equals(staff.id) && g.courseSessionId == courseSessionId) {
                return g;
            }
        }
        return null;
    }

    private Answers answers(String memberNo) {
        for (Answers a : store.personaAnswers) {
            if (a.memberNo.equals(memberNo)) {
                return a;
            }
        }
        return null;
    }

    private Label label(String id) {
        for (Label l : store.personaLabels) {
            if (l.id.equals(id)) {
                return l;
            }
        }
        return null;
    }
}
