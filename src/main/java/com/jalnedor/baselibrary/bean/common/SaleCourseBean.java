/*
 * Describes one course on sale: id, name, an int price and a separate price string, an image link,
 * and per-user counts of own purchases and gifts sent to friends, together with a flag for showing
 * the gift button. Every field is public and also has a plain getter and setter, so nothing
 * enforces values or keeps related fields in step.
 */
package com.jalnedor.baselibrary.bean.common;

//在售课程
public class SaleCourseBean {
    public String id;
    public String name;
    /**
     * sellPrice and sellPriceStr are set independently; for example, setSellPrice(500) leaves
     * sellPriceStr unchanged, so a caller that shows one and computes with the other must update
     * both.
     */
    public int sellPrice;
    public String sellPriceStr;
    public String imageUrl;
    public int buyCount;//本人购买的次数
    public int giftFriendCount;//送给好友的课程数量
    public boolean showGift; //是否显示赠送按钮

    /**
     * These accessors only read or assign one field each; there is no range check, so negative
     * counts are stored as given.
     */
    public int getBuyCount() {
        return buyCount;
    }

    public int getGiftFriendCount() {
        return giftFriendCount;
    }

    public void setBuyCount(int buyCount) {
        this.buyCount = buyCount;
    }

    public void setGiftFriendCount(int giftFriendCount) {
        this.giftFriendCount = giftFriendCount;
    }

    public boolean isShowGift() {
        return showGift;
    }

    public void setShowGift(boolean showGift) {
        this.showGift = showGift;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getSellPrice() {
        return sellPrice;
    }

    public String getSellPriceStr() {
        return sellPriceStr;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSellPrice(int sellPrice) {
        this.sellPrice = sellPrice;
    }

    public void setSellPriceStr(String sellPriceStr) {
        this.sellPriceStr = sellPriceStr;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * The returned text covers only id, name, both price fields and imageUrl; buyCount,
     * giftFriendCount and showGift do not appear, so logs built from it will not show them.
     */
    @Override
    public String toString() {
        return "SaleCourseBean{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", sellPrice=" + sellPrice +
                ", sellPriceStr='" + sellPriceStr + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                '}';
    }
}
