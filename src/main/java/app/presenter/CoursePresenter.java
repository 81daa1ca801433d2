/*
 * Turns member payment screen actions into MemberApi requests and relays each reply to the view
 * through the MemberPayContract interface that matches the request. Every method follows one
 * pattern: start an asynchronous request with an anonymous DataCallback, then, if the view
 * implements the relevant interface, pass the payload on code 10000 or the server message on any
 * other code. Transport failures go to the same error callback as non-success codes. A view that
 * does not implement an interface never receives the replies for that request, and nothing reports
 * the omission. The presenter keeps no state besides the view and the MemberApi instance created
 * in its constructor.
 */
package app.presenter;

import com.jalnedor.baselibrary.bean.BaseJsonBean;
import com.jalnedor.baselibrary.bean.MemberInfoBean;
import com.jalnedor.baselibrary.bean.common.SaleCourseBean;
import com.jalnedor.baselibrary.bean.common.SupplementBean;
import com.jalnedor.staff_module.code.bean.MemberUserInfoBean;
import com.jalnedor.staff_module.code.bean.receivemoney.CheckSessionBean;
import com.jalnedor.staff_module.code.bean.request.PayOrderRequestBean;

import java.util.ArrayList;

import app.activity.DataCallback;
import app.activity.TypedMarker;
import app.contract2.MemberPayContract;
import app.course.api.MemberApi;

public class CoursePresenter implements MemberPayContract.MemberPayView {
    /**
     * Checked with instanceof when each reply arrives, not at construction, so one view may
     * implement any subset of the MemberPayContract interfaces.
     */
    public TypedMarker<MemberPayContract.MemberPayView> view;
    public MemberApi model;

    public CoursePresenter(TypedMarker<MemberPayContract.MemberPayView> view) {
        this.view = view;
        this.model = new MemberApi();
    }
    @Override
    public void showPayError(String content) {
        // content is the only argument to getMemberSaleCourses. The list is forwarded as delivered
        // with no null check, so a null list on code 10000 reaches onCourseListLoaded as null.
        model.getMemberSaleCourses(content, new DataCallback<BaseJsonBean<ArrayList<SaleCourseBean>>>() {
            @Override
            public void onSuccess(BaseJsonBean<ArrayList<SaleCourseBean>> data) {
                if(view instanceof MemberPayContract.CourseListPresenter){
                    MemberPayContract.CourseListPresenter vs=(MemberPayContract.CourseListPresenter)view;
                    if(data.getCode()==10000){
                        vs.onCourseListLoaded(data.getData());
                    }else{
                        vs.onCourseListError(data.getMsg());
                    }
                }
            }


            @Override
            public void onFailure(String error) {
                if(view instanceof MemberPayContract.CourseListPresenter){
                    MemberPayContract.CourseListPresenter vs=(MemberPayContract.CourseListPresenter)view;
                    vs.onCourseListError(error);
                }
            }
        });
    }

