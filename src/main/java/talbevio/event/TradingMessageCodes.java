/*
 * Two distinct int constants, 60000 and 60001, used as type codes.
 */
package talbevio.event;

public class TradingMessageCodes {
    public static final int TYPE_ONE = 60000;
    public static final int TYPE_TWO = 60001;
}
