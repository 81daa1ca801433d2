// Part of the stand-in for the app's backend, which can't be had here: the data centre. Its charts
// and ranking tables are worked out at each request from the Store's records (orders, members'
// check-ins at sessions, the groups staff lead there, the staff's session tasks) and from the
// organisation this class adds to the seed (departments, the staff's posts, the contacts' referrals,
// the sessions' lecturers and hosts, the contacts' article shares); also the department lists and
// the staff search its filters use.
package stubserver;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Supplier;

final class DataCenterApi {

    /** The app's ChartsType: typeId -> the 数据中心 child (tab) a staff must be granted to see it. */
    private static final Map<Integer, String> FUNCTION_OF_TYPE = new HashMap<>();
    /** The row each chart type ranks by (a Fact attribute); the types without one chart every order. */
    private static final Map<Integer, String> KEY_OF_TYPE = new HashMap<>();

    static {
        type(1, "779399498070876160", "campus");
        type(5, "779398818421661696", "manager");
        type(6, "779398679476953088", "staff");
        type(10, "779399014329212928", "refer");
        type(11, "779399320978972672", "centre");
        type(12, "779399582649016320", "branch");
        type(13, "779399977962168320", "branch");
        type(14, "779400169604112384", null);
        type(15, "779400317864370176", null);
        type(16, "779435927133421568", "teacher");
        type(17, "779436090472202240", "host");
        type(18, "785563480044924928", "session");
        type(19, "785668580730007552", "group");
    }

    private static void type(int typeId, String functionId, String key) {
        FUNCTION_OF_TYPE.put(typeId, functionId);
        KEY_OF_TYPE.put(typeId, key);
    }

    /** A branch office (type 1, its campuses), an operation centre (2, under a branch) or a department (3). */
    static final class Department {
        String id;
        String name;
        int type;
        String parentId;
        List<Integer> locationIds = new ArrayList<>();
    }

    /** Where a staff works: department, operation centre, campus, the sales manager it reports to. */
    static final class StaffPost {
        String staffId;
        String departmentId;
        String operationCenterId;
        int locationId;
        String salesManagerId;
        String joinTime;
    }

    /** A contact (an agent member) with the operation centre and campus it belongs to and the members it brought. */
    static final class Referral {
        String referNo;
        String operationCenterId;
        int locationId;
        List<String> memberNos = new ArrayList<>();
    }

    /** The lecturer and the host of a session. */
    static final class SessionStaff {
        int courseSessionId;
        String teacherId;
        String hostId;
    }

    /** An article a contact shared, how many opened it and how many signed up through it. */
    static final class ArticleShare {
        String id;
        String articleId;
        String title;
        String memberId;
        int viewCount;
        int signupCount;
        String creatTime;
    }

    /**
     * One thing counted: a member signed up at a session (checked in or not), an order, a session
     * held, a contact's share or a staff's session task; attrs are what it is ranked and filtered by.
     */
    private static final class Fact {
        String kind;
        String time;
        String memberNo;
        boolean checkedIn;
        CollectApi.Order order;
        ArticleShare share;
        Staff.Task task;
        final Map<String, String> attrs = new HashMap<>();
    }

    /** The figures a row or a chart point carries, in the app's beans' names (amounts in cents and yuan). */
    private static final class Figures {
        final Set<String> members = new HashSet<>();
        final Set<String> orderMembers = new HashSet<>();
        final Set<String> doneMembers = new HashSet<>();
        final Set<String> refundMembers = new HashSet<>();
        int signUps;
        int checkIns;
        int sessions;
        int orderAmount;
        int payAmount;
        int unPayAmount;
        int refundAmount;
        int articles;
        int views;
        int shareSignUps;
        int tasks;
        int tasksDone;

        void add(Fact f) {
            if (f.memberNo != null) {
                members.add(f.memberNo);
            }
            switch (f.kind) {
                case "signUp":
                    signUps++;
                    checkIns += f.checkedIn ? 1 : 0;
                    break;
                case "order":
                    CollectApi.Order o = f.order;
                    orderMembers.add(o.memberNo);
                    orderAmount += o.orderAmount;
                    if (o.state == 4) {
                        refundMembers.add(o.memberNo);
                        refundAmount += o.paidAmount;
                    } else {
                        payAmount += o.paidAmount;
                        unPayAmount += o.orderAmount - o.paidAmount;
                    }
                    if (o.state == 3) {
                        doneMembers.add(o.memberNo);
                    }
                    break;
                case "session":
                    sessions++;
                    break;
                case "share":
                    articles++;
                    views += f.share.viewCount;
                    shareSignUps += f.share.signupCount;
                    break;
                default:
                    tasks++;
                    tasksDone += f.task.isCheckIn == 1 ? 1 : 0;
            }
        }

