/*
 * Holds shared constants: integer codes, two OkHttp media types, string keys and a login URI.
 * KEY_STAFF_USER_INFO is the preference key under which UserInfoHolder keeps the user info as
 * JSON.
 */
package app.common;

import okhttp3.MediaType;

public class AppConstants {

    public static final int CODE_SUCCESS = 10000;
    public static final int CODE_LOGIN_EXPIRED = 10005;
    public static final int CODE_ACCOUNT_FROZEN = 50015;
    public static final int CODE_NO_PERMISSION = 50019;
    public static final int CODE_FORCE_UPDATE = 50020;

    /**
     * MEDIA_TYPE_FORM below is the type that FormUtils.toRequestBodies gives every part it builds.
     */
    public static final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json; charset=utf-8");
    public static final MediaType MEDIA_TYPE_FORM = MediaType.parse("multipart/form-data");

    /**
     * 用户token
     */
    public static final String KEY_USER_TOKEN = "USER_TOKEN";

    public static final String KEY_USER_PHONE = "USER_PHONE";

    public static final String KEY_IS_AGREE = "IS_AGREE";

    public static final String KEY_FIRST_ENTER = "first_enter_app";

    public static final String KEY_PUSH_MESSAGE = "KEY_PUSH_MESSAGE_BEAN";

    // 登录地址
    public static final String LOGIN_URI = "staff://mobile.example:8888/login";

    //用于存入修改的域名地址
    public static final String KEY_MODIFY_BASE_URL = "ModifyBaseApiUrl";
    public static final String KEY_MODIFY_ONLINE_URL = "ModifyOnlineUrl";

    /**
     * 商户信息关键
     */
    public static final String KEY_MERCHANT_INFO = "STAFF_MERCHANT_INFO";

    public static final String KEY_JPUSH_REGISTER_ID = "jpushRegisterId";

    public static final String KEY_STAFF_USER_INFO = "staff_user_info_bean";

    // 微信的appId和secret
    public static String wechatAppId = "YOUR_WECHAT_APP_ID";
    /**
     * Unlike the other members, this field and the one above are not final, so any code can
     * reassign them at runtime.
     */
    public static String wechatAppSecret = "YOUR_WECHAT_APP_SECRET";
}
