/*
 * MVP contract for the class-course detail area. Three views, each bound to ClassDetailPresenter
 * through TypedMarker, cover the materials list, the detail itself and the paged session list. The
 * presenter's four load methods return void, so each result or failure reaches a view through its
 * show method or an error string. SessionListView also gets setSessionLoading to toggle its
 * loading state.
 */
package app.education.presenter;

import com.jalnedor.education_center.code.bean.ClassDetailBean;
import com.jalnedor.education_center.code.bean.SessionListBean;
import com.jalnedor.education_center.code.bean.TransactionDetailListBean;
import com.jalnedor.education_center.code.bean.request.SessionRequestBean;

import app.activity.Marker;
import app.activity.TypedMarker;

/**
 * The outer class only groups the four nested interfaces and has no members of its own.
 */
public class ClassDetailContract {
    // 班课资料
    public interface TransactionDetailView extends TypedMarker<ClassDetailPresenter> {
        // 显示班课资料
        void showTransactionDetail(TransactionDetailListBean bean);

        // 显示错误信息
        void showTransactionError(String message);
    }

    // 班课详情
    public interface ClassDetailView extends TypedMarker<ClassDetailPresenter> {
        // 显示班课详情数据
        void showClassDetail(ClassDetailBean bean);

        // 显示错误信息
        void showDetailError(String message);
    }

    // 课节列表的页面
    public interface SessionListView extends TypedMarker<ClassDetailPresenter> {
        // 显示课节列表
        void showSessionList(SessionListBean bean);

        // 加载显示
        void setSessionLoading(boolean loading);

        // 显示课节列表获取失败
        void showSessionError(String message);

        // 显示错误信息
        void showSessionListError(String message);
    }

    // ClassDetail的控制器
    public interface ClassDetailPresenter extends Marker {
        // 获取课节列表
        void loadSessionList(int currPage, int pageSize, SessionRequestBean bean);

        // 获取班课详情
        void loadClassDetail(String id, int currPage, int pageSize);

        // 获取班课资料
        void loadTransactionDetail(String id);

        // 获取课节详情
        void loadSessionDetail(String id);
    }
}
