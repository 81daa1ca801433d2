/*
 * Maps each numeric data-source code to a readable source label, and getTypeName(int) turns a
 * stored code back into its label by scanning all the constants.
 */
package com.jalnedor.membercenter_module.code.bean;

/**
 * 数据来源枚举
 */
public enum SourceTypeEnum {

    /**
     * POS系统
     */
    SOURCE_TYPE1(1, "POS系统"),
    /**
     * 手工补单
     */
    SOURCE_TYPE2(2, "后台系统-手工补单"),
    /**
     * 报名系统-营销分享
     */
    SOURCE_TYPE3(3, "报名系统-营销分享"),
    /**
     * 员工系统-聚合支付
     */
    SOURCE_TYPE4(4, "员工系统-聚合支付"),
    /**
     * 在线APP-安卓-短视频分享
     */
    SOURCE_TYPE5(5, "星禾在线APP-安卓-短视频分享"),
    /**
     * 学院
     */
    SOURCE_TYPE6(6, "星禾学院"),
    /**
     * 报名系统-成交二维码
     */
    SOURCE_TYPE7(7, "报名系统-成交二维码"),
    /**
     * 新增学员
     */
    SOURCE_TYPE8(8, "后台系统-新增学员"),
    /**
     * 在线APP-安卓-课程推荐
     */
    SOURCE_TYPE9(9, "星禾在线APP-安卓-课程推荐"),
    /**
     * 在线APP-IOS-短视频分享
     */
    SOURCE_TYPE11(11, "星禾在线APP-IOS-短视频分享"),
    /**
     * 在线APP-IOS-课程推荐
     */
    SOURCE_TYPE12(12, "星禾在线APP-IOS-课程推荐"),
    /**
     * 在线APP-安卓-线上课程
     */
    SOURCE_TYPE13(13, "星禾在线APP-安卓-线上课程"),
    /**
     * 在线APP-IOS-线上课程
     */
    SOURCE_TYPE14(14, "星禾在线APP-IOS-线上课程"),
    /**
     * 小程序-线上课程
     */
    SOURCE_TYPE15(15, "星禾小程序-线上课程"),
    /**
     * 小程序-课程推荐
     */
    SOURCE_TYPE16(16, "星禾小程序-课程推荐"),
    /**
     * 小程序-短视频分享
     */
    SOURCE_TYPE17(17, "星禾小程序-短视频分享")
    ;

    /**
     * Both fields are public and have setters, so a change made to one constant is seen everywhere
     * that constant is used in the process.
     */
    public Integer typeId;

    public String typeName;

    public Integer getTypeId() {
        return typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    /**
     * Setting null here makes a later getTypeName(int) lookup throw NullPointerException when it
     * unboxes this value.
     */
    public void setTypeId(Integer typeId) {
        this.typeId = typeId;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    SourceTypeEnum(Integer typeId, String typeName) {
        this.typeId = typeId;
        this.typeName = typeName;
    }

    @Override
    public String toString() {
        return "SourceTypeEnum{" +
                "typeId=" + typeId +
                ", typeName='" + typeName + '\'' +
                '}';
    }

    /**
     * 根据id获取数据来源名称，未找到时返回null
     */
    public static String getTypeName(int dataTypeId) {
        for (SourceTypeEnum sourceTypeEnum : SourceTypeEnum.values()) {
            // getTypeId() returns an Integer that is unboxed for the comparison with the int, so
            // values are compared rather than object identity; the first matching constant wins.
            if (sourceTypeEnum.getTypeId() == dataTypeId) {
                return sourceTypeEnum.getTypeName();
            }
        }
        // Reached for codes with no constant, such as 0 or 10, which the list skips between
        // SOURCE_TYPE9 and SOURCE_TYPE11.
        return null;
    }
}
