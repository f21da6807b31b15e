/*
 * Loads the course rows shown on the home tab for one grade and subject through the common
 * repository and wraps them in a ResponseValue. Success and error both go to the callback
 * UseCaseHandler set, so results reach the caller on the main thread.
 */
package com.talrinex.domain.common;

import com.talrinex.data.DataSourceCallbacks;
import com.talrinex.data.common.CommonRemoteDataSource;
import com.talrinex.data.common.CommonRepository;
import com.talrinex.data.model.ClassRoomModel;
import com.talrinex.domain.UseCase;

import java.util.List;

/**
 * 首页的 课程列表 of one grade and subject
 */
public class HomeClassRoomTask extends UseCase<HomeClassRoomTask.RequestValues, HomeClassRoomTask.ResponseValue> {

    @Override
    protected void executeUseCase(HomeClassRoomTask.RequestValues requestValues) {
        CommonRepository.getInstance(CommonRemoteDataSource.getInstance())
                .homeClassRoomData(requestValues.grade, requestValues.subject, new DataSourceCallbacks.HomeClassroomCallback() {
                    @Override
                    public void onOk(List<ClassRoomModel> data) {
                        getUseCaseCallback().onSuccess(new HomeClassRoomTask.ResponseValue(data));
                    }

                    @Override
                    public void onError(int errorCode, String desc) {
                        getUseCaseCallback().onError(errorCode, desc);
                    }
                });
    }

    public static class RequestValues implements UseCase.RequestValues {

        private String grade;

        private String subject;

        /**
         * Neither value is checked here; null or empty strings reach the repository as given.
         */
        public RequestValues(String grade, String subject) {
            this.grade = grade;
            this.subject = subject;
        }

    }

    public static class ResponseValue implements UseCase.ResponseValue {

        List<ClassRoomModel> data;

        public ResponseValue(List<ClassRoomModel> data) {
            this.data = data;
        }

        public List<ClassRoomModel> getData() {
            return data;
        }
    }
}
