/*
 * MVP contract for course reservations: six view interfaces, each bound to ReservePresenter
 * through TypedMarker, and a presenter whose six void methods feed them. The views split by
 * concern: provinces, detail, status change, list, save and filter options. Each view pairs a show
 * or loading method with its own error method. saveReserve and updateReserve take the same
 * ReserveCourseRequestBean, and ReserveSaveView has one setSaving/showSaveError pair for both. The
 * list view receives GroupNumberBean items, while the detail view receives a ReserveListBean.
 */
package app.education.presenter;

import com.jalnedor.baselibrary.bean.ProvinceBean;
import com.jalnedor.baselibrary.bean.common.RequestSpinnerBean;
import com.jalnedor.baselibrary.bean.common.SpinnerBean;
import com.jalnedor.education_center.code.bean.GroupNumberBean;
import com.jalnedor.education_center.code.bean.ReserveListBean;
import com.jalnedor.education_center.code.bean.request.ReserveCourseRequestBean;
import com.jalnedor.education_center.code.bean.request.ReserveScreenBean;

import app.activity.Marker;
import app.activity.TypedMarker;

import java.util.ArrayList;
import java.util.List;

/**
 * The outer class only groups the interfaces. Spinner data reaches views as ArrayList<SpinnerBean>
 * through ReserveListView.showStatusOptions and ScreenOptionsView.showScreenOptions.
 * loadSpinnerOptions is the only presenter method taking a RequestSpinnerBean, and it takes an int
 * key alongside it.
 */
public class ReserveContract {
    // 省份列表接口
    public interface ProvinceListView extends TypedMarker<ReservePresenter> {
        // 显示省份
        void showProvinces(List<ProvinceBean> list);

        // 显示省份拉取失败
        void showProvinceError(String message);
    }

    // 预约详情数据接口
    public interface ReserveDetailView extends TypedMarker<ReservePresenter> {
        // 显示预约详情
        void showReserveDetail(ReserveListBean bean);

        // 显示预约详情错误
        void showDetailError(String message);
    }

    // 预约详情的Presenter
    public interface ReservePresenter extends Marker {
        // 获取所有省份
        void getProvince();

        // 拉取下拉选项数据
        void loadSpinnerOptions(RequestSpinnerBean bean, int key);

        // 获取预约列表页面
        void loadReserveList(int currPage, int pageSize, ReserveScreenBean bean);

        // 新增预约
        void saveReserve(ReserveCourseRequestBean bean);

        // 修改预约
        void updateReserve(ReserveCourseRequestBean bean);

        // 获取预约详情
        void loadReserveDetail(String id);
    }

    // 修改状态接口
    public interface ReserveStateView extends TypedMarker<ReservePresenter> {
        // 显示进度条
        void setStateLoading(boolean loading);

        // 显示错误信息
        void showStateError(String message);
    }

    // 预约页面
    public interface ReserveListView extends TypedMarker<ReservePresenter> {
        // 显示预约列表
        void showReserveList(ArrayList<GroupNumberBean> list);

        // 显示预约列表数据错误
        void showListError(String message);

        // 显示状态选项
        void showStatusOptions(ArrayList<SpinnerBean> list);

        // 显示状态选项获取失败
        void showReserveError(String message);

    }

    // 预约保存的接口
    public interface ReserveSaveView extends TypedMarker<ReservePresenter> {
        // 设置加载器显示或者隐藏
        void setSaving(boolean saving);

        // 显示新增或者修改 Error
        void showSaveError(String message);
    }

    // 预约界面的筛选数据接口
    public interface ScreenOptionsView extends TypedMarker<ReservePresenter> {
        // 显示筛选的数据
        void showScreenOptions(ArrayList<SpinnerBean> list);

        // 显示错误信息
        void showScreenError(String message);
    }
}
