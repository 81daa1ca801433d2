/*
 * Integer codes numbered from 20000 to 20003.
 */
package staff.event;

public class StaffMessageType {
    public static final int TYPE_ACTIVITY = 20000;
    public static final int TYPE_TASK = 20001;
    public static final int TYPE_STUDENT = 20002;
    /**
     * A qualified forward reference to a compile-time constant, so this equals 20003.
     */
    public static final int TYPE_NOTICE_ALIAS = StaffMessageType.TYPE_NOTICE;
    public static final int TYPE_NOTICE = 20003;
}
