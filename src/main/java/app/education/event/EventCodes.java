/*
 * Integer event codes for the education-centre event group. Each code equals the number in its
 * name, and together they cover every value from 30000 to 30015, grouped but not in numeric order.
 * The two _ALT constants repeat 30008 and 30009, so a receiver cannot tell them from the
 * originals, and one switch cannot list both as separate case labels.
 */
package app.education.event;

public class EventCodes {
    /********************教务中心事件*********************/
    public static final int EVENT_CODE_30000 = 30000;
    public static final int EVENT_CODE_30001 = 30001;
    public static final int EVENT_CODE_30002 = 30002;
    public static final int EVENT_CODE_30003 = 30003;
    public static final int EVENT_CODE_30009 = 30009;

    public static final int EVENT_CODE_30004 = 30004;
    public static final int EVENT_CODE_30008 = 30008;
    public static final int EVENT_CODE_30005 = 30005;
    public static final int EVENT_CODE_30006 = 30006;
    public static final int EVENT_CODE_30007 = 30007;

    public static final int EVENT_CODE_30015 = 30015;

    // 与上面的 30008 / 30009 取值相同
    public static final int EVENT_CODE_30008_ALT = 30008;
    public static final int EVENT_CODE_30009_ALT = 30009;


    public static final int EVENT_CODE_30010 = 30010;

    public static final int EVENT_CODE_30011 = 30011;
    public static final int EVENT_CODE_30012 = 30012;

    public static final int EVENT_CODE_30013 = 30013;
    public static final int EVENT_CODE_30014 = 30014;
}
