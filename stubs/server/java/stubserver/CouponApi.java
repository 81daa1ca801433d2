// Part of the stand-in for the app's backend, which can't be had here: the education centre's
// coupons (seed "coupons"), the members holding them (seed "memberCoupons", each holding with the
// orders it was used on) and gifts of a coupon to a member. The course box the coupon filter picks a
// course from is WebPages' queryCourseBox.
package stubserver;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class CouponApi {

    private final Store store;

    CouponApi(Store store) {
        this.store = store;
    }

    /** CouponBean as stored: type 1 any course, 2 one course (courseId); quality is the stock left to give. */
    static final class Coupon {
        int id;
        int type;
        String title;
        String courseId;
        int quality;
        int total;
        boolean enabled;
        String startDate;
        String endDate;
        /** Days a holding is valid from its creation; 0: valid from startDate to endDate. */
        int validityDays;
        int cost;
        String remark;
        String creator;
        String createTime;
    }

    /** A member's holding of total pieces of a coupon, each use spending one on an order's course. */
    static final class MemberCoupon {
        int id;
        int couponId;
        String memberNo;
        int total;
        boolean giftCoupon;
        String creator;
        String createTime;
        List<Use> uses = new ArrayList<>();
    }

    static final class Use {
        String orderNo;
        String courseId;
        String tradeTime;
    }

    /** GiftCouponRequestBean. */
    static final class Gift {
        String couponId;
        String total;
        String memberNo;
    }

    void register(StubServer server) {
        server.route("GET", "edu/coupon/list", this::coupons);
        server.route("GET", "edu/memberCoupon/listByMember", this::holders);
        server.route("GET", "edu/memberCoupon/list", this::uses);
        server.route("POST", "edu/memberCoupon/favour", this::gift);
    }

    private Coupon coupon(String id) {
        for (Coupon c : store.coupons) {
            if (String.valueOf(c.id).equals(id)) {
                return c;
            }
        }
        return null;
    }

    private String courseName(String courseId) {
        for (Store.Course c : store.courses) {
            if (c.id.equals(courseId)) {
                return c.name;
            }
        }
        return null;
    }

    /**
     * Query currPage, pageSize and the filters title (part of it), status (1 in force, 0 not, -1
     * either), courseId: one page of CouponBean, the newest first.
     */
    private Reply coupons(Request req) {
        String title = req.param("title");
        int status = req.intParam("status", -1);
        String courseId = req.param("courseId");
        List<Map<String, Object>> found = new ArrayList<>();
        List<Coupon> all = new ArrayList<>(store.coupons);
        all.sort(Comparator.comparingInt((Coupon c) -> c.id).reversed());
        for (Coupon c : all) {
            if ((title == null || c.title.contains(title))
                    && (status == -1 || c.enabled == (status == 1))
                    && (courseId == null || courseId.equals(c.courseId))) {
                Map<String, Object> v = new LinkedHashMap<>();
                v.put("id", c.id);
                v.put("type", c.type);
                v.put("title", c.title);
                v.put("courseId", c.courseId);
                v.put("courseName", courseName(c.courseId));
                v.put("quality", c.quality);
                v.put("total", c.total);
                v.put("enabled", c.enabled);
                v.put("status", c.enabled ? 1 : 0);
                v.put("startDate", c.startDate);
                v.put("endDate", c.endDate);
                v.put("validityDays", c.validityDays);
                v.put("cost", c.cost);
                v.put("costStr", CollectApi.yuan(c.cost));
                v.put("remark", c.remark);
                v.put("creator", c.creator);
                v.put("createTime", c.createTime);
                found.add(v);
            }
        }
        return Reply.ok(Page.of(found, req.intParam("currPage", 1), req.intParam("pageSize", 10)));
    }

    /** CouponDetailBean of a holding (and of one of its uses, when given). */
    private Map<String, Object> detail(Coupon c, MemberCoupon h, Use use) {
        Member member = store.memberByNo(h.memberNo);
        Map<String, Object> v = new LinkedHashMap<>();
        v.put("id", h.id);
        v.put("couponId", c.id);
        v.put("title", c.title);
        v.put("memberNo", h.memberNo);
        v.put("realName", member == null ? null : member.name);
        v.put("mobile", member == null ? null : member.mobile);
        v.put("quality", h.total - h.uses.size());
        v.put("total", h.total);
        v.put("cost", c.cost);
        v.put("costStr", CollectApi.yuan(c.cost));
        v.put("enabled", c.enabled);
        v.put("giftCoupon", h.giftCoupon);
        v.put("startDate", c.validityDays > 0 ? h.createTime : c.startDate);
        v.put("endDate", c.validityDays > 0 ? plusDays(h.createTime, c.validityDays) : c.endDate);
        v.put("creator", h.creator);
        v.put("createTime", h.createTime);
        if (use != null) {
            v.put("courseId", use.courseId);
            v.put("courseName", courseName(use.courseId));
            v.put("orderNo", use.orderNo);
            v.put("tradeTime", use.tradeTime);
        } else {
            // The courses the holding was used on.
            List<String> names = new ArrayList<>();
            for (Use u : h.uses) {
                names.add(courseName(u.courseId));
            }
            v.put("courseName", String.join("、", names));
        }
        return v;
    }

    private static String plusDays(String time, int days) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(format.parse(time));
            calendar.add(Calendar.DAY_OF_MONTH, days);
            return format.format(calendar.getTime());
        } catch (ParseException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Query couponId, currPage, pageSize and the filters mobileOrName (part of the member's name or
     * mobile), title (part of it), type: one page of the coupon's holders, the latest first.
     */
    private Reply holders(Request req) {
        Coupon coupon = coupon(req.text("couponId"));
        if (coupon == null) {
            return Reply.fail("优惠券不存在");
        }
        String who = req.param("mobileOrName");
        String title = req.param("title");
        String type = req.param("type");
        List<Map<String, Object>> found = new ArrayList<>();
        List<MemberCoupon> all = new ArrayList<>(store.memberCoupons);
        all.sort(Comparator.comparingInt((MemberCoupon h) -> h.id).reversed());
        for (MemberCoupon h : all) {
            Member member = store.memberByNo(h.memberNo);
            if (h.couponId == coupon.id
                    && (who == null || member != null && (member.name.contains(who) || member.mobile.contains(who)))
                    && (title == null || coupon.title.contains(title))
                    && (type == null || type.equals(String.valueOf(coupon.type)))) {
                found.add(detail(coupon, h, null));
            }
        }
        return Reply.ok(Page.of(found, req.intParam("currPage", 1), req.intParam("pageSize", 10)));
    }

    /** Query couponId, memberId (the memberNo), currPage, pageSize: the member's uses of the coupon. */
    private Reply uses(Request req) {
        Coupon coupon = coupon(req.text("couponId"));
        if (coupon == null) {
            return Reply.fail("优惠券不存在");
        }
        if (store.memberByNo(req.text("memberId")) == null) {
            return Reply.fail("学员不存在");
        }
        List<Map<String, Object>> found = new ArrayList<>();
        for (MemberCoupon h : store.memberCoupons) {
            if (h.couponId == coupon.id && h.memberNo.equals(req.text("memberId"))) {
                for (Use u : h.uses) {
                    found.add(detail(coupon, h, u));
                }
            }
        }
        return Reply.ok(Page.of(found, req.intParam("currPage", 1), req.intParam("pageSize", 10)));
    }

    /**
     * JSON GiftCouponRequestBean: couponId, memberNo, total (pieces). The coupon must be in force
     * with enough stock; the member then holds the pieces. Data true.
     */
    private Reply gift(Request req) throws ReflectiveOperationException {
        Gift gift = req.body(Gift.class);
        Coupon coupon = coupon(gift.couponId);
        if (coupon == null) {
            return Reply.fail("优惠券不存在");
        }
        if (gift.memberNo == null || gift.memberNo.isEmpty()) {
            return Reply.fail("请选择学员");
        }
        if (store.memberByNo(gift.memberNo) == null) {
            return Reply.fail("学员不存在");
        }
        int total;
        try {
            total = Integer.parseInt(String.valueOf(gift.total).trim());
        } catch (NumberFormatException e) {
            total = 0;
        }
        if (total <= 0) {
            return Reply.fail("请输入赠送数量");
        }
        if (!coupon.enabled) {
            return Reply.fail("该优惠券已失效");
        }
        if (total > coupon.quality) {
            return Reply.fail("优惠券库存不足");
        }
        MemberCoupon holding = new MemberCoupon();
        for (MemberCoupon h : store.memberCoupons) {
            holding.id = Math.max(holding.id, h.id);
        }
        holding.id++;
        holding.couponId = coupon.id;
        holding.memberNo = gift.memberNo;
        holding.total = total;
        holding.giftCoupon = true;
        holding.creator = req.staff().realName;
        holding.createTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
        store.memberCoupons.add(holding);
        coupon.quality -= total;
        return Reply.ok(true);
    }
}
