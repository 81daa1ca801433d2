/*
 * Holds one process-wide ApiHolder and builds its TradingApi client lazily, so every caller of
 * getApi shares the same client.
 */
package renvoro.api;

import app.network.ApiConstants;
import app.network.HttpClientManager;

/**
 * 从接口 [TradingApi] 创建请求客户端
 */
public class ApiHolder {
    public TradingApi api;

    public ApiHolder() {
    }

    public static class SingletonHolder {
        /**
         * Built when this nested class is first initialized, which the first getInstance call
         * triggers.
         */
        public static final ApiHolder INSTANCE = new ApiHolder();
    }

    public static ApiHolder getInstance() {
        return ApiHolder.SingletonHolder.INSTANCE;
    }

    public TradingApi getApi() {
        // Created on first use from the base URL, then cached in the field for later calls.
        if (api == null) {
            api = HttpClientManager.getInstance().createService(ApiConstants.baseApiUrl, TradingApi.class);
        }

        return api;
    }
}
