/*
 * Presenter for search results, matched by the course name the view supplies. start and retry both
 * call refresh, which always asks for page 1, while loadMore asks for page mIndex. Each success
 * updates the list, the empty or error state and the no-more flag, but only while a view is
 * attached. The page counter moves on after a success even if the view has gone.
 */
package com.dalbelor.qa.search;

import com.talrinex.data.http.data.PageData;
import com.talrinex.data.model.SearchResultBean;
import com.talrinex.domain.UseCase;
import com.talrinex.domain.UseCaseHandler;
import com.talrinex.domain.common.SearchResultTask;
import com.dalbelor.qa.base.BasePresenter;

import java.util.List;

/**
 * Loads search results for the view's keyword page by page. mIndex is the page number sent with
 * the next load-more and moves on only after a page has come back.
 */
public class SearchResultPresenter
        extends BasePresenter<SearchResultContract.View>
        implements SearchResultContract.Presenter {

    /**
     * Starts at 1 and becomes 2 after each successful refresh.
     */
    private int mIndex = 1;

    @Override
    public void start() {
        refresh();
    }

    @Override
    public void retry() {
        refresh();
    }

    @Override
    public void refresh(Void... args) {
        // getMvpView() is used here without a check, so refresh and loadMore must be called only
        // while a view is attached.
        UseCaseHandler.getInstance().execute(new SearchResultTask()
                , new SearchResultTask.RequestValues(getMvpView().getCourseName(), 1)
                , new UseCase.UseCaseCallback<SearchResultTask.ResponseValue>() {
                    @Override
                    public void onSuccess(SearchResultTask.ResponseValue response) {
                        // Paging starts over only once the first page is back.
                        mIndex = 2;
                        PageData<SearchResultBean> page = response.getData();
                        // A null page is handled like an empty list.
                        List<SearchResultBean> list = page == null ? null : page.getList();
                        if (isAttached2View()) {
                            getMvpView().hideLoading();
                            getMvpView().onRefreshComplete();
                            // An empty result shows the empty page and hides the list.
                            if (list != null && list.size() > 0) {
                                getMvpView().hideStatusLayout();
                                getMvpView().showList(true);
                                getMvpView().onRefresh(list);
                            } else {
                                getMvpView().showEmptyPage();
                                getMvpView().showList(false);
                            }
                            // The no-more flag is set when there is no next page, or no page at
                            // all.
                            getMvpView().onNoMore(page == null || !page.isHasNextPage());
                        }
                    }

                    @Override
                    public void onError(int errCode, String cause) {
                        if (isAttached2View()) {
                            getMvpView().hideLoading();
                            getMvpView().onRefreshComplete();
                            // Every refresh error shows the bad-network page, whatever the error
                            // code.
                            getMvpView().showBadNetworkPage();
                            getMvpView().showList(false);
                        }
                    }
                });
    }

    @Override
    public void loadMore(Void... args) {
        UseCaseHandler.getInstance().execute(new SearchResultTask()
                , new SearchResultTask.RequestValues(getMvpView().getCourseName(), mIndex)
                , new UseCase.UseCaseCallback<SearchResultTask.ResponseValue>() {
                    @Override
                    public void onSuccess(SearchResultTask.ResponseValue response) {
                        // For example, refresh sets mIndex to 2; a load-more then asks for page 2
                        // and, on success, sets it to 3.
                        mIndex++;
                        PageData<SearchResultBean> page = response.getData();
                        List<SearchResultBean> list = page == null ? null : page.getList();
                        if (isAttached2View()) {
                            getMvpView().onLoadMoreComplete();
                            // A null list adds nothing, but the no-more flag is still reported.
                            if (list != null) {
                                getMvpView().onLoadMore(list);
                            }
                            getMvpView().onNoMore(page == null || !page.isHasNextPage());
                        }
                    }

                    @Override
                    public void onError(int errCode, String cause) {
                        // A failed page is asked for again by the next load-more.
                        if (isAttached2View()) {
                            getMvpView().onLoadMoreComplete();
                            getMvpView().showToast(cause);
                        }
                    }
                });
    }
}
