package com.jalnedor.education_center.code.view.coupon;

import com.jalnedor.baselibrary.base.activity.BaseActivity;

/**
 * A member's use of a coupon (ED15), opened from CouponDetailActivity with
 * "key_enter_params_coupon_id" and the member. So far only the class its caller names; the list
 * (CouponUseDetailListAdapter) is ED15's.
 */
public class CouponUseDetailActivity extends BaseActivity {
}
