/*
 * Runs a use case's executeUseCase on a pooled worker thread and posts both its success and error
 * results to the Android main looper. execute stores the values and a wrapping callback on the use
 * case before submitting it, so one use case instance run twice at once would have its fields
 * overwritten by the second call.
 */
package com.talrinex.domain;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs each use case on a worker thread and delivers its callbacks on the main thread.
 */
public class UseCaseHandler {

    private static UseCaseHandler INSTANCE;

    /**
     * A cached pool creates threads as needed and reuses idle ones, so concurrent use cases do not
     * wait for each other.
     */
    private final ExecutorService mExecutor = Executors.newCachedThreadPool();

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public static synchronized UseCaseHandler getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new UseCaseHandler();
        }
        return INSTANCE;
    }

    public <T extends UseCase.RequestValues, R extends UseCase.ResponseValue> void execute(
            final UseCase<T, R> useCase, T values, final UseCase.UseCaseCallback<R> callback) {
        useCase.setRequestValues(values);
        useCase.setUseCaseCallback(new UseCase.UseCaseCallback<R>() {
            @Override
            public void onSuccess(R response) {
                mMainHandler.post(() -> callback.onSuccess(response));
            }

            @Override
            public void onError(int code, String msg) {
                mMainHandler.post(() -> callback.onError(code, msg));
            }
        });
        // Submitted last, after the request values and callback are set, since run reads the
        // values and the use case reaches its callback through getUseCaseCallback.
        mExecutor.execute(useCase::run);
    }
}
