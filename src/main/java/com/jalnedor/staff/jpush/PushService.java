package com.jalnedor.staff.jpush;

import cn.jpush.android.service.JCommonService;

// 极光推送服务，沿用SDK的默认实现
public class PushService extends JCommonService {
}
