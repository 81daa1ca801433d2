/*
 * Holds one process-wide ApiManager through a nested holder class and, on the first getApi call,
 * builds the CommonApi service against ApiConstants.baseApiUrl through HttpClientManager, reusing
 * it afterwards.
 */
package common.api;

import app.network.ApiConstants;
import app.network.HttpClientManager;

public class ApiManager {

    public CommonApi api;

    public static final String BASE_URL = ApiConstants.baseApiUrl;

    public static ApiManager getInstance() {
        return Holder.getInstance();
    }

    public ApiManager() {
    }

    /**
     * The JVM initialises this class on first access, which is when INSTANCE gets created.
     */
    public static class Holder {
        public static final ApiManager INSTANCE = new ApiManager();

        public static ApiManager getInstance() {
            return INSTANCE;
        }
    }

    public CommonApi getApi() {
        if (api == null) {
            api = HttpClientManager.getInstance().createService(BASE_URL, CommonApi.class);
        }
        return api;
    }

}
