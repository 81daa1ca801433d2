/*
 * Keeps one shared DataCenterService, created by the nested holder class. It builds its
 * DataCenterApi proxy through HttpClientManager on the first getApi call and reuses that proxy
 * afterward.
 */
package app.datacenter.api;

import app.network.ApiConstants;
import app.network.HttpClientManager;

public class DataCenterService {
    /**
     * Read only when the proxy is first built; changing it later does not affect an api that
     * already exists.
     */
    public String baseUrl = ApiConstants.baseApiUrl;

    public static class InstanceHolder {
        public static final DataCenterService INSTANCE = new DataCenterService();

        public static DataCenterService getInstance() {
            return INSTANCE;
        }
    }

    public static DataCenterService getInstance() {
        return InstanceHolder.getInstance();
    }

    public DataCenterApi api;

    public DataCenterApi getApi() {
        if (api == null) {
            api = HttpClientManager.getInstance().createService(baseUrl, DataCenterApi.class);
        }
        return api;
    }
}
