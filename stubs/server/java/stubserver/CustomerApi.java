// Part of the stand-in for the app's backend, which can't be had here: the customer centre (客服中心):
// the students assigned to the staff, a customer's courses and orders, the Douyin orders with their
// refunds (applied for, approved, rejected, cancelled) and the sessions' check-in statistics.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class CustomerApi {

    /** Douyin order states (the app's OrderStatus): paid in full, refund applied for, refunded, refund rejected. */
    static final int PAID = 12;
    static final int REFUND_APPLYING = 7;
    static final int REFUNDED = 5;
    static final int REFUND_REJECTED = 8;
    /** Refund states: applying, approved, rejected, cancelled by the applicant. */
    private static final String[] REFUND_NAMES = {"", "申请中", "退款成功", "已驳回", "已取消"};
    private static final String[] ORDER_STATE_NAMES = {"", "未支付", "部分支付", "已完款", "已退款", "已升级"};

    /** A student assigned to a staff member (seed "assignments"): custType 1 online, 2 offline. */
    static final class Assignment {
        String id;
        String staffId;
        int custType;
        String memberNo;
        String courseId;
        int whatIssue;
        int cityId;
        String referrerNo;
        String wxNickName;
        String createTime;
    }

    /** An order from the Douyin shop (seed "douyinOrders"), with the refund it is in, if any. */
    static final class DouyinOrder {
        String orderNo;
        String memberNo;
        List<String> courseIds = new ArrayList<>();
        int orderAmount;
        int status;
        String refundmentNo;
        String createTime;
    }

    /** A refund of a Douyin order (seed "douyinRefunds"): refundStatus 1 applying, 2 approved, 3 rejected, 4 cancelled. */
    static final class DouyinRefund {
        String refundmentNo;
        String orderNo;
        List<String> courseIds = new ArrayList<>();
        int refundAmount;
        String remark;
        String creator;
        String applyTime;
        int refundStatus = 1;
        String passName;
        String passRemark;
        String passTime;
    }

    /** A course's type besides its box (seed "courseTypes"): typeId 5 is a live course. */
    static final class CourseType {
        String courseId;
        String typeId;
    }

    private final Store store;
    private final StudentCourseApi courses;

    CustomerApi(Store store) {
        this.store = store;
        this.courses = new StudentCourseApi(store);
    }

    void register(StubServer server) {
        server.route("GET", "edu/cust/service/getMyDistributeList", this::assignments);
        server.route("GET", "edu/cust/service/getMyDistributeInfo", this::assignment);
        server.route("GET", "edu/course/management/getCommonBoxByCourseName", this::courseBox);
        server.route("GET", "edu/course/management/queryWhatIssue", this::whatIssues);
        server.route("GET", "edu/memberCourse/queryMemberCourseListByCustomer", this::customerCourses);
        server.route("GET", "edu/system/location/getLocationWithSessionAll", req -> Reply.ok(store.provinces));
        server.route("POST", "edu/memberCourse/addAppointment", this::appoint);
        // The app's path ends in a space (sent as %20).
        server.route("POST", "edu/memberCourse/adjustAppointment ", this::appoint);
        server.route("GET", "app/order/management/queryOrderListByCustomer", this::customerOrders);
        server.route("GET", "edu/cust/order/management/queryOrderList", this::douyinOrders);
        server.route("POST", "edu/cust/order/management/employAppLaunchRefund", this::applyRefund);
        server.route("GET", "edu/cust/order/management/queryRefundList", this::refunds);
        server.route("GET", "app/order/management/queryOrderRefundData", this::refundDetail);
        server.route("POST", "edu/cust/order/management/auditRefundOrder", this::auditRefund);
        server.route("POST", "edu/cust/order/management/cancelRefundApply", this::cancelRefund);
        server.route("GET", "edu/cust/service/checkStatistics", this::checkStatistics);
        server.route("GET", "edu/cust/service/checkStatisticsTop", this::checkStatisticsTop);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    private static String yuan(int fen) {
        return String.format(Locale.ROOT, "%.2f", fen / 100.0);
    }

    private static Map<String, Object> page(List<?> all, Request req) {
        Page<?> page = Page.of(all, req.intParam("currPage", 1), req.intParam("pageSize", 10));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("list", page.list);
        data.put("total", page.total);
        return data;
    }

    private String courseNames(List<String> ids) {
        List<String> names = new ArrayList<>();
        for (String id : ids) {
            names.add(store.courseById(id).name);
        }
        return String.join("、", names);
    }

    private String cityName(int id) {
        for (SessionApi.Province p : store.provinces) {
            for (SessionApi.Campus c : p.children) {
                if (c.id == id) {
                    return c.name;
                }
            }
        }
        return null;
    }

    // ---- assignments ----

    /** AssigenUserInfo of an assignment: the member, the course, the referrer and the staff it is assigned to. */
    private Map<String, Object> assignmentBean(Assignment a) {
        Member m = store.memberByNo(a.memberNo);
        Member referrer = a.referrerNo == null ? null : store.memberByNo(a.referrerNo);
        Staff staff = store.staffById(a.staffId);
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("id", a.id);
        bean.put("memberId", m.memberNo);
        bean.put("memberName", m.name);
        bean.put("memberPhone", m.mobile);
        bean.put("cityId", a.cityId);
        bean.put("cityName", cityName(a.cityId));
        bean.put("whatIssue", a.whatIssue);
        bean.put("courseId", a.courseId);
        bean.put("courseName", store.courseById(a.courseId).name);
        bean.put("createTime", a.createTime);
        if (referrer != null) {
            bean.put("referrerNo", referrer.memberNo);
            bean.put("referrerName", referrer.name);
            bean.put("referrerMobile", referrer.mobile);
        }
        bean.put("wxNickName", a.wxNickName);
        bean.put("custType", a.custType);
        bean.put("onCustomerName", staff.realName);
        bean.put("onCustomerPhone", staff.mobile);
        bean.put("customerName", staff.realName);
        bean.put("customerMobile", staff.mobile);
        return bean;
    }

    /** Query custType and the filters memberNo, courseId, startTime, endTime: the staff's assignments, latest first. */
    private Reply assignments(Request req) {
        String custType = req.text("custType");
        String memberNo = req.text("memberNo");
        String courseId = req.text("courseId");
        String startTime = req.text("startTime");
        String endTime = req.text("endTime");
        List<Map<String, Object>> found = new ArrayList<>();
        for (int i = store.assignments.size() - 1; i >= 0; i--) {
            Assignment a = store.assignments.get(i);
            if (a.staffId.equals(req.staff.id)
                    && (custType.isEmpty() || custType.equals(String.valueOf(a.custType)))
                    && (memberNo.isEmpty() || memberNo.equals(a.memberNo))
                    && (courseId.isEmpty() || courseId.equals(a.courseId))
                    && (startTime.isEmpty() || a.createTime.compareTo(startTime) >= 0)
                    && (endTime.isEmpty() || a.createTime.compareTo(endTime) <= 0)) {
                found.add(assignmentBean(a));
            }
        }
        return Reply.ok(page(found, req));
    }

    private Reply assignment(Request req) {
        String id = req.text("memberDistributeId");
        for (Assignment a : store.assignments) {
            if (a.id.equals(id) && a.staffId.equals(req.staff.id)) {
                return Reply.ok(assignmentBean(a));
            }
        }
        return Reply.fail("分配记录不存在");
    }

    // ---- the filters' course and class pickers ----

    /**
     * Query courseName (part of the name, "" for any) and courseType (the app's ScreenCourseType:
     * 0 all, -1 online and live, 3 online, 4 offline, 5 live): the courses as SpinnerBean.
     */
    private Reply courseBox(Request req) {
        String name = req.text("courseName");
        String type = req.text("courseType");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.Course c : store.courses) {
            boolean live = "5".equals(courseType(c.id));
            boolean fits = type.isEmpty() || type.equals("0")
                    || (type.equals("-1") && "2".equals(c.typeId))
                    || (type.equals("3") && "2".equals(c.typeId) && !live)
                    || (type.equals("4") && "4".equals(c.typeId))
                    || (type.equals("5") && live);
            if (fits && c.name.contains(name)) {
                Map<String, Object> bean = new LinkedHashMap<>();
                bean.put("id", c.id);
                bean.put("name", c.name);
                bean.put("value", c.id);
                list.add(bean);
            }
        }
        return Reply.ok(list);
    }

    /** Query courseId: the course's classes (期数) its members are in, as WhatIssueBean. */
    private Reply whatIssues(Request req) {
        String courseId = req.text("courseId");
        if (store.courseById(courseId) == null) {
            return Reply.fail("课程不存在");
        }
        List<String> issues = new ArrayList<>();
        for (StudentCourseApi.MemberCourse mc : store.memberCourses) {
            if (mc.courseId.equals(courseId) && mc.whatIssue != null && !issues.contains(mc.whatIssue)) {
                issues.add(mc.whatIssue);
            }
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (String issue : issues) {
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("id", courseId + "-" + issue);
            bean.put("courseId", courseId);
            bean.put("whatIssue", Integer.parseInt(issue));
            list.add(bean);
        }
        return Reply.ok(list);
    }

    // ---- a customer's courses ----

    private String courseType(String courseId) {
        for (CourseType t : store.courseTypes) {
            if (t.courseId.equals(courseId)) {
                return t.typeId;
            }
        }
        return null;
    }

    /**
     * Query currPage, pageSize and the filters offOnline (1 offline, 2 online), typeId (the
     * course's type: 5 live), memberNo, courseId, whatIssue: one page of StudentCourseBean.
     */
    private Reply customerCourses(Request req) {
        String offOnline = req.text("offOnline");
        String boxType = offOnline.equals("1") ? StudentCourseApi.OFFLINE : offOnline.equals("2") ? StudentCourseApi.ONLINE : "";
        String typeId = req.text("typeId");
        String memberNo = req.text("memberNo");
        String courseId = req.text("courseId");
        String whatIssue = req.text("whatIssue");
        List<Map<String, Object>> found = new ArrayList<>();
        for (int i = store.memberCourses.size() - 1; i >= 0; i--) {
            StudentCourseApi.MemberCourse mc = store.memberCourses.get(i);
            Store.Course c = store.courseById(mc.courseId);
            if ((offOnline.isEmpty() || offOnline.equals("-1") || boxType.equals(c.typeId))
                    && (typeId.isEmpty() || typeId.equals(courseType(c.id)))
                    && (memberNo.isEmpty() || memberNo.equals(mc.memberNo))
                    && (courseId.isEmpty() || courseId.equals(mc.courseId))
                    && (whatIssue.isEmpty() || whatIssue.equals(mc.whatIssue))) {
                found.add(courses.bean(req, mc));
            }
        }
        return Reply.ok(page(found, req));
    }

    /** JSON ReserveCourseRequestBean {memberNo, courseId, courseSessionId}: books the member's course into the session. */
    private Reply appoint(Request req) {
        JsonObject body = req.json();
        String memberNo = text(body, "memberNo");
        String courseId = text(body, "courseId");
        SessionApi.Session session = SessionApi.session(store, text(body, "courseSessionId"));
        if (session == null || !session.courseId.equals(courseId)) {
            return Reply.fail("场次不存在");
        }
        for (StudentCourseApi.MemberCourse mc : store.memberCourses) {
            if (mc.memberNo.equals(memberNo) && mc.courseId.equals(courseId)) {
                mc.courseSessionId = session.id;
                return Reply.ok(true);
            }
        }
        return Reply.fail("学员课程不存在");
    }

    private static String text(JsonObject body, String name) {
        JsonElement value = body.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    // ---- a customer's orders ----

    /** Query memberNo ("" for every member): the orders, latest first, as CustomerOrderListBean. */
    private Reply customerOrders(Request req) {
        String memberNo = req.text("memberNo");
        List<Map<String, Object>> found = new ArrayList<>();
        for (CollectApi.Order o : store.orders) {
            if (memberNo.isEmpty() || memberNo.equals(o.memberNo)) {
                Map<String, Object> bean = OrderApi.orderBean(store, o);
                bean.put("orderAmount", o.orderAmount);
                bean.put("orderAmountStr", yuan(o.orderAmount));
                bean.put("status", o.state);
                bean.put("statusName", ORDER_STATE_NAMES[o.state]);
                found.add(bean);
            }
        }
        found.sort((a, b) -> ((String) b.get("createTime")).compareTo((String) a.get("createTime")));
        return Reply.ok(page(found, req));
    }

    // ---- Douyin orders and refunds ----

    private DouyinOrder douyinOrder(String orderNo) {
        for (DouyinOrder o : store.douyinOrders) {
            if (o.orderNo.equals(orderNo)) {
                return o;
            }
        }
        return null;
    }

    private DouyinRefund refund(String refundmentNo) {
        for (DouyinRefund r : store.douyinRefunds) {
            if (r.refundmentNo.equals(refundmentNo)) {
                return r;
            }
        }
        return null;
    }

    private static String orderStateName(int status) {
        switch (status) {
            case PAID: return "已完款";
            case REFUND_APPLYING: return "退款申请中";
            case REFUNDED: return "全额退款";
            case REFUND_REJECTED: return "退款驳回";
            default: return "";
        }
    }

    /** Query memberNo, orderNo: the Douyin orders, latest first, as DyOrderBean. */
    private Reply douyinOrders(Request req) {
        String memberNo = req.text("memberNo");
        String orderNo = req.text("orderNo");
        List<Map<String, Object>> found = new ArrayList<>();
        for (int i = store.douyinOrders.size() - 1; i >= 0; i--) {
            DouyinOrder o = store.douyinOrders.get(i);
            if ((memberNo.isEmpty() || memberNo.equals(o.memberNo)) && (orderNo.isEmpty() || orderNo.equals(o.orderNo))) {
                Member m = store.memberByNo(o.memberNo);
                int surplus = o.status == REFUNDED ? 0 : o.orderAmount;
                Map<String, Object> bean = new LinkedHashMap<>();
                bean.put("orderNo", o.orderNo);
                bean.put("createTime", o.createTime);
                bean.put("memberNo", m.memberNo);
                bean.put("memberName", m.name);
                bean.put("memberMobile", m.mobile);
                bean.put("courseNames", courseNames(o.courseIds));
                bean.put("orderAmount", o.orderAmount);
                bean.put("orderAmountStr", yuan(o.orderAmount));
                bean.put("realAmount", o.orderAmount);
                bean.put("realAmountStr", yuan(o.orderAmount));
                bean.put("surplusAmount", surplus);
                bean.put("surplusAmountStr", yuan(surplus));
                bean.put("status", o.status);
                bean.put("statusName", orderStateName(o.status));
                bean.put("refundmentNo", o.refundmentNo);
                found.add(bean);
            }
        }
        return Reply.ok(page(found, req));
    }

    /** Query orderNo: the courses of a Douyin order as RefundCourse; OrderApi serves the path and hands it the orders not in its book. */
    Reply orderCourses(Request req) {
        String orderNo = req.text("orderNo");
        List<String> courseIds = new ArrayList<>();
        String memberNo = null;
        DouyinOrder dy = douyinOrder(orderNo);
        if (dy != null) {
            courseIds.addAll(dy.courseIds);
            memberNo = dy.memberNo;
        }
        for (CollectApi.Order o : store.orders) {
            if (o.orderNo.equals(orderNo)) {
                for (CollectApi.OrderCourse oc : o.courses) {
                    courseIds.add(oc.courseId);
                }
                memberNo = o.memberNo;
            }
        }
        if (memberNo == null) {
            return Reply.fail("订单不存在");
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (String id : courseIds) {
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("id", list.size() + 1);
            bean.put("courseId", id);
            bean.put("checkBoxName", store.courseById(id).name);
            bean.put("orderNo", orderNo);
            bean.put("memberNo", memberNo);
            list.add(bean);
        }
        return Reply.ok(list);
    }

    /** JSON DyApplyRefundRequest {orderNo, courseIds, refundAmount, remark}: the order goes into a refund. */
    private Reply applyRefund(Request req) {
        JsonObject body = req.json();
        DouyinOrder order = douyinOrder(text(body, "orderNo"));
        if (order == null) {
            return Reply.fail("订单不存在");
        }
        if (order.status != PAID && order.status != REFUND_REJECTED) {
            return Reply.fail("该订单不能申请退款");
        }
        DouyinRefund refund = new DouyinRefund();
        refund.refundmentNo = String.format(Locale.ROOT, "TK%s%04d", now().substring(0, 10).replace("-", ""), store.douyinRefunds.size() + 1);
        refund.orderNo = order.orderNo;
        JsonElement ids = body.get("courseIds");
        if (ids != null && ids.isJsonArray()) {
            for (JsonElement id : (JsonArray) ids) {
                refund.courseIds.add(id.getAsString());
            }
        }
        refund.refundAmount = body.has("refundAmount") ? body.get("refundAmount").getAsInt() : order.orderAmount;
        refund.remark = text(body, "remark");
        refund.creator = req.staff.realName;
        refund.applyTime = now();
        store.douyinRefunds.add(refund);
        order.status = REFUND_APPLYING;
        order.refundmentNo = refund.refundmentNo;
        return Reply.ok(true);
    }

    /** DyRefundBean of a refund. */
    private Map<String, Object> refundBean(DouyinRefund r) {
        DouyinOrder order = douyinOrder(r.orderNo);
        Member m = store.memberByNo(order.memberNo);
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("refundmentNo", r.refundmentNo);
        bean.put("orderNo", r.orderNo);
        bean.put("orderCreateTime", order.createTime);
        bean.put("memberNo", m.memberNo);
        bean.put("memberName", m.name);
        bean.put("memberMobile", m.mobile);
        bean.put("courseName", courseNames(r.courseIds.isEmpty() ? order.courseIds : r.courseIds));
        bean.put("refundAmount", r.refundAmount);
        bean.put("refundAmountStr", yuan(r.refundAmount));
        bean.put("actualRefundAmount", r.refundAmount);
        bean.put("actualRefundAmountStr", yuan(r.refundAmount));
        bean.put("remark", r.remark);
        bean.put("creator", r.creator);
        bean.put("applyTime", r.applyTime);
        bean.put("refundStatus", r.refundStatus);
        bean.put("refundStatusName", REFUND_NAMES[r.refundStatus]);
        bean.put("statusName", REFUND_NAMES[r.refundStatus]);
        bean.put("reviewer", r.passName);
        bean.put("passTime", r.passTime);
        bean.put("refuseReasion", r.passRemark);
        return bean;
    }

    /** Query memberNo, orderNo: the refunds, latest first. */
    private Reply refunds(Request req) {
        String memberNo = req.text("memberNo");
        String orderNo = req.text("orderNo");
        List<Map<String, Object>> found = new ArrayList<>();
        for (int i = store.douyinRefunds.size() - 1; i >= 0; i--) {
            DouyinRefund r = store.douyinRefunds.get(i);
            if ((memberNo.isEmpty() || memberNo.equals(douyinOrder(r.orderNo).memberNo))
                    && (orderNo.isEmpty() || orderNo.equals(r.orderNo))) {
                found.add(refundBean(r));
            }
        }
        return Reply.ok(page(found, req));
    }

    /** Query refundmentNo: DyRefundDetailBean, with each refunded course's state. */
    private Reply refundDetail(Request req) {
        DouyinRefund r = refund(req.text("refundmentNo"));
        if (r == null) {
            return new MemberCenterApi(store).refund(req);
        }
        Map<String, Object> bean = refundBean(r);
        bean.put("applyName", r.creator);
        bean.put("passName", r.passName);
        List<Map<String, Object>> list = new ArrayList<>();
        for (String id : r.courseIds.isEmpty() ? douyinOrder(r.orderNo).courseIds : r.courseIds) {
            Map<String, Object> course = new LinkedHashMap<>();
            course.put("courseName", store.courseById(id).name);
            course.put("mealCourseName", "");
            course.put("statusName", REFUND_NAMES[r.refundStatus]);
            course.put("doneStatusName", r.refundStatus == 2 ? "已退款" : "未退款");
            list.add(course);
        }
        bean.put("refundCourseResps", list);
        return Reply.ok(bean);
    }

    /** JSON DyRefundPassRequest {refundmentNo, passRemark, type 1 approve / 2 reject}: decides a refund applied for. */
    private Reply auditRefund(Request req) {
        JsonObject body = req.json();
        DouyinRefund r = refund(text(body, "refundmentNo"));
        if (r == null) {
            return Reply.fail("退款单不存在");
        }
        if (r.refundStatus != 1) {
            return Reply.fail("该退款已处理");
        }
        boolean agree = "1".equals(text(body, "type"));
        r.refundStatus = agree ? 2 : 3;
        r.passName = req.staff.realName;
        r.passRemark = text(body, "passRemark");
        r.passTime = now();
        douyinOrder(r.orderNo).status = agree ? REFUNDED : REFUND_REJECTED;
        return Reply.ok(true);
    }

    /** Form refundmentNo, passRemark: the applicant takes back a refund still applying; the order is paid in full again. */
    private Reply cancelRefund(Request req) {
        DouyinRefund r = refund(req.text("refundmentNo"));
        if (r == null) {
            return Reply.fail("退款单不存在");
        }
        if (r.refundStatus != 1) {
            return Reply.fail("该退款已处理");
        }
        r.refundStatus = 4;
        r.passRemark = req.text("passRemark");
        r.passTime = now();
        douyinOrder(r.orderNo).status = PAID;
        return Reply.ok(true);
    }

    // ---- check-in statistics ----

    /** SignStatisticsListBean of a session: members booked into it (signCount), checked in (checkCount), the rate. */
    private Map<String, Object> statistics(SessionApi.Session s) {
        int booked = 0;
        for (StudentCourseApi.MemberCourse mc : store.memberCourses) {
            if (mc.courseSessionId == s.id) {
                booked++;
            }
        }
        int checked = 0;
        for (SessionApi.CheckIn c : store.checkIns) {
            if (c.courseSessionId == s.id) {
                checked++;
            }
        }
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("courseId", s.courseId);
        bean.put("courseName", s.courseName);
        bean.put("courseSessionId", s.id);
        bean.put("courseSessionName", s.name);
        bean.put("signCount", booked);
        bean.put("checkCount", checked);
        bean.put("checkRate", rate(checked, booked));
        return bean;
    }

    private static String rate(int checked, int booked) {
        return booked == 0 ? "0" : String.valueOf(checked * 100 / booked);
    }

    /** Query courseId, courseSessionId, startTime, endTime (the session's start): each session's statistics, latest first. */
    private Reply checkStatistics(Request req) {
        String courseId = req.text("courseId");
        String sessionId = req.text("courseSessionId");
        String startTime = req.text("startTime");
        String endTime = req.text("endTime");
        List<Map<String, Object>> found = new ArrayList<>();
        for (int i = store.sessions.size() - 1; i >= 0; i--) {
            SessionApi.Session s = store.sessions.get(i);
            if ((courseId.isEmpty() || courseId.equals(s.courseId))
                    && (sessionId.isEmpty() || sessionId.equals(String.valueOf(s.id)))
                    && (startTime.isEmpty() || s.startTime.compareTo(startTime) >= 0)
                    && (endTime.isEmpty() || s.startTime.compareTo(endTime) <= 0)) {
                found.add(statistics(s));
            }
        }
        return Reply.ok(page(found, req));
    }

    /** The totals over every session. */
    private Reply checkStatisticsTop(Request req) {
        int booked = 0;
        int checked = 0;
        for (SessionApi.Session s : store.sessions) {
            Map<String, Object> one = statistics(s);
            booked += (Integer) one.get("signCount");
            checked += (Integer) one.get("checkCount");
        }
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("signCount", booked);
        bean.put("checkCount", checked);
        bean.put("checkRate", rate(checked, booked));
        return Reply.ok(bean);
    }
}
