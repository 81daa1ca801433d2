/*
 * Two adjacent integer result codes, 50000 and 50001, shared as constants.
 */
package app.membercenter.event;

public class ResultCodes {

    public static final int RESULT_CODE_BASE = 50000 ;
    public static final int RESULT_CODE_ALT = 50001 ;
}
