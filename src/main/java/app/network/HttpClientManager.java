package app.network;

import android.annotation.SuppressLint;

import app.cachedb.AppDatabaseHolder;
import app.util.LoginUtils;
import app.util.PreferenceUtils;

import com.jalnedor.baselibrary.base.BaseApplication;
import com.jalnedor.baselibrary.bean.HttpCacheBean;

import app.http.JsonConverters;
import app.http.LoggingInterceptor;

import h.a0;
import h.c0;
import h.e0;
import h.f0;
import h.v;
import h.w;
import h.x;
import h.z;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

public class HttpClientManager {

    public final static String TAG = "d.i.b.g.c";

    public z client;
    public static int connectTimeoutSeconds = 15;//连接超时时长x秒
    public static int writeTimeoutSeconds = 20;//写入超时时长
    public static int readTimeoutSeconds = 20;//读取超时时长

    /**
     * Built eagerly at class load, so BaseApplication must already exist when this class is first
     * touched.
     */
    public static HttpClientManager INSTANCE = new HttpClientManager();

    public HttpClientManager() {
        buildClient();
    }

    public static HttpClientManager getInstance() {
        return INSTANCE;
    }

    public final w cacheInterceptor = new w() {

        private c0 rewriteRequest(w.a_2 chain) {
            c0 originalRequest = chain.request();

            // The URL is rebuilt from the same scheme, host, port and path parts.
            v url = originalRequest.k().s()
                    .H(originalRequest.k().P())
                    .q(originalRequest.k().p())
                    .x(originalRequest.k().E())
                    .h();

            // A fresh 32-character hex id per request, dashes removed.
            String uuid = UUID.randomUUID().toString().replace("-", "");
            // Sent even when no user is logged in, as an empty Authorization header.
            String token = PreferenceUtils.getInstance().getString("USER_TOKEN", "");
            return originalRequest.h()
                    .s(url)
                    .n("User-Agent")
                    .a("User-Agent", System.getProperty("http.agent"))
                    .a("Authorization", token)
                    .a("request_id", uuid)//uuid请求id
                    .b();
        }

        @Override
        public e0 intercept(w.a_2 chain) throws IOException {
            c0 request = rewriteRequest(chain);

            // Only requests that carry the Local-Cache header set to "true" use the database
            // cache; all others go straight to the network.
            if (!"true".equals(request.c("Local-Cache"))) {
                return chain.e(request);
            }

            // 判断是否有缓存
            String url = request.k().toString();
            String params = "";
            // The cache key includes the request body read as UTF-8 text; a request with no body
            // keys on "".
            i.c_2 temp = new i.c_2();
            if (request.a() != null) {
                request.a().writeTo(temp);
                params = temp.V(StandardCharsets.UTF_8);
            }

            // 缓存优先，无则请求网络，登陆过期也优先返回缓存
            HttpCacheBean httpCacheBean = AppDatabaseHolder.getInstance().getDatabase().getHttpCacheDao().findByUrlAndParams(url, params);
            boolean isCacheOverdue = false;
            if (httpCacheBean != null && request.c("Cache-Time") != null) {
                // Cache-Time is in seconds against updateTime in milliseconds: updated 90000 ms
                // ago with Cache-Time 60 gives 90 > 60, stale. A non-numeric value throws
                // NumberFormatException.
                long timeout = Long.parseLong(request.c("Cache-Time"));
                isCacheOverdue = (System.currentTimeMillis() - httpCacheBean.getUpdateTime()) / 1000 > timeout;
            }

            if (httpCacheBean == null || isCacheOverdue) {
                // When logged out, a stale entry is still served rather than refetched.
                if (LoginUtils.isLoggedIn()) {
                    return fetchAndCache(chain, url, params);
                } else {
                    return httpCacheBean != null ? buildCachedResponse(chain, url, params) : chain.e(request);
                }
            } else {
                return buildCachedResponse(chain, url, params);
            }
        }
    };

