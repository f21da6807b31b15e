package com.talrinex.data.model;

/**
 * An episode of a course; its address is encoded and decoded by the server.
 */
public class VideoInfoVoListBean {

    private String subjectVideoName;
    /**
     * Kept in its encoded form. Nothing in this class decodes it.
     */
    private String subjectVideoAddress;

    public String getSubjectVideoName() {
        return subjectVideoName;
    }

    public String getSubjectVideoAddress() {
        return subjectVideoAddress;
    }
}
