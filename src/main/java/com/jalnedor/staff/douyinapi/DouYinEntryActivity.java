package com.jalnedor.staff.douyinapi;

import android.content.Intent;
import android.os.Bundle;

import com.jalnedor.baselibrary.base.activity.BaseActivity;

import d.d.a.a.a.c.b.a_2;
import d.d.a.a.a.c.c.b_2;
import d.d.a.a.c.c_2;
import d.d.a.a.c.d_2;
import app.util.ToastUtils;

import j.d.a.e_2;

// 自定义的抖音API回调Activity，用于接收回调事件
public class DouYinEntryActivity extends BaseActivity implements a_2 {

    public d.d.a.a.c.e.a_2 client;

    @Override
    public void onCreate(@e_2 Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.client = d_2.a(this);

        //用来处理抖音开放平台请求和响应bundle
        this.client.e(getIntent(), this);
    }

    /**
     * Opening and error cases show a toast; only error responses of type c_2.b_2 also close the
     * activity.
     */
    @Override
    public void m2(@e_2 Intent intent) {
        ToastUtils.show(currentContext, "Intent出错");
    }

    @Override
    public void U1(b_2 baseResp) {
        // Responses of any other type are ignored and leave the activity open.
        if (baseResp instanceof c_2.b_2) {
            c_2.b_2 resp2 = (c_2.b_2) baseResp;
            ToastUtils.show(currentContext, "error code:" + resp2.errorCode + " error Msg:" + resp2.errorMsg);
            finish();
        }
    }

    @Override
    public void v2(d.d.a.a.a.c.c.a_2 payload) {
    }

}
