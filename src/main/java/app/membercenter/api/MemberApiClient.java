/*
 * Keeps one shared MemberApiClient, built when ApiHolder is first used, and creates its MemberApi
 * on first request from the base URL read at construction.
 */
package app.membercenter.api;

import app.network.ApiConstants;
import app.network.HttpClientManager;

/**
 * Holder for the one shared MemberApi, bound to ApiConstants.baseApiUrl.
 */
public class MemberApiClient {
    public MemberApi api;
    public String baseUrl;


    public static MemberApiClient getInstance() {
        return ApiHolder.getInstance();
    }

    public static class ApiHolder {
        public static final MemberApiClient INSTANCE = new MemberApiClient();

        public static MemberApiClient getInstance() {
            return INSTANCE;
        }
    }

    public MemberApiClient() {
        this.baseUrl = ApiConstants.baseApiUrl;
    }

    public MemberApi getApi() {
        // Once created, the cached api is always returned, so changing baseUrl afterwards has no
        // effect.
        if (api == null) {
            api = HttpClientManager.getInstance().createService(baseUrl, MemberApi.class);
        }
        return api;
    }
}
