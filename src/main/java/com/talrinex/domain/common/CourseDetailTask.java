/*
 * Fetches a course's detail by id through CommonRepository, backed by the remote data source. The
 * returned model is wrapped in a ResponseValue for onSuccess, and error codes and descriptions go
 * to onError unchanged.
 */
package com.talrinex.domain.common;

import com.talrinex.data.DataSourceCallbacks;
import com.talrinex.data.common.CommonRemoteDataSource;
import com.talrinex.data.common.CommonRepository;
import com.talrinex.data.model.CourseDetailModel;
import com.talrinex.domain.UseCase;

/**
 * 课程详情
 */
public class CourseDetailTask extends UseCase<CourseDetailTask.RequestValues, CourseDetailTask.ResponseValue> {

    @Override
    protected void executeUseCase(CourseDetailTask.RequestValues requestValues) {
        CommonRepository.getInstance(CommonRemoteDataSource.getInstance())
                .CourseDetail(requestValues.id, new DataSourceCallbacks.CourseDetailCallback() {
                    @Override
                    public void onOk(CourseDetailModel model) {
                        getUseCaseCallback().onSuccess(new CourseDetailTask.ResponseValue(model));
                    }

                    @Override
                    public void onError(int errorCode, String desc) {
                        getUseCaseCallback().onError(errorCode, desc);
                    }
                });
    }

    /**
     * id is read directly by executeUseCase and passed to the repository as given, with no check
     * for null or empty.
     */
    public static class RequestValues implements UseCase.RequestValues {

        private String id;

        public RequestValues(String id) {
            this.id = id;
        }

    }

    public static class ResponseValue implements UseCase.ResponseValue {

        /**
         * Holds the model from onOk as returned, and getData gives back that same reference.
         */
        CourseDetailModel data;

        public ResponseValue(CourseDetailModel data) {
            this.data = data;
        }

        public CourseDetailModel getData() {
            return data;
        }
    }
}
