/*
 * Holds five consecutive int codes, 10000 through 10004, with no behaviour of its own.
 */
package trading.event;

public class TradingCode {
    public static final int TYPE_BASE = 10000;

    public static final int TYPE_SECOND = 10001;

    public static final int TYPE_THIRD = 10002;

    public static final int TYPE_FOURTH = 10003;

    public static final int TYPE_ALT= 10004;

}
