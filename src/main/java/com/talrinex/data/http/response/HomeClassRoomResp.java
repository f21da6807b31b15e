/*
 * Envelope carrying a list of course rows for the home tab in data.
 */
package com.talrinex.data.http.response;

import com.talrinex.data.model.ClassRoomModel;

import java.util.List;

public class HomeClassRoomResp extends BaseResp {

    private List<ClassRoomModel> data;

    public List<ClassRoomModel> getData() {
        return data;
    }
}
