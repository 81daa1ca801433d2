package com.jalnedor.education_center.code.bean;

import com.jalnedor.baselibrary.bean.BaseListBean;

/**
 * One page of the 学员的优惠券列表: {list, total}.
 */
public class CouponDetailListBean extends BaseListBean<CouponDetailBean> {
}
