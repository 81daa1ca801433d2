/*
 * Declares HTTP endpoints as interface methods, each mapping a relative path under ApiManager's
 * baseUrl to an rx Observable. Callers reach them through ApiManager.getInstance().getApi(). Each
 * parameter's annotation decides where it travels: the query string, form fields, a caller-built
 * RequestBody, or multipart parts. Paged results come wrapped in BaseListBean, while plain List or
 * ArrayList payloads are returned whole.
 */
package app.api;

import com.jalnedor.baselibrary.bean.BaseJsonBean;
import com.jalnedor.baselibrary.bean.BaseListBean;
import com.jalnedor.baselibrary.bean.MemberInfoBean;
import com.jalnedor.baselibrary.bean.ProvinceBean;
import com.jalnedor.baselibrary.bean.common.MemberLocationBean;
import com.jalnedor.baselibrary.bean.common.SaleCourseBean;
import com.jalnedor.baselibrary.bean.common.SessionBean;
import com.jalnedor.baselibrary.bean.common.StaffMerchantInfoBean;
import com.jalnedor.baselibrary.bean.common.StsTokenBean;
import com.jalnedor.baselibrary.bean.common.SupplementBean;
import com.jalnedor.baselibrary.bean.common.UserInfoBean;
import com.jalnedor.baselibrary.bean.common.WebFunctionBean;
import com.jalnedor.staff_module.code.bean.CheckGift;
import com.jalnedor.staff_module.code.bean.MemberUserInfoBean;
import com.jalnedor.staff_module.code.bean.changecourse.ChangeCourseAudit;
import com.jalnedor.staff_module.code.bean.changecourse.CompanyInfo;
import com.jalnedor.staff_module.code.bean.home.FaceRecognitionUrlBean;
import com.jalnedor.staff_module.code.bean.home.HomeStatisticsData;
import com.jalnedor.staff_module.code.bean.home.TaskCountBean;
import com.jalnedor.staff_module.code.bean.home.TaskItemBean;
import com.jalnedor.staff_module.code.bean.home.TaskListBean;
import com.jalnedor.staff_module.code.bean.message.ExamMsgDetailBean;
import com.jalnedor.staff_module.code.bean.message.MessageListData;
import com.jalnedor.staff_module.code.bean.message.QuestionMsgDetailBean;
import com.jalnedor.staff_module.code.bean.mine.TransactionRecordBean;
import com.jalnedor.staff_module.code.bean.mine.TransactionRecordTitleBean;
import com.jalnedor.staff_module.code.bean.personas.PersonasBean;
import com.jalnedor.staff_module.code.bean.personas.PersonasDetailBean;
import com.jalnedor.staff_module.code.bean.personas.PersonasSessionListBean;
import com.jalnedor.staff_module.code.bean.receivemoney.CheckSessionBean;
import com.jalnedor.staff_module.code.bean.receivemoney.PayOrderResultBean;
import com.jalnedor.staff_module.code.bean.receivemoney.UpgradeBean;
import com.jalnedor.staff_module.code.bean.timeclock.PunchMember;
import com.jalnedor.staff_module.code.bean.timeclock.PunchPerson;
import com.jalnedor.staff_module.code.bean.timeclock.PunchTaskItemBean;
import com.jalnedor.staff_module.code.bean.timeclock.PunchTutor;
import com.jalnedor.staff_module.code.bean.timeclock.TimeClockItemBean;

import okhttp3.RequestBody;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Retrofit endpoint declarations; every call returns Observable wrapping BaseJsonBean, whose raw form
 * leaves the payload type unchecked.
 */
public interface StaffApi {
    @FormUrlEncoded
    @POST("edu/login/changePassword")
    Observable<BaseJsonBean> modifyPassword(@Field("original") String currentPassword, @Field("password") String password);

    /**
     * Issues a GET on the logout path with no arguments, and the reply arrives as an untyped bean.
     */
    @GET("edu/login/logout")
    Observable<BaseJsonBean> getCurrentUserProfile();

