// Part of the stand-in for the app's backend, which can't be had here: the app versions the centre
// releases (edu/system/update) and their package files, served in byte ranges as the app's
// multi-thread download asks for them.
package stubserver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

final class UpdateApi {

    /** A released version of the app for one platform; file is its package under /stubserver/. */
    static final class Release {
        String os;
        int versionCode;
        String versionName;
        String title;
        String content;
        boolean forceUpdate;
        String file;
    }

    private final Store store;

    UpdateApi(Store store) {
        this.store = store;
    }

    void register(StubServer server) {
        server.route("GET", "edu/system/update", this::latest);
        server.openRoute("GET", "release/*", this::download);
    }

    /** The newest release for the query's os; null data when there is none. */
    private Reply latest(Request req) {
        Release latest = null;
        for (Release release : store.releases) {
            if (release.os.equals(req.param("os")) && (latest == null || release.versionCode > latest.versionCode)) {
                latest = release;
            }
        }
        if (latest == null) {
            return Reply.ok(null);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("versionCode", String.valueOf(latest.versionCode));
        data.put("versionName", latest.versionName);
        data.put("title", latest.title);
        data.put("content", latest.content);
        data.put("forceUpdate", latest.forceUpdate);
        data.put("url", "http://" + req.header("Host") + "/" + latest.file);
        return Reply.ok(data);
    }

    /** A release's package, whole or the part a "Range: bytes=from-to" header asks for (206). */
    private Reply download(Request req) throws IOException {
        byte[] bytes = null;
        for (Release release : store.releases) {
            if (release.file.equals(req.path)) {
                bytes = read("/stubserver/" + release.file);
            }
        }
        if (bytes == null) {
            return Reply.raw(404, "text/plain", ("no release " + req.path).getBytes("UTF-8"));
        }
        String range = req.header("Range");
        if (range == null || !range.startsWith("bytes=")) {
            return Reply.raw(200, "application/vnd.android.package-archive", bytes);
        }
        String[] ends = range.substring("bytes=".length()).split("-");
        int from = Integer.parseInt(ends[0]);
        int to = ends.length > 1 ? Math.min(Integer.parseInt(ends[1]), bytes.length - 1) : bytes.length - 1;
        return Reply.raw(206, "application/vnd.android.package-archive", Arrays.copyOfRange(bytes, from, to + 1));
    }

    private static byte[] read(String resource) throws IOException {
        try (InputStream in = UpdateApi.class.getResourceAsStream(resource)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }
}
