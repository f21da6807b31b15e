/*
 * Unlike VideoInfoVoListBean, built in the app through its constructor from a name and a path, and
 * with no setters it keeps those two values for its lifetime.
 */
package com.talrinex.data.model;

/**
 * An episode as the episode list shows it.
 */
public class SelectionModel {

    private String subjectVideoName;
    private String videoPath;

    public SelectionModel(String subjectVideoName, String videoPath) {
        this.subjectVideoName = subjectVideoName;
        this.videoPath = videoPath;
    }

    public String getSubjectVideoName() {
        return subjectVideoName;
    }

    public String getVideoPath() {
        return videoPath;
    }
}