        Map<String, Object> row() {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("memberCounts", members.size());
            row.put("signUpCount", signUps);
            row.put("checkInCount", checkIns);
            row.put("orderCount", orderMembers.size());
            row.put("orderPercent", percent(orderMembers.size(), members.size()));
            row.put("doneOrderCount", doneMembers.size());
            row.put("doneOrderPercent", percent(doneMembers.size(), orderMembers.size()));
            row.put("refundOrderCount", refundMembers.size());
            row.put("refundPercent", percent(refundMembers.size(), orderMembers.size()));
            amount(row, "totalOrderAmount", orderAmount);
            amount(row, "totalPayAmount", payAmount);
            amount(row, "totalUnPayAmount", unPayAmount);
            amount(row, "totalRefundAmount", refundAmount);
            row.put("sessionCount", sessions);
            row.put("sessionCounts", sessions);
            row.put("articleCount", articles);
            row.put("viewCount", views);
            row.put("signupCount", shareSignUps);
            row.put("count1", String.valueOf(tasks));
            row.put("count2", String.valueOf(tasksDone));
            return row;
        }

        private static int percent(int part, int whole) {
            return whole == 0 ? 0 : part * 100 / whole;
        }

        private static void amount(Map<String, Object> row, String name, int cents) {
            row.put(name, cents);
            row.put(name + "Str", String.format(Locale.ROOT, "%.2f", cents / 100.0));
        }
    }

    /** Fills a row's own fields (names, places) for its key; null leaves the key out. */
    private interface RowFiller {
        Map<String, Object> fill(String key, Map<String, Object> row);
    }

    private final Store store;

    DataCenterApi(Store store) {
        this.store = store;
    }

    void register(StubServer server) {
        server.route("GET", "edu/statistics/chart", this::chart);
        server.route("GET", "edu/statistics/regimentalCommander", req -> table(req, 5, this::activity, "manager", this::staffRow,
                "platformUserId", "manager", "locationId", "campus"));
        server.route("GET", "edu/statistics/supervision", req -> table(req, 6, this::activity, "staff", this::staffRow,
                "platformUserId", "staff", "locationId", "campus"));
        server.route("GET", "edu/statistics/supervisionGroup", req -> table(req, 19, this::activity, "group", this::groupRow,
                "platformUserId", "staff", "locationId", "campus"));
        server.route("GET", "edu/statistics/serviceBusinessPerformance", req -> table(req, 10, this::activity, "refer", this::referRow,
                "referNo", "refer", "companyNo", "referBranch", "departmentNo", "referCentre"));
        server.route("GET", "edu/statistics/performanceOfOperationCenter", req -> table(req, 11, this::activity, "centre", this::centreRow,
                "companyNo", "centreBranch", "departmentNo", "centre"));
        server.route("GET", "edu/statistics/courseSessionCompany", req -> table(req, 1, this::activity, "campus", this::campusRow,
                "companyId", "branch", "locationId", "campus"));
        server.route("GET", "edu/statistics/branchPerformance", req -> table(req, 12, this::activity, "branch", this::branchRow,
                "departmentNo", "branch", "locationId", "campus"));
        server.route("GET", "edu/statistics/branchTurnover", req -> table(req, 13, this::activity, "branch", this::branchRow,
                "companyNo", "branch"));
        server.route("GET", "edu/statistics/teacher", req -> table(req, 16, this::activity, "teacher", this::staffRow,
                "platformUserId", "teacher", "locationId", "campus"));
        server.route("GET", "edu/statistics/courseSession", req -> table(req, 18, this::activity, "session", this::sessionRow,
                "teacherId", "teacher", "departmentNo", "branch", "locationId", "campus"));
        server.route("GET", "edu/statistics/host", req -> table(req, 17, this::activity, "host", this::staffRow,
                "platformUserId", "host", "locationId", "campus"));
        server.route("GET", "edu/share/article/listShareByReferrer", req -> table(req, 15, this::shares, "refer", this::referRow,
                "memberId", "refer", "departmentId", "referCentre", "locationId", "referCampus"));
        server.route("GET", "edu/checkIn/management/querySessionEmployeeCheckInList", req -> table(req, 14, this::tasks, "session",
                this::sessionRow, "userId", "staff", "checkIn", "checkIn", "location", "campus"));
        server.route("GET", "edu/system/department/getDepartmentsByType", this::departments);
        server.route("GET", "edu/system/user/getUserListByNameOrMobile", this::searchStaff);
    }

