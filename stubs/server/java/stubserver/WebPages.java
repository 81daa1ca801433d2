// Part of the stand-in for the app's backend, which can't be had here: the H5 site under the
// online URL (one page whose #/route shows the user agreement, the privacy policy, the third-party
// sharing list or the punch-task editor, whose JS calls the app's bridge), and what that bridge
// fetches for the page's pickers: the course box and a campaign's punch tasks; and the contract
// pages: a member's contract and a contract template's preview.
package stubserver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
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
        server.openRoute("GET", "contract/*", this::contract);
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

    /** contract/{memberContractNo}: the member's contract; contract/template/{taskId}: the template's preview. */
    private Reply contract(Request req) {
        String name = req.path.substring("contract/".length());
        ContractApi.Contract contract = ContractApi.contract(store, name);
        ContractApi.Task task = contract != null ? ContractApi.task(store, contract.taskId)
                : name.startsWith("template/") ? ContractApi.task(store, name.substring("template/".length())) : null;
        if (task == null) {
            return Reply.raw(404, "text/plain; charset=utf-8", "no such contract".getBytes(StandardCharsets.UTF_8));
        }
        String company = "";
        for (ChangeCourseApi.Company c : store.companies) {
            if (c.id.equals(task.companyId)) {
                company = c.companyName;
            }
        }
        Member member = contract == null ? null : store.memberByNo(contract.memberNo);
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + task.taskName + "</title></head><body>"
                + "<h1>" + task.taskName + "</h1>"
                + (contract == null ? "" : "<p>合同编号：" + contract.memberContractNo + "</p>")
                + "<p>甲方：" + company + "</p>"
                + "<p>乙方：" + (member == null ? "（签约学员）" : member.name + " " + member.mobile) + "</p>"
                + "<p>" + task.content + "</p></body></html>";
        return Reply.raw(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }
}
