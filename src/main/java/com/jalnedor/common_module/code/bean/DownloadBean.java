/*
 * Mutable holder of four public int fields, each starting at 0.
 */
package com.jalnedor.common_module.code.bean;

public class DownloadBean {

    public int amount;
    public int starPos;
    public int endPos;
    public int index;

}
