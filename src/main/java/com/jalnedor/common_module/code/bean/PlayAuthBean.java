/*
 * Serializable holder of three public strings for an upload and its media id.
 */
package com.jalnedor.common_module.code.bean;

import java.io.Serializable;

public class PlayAuthBean implements Serializable {
    public String uploadAddress;
    public String uploadAuth;
    public String mediaId;
}
