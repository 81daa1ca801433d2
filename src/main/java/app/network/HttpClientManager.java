/*
 * Builds one shared OkHttp client and hands out Retrofit services over it. Each request first
 * passes cacheInterceptor, which adds auth and request-id headers. For requests marked
 * Local-Cache: true, it serves or refreshes a body stored in http_cache, keyed by URL and request
 * body. The request then passes the logging interceptor. fetchAndCache stores fresh 200 bodies and
 * buildCachedResponse turns a stored row into a 200 JSON response; each falls back to the other,
 * or to the network, when its own source fails.
 */
package app.network;

import android.annotation.SuppressLint;

import app.cachedb.AppDatabaseHolder;
import app.util.LoginUtils;
import app.util.PreferenceUtils;

import com.jalnedor.baselibrary.base.BaseApplication;
import com.jalnedor.baselibrary.bean.HttpCacheBean;

import app.http.JsonConverters;
import app.http.LoggingInterceptor;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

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

    public OkHttpClient client;
    /**
     * The timeout fields are declared above INSTANCE, so they already hold 15, 20 and 20 when
     * buildClient reads them; changing them later does not touch the built client.
     */
    public static int connectTimeoutSeconds = 15;//连接超时时长x秒
    public static int writeTimeoutSeconds = 20;//写入超时时长
    public static int readTimeoutSeconds = 20;//读取超时时长

    /**
     * Built eagerly at class initialisation, so buildClient and its debug check run the first time
     * this class is touched.
     */
    public static HttpClientManager INSTANCE = new HttpClientManager();

    /**
     * The constructor body runs after the instance field initialisers, so cacheInterceptor is
     * already set when buildClient adds it; calling buildClient from a field initialiser above it
     * would register null.
     */
    public HttpClientManager() {
        buildClient();
    }

    public static HttpClientManager getInstance() {
        return INSTANCE;
    }

    public final Interceptor cacheInterceptor = new Interceptor() {

        private Request rewriteRequest(Interceptor.Chain chain) {
            Request originalRequest = chain.request();

            // Rebuilds the URL from its own scheme, host and port, so the address sent is the same
            // as the original.
            HttpUrl url = originalRequest.url().newBuilder()
                    .scheme(originalRequest.url().scheme())
                    .host(originalRequest.url().host())
                    .port(originalRequest.url().port())
                    .build();

            // A random UUID with its dashes removed gives a 32-character hex id per request.
            String uuid = UUID.randomUUID().toString().replace("-", "");
            // With no stored token, the Authorization header is sent with the empty default.
            String token = PreferenceUtils.getInstance().getString("USER_TOKEN", "");
            return originalRequest.newBuilder()
                    .url(url)
                    .removeHeader("User-Agent")
                    .addHeader("User-Agent", System.getProperty("http.agent"))
                    .addHeader("Authorization", token)
                    .addHeader("request_id", uuid)//uuid请求id
                    .build();
        }

        @Override
        public Response intercept(Interceptor.Chain chain) throws IOException {
            Request request = rewriteRequest(chain);

            // Only the exact value "true" enables caching; a missing or different value goes
            // straight to the network with the rewritten headers.
            if (!"true".equals(request.header("Local-Cache"))) {
                return chain.proceed(request);
            }

            // 判断是否有缓存
            String url = request.url().toString();
            // The cache key's second half is the request body read as UTF-8; bodyless requests use
            // "", so they match on URL alone.
            String params = "";
            Buffer temp = new Buffer();
            if (request.body() != null) {
                request.body().writeTo(temp);
                params = temp.readString(StandardCharsets.UTF_8);
            }

            // 缓存优先，无则请求网络，登陆过期也优先返回缓存
            HttpCacheBean httpCacheBean = AppDatabaseHolder.getInstance().getDatabase().getHttpCacheDao().findByUrlAndParams(url, params);
            boolean isCacheOverdue = false;
            if (httpCacheBean != null && request.header("Cache-Time") != null) {
                // Cache-Time is in seconds. For a row updated 600000 ms ago, the age is 600 s, so
                // with Cache-Time 300 the row is overdue. A non-numeric value throws
                // NumberFormatException, and without the header any stored row counts as fresh.
                long timeout = Long.parseLong(request.header("Cache-Time"));
                isCacheOverdue = (System.currentTimeMillis() - httpCacheBean.getUpdateTime()) / 1000 > timeout;
            }

            // Missing or overdue row: a logged-in user fetches and re-stores it. A logged-out user
            // gets the stale row if one exists, otherwise the network. A fresh row is served
            // without any network call.
            if (httpCacheBean == null || isCacheOverdue) {
                if (LoginUtils.isLoggedIn()) {
                    return fetchAndCache(chain, request, url, params);
                } else {
                    return httpCacheBean != null ? buildCachedResponse(chain, request, url, params) : chain.proceed(request);
                }
            } else {
                return buildCachedResponse(chain, request, url, params);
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
        // cacheInterceptor comes first, so responses it builds without calling proceed never reach
        // the logging interceptor.
        client = new OkHttpClient.Builder()
                .addInterceptor(cacheInterceptor)
                .addInterceptor(interceptor)
                .connectTimeout(connectTimeoutSeconds, TimeUnit.SECONDS)
                .writeTimeout(writeTimeoutSeconds, TimeUnit.SECONDS)
                .readTimeout(readTimeoutSeconds, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .dns(new Ipv4FirstDns())
                .build();
    }

    /**
     * 创建sslSocketFactory
     */
    @SuppressLint("TrulyRandom")
    public static SSLSocketFactory createSslSocketFactory() {
        SSLSocketFactory sSLSocketFactory = null;
        try {
            // Returns null on any failure, including the IllegalStateException thrown by
            // createDefaultTrustManagers, since it is caught here.
            final SSLContext sc = SSLContext.getInstance("SSL");
            sc.init(null, createDefaultTrustManagers(), new SecureRandom());
            sSLSocketFactory = sc.getSocketFactory();
        } catch (Exception e) {
            // ignore
        }
        return sSLSocketFactory;
    }

    public static TrustManager[] createDefaultTrustManagers() {
        try {
            // The platform's default trust managers, from the system key store.
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the platform's default certificate store.
            factory.init((KeyStore) null);
            return factory.getTrustManagers();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public static class DefaultHostnameVerifier implements HostnameVerifier {
        @Override
        public boolean verify(String s, SSLSession sslSession) {
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(s, sslSession);
        }
    }

    /**
     * 构造缓存的Response
     */
    private Response buildCachedResponse(Interceptor.Chain chain, Request request, String url, String params) throws IOException {
        // Looks the row up again instead of reusing the one intercept found. max-stale 2419200 s
        // is 28 days. getBytes uses the platform default charset, UTF-8 on Android, which matches
        // the UTF-8 decoding in fetchAndCache.
        HttpCacheBean cache = AppDatabaseHolder.getInstance().getDatabase().getHttpCacheDao().findByUrlAndParams(url, params);
        if (cache != null) {
            String strBody = cache.getBody();
            return new Response.Builder()
                    .removeHeader("Pragma")
                    .header("Cache-Control", "public, only-if-cached, max-stale=" + 2419200)
                    .body(ResponseBody.create(MediaType.parse("application/json"), strBody.getBytes()))
                    .request(request)
                    .protocol(Protocol.HTTP_1_1)
                    .code(200)
                    .build();
        } else {
            // No stored row, so the request goes to the network unchanged.
            return chain.proceed(request);
        }
    }

    /**
     * 从网络端获取数据，并将数据缓存起来
     */
    private Response fetchAndCache(Interceptor.Chain chain, Request request, String url, String params) throws IOException {
        Response response = null;
        try {
            Response networkResponse = chain.proceed(request);
            MediaType contentType = networkResponse.body().contentType();
            // bytes() consumes and closes the network body, so a new body is made from the same
            // bytes for the response returned to the caller; max-age 86400 s is one day.
            byte[] body = networkResponse.body().bytes();
            response = networkResponse.newBuilder()
                    .removeHeader("Pragma")
                    .removeHeader("Cache-Control")
                    .header("Cache-Control", "public, max-age=" + 86400)
                    .body(ResponseBody.create(contentType, body))
                    .build();

            if (response != null && response.code() == 200) {
                // Neither id nor cacheTime is set here. updateTime set to now is the value the
                // Cache-Time check in intercept measures age from.
                HttpCacheBean cache = new HttpCacheBean();
                cache.setUrl(url);
                cache.setParams(params);
                cache.setBody(new String(body, StandardCharsets.UTF_8));
                cache.setUpdateTime(System.currentTimeMillis());
                AppDatabaseHolder.getInstance().getDatabase().getHttpCacheDao().insertCache(cache);
            } else {
                // Non-200 responses fall back to the cache when Local-Cache is "true"; this header
                // is re-read from the request sent here.
                return "true".equals(request.header("Local-Cache")) ? buildCachedResponse(chain, request, url, params) : response;
            }

        } catch (Exception e) {
            // On a network or storage exception with Local-Cache set, a stored row is served, or
            // the network is tried again if none exists. Without the header, response keeps
            // whatever value it had when the exception was thrown.
            if ("true".equals(request.header("Local-Cache"))) {
                return buildCachedResponse(chain, request, url, params); //连接失败时加载缓存
            }
        }

        return response;
    }

    /**
     * Builds a new Retrofit per call, all sharing the one client and its interceptors; Retrofit
     * requires baseUrl to end in "/".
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
