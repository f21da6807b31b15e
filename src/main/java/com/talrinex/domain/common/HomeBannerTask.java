/*
 * Loads the home tab's banner list through the common repository and wraps it in a ResponseValue
 * for the use case callback. It takes no input, so RequestValues is empty, and errors are
 * forwarded with their code and message unchanged.
 */
package com.talrinex.domain.common;

import com.talrinex.data.DataSourceCallbacks;
import com.talrinex.data.common.CommonRemoteDataSource;
import com.talrinex.data.common.CommonRepository;
import com.talrinex.data.model.HomeBannerModel;
import com.talrinex.domain.UseCase;

import java.util.List;

/**
 * 首页的banner 列表
 */
public class HomeBannerTask extends UseCase<HomeBannerTask.RequestValues, HomeBannerTask.ResponseValue> {

    @Override
    protected void executeUseCase(HomeBannerTask.RequestValues requestValues) {
        CommonRepository.getInstance(CommonRemoteDataSource.getInstance())
                .homeData(new DataSourceCallbacks.HomeBanneraCallback() {
                    @Override
                    public void onOk(List<HomeBannerModel> data) {
                        // The list is passed on by reference, not copied, so the receiver holds
                        // the same list the repository delivered.
                        getUseCaseCallback().onSuccess(new HomeBannerTask.ResponseValue(data));
                    }

                    @Override
                    public void onError(int errorCode, String desc) {
                        getUseCaseCallback().onError(errorCode, desc);
                    }
                });
    }

    public static class RequestValues implements UseCase.RequestValues {

        /**
         * Still needed because UseCaseHandler.execute takes a RequestValues instance, though
         * executeUseCase never reads it.
         */
        public RequestValues() {
        }

    }

    public static class ResponseValue implements UseCase.ResponseValue {

        List<HomeBannerModel> data;

        public ResponseValue(List<HomeBannerModel> data) {
            this.data = data;
        }

        public List<HomeBannerModel> getData() {
            return data;
        }
    }
}
