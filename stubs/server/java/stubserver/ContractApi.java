// Part of the stand-in for the app's backend, which can't be had here: the contract centre. The
// signing companies' contract templates (tasks), members' contracts (listed with filters, page by
// page), the order courses that still need a contract, the members a contract can be pushed to, and
// pushing a template to members, which makes one contract each for them to sign.
package stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class ContractApi {

    /** memberContractStatus: 1 launched (waiting for the member), 2 signed, 3 failed, 4 refused, 5 invalidated. */
    private static final String[] STATUS_NAMES = {"", "已发起", "签署完成", "签署失败", "已拒签", "已作废"};
    private static final int LAUNCHED = 1;
    /** A template's contractType, the contract's contractMethod: 1 contract, 2 agreement, 3 transfer of rights. */
    private static final String[] METHOD_NAMES = {"", "合同", "协议", "权益转让"};
    /** Orders whose courses need a contract: part paid or paid (CollectApi.Order.state). */
    private static final int PART_PAID = 2;
    private static final int PAID = 3;

    private final Store store;

    ContractApi(Store store) {
        this.store = store;
    }

    /** A contract template of a signing company (ContractTaskBean), seeded as "contractTasks"; courseId may be null. */
    static final class Task {
        String taskId;
        String taskName;
        String companyId;
        String courseId;
        String contractType;
        /** The contract's text, shown on its page. */
        String content;
    }

    /**
     * A member's contract, seeded as "contracts": the template it was made from, the order whose
     * course it covers (null for a contract without a course), for a transfer the receiver, and the
     * campus of the member's region when it was made (0: none).
     */
    static final class Contract {
        int id;
        String memberContractNo;
        String memberNo;
        String receiveMemberNo;
        String taskId;
        String orderNo;
        int courseSessionId;
        int memberLocationId;
        int memberContractStatus;
        String signTime;
        String staffId;
        String createTime;
    }

    /** AddContractRequestBean; state 1: the members' orders of the course, 2: no course. */
    static final class PushRequest {
        String courseId;
        String state;
        String taskId;
        List<String> memberNos;
    }

    void register(StubServer server) {
        server.route("GET", "edu/contract/management/queryMemberContractList", this::contracts);
        server.route("GET", "edu/contract/management/getNeedCreateContractOrderCourseList", this::needContracts);
        server.route("POST", "edu/contract/management/getAllTask", this::tasks);
        server.route("GET", "edu/contract/management/getSignContractMembers", this::signMembers);
        server.route("POST", "edu/contract/management/addContractPushMessage", this::push);
    }

    /**
     * Query currPage, pageSize and the filters memberContractStatus, contractMethod, courseId,
     * memberNo, courseSessionId, memberLocationId (empty: all): one page of AgreementBean, the last made first.
     */
    private Reply contracts(Request req) {
        List<Contract> found = new ArrayList<>();
        for (Contract c : store.contracts) {
            Task task = task(store, c.taskId);
            if (matches(req, "memberContractStatus", String.valueOf(c.memberContractStatus))
                    && matches(req, "contractMethod", task.contractType)
                    && matches(req, "courseId", task.courseId)
                    && matches(req, "memberNo", c.memberNo)
                    && matches(req, "courseSessionId", String.valueOf(c.courseSessionId))
                    && matches(req, "memberLocationId", String.valueOf(c.memberLocationId))) {
                found.add(c);
            }
        }
        found.sort(Comparator.comparingInt((Contract c) -> c.id).reversed());
        List<Map<String, Object>> beans = new ArrayList<>();
        for (Contract c : found) {
            beans.add(agreementBean(c, req));
        }
        return Reply.ok(Page.of(beans, req.intParam("currPage", 1), req.intParam("pageSize", 10)));
    }

    /**
     * Query currPage, pageSize and the filters courseId, memberNo, courseSessionId,
     * memberLocationId: one page of the (part) paid orders' courses that no contract covers
     * (NeedCreateContractBean), newest order first.
     */
    private Reply needContracts(Request req) {
        List<CollectApi.Order> orders = new ArrayList<>(store.orders);
        orders.sort(Comparator.comparing((CollectApi.Order o) -> o.createTime).reversed());
        List<Map<String, Object>> rows = new ArrayList<>();
        for (CollectApi.Order o : orders) {
            if (o.state != PART_PAID && o.state != PAID) {
                continue;
            }
            for (CollectApi.OrderCourse line : o.courses) {
                if (contractOf(o.orderNo, line.courseId) == null
                        && matches(req, "courseId", line.courseId)
                        && matches(req, "memberNo", o.memberNo)
                        && matches(req, "courseSessionId", String.valueOf(o.courseSessionId))
                        && matches(req, "memberLocationId", String.valueOf(locationOf(o.memberNo)))) {
                    rows.add(needContractBean(o, line));
                }
            }
        }
        return Reply.ok(Page.of(rows, req.intParam("currPage", 1), req.intParam("pageSize", 10)));
    }

    /** Query courseId (empty: any), contractType: the templates (ContractTaskBean). */
    private Reply tasks(Request req) {
        String courseId = req.text("courseId");
        List<Map<String, Object>> beans = new ArrayList<>();
        for (Task t : store.contractTasks) {
            if ((courseId.isEmpty() || courseId.equals(t.courseId)) && matches(req, "contractType", t.contractType)) {
                Map<String, Object> bean = new LinkedHashMap<>();
                bean.put("taskId", t.taskId);
                bean.put("taskName", t.taskName);
                bean.put("companyId", t.companyId);
                bean.put("companyName", company(t.companyId).companyName);
                bean.put("courseId", t.courseId);
                bean.put("courseName", t.courseId == null ? null : store.courseById(t.courseId).name);
                bean.put("contractH5Url", site(req) + "contract/template/" + t.taskId);
                beans.add(bean);
            }
        }
        return Reply.ok(beans);
    }

    /**
     * Query courseId (empty: any member; else those who bought it), nameOrMobile (part of either),
     * state: MemberInfoBean {id: memberNo, name, value: mobile}.
     */
    private Reply signMembers(Request req) {
        String courseId = req.text("courseId");
        String key = req.text("nameOrMobile");
        List<Map<String, Object>> found = new ArrayList<>();
        for (Member m : store.members) {
            if ((m.name.contains(key) || m.mobile.contains(key)) && (courseId.isEmpty() || bought(m.memberNo, courseId))) {
                Map<String, Object> info = new LinkedHashMap<>();
                info.put("id", m.memberNo);
                info.put("name", m.name);
                info.put("value", m.mobile);
                found.add(info);
            }
        }
        return Reply.ok(found);
    }

    /**
     * JSON AddContractRequestBean: one launched contract of the template per member. With state 1
     * each member's oldest order of the course still without a contract is the one it covers; a
     * member without such an order refuses the whole push.
     */
    private Reply push(Request req) throws ReflectiveOperationException {
        PushRequest request = req.body(PushRequest.class);
        Task task = task(store, request.taskId);
        if (task == null) {
            return Reply.fail("请选择合同模板");
        }
        if (request.memberNos == null || request.memberNos.isEmpty()) {
            return Reply.fail("请选择学员");
        }
        boolean withCourse = "1".equals(request.state);
        if (withCourse && (request.courseId == null || !request.courseId.equals(task.courseId))) {
            return Reply.fail("合同模板与课程不符");
        }
        List<CollectApi.Order> covered = new ArrayList<>();
        for (String memberNo : request.memberNos) {
            Member member = store.memberByNo(memberNo);
            if (member == null) {
                return Reply.fail("学员不存在");
            }
            CollectApi.Order order = withCourse ? orderToContract(memberNo, request.courseId) : null;
            if (withCourse && order == null) {
                return Reply.fail(member.name + "没有待创建合同的订单");
            }
            covered.add(order);
        }
        for (int i = 0; i < request.memberNos.size(); i++) {
            Contract c = new Contract();
            c.id = store.contracts.stream().mapToInt(x -> x.id).max().orElse(0) + 1;
            c.memberContractNo = "HT" + new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date()) + String.format("%04d", c.id);
            c.memberNo = request.memberNos.get(i);
            c.taskId = task.taskId;
            CollectApi.Order order = covered.get(i);
            c.orderNo = order == null ? null : order.orderNo;
            c.courseSessionId = order == null ? 0 : order.courseSessionId;
            c.memberLocationId = locationOf(c.memberNo);
            c.memberContractStatus = LAUNCHED;
            c.staffId = req.staff().id;
            c.createTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
            store.contracts.add(c);
        }
        return Reply.ok(true);
    }

    /** The member's oldest (part) paid order of the course that no contract covers yet, or null. */
    private CollectApi.Order orderToContract(String memberNo, String courseId) {
        CollectApi.Order oldest = null;
        for (CollectApi.Order o : store.orders) {
            if (o.memberNo.equals(memberNo) && (o.state == PART_PAID || o.state == PAID)
                    && (oldest == null || o.createTime.compareTo(oldest.createTime) < 0)) {
                for (CollectApi.OrderCourse line : o.courses) {
                    if (line.courseId.equals(courseId) && contractOf(o.orderNo, courseId) == null) {
                        oldest = o;
                    }
                }
            }
        }
        return oldest;
    }

    private Contract contractOf(String orderNo, String courseId) {
        for (Contract c : store.contracts) {
            if (orderNo.equals(c.orderNo) && courseId.equals(task(store, c.taskId).courseId)) {
                return c;
            }
        }
        return null;
    }

    private boolean bought(String memberNo, String courseId) {
        for (CollectApi.Order o : store.orders) {
            for (CollectApi.OrderCourse line : o.courses) {
                if (o.memberNo.equals(memberNo) && line.courseId.equals(courseId) && (o.state == PART_PAID || o.state == PAID)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** AgreementBean of the contract, its page on the stand-in's H5 site. */
    private Map<String, Object> agreementBean(Contract c, Request req) {
        Task task = task(store, c.taskId);
        Member member = store.memberByNo(c.memberNo);
        int method = Integer.parseInt(task.contractType);
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("id", c.id);
        bean.put("memberContractNo", c.memberContractNo);
        bean.put("contractTypeName", METHOD_NAMES[method]);
        bean.put("contractMethod", method);
        bean.put("memberContractSubject", task.taskName);
        bean.put("memberContractUrl", site(req) + "contract/" + c.memberContractNo);
        bean.put("memberNo", c.memberNo);
        bean.put("signName", member.name);
        bean.put("signMobile", member.mobile);
        if (c.receiveMemberNo != null) {
            Member receiver = store.memberByNo(c.receiveMemberNo);
            bean.put("receiveSignName", receiver.name);
            bean.put("receiveSignMobile", receiver.mobile);
        }
        bean.put("memberContractStatus", c.memberContractStatus);
        bean.put("memberContractStatusName", STATUS_NAMES[c.memberContractStatus]);
        bean.put("signTime", c.signTime);
        bean.put("memberLocation", campusName(c.memberLocationId));
        bean.put("sponsor", company(task.companyId).companyName);
        bean.put("courseId", task.courseId);
        bean.put("courseName", task.courseId == null ? null : store.courseById(task.courseId).name);
        SessionApi.Session session = SessionApi.session(store, String.valueOf(c.courseSessionId));
        bean.put("courseSessionName", session == null ? null : session.name);
        bean.put("creator", store.staffById(c.staffId).realName);
        bean.put("createTime", c.createTime);
        return bean;
    }

    /** NeedCreateContractBean of an order's course. */
    private Map<String, Object> needContractBean(CollectApi.Order o, CollectApi.OrderCourse line) {
        Member member = store.memberByNo(o.memberNo);
        SessionApi.Session session = SessionApi.session(store, String.valueOf(o.courseSessionId));
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("orderNo", o.orderNo);
        bean.put("courseId", line.courseId);
        bean.put("courseName", line.courseName);
        bean.put("courseSessionId", o.courseSessionId);
        bean.put("courseSessionName", session == null ? "自然成交" : session.name);
        bean.put("memberNo", o.memberNo);
        bean.put("memberName", member.name);
        bean.put("memberMobile", member.mobile);
        bean.put("location", campusName(locationOf(o.memberNo)));
        bean.put("creator", store.staffById(o.staffId).realName);
        bean.put("createTime", o.createTime);
        return bean;
    }

    /** Whether the request's filter is absent or empty, or equals the value. */
    private static boolean matches(Request req, String name, String value) {
        String wanted = req.param(name);
        return wanted == null || wanted.isEmpty() || wanted.equals(value);
    }

    /** The stand-in's H5 site, as the app reached this server. */
    private static String site(Request req) {
        return "http://" + req.header("Host") + "/";
    }

    static Task task(Store store, String taskId) {
        for (Task t : store.contractTasks) {
            if (t.taskId.equals(taskId)) {
                return t;
            }
        }
        return null;
    }

    static Contract contract(Store store, String memberContractNo) {
        for (Contract c : store.contracts) {
            if (c.memberContractNo.equals(memberContractNo)) {
                return c;
            }
        }
        return null;
    }

    private ChangeCourseApi.Company company(String id) {
        for (ChangeCourseApi.Company c : store.companies) {
            if (c.id.equals(id)) {
                return c;
            }
        }
        return null;
    }

    /** The member's own campus, 0 when none. */
    private int locationOf(String memberNo) {
        for (CollectApi.MemberLocation l : store.memberLocations) {
            if (l.memberNo.equals(memberNo)) {
                return l.locationId;
            }
        }
        return 0;
    }

    private String campusName(int campusId) {
        for (SessionApi.Province p : store.provinces) {
            for (SessionApi.Campus c : p.children) {
                if (c.id == campusId) {
                    return c.name;
                }
            }
        }
        return null;
    }
}
