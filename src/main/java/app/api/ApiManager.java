/*
 * Lazily builds one shared StaffApi client. getInstance creates the singleton with double-checked
 * locking on the volatile field. getApi asks HttpClientManager for a StaffApi service bound to
 * baseUrl on first call, then keeps returning the cached api.
 */
package app.api;

import app.network.ApiConstants;
import app.network.HttpClientManager;

public class ApiManager {
    public static volatile ApiManager instance;
    public String baseUrl = ApiConstants.baseApiUrl;

    public StaffApi api;

    public static ApiManager getInstance() {
        if (instance == null) {
            synchronized (ApiManager.class) {
                if (instance == null) {
                    instance = new ApiManager();
                }
            }
        }
        return instance;
    }

    public StaffApi getApi() {
        if (api == null) {
            api = HttpClientManager.getInstance().createService(baseUrl, StaffApi.class);
        }
        return api;
    }
}
