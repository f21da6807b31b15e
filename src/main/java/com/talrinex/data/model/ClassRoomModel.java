package com.talrinex.data.model;

/**
 * A course row of the home tab and of the user's courses.
 */
public class ClassRoomModel {

    /**
     * The id is a string here, while HotSearchBean and SearchResultBean use int course ids.
     */
    private String courseId;
    private String courseName;
    private String courseImg;

    public String getCourseId() {
        return courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getCourseImg() {
        return courseImg;
    }
}
