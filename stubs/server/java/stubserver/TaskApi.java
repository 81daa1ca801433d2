// Part of the stand-in for the app's backend, which can't be had here: the staff's check-in at a
// session by scanning its code, and a member's gift receipt confirmed by scanning the member's code.
package stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

final class TaskApi {

    private final Store store;

    TaskApi(Store store) {
        this.store = store;
    }

    /**
     * CheckGift as the gift receipt screen shows it, for one member (memberNo) at one session;
     * receiveGiftStatus 2 to hand out, 3 handed out. Seeded as the collection "gifts".
     */
    static final class GiftReceipt {
        String memberNo;
        int courseSessionId;
        String memberName;
        String memberMobile;
        String courseName;
        String courseSessionName;
        String startTime;
        String endTime;
        String address;
        int groupId;
        int receiveGiftStatus;
        List<Gift> giftList = new ArrayList<>();

        static final class Gift {
            String id;
            String name;
            String giftImg;
            boolean receivedYn;
        }
    }

    void register(StubServer server) {
        server.route("POST", "edu/system/user/checkIn", this::checkIn);
        server.route("GET", "edu/checkIn/management/getGiftReceiveConfirmInfo", this::giftInfo);
        server.route("POST", "edu/checkIn/management/confirmGiftReceive", this::confirmGift);
    }

    /**
     * Query sessionId: the scanned session. Checks the staff in at one of its own tasks that is
     * still to check in; a missed session answers false, as the check-in has closed.
     */
    private Reply checkIn(Request req) {
        String sessionId = req.text("sessionId").trim();
        Staff.Task task = null;
        for (Staff.Task t : req.staff().tasks) {
            if (String.valueOf(t.courseSessionId).equals(sessionId)) {
                task = t;
            }
        }
        if (task == null) {
            return Reply.fail("您不是该场次的工作人员");
        }
        if (task.isCheckIn == 1) {
            return Reply.fail("您已签到，请勿重复签到");
        }
        if (task.isCheckIn == 2) {
            return Reply.ok(false, "签到已结束");
        }
        task.isCheckIn = 1;
        task.checkInTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        return Reply.ok(true);
    }

    /** Query courseSessionId, memberNo; answers CheckGift. */
    private Reply giftInfo(Request req) {
        GiftReceipt gift = gift(req.text("memberNo"), req.text("courseSessionId"));
        return gift == null ? Reply.fail("未找到该学员的礼品信息") : Reply.ok(gift);
    }

    /** Form courseSessionId, memberNo: marks the gifts received (status 3); false when they already were. */
    private Reply confirmGift(Request req) {
        GiftReceipt gift = gift(req.text("memberNo"), req.text("courseSessionId"));
        if (gift == null) {
            return Reply.fail("未找到该学员的礼品信息");
        }
        if (gift.receiveGiftStatus == 3) {
            return Reply.ok(false, "该学员的礼品已领取");
        }
        gift.receiveGiftStatus = 3;
        for (GiftReceipt.Gift g : gift.giftList) {
            g.receivedYn = true;
        }
        return Reply.ok(true);
    }

    private GiftReceipt gift(String memberNo, String courseSessionId) {
        for (GiftReceipt g : store.gifts) {
            if (g.memberNo.equals(memberNo) && String.valueOf(g.courseSessionId).equals(courseSessionId)) {
                return g;
            }
        }
        return null;
    }
}
