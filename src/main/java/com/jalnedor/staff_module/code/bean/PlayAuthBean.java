/*
 * Plain serializable data holder with public mutable fields and no logic.
 */
package com.jalnedor.staff_module.code.bean;

import java.io.Serializable;

/**
 * 上传到阿里点播返回的授权信息
 */
public class PlayAuthBean implements Serializable {

    public String uploadAddress;
    public String uploadAuth;
    public String mediaId;
}
