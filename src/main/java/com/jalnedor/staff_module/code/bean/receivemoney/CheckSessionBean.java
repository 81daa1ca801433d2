/*
 * Bundles two lists of SpinnerBean options with plain accessors. The setters store the given
 * references without copying, so callers share the list objects they pass in.
 */
package com.jalnedor.staff_module.code.bean.receivemoney;

import com.jalnedor.baselibrary.bean.common.SpinnerBean;

import java.util.List;

//检课选的期数对象
public class CheckSessionBean {
    public List<SpinnerBean> checkInWeekSession; //本周期数
    public List<SpinnerBean> goOnSession; //跟进期数

    public List<SpinnerBean> getCheckInWeekSession() {
        return checkInWeekSession;
    }

    public List<SpinnerBean> getGoOnSession() {
        return goOnSession;
    }

    public void setCheckInWeekSession(List<SpinnerBean> checkInWeekSession) {
        this.checkInWeekSession = checkInWeekSession;
    }

    public void setGoOnSession(List<SpinnerBean> goOnSession) {
        this.goOnSession = goOnSession;
    }

    /**
     * Each list prints through List.toString, which renders every SpinnerBean by its own toString;
     * a null list prints as null.
     */
    @Override
    public String toString() {
        return "CheckSessionBean{" +
                "checkInWeekSession=" + checkInWeekSession +
                ", goOnSession=" + goOnSession +
                '}';
    }
}