    // ---- the facts and what they are ranked by

    /** Sign-ups (members checked in, ordering or in a staff's group at a session), orders, sessions held. */
    private List<Fact> activity() {
        Map<String, Fact> signUps = new LinkedHashMap<>();
        List<Fact> facts = new ArrayList<>();
        for (CollectApi.Order o : store.orders) {
            // An upgraded order lives on in the order that replaced it.
            if (o.state == 5) {
                continue;
            }
            Fact f = new Fact();
            f.kind = "order";
            f.order = o;
            f.memberNo = o.memberNo;
            f.time = o.createTime;
            f.attrs.put("staff", o.staffId);
            f.attrs.put("campus", campusOf(o));
            if (o.courseSessionId != 0) {
                f.attrs.put("session", String.valueOf(o.courseSessionId));
                signUp(signUps, o.memberNo, o.courseSessionId, o.staffId);
            }
            facts.add(f);
        }
        for (PersonasApi.Group g : store.personaGroups) {
            for (String memberNo : g.memberNos) {
                signUp(signUps, memberNo, g.courseSessionId, g.staffId);
            }
        }
        for (SessionApi.CheckIn c : store.checkIns) {
            signUp(signUps, c.memberNo, c.courseSessionId, null).checkedIn = true;
        }
        facts.addAll(signUps.values());
        for (SessionApi.Session s : store.sessions) {
            Fact f = new Fact();
            f.kind = "session";
            f.time = s.startTime;
            f.attrs.put("session", String.valueOf(s.id));
            f.attrs.put("campus", s.locationId);
            facts.add(f);
        }
        for (Fact f : facts) {
            derive(f);
        }
        return facts;
    }

    /** The member's sign-up at the session, made on first sight (by the staff of the order or group that brought it). */
    private Fact signUp(Map<String, Fact> signUps, String memberNo, int sessionId, String staffId) {
        Fact f = signUps.get(memberNo + "@" + sessionId);
        if (f == null) {
            SessionApi.Session s = SessionApi.session(store, String.valueOf(sessionId));
            f = new Fact();
            f.kind = "signUp";
            f.memberNo = memberNo;
            f.time = s == null ? null : s.startTime;
            f.attrs.put("session", String.valueOf(sessionId));
            f.attrs.put("campus", s == null ? null : s.locationId);
            signUps.put(memberNo + "@" + sessionId, f);
        }
        if (f.attrs.get("staff") == null) {
            f.attrs.put("staff", staffId);
        }
        return f;
    }

    /** The contacts' article shares. */
    private List<Fact> shares() {
        List<Fact> facts = new ArrayList<>();
        for (ArticleShare share : store.articleShares) {
            Fact f = new Fact();
            f.kind = "share";
            f.share = share;
            f.time = share.creatTime;
            f.attrs.put("refer", share.memberId);
            derive(f);
            facts.add(f);
        }
        return facts;
    }

    /** The staff's session tasks (whether they checked in at the sessions they were due at). */
    private List<Fact> tasks() {
        List<Fact> facts = new ArrayList<>();
        for (Staff s : store.staff) {
            for (Staff.Task t : s.tasks) {
                Fact f = new Fact();
                f.kind = "task";
                f.task = t;
                f.time = t.startTime;
                f.attrs.put("staff", s.id);
                f.attrs.put("session", String.valueOf(t.courseSessionId));
                f.attrs.put("campus", String.valueOf(t.locationId));
                f.attrs.put("checkIn", String.valueOf(t.isCheckIn));
                derive(f);
                facts.add(f);
            }
        }
        return facts;
    }

