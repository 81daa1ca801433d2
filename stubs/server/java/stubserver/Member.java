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
}
