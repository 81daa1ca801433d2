package com.jalnedor.education_center.code.bean;

import com.jalnedor.baselibrary.bean.BaseListBean;
import com.jalnedor.baselibrary.bean.common.SessionBean;

/**
 * One page of the session list: {list, total}.
 */
public class SessionListBean extends BaseListBean<SessionBean> {
}
