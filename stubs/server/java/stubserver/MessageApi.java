// Part of the stand-in for the app's backend, which can't be had here: the staff's messages (one
// type's list with the maxId cursor, unread counts, marking read) and what a message opens (a
// session task, a questionnaire or an exam submission).
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class MessageApi {

    private final Store store;

    MessageApi(Store store) {
        this.store = store;
    }

    /** MessageBean with its read state; msgType 1 task, 2 system (the app's MessageType). */
    static final class Message {
        String id;
        String userId;
        int msgType;
        int jumpType;
        String jumpId;
        String title;
        String content;
        String createTime;
        boolean read;
    }

    /** A student's questionnaire or exam submission (QuestionMsgDetailBean, ExamMsgDetailBean). */
    static final class Submission {
        String id;
        String name;
        String courseName;
        Integer groupNo;
        String userMobile;
        String userName;
        String submitTime;
        String synopsis;
    }

    void register(StubServer server) {
        server.route("GET", "edu/message/getMessage", this::list);
        server.route("GET", "edu/message/noReadingTypeCount", this::typeCount);
        server.route("GET", "edu/message/noReading", this::count);
        server.route("POST", "edu/message/readAllMessage", this::readAll);
        server.route("POST", "edu/message/readOneMessage", this::readOne);
        server.route("GET", "edu/system/user/getTaskById", this::task);
        server.route("GET", "edu/questionnaire/queryQuestionnaireDetailForMessage",
                req -> submission(store.questionnaireSubmissions, req));
        server.route("GET", "edu/exam/queryExamDetailForMessage", req -> submission(store.examSubmissions, req));
    }

    /** The staff's messages of one type (any type for null), newest (highest id) first. */
    private List<Message> mine(Request req, Integer type) {
        List<Message> mine = new ArrayList<>();
        for (Message m : store.messages) {
            if (m.userId.equals(req.staff().id) && (type == null || m.msgType == type)) {
                mine.add(m);
            }
        }
        mine.sort((a, b) -> Long.compare(Long.parseLong(b.id), Long.parseLong(a.id)));
        return mine;
    }

    private static int unread(List<Message> messages) {
        int n = 0;
        for (Message m : messages) {
            if (!m.read) {
                n++;
            }
        }
        return n;
    }

    /**
     * Query messageType, length and maxId ("" for the first page); answers MessageListData
     * {length, maxId, data}: up to length messages with ids below maxId, and the last one's id as
     * the next maxId.
     */
    private Reply list(Request req) {
        long below;
        try {
            below = req.text("maxId").isEmpty() ? Long.MAX_VALUE : Long.parseLong(req.text("maxId"));
        } catch (NumberFormatException e) {
            return Reply.fail("maxId 无效");
        }
        if (req.param("messageType") == null) {
            return Reply.fail("缺少消息类型");
        }
        int length = req.intParam("length", 10);
        List<Message> page = new ArrayList<>();
        for (Message m : mine(req, req.intParam("messageType", 0))) {
            if (page.size() < length && Long.parseLong(m.id) < below) {
                page.add(m);
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("length", length);
        data.put("maxId", page.isEmpty() ? req.text("maxId") : page.get(page.size() - 1).id);
        data.put("data", page);
        return Reply.ok(data);
    }

    /** Query messageType; the unread count as a string. */
    private Reply typeCount(Request req) {
        if (req.param("messageType") == null) {
            return Reply.fail("缺少消息类型");
        }
        return Reply.ok(String.valueOf(unread(mine(req, req.intParam("messageType", 0)))));
    }

    /** All unread messages of the staff, as a string. */
    private Reply count(Request req) {
        return Reply.ok(String.valueOf(unread(mine(req, null))));
    }

    /** Form messageType: marks the staff's messages of that type read. */
    private Reply readAll(Request req) {
        if (req.param("messageType") == null) {
            return Reply.fail("缺少消息类型");
        }
        for (Message m : mine(req, req.intParam("messageType", 0))) {
            m.read = true;
        }
        return Reply.ok(true);
    }

    /** Form id: marks one of the staff's messages read. */
    private Reply readOne(Request req) {
        for (Message m : mine(req, null)) {
            if (m.id.equals(req.text("id"))) {
                m.read = true;
                return Reply.ok(true);
            }
        }
        return Reply.fail("消息不存在");
    }

    /** Query taskId: the staff's task of that course session (TaskItemBean). */
    private Reply task(Request req) {
        for (Staff.Task t : req.staff().tasks) {
            if (String.valueOf(t.courseSessionId).equals(req.text("taskId"))) {
                return Reply.ok(t);
            }
        }
        return Reply.fail("任务不存在");
    }

    /** Query id: one submission. */
    private Reply submission(List<Submission> submissions, Request req) {
        for (Submission s : submissions) {
            if (s.id.equals(req.text("id"))) {
                return Reply.ok(s);
            }
        }
        return Reply.fail("记录不存在");
    }
}
