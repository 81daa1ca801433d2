/*
 * Describes one row of the staff check-in table for SmartTable, with seven annotated columns in id
 * order. The session name column is the fixed one.
 */
package com.jalnedor.datacenter.code.bean.table;

import com.bin.david.form.annotation.SmartColumn;
import com.bin.david.form.annotation.SmartTable;

/**
 * 员工签到的 表格对应数据
 */
@SmartTable(name = "员工签到")
public class StaffCheckTableBean {

    /**
     * Neither id nor num is annotated, so neither is shown.
     */
    public int id;
    public int num;
    // 场次名称
    @SmartColumn(id = 1, name = "场次名称", fixed = true)
    public String name ;
    // 场次地区
    @SmartColumn(id = 2, name = "场次地区")
    public String locationName ;
    // 所属公司
    @SmartColumn(id = 3, name = "所属公司")
    public String departmentName ;
    // 开始时间
    @SmartColumn(id = 4, name = "开始时间")
    public String startTime;
    // 结束时间
    @SmartColumn(id = 5, name = "结束时间")
    public String endTime;
    // 应到人数
    @SmartColumn(id = 6, name = "应到人数")
    public String count1 ;
    // 实到人数
    @SmartColumn(id = 7, name = "实到人数")
    public String count2 ;

    /**
     * Carries the department number with the row. Only departmentName is a visible column.
     */
    public String departmentNo;

}
