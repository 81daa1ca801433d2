/*
 * Keeps one shared ApiManager that builds the EducationApi service for baseUrl on the first getApi
 * call and reuses it afterwards.
 */
package education.api;

import app.network.ApiConstants;
import app.network.HttpClientManager;

/**
 * <h1>接口调用的管理</h1>
 */
public class ApiManager
{
    private EducationApi api;
    public String baseUrl = ApiConstants.baseApiUrl;

    public static ApiManager getInstance()
    {
        return SingletonHolder.getInstance();
    }

    public static class SingletonHolder
    {
        public static final ApiManager instance = new ApiManager();
        public static ApiManager getInstance() { return instance;}
    }

    /** 获取接口集合 */
    public EducationApi getApi()
    {
        // The service is built only while api is null, so a later change to baseUrl does not
        // affect it.
        if(api == null)
        {
            api = HttpClientManager.getInstance().createService(baseUrl, EducationApi.class);
        }
        return api;
    }


}
