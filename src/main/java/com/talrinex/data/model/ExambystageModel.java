package com.talrinex.data.model;

/**
 * An exam of a grade and subject.
 */
public class ExambystageModel {

    /**
     * Used by both the hot-exam and question-list replies. Ids are strings.
     */
    private String examId;
    private String examName;
    private String examImg;

    public String getExamId() {
        return examId;
    }

    public String getExamName() {
        return examName;
    }

    public String getExamImg() {
        return examImg;
    }
}
