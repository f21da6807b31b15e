/*
 * Wraps another CommonDataSource and forwards each call to it with the same arguments and the same
 * callback. It adds no caching, checks or transformation, so results and errors reach the caller
 * exactly as the wrapped source reports them. When the wrapped source is CommonRemoteDataSource,
 * they arrive asynchronously after the call has returned.
 */
package com.talrinex.data.common;

import com.talrinex.data.DataSourceCallbacks;
import com.talrinex.data.DataSourceCallbacks.CourseDetailCallback;
import com.talrinex.data.DataSourceCallbacks.HomeBanneraCallback;
import com.talrinex.data.DataSourceCallbacks.HomeClassroomCallback;
import com.talrinex.data.DataSourceCallbacks.HomeSubjectsCallback;
import com.talrinex.data.DataSourceCallbacks.HotSearchCallback;
import com.talrinex.data.DataSourceCallbacks.HotSearchExamCallback;
import com.talrinex.data.DataSourceCallbacks.QuestionListCallback;
import com.talrinex.data.DataSourceCallbacks.SearchResultCallback;
import com.talrinex.data.DataSourceCallbacks.StartQuestionListCallback;

import java.util.Objects;

public class CommonRepository implements CommonDataSource {

    /**
     * Created by the first getInstance call and reused afterwards.
     */
    private static CommonRepository INSTANCE;
    private final CommonDataSource mDataSource;

    private CommonRepository(CommonDataSource dataSource) {
        // requireNonNull makes a null source fail here with a NullPointerException instead of at
        // the first forwarded request.
        mDataSource = Objects.requireNonNull(dataSource);
    }

    /**
     * Only the first call's dataSource counts: once INSTANCE exists, the argument is ignored. A
     * later call with a different source still returns the repository bound to the first one.
     */
    public static CommonRepository getInstance(CommonDataSource dataSource) {
        if (INSTANCE == null) {
            INSTANCE = new CommonRepository(dataSource);
        }
        return INSTANCE;
    }







    /**
     * Each override hands the caller's callback object straight to the wrapped source, so that
     * same object receives onOk or onError.
     */
    @Override
    public void homeData(HomeBanneraCallback callback) {
        mDataSource.homeData(callback);
    }

    @Override
    public void homeSubjectsData(String grade, HomeSubjectsCallback callback) {
        mDataSource.homeSubjectsData(grade, callback);
    }

    @Override
    public void homeClassRoomData(String grade,String subject, HomeClassroomCallback callback) {
        mDataSource.homeClassRoomData(grade, subject,callback);
    }



    @Override
    public void quetionListData(String grade, String subject, int pageNum ,final QuestionListCallback callback) {
        mDataSource.quetionListData(grade,subject,pageNum,callback);
    }

    @Override
    public void CourseDetail(String courseId, final CourseDetailCallback callback) {
        mDataSource.CourseDetail(courseId,callback);
    }

    @Override
    public void getVideoPath(String videoId, final DataSourceCallbacks.StringCallback callback) {
        mDataSource.getVideoPath(videoId,callback);
    }

    @Override
    public void startQuestionList(String examid, final StartQuestionListCallback callback) {
        mDataSource.startQuestionList(examid,callback);
    }

    @Override
    public void hotSearchData(final HotSearchCallback callback) {
        mDataSource.hotSearchData(callback);
    }

    /**
     * page fills the position of pageNO in the interface method; arguments are forwarded by
     * position, so their order must match.
     */
    @Override
    public void searchResult(String keyword, int page, final SearchResultCallback callback) {
        mDataSource.searchResult(keyword,page,callback);
    }

    @Override
    public void commitComment(int courseId, String content, int score, int oldScore, final DataSourceCallbacks.IntCallback callback) {
        mDataSource.commitComment(courseId,content,score,oldScore,callback);
    }

    @Override
    public void hotExam(final HotSearchExamCallback callback) {
        mDataSource.hotExam(callback);
    }

    @Override
    public void userCourse(String userId, final HomeClassroomCallback callback) {
        mDataSource.userCourse(userId,callback);
    }

    @Override
    public void refreshUserInfo(String userId, final DataSourceCallbacks.LoginDataCallback callback) {
        mDataSource.refreshUserInfo(userId,callback);
    }
}
