/*
 * Loads exam lists for the view's subject and course through QuestionListTask on the shared
 * UseCaseHandler. start and retry both start over from the first page. The success and error
 * callbacks drive the view only while it is attached. mIndex advances only after a load-more
 * succeeds.
 */
package com.dalbelor.qa.ui.question;

import com.talrinex.data.model.ExambystageModel;
import com.talrinex.domain.UseCase;
import com.talrinex.domain.UseCaseHandler;
import com.talrinex.domain.common.QuestionListTask;
import com.dalbelor.qa.base.BasePresenter;

import java.util.List;

/**
 * Loads exam lists page by page. mIndex is the last page loaded; a refresh loads page 1 and each
 * load-more the page after mIndex.
 */
public class QuestionDataPresenter
        extends BasePresenter<QuesttionContract.View>
        implements QuesttionContract.Presenter {

    /**
     * Example: refresh sets 1. A load-more asks for page 2 and sets 2 on success. The next asks
     * for page 3. A failed load-more leaves mIndex alone, so the next try asks for the same page.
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
        // The reset happens before the request, so a later load-more counts from page 1 even if
        // this refresh fails.
        mIndex = 1;
        UseCaseHandler.getInstance().execute(new QuestionListTask()
                , new QuestionListTask.RequestValues(getMvpView().getSubjectName(), getMvpView().getCourseName(), mIndex)
                , new UseCase.UseCaseCallback<QuestionListTask.ResponseValue>() {
                    @Override
                    public void onSuccess(QuestionListTask.ResponseValue response) {
                        List<ExambystageModel> list = response.getData();
                        if (isAttached2View()) {
                            getMvpView().hideLoading();
                            getMvpView().onRefreshComplete();
                            // An empty or null first page sets no-more and hides the list.
                            // onRefresh is not called, so the adapter keeps its old rows behind
                            // the empty page.
                            if (list != null && list.size() > 0) {
                                getMvpView().hideStatusLayout();
                                getMvpView().showList(true);
                                getMvpView().onRefresh(list);
                            } else {
                                getMvpView().onNoMore(true);
                                getMvpView().showEmptyPage();
                                getMvpView().showList(false);
                            }
                        }
                    }

                    @Override
                    public void onError(int errCode, String cause) {
                        if (isAttached2View()) {
                            getMvpView().hideLoading();
                            getMvpView().onRefreshComplete();
                            // The bad-network page's retry calls back into refresh.
                            getMvpView().showBadNetworkPage();
                            getMvpView().showList(false);
                            getMvpView().showToast(cause);
                        }
                    }
                });
    }

    @Override
    public void loadMore(Void... args) {
        // The request asks for mIndex + 1, but mIndex is not changed until the response succeeds.
        UseCaseHandler.getInstance().execute(new QuestionListTask()
                , new QuestionListTask.RequestValues(getMvpView().getSubjectName(), getMvpView().getCourseName(), mIndex + 1)
                , new UseCase.UseCaseCallback<QuestionListTask.ResponseValue>() {
                    @Override
                    public void onSuccess(QuestionListTask.ResponseValue response) {
                        // This runs before the attachment check, so the page counter advances even
                        // when the view has gone.
                        mIndex++;
                        List<ExambystageModel> list = response.getData();
                        if (isAttached2View()) {
                            getMvpView().onLoadMoreComplete();
                            // An empty, non-null page is still appended (nothing is added), and
                            // no-more is not set here.
                            if (list != null) {
                                getMvpView().hideStatusLayout();
                                getMvpView().showList(true);
                                getMvpView().onLoadMore(list);
                            }
                        }
                    }

                    @Override
                    public void onError(int errCode, String cause) {
                        // Only the spinner and a toast. The rows already shown stay as they are.
                        if (isAttached2View()) {
                            getMvpView().onLoadMoreComplete();
                            getMvpView().showToast(cause);
                        }
                    }
                });
    }
}
