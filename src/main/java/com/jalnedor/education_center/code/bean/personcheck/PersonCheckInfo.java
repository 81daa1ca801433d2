package com.jalnedor.education_center.code.bean.personcheck;

/**
 * A list row for one person check; sourceType is the numeric code and sourceTypeName its display
 * text.
 */
public class PersonCheckInfo {

    public String id;//主键
    public String memberNo;//会员编号
    public String realName;//用户名
    public String mobile;//手机号
    public String cityName;//城市
    public String height;//身高
    public String fatThin;//胖瘦
    public String faceShape;//脸型
    public String bodyForm;//体型
    public int sourceType;//来源
    public String sourceTypeName;//来源名称
    public String createTime;//创建时间
    public String skin;//肤色
}
