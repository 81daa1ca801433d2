package com.jalnedor.education_center.code.bean;

import com.jalnedor.baselibrary.bean.BaseListBean;

/**
 * One page of the 签到名单: {list, total}.
 */
public class CheckInListBean extends BaseListBean<CheckInBean> {
}
