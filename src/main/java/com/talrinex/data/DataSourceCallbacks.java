/*
 * Declares the result callbacks for the data-source requests; each one extends ErrorCallback, so
 * every request ends in either a typed onOk or an onError with a status and a message. The
 * variants differ only in what onOk carries: nothing, an int, a string, a single model, a list, or
 * one page of results wrapped in PageData. CommonRemoteDataSource passes -1 when the call fails
 * and -2 when neither a body nor a base response is available. Otherwise it passes the code and
 * message the server returned.
 */
package com.talrinex.data;

import com.talrinex.data.http.data.LoginData;
import com.talrinex.data.http.data.PageData;
import com.talrinex.data.model.ClassRoomModel;
import com.talrinex.data.model.CourseDetailModel;
import com.talrinex.data.model.ExambystageModel;
import com.talrinex.data.model.HomeBannerModel;
import com.talrinex.data.model.HotSearchBean;
import com.talrinex.data.model.QuestionModel;
import com.talrinex.data.model.SearchResultBean;
import com.talrinex.data.model.SubjectsModel;

import java.util.List;

public interface DataSourceCallbacks {

    interface ErrorCallback {
        /*
         * 网络请求返回的错误信息
         * @param status 状态码
         * @param msg    错误信息
         * -1 (连接异常)
         * -2 (服务器错误)
         * */
        void onError(int status, String msg);
    }

    interface Callback extends ErrorCallback {
        void onOk();
    }

    interface IntCallback extends ErrorCallback {
        void onOk(int data);
    }

    interface StringCallback extends ErrorCallback {
        void onOk(String data);
    }

    interface StringListCallback extends ErrorCallback {
        void onOk(List<String> data);
    }

    interface LoginDataCallback extends ErrorCallback {
        void onOk(LoginData data);
    }

    interface HomeBanneraCallback extends ErrorCallback {
        void onOk(List<HomeBannerModel> data);
    }

    interface HomeSubjectsCallback extends ErrorCallback {
        void onOk(List<SubjectsModel> data);
    }

    interface HomeClassroomCallback extends ErrorCallback {
        void onOk(List<ClassRoomModel> data);
    }

    interface QuestionListCallback extends ErrorCallback {
        void onOk(List<ExambystageModel> data);
    }

    interface CourseDetailCallback extends ErrorCallback {
        void onOk(CourseDetailModel data);
    }

    interface StartQuestionListCallback extends ErrorCallback {
        void onOk(List<QuestionModel> data);
    }

    interface HotSearchCallback extends ErrorCallback {
        void onOk(List<HotSearchBean> data);
    }

    /**
     * Search results are paged, so the caller gets one PageData page rather than a bare list.
     */
    interface SearchResultCallback extends ErrorCallback {
        void onOk(PageData<SearchResultBean> data);
    }

    /**
     * 热门考试信息
     */
    interface HotSearchExamCallback extends ErrorCallback {
        /**
         * Carries the same payload as QuestionListCallback, but as its own type for the hot-exam
         * request.
         */
        void onOk(List<ExambystageModel> data);
    }

}
