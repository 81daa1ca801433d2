/*
 * Builds a WeChat media message, either an image decoded from base64 or a web page card. One
 * helper sends both; it checks that WeChat is installed and targets a chat session.
 */
package app.mobile.share.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import com.jalnedor.baselibrary.bean.ShareBean;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.common.AppConstants;
import app.util.ToastUtils;

/**
 * Shares a poster or a web page to a WeChat chat; WXEntryActivity gets WeChat's answer.
 */
public class ShareHelper {

    /**
     * @param base64 the poster, as plain base64 or as a data URL ("data:image/png;base64,...")
     */
    public static void shareBase64Image(Context context, String base64) {
        // Everything after the first comma is decoded. With no comma, indexOf gives -1, so
        // decoding starts at 0 and the whole string is used. Example: "data:image/png;base64,AAA"
        // decodes "AAA".
        byte[] bytes = Base64.decode(base64.substring(base64.indexOf(',') + 1), Base64.DEFAULT);
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        // Bytes that are not a picture give a null bitmap, which stops here with a toast.
        if (bitmap == null) {
            ToastUtils.show(context, "海报图片无效");
            return;
        }
        send(context, "img", new WXMediaMessage(new WXImageObject(bitmap)));
    }

    public static void shareWebPage(ShareBean shareBean, Context context) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = shareBean.url;
        WXMediaMessage message = new WXMediaMessage(webpage);
        message.title = shareBean.title;
        message.description = shareBean.desc;
        send(context, "webpage", message);
    }

    private static void send(Context context, String type, WXMediaMessage message) {
        // A new API handle for each share, built with the app id from AppConstants.
        IWXAPI api = WXAPIFactory.createWXAPI(context, AppConstants.wechatAppId, false);
        if (!api.isWXAppInstalled()) {
            ToastUtils.show(context, "请先安装微信");
            return;
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The tag is "img" or "webpage" followed by the millisecond clock, so requests sent at
        // different times get different tags.
        req.transaction = type + System.currentTimeMillis();
        req.message = message;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }
}
