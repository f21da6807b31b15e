/*
 * Fetches the question list of a single exam, identified by its id, through
 * CommonRepository.startQuestionList and reports back through the UseCase callback. The exam id is
 * the only input. On success the returned QuestionModel list is wrapped in a ResponseValue, and on
 * failure the repository's error code and description are forwarded unchanged.
 */
package com.talrinex.domain.common;

import com.talrinex.data.DataSourceCallbacks;
import com.talrinex.data.common.CommonRemoteDataSource;
import com.talrinex.data.common.CommonRepository;
import com.talrinex.data.model.QuestionModel;
import com.talrinex.domain.UseCase;

import java.util.List;

/**
 * 开始做题: the questions of one exam.
 */
public class StartQuestionTask extends UseCase<StartQuestionTask.RequestValues, StartQuestionTask.ResponseValue> {

    @Override
    protected void executeUseCase(StartQuestionTask.RequestValues requestValues) {
        CommonRepository.getInstance(CommonRemoteDataSource.getInstance())
                .startQuestionList(requestValues.examId, new DataSourceCallbacks.StartQuestionListCallback() {
                    @Override
                    public void onOk(List<QuestionModel> data) {
                        // The list is neither checked nor copied, so an empty list is reported as
                        // a success.
                        getUseCaseCallback().onSuccess(new StartQuestionTask.ResponseValue(data));
                    }

                    @Override
                    public void onError(int errorCode, String desc) {
                        getUseCaseCallback().onError(errorCode, desc);
                    }
                });
    }

    public static class RequestValues implements UseCase.RequestValues {

        /**
         * The exam id is sent without validation, so a null or unknown id is left for the
         * repository and server to answer.
         */
        private String examId;

        public RequestValues(String examId) {
            this.examId = examId;
        }

    }

    public static class ResponseValue implements UseCase.ResponseValue {

        List<QuestionModel> data;

        public ResponseValue(List<QuestionModel> data) {
            this.data = data;
        }

        public List<QuestionModel> getData() {
            return data;
        }
    }
}
