// Part of the stand-in for the app's backend, which can't be had here: the H5 site under the
// online URL (one page whose #/route shows the user agreement, the privacy policy, the third-party
// sharing list or the punch-task editor, whose JS calls the app's bridge), and what that bridge
// fetches for the page's pickers: the course box and a campaign's punch tasks.
package stubserver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

final class WebPages {

    private final Store store;

    WebPages(Store store) {
        this.store = store;
    }

    void register(StubServer server) {
        server.openRoute("GET", "", this::site);
        server.route("GET", "edu/memberCourse/queryCourseBox", this::courseBox);
        server.route("GET", "edu/punch/getPunchTaskList", this::punchTasks);
    }

    /** The site's one page, /stubserver/web/index.html. */
    private Reply site(Request req) throws IOException {
        try (InputStream in = WebPages.class.getResourceAsStream("/stubserver/web/index.html")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return Reply.raw(200, "text/html; charset=utf-8", out.toByteArray());
        }
    }

    /** Query typeId: the courses listed under that box; absent or -1: every course. */
    private Reply courseBox(Request req) {
        String typeId = req.text("typeId");
        List<Store.Course> courses = new ArrayList<>();
        for (Store.Course c : store.courses) {
            if (typeId.isEmpty() || typeId.equals("-1") || typeId.equals(c.typeId)) {
                courses.add(c);
            }
        }
        return Reply.ok(courses);
    }

    /** Query punchId: the campaign's tasks. */
    private Reply punchTasks(Request req) {
        String punchId = req.text("punchId");
        if (punchId.isEmpty()) {
            return Reply.fail("缺少打卡活动");
        }
        for (Store.Punch p : store.punches) {
            if (p.id.equals(punchId)) {
                return Reply.ok(p.tasks);
            }
        }
        return Reply.fail("打卡活动不存在");
    }
}
