/*
 * Constants for this module: its code and web page addresses built by appending hash routes to
 * ApiConstants.onlineUrl.
 */
package app.config2;

import app.network.ApiConstants;

public class WebUrls {
    public static final String moduleCode = "90077";
    // 服务协议
    public static final String serviceAgreeUrl = ApiConstants.onlineUrl + "#/serviceAgreeStaff";
    public static final String concealAgreeUrl = ApiConstants.onlineUrl + "#/concealAgreeStaff";
    // 分享链接列表
    public static final String sharedListUrl = ApiConstants.onlineUrl + "#/sharedList";
}
