package com.jalnedor.education_center.code.bean;

import com.jalnedor.baselibrary.bean.BaseListBean;

/**
 * One page of the 预约上课列表: {list, total}.
 */
public class ReserveListBean extends BaseListBean<ReserveItemBean> {
}
