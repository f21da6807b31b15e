/*
 * Loads a test's questions for the view. start triggers request, which shows loading and runs a
 * task with the view's id through the use-case handler. If the view has detached, the result is
 * ignored; on success the list goes to onData.
 */
package com.dalbelor.qa.ui.question.startquestion;

import com.talrinex.domain.UseCase;
import com.talrinex.domain.UseCaseHandler;
import com.talrinex.domain.common.StartQuestionTask;
import com.dalbelor.qa.base.BasePresenter;

public class StartPresenter extends BasePresenter<StartContract.View> implements StartContract.Presenter {

    @Override
    public void start() {
        request();
    }

    @Override
    public void request() {
        getMvpView().showLoading();
        UseCaseHandler.getInstance().execute(new StartQuestionTask(), new StartQuestionTask.RequestValues(getMvpView().getId()),  new UseCase.UseCaseCallback<StartQuestionTask.ResponseValue>() {
            @Override
            public void onSuccess(StartQuestionTask.ResponseValue response) {
                if (isAttached2View()) {
                    getMvpView().hideLoading();
                    getMvpView().onData(response.getData());
                }
            }

            @Override
            public void onError(int errCode, String errMsg) {
                // On error only the loading state is hidden, and the view's current list is left
                // unchanged.
                if (isAttached2View()) {
                    getMvpView().hideLoading();
                }
            }
        });
    }
}