    /** Adds what follows from the fact's staff, campus, member, session and group. */
    private void derive(Fact f) {
        StaffPost post = post(f.attrs.get("staff"));
        if (post != null) {
            f.attrs.put("manager", post.salesManagerId);
            f.attrs.put("centre", post.operationCenterId);
            f.attrs.put("centreBranch", parentOf(post.operationCenterId));
        }
        f.attrs.put("branch", branchOf(f.attrs.get("campus")));
        Referral referral = f.attrs.containsKey("refer") ? referral(f.attrs.get("refer")) : referralOf(f.memberNo);
        if (referral != null) {
            f.attrs.put("refer", referral.referNo);
            f.attrs.put("referCentre", referral.operationCenterId);
            f.attrs.put("referBranch", parentOf(referral.operationCenterId));
            f.attrs.put("referCampus", String.valueOf(referral.locationId));
        }
        String session = f.attrs.get("session");
        for (SessionStaff s : store.sessionStaff) {
            if (String.valueOf(s.courseSessionId).equals(session)) {
                f.attrs.put("teacher", s.teacherId);
                f.attrs.put("host", s.hostId);
            }
        }
        for (PersonasApi.Group g : store.personaGroups) {
            if (String.valueOf(g.courseSessionId).equals(session) && g.memberNos.contains(f.memberNo)) {
                f.attrs.put("group", g.courseSessionId + "-" + g.groupId);
            }
        }
    }

    /** Facts in the request's time range (startTime, endTime) whose attributes match the filters it sends. */
    private static List<Fact> matching(Request req, List<Fact> facts, String... paramToAttr) {
        String start = req.param("startTime");
        String end = req.param("endTime");
        List<Fact> found = new ArrayList<>();
        for (Fact f : facts) {
            boolean match = f.time != null && (empty(start) || f.time.compareTo(start) >= 0)
                    && (empty(end) || f.time.compareTo(end) <= 0);
            for (int i = 0; match && i < paramToAttr.length; i += 2) {
                String wanted = req.param(paramToAttr[i]);
                match = empty(wanted) || wanted.equals(f.attrs.get(paramToAttr[i + 1]));
            }
            if (match) {
                found.add(f);
            }
        }
        return found;
    }

    private static boolean empty(String text) {
        return text == null || text.trim().isEmpty();
    }

    // ---- endpoints

    /** The tab (chart type) is one the staff is granted, or the refusal. */
    private Reply refusal(Request req, int typeId) {
        String functionId = FUNCTION_OF_TYPE.get(typeId);
        if (functionId == null) {
            return Reply.fail("未知的数据类别");
        }
        for (Store.FunctionGrant g : store.functionGrants) {
            if (g.staffId.equals(req.staff().id) && g.functionIds.contains(functionId)
                    && req.staff().functionIds.contains("114")) {
                return null;
            }
        }
        return Reply.fail("没有查看该数据的权限");
    }

    /**
     * A ranking table: the facts in range that pass the filters (request parameter -> attribute
     * pairs), one row per value of the key attribute, most ordered first; answers BaseListBean.
     */
    private Reply table(Request req, int typeId, Supplier<List<Fact>> source, String key, RowFiller filler, String... filters) {
        Reply refused = refusal(req, typeId);
        if (refused != null) {
            return refused;
        }
        Map<String, Figures> byKey = new LinkedHashMap<>();
        for (Fact f : matching(req, source.get(), filters)) {
            String value = f.attrs.get(key);
            if (value != null) {
                byKey.computeIfAbsent(value, k -> new Figures()).add(f);
            }
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map.Entry<String, Figures> e : byKey.entrySet()) {
            Map<String, Object> row = e.getValue().row();
            row.put("objectId", e.getKey());
            row.put("statisticsObjectId", e.getKey());
            if (filler.fill(e.getKey(), row) != null) {
                rows.add(row);
            }
        }
        rows.sort(Comparator.comparing((Map<String, Object> r) -> (Integer) r.get("totalOrderAmount")).reversed());
        return Reply.ok(Page.of(rows, 1, 0));
    }

