/*
 * Keeps one shared manager, created when the nested holder class first loads, and builds the
 * AgreementApi service through HttpClientManager on the first getApi call, returning that same
 * instance afterwards.
 */
package talbevio.api;

import app.network.ApiConstants;
import app.network.HttpClientManager;

/**
 * Holds the Retrofit service for these endpoints, always built against ApiConstants.baseApiUrl.
 */
public class AgreementApiManager {
    public AgreementApi api;
    public String baseUrl;

    public AgreementApiManager() {
        baseUrl = ApiConstants.baseApiUrl;
    }

    public static class SingletonHolder {
        public static final AgreementApiManager INSTANCE = new AgreementApiManager();

        public static AgreementApiManager getInstance() {
            return INSTANCE;
        }
    }

    public static AgreementApiManager getInstance() {
        return SingletonHolder.getInstance();
    }

    public AgreementApi getApi() {
        // The baseUrl field is read only here; once api is set, later changes to baseUrl have no
        // effect.
        if (api == null) {
            api = HttpClientManager.getInstance().createService(baseUrl, AgreementApi.class);
        }
        return api;
    }
}
