// Part of the stand-in for the app's backend, which can't be had here: file uploads. It hands out
// Aliyun OSS STS credentials whose endpoint is this server, and plays OSS for the PUT of the object
// (with its upload callback); it hands out VOD upload addresses on this server and takes the PUT of
// the video; it serves the stored files back and turns an OSS URL into the file's URL.
package stubserver;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

final class UploadApi {

    static final String BUCKET = "staff-files";
    static final String VOD = "vod";

    private final Store store;

    UploadApi(Store store) {
        this.store = store;
    }

    void register(StubServer server) {
        server.route("POST", "edu/upload/getAliyunSTSToken", this::stsToken);
        server.route("GET", "edu/upload/getVideoUrlByOSSUrl", this::fileUrl);
        server.route("GET", "edu/upload/uploadPlayAuth", this::videoUploadAuth);
        server.openRoute("PUT", BUCKET + "/*", this::putObject);
        server.openRoute("GET", BUCKET + "/*", this::getFile);
        server.openRoute("PUT", VOD + "/*", this::putVideo);
        server.openRoute("GET", VOD + "/*", this::getFile);
    }

    /** The image as a PNG file. */
    static byte[] png(BufferedImage image) {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", png);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return png.toByteArray();
    }

    private static String newId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** This server's address as the app reached it, e.g. 127.0.0.1:port. */
    private static String host(Request req) {
        return req.header("Host");
    }

    /**
     * Optional query fileSuffix (e.g. idcard). AliOssBean: credentials that may write under
     * BUCKET/ossKey on this server, and the upload callback that names the stored file's URL.
     */
    private Reply stsToken(Request req) {
        String folder = req.text("fileSuffix").isEmpty() ? "staff" : req.text("fileSuffix");
        String ossKey = folder + "/" + req.staff().id;
        Map<String, String> sts = new LinkedHashMap<>();
        sts.put("AccessKeyId", "STS." + newId());
        sts.put("AccessKeySecret", newId());
        sts.put("SecurityToken", newId());
        sts.put("Expiration", java.time.Instant.now().plusSeconds(3600).toString());
        sts.put("bucketName", BUCKET);
        // The SDK takes an endpoint without a scheme for https, which it refuses for an IP address.
        sts.put("endpoint", "http://" + host(req));
        sts.put("ossKey", ossKey);
        sts.put("callBackUrl", "http://" + host(req) + "/edu/upload/ossCallback");
        sts.put("callBackUrlBody", "filename=${object}&size=${size}&mimeType=${mimeType}");
        sts.put("callbackBodyType", "application/x-www-form-urlencoded");
        store.uploadGrants.put(sts.get("SecurityToken"), BUCKET + "/" + ossKey + "/");
        return Reply.ok(sts);
    }

    /**
     * OSS PutObject: the STS security token must allow the object's path. With an x-oss-callback
     * header OSS posts the upload to the callback URL, the app's server, and answers with its answer;
     * this server is both, so it answers that directly: AliOssFileBean with the stored file's URL.
     */
    private Reply putObject(Request req) {
        // Only the security token is checked. Real OSS also checks the request's signature, which
        // is made with the access key secret.
        String allowed = store.uploadGrants.get(String.valueOf(req.header("x-oss-security-token")));
        if (allowed == null || !req.path.startsWith(allowed)) {
            return ossError(403, "AccessDenied", "The security token does not allow " + req.path);
        }
        String type = req.header("Content-Type") == null ? "application/octet-stream" : req.header("Content-Type");
        store.files.put(req.path, new Store.StoredFile(type, req.bytes()));
        if (req.header("x-oss-callback") == null) {
            return Reply.raw(200, "text/plain", new byte[0]);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("filename", "http://" + host(req) + "/" + req.path);
        data.put("size", String.valueOf(req.bytes().length));
        data.put("mimeType", type);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", Reply.SUCCESS);
        answer.put("msg", "操作成功");
        answer.put("data", data);
        return Reply.raw(200, "application/json", StubServer.GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    /** OSS's error document; the SDK reads it into a ServiceException. */
    private static Reply ossError(int status, String code, String message) {
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error><Code>" + code + "</Code><Message>" + message
                + "</Message><RequestId>" + newId() + "</RequestId><HostId>" + BUCKET + "</HostId></Error>";
        return Reply.raw(status, "application/xml", xml.getBytes(StandardCharsets.UTF_8));
    }

    /** A stored file, as uploaded. */
    private Reply getFile(Request req) {
        Store.StoredFile file = store.files.get(req.path);
        if (file == null) {
            return Reply.raw(404, "text/plain; charset=utf-8", ("no file " + req.path).getBytes(StandardCharsets.UTF_8));
        }
        return Reply.raw(200, file.type, file.bytes);
    }

    /**
     * Query ossUrl, the URL the app builds for an object, http://bucket.endpoint/key (the endpoint
     * here is http://host:port): data is the stored file's URL on this server.
     */
    private Reply fileUrl(Request req) {
        String prefix = "http://" + BUCKET + ".";
        String ossUrl = req.text("ossUrl");
        if (!ossUrl.startsWith(prefix)) {
            return Reply.fail("文件地址无效");
        }
        String endpoint = ossUrl.substring(prefix.length());
        String path = BUCKET + URI.create(endpoint.startsWith("http") ? endpoint : "http://" + endpoint).getPath();
        if (!store.files.containsKey(path)) {
            return Reply.fail("文件不存在");
        }
        return Reply.ok("http://" + host(req) + "/" + path);
    }

    /** Query title, type. PlayAuthBean: the new video's id and where and with what to PUT it. */
    private Reply videoUploadAuth(Request req) {
        if (req.text("title").isEmpty()) {
            return Reply.fail("缺少视频标题");
        }
        String mediaId = newId();
        Map<String, String> auth = new LinkedHashMap<>();
        auth.put("mediaId", mediaId);
        auth.put("uploadAddress", "http://" + host(req) + "/" + VOD + "/" + mediaId);
        auth.put("uploadAuth", newId());
        store.uploadGrants.put(auth.get("uploadAuth"), VOD + "/" + mediaId);
        return Reply.ok(auth);
    }

    /** The VOD upload: Authorization must be the upload auth handed out for this video. */
    private Reply putVideo(Request req) {
        String allowed = store.uploadGrants.get(req.token());
        if (allowed == null || !allowed.equals(req.path)) {
            return Reply.raw(403, "text/plain; charset=utf-8", "upload auth does not match".getBytes(StandardCharsets.UTF_8));
        }
        store.files.put(req.path, new Store.StoredFile("video/mp4", req.bytes()));
        return Reply.raw(200, "text/plain", new byte[0]);
    }
}
