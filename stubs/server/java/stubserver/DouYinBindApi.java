// Part of the stand-in for the app's backend, which can't be had here: the company's Douyin
// accounts (seed "tiktokAccounts"), their live rooms (seed "liveRooms") and videos (seed
// "douyinVideos"), each bound to a staff member: a live room to its streamer, a video to its editor.
package stubserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class DouYinBindApi {

    private final Store store;

    DouYinBindApi(Store store) {
        this.store = store;
    }

    /** A Douyin account of the company (SpinnerBean {id, name}); type 2 is a business account. */
    static final class Account {
        String id;
        String name;
        int type;
    }

    static final class LiveRoom {
        String id;
        String roomId;
        String tiktokNo;
        String startTime;
        /** The staff streaming it; null until bound. */
        String staffId;
    }

    static final class Video {
        String id;
        String videoId;
        String videoTitle;
        String tiktokNo;
        String courseId;
        String createTime;
        /** The staff who edited it; null until bound. */
        String staffId;
    }

    void register(StubServer server) {
        server.route("GET", "edu/tiktok/getTiktokBox", this::accounts);
        server.route("GET", "edu/tiktok/getLiveRoomList", this::liveRooms);
        server.route("GET", "edu/tiktok/getVideoList", this::videos);
        server.route("GET", "edu/tiktok/setLiveRoomPersid", this::bindStreamer);
        server.route("GET", "edu/tiktok/setVideoEditor", this::bindEditor);
    }

    private String staffName(String staffId) {
        Staff s = staffId == null ? null : store.staffById(staffId);
        return s == null ? null : s.realName;
    }

    /** Whether the time (yyyy-MM-dd HH:mm:ss) falls within the days from startTime to endTime, each optional. */
    private static boolean within(String time, Request req) {
        String day = time.substring(0, 10);
        String start = req.param("startTime");
        String end = req.param("endTime");
        return (start == null || start.isEmpty() || day.compareTo(start.substring(0, Math.min(10, start.length()))) >= 0)
                && (end == null || end.isEmpty() || day.compareTo(end.substring(0, Math.min(10, end.length()))) <= 0);
    }

    private static boolean matches(String filter, String value) {
        return filter == null || filter.isEmpty() || filter.equals(value);
    }

    /** Query tiktokType: the accounts of that type. */
    private Reply accounts(Request req) {
        int type = req.intParam("tiktokType", 0);
        List<Map<String, Object>> found = new ArrayList<>();
        for (Account a : store.tiktokAccounts) {
            if (a.type == type) {
                Map<String, Object> v = new LinkedHashMap<>();
                v.put("id", a.id);
                v.put("name", a.name);
                found.add(v);
            }
        }
        return Reply.ok(found);
    }

    /** Query currPage, pageSize and the filters liveRoomId (the room's number), tiktokNo, startTime, endTime: DouYinLiveBean, the latest first. */
    private Reply liveRooms(Request req) {
        List<LiveRoom> all = new ArrayList<>(store.liveRooms);
        all.sort(Comparator.comparing((LiveRoom r) -> r.startTime).reversed());
        List<Map<String, Object>> found = new ArrayList<>();
        for (LiveRoom r : all) {
            if (matches(req.param("liveRoomId"), r.roomId) && matches(req.param("tiktokNo"), r.tiktokNo) && within(r.startTime, req)) {
                Map<String, Object> v = new LinkedHashMap<>();
                v.put("id", r.id);
                v.put("roomId", r.roomId);
                v.put("tiktokNo", r.tiktokNo);
                v.put("tiktokName", store.accountName(r.tiktokNo));
                v.put("startTime", r.startTime);
                v.put("presidUserId", r.staffId);
                v.put("persidUser", staffName(r.staffId));
                v.put("isSetPers", r.staffId != null);
                found.add(v);
            }
        }
        return Reply.ok(Page.of(found, req.intParam("currPage", 1), req.intParam("pageSize", 10)));
    }

    /** Query currPage, pageSize and the filters id, title (part of it), tiktokNo, startTime, endTime: DouYinVideoBean, the latest first. */
    private Reply videos(Request req) {
        List<Video> all = new ArrayList<>(store.douyinVideos);
        all.sort(Comparator.comparing((Video v) -> v.createTime).reversed());
        String title = req.param("title");
        List<Map<String, Object>> found = new ArrayList<>();
        for (Video video : all) {
            if (matches(req.param("id"), video.id) && matches(req.param("tiktokNo"), video.tiktokNo)
                    && (title == null || video.videoTitle.contains(title)) && within(video.createTime, req)) {
                String courseName = null;
                for (Store.Course c : store.courses) {
                    if (c.id.equals(video.courseId)) {
                        courseName = c.name;
                    }
                }
                Map<String, Object> v = new LinkedHashMap<>();
                v.put("id", video.id);
                v.put("videoId", video.videoId);
                v.put("videoTitle", video.videoTitle);
                v.put("tiktokNo", video.tiktokNo);
                v.put("tiktokName", store.accountName(video.tiktokNo));
                v.put("courseId", video.courseId);
                v.put("courseName", courseName);
                v.put("createTime", video.createTime);
                v.put("editorId", video.staffId);
                v.put("editor", staffName(video.staffId));
                v.put("isSetEditor", video.staffId != null);
                found.add(v);
            }
        }
        return Reply.ok(Page.of(found, req.intParam("currPage", 1), req.intParam("pageSize", 10)));
    }

    /** Query id (the live room), userId (the staff): the staff becomes its streamer. */
    private Reply bindStreamer(Request req) {
        if (store.staffById(req.text("userId")) == null) {
            return Reply.fail("员工不存在");
        }
        for (LiveRoom r : store.liveRooms) {
            if (r.id.equals(req.text("id"))) {
                r.staffId = req.text("userId");
                return Reply.ok(true);
            }
        }
        return Reply.fail("直播间不存在");
    }

    /** Query id (the video), userId (the staff): the staff becomes its editor. */
    private Reply bindEditor(Request req) {
        if (store.staffById(req.text("userId")) == null) {
            return Reply.fail("员工不存在");
        }
        for (Video v : store.douyinVideos) {
            if (v.id.equals(req.text("id"))) {
                v.staffId = req.text("userId");
                return Reply.ok(true);
            }
        }
        return Reply.fail("视频不存在");
    }
}
