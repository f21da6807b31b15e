/*
 * Loads one page of exams, filtered by subject and course names, through
 * CommonRepository.quetionListData and relays the outcome to the UseCase callback. The task reads
 * the request's private fields directly, which the nesting allows. onOk wraps the returned list in
 * a ResponseValue. onError forwards the code and description unchanged, so callers see the
 * repository's own error.
 */
package com.talrinex.domain.common;

import com.talrinex.data.DataSourceCallbacks;
import com.talrinex.data.common.CommonRemoteDataSource;
import com.talrinex.data.common.CommonRepository;
import com.talrinex.data.model.ExambystageModel;
import com.talrinex.domain.UseCase;

import java.util.List;

/**
 * 考试列表: one page of exams. The names go down in the order given, so subjectName reaches
 * Api.exambystage as examName and courseName as examBookName.
 */
public class QuestionListTask extends UseCase<QuestionListTask.RequestValues, QuestionListTask.ResponseValue> {

    @Override
    protected void executeUseCase(QuestionListTask.RequestValues requestValues) {
        // Both names are passed as given, with no trimming or null check, so an empty or null name
        // reaches the repository unchanged.
        CommonRepository.getInstance(CommonRemoteDataSource.getInstance())
                .quetionListData(requestValues.subjectName, requestValues.courseName, requestValues.pageIndex,
                        new DataSourceCallbacks.QuestionListCallback() {
                            @Override
                            public void onOk(List<ExambystageModel> data) {
                                getUseCaseCallback().onSuccess(new QuestionListTask.ResponseValue(data));
                            }

                            @Override
                            public void onError(int errorCode, String desc) {
                                getUseCaseCallback().onError(errorCode, desc);
                            }
                        });
    }

    public static class RequestValues implements UseCase.RequestValues {

        private String subjectName;
        private String courseName;
        /**
         * The page number is forwarded with no range check, so zero or negative values are sent
         * too.
         */
        private int pageIndex;

        public RequestValues(String subjectName, String courseName, int pageIndex) {
            this.subjectName = subjectName;
            this.courseName = courseName;
            this.pageIndex = pageIndex;
        }

    }

    public static class ResponseValue implements UseCase.ResponseValue {

        /**
         * Holds the very list the repository delivered, and the getter returns that same
         * reference, so a caller's changes to it show here.
         */
        List<ExambystageModel> data;

        public ResponseValue(List<ExambystageModel> data) {
            this.data = data;
        }

        public List<ExambystageModel> getData() {
            return data;
        }
    }
}
