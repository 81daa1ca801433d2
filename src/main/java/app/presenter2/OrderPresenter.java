/*
 * Turns order screen actions into OrderRepository calls and hands each reply to the attached view.
 * Every method passes a DataCallback whose onFailure forwards the failure message and whose
 * onSuccess reads the BaseJsonBean envelope. A code of 10000 sends the payload to a show or set
 * method, and any other code sends getMsg() to the matching error method. Which screen methods are
 * reached depends on the view's runtime type. Each callback first tests the view against one
 * OrderContract sub-interface and silently drops the result when the view does not implement it,
 * so one presenter can serve screens that implement only some of these interfaces.
 */
package app.presenter2;

import com.jalnedor.baselibrary.bean.BaseJsonBean;
import com.jalnedor.baselibrary.bean.BaseListBean;
import com.jalnedor.baselibrary.bean.MemberInfoBean;
import com.jalnedor.baselibrary.bean.ProvinceBean;
import com.jalnedor.baselibrary.bean.common.SupplementBean;
import com.jalnedor.renvoro.code.bean.CourseBean;
import com.jalnedor.renvoro.code.bean.DifferentInfoBean;
import com.jalnedor.renvoro.code.bean.OrderDetailBean;
import com.jalnedor.renvoro.code.bean.OrderGroupBean;
import com.jalnedor.renvoro.code.bean.OrderSessionBean;
import com.jalnedor.renvoro.code.bean.request.ApplyRefundRequestBean;
import com.jalnedor.renvoro.code.bean.request.ApplyRefundRequestBeanV2;
import com.jalnedor.renvoro.code.bean.request.DiffInfoRequestBean;
import com.jalnedor.renvoro.code.bean.request.FillOrderRequestBean;
import com.jalnedor.renvoro.code.bean.request.FillPayWaterRequestBean;
import com.jalnedor.renvoro.code.bean.request.ModifyOrderRequestBean;

import app.activity.DataCallback;
import app.activity.TypedMarker;

import app.repository.OrderRepository;

import trading.contract.OrderContract;

import java.util.ArrayList;
import java.util.List;

public class OrderPresenter implements OrderContract.OrderPresenter {

    /**
     * One view object is shared by all callbacks. Its declared type says nothing about which
     * screen methods it has, so every callback casts it only after an instanceof test. A view that
     * implements several sub-interfaces receives the results of several kinds of request.
     */
    public TypedMarker<OrderContract.OrderPresenter> view;
    /**
     * The repository is created in the constructor rather than passed in, so each presenter owns
     * its own OrderRepository instance.
     */
    public OrderRepository repository;

    public OrderPresenter(TypedMarker<OrderContract.OrderPresenter> view){
        this.view =  view;
        this.repository = new OrderRepository();
    }

    @Override
    public void modifyOrder(ModifyOrderRequestBean request) {
        repository.modifyOrder(request, new DataCallback<BaseJsonBean>(){

            @Override
            public void onFailure(String msg) {
                // Failure text reaches showActionError only when the view is an OrderActionView;
                // for any other view the failure is ignored.
                if (view instanceof OrderContract.OrderActionView ){
                    ((OrderContract.OrderActionView) view).showActionError(msg);
                }
            }

            @Override
            public void onSuccess(BaseJsonBean data) {
                if (view instanceof OrderContract.OrderActionView){
                    OrderContract.OrderActionView ov = (OrderContract.OrderActionView) view;
                    // 10000 is the only code treated as success. Any other code, whatever the
                    // payload, is shown through showActionError using the server message.
                    if(data.getCode()==10000){
                        // The payload is cast to Boolean, so this request expects a boolean data
                        // field, which is passed straight to setActionLoading.
                        Boolean dt = (Boolean) data.getData();
                        ov.setActionLoading(dt);
                    }else{
                        ov.showActionError(data.getMsg());
                    }
                }
            }
        });
    }

