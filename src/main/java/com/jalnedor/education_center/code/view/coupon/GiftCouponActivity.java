package com.jalnedor.education_center.code.view.coupon;

import com.jalnedor.baselibrary.base.activity.BaseActivity;

/**
 * 赠送优惠券 (ED16), opened from a coupon row with the CouponBean as "key_enter_params_bean". So far
 * only the class its caller names; the form on CouponPresenter.giftCoupon is ED16's.
 */
public class GiftCouponActivity extends BaseActivity {
}
