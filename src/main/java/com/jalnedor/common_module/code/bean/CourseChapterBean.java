/*
 * Mutable holder for one course chapter: eleven public fields, each with a plain getter and
 * setter, plus a toString that prints them all. Nothing here parses, validates or links the
 * values, so callers read and write either the fields or the accessors directly.
 */
package com.jalnedor.common_module.code.bean;

public class CourseChapterBean {

    /**
     * Primitive int, so an unset id reads as 0 rather than null, unlike the string fields.
     */
    public int id;

    public String courseId;

    public String sectionNo;

    public String name;

    public String mediaId;

    public String playUrl;

    public String description;

    /**
     * Kept as an int, so it defaults to 0 and no range is enforced here.
     */
    public int progress;

    /**
     * Stored as raw text; nothing here parses or checks its format.
     */
    public String time;

    /**
     * A string, not a boolean, so callers decide which text values count as set.
     */
    public String nowPlay;

    public String creator;

    /**
     * Explicit no-arg constructor; it leaves both ints at 0 and every string null until the
     * setters or fields are used.
     */
    public CourseChapterBean() {

    }

    /**
     * Getters simply return the public field, so they and direct field access stay in step.
     */
    public String getCourseId() {
        return courseId;
    }

    public String getCreator() {
        return creator;
    }

    public String getDescription() {
        return description;
    }

    public int getId() {
        return id;
    }

    public String getMediaId() {
        return mediaId;
    }

    public String getName() {
        return name;
    }

    public String getNowPlay() {
        return nowPlay;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public int getProgress() {
        return progress;
    }

    public String getSectionNo() {
        return sectionNo;
    }

    public String getTime() {
        return time;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNowPlay(String nowPlay) {
        this.nowPlay = nowPlay;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setSectionNo(String sectionNo) {
        this.sectionNo = sectionNo;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * Lists all eleven fields in declaration order, quoting strings, so a null field prints as the
     * text null between quotes.
     */
    @Override
    public String toString() {
        return "CourseChapterBean{" +
                "id=" + id +
                ", courseId='" + courseId + '\'' +
                ", sectionNo='" + sectionNo + '\'' +
                ", name='" + name + '\'' +
                ", mediaId='" + mediaId + '\'' +
                ", playUrl='" + playUrl + '\'' +
                ", description='" + description + '\'' +
                ", progress=" + progress +
                ", time='" + time + '\'' +
                ", nowPlay='" + nowPlay + '\'' +
                ", creator='" + creator + '\'' +
                '}';
    }
}
