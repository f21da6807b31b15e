package com.talrinex.data.model;

/**
 * A banner of the home tab: the image it shows.
 */
public class HomeBannerModel {

    /**
     * Only the image is read from a banner.
     */
    private String bannerImg;

    public String getBannerImg() {
        return bannerImg;
    }
}
