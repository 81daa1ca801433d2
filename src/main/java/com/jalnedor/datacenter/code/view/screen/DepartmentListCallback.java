/*
 * Receives the department list response for one DepartmentType and shows it in a single-choice
 * picker. Each instance is bound to one DepartmentScreenActivity and one type, and both reach the
 * item listener through the public fields. On success it builds display names from the beans and
 * preselects the index the screen last stored for that type. It then attaches a
 * DepartmentItemSelectListener that writes the choice back. Any other response code, or a failure,
 * only hides the loading dialog and shows the message as a toast.
 */
package com.jalnedor.datacenter.code.view.screen;

import com.jalnedor.baselibrary.bean.BaseJsonBean;
import com.jalnedor.baselibrary.bean.common.SpinnerBean;
import com.jalnedor.baselibrary.view.widget.SinglePickerDialogFragment;
import com.jalnedor.datacenter.code.bean.DepartmentType;

import app.activity.DataCallback;
import app.util.Logger;
import app.util.ToastUtils;

import java.util.ArrayList;

public class DepartmentListCallback implements DataCallback<BaseJsonBean<ArrayList<SpinnerBean>>> {
    public final DepartmentScreenActivity activity;
    public final DepartmentType departmentType;

    public DepartmentListCallback(DepartmentScreenActivity activity, DepartmentType departmentType) {
        this.activity = activity;
        this.departmentType = departmentType;
    }

    @Override
    public void onSuccess(BaseJsonBean<ArrayList<SpinnerBean>> response) {
        // The loading dialog is hidden on every response code and on failure. A non-success
        // code also shows a toast.
        if (response.getCode() == 10000) {
            activity.hideLoadingDialog();
            // A null or empty list returns here with no picker and no toast. The loading dialog
            // has already been hidden above, so the tap simply has no visible effect.
            ArrayList<SpinnerBean> list = response.getData();
            ArrayList<String> items = new ArrayList<>();
            if (list == null || list.isEmpty()) {
                return;
            }
            // Names are added in list order, so picker position n is list entry n. The item
            // listener relies on this to look up the bean.
            for (SpinnerBean bean : list) {
                items.add(bean.getName());
            }
            SinglePickerDialogFragment.SinglePickerBuilder builder = new SinglePickerDialogFragment
                    .SinglePickerBuilder();
            // An index of -1 means nothing has been chosen yet for this type. In that case no
            // selected index is passed and the picker keeps its own default.
            if (departmentType == DepartmentType.BranchOffice) {//所属校区
                if (DepartmentScreenActivity.getBranchIndex(activity) != -1) {
                    builder.setSelectedIndex(DepartmentScreenActivity.getBranchIndex(activity));
                }
            } else if (departmentType == DepartmentType.OperationCenter) {//所属运营中心
                if (DepartmentScreenActivity.getOperationCenterIndex(activity) != -1) {
                    builder.setSelectedIndex(DepartmentScreenActivity.getOperationCenterIndex(activity));
                }
            } else if (departmentType == DepartmentType.Department) {//所属部门
                if (DepartmentScreenActivity.getDepartmentIndex(activity) != -1) {
                    builder.setSelectedIndex(DepartmentScreenActivity.getDepartmentIndex(activity));
                }
            }
            SinglePickerDialogFragment dialogFragment = builder.setTitle(departmentType.getName())
                    .setItems(items)
                    .build();
            // The listener gets the bean list, not the name list, so a tapped position can be
            // turned back into a SpinnerBean with its id.
            dialogFragment.setItemClickListener(new DepartmentItemSelectListener(this, list));
            dialogFragment.show(activity.getSupportFragmentManager(), SinglePickerDialogFragment.class.getSimpleName());
        } else {
            activity.hideLoadingDialog();
            ToastUtils.show(DepartmentScreenActivity.getScreenContext(activity), response.getMsg());
        }
    }

    @Override
    public void onFailure(String error) {
        activity.hideLoadingDialog();
        Logger.getInstance().logError("getDepartmentList error:" + error);
        ToastUtils.show(DepartmentScreenActivity.getScreenContext(activity), error);
    }
}