    /**
     * Query type (a ChartsType typeId), startTime, endTime: ChartsBean with one row per day of the
     * range (from the day of the first order on, when the range starts before it) carrying that
     * day's figures of the orders and sign-ups the type ranks.
     */
    private Reply chart(Request req) {
        int typeId = req.intParam("type", -1);
        Reply refused = refusal(req, typeId);
        if (refused != null) {
            return refused;
        }
        String key = KEY_OF_TYPE.get(typeId);
        String firstDay = null;
        String lastDay = null;
        for (CollectApi.Order o : store.orders) {
            String day = o.createTime.substring(0, 10);
            firstDay = firstDay == null || day.compareTo(firstDay) < 0 ? day : firstDay;
            lastDay = lastDay == null || day.compareTo(lastDay) > 0 ? day : lastDay;
        }
        String start = empty(req.param("startTime")) ? firstDay : req.param("startTime").substring(0, 10);
        String end = empty(req.param("endTime")) ? lastDay : req.param("endTime").substring(0, 10);
        LocalDate from = LocalDate.parse(start);
        if (firstDay != null && start.compareTo(firstDay) < 0 && firstDay.compareTo(end) <= 0) {
            from = LocalDate.parse(firstDay);
        }
        Map<String, Figures> byDay = new LinkedHashMap<>();
        for (LocalDate day = from; !day.isAfter(LocalDate.parse(end)); day = day.plusDays(1)) {
            byDay.put(day.toString(), new Figures());
        }
        for (Fact f : matching(req, activity())) {
            Figures day = byDay.get(f.time.substring(0, 10));
            if (day != null && !"session".equals(f.kind) && (key == null || f.attrs.get(key) != null)) {
                day.add(f);
            }
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map.Entry<String, Figures> e : byDay.entrySet()) {
            Map<String, Object> row = e.getValue().row();
            row.put("time", e.getKey());
            rows.add(row);
        }
        Map<String, Object> chart = new LinkedHashMap<>();
        chart.put("rows", rows);
        return Reply.ok(chart);
    }