    @Override
    public void fillPayWater(FillPayWaterRequestBean request) {
        repository.fillPayWater(request, new DataCallback<BaseJsonBean>(){
            @Override
            public void onFailure(String msg) {
                // fillPayWater reports through RefreshView, so its outcome drives the view's
                // refresh state.
                if (view instanceof OrderContract.RefreshView ){
                    ((OrderContract.RefreshView) view).showRefreshError(msg);
                }
            }

            @Override
            public void onSuccess(BaseJsonBean data) {
                if (view instanceof OrderContract.RefreshView){
                    OrderContract.RefreshView ov = (OrderContract.RefreshView) view;
                    if(data.getCode()==10000){
                        Object obj = data.getData();
                        if (obj!=null){
                            // The payload is parsed from text instead of cast, so it may arrive as
                            // a Boolean or a string. Boolean.parseBoolean ignores case and yields
                            // true only for "true": "TRUE" gives true, while "1" or "yes" gives
                            // false.
                            boolean isRefreshing = Boolean.parseBoolean(obj.toString());
                            ov.setRefreshing(isRefreshing);
                        }else{
                            // A success code with no data still counts as an error here, reported
                            // with a fixed message instead of the server text.
                            ov.showRefreshError("response is null");
                        }
                    }else{
                        ov.showRefreshError(data.getMsg());
                    }
                }
            }
        });
    }

    @Override
    public void fillOrder(FillOrderRequestBean request) {
        repository.fillOrder(request, new DataCallback<BaseJsonBean>(){

            @Override
            public void onFailure(String msg) {
                // fillOrder reports through StatusView, so its failures and results go to the
                // status methods.
                if (view instanceof OrderContract.StatusView ){
                    ((OrderContract.StatusView) view).showStatusError(msg);
                }
            }

            @Override
            public void onSuccess(BaseJsonBean data) {
                if (view instanceof OrderContract.StatusView){
                    OrderContract.StatusView ov = (OrderContract.StatusView) view;
                    if(data.getCode()==10000){
                        Boolean dt = (Boolean) data.getData();
                        // The Boolean payload becomes the view's status loading flag.
                        ov.setStatusLoading(dt);
                    }else{
                        ov.showStatusError(data.getMsg());
                    }
                }
            }
        });
    }

    @Override
    public void applyRefund(ApplyRefundRequestBean request) {
        repository.applyRefund(request, new DataCallback<BaseJsonBean>(){
            @Override
            public void onFailure(String msg) {
                // applyRefund reports through ListLoadView.
                if (view instanceof OrderContract.ListLoadView ){
                    ((OrderContract.ListLoadView) view).showListLoadError(msg);
                }
            }

            @Override
            public void onSuccess(BaseJsonBean data) {
                if (view instanceof OrderContract.ListLoadView){
                    OrderContract.ListLoadView ov = (OrderContract.ListLoadView) view;
                    if(data.getCode()==10000){
                        Boolean dt = (Boolean) data.getData();
                        // The Boolean payload becomes the list loading flag.
                        ov.setListLoading(dt);
                    }else{
                        ov.showListLoadError(data.getMsg());
                    }
                }
            }
        });
    }

    @Override
    public void loadDiffInfo(DiffInfoRequestBean request) {
        repository.loadDiffInfo(request, new DataCallback<BaseJsonBean<DifferentInfoBean>>(){

            @Override
            public void onFailure(String msg) {
                if (view instanceof OrderContract.DifferentInfoView ){
                    ((OrderContract.DifferentInfoView) view).showDiffError(msg);
                }
            }

            @Override
            public void onSuccess(BaseJsonBean<DifferentInfoBean> data) {
                if (view instanceof OrderContract.DifferentInfoView){
                    OrderContract.DifferentInfoView ov = (OrderContract.DifferentInfoView) view;
                    if(data.getCode()==10000){
                                // The DifferentInfoBean payload is passed without a null check,
                                // unlike loadOrderDetail, so showDiffInfo must accept null.
                                ov.showDiffInfo(data.getData());
                    }else{
                        ov.showDiffError(data.getMsg());
                    }
                }
            }
        });
    }

