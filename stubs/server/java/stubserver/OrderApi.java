// Part of the stand-in for the app's backend, which can't be had here: the order centre. It reads and
// changes the one book of orders (Store.orders, made by collecting money) and of refunds
// (Store.refunds, which the member centre lists): an order's detail, its payments, a payment recorded
// by hand, a change of its amount, orders filled in afterwards, and refunds applied for and audited.
package stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class OrderApi {

    private static final String[] PAY_TYPES = {"扫码支付", "微信", "支付宝", "银联", "现金"};
    private static final int PART_PAID = 2;
    private static final int PAID = 3;
    private static final int REFUNDED = 4;
    private static final int TO_AUDIT = 1;
    private static final int REJECTED = 2;
    private static final int REFUND_DONE = 3;

    private final Store store;

    OrderApi(Store store) {
        this.store = store;
    }

    /** ApplyRefundRequestBeanV2 (amounts in cents). */
    static final class RefundRequest {
        String orderNo;
        int refundAmount;
        int actualRefundAmount;
        int refundMethod;
        String remark;
        List<String> courseIds;
        List<MemberCenterApi.Deduction> refundList;
    }

    /** RefundPassRequestBean: type 1 agrees, 2 rejects with the reason in passRemark. */
    static final class PassRequest {
        String refundmentNo;
        int type;
        String passRemark;
    }

    /** FillPayWaterRequestBean (payAmount in cents). */
    static final class WaterRequest {
        String orderNo;
        String merchantId;
        String payAmount;
        String payType;
        String seqId;
        String tradeTime;
        String remark;
    }

    /** ModifyOrderRequestBean: realAmount (cents) becomes the order's amount. */
    static final class ModifyRequest {
        String orderNo;
        String realAmount;
        String remark;
    }

    /** FillOrderRequestBean: orderType 1 a course bought, 2 the price difference of an upgrade of orderNos (amounts in cents). */
    static final class FillRequest {
        String orderType;
        String memberNo;
        String courseId;
        String courseCount;
        List<String> orderNos;
        String courseSessionId;
        String realAmount;
        String payType;
        String seqId;
        String merchantId;
        String memberLocationId;
        String cityId;
        String tradeTime;
        String remark;
    }

    void register(StubServer server) {
        server.route("GET", "edu/course/session/getSessionGroupIdList", this::groups);
        server.route("POST", "app/order/management/supplementOrder", this::fillOrder);
        server.route("GET", "app/order/management/queryAppOrderItems", this::detail);
        server.route("GET", "app/order/management/queryPayItemsList", this::payments);
        server.route("GET", "app/order/management/queryPayItemsData", this::payment);
        server.route("GET", "edu/order/management/getBuyCoursesByOrderNo", this::refundableCourses);
        server.route("POST", "app/order/management/launchRefundV2", this::applyRefund);
        server.route("POST", "app/order/management/refundPassV2", this::auditRefund);
        server.route("POST", "app/order/management/replenishingWater", this::recordPayment);
        server.route("POST", "app/order/management/updateBusinessOrder", this::modify);
    }

    /** Query orderNo: OrderDetailBean, one part per tab of the order detail. */
    private Reply detail(Request req) {
        CollectApi.Order o = store.orderByNo(req.text("orderNo"));
        if (o == null) {
            return Reply.fail("订单不存在");
        }
        Member m = store.memberByNo(o.memberNo);
        SessionApi.Session session = SessionApi.session(store, String.valueOf(o.courseSessionId));
        Staff creator = store.staffById(o.staffId);
        Map<String, Object> basic = new LinkedHashMap<>();
        basic.put("orderNo", o.orderNo);
        putAmounts(basic, o);
        basic.put("payableAmount", o.orderAmount);
        basic.put("payableAmountStr", CollectApi.yuan(o.orderAmount));
        int refundable = o.paidAmount - refunded(o.orderNo);
        basic.put("surplusAmount", refundable);
        basic.put("surplusAmountStr", CollectApi.yuan(refundable));
        basic.put("orderBalance", o.orderAmount - o.paidAmount);
        basic.put("orderBalanceStr", CollectApi.yuan(o.orderAmount - o.paidAmount));
        basic.put("status", o.state);
        basic.put("statusName", CollectApi.STATE_NAMES[o.state]);
        basic.put("payStatus", o.state);
        basic.put("payUp", o.paidAmount >= o.orderAmount);
        basic.put("location", session == null ? null : session.locationName);
        basic.put("creator", creator == null ? null : creator.realName);
        basic.put("createTime", o.createTime);
        basic.put("tradeTime", o.createTime);
        basic.put("remark", o.remark);
        List<Map<String, Object>> courses = new ArrayList<>();
        for (CollectApi.OrderCourse c : o.courses) {
            Map<String, Object> line = new LinkedHashMap<>();
            line.put("orderNo", o.orderNo);
            line.put("courseId", c.courseId);
            line.put("courseName", c.courseName);
            line.put("courseCount", c.courseCount);
            line.put("courseSalePrice", c.sellPrice);
            line.put("courseSalePriceStr", CollectApi.yuan(c.sellPrice));
            line.put("buyType", c.buyType);
            line.put("createTime", o.createTime);
            line.put("courseSessionName", session == null ? null : session.name);
            courses.add(line);
        }
        basic.put("orderCourses", courses);
        Map<String, Object> member = new LinkedHashMap<>();
        member.put("memberNo", m.memberNo);
        member.put("memberName", m.name);
        member.put("memberMobile", m.mobile);
        member.put("createTime", m.createTime);
        Member referrer = m.referrer == null ? null : store.memberByNo(m.referrer);
        member.put("recommendName", referrer == null ? null : referrer.name);
        member.put("recommendMobile", referrer == null ? null : referrer.mobile);
        Map<String, Object> sessionInfo = new LinkedHashMap<>();
        sessionInfo.put("doneSessionName", session == null ? "自然成交" : session.name);
        Map<String, Object> camp = new LinkedHashMap<>();
        camp.put("courseName", o.courses.isEmpty() ? null : o.courses.get(0).courseName);
        List<Map<String, Object>> pays = new ArrayList<>();
        for (CollectApi.PayOrder p : o.payOrders) {
            if (p.paid) {
                Map<String, Object> pay = new LinkedHashMap<>();
                pay.put("payNo", p.payNo);
                pay.put("payTime", payTime(p));
                pay.put("payTypeName", payTypeName(p));
                pay.put("payAmountStr", CollectApi.yuan(p.amount));
                pays.add(pay);
            }
        }
        List<Map<String, Object>> refunds = new ArrayList<>();
        for (MemberCenterApi.Refund r : store.refunds) {
            if (r.orderNo.equals(o.orderNo)) {
                Map<String, Object> refund = new LinkedHashMap<>();
                refund.put("refundmentNo", r.refundmentNo);
                refund.put("refundTime", r.applicationTime);
                refund.put("courseName", courseNames(o));
                refund.put("refundAmountStr", CollectApi.yuan(r.refundAmount));
                refunds.add(refund);
            }
        }
        Map<String, Object> detail = new LinkedHashMap<>();
        detail.put("orderBasicItemResp", basic);
        detail.put("memberInfoResp", member);
        detail.put("sessionInfoResp", sessionInfo);
        detail.put("liveCampResp", camp);
        detail.put("orderPayInfoResp", pays);
        detail.put("orderRefundInfoResp", refunds);
        detail.put("orderTiktokInfo", tiktokInfo(o, m, creator));
        return Reply.ok(detail);
    }

    /**
     * OrderTiktokInfo of an order that came from a Douyin live room (tiktokSource 1) or video (2):
     * the account, the room or the video, the member who bought and the staff who entered it; null
     * for an order that did not.
     */
    private Map<String, Object> tiktokInfo(CollectApi.Order o, Member m, Staff creator) {
        Map<String, Object> info = new LinkedHashMap<>();
        for (DouYinBindApi.LiveRoom r : store.liveRooms) {
            if (r.id.equals(o.liveRoom)) {
                info.put("tiktokSource", 1);
                info.put("tiktokNo", r.tiktokNo);
                info.put("liveRoomId", r.roomId);
            }
        }
        for (DouYinBindApi.Video v : store.douyinVideos) {
            if (v.id.equals(o.video)) {
                info.put("tiktokSource", 2);
                info.put("tiktokNo", v.tiktokNo);
                info.put("tiktokVideoId", v.videoId);
                info.put("title", v.videoTitle);
            }
        }
        if (info.isEmpty()) {
            return null;
        }
        info.put("tiktokName", store.accountName((String) info.get("tiktokNo")));
        info.put("userName", m.name);
        info.put("editor", creator == null ? null : creator.realName);
        return info;
    }

    /** Query currPage, pageSize, memberNo, referMemberNo (the member's contact): paid payments, newest first. */
    private Reply payments(Request req) {
        String memberNo = req.text("memberNo");
        String referMemberNo = req.text("referMemberNo");
        List<Map<String, Object>> found = new ArrayList<>();
        for (CollectApi.Order o : store.orders) {
            Member m = store.memberByNo(o.memberNo);
            if ((!memberNo.isEmpty() && !memberNo.equals(o.memberNo)) || (!referMemberNo.isEmpty() && !referMemberNo.equals(m.referrer))) {
                continue;
            }
            for (CollectApi.PayOrder p : o.payOrders) {
                if (p.paid) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("payNo", p.payNo);
                    row.put("sourceTypeName", payTypeName(p));
                    row.put("memberName", m.name);
                    row.put("memberMobile", m.mobile);
                    row.put("payAmount", p.amount);
                    row.put("payAmountStr", CollectApi.yuan(p.amount));
                    row.put("courseName", courseNames(o));
                    row.put("payTime", payTime(p));
                    found.add(row);
                }
            }
        }
        found.sort(Comparator.comparing((Map<String, Object> r) -> (String) r.get("payTime")).reversed());
        return Reply.ok(Page.of(found, req.intParam("currPage", 1), req.intParam("pageSize", 10)));
    }

    /** Query payNo: PaymentDetailBean. */
    private Reply payment(Request req) {
        for (CollectApi.Order o : store.orders) {
            for (CollectApi.PayOrder p : o.payOrders) {
                if (p.paid && p.payNo.equals(req.text("payNo"))) {
                    Member m = store.memberByNo(o.memberNo);
                    Member referrer = m.referrer == null ? null : store.memberByNo(m.referrer);
                    Map<String, Object> bean = new LinkedHashMap<>();
                    bean.put("payNo", p.payNo);
                    bean.put("orderNo", o.orderNo);
                    bean.put("sourceTypeName", p.payType == null ? "扫码支付" : "补录流水");
                    bean.put("payTypeName", payTypeName(p));
                    bean.put("courseName", courseNames(o));
                    bean.put("actualPayAmount", p.amount);
                    bean.put("actualPayAmountStr", CollectApi.yuan(p.amount));
                    putAmounts(bean, o);
                    bean.put("memberName", m.name);
                    bean.put("memberMobile", m.mobile);
                    bean.put("recommendName", referrer == null ? null : referrer.name);
                    bean.put("recommendMobile", referrer == null ? null : referrer.mobile);
                    bean.put("createTime", p.createTime);
                    bean.put("tradeTime", payTime(p));
                    return Reply.ok(bean);
                }
            }
        }
        return Reply.fail("支付记录不存在");
    }

    /** Query orderNo: the order's courses a refund can name (CourseBean, checkBoxName shown). */
    private Reply refundableCourses(Request req) {
        CollectApi.Order o = store.orderByNo(req.text("orderNo"));
        if (o == null) {
            return new CustomerApi(store).orderCourses(req);
        }
        List<Map<String, Object>> courses = new ArrayList<>();
        for (CollectApi.OrderCourse c : o.courses) {
            Map<String, Object> course = new LinkedHashMap<>();
            course.put("orderNo", o.orderNo);
            course.put("memberNo", o.memberNo);
            course.put("courseId", c.courseId);
            course.put("checkBoxName", c.courseName);
            course.put("number", c.courseCount);
            course.put("sellPrice", c.sellPrice);
            course.put("sellPriceStr", CollectApi.yuan(c.sellPrice));
            courses.add(course);
        }
        return Reply.ok(courses);
    }

    /** JSON ApplyRefundRequestBeanV2: a refund of the amount applied for, less its deductions, to be audited. */
    private Reply applyRefund(Request req) throws ReflectiveOperationException {
        RefundRequest request = req.body(RefundRequest.class);
        CollectApi.Order o = store.orderByNo(request.orderNo);
        if (o == null) {
            return Reply.fail("订单不存在");
        }
        for (MemberCenterApi.Refund r : store.refunds) {
            if (r.orderNo.equals(o.orderNo) && r.refundStatus == TO_AUDIT) {
                return Reply.fail("该订单已有退款在审核中");
            }
        }
        int refundable = o.paidAmount - refunded(o.orderNo);
        if (request.actualRefundAmount <= 0 || request.refundAmount > refundable) {
            return Reply.fail("退款金额不能超过可退金额" + CollectApi.yuan(refundable));
        }
        MemberCenterApi.Refund refund = new MemberCenterApi.Refund();
        refund.refundmentNo = "TK" + new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date())
                + String.format("%04d", store.refunds.size() + 1);
        refund.orderNo = o.orderNo;
        refund.staffId = req.staff().id;
        refund.applicationTime = now();
        refund.refundAmount = request.refundAmount;
        refund.actualRefundAmount = request.actualRefundAmount;
        refund.refundMethod = request.refundMethod;
        refund.refundList = request.refundList;
        refund.refundStatus = TO_AUDIT;
        refund.remark = request.remark;
        store.refunds.add(refund);
        return Reply.ok(true);
    }

    /** JSON RefundPassRequestBean: a refund to audit is refunded (type 1) or rejected with a reason (type 2). */
    private Reply auditRefund(Request req) throws ReflectiveOperationException {
        PassRequest request = req.body(PassRequest.class);
        MemberCenterApi.Refund refund = null;
        for (MemberCenterApi.Refund r : store.refunds) {
            if (r.refundmentNo.equals(request.refundmentNo)) {
                refund = r;
            }
        }
        if (refund == null) {
            return Reply.fail("退款单不存在");
        }
        if (refund.refundStatus != TO_AUDIT) {
            return Reply.fail("该退款已审核");
        }
        if (request.type != 1 && request.type != 2) {
            return Reply.fail("审核类型有误");
        }
        if (request.type == 2 && (request.passRemark == null || request.passRemark.trim().isEmpty())) {
            return Reply.fail("请输入驳回原因");
        }
        refund.passStaffId = req.staff().id;
        refund.passTime = now();
        if (request.type == 1) {
            refund.refundStatus = REFUND_DONE;
            refund.paymentTime = refund.passTime;
            CollectApi.Order o = store.orderByNo(refund.orderNo);
            if (refunded(o.orderNo) >= o.paidAmount) {
                o.state = REFUNDED;
            }
        } else {
            refund.refundStatus = REJECTED;
            refund.refuseReason = request.passRemark;
        }
        return Reply.ok(true);
    }

    /** JSON FillPayWaterRequestBean: a payment made elsewhere, recorded by hand, pays that much of the order. */
    private Reply recordPayment(Request req) throws ReflectiveOperationException {
        WaterRequest request = req.body(WaterRequest.class);
        CollectApi.Order o = store.orderByNo(request.orderNo);
        if (o == null) {
            return Reply.fail("订单不存在");
        }
        int amount = cents(request.payAmount);
        int balance = o.orderAmount - o.paidAmount;
        if (amount <= 0 || amount > balance) {
            return Reply.fail("补录金额不能超过未付金额" + CollectApi.yuan(balance));
        }
        if (store.merchantById(request.merchantId) == null) {
            return Reply.fail("请选择收款商户");
        }
        if (payType(request.payType) == 0 || request.tradeTime == null || request.tradeTime.isEmpty()) {
            return Reply.fail("请填写支付方式和交易时间");
        }
        CollectApi.PayOrder p = new CollectApi.PayOrder();
        p.payNo = "ZF" + new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date()) + o.payOrders.size();
        p.amount = amount;
        p.paid = true;
        p.staffId = req.staff().id;
        p.createTime = now();
        p.payType = request.payType;
        p.tradeTime = request.tradeTime;
        p.seqId = request.seqId;
        o.payOrders.add(p);
        o.paidAmount += amount;
        o.state = o.paidAmount >= o.orderAmount ? PAID : PART_PAID;
        return Reply.ok(true);
    }

    /** JSON ModifyOrderRequestBean: the order's amount becomes realAmount (not below what is paid), with the remark. */
    private Reply modify(Request req) throws ReflectiveOperationException {
        ModifyRequest request = req.body(ModifyRequest.class);
        CollectApi.Order o = store.orderByNo(request.orderNo);
        if (o == null) {
            return Reply.fail("订单不存在");
        }
        int amount = cents(request.realAmount);
        if (o.state > PAID) {
            return Reply.fail("该订单不可修改");
        }
        if (amount <= 0 || amount < o.paidAmount) {
            return Reply.fail("订单金额不能低于已付金额" + CollectApi.yuan(o.paidAmount));
        }
        o.orderAmount = amount;
        o.state = o.paidAmount >= o.orderAmount ? PAID : (o.paidAmount > 0 ? PART_PAID : 1);
        o.remark = request.remark;
        return Reply.ok(true);
    }

    /** Query sessionId: the session's groups (OrderGroupBean), those its members were checked in or led in. */
    private Reply groups(Request req) {
        SessionApi.Session session = SessionApi.session(store, req.text("sessionId"));
        if (session == null) {
            return Reply.fail("场次不存在");
        }
        java.util.TreeSet<Integer> ids = new java.util.TreeSet<>();
        for (SessionApi.CheckIn c : store.checkIns) {
            if (c.courseSessionId == session.id && c.groupId > 0) {
                ids.add(c.groupId);
            }
        }
        for (PersonasApi.Group g : store.personaGroups) {
            if (g.courseSessionId == session.id) {
                ids.add(g.groupId);
            }
        }
        List<Map<String, Object>> groups = new ArrayList<>();
        for (int id : ids) {
            groups.add(java.util.Collections.singletonMap("groupId", id));
        }
        return Reply.ok(groups);
    }

    /**
     * JSON FillOrderRequestBean: an order paid elsewhere is filled in with its payment. A bought
     * course (orderType 1) is ordered at its price; an upgrade (2) replaces the member's paid
     * orderNos by an order of the dearer course that carries their payments.
     */
    private Reply fillOrder(Request req) throws ReflectiveOperationException {
        FillRequest request = req.body(FillRequest.class);
        if (store.memberByNo(request.memberNo) == null) {
            return Reply.fail("请选择学员");
        }
        Store.Course course = null;
        for (Store.Course c : store.courses) {
            if (c.id.equals(request.courseId)) {
                course = c;
            }
        }
        if (course == null) {
            return Reply.fail("请选择课程");
        }
        int sessionId = request.courseSessionId == null || request.courseSessionId.isEmpty() ? 0 : cents(request.courseSessionId);
        if (sessionId != 0 && SessionApi.session(store, String.valueOf(sessionId)) == null) {
            return Reply.fail("场次不存在");
        }
        if (store.merchantById(request.merchantId) == null) {
            return Reply.fail("请选择收款商户");
        }
        if (payType(request.payType) == 0 || request.tradeTime == null || request.tradeTime.isEmpty()) {
            return Reply.fail("请填写支付方式和交易时间");
        }
        boolean upgrade = "2".equals(request.orderType);
        int count = upgrade ? 1 : Math.max(cents(request.courseCount), 1);
        int priorPaid = 0;
        if (upgrade) {
            if (request.orderNos == null || request.orderNos.isEmpty()) {
                return Reply.fail("请选择已购订单");
            }
            for (String orderNo : request.orderNos) {
                CollectApi.Order prior = store.orderByNo(orderNo);
                if (prior == null || !prior.memberNo.equals(request.memberNo) || prior.state != PAID) {
                    return Reply.fail("订单" + orderNo + "不可升级");
                }
                priorPaid += prior.paidAmount;
            }
        }
        int orderAmount = course.sellPrice * count;
        int amount = cents(request.realAmount);
        if (amount <= 0 || amount > orderAmount - priorPaid) {
            return Reply.fail("收款金额不能超过" + CollectApi.yuan(Math.max(orderAmount - priorPaid, 0)));
        }
        CollectApi.Order o = new CollectApi.Order();
        o.orderNo = "DD" + new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date()) + store.orders.size();
        o.memberNo = request.memberNo;
        o.staffId = req.staff().id;
        o.courseSessionId = sessionId;
        o.cityId = request.cityId;
        o.merchantId = request.merchantId;
        o.memberLocationId = request.memberLocationId;
        o.createTime = now();
        o.orderAmount = orderAmount;
        o.paidAmount = priorPaid;
        o.remark = request.remark;
        CollectApi.OrderCourse line = new CollectApi.OrderCourse();
        line.courseId = course.id;
        line.courseName = course.name;
        line.buyType = upgrade ? 3 : 1;
        line.courseCount = count;
        line.sellPrice = course.sellPrice;
        o.courses.add(line);
        if (upgrade) {
            o.upgradedFrom = request.orderNos;
            for (String orderNo : request.orderNos) {
                store.orderByNo(orderNo).state = 5;
            }
        }
        CollectApi.PayOrder p = new CollectApi.PayOrder();
        p.payNo = "ZF" + o.orderNo.substring(2);
        p.amount = amount;
        p.paid = true;
        p.staffId = o.staffId;
        p.createTime = o.createTime;
        p.payType = request.payType;
        p.tradeTime = request.tradeTime;
        p.seqId = request.seqId;
        o.payOrders.add(p);
        o.paidAmount += amount;
        o.state = o.paidAmount >= o.orderAmount ? PAID : PART_PAID;
        store.orders.add(o);
        return Reply.ok(true);
    }

    /** What the order's refunds took back or are asking for (all but the rejected). */
    private int refunded(String orderNo) {
        int total = 0;
        for (MemberCenterApi.Refund r : store.refunds) {
            if (r.orderNo.equals(orderNo) && r.refundStatus != REJECTED) {
                total += r.refundAmount;
            }
        }
        return total;
    }

    private static String payTypeName(CollectApi.PayOrder p) {
        return PAY_TYPES[payType(p.payType)];
    }

    private static int payType(String type) {
        int t = cents(type);
        return t >= 1 && t < PAY_TYPES.length ? t : 0;
    }

    private static String payTime(CollectApi.PayOrder p) {
        return p.tradeTime != null ? p.tradeTime : p.createTime;
    }

    /** An order's row in a list: its number and time and its member; the callers add amounts and state. */
    static Map<String, Object> orderBean(Store store, CollectApi.Order o) {
        Member m = store.memberByNo(o.memberNo);
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("orderNo", o.orderNo);
        bean.put("createTime", o.createTime);
        bean.put("memberName", m.name);
        bean.put("memberMobile", m.mobile);
        return bean;
    }

    /** An order's amounts as its beans carry them: ordered, paid and still unpaid, in cents and in yuan. */
    static void putAmounts(Map<String, Object> bean, CollectApi.Order o) {
        bean.put("orderAmount", o.orderAmount);
        bean.put("orderAmountStr", CollectApi.yuan(o.orderAmount));
        bean.put("realAmount", o.paidAmount);
        bean.put("realAmountStr", CollectApi.yuan(o.paidAmount));
        bean.put("unpaidAmount", o.orderAmount - o.paidAmount);
        bean.put("unpaidAmountStr", CollectApi.yuan(o.orderAmount - o.paidAmount));
    }

    private static String courseNames(CollectApi.Order o) {
        List<String> names = new ArrayList<>();
        for (CollectApi.OrderCourse c : o.courses) {
            names.add(c.courseName);
        }
        return String.join("、", names);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    /** An amount sent as text; -1 when it is missing or not a number. */
    static int cents(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (RuntimeException e) {
            return -1;
        }
    }
}
