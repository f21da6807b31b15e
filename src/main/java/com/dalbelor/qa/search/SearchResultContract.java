/*
 * Pairs the search-result presenter, which handles status, retry and paging with no page
 * parameter, with a view that renders SearchResultBean pages.
 */
package com.dalbelor.qa.search;

import com.talrinex.data.model.SearchResultBean;
import com.dalbelor.qa.base.CommonContract;
import com.dalbelor.qa.base.IMvpView;
import com.dalbelor.qa.base.IPresenter;

public interface SearchResultContract {
    interface Presenter extends IPresenter<SearchResultContract.View>,
            CommonContract.StatusPresenter,
            CommonContract.PagePresenter<Void> {
    }

    interface View extends IMvpView,
            CommonContract.StatusView,
            CommonContract.PageView<SearchResultBean> {
        /**
         * show list or not
         */
        void showList(boolean visible);

        /**
         * Supplies the search term that the presenter queries with.
         */
        String getCourseName();
    }
}
