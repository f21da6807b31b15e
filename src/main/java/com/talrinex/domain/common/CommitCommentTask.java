/*
 * Posts a course comment through the common repository from the worker thread and wraps the
 * repository's int result in a ResponseValue. Errors pass on with the repository's code and
 * description unchanged. It relies on UseCaseHandler having set the use case callback before
 * executeUseCase runs.
 */
package com.talrinex.domain.common;

import com.talrinex.data.DataSourceCallbacks;
import com.talrinex.data.common.CommonRemoteDataSource;
import com.talrinex.data.common.CommonRepository;
import com.talrinex.domain.UseCase;

/**
 * 上传评论: posts a comment with its rating on a course.
 */
public class CommitCommentTask extends UseCase<CommitCommentTask.RequestValues, CommitCommentTask.ResponseValue> {

    @Override
    protected void executeUseCase(CommitCommentTask.RequestValues requestValues) {
        CommonRepository.getInstance(CommonRemoteDataSource.getInstance())
                .commitComment(requestValues.courseId, requestValues.content, requestValues.score,
                        requestValues.oldScore, new DataSourceCallbacks.IntCallback() {
                            @Override
                            public void onOk(int data) {
                                // getUseCaseCallback returns the main-thread wrapper set by
                                // UseCaseHandler; if none was set, this call throws a
                                // NullPointerException.
                                getUseCaseCallback().onSuccess(new CommitCommentTask.ResponseValue(data));
                            }

                            @Override
                            public void onError(int errorCode, String desc) {
                                getUseCaseCallback().onError(errorCode, desc);
                            }
                        });
    }

    public static class RequestValues implements UseCase.RequestValues {

        private int courseId;
        private String content;
        private int score;
        /**
         * All four values are passed to commitComment unchanged, in the order courseId, content,
         * score, oldScore.
         */
        private int oldScore;

        public RequestValues(int courseId, String content, int score, int oldScore) {
            this.courseId = courseId;
            this.content = content;
            this.score = score;
            this.oldScore = oldScore;
        }

    }

    public static class ResponseValue implements UseCase.ResponseValue {

        /**
         * The int the server returned for the posted comment, handed on as is.
         */
        int data;

        public ResponseValue(int data) {
            this.data = data;
        }

        public int getData() {
            return data;
        }
    }
}
