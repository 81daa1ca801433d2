/*
 * Holds a list of provinces alongside the member's own province and a location id.
 */
package com.jalnedor.baselibrary.bean.common;

import com.jalnedor.baselibrary.bean.ProvinceBean;

import java.util.List;

public class MemberLocationBean {
    public List<ProvinceBean> allData;
    public ProvinceBean myLocationData;
    public int myLoctionId;
}
