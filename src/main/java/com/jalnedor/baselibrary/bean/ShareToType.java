package com.jalnedor.baselibrary.bean;

/**
 * The targets a share can be sent to.
 */
public enum ShareToType {
    WX,     // 微信会话
    WX_PYQ,  // 微信朋友圈

    WEIBO,   // 新浪微博
    QQ,     // QQ会话
    QQ_ZONE; // QQ空间

    ShareToType() {
    }
}
