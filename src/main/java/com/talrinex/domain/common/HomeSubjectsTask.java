/*
 * Fetches the subject list of one grade through the common repository and wraps it in a
 * ResponseValue. The repository's code and description pass to the use case callback unchanged on
 * error, and UseCaseHandler moves both outcomes to the main thread.
 */
package com.talrinex.domain.common;

import com.talrinex.data.DataSourceCallbacks;
import com.talrinex.data.common.CommonRemoteDataSource;
import com.talrinex.data.common.CommonRepository;
import com.talrinex.data.model.SubjectsModel;
import com.talrinex.domain.UseCase;

import java.util.List;

/**
 * 年级下的科目列表
 */
public class HomeSubjectsTask extends UseCase<HomeSubjectsTask.RequestValues, HomeSubjectsTask.ResponseValue> {

    @Override
    protected void executeUseCase(HomeSubjectsTask.RequestValues requestValues) {
        CommonRepository.getInstance(CommonRemoteDataSource.getInstance())
                .homeSubjectsData(requestValues.grade, new DataSourceCallbacks.HomeSubjectsCallback() {
                    @Override
                    public void onOk(List<SubjectsModel> data) {
                        getUseCaseCallback().onSuccess(new HomeSubjectsTask.ResponseValue(data));
                    }

                    @Override
                    public void onError(int errorCode, String desc) {
                        getUseCaseCallback().onError(errorCode, desc);
                    }
                });
    }

    public static class RequestValues implements UseCase.RequestValues {

        private String grade;

        /**
         * The grade is the only input; it is stored here and read by executeUseCase.
         */
        public RequestValues(String grade) {
            this.grade = grade;
        }

    }

    public static class ResponseValue implements UseCase.ResponseValue {

        List<SubjectsModel> data;

        public ResponseValue(List<SubjectsModel> data) {
            this.data = data;
        }

        public List<SubjectsModel> getData() {
            return data;
        }
    }
}