    private void buildClient() {
        LoggingInterceptor interceptor = new LoggingInterceptor();
        if (BaseApplication.getInstance().isDebug()) {
            interceptor.setLevel(LoggingInterceptor.Level.BODY);
        } else {
            interceptor.setLevel(LoggingInterceptor.Level.NONE);
        }
        // The cache interceptor is added before logging, so logging sees the rewritten headers and
        // cache hits never reach it.
        client = new z.b_2()
                .a(cacheInterceptor)
                .a(interceptor)
                .g(connectTimeoutSeconds, TimeUnit.SECONDS)
                .y(writeTimeoutSeconds, TimeUnit.SECONDS)
                .E(readTimeoutSeconds, TimeUnit.SECONDS)
                .z(true)
                .l(new Ipv4FirstDns())
                .d();
    }

    /**
     * 创建sslSocketFactory
     */
    @SuppressLint("TrulyRandom")
    public static SSLSocketFactory createSslSocketFactory() {
        SSLSocketFactory sSLSocketFactory = null;
        try {
            final SSLContext sc = SSLContext.getInstance("SSL");
            sc.init(null, createTrustAllManagers(), new SecureRandom());
            sSLSocketFactory = sc.getSocketFactory();
        } catch (Exception e) {
            // ignore
        }
        return sSLSocketFactory;
    }

    public static TrustManager[] createTrustAllManagers() {
        try {
            // Despite the name, this returns the platform's default trust managers from the system
            // key store.
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            return factory.getTrustManagers();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public static class TrustAllHostnameVerifier implements HostnameVerifier {
        @Override
        public boolean verify(String s, SSLSession sslSession) {
            // Delegates to the default verifier, so the hostname checks are the standard ones.
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(s, sslSession);
        }
    }

    /**
     * 构造缓存的Response
     */
    private e0 buildCachedResponse(w.a_2 chain, String url, String params) throws IOException {
        // The original request from the chain is attached to the fabricated response, not the
        // rewritten one.
        c0 request = chain.request();

        HttpCacheBean cache = AppDatabaseHolder.getInstance().getDatabase().getHttpCacheDao().findByUrlAndParams(url, params);
        if (cache != null) {
            String strBody = cache.getBody();
            return new e0.a_2()
                    .p("Pragma")
                    .i("Cache-Control", "public, only-if-cached, max-stale=" + 2419200)
                    .b(f0.create(x.d("application/json"), strBody.getBytes()))
                    .q(request)
                    .n(a0.HTTP_1_1)
                    .g(200)
                    .c();
        } else {
            return chain.e(request);
        }
    }

    /**
     * 从网络端获取数据，并将数据缓存起来
     */
    private e0 fetchAndCache(w.a_2 chain, String url, String params) throws IOException {
        c0 request = chain.request();
        e0 response = null;
        try {
            e0 networkResponse = chain.e(request);
            x contentType = networkResponse.a().contentType();
            // The network body is read fully into memory once so it can be both returned and
            // stored.
            byte[] body = networkResponse.a().bytes();
            response = networkResponse.H()
                    .p("Pragma")
                    .p("Cache-Control")
                    .i("Cache-Control", "public, max-age=" + 86400)
                    .b(f0.create(contentType, body))
                    .c();

            if (response != null && response.g() == 200) {
                // The new bean has id 0, so a new row is inserted; an earlier row for the same url
                // and params stays and may still be the one found.
                HttpCacheBean cache = new HttpCacheBean();
                cache.setUrl(url);
                cache.setParams(params);
                cache.setBody(new String(body, StandardCharsets.UTF_8));
                cache.setUpdateTime(System.currentTimeMillis());
                AppDatabaseHolder.getInstance().getDatabase().getHttpCacheDao().insertCache(cache);
            } else {
                // Non-200 responses fall back to the cache when Local-Cache is "true"; this header
                // is re-read from the unrewritten request.
                return "true".equals(request.c("Local-Cache")) ? buildCachedResponse(chain, url, params) : response;
            }

        } catch (Exception e) {
            if ("true".equals(request.c("Local-Cache"))) {
                return buildCachedResponse(chain, url, params); //连接失败时加载缓存
            }
        }

        // If the network call throws and Local-Cache is not "true" there, this returns null.
        return response;
    }

    /**
     * Builds a new Retrofit instance per call, all sharing the one client.
     */
    public <T> T createService(String baseUrl, Class<T> api) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(JsonConverters.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(api);
    }
}
