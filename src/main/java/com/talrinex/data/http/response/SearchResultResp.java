/*
 * Envelope whose data is one page of search results plus whether more pages follow.
 */
package com.talrinex.data.http.response;

import com.talrinex.data.http.data.PageData;
import com.talrinex.data.model.SearchResultBean;

public class SearchResultResp extends BaseResp {

    private PageData<SearchResultBean> data;

    public PageData<SearchResultBean> getData() {
        return data;
    }
}
