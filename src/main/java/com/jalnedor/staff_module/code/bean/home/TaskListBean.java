package com.jalnedor.staff_module.code.bean.home;

import java.util.List;

/**
 * One page of the staff member's session tasks.
 */
public class TaskListBean {
    public List<TaskItemBean> list;
    public String total;

    public List<TaskItemBean> getList() {
        return list;
    }

    public String getTotal() {
        return total;
    }
}
