package com.dalbelor.qa.coursedetail;

import com.talrinex.domain.UseCase;
import com.talrinex.domain.UseCaseHandler;
import com.talrinex.domain.common.CourseDetailTask;
import com.dalbelor.qa.base.BasePresenter;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class CourseDetailPresenter extends BasePresenter<CourseDetailContract.View> implements
        CourseDetailContract.Presenter {

    @Override
    public void start() {
        request();
    }

    @Override
    public void request() {
        UseCaseHandler.getInstance().execute(new CourseDetailTask(),
                new CourseDetailTask.RequestValues(getMvpView().getCourseId()),
                new UseCase.UseCaseCallback<CourseDetailTask.ResponseValue>() {
                    @Override
                    public void onSuccess(final CourseDetailTask.ResponseValue requestValue) {
                        if (isAttached2View()) {
                            getMvpView().responseData(requestValue.getData());
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        isAttached2View();
                    }
                });
    }

    @Override
    public void decryptionVideo(String videourl) {
        OkHttpClient okHttpClient = new OkHttpClient();
        Request request = new Request.Builder()
                .url("http://source.example/index/inteface/base64_de?str=" + videourl)
                .build();
        //new call
        Call call = okHttpClient.newCall(request);
        //请求加入调度
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String json = response.body().string();
                getMvpView().getDecryptionVideoPath(json);
            }
        });
    }
}
