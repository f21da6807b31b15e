/*
 * Envelope whose data is the list of an exam's questions with their options.
 */
package com.talrinex.data.http.response;

import com.talrinex.data.model.QuestionModel;

import java.util.List;

public class StartQuestionResp extends BaseResp {

    private List<QuestionModel> data;

    public List<QuestionModel> getData() {
        return data;
    }
}
