package com.talrinex.data.common;

import com.talrinex.data.DataSourceCallbacks;
import com.talrinex.data.DataSourceCallbacks.CourseDetailCallback;
import com.talrinex.data.DataSourceCallbacks.HomeBanneraCallback;
import com.talrinex.data.DataSourceCallbacks.HomeClassroomCallback;
import com.talrinex.data.DataSourceCallbacks.HomeSubjectsCallback;
import com.talrinex.data.DataSourceCallbacks.HotSearchCallback;
import com.talrinex.data.DataSourceCallbacks.HotSearchExamCallback;
import com.talrinex.data.DataSourceCallbacks.IntCallback;
import com.talrinex.data.DataSourceCallbacks.LoginDataCallback;
import com.talrinex.data.DataSourceCallbacks.QuestionListCallback;
import com.talrinex.data.DataSourceCallbacks.SearchResultCallback;
import com.talrinex.data.DataSourceCallbacks.StartQuestionListCallback;

/**
 * Every method is asynchronous: it returns at once and reports through the callback, once on
 * success or once on error.
 */
public interface CommonDataSource {
  /**
   *  首页的banner 列表
   */
  void homeData(HomeBanneraCallback callback);

    /**
     *  首页的 subject列表
     */
    void homeSubjectsData(String grade,HomeSubjectsCallback callback);

    /**
     *  首页的 课程列表
     */
    void homeClassRoomData(String grade,String subject,HomeClassroomCallback callback);

    /**
     *  考试阶段列表
     */
    void quetionListData(String grade,String  subject,int pageNum,QuestionListCallback callback);

    /**
     * 获取到 课程的详情
     * @param courseId   获取到  courseid(课程id)
     */
    void CourseDetail(String courseId,CourseDetailCallback callback);

    /**
     * 请求视频播放地址
     * @param videoId  获取到 videoId(点播id)
     */
    void getVideoPath(String videoId, DataSourceCallbacks.StringCallback callback);

    /*
     * 从 阶段考试列表list 里面 点进去 获取到 点击的 item中的 examId 这里封装参数。
     * */
    void startQuestionList(String examId,StartQuestionListCallback callback);
    /*
     * 获取  搜索页面 热门搜索 列表。
     * */
    void hotSearchData(HotSearchCallback callback);


    /*
     * 获取搜索结果 : 就是搜索页面的点击 搜索的返回 数据  参数 keyword 点击搜索传递的 数据值
     * pageNO  分页 的控制参数。 每页的页码
     * */
    void searchResult(String keyword,int pageNO,SearchResultCallback callback);

    /*
      * 上传评论
      * */
    void commitComment(int courseId,String content, int score, int oldScore,IntCallback callback);

    /*
     *热门考试信息
     * */
    void hotExam(HotSearchExamCallback callback);


    /**
     * Fills the same callback type as homeClassRoomData, so both results can feed one course-list
     * handler.
     */
    void userCourse(String userId,HomeClassroomCallback callback);

    /**
     * 刷新用户信息
     */
    void refreshUserInfo(String userId, LoginDataCallback callback);
}
