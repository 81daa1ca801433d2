/*
 * Groups one member's numbers and name with a list of course session entries, each carrying its
 * own session id, group id and list of date strings. The outer and nested classes expose public
 * fields plus plain getters and setters that store and return values unchanged.
 */
package com.jalnedor.education_center.code.bean;

import java.util.List;

public class ManualSignFormBean {

    public String referMemberNo;
    public String memberNo;
    public String memberName;
    /**
     * getList returns the stored list itself, so changes made through the returned list show up in
     * this bean; the list stays null until it is set.
     */
    public List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public String getMemberName() {
        return memberName;
    }

    public String getMemberNo() {
        return memberNo;
    }

    public String getReferMemberNo() {
        return referMemberNo;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public void setMemberNo(String memberNo) {
        this.memberNo = memberNo;
    }

    public void setReferMemberNo(String referMemberNo) {
        this.referMemberNo = referMemberNo;
    }

    /**
     * Static nested class, so a ListBean can be made without an outer ManualSignFormBean.
     */
    public static class ListBean {

        public int courseSessionId;
        public int groupId;
        /**
         * Dates are held as plain strings, and no format is checked here.
         */
        public List<String> dates;
        public String courseSessionName;

        public int getCourseSessionId() {
            return courseSessionId;
        }

        public String getCourseSessionName() {
            return courseSessionName;
        }

        public List<String> getDates() {
            return dates;
        }

        public int getGroupId() {
            return groupId;
        }

        public void setCourseSessionId(int courseSessionId) {
            this.courseSessionId = courseSessionId;
        }

        public void setCourseSessionName(String courseSessionName) {
            this.courseSessionName = courseSessionName;
        }

        public void setDates(List<String> dates) {
            this.dates = dates;
        }

        public void setGroupId(int groupId) {
            this.groupId = groupId;
        }
    }
}
