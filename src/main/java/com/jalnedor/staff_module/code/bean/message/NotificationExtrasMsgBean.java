package com.jalnedor.staff_module.code.bean.message;

/**
 * Extras of a push notification; message holds a MessageBean as JSON.
 */
public class NotificationExtrasMsgBean {
    public String message;

    public String getMessage() {
        return message;
    }
}
