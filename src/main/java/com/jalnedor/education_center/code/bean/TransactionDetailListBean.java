package com.jalnedor.education_center.code.bean;

import com.jalnedor.baselibrary.bean.BaseListBean;

/**
 * One page of the 交易明细: {list, total}.
 */
public class TransactionDetailListBean extends BaseListBean<TransactionDetailBean> {
}
