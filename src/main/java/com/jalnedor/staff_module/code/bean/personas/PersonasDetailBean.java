package com.jalnedor.staff_module.code.bean.personas;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One persona question of a member and its answer; type is an Issue's type (for a photo question
 * the answer is the photos' URLs, comma separated).
 */
public class PersonasDetailBean implements MultiItemEntity {
    public String id;
    public String label;
    public int type;
    public String content;

    @Override
    public int getItemType() {
        return type;
    }
}
