/*
 * Envelope whose data is the search page's list of hot courses.
 */
package com.talrinex.data.http.response;

import com.talrinex.data.model.HotSearchBean;

import java.util.List;

public class HotSearchResp extends BaseResp {

    private List<HotSearchBean> data;

    public List<HotSearchBean> getData() {
        return data;
    }
}
