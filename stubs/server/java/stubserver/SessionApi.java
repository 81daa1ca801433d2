// Part of the stand-in for the app's backend, which can't be had here: the region tree, the
// campuses, and the course sessions held there as the session picker finds them (all of an area,
// page by page, or those a member checked in at).
package stubserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class SessionApi {

    private final Store store;

    SessionApi(Store store) {
        this.store = store;
    }

    /** ProvinceBean: a province whose children are its campuses (CityBean {id, name}). */
    static final class Province {
        int id;
        String name;
        List<Campus> children = new ArrayList<>();
    }

    static final class Campus {
        int id;
        String name;
    }

    /** SessionBean as stored, with saleCourseIds: the courses on sale at it. */
    static final class Session {
        int id;
        String name;
        String pullDownName;
        String courseId;
        String courseName;
        String locationId;
        String locationName;
        String address;
        String startTime;
        String endTime;
        /** 1 not started, 2 in progress, 3 over. */
        int status;
        String statusName;
        boolean enabled;
        List<String> saleCourseIds = new ArrayList<>();
    }

    /** A member checked in at a session. */
    static final class CheckIn {
        int courseSessionId;
        String memberNo;
        String checkInTime;
        /** CheckInApi's: the record's id and number, the member's group, the proof photos (paths in the file store), who checked the member in by hand. */
        int id;
        String checkInNo;
        int groupId;
        List<String> proofImages = new ArrayList<>();
        String operator;
    }

    void register(StubServer server) {
        server.route("GET", "edu/system/location/application", req -> Reply.ok(store.provinces));
        server.route("GET", "edu/sign/city/hierarchy", this::campuses);
        server.route("GET", "edu/course/session/queryCourseSessionList", this::sessionPage);
        server.route("GET", "app/order/management/queryCheckSessionByMember", this::memberSessions);
    }

    static Session session(Store store, String id) {
        for (Session s : store.sessions) {
            if (String.valueOf(s.id).equals(id)) {
                return s;
            }
        }
        return null;
    }

    static boolean checkedIn(Store store, String memberNo, int sessionId) {
        for (CheckIn c : store.checkIns) {
            if (c.courseSessionId == sessionId && c.memberNo.equals(memberNo)) {
                return true;
            }
        }
        return false;
    }

    /** LocationBean per campus, in the region tree's order: where a natural deal is made. */
    private Reply campuses(Request req) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Province p : store.provinces) {
            for (Campus c : p.children) {
                Map<String, Object> location = new LinkedHashMap<>();
                location.put("id", String.valueOf(c.id));
                location.put("locationId", c.id);
                location.put("locationName", c.name);
                location.put("sort", list.size() + 1);
                list.add(location);
            }
        }
        return Reply.ok(list);
    }

    /**
     * Query currPage, pageSize and the filters courseId, locationId, startTime, endTime (the
     * session starts between them), status, enabled (and EduSessionApi's): one page of the
     * sessions, latest first.
     */
    private Reply sessionPage(Request req) throws java.io.UnsupportedEncodingException {
        List<Session> found = filter(store.sessions, req);
        return EduSessionApi.page(store, req, found);
    }

    /** Query memberNo and the same filters: the sessions the member checked in at, latest first. */
    private Reply memberSessions(Request req) {
        String memberNo = req.text("memberNo");
        if (store.memberByNo(memberNo) == null) {
            return Reply.fail("学员不存在");
        }
        List<Session> attended = new ArrayList<>();
        for (Session s : store.sessions) {
            if (checkedIn(store, memberNo, s.id)) {
                attended.add(s);
            }
        }
        return Reply.ok(filter(attended, req));
    }

    private static List<Session> filter(List<Session> sessions, Request req) {
        String courseId = req.param("courseId");
        String locationId = req.param("locationId");
        String startTime = req.param("startTime");
        String endTime = req.param("endTime");
        String status = req.param("status");
        String enabled = req.param("enabled");
        List<Session> found = new ArrayList<>();
        for (Session s : sessions) {
            if ((courseId == null || courseId.equals(s.courseId))
                    && (locationId == null || locationId.equals(s.locationId))
                    && (startTime == null || s.startTime.compareTo(startTime) >= 0)
                    && (endTime == null || s.startTime.compareTo(endTime) <= 0)
                    && (status == null || status.equals(String.valueOf(s.status)))
                    && (enabled == null || enabled.equals(String.valueOf(s.enabled)))) {
                found.add(s);
            }
        }
        found.sort(Comparator.comparing((Session s) -> s.startTime).reversed());
        return found;
    }
}
