/*
 * Loads course details through the shared use-case handler and passes them to the attached view.
 * Separately, it sends a video string to a fixed remote endpoint over OkHttp and posts the raw
 * reply back on the main looper. start only triggers the detail load. Every callback first checks
 * that a view is still attached, so a result that arrives after detach is dropped.
 */
package com.dalbelor.qa.coursedetail;

import android.os.Handler;
import android.os.Looper;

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

    /**
     * Bound to the main looper so the OkHttp callbacks, which run off the UI thread, can hand
     * their results to view code on the UI thread.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void start() {
        request();
    }

    @Override
    public void request() {
        // The course id is read from the view when this call is made, so a view must be attached
        // then. The callbacks check again because the answer can arrive after the view has gone.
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
                        if (isAttached2View()) {
                            getMvpView().showToast(msg);
                        }
                    }
                });
    }

    @Override
    public void decryptionVideo(String videourl) {
        // A new client is built on each call. The request is enqueued asynchronously, so this
        // method returns before any answer arrives.
        OkHttpClient okHttpClient = new OkHttpClient();
        // The argument is appended as the str query parameter exactly as given.
        Request request = new Request.Builder()
                .url("http://source.example/index/inteface/base64_de?str=" + videourl)
                .build();
        //new call
        Call call = okHttpClient.newCall(request);
        //请求加入调度
        call.enqueue(new Callback() {
            // Both answers reach the view on the main thread, while it is attached; a failure as no body.
            @Override
            public void onFailure(Call call, IOException e) {
                mMainHandler.post(() -> {
                    if (isAttached2View()) {
                        getMvpView().getDecryptionVideoPath(null);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on OkHttp's callback thread before posting, because reading it
                // is blocking I/O. Only the resulting string crosses to the main thread.
                String json = response.body().string();
                mMainHandler.post(() -> {
                    if (isAttached2View()) {
                        getMvpView().getDecryptionVideoPath(json);
                    }
                });
            }
        });
    }
}
