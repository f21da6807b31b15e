/*
 * Loads the hot exam list through the common repository's hotExam call and wraps it in a
 * ResponseValue. No input is needed, so RequestValues is empty, and errors reach the use case
 * callback with their code and message unchanged.
 */
package com.talrinex.domain.common;

import com.talrinex.data.DataSourceCallbacks;
import com.talrinex.data.common.CommonRemoteDataSource;
import com.talrinex.data.common.CommonRepository;
import com.talrinex.data.model.ExambystageModel;
import com.talrinex.domain.UseCase;

import java.util.List;

/**
 * 热门考试搜索
 */
public class HotSearchExamTask extends UseCase<HotSearchExamTask.RequestValues, HotSearchExamTask.ResponseValue> {

    @Override
    protected void executeUseCase(HotSearchExamTask.RequestValues requestValues) {
        CommonRepository.getInstance(CommonRemoteDataSource.getInstance())
                .hotExam(new DataSourceCallbacks.HotSearchExamCallback() {
                    @Override
                    public void onOk(List<ExambystageModel> data) {
                        // The exam list goes into the ResponseValue by reference, without a copy.
                        getUseCaseCallback().onSuccess(new HotSearchExamTask.ResponseValue(data));
                    }

                    @Override
                    public void onError(int errorCode, String desc) {
                        getUseCaseCallback().onError(errorCode, desc);
                    }
                });
    }

    public static class RequestValues implements UseCase.RequestValues {

        /**
         * Kept because UseCaseHandler.execute takes a RequestValues instance, though
         * executeUseCase never reads it.
         */
        public RequestValues() {
        }

    }

    public static class ResponseValue implements UseCase.ResponseValue {

        List<ExambystageModel> data;

        public ResponseValue(List<ExambystageModel> data) {
            this.data = data;
        }

        public List<ExambystageModel> getData() {
            return data;
        }
    }
}
