/*
 * Turns a tap in the department picker into a stored choice. It writes the tapped position back
 * into the screen's index field for the callback's department type, so reopening that picker
 * preselects the same row. It then hands the matching SpinnerBean to the screen.
 */
package com.jalnedor.datacenter.code.view.screen;

import com.jalnedor.baselibrary.bean.common.SpinnerBean;
import com.jalnedor.datacenter.code.bean.DepartmentType;

import app.callback.IntCallback;

import java.util.ArrayList;

public class DepartmentItemSelectListener implements IntCallback {
    public final DepartmentListCallback callback;
    public final ArrayList items;

    public DepartmentItemSelectListener(DepartmentListCallback callback, ArrayList items) {
        this.callback = callback;
        this.items = items;
    }

    @Override
    public void onValue(int position) {
        // Only the index for the callback's own type is updated. A type that matches none of the
        // three branches changes no index.
        if (callback.departmentType == DepartmentType.BranchOffice) {//所属校区
            DepartmentScreenActivity.setBranchIndex(callback.activity, position);
        } else if (callback.departmentType == DepartmentType.OperationCenter) {//所属运营中心
            DepartmentScreenActivity.setOperationCenterIndex(callback.activity, position);
        } else if (callback.departmentType == DepartmentType.Department) {//所属部门
            DepartmentScreenActivity.setDepartmentIndex(callback.activity, position);
        }
        // The position indexes the same list the picker names were built from, in the same order,
        // so the row tapped is the bean returned. The raw list is cast to SpinnerBean.
        SpinnerBean bean = (SpinnerBean) items.get(position);
        if (bean != null) {
            DepartmentScreenActivity.onDepartmentPicked(callback.activity, bean, callback.departmentType);
        }
    }
}
