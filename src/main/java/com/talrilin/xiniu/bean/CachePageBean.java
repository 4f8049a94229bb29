/*
 * Mutable holder for a course page's video count, image URL, current video index, course ID and an
 * integer type. It exposes plain getters and setters with no validation, and a string form for
 * logging.
 */
package com.talrilin.xiniu.bean;

/**
 * 课程封页bean
 */

public class CachePageBean {
    private int videoNum;
    private String imgUrl;
    private int videoIndex;
    private String courseId;
    private int type;
    
    public int getType() {
        return type;
    }
    
    public void setType(int type) {
        this.type = type;
    }
    
    public void setVideoNum(int videoNum) {
        this.videoNum = videoNum;
    }
    
    public int getVideoNum() {
        return videoNum;
    }
    
    public void setVideoIndex(int videoIndex) {
        this.videoIndex = videoIndex;
    }
    
    public int getVideoIndex() {
        return videoIndex;
    }
    
    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
    
    public String getImgUrl() {
        return imgUrl;
    }
    
    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }
    
    public String getCourseId() {
        return courseId;
    }
    
    /**
     * Lists every field and wraps the two string fields in single quotes, so a null string prints
     * as 'null'.
     */
    @Override
    public String toString() {
        
        return "CachePageBean{" +
                "videoNum=" + videoNum +
                ", imgUrl='" + imgUrl + '\'' +
                ", videoIndex=" + videoIndex +
                ", courseId='" + courseId + '\'' +
                ", type=" + type +
                '}';
    }
}
