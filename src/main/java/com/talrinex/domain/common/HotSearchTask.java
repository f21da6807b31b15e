/*
 * Fetches the hot-search course list through CommonRepository and hands it to the UseCase
 * callback. The request values are never read. The repository answers through a HotSearchCallback:
 * onOk wraps the list in a ResponseValue, and onError passes the code and description on
 * unchanged.
 */
package com.talrinex.domain.common;

import com.talrinex.data.DataSourceCallbacks;
import com.talrinex.data.common.CommonRemoteDataSource;
import com.talrinex.data.common.CommonRepository;
import com.talrinex.data.model.HotSearchBean;
import com.talrinex.domain.UseCase;

import java.util.List;

/**
 * 热门搜索课程
 */
public class HotSearchTask extends UseCase<HotSearchTask.RequestValues, HotSearchTask.ResponseValue> {

    @Override
    protected void executeUseCase(HotSearchTask.RequestValues requestValues) {
        // The repository is taken from getInstance with the remote data source on each run, and no
        // reference to it is kept between runs.
        CommonRepository.getInstance(CommonRemoteDataSource.getInstance())
                .hotSearchData(new DataSourceCallbacks.HotSearchCallback() {
                    @Override
                    public void onOk(List<HotSearchBean> data) {
                        getUseCaseCallback().onSuccess(new HotSearchTask.ResponseValue(data));
                    }

                    @Override
                    public void onError(int errorCode, String desc) {
                        getUseCaseCallback().onError(errorCode, desc);
                    }
                });
    }

    /**
     * Has no fields, so every instance makes the same request.
     */
    public static class RequestValues implements UseCase.RequestValues {

        public RequestValues() {
        }

    }

    public static class ResponseValue implements UseCase.ResponseValue {

        List<HotSearchBean> data;

        public ResponseValue(List<HotSearchBean> data) {
            this.data = data;
        }

        public List<HotSearchBean> getData() {
            return data;
        }
    }
}
