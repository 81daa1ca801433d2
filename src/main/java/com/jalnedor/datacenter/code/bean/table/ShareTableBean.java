/*
 * Describes one row of the article-sharing table for SmartTable. Columns follow their id, not
 * declaration order: realName(1), mobile(2), locationName(3), departmentName(4), then
 * articleCount(5), viewCount(6), signupCount(7). Only realName is marked fixed.
 */
package com.jalnedor.datacenter.code.bean.table;

import com.bin.david.form.annotation.SmartColumn;
import com.bin.david.form.annotation.SmartTable;

/**
 * 分享数据的 表格对应数据
 */
@SmartTable(name = "分享数据")
public class ShareTableBean {
    public int num;
    public String id;
    public String articleUrl;
    public String description;
    public String articleId;
    public String departmentId;
    public String locationId;
    public String imgUrl;
    public String title;
    public String creatTime;
    public String memberId;
    public String enabled;

    //分享文章数
    @SmartColumn(id = 5, name = "分享文章数")
    public int articleCount;

    /**
     * Holds the view count (查看人数) as an int, so it defaults to 0 when never set.
     */
    @SmartColumn(id = 6, name = "查看人数")
    public int viewCount;

    //报名人数
    @SmartColumn(id = 7, name = "报名人数")
    public int signupCount;

    /**
     * Although declared after the count columns, id 3 places it third in the table.
     */
    @SmartColumn(id = 3, name = "联系人所属地区")
    public String locationName;

    @SmartColumn(id = 4, name = "联系人所属部门")
    public String departmentName;

    /**
     * id 1 with fixed = true makes the contact name the first, pinned column even though it is
     * declared near the end.
     */
    @SmartColumn(id = 1, name = "联系人姓名", fixed = true)
    public String realName;

    @SmartColumn(id = 2, name = "联系人手机号")
    public String mobile;

}