    /** Query type (1 branch offices, 2 operation centres, 3 departments): SpinnerBean {id, name} of each. */
    private Reply departments(Request req) {
        int type = req.intParam("type", -1);
        if (type < 1 || type > 3) {
            return Reply.fail("未知的部门类型");
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Department d : store.departments) {
            if (d.type == type) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", d.id);
                item.put("name", d.name);
                list.add(item);
            }
        }
        return Reply.ok(list);
    }

    /** Query nameOrMobile: StaffMemberBean of each staff whose name or mobile contains it. */
    private Reply searchStaff(Request req) {
        String key = req.text("nameOrMobile").trim();
        if (key.isEmpty()) {
            return Reply.fail("请输入姓名或手机号");
        }
        List<Map<String, Object>> found = new ArrayList<>();
        for (Staff s : store.staff) {
            if (s.realName.contains(key) || s.mobile.contains(key)) {
                Map<String, Object> bean = s.profile();
                StaffPost post = post(s.id);
                bean.put("username", s.mobile);
                bean.put("departmentName", post == null ? null : name(post.departmentId));
                found.add(bean);
            }
        }
        return Reply.ok(found);
    }

    // ---- each table's own fields

    private Map<String, Object> staffRow(String staffId, Map<String, Object> row) {
        Staff s = store.staffById(staffId);
        if (s == null) {
            return null;
        }
        StaffPost post = post(staffId);
        row.put("name", s.realName);
        row.put("mobile", s.mobile);
        row.put("locationName", post == null ? null : campusName(String.valueOf(post.locationId)));
        row.put("joinTime", post == null ? null : post.joinTime);
        return row;
    }

    private Map<String, Object> groupRow(String group, Map<String, Object> row) {
        for (PersonasApi.Group g : store.personaGroups) {
            if (group.equals(g.courseSessionId + "-" + g.groupId)) {
                StaffPost post = post(g.staffId);
                Staff manager = post == null ? null : store.staffById(post.salesManagerId);
                row.put("teamName", manager == null ? null : manager.realName);
                row.put("supervisionName", store.staffById(g.staffId).realName);
                row.put("groupId", g.groupId);
                return sessionRow(String.valueOf(g.courseSessionId), row);
            }
        }
        return null;
    }

    private Map<String, Object> sessionRow(String sessionId, Map<String, Object> row) {
        SessionApi.Session s = SessionApi.session(store, sessionId);
        if (s == null) {
            return null;
        }
        row.put("id", s.id);
        row.put("courseSessionId", s.id);
        row.put("courseSessionName", s.name);
        row.put("name", s.name);
        row.put("courseName", s.courseName);
        row.put("locationName", s.locationName);
        row.put("address", s.address);
        row.put("sessionTimes", s.startTime);
        row.put("startTime", s.startTime);
        row.put("endTime", s.endTime);
        row.put("departmentNo", branchOf(s.locationId));
        row.put("departmentName", name(branchOf(s.locationId)));
        for (SessionStaff staff : store.sessionStaff) {
            if (staff.courseSessionId == s.id) {
                row.put("teacherName", store.staffById(staff.teacherId).realName);
                row.put("hostName", store.staffById(staff.hostId).realName);
            }
        }
        return row;
    }

    private Map<String, Object> referRow(String referNo, Map<String, Object> row) {
        Member m = store.memberByNo(referNo);
        Referral referral = referral(referNo);
        if (m == null || referral == null) {
            return null;
        }
        row.put("referNo", m.memberNo);
        row.put("referName", m.name);
        row.put("referMobile", m.mobile);
        row.put("realName", m.name);
        row.put("mobile", m.mobile);
        row.put("memberId", m.memberNo);
        row.put("memberCounts", referral.memberNos.size());
        row.put("departmentName", name(referral.operationCenterId));
        row.put("subCompanyName", name(parentOf(referral.operationCenterId)));
        row.put("locationName", campusName(String.valueOf(referral.locationId)));
        return row;
    }

    private Map<String, Object> centreRow(String centreId, Map<String, Object> row) {
        row.put("departmentName", name(centreId));
        row.put("subCompanyName", name(parentOf(centreId)));
        return row;
    }

    private Map<String, Object> campusRow(String campusId, Map<String, Object> row) {
        row.put("locationName", campusName(campusId));
        row.put("name", name(branchOf(campusId)));
        return row;
    }

    private Map<String, Object> branchRow(String branchId, Map<String, Object> row) {
        Department branch = department(branchId);
        row.put("departmentName", branch.name);
        row.put("companyName", branch.name);
        for (SessionApi.Province p : store.provinces) {
            for (SessionApi.Campus c : p.children) {
                if (branch.locationIds.contains(c.id)) {
                    row.put("locationName", p.name);
                }
            }
        }
        return row;
    }

    // ---- the organisation

    private StaffPost post(String staffId) {
        for (StaffPost p : store.staffPosts) {
            if (p.staffId.equals(staffId)) {
                return p;
            }
        }
        return null;
    }

    private Department department(String id) {
        for (Department d : store.departments) {
            if (d.id.equals(id)) {
                return d;
            }
        }
        return null;
    }

    private String name(String departmentId) {
        Department d = department(departmentId);
        return d == null ? null : d.name;
    }

    private String parentOf(String departmentId) {
        Department d = department(departmentId);
        return d == null ? null : d.parentId;
    }

    /** The branch office whose campuses include this one. */
    private String branchOf(String campusId) {
        for (Department d : store.departments) {
            if (d.type == 1 && campusId != null && d.locationIds.contains(Integer.valueOf(campusId))) {
                return d.id;
            }
        }
        return null;
    }

    private String campusName(String campusId) {
        for (SessionApi.Province p : store.provinces) {
            for (SessionApi.Campus c : p.children) {
                if (String.valueOf(c.id).equals(campusId)) {
                    return c.name;
                }
            }
        }
        return null;
    }

    /** The campus an order was made at: its session's, else its own, else its merchant's (none for head office). */
    private String campusOf(CollectApi.Order o) {
        if (o.courseSessionId != 0) {
            SessionApi.Session s = SessionApi.session(store, String.valueOf(o.courseSessionId));
            return s == null ? null : s.locationId;
        }
        if (o.cityId != null) {
            return o.cityId;
        }
        for (CollectApi.Merchant m : store.merchants) {
            if (m.id.equals(o.merchantId) && !"0".equals(m.locationId)) {
                return m.locationId;
            }
        }
        return null;
    }

    private Referral referral(String referNo) {
        for (Referral r : store.referrals) {
            if (r.referNo.equals(referNo)) {
                return r;
            }
        }
        return null;
    }

    private Referral referralOf(String memberNo) {
        for (Referral r : store.referrals) {
            if (r.memberNos.contains(memberNo)) {
                return r;
            }
        }
        return null;
    }
}
