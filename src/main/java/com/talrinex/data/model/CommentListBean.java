/*
 * Read-only fields of one course comment as the server sends them: author name, time as text,
 * content and an integer score, with getters and no setters.
 */
package com.talrinex.data.model;

/**
 * A comment on a course with its rating.
 */
public class CommentListBean {

    private String userinfoName;
    private String commentTime;
    private String commentContent;
    private int commentScore;

    public String getUserinfoName() {
        return userinfoName;
    }

    public String getCommentTime() {
        return commentTime;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public int getCommentScore() {
        return commentScore;
    }
}
