/*
 * Defines one payment view and seven presenter interfaces, each typed on that view through
 * TypedMarker. The view carries both requests (loading pay info, submitting an order, querying
 * status, saving a record) and display hooks for errors and a pay dialog. Each presenter covers
 * one kind of result: pay status, member info, courses, session check, supplements, course list or
 * member list. Each pairs a success callback with a string error callback. CoursePresenter and
 * CourseListPresenter take the same ArrayList of SaleCourseBean and differ only in method names.
 */
package app.contract2;

import app.activity.Marker;
import app.activity.TypedMarker;

import com.jalnedor.baselibrary.bean.MemberInfoBean;
import com.jalnedor.baselibrary.bean.common.SaleCourseBean;
import com.jalnedor.baselibrary.bean.common.SupplementBean;
import com.jalnedor.staff_module.code.bean.MemberUserInfoBean;
import com.jalnedor.staff_module.code.bean.receivemoney.CheckSessionBean;
import com.jalnedor.staff_module.code.bean.request.PayOrderRequestBean;

import java.util.ArrayList;

public class MemberPayContract {

    public interface MemberPayView extends Marker {
        void loadPayInfo(String id);

        void submitPayOrder(PayOrderRequestBean bean);

        void showPayError(String err);

        void queryPayStatus(String id, String bean);

        void showPayDialog();

        void hidePayDialog();

        void savePayRecord(String a, String b, String c);
    }

    public interface PayStatusPresenter extends TypedMarker<MemberPayView> {
        void onPayStatusChanged(boolean ok);

        void onPayStatusError(String err);
    }

    public interface MemberInfoPresenter extends TypedMarker<MemberPayView> {
        void onMemberLoaded(MemberUserInfoBean bean);

        void onMemberError(String err);
    }

    public interface CoursePresenter extends TypedMarker<MemberPayView> {
        void onCoursesLoaded(ArrayList<SaleCourseBean> bean);

        void onCourseError(String err);
    }

    public interface CheckSessionPresenter extends TypedMarker<MemberPayView> {
        void onSessionChecked(CheckSessionBean bean);

        void onSessionError(String err);
    }

    public interface SupplementPresenter extends TypedMarker<MemberPayView> {
        /**
         * This receives a single SupplementBean despite the parameter name, unlike
         * UpgradeContract's supplement callbacks, which take collections.
         */
        void onSupplementLoaded(SupplementBean list);

        void onSupplementError(String err);

    }

    public interface CourseListPresenter extends TypedMarker<MemberPayView> {
        void onCourseListLoaded(ArrayList<SaleCourseBean> bean);

        void onCourseListError(String err);

    }

    public interface MemberListPresenter extends TypedMarker<MemberPayView> {

        void onMemberListLoaded(ArrayList<MemberInfoBean> bean);

        void onMemberListError(String err);

    }
}
