package com.jalnedor.staff_module.code.bean.personas;

import java.util.List;

/**
 * A member's persona answers as they are saved.
 */
public class PostPersonasRequestBean {
    public String memberId;
    public List<PersonasDetailBean> list;

    public PostPersonasRequestBean(String memberId, List<PersonasDetailBean> list) {
        this.memberId = memberId;
        this.list = list;
    }
}
