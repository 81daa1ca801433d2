package com.jalnedor.education_center.code.bean;

import com.jalnedor.baselibrary.bean.BaseListBean;

/**
 * One page of the 优惠券列表: {list, total}.
 */
public class CouponListBean extends BaseListBean<CouponBean> {
}
