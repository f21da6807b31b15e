/*
 * Loads the courses of one user through CommonRepository.userCourse and relays them to the UseCase
 * callback. The user id is the only input. On success the ClassRoomModel list is wrapped in a
 * ResponseValue, and on error the code and description pass straight through.
 */
package com.talrinex.domain.common;

import com.talrinex.data.DataSourceCallbacks;
import com.talrinex.data.common.CommonRemoteDataSource;
import com.talrinex.data.common.CommonRepository;
import com.talrinex.data.model.ClassRoomModel;
import com.talrinex.domain.UseCase;

import java.util.List;

/**
 * 我的课程: the courses of one user.
 */
public class UserCourseTask extends UseCase<UserCourseTask.RequestValues, UserCourseTask.ResponseValue> {

    @Override
    protected void executeUseCase(UserCourseTask.RequestValues requestValues) {
        CommonRepository.getInstance(CommonRemoteDataSource.getInstance())
                .userCourse(requestValues.userId, new DataSourceCallbacks.HomeClassroomCallback() {
                    @Override
                    public void onOk(List<ClassRoomModel> data) {
                        getUseCaseCallback().onSuccess(new UserCourseTask.ResponseValue(data));
                    }

                    @Override
                    public void onError(int errorCode, String desc) {
                        getUseCaseCallback().onError(errorCode, desc);
                    }
                });
    }

    public static class RequestValues implements UseCase.RequestValues {

        /**
         * Sent without checks, so an empty id still makes a request.
         */
        private String userId;

        public RequestValues(String userId) {
            this.userId = userId;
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
