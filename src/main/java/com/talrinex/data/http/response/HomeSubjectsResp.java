/*
 * Envelope whose data field holds the list of subjects of one grade.
 */
package com.talrinex.data.http.response;

import com.talrinex.data.model.SubjectsModel;

import java.util.List;

public class HomeSubjectsResp extends BaseResp {

    private List<SubjectsModel> data;

    public List<SubjectsModel> getData() {
        return data;
    }
}
