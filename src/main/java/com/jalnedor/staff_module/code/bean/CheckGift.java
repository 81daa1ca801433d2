/*
 * Plain data holder for one check-in record. It carries course session, member contact, times and
 * audit image, plus a nested list of gifts, each with an image, an audit QR code URL and a
 * received flag; all fields are public and have no accessors.
 */
package com.jalnedor.staff_module.code.bean;

import java.util.List;

public class CheckGift {

    public String courseName;
    public String courseSessionName;
    public String memberName;
    public String startTime;
    public String endTime;
    public String memberMobile;
    public int courseSessionId;
    public String address;
    public String auditImgUrl;
    public String checkInTime;
    public boolean repeatCheck;
    public int receiveGiftStatus;
    public int groupId;

    public List<Gift> giftList;

    public static class Gift {
        public String name;
        public String id;
        public String giftImg;
        public String auditQrCodeUrl;
        public boolean receivedYn;
    }
}
