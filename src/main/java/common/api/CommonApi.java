/*
 * Declares the HTTP endpoints the common module calls: staff and member search, version check,
 * upload credentials and video upload auth, session and course-chapter lists, and province and
 * location data. Retrofit turns each method into a request on the annotated path, sending each
 * @Query argument and each @QueryMap entry as a query parameter; every reply is read into a
 * BaseJsonBean wrapper around the declared payload type.
 */
package common.api;

import com.jalnedor.baselibrary.bean.BaseJsonBean;
import com.jalnedor.baselibrary.bean.BaseListBean;
import com.jalnedor.baselibrary.bean.LocationBean;
import com.jalnedor.baselibrary.bean.MemberInfoBean;
import com.jalnedor.baselibrary.bean.ProvinceBean;
import com.jalnedor.baselibrary.bean.common.SessionBean;
import com.jalnedor.baselibrary.bean.common.StaffMemberBean;
import com.jalnedor.common_module.code.bean.AliOssBean;
import com.jalnedor.common_module.code.bean.CourseChapterBean;
import com.jalnedor.common_module.code.bean.PlayAuthBean;
import com.jalnedor.common_module.code.bean.VersionBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Retrofit endpoints relative to the shared base URL. Each returns an Observable of the server's JSON
 * wrapper.
 */
public interface CommonApi {

    /**
     * The interface fixes no keys; every query parameter comes from the caller's map.
     */
    @GET("edu/system/user/getUserListByNameOrMobile")
    Observable<BaseJsonBean<ArrayList<StaffMemberBean>>> searchStaff(
            @QueryMap Map<String, Object> params
    );

    /**
     * The platform name goes out as the os parameter and the reply holds a single VersionBean.
     */
    @GET("edu/system/update")
    Observable<BaseJsonBean<VersionBean>> checkVersion(
            @Query("os") String os
    );

    @GET("edu/upload/uploadPlayAuth")
    Observable<BaseJsonBean<PlayAuthBean>> getVideoUploadAuth(
            @QueryMap Map<String, Object> params
    );

    @GET("app/order/management/queryCheckSessionByMember")
    Observable<BaseJsonBean<List<SessionBean>>> getSessionList(
            @QueryMap Map<String, Object> params
    );

    /**
     * The file suffix travels as a query parameter, so this POST carries no request body.
     */
    @POST("edu/upload/getAliyunSTSToken")
    Observable<BaseJsonBean<AliOssBean>> getOssConfigByType(
            @Query("fileSuffix") String fileSuffix
    );

    /**
     * Same path as getOssConfigByType, but it sends no suffix.
     */
    @POST("edu/upload/getAliyunSTSToken")
    Observable<BaseJsonBean<AliOssBean>> getOssConfig();

    /**
     * The reply uses the raw BaseJsonBean with no type argument, so its payload isn't bound to any
     * bean class.
     */
    @GET("edu/upload/getVideoUrlByOSSUrl")
    Observable<BaseJsonBean> submitFileUrl(
            @Query("ossUrl") String ossUrl
    );

    /**
     * Unlike getSessionList, the sessions come wrapped in a BaseListBean page object instead of a
     * bare list.
     */
    @GET("edu/course/session/queryCourseSessionList")
    Observable<BaseJsonBean<BaseListBean<SessionBean>>> getSessionPage(
            @QueryMap Map<String, Object> params
    );

    @GET("edu/system/location/application")
    Observable<BaseJsonBean<ArrayList<ProvinceBean>>> getProvince();

    /**
     * The int course id is sent under the query name id.
     */
    @GET("edu/memberCourse/queryMemberOnlineCourseCatalogProgress")
    Observable<BaseJsonBean<ArrayList<CourseChapterBean>>> getCourseChapters(
            @Query("id") int courseId
    );

    @GET("edu/sign/city/hierarchy")
    Observable<BaseJsonBean<ArrayList<LocationBean>>> getLocationList();

    @GET("edu/cust/service/getListByKeyword")
    Observable<BaseJsonBean<ArrayList<StaffMemberBean>>> getStaffList(
            @Query("courseId") String courseId,
            @Query("keyword") String keyword,
            @Query("memberNo") String memberNo
    );

    @GET("edu/course/session/querySessionExamList")
    Observable<BaseJsonBean<BaseListBean<SessionBean>>> getLocationSessions(
            @QueryMap Map<String, Object> params
    );

    /**
     * Unlike the other map-based endpoints, this map's values are typed as String.
     */
    @GET("app/order/management/queryMemberByNameOrMobile")
    Observable<BaseJsonBean<ArrayList<MemberInfoBean>>> searchMembers(
            @QueryMap Map<String, String> params
    );

}
