/*
 * Lets each request through first, then reads a copy of the request body and of the response body.
 * It logs both when level is BODY, and it passes them, with the URL and method, to the error
 * handler whatever the level.
 */
package app.http;

import com.jalnedor.baselibrary.base.BaseApplication;

import app.callback.StringQuadCallback;
import app.util.Logger;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okio.Buffer;

/**
 * Logs each exchange at BODY level and hands every JSON answer to the application's network error
 * handler, which reports failed codes.
 */
public class LoggingInterceptor implements Interceptor {

    public enum Level {
        NONE,
        BODY
    }

    /**
     * NONE by default, so nothing is logged until setLevel(BODY) is called.
     */
    public Level level = Level.NONE;

    public void setLevel(Level level) {
        this.level = level;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);

        String body = "";
        // A request without a body, such as a GET, is reported with an empty body string.
        if (request.body() != null) {
            Buffer buffer = new Buffer();
            request.body().writeTo(buffer);
            body = buffer.readString(StandardCharsets.UTF_8);
        }
        // peekBody leaves the response readable for the converter.
        String result = response.peekBody(Long.MAX_VALUE).string();
        if (level == Level.BODY) {
            Logger.getInstance().logDebug(request.method() + " " + request.url() + "\n" + body + "\n" + response.code() + " " + result);
        }
        // Asked for on every exchange; a null handler skips reporting.
        StringQuadCallback handler = BaseApplication.getInstance().createNetworkErrorHandler();
        if (handler != null) {
            handler.onResult(request.url().toString(), request.method(), body, result);
        }
        return response;
    }
}