    @Override
    public void loadMembers(String memberNo) {
        // memberNo is forwarded unchanged, and the members come back as an ArrayList of
        // MemberInfoBean.
        repository.loadMembers(memberNo, new DataCallback<BaseJsonBean<ArrayList<MemberInfoBean>>>(){

            @Override
            public void onFailure(String msg) {
                if (view instanceof OrderContract.MemberInfoView ){
                    ((OrderContract.MemberInfoView) view).showMemberError(msg);
                }
            }
            @Override
            public void onSuccess(BaseJsonBean<ArrayList<MemberInfoBean>> data) {
                if (view instanceof OrderContract.MemberInfoView){
                    OrderContract.MemberInfoView ov = (OrderContract.MemberInfoView) view;
                    if(data.getCode()==10000){
                        ArrayList<MemberInfoBean> list = data.getData();
                        // The list is passed as returned, so an absent list reaches showMembers as
                        // null.
                        ov.showMembers(list);
                    }else{
                        ov.showMemberError(data.getMsg());
                    }
                }
            }
        });
    }

    @Override
    public void loadOrderDetail(String orderNo) {
        repository.loadOrderDetail(orderNo, new DataCallback<BaseJsonBean<OrderDetailBean>>(){

            @Override
            public void onFailure(String msg) {
                if (view instanceof OrderContract.OrderDetailView ){
                    ((OrderContract.OrderDetailView) view).showDetailError(msg);
                }
            }

            @Override
            public void onSuccess(BaseJsonBean<OrderDetailBean> data) {
                if (view instanceof OrderContract.OrderDetailView){
                    OrderContract.OrderDetailView ov = (OrderContract.OrderDetailView) view;
                    if(data.getCode()==10000){
                        OrderDetailBean orderDetailBean = data.getData();
                        // A success with a null body is treated as a failure, so showOrderDetail
                        // never receives null.
                        if (orderDetailBean!=null){
                            ov.showOrderDetail(orderDetailBean);
                        }else{
                            ov.showDetailError("response is null");
                        }

                    }else{
                        ov.showDetailError(data.getMsg());
                    }
                }
            }
        });
    }

    @Override
    public void loadCourses(String orderNo) {
        repository.loadCourses(orderNo, new DataCallback<BaseJsonBean<List<CourseBean>>>(){

            @Override
            public void onFailure(String msg) {
                if (view instanceof OrderContract.CourseView ){
                    ((OrderContract.CourseView) view).showCourseError(msg);
                }
            }
            @Override
            public void onSuccess(BaseJsonBean<List<CourseBean>> data) {
                if (view instanceof OrderContract.CourseView){
                    OrderContract.CourseView ov = (OrderContract.CourseView) view;
                    if(data.getCode()==10000){
                        List<CourseBean> list = data.getData();
                        // The course list is handed over as returned, with no null or empty check.
                        ov.showCourses(list);
                    }else{
                        ov.showCourseError(data.getMsg());
                    }
                }
            }
        });
    }

    @Override
    public void loadOrderGroups(String orderNo) {
        // orderNo selects the groups, and the ArrayList payload is passed to showOrderGroups
        // unchanged.
        repository.loadOrderGroups(orderNo, new DataCallback<BaseJsonBean<ArrayList<OrderGroupBean>>>(){

            @Override
            public void onFailure(String msg) {
                if (view instanceof OrderContract.OrderGroupView ){
                    ((OrderContract.OrderGroupView) view).showGroupError(msg);
                }
            }
            @Override
            public void onSuccess(BaseJsonBean<ArrayList<OrderGroupBean>> data) {
                if (view instanceof OrderContract.OrderGroupView){
                    OrderContract.OrderGroupView ov = (OrderContract.OrderGroupView) view;
                    if(data.getCode()==10000){
                        ov.showOrderGroups(data.getData());
                    }else{
                        ov.showGroupError(data.getMsg());
                    }
                }
            }
        });
    }

