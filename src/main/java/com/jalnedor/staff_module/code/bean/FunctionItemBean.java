/*
 * Describes one entry in a list of functions: an icon resource id, a display name, a module id and
 * a route path to jump to, with getters and setters that neither validate nor copy their values.
 */
package com.jalnedor.staff_module.code.bean;

public class FunctionItemBean {
    /**
     * 图标id
     */
    public int iconResId;
    /**
     * 名字
     */
    public String name;
    /**
     * 模块id
     */
    public String id;

    /**
     * 跳转的路由地址
     */
    public String jumpPath;

    public int getIconResId() {
        return iconResId;
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getJumpPath() {
        return jumpPath;
    }

    public void setJumpPath(String jumpPath) {
        this.jumpPath = jumpPath;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        // For example, icon 5, name A, id 1 and path /x print as FunctionItemBean{, iconResId=5,
        // name='A', id='1', jumpPath='/x'}; null strings print as null.
        return "FunctionItemBean{" +
                ", iconResId=" + iconResId +
                ", name='" + name + '\'' +
                ", id='" + id + '\'' +
                ", jumpPath='" + jumpPath + '\'' +
                '}';
    }
}
