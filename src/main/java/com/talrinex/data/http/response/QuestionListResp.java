/*
 * Envelope carrying a list of exams, the same data shape as HotSearchExamResp.
 */
package com.talrinex.data.http.response;

import com.talrinex.data.model.ExambystageModel;

import java.util.List;

public class QuestionListResp extends BaseResp {

    private List<ExambystageModel> data;

    public List<ExambystageModel> getData() {
        return data;
    }
}
