/*
 * Full result of one person check: personal data, purchase and diagnosis flags, grid cells for
 * face, hair, colors and body, outfit groups, and counts. Section rows such as FaceInfoItem and
 * BodyInfoItem hold fields of the same types (PersonCheckGridItem, FitColorMap).
 */
package com.jalnedor.education_center.code.bean.personcheck.detail;

import java.util.List;

public class PersonCheckResultInfo {

    public String id;
    public String memberNo;
    public boolean buyYn;
    public boolean diagnoseYn;
    public int age;
    public String birthday;
    public String realName;
    /**
     * weight and weightKg are separate doubles, and nothing here converts one into the other.
     */
    public double weight;
    public double weightKg;
    public String profession;
    /**
     * height is an int here, while BaseInfoItem keeps height as a String.
     */
    public int height;
    public String cityName;
    public String createTime;
    public int sourceType;
    public String sourceTypeName;
    public String orderTime;
    /**
     * sellPrice is an int and sellPriceStr is a separate text form. Nothing in this class keeps
     * the two in step.
     */
    public int sellPrice;
    public String sellPriceStr;
    public String introduceName;
    public String introduceUrl;
    public PersonCheckGridItem faceShape;
    public List<PersonCheckGridItem> hairItems;
    public PersonCheckGridItem skinColor;
    public List<PersonCheckGridItem> fitColor;
    public FitColorMap fitColorMap;
    public PersonCheckGridItem heightData;
    public PersonCheckGridItem fatThin;
    public PersonCheckGridItem bodyForm;
    public PersonCheckGridItem eyeColor;
    public ClothsItem clothing;
    /**
     * The three counts are stored as given. They are not derived here from the sizes of hairItems,
     * fitColor or clothing.
     */
    public int hairCount;
    public int fitColorCount;
    public int clothCount;
    public String mobile;
    public int diagResultType;//诊断结果状态

    @Override
    public String toString() {
        // Omits fitColorMap, eyeColor and diagResultType, but includes mobile and other personal
        // fields. The clothing part uses ClothsItem's own toString.
        return "PersonCheckResultInfo{" +
                "id='" + id + '\'' +
                ", memberNo='" + memberNo + '\'' +
                ", buyYn=" + buyYn +
                ", diagnoseYn=" + diagnoseYn +
                ", age=" + age +
                ", birthday='" + birthday + '\'' +
                ", realName='" + realName + '\'' +
                ", weight=" + weight +
                ", weightKg=" + weightKg +
                ", profession='" + profession + '\'' +
                ", height=" + height +
                ", cityName='" + cityName + '\'' +
                ", createTime='" + createTime + '\'' +
                ", sourceType=" + sourceType +
                ", sourceTypeName='" + sourceTypeName + '\'' +
                ", orderTime='" + orderTime + '\'' +
                ", sellPrice=" + sellPrice +
                ", sellPriceStr='" + sellPriceStr + '\'' +
                ", introduceName='" + introduceName + '\'' +
                ", introduceUrl='" + introduceUrl + '\'' +
                ", faceShape=" + faceShape +
                ", hairItems=" + hairItems +
                ", skinColor=" + skinColor +
                ", fitColor=" + fitColor +
                ", heightData=" + heightData +
                ", fatThin=" + fatThin +
                ", bodyForm=" + bodyForm +
                ", clothing=" + clothing +
                ", hairCount=" + hairCount +
                ", fitColorCount=" + fitColorCount +
                ", clothCount=" + clothCount +
                ", mobile='" + mobile + '\'' +
                '}';
    }
}
