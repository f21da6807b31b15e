/*
 * One row of a paged search result; unlike ClassRoomModel, its course id is an int rather than a
 * string.
 */
package com.talrinex.data.model;

/**
 * One search result.
 */
public class SearchResultBean {

    private int courseId;
    private String courseName;
    private String courseImg;

    public int getCourseId() {
        return courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getCourseImg() {
        return courseImg;
    }
}
