/*
 * Yes/no filter choice pairing a numeric code with its label. ALL uses -1, outside the 0 and 1
 * values.
 */
package com.jalnedor.staff_module.code.bean.changecourse;

/**
 * 是/否筛选项：ALL 不按此项筛选
 */
public enum UploadYn {
    ALL(-1, "全部"),
    NO(0, "否"),
    YES(1, "是");

    public final int type;
    public final String value;

    UploadYn(int type, String value) {
        this.type = type;
        this.value = value;
    }

    public int getType() {
        return type;
    }

    public String getValue() {
        return value;
    }
}