    @Override
    public void submitPayOrder(PayOrderRequestBean bean) {
        // The order bean goes through unchanged, and the SupplementBean payload on code 10000 is
        // forwarded without a null check.
        model.createPayOrder(bean, new DataCallback<BaseJsonBean<SupplementBean>>() {
            @Override
            public void onSuccess(BaseJsonBean<SupplementBean> data) {
                if(view instanceof MemberPayContract.SupplementPresenter){
                    MemberPayContract.SupplementPresenter vs=(MemberPayContract.SupplementPresenter)view;
                    if(data.getCode()==10000){
                        vs.onSupplementLoaded(data.getData());
                    }else{
                        vs.onSupplementError(data.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(String error) {
                if(view instanceof MemberPayContract.SupplementPresenter){
                    MemberPayContract.SupplementPresenter vs=(MemberPayContract.SupplementPresenter)view;
                    vs.onSupplementError(error);
                }
            }
        });
    }

    @Override
    public void hidePayDialog() {
        // Unlike showPayError this takes no argument and reports to CoursePresenter rather than
        // CourseListPresenter, so a view can tell the two course lists apart by callback.
        model.getSaleCourseList(new DataCallback<BaseJsonBean<ArrayList<SaleCourseBean>>>() {
            @Override
            public void onSuccess(BaseJsonBean<ArrayList<SaleCourseBean>> data) {
                if(view instanceof MemberPayContract.CoursePresenter){
                    MemberPayContract.CoursePresenter vs=(MemberPayContract.CoursePresenter)view;
                    if(data.getCode()==10000){
                        vs.onCoursesLoaded(data.getData());
                    }else{
                        vs.onCourseError(data.getMsg());
                    }
                }

            }

            @Override
            public void onFailure(String error) {
                if(view instanceof MemberPayContract.CoursePresenter){
                    MemberPayContract.CoursePresenter vs=(MemberPayContract.CoursePresenter)view;
                    vs.onCourseError(error);
                }
            }
        });
    }

    @Override
    public void savePayRecord(String userId, String sessionId, String courseId) {
        // userId, sessionId and courseId are passed to searchMembers by position; the member list
        // is forwarded with no null or empty check, so an empty list still counts as success.
        model.searchMembers(userId, sessionId, courseId, new DataCallback<BaseJsonBean<ArrayList<MemberInfoBean>>>() {
            @Override
            public void onSuccess(BaseJsonBean<ArrayList<MemberInfoBean>> data) {
                if(view instanceof MemberPayContract.MemberListPresenter){
                    MemberPayContract.MemberListPresenter vs=(MemberPayContract.MemberListPresenter)view;
                    if(data.getCode()==10000){
                        vs.onMemberListLoaded(data.getData());
                    }else{
                        vs.onMemberListError(data.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(String error) {
                if(view instanceof MemberPayContract.MemberListPresenter){
                    MemberPayContract.MemberListPresenter vs=(MemberPayContract.MemberListPresenter)view;
                    vs.onMemberListError(error);
                }
            }
        });
    }

    @Override
    public void showPayDialog() {
        // Takes no input; the CheckSessionBean on code 10000 is handed to onSessionChecked without
        // a null check.
        model.checkSession(new DataCallback<BaseJsonBean<CheckSessionBean>>() {
            @Override
            public void onSuccess(BaseJsonBean<CheckSessionBean> data) {
                if(view instanceof MemberPayContract.CheckSessionPresenter){
                    MemberPayContract.CheckSessionPresenter vs=(MemberPayContract.CheckSessionPresenter)view;
                    if(data.getCode()==10000){
                        vs.onSessionChecked(data.getData());
                    }else{
                        vs.onSessionError(data.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(String error) {
                if(view instanceof MemberPayContract.CheckSessionPresenter){
                    MemberPayContract.CheckSessionPresenter vs=(MemberPayContract.CheckSessionPresenter)view;
                    vs.onSessionError(error);
                }
            }
        });
    }

    @Override
    public void queryPayStatus(String userId, String sessionId) {
        // On code 10000 the payload is cast to Boolean: true gives onPayStatusChanged(true), a
        // null payload is passed as null, and a payload of another type, such as a string, throws
        // ClassCastException inside the callback instead of reaching the view.
        model.queryMemberStatus(userId, sessionId, new DataCallback<BaseJsonBean>() {
            @Override
            public void onSuccess(BaseJsonBean data) {
                if(view instanceof MemberPayContract.PayStatusPresenter){
                    MemberPayContract.PayStatusPresenter vs=(MemberPayContract.PayStatusPresenter)view;
                    if(data.getCode()==10000){
                        vs.onPayStatusChanged((Boolean) data.getData());
                    }else{
                        vs.onPayStatusError(data.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(String error) {
                if(view instanceof MemberPayContract.PayStatusPresenter){
                    MemberPayContract.PayStatusPresenter vs=(MemberPayContract.PayStatusPresenter)view;
                    vs.onPayStatusError(error);
                }
            }
        });
    }

    @Override
    public void loadPayInfo(String sessionCode) {
        // sessionCode is the only input; the MemberUserInfoBean is forwarded as delivered, with
        // null passed on unchanged.
        model.getMemberInfo(sessionCode, new DataCallback<BaseJsonBean<MemberUserInfoBean>>() {
            @Override
            public void onSuccess(BaseJsonBean<MemberUserInfoBean> data) {
                if(view instanceof MemberPayContract.MemberInfoPresenter){
                    MemberPayContract.MemberInfoPresenter vs=(MemberPayContract.MemberInfoPresenter)view;
                    if(data.getCode()==10000){
                        vs.onMemberLoaded(data.getData());
                    }else{
                        vs.onMemberError(data.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(String error) {
                if(view instanceof MemberPayContract.MemberInfoPresenter){
                    MemberPayContract.MemberInfoPresenter vs=(MemberPayContract.MemberInfoPresenter)view;
                    vs.onMemberError(error);
                }
            }
        });
    }
}