    /**
     * Each map entry becomes a query parameter, with its value written via toString. Retrofit
     * throws while building the request if the map, a key or a value is null.
     */
    @GET("edu/punch/getPunchList")
    Observable<BaseJsonBean<BaseListBean<TimeClockItemBean>>> getTimeClockList(@QueryMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("edu/punch/pauseMemberClockIn")
    Observable<BaseJsonBean<Boolean>> cancelPunchMember(@FieldMap Map<String, Object> params);

    /**
     * Returns one BaseListBean page, so any paging keys the server expects must be placed in
     * params by the caller.
     */
    @GET("edu/punch/getPunchMembers")
    Observable<BaseJsonBean<BaseListBean<PunchMember>>> getPunchMembers(@QueryMap Map<String, Object> params);

    @GET("edu/punch/getPunchAssistants")
    Observable<BaseJsonBean<BaseListBean<PunchTutor>>> getPunchTutors(@QueryMap Map<String, Object> params);

    /**
     * Unlike the two neighbouring punch queries, this payload is a bare List with no page wrapper.
     */
    @GET("edu/punch/getUsersAssistant")
    Observable<BaseJsonBean<List<PunchPerson>>> getPunchPersons(@QueryMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("edu/punch/deleteAssistants")
    Observable<BaseJsonBean<Boolean>> deletePunchRecord(@FieldMap Map<String, Object> params);

    /**
     * The caller builds the RequestBody, and its own media type is what gets sent, since no
     * Content-Type header is declared here.
     */
    @POST("edu/punch/setAsTeachingAssistant")
    Observable<BaseJsonBean<Boolean>> notifyPunchPhones(@Body RequestBody body);

    @GET("edu/punch/getPunchTaskList")
    Observable<BaseJsonBean<List<PunchTaskItemBean>>> getPunchTasks(@QueryMap Map<String, Object> params);

    /**
     * Posts the params as form fields to the deletePunchTask path and gets back a Boolean.
     */
    @FormUrlEncoded
    @POST("edu/punch/deletePunchTask")
    Observable<BaseJsonBean<Boolean>> submitPunchTask(@FieldMap Map<String, Object> params);

    /**
     * PayOrderResultBean is also what submitSupplement and upgradePay return, so one result
     * handler can serve all three payment calls.
     */
    @POST("edu/pay/management/payOrder")
    Observable<BaseJsonBean<PayOrderResultBean>> createPayOrder(@Body RequestBody body);

    /**
     * Returns a SupplementBean, the same type as the items listed by getSupplementPage and
     * getSupplementList.
     */
    @POST("edu/pay/management/queryPayOrderAmount")
    Observable<BaseJsonBean<SupplementBean>> queryPayOrderAmount(@Body RequestBody body);

    @POST("edu/pay/management/orderSupplement")
    Observable<BaseJsonBean<PayOrderResultBean>> submitSupplement(@Body RequestBody body);

    @GET("edu/pay/management/queryReplenishmentOrder")
    Observable<BaseJsonBean<BaseListBean<SupplementBean>>> getSupplementPage(@QueryMap Map<String, Object> params);

    /**
     * Posts a caller-built body to the enableRepair path. Only a Boolean flag comes back.
     */
    @POST("edu/contract/management/enableRepair")
    Observable<BaseJsonBean<Boolean>> setAuditState(@Body RequestBody body);

    @GET("edu/pay/management/checkMemberCheckInGivenSession")
    Observable<BaseJsonBean> queryMemberStatus(@Query("courseSessionId") String courseSessionId, @Query("memberNo") String memberNo);

    /**
     * Mobile and password go as form fields to the login path. The reply is untyped, so callers
     * cast its payload.
     */
    @FormUrlEncoded
    @POST("edu/login/app")
    Observable<BaseJsonBean> verifyUser(@Field("mobile") String mobile, @Field("password") String password);

    @GET("edu/statistics/homePage/statistic")
    Observable<BaseJsonBean<HomeStatisticsData>> getHomeStatistics();

    /**
     * Although this is a POST, its only argument goes into the query string as sessionId; no body
     * parameter is declared.
     */
    @POST("edu/system/user/checkIn")
    Observable<BaseJsonBean> deleteFaceData(@Query("sessionId") String sessionId);

    /**
     * The same phone, sign and time trio is sent by sendVerifyCode to a different path. The long
     * time is written as its decimal digits.
     */
    @GET("edu/member/getUserAuthentication")
    Observable<BaseJsonBean> verifyCode(@Query("phone") String phone, @Query("sign") String sign, @Query("time") long time);

    @GET("edu/login/getInfoByToken")
    Observable<BaseJsonBean<UserInfoBean>> getUserInfo();

    /**
     * The payload is an ArrayList handed back whole, not a page.
     */
    @GET("app/order/management/queryMemberNotBuyCourseList")
    Observable<BaseJsonBean<ArrayList<MemberInfoBean>>> getMemberList(@Query("memberNo") String memberNo);

    /**
     * The map is typed String to String, so every value must already be text before the call.
     */
    @GET("edu/pay/management/getMemberByMobileAndSessionId")
    Observable<BaseJsonBean<ArrayList<MemberInfoBean>>> searchMembers(@QueryMap Map<String, String> map);

    /**
     * Sends memberNo and code as form fields to the memberBindPlatformUserId path.
     */
    @FormUrlEncoded
    @POST("edu/member/memberBindPlatformUserId")
    Observable<BaseJsonBean> updateMobile(@Field("memberNo") String memberNo, @Field("code") String code);

    @GET("edu/message/getMessage")
    Observable<BaseJsonBean<MessageListData>> getMessageList(@QueryMap Map<String, Object> map);

    /**
     * Posts messageType as a form field to readAllMessage. The int is written as decimal text.
     */
    @FormUrlEncoded
    @POST("edu/message/readAllMessage")
    Observable<BaseJsonBean> getMessagesByType(@Field("messageType") int messageType);

    /**
     * Posts the message id as form field id to the readOneMessage path.
     */
    @FormUrlEncoded
    @POST("edu/message/readOneMessage")
    Observable<BaseJsonBean<Boolean>> deleteMessage(@Field("id") String messageId);

    /**
     * A GET whose int messageType becomes a query parameter. The untyped reply is left for the
     * caller to read.
     */
    @GET("edu/message/noReadingTypeCount")
    Observable<BaseJsonBean> fetchMessages(@Query("messageType") int messageType);

    /**
     * Takes no parameters and hits the noReading path.
     */
    @GET("edu/message/noReading")
    Observable<BaseJsonBean> getPunchStatus();

    @GET("edu/questionnaire/queryQuestionnaireDetailForMessage")
    Observable<BaseJsonBean<QuestionMsgDetailBean>> getQuestionMessageDetail(@Query("id") String messageId);

    @GET("edu/exam/queryExamDetailForMessage")
    Observable<BaseJsonBean<ExamMsgDetailBean>> getExamMessageDetail(@Query("id") String messageId);

    /**
     * Returns a page of SessionBean items selected by whatever keys params holds.
     */
    @GET("edu/course/session/queryCourseSessionQuestionList")
    Observable<BaseJsonBean<BaseListBean<SessionBean>>> listSessions(@QueryMap Map<String, Object> params);

    @GET("app/order/management/queryTransactionRecordsTitle")
    Observable<BaseJsonBean<ArrayList<TransactionRecordTitleBean>>> getTransactionTitles();

    /**
     * Returns a page of records, while getTransactionTitles returns its titles as one unpaged
     * list.
     */
    @GET("app/order/management/queryTransactionRecords")
    Observable<BaseJsonBean<BaseListBean<TransactionRecordBean>>> getTransactionRecords(@QueryMap Map<String, Object> params);

    @Headers({"Content-Type: application/json","Accept: application/json"})//需要添加头
    @POST("edu/system/user/task")
    Observable<BaseJsonBean<TaskListBean>> getTaskList(@Body RequestBody body);

    /**
     * With no body, the declared headers are simply added to the request as-is.
     */
    @Headers({"Content-Type: application/json","Accept: application/json"})//需要添加头
    @POST("edu/system/user/taskCount")
    Observable<BaseJsonBean<TaskCountBean>> getTaskCount();

    /**
     * Posts a caller-built body to queryPairPriceInformation. UpgradePay later posts to the
     * matching pay path.
     */
    @POST("edu/pay/management/queryPairPriceInformation")
    Observable<BaseJsonBean<UpgradeBean>> upgrade(@Body RequestBody body);

    /**
     * Returns every matching SupplementBean for one member in a single list, unlike the paged
     * getSupplementPage.
     */
    @GET("edu/pay/management/queryPairPriceDifferenceOrder")
    Observable<BaseJsonBean<ArrayList<SupplementBean>>> getSupplementList(@Query("memberNo") String memberNo);

    @GET("edu/system/location/application")
    Observable<BaseJsonBean<ArrayList<ProvinceBean>>> getProvince();

    @GET("edu/system/user/getTaskById")
    Observable<BaseJsonBean<TaskItemBean>> getTaskDetail(@Query("taskId") String taskId);

    /**
     * The returned bean carries the result of the faceRecognition path for the posted body.
     */
    @POST("edu/contract/management/faceRecognition")
    Observable<BaseJsonBean<FaceRecognitionUrlBean>> getFaceRecognitionUrl(@Body RequestBody body);

    /**
     * The pages listed here are acted on by submitAudit, updateAuditCompany and deleteAudit, each
     * of which takes a caller-built body.
     */
    @GET("edu/contract/management/getNoElectronicsContractMember")
    Observable<BaseJsonBean<BaseListBean<ChangeCourseAudit>>> listAudits(@QueryMap Map<String, Object> params);

    @POST("edu/contract/management/auditNoElectronicsContractMember")
    Observable<BaseJsonBean<Boolean>> submitAudit(@Body RequestBody body);

    @Multipart
    @POST("edu/login/certification")
    Observable<BaseJsonBean> getUserByIdCard(@PartMap Map<String, RequestBody> body);

    @GET("edu/contract/management/queryAllCompanyList")
    Observable<BaseJsonBean<List<CompanyInfo>>> listCompanies();

    @POST("edu/contract/management/changeSignCompany")
    Observable<BaseJsonBean<Boolean>> updateAuditCompany(@Body RequestBody body);

    /**
     * Posts to the agreeChange path and returns only a Boolean flag.
     */
    @POST("edu/contract/management/agreeChange")
    Observable<BaseJsonBean<Boolean>> deleteAudit(@Body RequestBody body);

    @GET("edu/member/getById")
    Observable<BaseJsonBean<MemberUserInfoBean>> getMemberInfo(@Query("id") String id);

    /**
     * A POST with no parameters; the StsTokenBean is the whole payload.
     */
    @POST("edu/upload/getAliyunSTSToken")
    Observable<BaseJsonBean<StsTokenBean>> getStsToken();

    /**
     * Both arguments are sent as query strings, and a null sourceType is omitted.
     */
    @GET("edu/course/session/accessToSalesCourses")
    Observable<BaseJsonBean<ArrayList<SaleCourseBean>>> getMemberSaleCourses(@Query("courseSessionId") String courseSessionId, @Query("sourceType") String sourceType);

    /**
     * Posts the same courseSessionId and memberNo pair that checkGift reads from, sending it to
     * confirmGiftReceive.
     */
    @FormUrlEncoded
    @POST("edu/checkIn/management/confirmGiftReceive")
    Observable<BaseJsonBean<Boolean>> verifyFaceStatus(@Field("courseSessionId") String courseSessionId, @Field("memberNo") String memberNo);

    @GET("edu/checkIn/management/getGiftReceiveConfirmInfo")
    Observable<BaseJsonBean<CheckGift>> checkGift(@Query("courseSessionId") String courseSessionId, @Query("memberNo") String memberNo);

    @GET("edu/pay/management/queryHaveInHandSessions")
    Observable<BaseJsonBean<CheckSessionBean>> checkSession();

    /**
     * Untyped reply for the haveMemberPurchasedAnyCourses path, keyed by courseId and memberNo.
     */
    @GET("edu/pay/management/haveMemberPurchasedAnyCourses")
    Observable<BaseJsonBean> queryMemberSession(@Query("courseId") String courseId, @Query("memberNo") String memberNo);

    @GET("edu/memberCourse/queryCourseBox")
    Observable<BaseJsonBean<ArrayList<SaleCourseBean>>> getSaleCourseList(@Query("typeId") String typeId);

    @POST("edu/pay/management/pairPriceDifferenceOrderPay")
    Observable<BaseJsonBean<PayOrderResultBean>> upgradePay(@Body RequestBody body);

    /**
     * Labels are added here and read back per member through queryMemberLabelList.
     */
    @POST("edu/personasMemberLabel/addMemberLabel")
    Observable<BaseJsonBean<Boolean>> addMemberLabel(@Body RequestBody body);

    @GET("edu/personasMemberLabel/queryMemberLabelList")
    Observable<BaseJsonBean<List<PersonasDetailBean>>> queryMemberLabelList(@Query("memberId") String memberId);

    @GET("edu/personas/queryUserSessionList")
    Observable<BaseJsonBean<BaseListBean<PersonasSessionListBean>>> queryUserSessionList(@QueryMap Map<String, Object> params);

    /**
     * Returns a bare List, while queryUserSessionList returns a paged BaseListBean.
     */
    @GET("edu/personas/queryMemberList")
    Observable<BaseJsonBean<List<PersonasBean>>> queryPersonasMemberList(@QueryMap Map<String, Object> params);

    /**
     * Posts deviceId as a form field to the bindDevice path.
     */
    @FormUrlEncoded
    @POST("edu/system/user/bindDevice")
    Observable<BaseJsonBean> getUserDetail(@Field("deviceId") String deviceId);

    /**
     * Every map entry becomes a form field, so the caller chooses which profile fields are sent.
     */
    @FormUrlEncoded
    @POST("edu/login/modifyUserInfo")
    Observable<BaseJsonBean> updateProfile(@FieldMap Map<String, String> params);

    /**
     * Uses the same phone, sign and time parameters as verifyCode, but calls edu/login/getCode.
     */
    @GET("edu/login/getCode")
    Observable<BaseJsonBean> sendVerifyCode(@Query("phone") String phone, @Query("sign") String sign, @Query("time") long time);

    /**
     * Code, mobile and password are all placed in the query string of this GET.
     */
    @GET("edu/login/verifyCodeAndPassword")
    Observable<BaseJsonBean> resetPaymentPassword(@Query("code") String code, @Query("mobile") String mobile, @Query("password") String password);

    @POST("edu/login/threeElementTest")
    Observable<BaseJsonBean> submitRealNameAuth(@Body RequestBody body);

    @GET("edu/member/getLocationInfo")
    Observable<BaseJsonBean<MemberLocationBean>> getMemberLocation(@Query("memberId") String memberId);

    /**
     * Returns the full list of WebFunctionBean entries for the appPerms path in one response.
     */
    @GET("edu/login/appPerms")
    Observable<BaseJsonBean<List<WebFunctionBean>>> getWebFunctions();

    /**
     * Returns one StaffMerchantInfoBean for whatever filters params carries.
     */
    @GET("edu/pay/management/getMerchantInfo")
    Observable<BaseJsonBean<StaffMerchantInfoBean>> getStaffMerchantInfo(@QueryMap Map<String, Object> params);
}
