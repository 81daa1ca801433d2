/*
 * Content cell for an outfit result grid. It holds one outfit's name, image URL, season and type,
 * plus several id and name pairs typed as Object, and reports ITEM_CONTENT.
 */
package com.jalnedor.education_center.code.bean.personcheck.detail;

public class CollocationResultGrid extends BaseCheckResultGridItem {

    public String id;
    public String name;
    /**
     * describe, the id and name pairs, and state are typed Object. Any value set there is kept as
     * is, and toString prints it through its own toString without quotes.
     */
    public Object describe;
    public String imgUrl;
    public String seasonId;
    public String season;
    public String type;
    public String typeName;
    public Object fsId;
    public Object fsName;
    public Object txId;
    public Object txName;
    public Object gzId;
    public Object gzName;
    public Object psId;
    public Object psName;
    public Object state;
    public String stateName;

    @Override
    public String toString() {
        // String fields are quoted and Object fields are not, so a null Object prints as a bare
        // null.
        return "CollocationResultGrid{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", describe=" + describe +
                ", imgUrl='" + imgUrl + '\'' +
                ", seasonId='" + seasonId + '\'' +
                ", season='" + season + '\'' +
                ", type='" + type + '\'' +
                ", typeName='" + typeName + '\'' +
                ", fsId=" + fsId +
                ", fsName=" + fsName +
                ", txId=" + txId +
                ", txName=" + txName +
                ", gzId=" + gzId +
                ", gzName=" + gzName +
                ", psId=" + psId +
                ", psName=" + psName +
                ", state=" + state +
                ", stateName='" + stateName + '\'' +
                '}';
    }

    /**
     * Overrides the base default of ITEM_TITLE, so a multi-item adapter treats this object as a
     * content cell.
     */
    @Override
    public int getItemType() {
        return ITEM_CONTENT;
    }
}
