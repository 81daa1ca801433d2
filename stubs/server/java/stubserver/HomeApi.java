// Part of the stand-in for the app's backend, which can't be had here: the home tab's statistics,
// the function grid (appPerms) and the staff's session tasks with their counts.
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class HomeApi {

    private final Store store;

    HomeApi(Store store) {
        this.store = store;
    }

    void register(StubServer server) {
        server.route("GET", "edu/statistics/homePage/statistic", this::statistic);
        server.route("GET", "edu/login/appPerms", this::appPerms);
        server.route("POST", "edu/system/user/task", this::tasks);
        server.route("POST", "edu/system/user/taskCount", this::taskCount);
    }

    /** TaskRequestBean: isCheckIn -1 all, 0 to check in, 1 checked in, 2 missed. */
    static final class TaskRequest {
        int currPage = 1;
        int pageSize = 10;
        int isCheckIn = -1;
    }

    private Reply statistic(Request req) {
        return Reply.ok(req.staff().statistics);
    }

    /** List of WebFunctionBean, in the catalogue's order, each with the children the staff is granted. */
    private Reply appPerms(Request req) {
        List<Store.WebFunction> allowed = new ArrayList<>();
        for (Store.WebFunction f : store.functions) {
            if (req.staff().functionIds.contains(f.id)) {
                allowed.add(store.allowedTo(f, req.staff()));
            }
        }
        return Reply.ok(allowed);
    }

    /** JSON body TaskRequestBean; answers TaskListBean {list, total}. */
    private Reply tasks(Request req) throws ReflectiveOperationException {
        TaskRequest filter = req.body(TaskRequest.class);
        List<Staff.Task> matching = new ArrayList<>();
        for (Staff.Task t : req.staff().tasks) {
            if (filter.isCheckIn < 0 || t.isCheckIn == filter.isCheckIn) {
                matching.add(t);
            }
        }
        return Reply.ok(Page.of(matching, filter.currPage, filter.pageSize));
    }

    /** TaskCountBean, counted from the staff's tasks (numbers as strings). */
    private Reply taskCount(Request req) {
        int[] byState = new int[3];
        List<Staff.Task> tasks = req.staff().tasks;
        for (Staff.Task t : tasks) {
            if (t.isCheckIn >= 0 && t.isCheckIn < byState.length) {
                byState[t.isCheckIn]++;
            }
        }
        Map<String, String> counts = new LinkedHashMap<>();
        counts.put("totalCount", String.valueOf(tasks.size()));
        counts.put("toBeCheckInCount", String.valueOf(byState[0]));
        counts.put("checkInCount", String.valueOf(byState[1]));
        counts.put("unCheckInCount", String.valueOf(byState[2]));
        return Reply.ok(counts);
    }
}
