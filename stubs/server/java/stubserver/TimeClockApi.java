// Part of the stand-in for the app's backend, which can't be had here: the punch (time-clock)
// campaigns as the staff manages them: the filtered list, deleting a campaign's task, and the
// campaign's teaching assistants, who are staff of the centre. (WebPages lists a campaign's tasks.)
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class TimeClockApi {

    /** A staff made teaching assistant of a campaign. */
    static final class Assistant {
        String id;
        String punchId;
        String userId;
    }

    private final Store store;

    TimeClockApi(Store store) {
        this.store = store;
    }

    void register(StubServer server) {
        server.route("GET", "edu/punch/getPunchList", this::punches);
        server.route("POST", "edu/punch/deletePunchTask", this::deleteTask);
        server.route("GET", "edu/punch/getPunchAssistants", this::assistants);
        server.route("GET", "edu/punch/getUsersAssistant", this::candidates);
        server.route("POST", "edu/punch/setAsTeachingAssistant", this::addAssistants);
        server.route("POST", "edu/punch/deleteAssistants", this::deleteAssistant);
    }

    /**
     * Query currPage, pageSize and the filter's punchType, punchName (part of the name), startTime and
     * endTime ("yyyy-MM-dd HH:mm:ss": the campaign starts within them).
     */
    private Reply punches(Request req) {
        String type = req.text("punchType");
        String name = req.text("punchName");
        String from = req.text("startTime");
        String to = req.text("endTime");
        List<Store.Punch> found = new ArrayList<>();
        for (Store.Punch p : store.punches) {
            if ((type.isEmpty() || type.equals(String.valueOf(p.punchType)))
                    && p.punchName.contains(name)
                    && (from.isEmpty() || p.punchStartTime.compareTo(from) >= 0)
                    && (to.isEmpty() || p.punchStartTime.compareTo(to) <= 0)) {
                found.add(p);
            }
        }
        return Reply.ok(Page.of(found, req.intParam("currPage", 1), req.intParam("pageSize", 0)));
    }

    /** Form punchTaskId, punchType: removes the task from its campaign. */
    private Reply deleteTask(Request req) {
        String taskId = req.text("punchTaskId");
        for (Store.Punch p : store.punches) {
            for (Iterator<Store.PunchTask> it = p.tasks.iterator(); it.hasNext(); ) {
                Store.PunchTask t = it.next();
                if (t.id.equals(taskId) && req.intParam("punchType", -1) == t.punchType) {
                    it.remove();
                    return Reply.ok(true);
                }
            }
        }
        return Reply.fail("打卡任务不存在");
    }

    /** Query punchId, currPage, pageCount: the campaign's assistants (PunchTutor). */
    private Reply assistants(Request req) {
        Store.Punch punch = punch(req.text("punchId"));
        if (punch == null) {
            return Reply.fail("打卡活动不存在");
        }
        List<Map<String, Object>> tutors = new ArrayList<>();
        for (Assistant a : store.punchAssistants) {
            if (a.punchId.equals(punch.id)) {
                Map<String, Object> tutor = person(store.staffById(a.userId));
                tutor.put("id", a.id);
                tutor.put("punchId", a.punchId);
                tutors.add(tutor);
            }
        }
        return Reply.ok(Page.of(tutors, req.intParam("currPage", 1), req.intParam("pageCount", 0)));
    }

    /** Query punchId, nickName (part of it, optional): the staff who may still be made assistants. */
    private Reply candidates(Request req) {
        Store.Punch punch = punch(req.text("punchId"));
        if (punch == null) {
            return Reply.fail("打卡活动不存在");
        }
        List<Map<String, Object>> persons = new ArrayList<>();
        for (Staff s : store.staff) {
            if (assistant(punch.id, s.id) == null && s.nickName.contains(req.text("nickName"))) {
                persons.add(person(s));
            }
        }
        return Reply.ok(persons);
    }

    /** JSON {"phones": [..], "punchId": n}: makes the staff with those phones assistants. */
    private Reply addAssistants(Request req) {
        JsonObject body = req.json();
        Store.Punch punch = body.has("punchId") ? punch(body.get("punchId").getAsString()) : null;
        if (punch == null) {
            return Reply.fail("打卡活动不存在");
        }
        if (!body.has("phones") || body.getAsJsonArray("phones").size() == 0) {
            return Reply.fail("请选择助教");
        }
        List<Staff> chosen = new ArrayList<>();
        for (JsonElement phone : body.getAsJsonArray("phones")) {
            Staff s = store.staffByMobile(phone.getAsString());
            if (s == null) {
                return Reply.fail("手机号" + phone.getAsString() + "不是本校员工");
            }
            chosen.add(s);
        }
        for (Staff s : chosen) {
            if (assistant(punch.id, s.id) == null) {
                Assistant a = new Assistant();
                a.id = punch.id + "-" + s.id;
                a.punchId = punch.id;
                a.userId = s.id;
                store.punchAssistants.add(a);
            }
        }
        return Reply.ok(true);
    }

    /** Form id, punchId, userId: the assistant is removed from the campaign. */
    private Reply deleteAssistant(Request req) {
        Assistant a = assistant(req.text("punchId"), req.text("userId"));
        if (a == null || !a.id.equals(req.text("id"))) {
            return Reply.fail("助教不存在");
        }
        store.punchAssistants.remove(a);
        return Reply.ok(true);
    }

    private Store.Punch punch(String id) {
        for (Store.Punch p : store.punches) {
            if (p.id.equals(id)) {
                return p;
            }
        }
        return null;
    }

    private Assistant assistant(String punchId, String userId) {
        for (Assistant a : store.punchAssistants) {
            if (a.punchId.equals(punchId) && a.userId.equals(userId)) {
                return a;
            }
        }
        return null;
    }

    /** PunchPerson: {userId, mobile, nickName, headUrl}. */
    private static Map<String, Object> person(Staff s) {
        Map<String, Object> person = new LinkedHashMap<>();
        person.put("userId", s.id);
        person.put("mobile", s.mobile);
        person.put("nickName", s.nickName);
        person.put("headUrl", s.headUrl);
        return person;
    }
}
