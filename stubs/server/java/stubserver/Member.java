// Part of the stand-in for the app's backend, which can't be had here: a member (a student or
// customer of the centre), known to the other records by its memberNo.
package stubserver;

public final class Member {

    String memberNo;
    String name;
    String mobile;
    /** An agent can be picked as a member's contact (the app's "service" search). */
    boolean agent;
    /** The staff account bound to this member's app account (memberBindPlatformUserId); null until bound. */
    String platformUserId;

    /** The member centre's fields (MemberCenterApi): level is a levelId of Store.memberLevels. */
    String nickName;
    String level;
    int gender;
    String birthday;
    /** The contact who serves this member: an agent's memberNo (the member list's agentId filter). */
    String referrer;
    String remark;
    String createTime;
    /** Stopped in the member centre (changeStatus); absent: in use. */
    boolean disabled;
    /** An agent's beneficiary, bank account and profit shares (percent). */
    String profitName;
    String profitIdCardNo;
    String bankName;
    String bankCardNo;
    String accountBank;
    int courseProfitPercent;
    int agentProfitPercent;
}
