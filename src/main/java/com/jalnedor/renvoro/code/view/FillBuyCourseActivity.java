package com.jalnedor.renvoro.code.view;

import android.os.Bundle;

import com.jalnedor.baselibrary.base.activity.BaseActivity;

/**
 * 购买课程补单.
 */
public class FillBuyCourseActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
