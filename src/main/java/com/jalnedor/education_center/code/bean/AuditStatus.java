/*
 * Each constant pairs an int status code with a display label; toString prints the label under the
 * key "name", not "showName".
 */
package com.jalnedor.education_center.code.bean;

public enum AuditStatus {
    ALL(-1,"全部"),
    PASS(1,"已审核"),
    PASSING(3,"未审核");

    public int status;
    public String showName;

    private AuditStatus(int status, String showName) {
        this.status = status;
        this.showName = showName;
    }

    public String getShowName() {
        return showName;
    }

    /**
     * Returns the stored code rather than ordinal(), so the codes -1, 1 and 3 stay the same if the
     * constants are reordered.
     */
    public int getStatus() {
        return status;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "AuditStatus{" +
                "status=" + status +
                ", name='" + showName + '\'' +
                '}';
    }
}
