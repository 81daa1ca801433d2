// Part of the stand-in for the app's backend, which can't be had here: the member centre. Members
// with their level, growth, campus and contact (an agent serving them), stopped or started and
// edited; each member's orders, changes and transfers of course, refunds; the agents' settlement
// ratios for the members they serve (a member's courses are StudentCourseApi's).
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class MemberCenterApi {

    private static final String[] REFUND_STATES = {"", "待审核", "已驳回", "已退款"};
    private static final String[] REFUND_METHODS = {"", "课程退款", "余额退款"};
    private static final int CHANGE = 1;
    private static final int TRANSFER = 2;
    private static final int RECEIVE = 3;

    private final Store store;

    MemberCenterApi(Store store) {
        this.store = store;
    }

    /** MemberLevelBean, seeded as "memberLevels". */
    static final class Level {
        String levelId;
        String levelName;
    }

    /** A step of a member's growth, seeded as "memberGrowth": its time, what happened, the growth value won. */
    static final class Growth {
        String memberNo;
        String levelTime;
        String content;
        int growth;
    }

    /**
     * A course changed (type 1: memberNo's courseId for changeCourseId) or transferred (type 2:
     * memberNo gave courseId to receiveMemberNo, who received it at receiveTime), seeded as
     * "courseChanges".
     */
    static final class CourseChange {
        int id;
        int type;
        String memberNo;
        String courseId;
        String changeCourseId;
        String receiveMemberNo;
        String createTime;
        String receiveTime;
    }

    /**
     * A refund of an order, seeded as "refunds": the amount applied for, and what is refunded of it
     * after the deductions. refundStatus: 1 to audit, 2 rejected, 3 refunded; refundMethod: 1 by
     * course, 2 of the balance.
     */
    static final class Refund {
        String refundmentNo;
        String orderNo;
        /** The staff who applied for it and who audited it. */
        String staffId;
        String passStaffId;
        String applicationTime;
        String passTime;
        String paymentTime;
        int refundAmount;
        int actualRefundAmount;
        int refundMethod;
        List<Deduction> refundList = new ArrayList<>();
        int refundStatus;
        String refuseReason;
        String remark;
    }

    /** A deduction from a refund (DeductionDetailsBean): its name and charge in cents. */
    static final class Deduction {
        String refundName;
        int serviceCharge;
    }

    /** An agent's (uid) settlement ratio for a course of a member it serves, seeded as "settlements". */
    static final class Settlement {
        int id;
        String uid;
        String memberNo;
        String courseId;
        int settlementBase;
        int settlementPercent;
        int checkStatus;
    }

    void register(StubServer server) {
        server.route("GET", "edu/member/list", this::members);
        server.route("GET", "edu/member/changeStatus", this::changeStatus);
        server.route("POST", "edu/member/edit", this::edit);
        server.route("GET", "edu/member/getLevelAll", req -> Reply.ok(store.memberLevels));
        server.route("GET", "edu/member/growupById", this::growth);
        server.route("GET", "app/order/management/queryOrderList", this::orders);
        server.route("GET", "edu/memberCourse/queryMemberChangeCourseList", this::courseChanges);
        server.route("GET", "app/order/management/queryOrderRefundList", this::refunds);
        server.route("GET", "edu/settlement/getServiceMember", this::settlements);
    }

    /** Query currPage, pageSize and the filter's id (memberNo), agentId (the contact), level. */
    private Reply members(Request req) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Member m : store.members) {
            if (matches(req.param("id"), m.memberNo) && matches(req.param("agentId"), m.referrer)
                    && matches(req.param("level"), m.level)) {
                found.add(memberBean(m));
            }
        }
        return Reply.ok(Page.of(found, req.intParam("currPage", 1), req.intParam("pageSize", 10)));
    }

    /** Query id: stops a member in use, starts a stopped one. */
    private Reply changeStatus(Request req) {
        Member m = store.memberByNo(req.text("id"));
        if (m == null) {
            return Reply.fail("学员不存在");
        }
        m.disabled = !m.disabled;
        return Reply.ok(true);
    }

    /** JSON MemberBean: name, nickname, birthday, remark, campus (locationId), contact (referrer), an agent's account. */
    private Reply edit(Request req) {
        JsonObject bean = req.json();
        Member m = store.memberByNo(text(bean, "id"));
        if (m == null) {
            return Reply.fail("学员不存在");
        }
        if (text(bean, "realName").trim().isEmpty()) {
            return Reply.fail("学员姓名不能为空");
        }
        if (text(bean, "nickName").trim().isEmpty()) {
            return Reply.fail("学员昵称不能为空");
        }
        String locationId = text(bean, "locationId");
        if (!locationId.isEmpty() && campus(locationId) == null) {
            return Reply.fail("所属地区不存在");
        }
        String referrer = text(bean, "referrer");
        Member agent = store.memberByNo(referrer);
        if (!referrer.isEmpty() && agent == null) {
            return Reply.fail("联系人不存在");
        }
        m.name = text(bean, "realName").trim();
        m.nickName = text(bean, "nickName").trim();
        m.birthday = text(bean, "birthday");
        m.remark = text(bean, "remark");
        m.referrer = referrer.isEmpty() ? null : referrer;
        if (!locationId.isEmpty()) {
            setLocation(m.memberNo, Integer.parseInt(locationId));
        }
        if (m.agent) {
            m.profitName = text(bean, "profitName");
            m.profitIdCardNo = text(bean, "profitIdCardNo");
            m.bankName = text(bean, "bankName");
            m.bankCardNo = text(bean, "bankCardNo");
            m.accountBank = text(bean, "accountBank");
        }
        return Reply.ok(true);
    }

    /** Query id: the member's growth, newest first. */
    private Reply growth(Request req) {
        if (store.memberByNo(req.text("id")) == null) {
            return Reply.fail("学员不存在");
        }
        List<Growth> found = new ArrayList<>();
        for (Growth g : store.memberGrowth) {
            if (g.memberNo.equals(req.text("id"))) {
                found.add(g);
            }
        }
        found.sort(Comparator.comparing((Growth g) -> g.levelTime).reversed());
        return Reply.ok(found);
    }

    /** Query currPage, pageSize, memberNo, referMemberNo (the member's contact; both optional): orders, newest first. */
    private Reply orders(Request req) {
        List<CollectApi.Order> found = new ArrayList<>();
        for (CollectApi.Order o : store.orders) {
            if (matches(req.param("memberNo"), o.memberNo) && matches(req.param("referMemberNo"), store.memberByNo(o.memberNo).referrer)) {
                found.add(o);
            }
        }
        found.sort(Comparator.comparing((CollectApi.Order o) -> o.createTime).reversed());
        List<Map<String, Object>> beans = new ArrayList<>();
        for (CollectApi.Order o : found) {
            Map<String, Object> bean = OrderApi.orderBean(store, o);
            OrderApi.putAmounts(bean, o);
            bean.put("payUp", o.paidAmount >= o.orderAmount);
            bean.put("status", o.state);
            bean.put("statusName", CollectApi.STATE_NAMES[o.state]);
            beans.add(bean);
        }
        return Reply.ok(Page.of(beans, req.intParam("currPage", 1), req.intParam("pageSize", 10)));
    }

    /** Query memberNo, recordType (1 changed, 2 transferred, 3 received), pageNo, pageSize: a plain list. */
    private Reply courseChanges(Request req) {
        String memberNo = req.text("memberNo");
        int type = req.intParam("recordType", 0);
        List<Map<String, Object>> found = new ArrayList<>();
        for (CourseChange c : store.courseChanges) {
            // A change is its member's record; a transfer is the giver's (type 2) and the receiver's (type 3).
            String owner = c.type == CHANGE ? (type == CHANGE ? c.memberNo : null)
                    : type == TRANSFER ? c.memberNo : type == RECEIVE ? c.receiveMemberNo : null;
            if (!memberNo.equals(owner)) {
                continue;
            }
            Store.Course from = store.courseById(c.courseId);
            Store.Course to = c.changeCourseId == null ? from : store.courseById(c.changeCourseId);
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("id", c.id);
            // 3: one course for one course (the adapter's 单课).
            bean.put("changeType", 3);
            bean.put("courseId", from.id);
            bean.put("courseName", from.name);
            bean.put("changeCourseId", to.id);
            bean.put("changeCourseName", to.name);
            bean.put("salePrice", to.sellPrice);
            bean.put("salePriceStr", to.sellPriceStr);
            bean.put("mobile", store.memberByNo(c.memberNo).mobile);
            if (c.receiveMemberNo != null) {
                bean.put("receiveMobile", store.memberByNo(c.receiveMemberNo).mobile);
                bean.put("receiveTime", c.receiveTime);
            }
            bean.put("createTime", c.createTime);
            found.add(bean);
        }
        return Reply.ok(Page.of(found, req.intParam("pageNo", 1), req.intParam("pageSize", 10)).list);
    }

    /** Query currPage, pageSize, memberNo, referMemberNo (the member's contact; both optional): refunds, newest first. */
    private Reply refunds(Request req) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Refund r : store.refunds) {
            CollectApi.Order o = store.orderByNo(r.orderNo);
            if (matches(req.param("memberNo"), o.memberNo) && matches(req.param("referMemberNo"), store.memberByNo(o.memberNo).referrer)) {
                found.add(refundBean(r, o));
            }
        }
        found.sort(Comparator.comparing((Map<String, Object> r) -> (String) r.get("applicationTime")).reversed());
        return Reply.ok(Page.of(found, req.intParam("currPage", 1), req.intParam("pageSize", 10)));
    }

    /** Query refundmentNo. */
    /** A refund's detail; CustomerApi serves the path and hands it the refunds that are not Douyin's. */
    Reply refund(Request req) {
        for (Refund r : store.refunds) {
            if (r.refundmentNo.equals(req.text("refundmentNo"))) {
                return Reply.ok(refundBean(r, store.orderByNo(r.orderNo)));
            }
        }
        return Reply.fail("退款单不存在");
    }

    /** Query currPage, pageSize, uid (an agent): the ratios it is settled at for the members it serves. */
    private Reply settlements(Request req) {
        if (store.memberByNo(req.text("uid")) == null) {
            return Reply.fail("学员不存在");
        }
        List<Map<String, Object>> found = new ArrayList<>();
        for (Settlement s : store.settlements) {
            if (!s.uid.equals(req.text("uid"))) {
                continue;
            }
            Member m = store.memberByNo(s.memberNo);
            Store.Course course = store.courseById(s.courseId);
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("id", s.id);
            bean.put("memberId", m.memberNo);
            bean.put("memberName", m.name);
            bean.put("memberMobile", m.mobile);
            bean.put("levelId", m.level);
            bean.put("levelName", levelName(m.level));
            bean.put("courseId", course.id);
            bean.put("courseName", course.name);
            bean.put("coursePrice", course.sellPrice);
            bean.put("coursePriceStr", course.sellPriceStr);
            bean.put("settlementBase", s.settlementBase);
            bean.put("settlementBaseStr", CollectApi.yuan(s.settlementBase));
            bean.put("settlementPercent", s.settlementPercent);
            bean.put("checkStatus", s.checkStatus);
            found.add(bean);
        }
        return Reply.ok(Page.of(found, req.intParam("currPage", 1), req.intParam("pageSize", 10)));
    }

    /** MemberBean: the member as the member centre shows and edits it (id is the memberNo). */
    private Map<String, Object> memberBean(Member m) {
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("id", m.memberNo);
        bean.put("realName", m.name);
        bean.put("nickName", m.nickName);
        bean.put("mobile", m.mobile);
        bean.put("level", m.level);
        bean.put("levelName", levelName(m.level));
        bean.put("gender", m.gender);
        bean.put("birthday", m.birthday);
        bean.put("remark", m.remark);
        int score = 0;
        for (Growth g : store.memberGrowth) {
            score += g.memberNo.equals(m.memberNo) ? g.growth : 0;
        }
        bean.put("score", score);
        for (CollectApi.MemberLocation l : store.memberLocations) {
            if (l.memberNo.equals(m.memberNo)) {
                bean.put("locationId", String.valueOf(l.locationId));
                bean.put("locationName", campusName(l.locationId));
            }
        }
        Member agent = m.referrer == null ? null : store.memberByNo(m.referrer);
        if (agent != null) {
            bean.put("referrer", agent.memberNo);
            bean.put("referrerName", agent.name);
            bean.put("referrerMobile", agent.mobile);
        }
        bean.put("enabled", !m.disabled);
        bean.put("agent", m.agent);
        bean.put("createTime", m.createTime);
        if (m.agent) {
            bean.put("profitName", m.profitName);
            bean.put("profitIdCardNo", m.profitIdCardNo);
            bean.put("bankName", m.bankName);
            bean.put("bankCardNo", m.bankCardNo);
            bean.put("accountBank", m.accountBank);
            bean.put("courseProfitPercent", m.courseProfitPercent);
            bean.put("agentProfitPercent", m.agentProfitPercent);
        }
        return bean;
    }

    /** MemberRefundBean and MemberRefundDetailBean in one. */
    private Map<String, Object> refundBean(Refund r, CollectApi.Order o) {
        Member m = store.memberByNo(o.memberNo);
        List<String> courses = new ArrayList<>();
        for (CollectApi.OrderCourse c : o.courses) {
            courses.add(c.courseName);
        }
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("refundmentNo", r.refundmentNo);
        bean.put("orderNo", o.orderNo);
        bean.put("memberName", m.name);
        bean.put("memberMobile", m.mobile);
        bean.put("courseName", String.join("、", courses));
        bean.put("realAmount", o.paidAmount);
        bean.put("realAmountStr", CollectApi.yuan(o.paidAmount));
        bean.put("paymentAmountStr", CollectApi.yuan(o.paidAmount));
        bean.put("refundAmount", r.refundAmount);
        bean.put("refundAmountStr", CollectApi.yuan(r.refundAmount));
        bean.put("actualRefundAmount", r.actualRefundAmount);
        bean.put("actualRefundAmountStr", CollectApi.yuan(r.actualRefundAmount));
        bean.put("refundMethodName", REFUND_METHODS[r.refundMethod]);
        List<Map<String, Object>> deductions = new ArrayList<>();
        for (Deduction d : r.refundList) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("refundName", d.refundName);
            item.put("refundAmount", d.serviceCharge);
            item.put("refundAmountStr", CollectApi.yuan(d.serviceCharge));
            deductions.add(item);
        }
        bean.put("refundDeductionItems", deductions);
        bean.put("refundStatus", r.refundStatus);
        bean.put("refundStatusName", REFUND_STATES[r.refundStatus]);
        String applicant = store.staffById(r.staffId).realName;
        bean.put("creator", applicant);
        bean.put("applyName", applicant);
        bean.put("applicationTime", r.applicationTime);
        bean.put("applyTime", r.applicationTime);
        Staff auditor = r.passStaffId == null ? null : store.staffById(r.passStaffId);
        bean.put("passName", auditor == null ? null : auditor.realName);
        bean.put("passTime", r.passTime);
        bean.put("refuseReasion", r.refuseReason);
        bean.put("remark", r.remark);
        bean.put("paymentTime", r.paymentTime);
        bean.put("paymentStatusName", r.paymentTime == null ? "未打款" : "已打款");
        return bean;
    }

    /** Whether a filter value that may be absent or empty lets this value through. */
    private static boolean matches(String filter, String value) {
        return filter == null || filter.isEmpty() || filter.equals(value);
    }

    private static String text(JsonObject json, String name) {
        JsonElement value = json.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private String levelName(String levelId) {
        for (Level l : store.memberLevels) {
            if (l.levelId.equals(levelId)) {
                return l.levelName;
            }
        }
        return null;
    }

    private SessionApi.Campus campus(String id) {
        for (SessionApi.Province p : store.provinces) {
            for (SessionApi.Campus c : p.children) {
                if (String.valueOf(c.id).equals(id)) {
                    return c;
                }
            }
        }
        return null;
    }

    /** The province's name then the campus's, as the edit screen shows a picked one. */
    private String campusName(int id) {
        for (SessionApi.Province p : store.provinces) {
            for (SessionApi.Campus c : p.children) {
                if (c.id == id) {
                    return p.name + c.name;
                }
            }
        }
        return null;
    }

    /** The member's campus (CollectApi's memberLocations), set or changed. */
    private void setLocation(String memberNo, int locationId) {
        for (CollectApi.MemberLocation l : store.memberLocations) {
            if (l.memberNo.equals(memberNo)) {
                l.locationId = locationId;
                return;
            }
        }
        CollectApi.MemberLocation location = new CollectApi.MemberLocation();
        location.memberNo = memberNo;
        location.locationId = locationId;
        store.memberLocations.add(location);
    }
}
