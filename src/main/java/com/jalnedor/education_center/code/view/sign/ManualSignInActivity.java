package com.jalnedor.education_center.code.view.sign;

import android.content.Context;
import android.content.Intent;

import com.jalnedor.baselibrary.base.activity.BaseActivity;

/**
 * 手动签到 (ED13), opened by the education centre's 手动签到 button. So far only the entry its
 * caller uses; the form on ManualSignPresenter.loadManualSignForm/submitManualSign is ED13's.
 */
public class ManualSignInActivity extends BaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, ManualSignInActivity.class));
    }
}
