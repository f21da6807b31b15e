/*
 * Groups paired view and presenter interfaces for paged lists, empty or bad-network status pages,
 * login status and action-button availability. Each presenter side has a matching callback
 * interface on the view side.
 */
package com.dalbelor.qa.base;

import java.util.List;

public interface CommonContract {

    interface PageView<ItemType> {

        void onRefresh(List<ItemType> list);

        void onLoadMore(List<ItemType> list);

        void onNoMore(boolean visible);

        void onRefreshComplete();

        void onLoadMoreComplete();
    }

    interface PagePresenter<ParamType> {

        /**
         * Takes varargs of a generic type, so callers may pass any number of parameters, including
         * none.
         */
        void refresh(ParamType... args);

        void loadMore(ParamType... args);
    }



    interface StatusView {

        void showEmptyPage();

        void showBadNetworkPage();

        void hideStatusLayout();
    }

    interface StatusPresenter {

        void retry();
    }



    interface LoginStatusView {

        void onLoginStatus(boolean isLogin);
    }

    interface LoginStatusPresenter {

        void checkLoginStatus();
    }


    interface ActionButtonView {

        void onActionAvailable(boolean isAvailable);
    }

    interface ActionButtonPresenter {

        void checkActionAvailable();
    }
}