    @Override
    public void getProvince() {
        // The province list is requested with no parameters.
        repository.loadProvinces(new DataCallback<BaseJsonBean<ArrayList<ProvinceBean>>>(){
            @Override
            public void onFailure(String msg) {
                if (view instanceof OrderContract.ProvinceView ){
                    ((OrderContract.ProvinceView) view).showProvinceError(msg);
                }
            }
            @Override
            public void onSuccess(BaseJsonBean<ArrayList<ProvinceBean>> data) {
                if (view instanceof OrderContract.ProvinceView){
                    OrderContract.ProvinceView ov = (OrderContract.ProvinceView) view;
                    if(data.getCode()==10000){
                        ov.showProvinces(data.getData());
                    }else{
                        ov.showProvinceError(data.getMsg());
                    }
                }
            }
        });
    }

    @Override
    public void loadOrderSessions(String orderNo) {
        repository.loadOrderSessions(orderNo, new DataCallback<BaseJsonBean<BaseListBean<OrderSessionBean>>>(){

            @Override
            public void onFailure(String msg) {
                if (view instanceof OrderContract.OrderSessionView ){
                    ((OrderContract.OrderSessionView) view).showSessionError(msg);
                }
            }
            @Override
            public void onSuccess(BaseJsonBean<BaseListBean<OrderSessionBean>> data) {
                if (view instanceof OrderContract.OrderSessionView){
                    OrderContract.OrderSessionView ov = (OrderContract.OrderSessionView) view;
                    if(data.getCode()==10000){
                        // The sessions arrive wrapped in a BaseListBean, and only the list from
                        // getList() reaches the view.
                        ov.showOrderSessions(data.getData().getList());
                    }else{
                        ov.showSessionError(data.getMsg());
                    }
                }
            }
        });
    }

    @Override
    public void loadSupplements(String memberNo) {
        // Supplements are looked up by memberNo, and the ArrayList payload is passed on unchanged.
        repository.loadSupplements(memberNo, new DataCallback<BaseJsonBean<ArrayList<SupplementBean>>>(){
            @Override
            public void onFailure(String msg) {
                if (view instanceof OrderContract.SupplementView ){
                    ((OrderContract.SupplementView) view).showSupplementError(msg);
                }
            }
            @Override
            public void onSuccess(BaseJsonBean<ArrayList<SupplementBean>> data) {
                if (view instanceof OrderContract.SupplementView){
                    OrderContract.SupplementView ov = (OrderContract.SupplementView) view;
                    if(data.getCode()==10000){
                        ov.showSupplements(data.getData());
                    }else{
                        ov.showSupplementError(data.getMsg());
                    }
                }
            }
        });
    }

    @Override
    public void applyRefundV2(ApplyRefundRequestBeanV2 request) {
        // applyRefundV2 takes the V2 request bean and reports through ToggleView, whereas
        // applyRefund reports through ListLoadView.
        repository.applyRefundV2(request, new DataCallback<BaseJsonBean>(){

            @Override
            public void onFailure(String msg) {
                if (view instanceof OrderContract.ToggleView ){
                    ((OrderContract.ToggleView) view).showToggleError(msg);
                }
            }

            @Override
            public void onSuccess(BaseJsonBean data) {
                if (view instanceof OrderContract.ToggleView){
                    OrderContract.ToggleView ov = (OrderContract.ToggleView) view;
                    if(data.getCode()==10000){
                        Boolean dt = (Boolean) data.getData();
                        // The Boolean payload sets the toggle state.
                        ov.setToggleState(dt);
                    }else{
                        ov.showToggleError(data.getMsg());
                    }
                }
            }
        });
    }
}
