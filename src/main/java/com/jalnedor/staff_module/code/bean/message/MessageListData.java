/*
 * Holds one page of messages: a length, a maxId and the list of MessageBean entries, with plain
 * getters and setters.
 */
package com.jalnedor.staff_module.code.bean.message;

import java.util.List;

/**
 * 消息列表
 */
public class MessageListData {


    /**
     * length : 2
     * maxId : 641
     * data : [{"content":"员工-任务消息 发送：消息内容","id":641,"createTime":"2022-06-09 17:51:35","jumpType":5,"jumpId":"36","title":"任务消息","msgType":1}]
     */

    public int length;
    /**
     * Held as text, although the sample gives a number such as 641, so comparing two maxId values
     * needs parsing first.
     */
    public String maxId;
    /**
     * May be null when a response has no data array; check it before iterating.
     */
    public List<MessageBean> data;

    public List<MessageBean> getData() {
        return data;
    }



    public int getLength() {
        return length;
    }



    public String getMaxId() {
        return maxId;
    }



    public void setData(List<MessageBean> data) {
        this.data = data;
    }



    public void setLength(int length) {
        this.length = length;
    }



    public void setMaxId(String maxId) {
        this.maxId = maxId;
    }




}
