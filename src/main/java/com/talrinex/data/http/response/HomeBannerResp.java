/*
 * Envelope carrying the home tab's banners as a list in its data field.
 */
package com.talrinex.data.http.response;

import com.talrinex.data.model.HomeBannerModel;

import java.util.List;

public class HomeBannerResp extends BaseResp {

    private List<HomeBannerModel> data;

    public List<HomeBannerModel> getData() {
        return data;
    }
}
