/*
 * Holds one question as the server sends it and carries the user's answer alongside it. The server
 * fields have getters only, while myAnswer and myOptionContent are the only fields with setters,
 * so they are the only ones the app fills in while answering.
 */
package com.talrinex.data.model;

import java.util.List;

/**
 * A question of an exam: its type title ("单选" is single choice, anything else multiple), text,
 * answer and analysis, plus the answer given.
 */
public class QuestionModel {

    private String examdetailTitle;
    private String examdetailContent;
    private String examdetailAnswer;
    private String examdetailAnalyze;
    /**
     * The stored list itself is returned, so checking an option through
     * ExamOptionsListBean.setChecked changes this question's data in place.
     */
    private List<ExamOptionsListBean> examOptionsList;
    /**
     * Both answer fields start null and change only through their setters.
     */
    private String myAnswer;
    private String myOptionContent;

    public String getExamdetailTitle() {
        return examdetailTitle;
    }

    public String getExamdetailContent() {
        return examdetailContent;
    }

    public String getExamdetailAnswer() {
        return examdetailAnswer;
    }

    public String getExamdetailAnalyze() {
        return examdetailAnalyze;
    }

    public List<ExamOptionsListBean> getExamOptionsList() {
        return examOptionsList;
    }

    public String getMyAnswer() {
        return myAnswer;
    }

    public void setMyAnswer(String myAnswer) {
        this.myAnswer = myAnswer;
    }

    public String getMyOptionContent() {
        return myOptionContent;
    }

    public void setMyOptionContent(String myOptionContent) {
        this.myOptionContent = myOptionContent;
    }
}
