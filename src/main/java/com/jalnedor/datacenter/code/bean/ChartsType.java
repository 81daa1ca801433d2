/*
 * Lists each chart the data center can show. Each constant pairs a string id that incoming
 * function ids are matched against, an int type id and a display name. All three fields are public
 * and have setters on the constant itself. A setName call, as made when filtering intent titles,
 * therefore changes the name seen everywhere that constant is used for the rest of the process.
 */
package com.jalnedor.datacenter.code.bean;

import java.io.Serializable;

/**
 * 图表的id，数据中心
 */
public enum ChartsType implements Serializable {
    TUAN_ZHANG("779398818421661696", 5, "销售经理业绩"),
    DU_DAO("779398679476953088", 6, "助教业绩"),
    FU_WU_SHANG("779399014329212928", 10, "联系人业绩"),
    YU_YING_CENTER("779399320978972672", 11, "运营中心业绩"),
    CHANG_CI("779399498070876160", 1, "场次业绩"),
    FEN_GONG_SI_YE_JI("779399582649016320", 12, "分公司业绩"),
    FEN_GONG_SI_YIN_YE_E("779399977962168320", 13, "分公司营业额"),
    STAFF_CHECK_IN("779400169604112384", 14, "员工签到"),
    SHARE_DATA("779400317864370176", 15, "分享数据"),
    LECTURER("779435927133421568", 16, "讲师业绩"),
    DU_DAO_DETAIL("785668580730007552", 19, "助教业绩详情"),
    LECTURER_DETAIL("785563480044924928", 18, "讲师业绩详情"),
    HOST("779436090472202240", 17, "主持人业绩");

    /**
     * 与页面传入的功能id匹配
     */
    public String id;
    /**
     * Integer code kept with each constant; the values are not in declaration order and skip some
     * numbers, so it is not the ordinal.
     */
    public int typeId;
    /**
     * 图表名称
     */
    public String name;

    ChartsType(String id, int typeId, String name) {
        this.id = id;
        this.typeId = typeId;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    /**
     * Prints the current name, which may already have been overwritten by setName.
     */
    @Override
    public String toString() {
        return "ChartsType{" +
                "id=" + id +
                ", typeId=" + typeId +
                ", name='" + name + '\'' +
                '}';
    }
}
