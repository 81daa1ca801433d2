// Part of the stand-in for the app's backend, which can't be had here: the member search, binding
// a member's app account to the staff, and the staff's transaction records.
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class MemberApi {

    /** The record states the transaction tabs show, in their order: 1 paid, 2 refunded. */
    private static final String[] STATE_TITLES = {"已支付", "已退款"};

    private final Store store;

    MemberApi(Store store) {
        this.store = store;
    }

    /** TransactionRecordBean as stored (memberName and memberMobile are filled from the member). */
    static final class TransactionRecord {
        String staffId;
        String memberNo;
        String memberName;
        String memberMobile;
        String orderNo;
        String payNo;
        int payAmount;
        String payAmountStr;
        String payTime;
        String sourceTypeName;
        int state;
        List<Course> list;
    }

    /** TransactionRecordCourseBean: one course bought with the payment. */
    static final class Course {
        String courseId;
        String courseName;
        String courseImageUrl;
        int courseSalePrice;
        String courseSalePriceStr;
        int buyType;
        int courseCount;
    }

    void register(StubServer server) {
        server.route("GET", "app/order/management/queryMemberByNameOrMobile", this::searchMembers);
        server.route("GET", "edu/member/getUserAuthentication", this::sendMemberCode);
        server.route("POST", "edu/member/memberBindPlatformUserId", this::bindMember);
        server.route("GET", "app/order/management/queryTransactionRecordsTitle", this::recordTitles);
        server.route("GET", "app/order/management/queryTransactionRecords", this::records);
    }

    /** Query nameOrMobile, agent (1: agents only); answers MemberInfoBean {id: memberNo, name, value: mobile}. */
    private Reply searchMembers(Request req) {
        String key = req.text("nameOrMobile").trim();
        if (key.isEmpty()) {
            return Reply.fail("请输入姓名或手机号");
        }
        boolean agentsOnly = "1".equals(req.param("agent"));
        List<Map<String, Object>> found = new ArrayList<>();
        for (Member m : store.members) {
            if ((m.name.contains(key) || m.mobile.contains(key)) && (m.agent || !agentsOnly)) {
                Map<String, Object> info = new LinkedHashMap<>();
                info.put("id", m.memberNo);
                info.put("name", m.name);
                info.put("value", m.mobile);
                found.add(info);
            }
        }
        return Reply.ok(found);
    }

    /** Query phone, sign, time: sends an SMS code to a member's phone. */
    private Reply sendMemberCode(Request req) {
        String phone = req.text("phone").trim();
        if (req.text("sign").isEmpty() || req.text("time").isEmpty()) {
            return Reply.fail("签名错误");
        }
        for (Member m : store.members) {
            if (m.mobile.equals(phone)) {
                store.sendSmsCode(phone);
                return Reply.ok(null, "验证码已发送");
            }
        }
        return Reply.fail("该手机号不是学员的手机号");
    }

    /** Form memberNo, code (sent to the member's phone): binds the member's app account to the staff, once. */
    private Reply bindMember(Request req) {
        Member member = store.memberByNo(req.text("memberNo"));
        if (member == null) {
            return Reply.fail("学员不存在");
        }
        if (member.platformUserId != null) {
            return Reply.fail("该学员已绑定App账号");
        }
        if (!store.smsCodeMatches(member.mobile, req.text("code").trim())) {
            return Reply.fail("验证码错误");
        }
        store.smsCodes.remove(member.mobile);
        member.platformUserId = req.staff().id;
        return Reply.ok(true);
    }

    /** TransactionRecordTitleBean per state: {state, title, count} of the staff's records. */
    private Reply recordTitles(Request req) {
        List<Map<String, Object>> titles = new ArrayList<>();
        for (int state = 1; state <= STATE_TITLES.length; state++) {
            int count = 0;
            for (TransactionRecord r : store.transactionRecords) {
                if (r.staffId.equals(req.staff().id) && r.state == state) {
                    count++;
                }
            }
            Map<String, Object> title = new LinkedHashMap<>();
            title.put("state", state);
            title.put("title", STATE_TITLES[state - 1]);
            title.put("count", String.valueOf(count));
            titles.add(title);
        }
        return Reply.ok(titles);
    }

    /** Query state, memberNo (optional), currPage, pageSize: the staff's records, newest first as stored. */
    private Reply records(Request req) {
        int state = req.intParam("state", -1);
        String memberNo = req.param("memberNo");
        List<TransactionRecord> matching = new ArrayList<>();
        for (TransactionRecord r : store.transactionRecords) {
            if (r.staffId.equals(req.staff().id) && r.state == state
                    && (memberNo == null || memberNo.equals(r.memberNo))) {
                Member member = store.memberByNo(r.memberNo);
                r.memberName = member == null ? null : member.name;
                r.memberMobile = member == null ? null : member.mobile;
                matching.add(r);
            }
        }
        return Reply.ok(Page.of(matching, req.intParam("currPage", 1), req.intParam("pageSize", 10)));
    }
}
