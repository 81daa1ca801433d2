// Part of the stand-in for the app's backend, which can't be had here: collecting money. The
// sessions in progress and the members checked in there, the courses on sale, merchants, pricing
// an order, orders and their pay orders (new courses, a supplement of a balance due, an upgrade to
// a dearer course), and the pay orders' QR codes, whose page the customer opens to pay.
package stubserver;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class CollectApi {

    static final String[] STATE_NAMES = {"", "待支付", "部分支付", "已支付", "已退款", "已升级"};
    private static final int UNPAID = 1;
    private static final int PART_PAID = 2;
    private static final int PAID = 3;
    private static final int UPGRADED = 5;
    private static final int UPGRADE_BUY = 3;

    private final Store store;

    CollectApi(Store store) {
        this.store = store;
    }

    static final class MemberLocation {
        String memberNo;
        int locationId;
    }

    /** MerchantInfoBean; locationId "0" is head office. */
    static final class Merchant {
        String id;
        String mid;
        String tid;
        String locationId;
        int source;
        String remark;
    }

    /** An order: its courses, amounts in cents (balance = orderAmount - paidAmount) and pay orders. */
    static final class Order {
        String orderNo;
        String memberNo;
        String staffId;
        /** 0 for a natural deal (no session), with the campus it was made at in cityId. */
        int courseSessionId;
        String cityId;
        String merchantId;
        String memberLocationId;
        String createTime;
        int orderAmount;
        int paidAmount;
        /** 1 unpaid, 2 part paid, 3 paid, 4 refunded, 5 upgraded into another order. */
        int state;
        List<OrderCourse> courses = new ArrayList<>();
        List<PayOrder> payOrders = new ArrayList<>();
        /** For an upgrade: the orders it replaces, whose payments it carries. */
        List<String> upgradedFrom;
        /** The order centre's note on a modified or filled-in order (OrderApi). */
        String remark;
        /** An order that came from Douyin: the id of the live room or the video it came from (OrderApi). */
        String liveRoom;
        String video;
    }

    /** A course line (BuyCourseBean): buyType 1 for the member, 2 a gift to a friend, 3 an upgrade. */
    static final class OrderCourse {
        String courseId;
        String courseName;
        int buyType;
        int courseCount;
        int sellPrice;
    }

    /** A QR payment of part of an order, paid once the customer opens its page. */
    static final class PayOrder {
        String payNo;
        int amount;
        boolean paid;
        String staffId;
        String createTime;
        String paymentUrl;
        /** A payment recorded by hand in the order centre (OrderApi): its way (1 WeChat, 2 Alipay, 3 UnionPay, 4 cash), trade time and reference. */
        String payType;
        String tradeTime;
        String seqId;
    }

    /** PayOrderRequestBean. */
    static final class PayOrderRequest {
        String courseSessionId;
        String memberNo;
        int realAmount;
        String merchantId;
        String memberLocationId;
        List<OrderCourse> buyCourses;
    }

    /** SupplementRequestBean. */
    static final class SupplementRequest {
        String orderNo;
        String payAmount;
        String merchantId;
        String memberLocationId;
    }

    /** UpgradeRequestBean; unpaidAmount is what is paid now (cents). */
    static final class UpgradeRequest {
        String memberNo;
        String courseSessionId;
        String courseId;
        List<String> orderNos;
        String unpaidAmount;
        String merchantId;
        String memberLocationId;
        String cityId;
    }

    void register(StubServer server) {
        server.route("GET", "edu/pay/management/queryHaveInHandSessions", this::sessionsToCollectAt);
        server.route("GET", "edu/course/session/accessToSalesCourses", this::coursesOnSale);
        server.route("GET", "edu/pay/management/getMemberByMobileAndSessionId", this::searchMembers);
        server.route("GET", "edu/member/getById", this::member);
        server.route("GET", "edu/member/getLocationInfo", this::memberLocation);
        server.route("GET", "edu/pay/management/getMerchantInfo", this::merchants);
        server.route("GET", "edu/pay/management/checkMemberCheckInGivenSession", this::checkedIn);
        server.route("GET", "edu/pay/management/haveMemberPurchasedAnyCourses", this::purchased);
        server.route("POST", "edu/pay/management/queryPayOrderAmount", this::price);
        server.route("POST", "edu/pay/management/payOrder", this::payOrder);
        server.route("GET", "edu/pay/management/queryReplenishmentOrder", this::balanceDue);
        server.route("POST", "edu/pay/management/orderSupplement", this::supplement);
        server.route("GET", "edu/pay/management/queryPairPriceDifferenceOrder", this::upgradableOrders);
        server.route("GET", "app/order/management/queryMemberNotBuyCourseList", this::coursesNotBought);
        server.route("POST", "edu/pay/management/queryPairPriceInformation", this::upgradePrice);
        server.route("POST", "edu/pay/management/pairPriceDifferenceOrderPay", this::upgradePay);
        server.openRoute("GET", "pay/qrcode/*", this::qrCode);
        server.openRoute("GET", "pay/order/*", this::pay);
    }

    /**
     * CheckSessionBean: goOnSession the sessions in progress, checkInWeekSession those over that
     * the staff checked in at; each a SpinnerBean {id, name, value: start time}.
     */
    private Reply sessionsToCollectAt(Request req) {
        List<Map<String, Object>> goOn = new ArrayList<>();
        List<Map<String, Object>> checkedIn = new ArrayList<>();
        for (SessionApi.Session s : store.sessions) {
            if (s.enabled && s.status == 2) {
                goOn.add(spinner(s));
            }
        }
        for (Staff.Task t : req.staff().tasks) {
            SessionApi.Session s = SessionApi.session(store, String.valueOf(t.courseSessionId));
            if (t.isCheckIn == 1 && s != null && s.status == 3) {
                checkedIn.add(spinner(s));
            }
        }
        Map<String, Object> sessions = new LinkedHashMap<>();
        sessions.put("goOnSession", goOn);
        sessions.put("checkInWeekSession", checkedIn);
        return Reply.ok(sessions);
    }

    private static Map<String, Object> spinner(SessionApi.Session s) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("id", String.valueOf(s.id));
        item.put("name", s.name);
        item.put("value", s.startTime);
        return item;
    }

    /** Query courseSessionId, sourceType: the courses on sale at the session (SaleCourseBean). */
    private Reply coursesOnSale(Request req) {
        SessionApi.Session session = SessionApi.session(store, req.text("courseSessionId"));
        if (session == null) {
            return Reply.fail("场次不存在");
        }
        List<Store.Course> courses = new ArrayList<>();
        for (String id : session.saleCourseIds) {
            courses.add(store.courseById(id));
        }
        return Reply.ok(courses);
    }

    /**
     * Query courseSessionId ("0": a natural deal), mobile (the whole number or its last digits),
     * memberNo: MemberInfoBean {id: memberNo, name, value: mobile}; at a session, a member who has
     * not checked in there carries the tipsMessage that keeps them from being picked.
     */
    private Reply searchMembers(Request req) {
        String sessionId = req.text("courseSessionId");
        String mobile = req.text("mobile");
        String memberNo = req.text("memberNo");
        if (mobile.isEmpty() && memberNo.isEmpty()) {
            return Reply.fail("请输入学员手机号");
        }
        SessionApi.Session session = SessionApi.session(store, sessionId);
        if (session == null && !"0".equals(sessionId)) {
            return Reply.fail("场次不存在");
        }
        List<Map<String, Object>> found = new ArrayList<>();
        for (Member m : store.members) {
            if ((mobile.isEmpty() || m.mobile.endsWith(mobile)) && (memberNo.isEmpty() || m.memberNo.equals(memberNo))) {
                Map<String, Object> info = new LinkedHashMap<>();
                info.put("id", m.memberNo);
                info.put("name", m.name);
                info.put("value", m.mobile);
                if (session != null && !SessionApi.checkedIn(store, m.memberNo, session.id)) {
                    info.put("tipsMessage", "该学员未在本场次签到");
                }
                found.add(info);
            }
        }
        return Reply.ok(found);
    }

    /** Query id (memberNo): MemberUserInfoBean, e.g. for a member's scanned code. */
    private Reply member(Request req) {
        Member m = store.memberByNo(req.text("id"));
        if (m == null) {
            return Reply.fail("学员不存在");
        }
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("id", m.memberNo);
        info.put("realName", m.name);
        info.put("nickName", m.name);
        info.put("mobile", m.mobile);
        info.put("locationId", locationOf(m.memberNo));
        return Reply.ok(info);
    }

    /** Query memberId: MemberLocationBean {allData: the region tree, myLocationData, myLoctionId (0: none)}. */
    private Reply memberLocation(Request req) {
        String memberNo = req.text("memberId");
        if (store.memberByNo(memberNo) == null) {
            return Reply.fail("学员不存在");
        }
        int campus = locationOf(memberNo);
        Map<String, Object> location = new LinkedHashMap<>();
        location.put("allData", store.provinces);
        for (SessionApi.Province p : store.provinces) {
            for (SessionApi.Campus c : p.children) {
                if (c.id == campus) {
                    location.put("myLocationData", p);
                }
            }
        }
        location.put("myLoctionId", campus);
        return Reply.ok(location);
    }

    private int locationOf(String memberNo) {
        for (MemberLocation l : store.memberLocations) {
            if (l.memberNo.equals(memberNo)) {
                return l.locationId;
            }
        }
        return 0;
    }

    /**
     * Query courseSessionId or orderNo (both optional): StaffMerchantInfoBean {merchant: the one
     * of the session's campus, if any; unionpayConfigResps: every merchant}.
     */
    private Reply merchants(Request req) {
        String sessionId = req.param("courseSessionId");
        String orderNo = req.param("orderNo");
        if (orderNo != null) {
            Order order = store.orderByNo(orderNo);
            if (order == null) {
                return Reply.fail("订单不存在");
            }
            sessionId = String.valueOf(order.courseSessionId);
        }
        SessionApi.Session session = sessionId == null ? null : SessionApi.session(store, sessionId);
        if (sessionId != null && session == null && !"0".equals(sessionId)) {
            return Reply.fail("场次不存在");
        }
        Map<String, Object> info = new LinkedHashMap<>();
        for (Merchant m : store.merchants) {
            if (session != null && m.locationId.equals(session.locationId)) {
                info.put("merchant", m);
            }
        }
        info.put("unionpayConfigResps", store.merchants);
        return Reply.ok(info);
    }

    /** Query courseSessionId, memberNo: whether the member checked in at the session. */
    private Reply checkedIn(Request req) {
        SessionApi.Session session = SessionApi.session(store, req.text("courseSessionId"));
        if (session == null) {
            return Reply.fail("场次不存在");
        }
        return Reply.ok(SessionApi.checkedIn(store, req.text("memberNo"), session.id));
    }

    /** Query courseId, memberNo: whether the member has the course in an order (not refunded or upgraded). */
    private Reply purchased(Request req) {
        if (store.courseById(req.text("courseId")) == null || store.memberByNo(req.text("memberNo")) == null) {
            return Reply.fail("课程或学员不存在");
        }
        return Reply.ok(hasCourse(req.text("memberNo"), req.text("courseId")));
    }

    private boolean hasCourse(String memberNo, String courseId) {
        for (Order o : store.orders) {
            if (o.memberNo.equals(memberNo) && o.state <= PAID) {
                for (OrderCourse c : o.courses) {
                    if (c.courseId.equals(courseId)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /** JSON PayOrderRequestBean: the order priced at the catalogue's prices, as a SupplementBean. */
    private Reply price(Request req) throws ReflectiveOperationException {
        PayOrderRequest order = req.body(PayOrderRequest.class);
        String refused = refuseOrder(order);
        if (refused != null) {
            return Reply.fail(refused);
        }
        Order priced = new Order();
        priced.memberNo = order.memberNo;
        priced.courseSessionId = Integer.parseInt(order.courseSessionId);
        priced.courses = order.buyCourses;
        priced.orderAmount = total(order.buyCourses);
        return Reply.ok(supplementBean(priced));
    }

    /**
     * JSON PayOrderRequestBean with realAmount (cents, paid now) and merchantId: creates the order
     * and a pay order for the amount; answers PayOrderResultBean with the pay order's QR code.
     */
    private Reply payOrder(Request req) throws ReflectiveOperationException {
        PayOrderRequest request = req.body(PayOrderRequest.class);
        String refused = refuseOrder(request);
        if (refused != null) {
            return Reply.fail(refused);
        }
        int total = total(request.buyCourses);
        if (store.merchantById(request.merchantId) == null) {
            return Reply.fail("请选择收款商户");
        }
        if (request.realAmount <= 0 || request.realAmount > total) {
            return Reply.fail("支付金额有误");
        }
        Order order = new Order();
        order.orderNo = number("DD");
        order.memberNo = request.memberNo;
        order.staffId = req.staff().id;
        order.courseSessionId = Integer.parseInt(request.courseSessionId);
        order.merchantId = request.merchantId;
        order.memberLocationId = request.memberLocationId;
        order.createTime = now();
        order.orderAmount = total;
        order.state = UNPAID;
        order.courses = request.buyCourses;
        store.orders.add(order);
        return Reply.ok(payOrderResult(order, newPayOrder(req, order, request.realAmount)));
    }

    /** Why an order of these courses is refused, or null; fills in the lines' names and prices. */
    private String refuseOrder(PayOrderRequest order) {
        if (store.memberByNo(order.memberNo) == null) {
            return "学员不存在";
        }
        if (order.buyCourses == null || order.buyCourses.isEmpty()) {
            return "请选择购买课程";
        }
        SessionApi.Session session = SessionApi.session(store, order.courseSessionId);
        if (session == null && !"0".equals(order.courseSessionId)) {
            return "场次不存在";
        }
        if (session != null && !SessionApi.checkedIn(store, order.memberNo, session.id)) {
            return "该学员未在本场次签到";
        }
        for (OrderCourse line : order.buyCourses) {
            Store.Course course = store.courseById(line.courseId);
            if (course == null || line.courseCount <= 0) {
                return "课程不存在";
            }
            if (session != null && !session.saleCourseIds.contains(course.id)) {
                return "本场次不售卖" + course.name;
            }
            line.courseName = course.name;
            line.sellPrice = course.sellPrice;
        }
        return null;
    }

    private static int total(List<OrderCourse> lines) {
        int total = 0;
        for (OrderCourse line : lines) {
            total += line.sellPrice * line.courseCount;
        }
        return total;
    }

    /** Query currPage, pageSize, memberNo (optional): the orders with a balance due, newest first. */
    private Reply balanceDue(Request req) {
        String memberNo = req.param("memberNo");
        List<Order> due = new ArrayList<>();
        for (Order o : store.orders) {
            if ((o.state == UNPAID || o.state == PART_PAID) && (memberNo == null || memberNo.equals(o.memberNo))) {
                due.add(o);
            }
        }
        due.sort(Comparator.comparing((Order o) -> o.createTime).reversed());
        List<Map<String, Object>> beans = new ArrayList<>();
        for (Order o : due) {
            beans.add(supplementBean(o));
        }
        return Reply.ok(Page.of(beans, req.intParam("currPage", 1), req.intParam("pageSize", 10)));
    }

    /** JSON SupplementRequestBean: a pay order for part (payAmount, cents) of an order's balance. */
    private Reply supplement(Request req) throws ReflectiveOperationException {
        SupplementRequest request = req.body(SupplementRequest.class);
        Order order = store.orderByNo(request.orderNo);
        if (order == null) {
            return Reply.fail("订单不存在");
        }
        int balance = order.orderAmount - order.paidAmount;
        if (order.state != UNPAID && order.state != PART_PAID) {
            return Reply.fail("该订单无需补款");
        }
        int amount = cents(request.payAmount);
        if (amount <= 0 || amount > balance) {
            return Reply.fail("补款金额有误");
        }
        if (store.merchantById(request.merchantId) == null) {
            return Reply.fail("请选择收款商户");
        }
        if (request.memberLocationId != null) {
            order.memberLocationId = request.memberLocationId;
        }
        return Reply.ok(payOrderResult(order, newPayOrder(req, order, amount)));
    }

    /** Query memberNo: the member's orders paid in full, which can be upgraded (SupplementBean). */
    private Reply upgradableOrders(Request req) {
        String memberNo = req.text("memberNo");
        if (store.memberByNo(memberNo) == null) {
            return Reply.fail("学员不存在");
        }
        List<Map<String, Object>> beans = new ArrayList<>();
        for (Order o : store.orders) {
            if (o.memberNo.equals(memberNo) && o.state == PAID) {
                beans.add(supplementBean(o));
            }
        }
        return Reply.ok(beans);
    }

    /** Query memberNo: the courses the member has not bought, dearest first (MemberInfoBean {id, name, tipsValue: price, value: price in cents}). */
    private Reply coursesNotBought(Request req) {
        String memberNo = req.text("memberNo");
        if (store.memberByNo(memberNo) == null) {
            return Reply.fail("学员不存在");
        }
        List<Store.Course> courses = new ArrayList<>();
        for (Store.Course c : store.courses) {
            if (!hasCourse(memberNo, c.id)) {
                courses.add(c);
            }
        }
        courses.sort(Comparator.comparingInt((Store.Course c) -> c.sellPrice).reversed());
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.Course c : courses) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", c.id);
            item.put("name", c.name);
            item.put("tipsValue", c.sellPriceStr);
            // The order centre's upgrade form reads the price in cents from value.
            item.put("value", String.valueOf(c.sellPrice));
            item.put("imageUrl", c.imageUrl);
            list.add(item);
        }
        return Reply.ok(list);
    }

    /**
     * JSON UpgradeRequestBean: the price difference of upgrading the orders to the course
     * (UpgradeBean: payable the course's price, proPhasePaid what the orders paid, unpaid the rest).
     */
    private Reply upgradePrice(Request req) throws ReflectiveOperationException {
        UpgradeRequest request = req.body(UpgradeRequest.class);
        Object priced = priceUpgrade(request);
        if (priced instanceof String) {
            return Reply.fail((String) priced);
        }
        return Reply.ok(priced);
    }

    /**
     * JSON UpgradeRequestBean with unpaidAmount (cents, paid now) and merchantId: the orders are
     * replaced by an order of the new course carrying their payments, and a pay order is made.
     */
    private Reply upgradePay(Request req) throws ReflectiveOperationException {
        UpgradeRequest request = req.body(UpgradeRequest.class);
        Object priced = priceUpgrade(request);
        if (priced instanceof String) {
            return Reply.fail((String) priced);
        }
        @SuppressWarnings("unchecked")
        Map<String, Object> upgrade = (Map<String, Object>) priced;
        int amount = cents(request.unpaidAmount);
        if (amount <= 0 || amount > (int) upgrade.get("unpaidAmount")) {
            return Reply.fail("支付金额有误");
        }
        if (store.merchantById(request.merchantId) == null) {
            return Reply.fail("请选择收款商户");
        }
        Store.Course course = store.courseById(request.courseId);
        Order order = new Order();
        order.orderNo = number("DD");
        order.memberNo = request.memberNo;
        order.staffId = req.staff().id;
        order.courseSessionId = Integer.parseInt(request.courseSessionId);
        order.cityId = request.cityId;
        order.merchantId = request.merchantId;
        order.memberLocationId = request.memberLocationId;
        order.createTime = now();
        order.orderAmount = course.sellPrice;
        order.paidAmount = (int) upgrade.get("proPhasePaidAmount");
        order.state = PART_PAID;
        OrderCourse line = new OrderCourse();
        line.courseId = course.id;
        line.courseName = course.name;
        line.buyType = UPGRADE_BUY;
        line.courseCount = 1;
        line.sellPrice = course.sellPrice;
        order.courses.add(line);
        order.upgradedFrom = request.orderNos;
        for (String orderNo : request.orderNos) {
            store.orderByNo(orderNo).state = UPGRADED;
        }
        store.orders.add(order);
        return Reply.ok(payOrderResult(order, newPayOrder(req, order, amount)));
    }

    /** The UpgradeBean of the request, or why it is refused (a String). */
    private Object priceUpgrade(UpgradeRequest request) {
        if (store.memberByNo(request.memberNo) == null) {
            return "学员不存在";
        }
        if (request.orderNos == null || request.orderNos.isEmpty()) {
            return "请选择已购订单";
        }
        Store.Course course = store.courseById(request.courseId);
        if (course == null) {
            return "请选择升级课程";
        }
        if (request.courseSessionId != null && SessionApi.session(store, request.courseSessionId) == null && !"0".equals(request.courseSessionId)) {
            return "场次不存在";
        }
        int paid = 0;
        for (String orderNo : request.orderNos) {
            Order order = store.orderByNo(orderNo);
            if (order == null || !order.memberNo.equals(request.memberNo) || order.state != PAID) {
                return "订单" + orderNo + "不可升级";
            }
            paid += order.paidAmount;
        }
        if (course.sellPrice <= paid) {
            return "升级课程价格须高于已购订单金额";
        }
        Map<String, Object> upgrade = new LinkedHashMap<>();
        upgrade.put("courseSessionId", request.courseSessionId);
        upgrade.put("memberNo", request.memberNo);
        upgrade.put("courseId", course.id);
        upgrade.put("orderNos", request.orderNos);
        upgrade.put("payableAmount", course.sellPrice);
        upgrade.put("payableAmountStr", yuan(course.sellPrice));
        upgrade.put("proPhasePaidAmount", paid);
        upgrade.put("proPhasePaidAmountStr", yuan(paid));
        upgrade.put("unpaidAmount", course.sellPrice - paid);
        upgrade.put("unpaidAmountStr", yuan(course.sellPrice - paid));
        Map<String, Object> courseResp = new LinkedHashMap<>();
        courseResp.put("id", course.id);
        courseResp.put("name", course.name);
        courseResp.put("imageUrl", course.imageUrl);
        courseResp.put("sellPrice", course.sellPrice);
        courseResp.put("sellPriceStr", course.sellPriceStr);
        upgrade.put("courseResp", courseResp);
        return upgrade;
    }

    /** The pay order's QR code (PNG): its payment page's address. */
    private Reply qrCode(Request req) throws WriterException {
        PayOrder payOrder = payOrder(req.path.substring("pay/qrcode/".length()).replace(".png", ""));
        if (payOrder == null) {
            return Reply.raw(404, "text/plain; charset=utf-8", "no such pay order".getBytes(StandardCharsets.UTF_8));
        }
        return qrPng(payOrder.paymentUrl);
    }

    /** A PNG of the text's QR code (300 px square). */
    static Reply qrPng(String text) throws WriterException {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < matrix.getHeight(); y++) {
            for (int x = 0; x < matrix.getWidth(); x++) {
                image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        return Reply.raw(200, "image/png", UploadApi.png(image));
    }

    /**
     * The payment page the customer's phone opens from the QR code: pays the pay order once, which
     * pays that much of its order and is kept as a transaction record of the staff who made it.
     */
    private Reply pay(Request req) {
        PayOrder payOrder = payOrder(req.path.substring("pay/order/".length()));
        if (payOrder == null) {
            return page(404, "支付单不存在");
        }
        if (payOrder.paid) {
            return page(200, "该支付单已支付");
        }
        Order order = orderOf(payOrder);
        payOrder.paid = true;
        order.paidAmount += payOrder.amount;
        order.state = order.paidAmount >= order.orderAmount ? PAID : PART_PAID;
        MemberApi.TransactionRecord record = new MemberApi.TransactionRecord();
        record.staffId = payOrder.staffId;
        record.memberNo = order.memberNo;
        record.orderNo = order.orderNo;
        record.payNo = payOrder.payNo;
        record.payAmount = payOrder.amount;
        record.payAmountStr = yuan(payOrder.amount);
        record.payTime = now();
        record.sourceTypeName = "扫码支付";
        record.state = 1;
        record.list = new ArrayList<>();
        for (OrderCourse line : order.courses) {
            MemberApi.Course course = new MemberApi.Course();
            course.courseId = line.courseId;
            course.courseName = line.courseName;
            course.courseImageUrl = store.courseById(line.courseId).imageUrl;
            course.courseSalePrice = line.sellPrice;
            course.courseSalePriceStr = yuan(line.sellPrice);
            course.buyType = line.buyType;
            course.courseCount = line.courseCount;
            record.list.add(course);
        }
        store.transactionRecords.add(0, record);
        return page(200, "支付成功：￥" + yuan(payOrder.amount));
    }

    private static Reply page(int status, String text) {
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>支付</title></head><body><p>"
                + text + "</p></body></html>";
        return Reply.raw(status, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private PayOrder newPayOrder(Request req, Order order, int amount) {
        PayOrder payOrder = new PayOrder();
        payOrder.payNo = number("ZF");
        payOrder.amount = amount;
        payOrder.staffId = req.staff().id;
        payOrder.createTime = now();
        payOrder.paymentUrl = "http://" + req.header("Host") + "/pay/order/" + payOrder.payNo;
        order.payOrders.add(payOrder);
        return payOrder;
    }

    /** PayOrderResultBean. */
    private Map<String, Object> payOrderResult(Order order, PayOrder payOrder) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("orderNo", order.orderNo);
        result.put("payNo", payOrder.payNo);
        result.put("realAmount", payOrder.amount);
        result.put("realAmountStr", yuan(payOrder.amount));
        result.put("paymentQRCode", payOrder.paymentUrl.replace("/pay/order/", "/pay/qrcode/") + ".png");
        result.put("paymentUrl", payOrder.paymentUrl);
        result.put("buyCourseList", order.courses);
        return result;
    }

    /** SupplementBean: the order's amounts (realAmount what is paid, unpaidAmount the balance) and course lines. */
    private Map<String, Object> supplementBean(Order order) {
        Member member = store.memberByNo(order.memberNo);
        SessionApi.Session session = SessionApi.session(store, String.valueOf(order.courseSessionId));
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("orderNo", order.orderNo);
        bean.put("memberNo", order.memberNo);
        bean.put("memberName", member.name);
        bean.put("memberMobile", member.mobile);
        bean.put("orderAmount", order.orderAmount);
        bean.put("orderAmountStr", yuan(order.orderAmount));
        bean.put("payableAmount", order.orderAmount);
        bean.put("payableAmountStr", yuan(order.orderAmount));
        bean.put("realAmount", order.paidAmount);
        bean.put("realAmountStr", yuan(order.paidAmount));
        bean.put("unpaidAmount", order.orderAmount - order.paidAmount);
        bean.put("unpaidAmountStr", yuan(order.orderAmount - order.paidAmount));
        bean.put("tradeTime", order.createTime);
        bean.put("payStatus", order.state);
        bean.put("payStatusName", STATE_NAMES[order.state]);
        List<Map<String, Object>> lines = new ArrayList<>();
        for (OrderCourse c : order.courses) {
            Map<String, Object> line = new LinkedHashMap<>();
            line.put("orderNo", order.orderNo);
            line.put("courseId", c.courseId);
            line.put("courseName", c.courseName);
            line.put("courseCount", c.courseCount);
            line.put("courseSalePrice", c.sellPrice);
            line.put("courseSalePriceStr", yuan(c.sellPrice));
            line.put("buyType", c.buyType);
            line.put("courseSessionName", session == null ? null : session.name);
            lines.add(line);
        }
        bean.put("list", lines);
        return bean;
    }

    private PayOrder payOrder(String payNo) {
        for (Order o : store.orders) {
            for (PayOrder p : o.payOrders) {
                if (p.payNo.equals(payNo)) {
                    return p;
                }
            }
        }
        return null;
    }

    private Order orderOf(PayOrder payOrder) {
        for (Order o : store.orders) {
            if (o.payOrders.contains(payOrder)) {
                return o;
            }
        }
        return null;
    }

    /** A new order or pay number: the prefix, today's date and a running count. */
    private String number(String prefix) {
        int count = 1;
        for (Order o : store.orders) {
            count += 1 + o.payOrders.size();
        }
        return prefix + new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date()) + String.format("%04d", count);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    /** Cents as the app shows them: 298000 -> "2980.00". */
    static String yuan(int cents) {
        return String.format(Locale.ROOT, "%d.%02d", cents / 100, cents % 100);
    }

    /** An amount in cents sent as text; -1 when it is missing or not a number. */
    private static int cents(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (RuntimeException e) {
            return -1;
        }
    }
}
