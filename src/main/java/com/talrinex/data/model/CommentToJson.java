/*
 * Fields of a new comment, set once by the constructor, with no getters or setters to read or
 * change them afterwards.
 */
package com.talrinex.data.model;

/**
 * The body of a new comment.
 */
public class CommentToJson {

    private int courseId;
    private String content;
    private int score;
    /**
     * CommitCommentTask passes oldScore alongside the new score, both unchanged from its request
     * values.
     */
    private int oldScore;

    public CommentToJson(int courseId, String content, int score, int oldScore) {
        this.courseId = courseId;
        this.content = content;
        this.score = score;
        this.oldScore = oldScore;
    }
}
