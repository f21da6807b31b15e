/*
 * Runs a keyword search for one page through CommonRepository.searchResult and hands the result to
 * the UseCase callback. The result arrives as PageData rather than a bare list, so the caller gets
 * PageData's contents along with the SearchResultBean items. Errors pass through with their
 * original code and description.
 */
package com.talrinex.domain.common;

import com.talrinex.data.DataSourceCallbacks;
import com.talrinex.data.common.CommonRemoteDataSource;
import com.talrinex.data.common.CommonRepository;
import com.talrinex.data.http.data.PageData;
import com.talrinex.data.model.SearchResultBean;
import com.talrinex.domain.UseCase;

/**
 * 搜索结果: one page of the courses and exams matching the keyword.
 */
public class SearchResultTask extends UseCase<SearchResultTask.RequestValues, SearchResultTask.ResponseValue> {

    @Override
    protected void executeUseCase(SearchResultTask.RequestValues requestValues) {
        CommonRepository.getInstance(CommonRemoteDataSource.getInstance())
                .searchResult(requestValues.keyword, requestValues.page, new DataSourceCallbacks.SearchResultCallback() {
                    @Override
                    public void onOk(PageData<SearchResultBean> data) {
                        // The whole PageData goes into the response, not just its items.
                        getUseCaseCallback().onSuccess(new SearchResultTask.ResponseValue(data));
                    }

                    @Override
                    public void onError(int errorCode, String desc) {
                        getUseCaseCallback().onError(errorCode, desc);
                    }
                });
    }

    public static class RequestValues implements UseCase.RequestValues {

        /**
         * Sent with no trimming or empty check, so a blank keyword still makes a request.
         */
        private String keyword;

        /**
         * The page is forwarded with no bounds enforced here.
         */
        private int page;

        public RequestValues(String keyword, int page) {
            this.keyword = keyword;
            this.page = page;
        }

    }

    public static class ResponseValue implements UseCase.ResponseValue {

        PageData<SearchResultBean> data;

        public ResponseValue(PageData<SearchResultBean> data) {
            this.data = data;
        }

        public PageData<SearchResultBean> getData() {
            return data;
        }
    }
}
