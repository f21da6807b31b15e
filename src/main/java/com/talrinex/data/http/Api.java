/*
 * Declares the HTTP endpoints as a Retrofit service interface, whose implementation HttpMgr
 * creates from the shared client and base URL. Each method returns an unstarted Call, so nothing
 * is sent until it is executed or enqueued, and replies are Gson-decoded into the response
 * classes. Relative paths resolve against the configured base URL. The two payment calls and
 * getVideoPath give absolute URLs, which Retrofit uses in place of the base URL.
 */
package com.talrinex.data.http;

import com.talrinex.data.http.response.CourseDetailResp;
import com.talrinex.data.http.response.HomeBannerResp;
import com.talrinex.data.http.response.HomeClassRoomResp;
import com.talrinex.data.http.response.HomeSubjectsResp;
import com.talrinex.data.http.response.HotSearchExamResp;
import com.talrinex.data.http.response.HotSearchResp;
import com.talrinex.data.http.response.IntResp;
import com.talrinex.data.http.response.LoginResp;
import com.talrinex.data.http.response.QuestionListResp;
import com.talrinex.data.http.response.SearchResultResp;
import com.talrinex.data.http.response.StartQuestionResp;
import com.talrinex.data.http.response.StringResp;
import com.talrinex.data.http.response.WxPayResp;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface Api {

    //短信登录验证
    @GET("applogininfo/messagelogin?")
    Call<LoginResp> loginSms(@Query("phonenumber") String phone);

    //发送短信验证码
    @GET("applogininfo/sendmessage/")
    Call<StringResp> sendMessage(@Query("phonenumber") String phone);

    //第三方登录
    @POST("applogininfo/login")
    Call<LoginResp> loginSocial(@QueryMap Map<String, Object> map);

    //刷新用户信息
    @GET("applogininfo/flushuserinfo")
    Call<LoginResp> refreshUserInfo(@Query("userId") String userId);

    //首页Banner
    @GET("bannerinfo/findbannerinfo")
    Call<HomeBannerResp> homeBanner();

    //我的课程
    @GET("userinfo/finduserinfoofcourseinfo/{id}")
    Call<HomeClassRoomResp> userCourse(@Path("id") String id);

    //课程详情
    @GET("teachinginfo/findcourseInfoandcoursevideoinfo/{id}")
    Call<CourseDetailResp> courseDetail(@Path("id") String id);

    //搜索结果列表
    @GET("teachinginfo/seachcourseinfo2")
    Call<SearchResultResp> searchResultList(@Query("coursename") String keyword, @Query("pageNum") int pageNum);

    //热门课程
    @GET("teachinginfo/viewhotcourseinfo")
    Call<HotSearchResp> hotSearch();

    //发表评论
    @POST("commontinfo/addcommont")
    Call<IntResp> commitComment(@Body RequestBody body);

    //课堂菜单
    @GET("videoinfo/subjectinfos")
    Call<HomeSubjectsResp> homesubjectGrade(@Query("subjectGrade") String subjectGrade);

    //热门考试
    @GET("examinfo/hotexaminfos")
    Call<HotSearchExamResp> hotSearchExaminfos();

    //开始做题
    @GET("examinfo/examdetailinfo/{id}")
    Call<StartQuestionResp> startQuestion(@Path("id") String id);

    //题库详情
    @GET("examinfo/exambystage/{id}")
    Call<QuestionListResp> question(@Path("id") String id);

    //首页课堂课程
    @GET("teachinginfo/findcourseinfoandvideo")
    Call<HomeClassRoomResp> homeClassRoom(@Query("courseName1") String courseName1, @Query("courseName2") String courseName2);

    //微信支付
    @POST("https://pay-server.example:8088/wxpay/pay")
    Call<WxPayResp> pay(@Body RequestBody body);

    //支付宝支付
    @POST("https://pay-server.example:8088/alipay/pay")
    Call<StringResp> aliPay(@Body RequestBody body);

    /**
     * Query-parameter variant of the exambystage path used by question(). The stage and subject go
     * as examName and examBookName. pageNum is always sent because an int cannot be omitted, while
     * a null String query value is dropped by Retrofit.
     */
    @GET("examinfo/exambystage")
    Call<QuestionListResp> exambystage(@Query("examName") String stage, @Query("examBookName") String subject, @Query("pageNum") int pageNum);

    @FormUrlEncoded
    @POST("https://video-decode.example/index/inteface/base64_de")
    Call<StringResp> getVideoPath(@Field("str") String code);


}
