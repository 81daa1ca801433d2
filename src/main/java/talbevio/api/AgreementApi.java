package talbevio.api;

import com.jalnedor.talbevio.code.bean.AgreementBean;
import com.jalnedor.talbevio.code.bean.ContractTaskBean;
import com.jalnedor.talbevio.code.bean.MemberDetailInfoBean;
import com.jalnedor.talbevio.code.bean.NeedCreateContractBean;
import com.jalnedor.baselibrary.bean.BaseJsonBean;
import com.jalnedor.baselibrary.bean.BaseListBean;
import com.jalnedor.baselibrary.bean.MemberInfoBean;
import com.jalnedor.baselibrary.bean.ProvinceBean;
import com.jalnedor.baselibrary.bean.common.SaleCourseBean;

import okhttp3.RequestBody;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Retrofit interface for the contract screens. Every call returns an Observable wrapping a BaseJsonBean,
 * so each response carries the server envelope around its payload.
 */
public interface AgreementApi {
    /**
     * 签约合同-获取所有的课程信息
     */
    @GET("edu/memberCourse/queryCourseBox")
    Observable<BaseJsonBean<List<SaleCourseBean>>> getSaleCourses(
            @Query("typeId") String typeId
    );

    /**
     * 签约合同-获取用户信息
     */
    @GET("edu/member/getById")
    Observable<BaseJsonBean<MemberDetailInfoBean>> getMemberById(
            @Query("id") String memberId
    );

    /**
     * 推送合同信息
     * "edu/contract/management/addContractPushMessage"
     */
    @POST("edu/contract/management/addContractPushMessage")
    Observable<BaseJsonBean> pushContractMessage(@Body RequestBody body);

    /**
     * 获取合同分配的所有任务
     */
    @POST("edu/contract/management/getAllTask")
    Observable<BaseJsonBean<List<ContractTaskBean>>> getAllTasks(
            @Query("courseId") String courseId,
            @Query("contractType") String contractType
    );

    /**
     * 获取需要创建合同列表
     */
    @GET("edu/contract/management/getNeedCreateContractOrderCourseList")
    Observable<BaseJsonBean<BaseListBean<NeedCreateContractBean>>> getNeedCreateContracts(
            @QueryMap Map<String, Object> params
    );

    /**
     * 根据课程获取合同人员信息
     */
    @GET("edu/contract/management/getSignContractMembers")
    Observable<BaseJsonBean<List<MemberInfoBean>>> getSignContractMembers(
            @Query("courseId") String courseId,
            @Query("nameOrMobile") String nameOrMobile,
            @Query("state") String state
    );

    /**
     * 获取全部省、市区
     */
    @GET("edu/system/location/application")
    Observable<BaseJsonBean<ArrayList<ProvinceBean>>> getProvince();

    /**
     * 获取合同列表
     */
    @GET("edu/contract/management/queryMemberContractList")
    Observable<BaseJsonBean<BaseListBean<AgreementBean>>> queryMemberContracts(
            @QueryMap Map<String, Object> params
    );
}
