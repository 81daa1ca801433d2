/*
 * MVP contract for the coupon screens: four views, each bound to CouponPresenter through
 * TypedMarker, and a presenter with five void operations. Results arrive later through view
 * callbacks that carry a bean, a list or an error string. Paged loads take currPage and pageSize
 * first, then a request bean. loadCouponDetail and loadCouponRecords share
 * CouponDetailRequestBean, and in CouponRepository both produce CouponDetailListBean results,
 * differing only in the endpoint called.
 */
package app.education.presenter;

import com.jalnedor.baselibrary.bean.common.SpinnerBean;
import com.jalnedor.education_center.code.bean.CouponDetailListBean;
import com.jalnedor.education_center.code.bean.CouponListBean;
import com.jalnedor.education_center.code.bean.request.CouponDetailRequestBean;
import com.jalnedor.education_center.code.bean.request.CouponListRequestBean;
import com.jalnedor.education_center.code.bean.request.GiftCouponRequestBean;

import app.activity.Marker;
import app.activity.TypedMarker;

import java.util.ArrayList;

/**
 * loadCouponTypes takes an int id. CouponRepository.getCouponTypes treats -1 as "no typeId" and
 * sends any other value as typeId. Its SpinnerBean list matches what
 * CouponTypeView.showCouponTypes accepts.
 */
public class CouponContract {
    // 优惠券详情接口
    public interface CouponDetailView extends TypedMarker<CouponPresenter> {
        // 显示优惠券领取记录/使用记录
        void showCouponDetail(CouponDetailListBean bean);

        // 显示优惠券领取记录/使用记录获取失败
        void showDetailError(String message);
    }

    // 优惠券赠送或者激活状态的接口
    public interface CouponStatusView extends TypedMarker<CouponPresenter> {
        // 设置加载状态
        void setLoading(boolean loading);

        // 激活或者赠送状态获数据失败
        void showStatusError(String message);
    }

    // 优惠券赠送时选择优惠券类型接口
    public interface CouponTypeView extends TypedMarker<CouponPresenter> {
        // 显示优惠券的类型
        void showCouponTypes(ArrayList<SpinnerBean> coupons);

        // 显示优惠券类型拉取失败
        void showTypeError(String message);
    }

    // 优惠券列表页面
    public interface CouponListView extends TypedMarker<CouponPresenter> {
        // 显示优惠券列表
        void showCouponList(CouponListBean bean);

        // 显示获取优惠券列表错误
        void showListError(String message);
    }

    // 优惠券Presenter
    public interface CouponPresenter extends Marker {
        // 优惠券列表
        void loadCouponList(int currPage, int pageSize, CouponListRequestBean bean);

        // 领取或者使用记录
        void loadCouponDetail(int currPage, int pageSize, CouponDetailRequestBean bean);

        // 获取所有使用记录
        void loadCouponRecords(int currPage, int pageSize, CouponDetailRequestBean bean);

        // 赠送优惠券
        void giftCoupon(GiftCouponRequestBean bean);

        // 优惠券类型
        void loadCouponTypes(int id);
    }

}
