/*
 * Enumerates diagnosis states with an integer code and a description. getTypeStr turns a list
 * position into request text, and code 0 becomes the empty string.
 */
package com.jalnedor.education_center.code.bean.enumbean;

/**
 * 诊断状态类型
 */
public enum DiagType {

    DEFAULT(0, "全部"),//全部
    UN_DIAG(1, "未诊断"),//未诊断
    DIAGED(2, "已诊断");//已诊断

    public int type;
    public String desc;

    DiagType(int type, String desc) {
        this.type = type;
        this.desc = desc;
    }

    /**
     * 通过索引，获取请求后台的type,一般指下拉选择框
     *
     * @param index 枚举索引
     * @return 类型字符串，全部时为空串
     */
    public static String getTypeStr(int index) {
        // values()[index] relies on declaration order. An index outside 0 to 2 throws
        // ArrayIndexOutOfBoundsException.
        DiagType diagType = DiagType.values()[index];
        int typeOrdinal = diagType.type;
        String typeStr = "";
        // Index 0 gives DEFAULT with code 0, so the result stays empty. Index 2 gives DIAGED with
        // code 2, so the result is "2".
        if (typeOrdinal != 0) {
            typeStr = String.valueOf(typeOrdinal);
        }
        return typeStr;
    }

    public String getDesc() {
        return desc;
    }

    public int getType() {
        return type;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * If a constant's type is set to 0, getTypeStr also returns the empty string for that
     * constant.
     */
    public void setType(int type) {
        this.type = type;
    }
}
