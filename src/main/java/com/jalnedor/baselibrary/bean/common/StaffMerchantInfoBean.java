package com.jalnedor.baselibrary.bean.common;

import java.util.List;

/**
 * 描    述：员工所属商家信息
 */
public class StaffMerchantInfoBean {
    //商家信息
    public MerchantInfoBean merchant;
    //该商家下的收款渠道商信息
    public List<MerchantInfoBean> unionpayConfigResps;
}
