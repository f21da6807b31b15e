/*
 * A course as the detail screen receives it: id, name and image as strings, plus two lists,
 * episodes as VideoInfoVoListBean and comments as CommentListBean.
 */
package com.talrinex.data.model;

import java.util.List;

/**
 * A course with its episodes and comments.
 */
public class CourseDetailModel {

    private String courseId;
    private String courseName;
    private String courseImg;
    /**
     * The getters return these stored lists themselves, not copies, so a change made by one caller
     * is seen by every holder of this model.
     */
    private List<VideoInfoVoListBean> videoInfoVoList;
    private List<CommentListBean> commentList;

    public String getCourseId() {
        return courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getCourseImg() {
        return courseImg;
    }

    public List<VideoInfoVoListBean> getVideoInfoVoList() {
        return videoInfoVoList;
    }

    public List<CommentListBean> getCommentList() {
        return commentList;
    }
}
