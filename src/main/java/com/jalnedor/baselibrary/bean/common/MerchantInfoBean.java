/*
 * Holds a machine's identifiers, location and remark, and compares instances by value over five of
 * its string fields.
 */
package com.jalnedor.baselibrary.bean.common;

import java.util.Objects;

public class MerchantInfoBean {
    public String id;
    public String mid;
    public String tid;
    public String locationId;
    public int source; // 机器来源
    public String remark;//机器备注

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The exact class comparison means an instance of a subclass is never equal to an instance
        // of this class.
        if (o == null || MerchantInfoBean.class != o.getClass()) return false;
        MerchantInfoBean that = (MerchantInfoBean) o;
        // source is not compared, so two beans that differ only in source are equal; hashCode uses
        // the same five fields, which keeps it consistent with equals.
        return Objects.equals(id, that.id) &&
                Objects.equals(locationId, that.locationId) &&
                Objects.equals(mid, that.mid) &&
                Objects.equals(tid, that.tid) &&
                Objects.equals(remark, that.remark);
    }

    @Override
    public int hashCode() {

        return Objects.hash(id, locationId, mid, tid,remark);
    }
}
