/*
 * Implements CommonDataSource by sending each request through the Retrofit service from
 * HttpMgr.getApi() and turning the asynchronous outcome into the matching DataSourceCallbacks
 * call. Every method follows one pattern: enqueue returns at once, and later a CommonCallback
 * subclass receives either onResponse or onFailure. A parsed body reports through onOk, or through
 * onError with the server's own code and message. A missing body falls back to getBaseResp() or to
 * status -2, and a failed call yields -1. The class keeps no state between requests, so calls may
 * be issued in any order and may overlap.
 */
package com.talrinex.data.common;

import com.talrinex.common.util.GsonUtils;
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
import com.talrinex.data.DataSourceCallbacks.StringCallback;
import com.talrinex.data.http.CommonCallback;
import com.talrinex.data.http.HttpMgr;
import com.talrinex.data.http.response.BaseResp;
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
import com.talrinex.data.model.CommentToJson;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

public class CommonRemoteDataSource implements CommonDataSource{

    /**
     * Holds the single instance, created on the first getInstance call.
     */
    private static CommonRemoteDataSource INSTANCE;

    /**
     * Private, so getInstance is the only way to obtain an object of this class.
     */
    private CommonRemoteDataSource() {

    }

    /**
     * The first call creates the object; every later call returns that same object.
     */
    public static CommonRemoteDataSource getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new CommonRemoteDataSource();
        }
        return INSTANCE;
    }

    /**
     *  首页的banner 列表
     */
    @Override
    public void homeData(final HomeBanneraCallback callback) {
        // Requests the home banner list; enqueue is asynchronous, so this method returns before
        // either callback fires and the caller has no data on return.
        HttpMgr.getApi().homeBanner().enqueue(new CommonCallback<HomeBannerResp>() {
            @Override
            public void onResponse(Call<HomeBannerResp> call, Response<HomeBannerResp> response) {
                // super runs first, so CommonCallback handles the response before this code judges
                // the result and passes it on.
                super.onResponse(call, response);
                // Retrofit gives a null body for any non-2xx status, so such responses take the
                // getBaseResp fallback below.
                final HomeBannerResp data = response.body();
                if (data != null) {
                    // A 2xx response can still report failure in its own body, so isSuccess
                    // decides between handing getData() to onOk and passing the server's code and
                    // message to onError.
                    if (data.isSuccess()) {
                        // The payload goes to onOk exactly as getData() returns it; there is no
                        // null or empty check, so an empty banner list still counts as success.
                        callback.onOk(data.getData());
                    } else {

                        callback.onError(data.getCode(), data.getMessage());
                    }
                } else {
                    // getBaseResp comes from CommonCallback; when it yields a BaseResp, that code
                    // and message are reported. Example: an HTTP 500 for which getBaseResp()
                    // returns null reaches the caller as onError(-2, "Response Failed").
                    final BaseResp baseResp = getBaseResp();
                    if (baseResp != null) {
                        callback.onError(baseResp.getCode(), baseResp.getMessage());
                    } else {
                        // -2 is this class's own status for a response it could not read, kept
                        // apart from server codes and from -1.
                        callback.onError(-2, "Response Failed");
                    }
                }
            }

            // onFailure covers calls that produced no response at all, such as a connection error;
            // the Throwable goes only to super, and the caller receives a fixed status and
            // message.
            @Override
            public void onFailure(Call<HomeBannerResp> call, Throwable t) {
                super.onFailure(call, t);
                // -1 is the only status used for failed calls, so a caller can tell network
                // trouble from a server-reported error by checking it.
                callback.onError(-1, "Network Failed");
            }
        });
    }
    /**
     *  首页的 subject列表
     */
    @Override
    public void homeSubjectsData(String grade, final HomeSubjectsCallback callback) {

        // Same flow as homeData; grade is passed to homesubjectGrade unchanged, with no null or
        // empty check, so any such value reaches the server as given.
        HttpMgr.getApi().homesubjectGrade(grade).enqueue(new CommonCallback<HomeSubjectsResp>() {
            @Override
            public void onResponse(Call<HomeSubjectsResp> call, Response<HomeSubjectsResp> response) {
                super.onResponse(call, response);
                final HomeSubjectsResp data = response.body();
                if (data != null) {
                    if (data.isSuccess()) {
                        callback.onOk(data.getData());
                    } else {
                        callback.onError(data.getCode(), data.getMessage());
                    }
                } else {
                    final BaseResp baseResp = getBaseResp();
                    if (baseResp != null) {
                        callback.onError(baseResp.getCode(), baseResp.getMessage());
                    } else {
                        callback.onError(-2, "Response Failed");
                    }
                }
            }
            @Override
            public void onFailure(Call<HomeSubjectsResp> call, Throwable t) {
                super.onFailure(call, t);
                callback.onError(-1, "Network Failed");
            }
        });
    }

    /**
     *  首页的 课程列表
     */
    @Override
    public void homeClassRoomData(String grade, String subject, final HomeClassroomCallback callback) {


        // grade and subject are forwarded as given; the resulting list goes to
        // HomeClassroomCallback, the same callback type that userCourse uses.
        HttpMgr.getApi().homeClassRoom(grade,subject).enqueue(new CommonCallback<HomeClassRoomResp>() {
            @Override
            public void onResponse(Call<HomeClassRoomResp> call, Response<HomeClassRoomResp> response) {
                super.onResponse(call, response);
                final HomeClassRoomResp data = response.body();
                if (data != null) {
                    if (data.isSuccess()) {
                        callback.onOk(data.getData());
                    } else {
                        callback.onError(data.getCode(), data.getMessage());
                    }
                } else {
                    final BaseResp baseResp = getBaseResp();
                    if (baseResp != null) {
                        callback.onError(baseResp.getCode(), baseResp.getMessage());
                    } else {
                        callback.onError(-2, "Response Failed");
                    }
                }
            }
            @Override
            public void onFailure(Call<HomeClassRoomResp> call, Throwable t) {
                super.onFailure(call, t);
                callback.onError(-1, "Network Failed");
            }
        });
    }
    /**
     * 考试阶段列表
     */
    @Override
    public void quetionListData(String grade, String subject, int pageNum , final QuestionListCallback callback) {


        // pageNum is forwarded with no range check, so 0 or a negative page goes to exambystage as
        // given. Each request yields one onOk with that page's list only, and collecting pages
        // together is left to the caller.
        HttpMgr.getApi().exambystage(grade,subject,pageNum).enqueue(new CommonCallback<QuestionListResp>() {
            @Override
            public void onResponse(Call<QuestionListResp> call, Response<QuestionListResp> response) {
                super.onResponse(call, response);
                final QuestionListResp data = response.body();
                if (data != null) {
                    if (data.isSuccess()) {
                        callback.onOk(data.getData());
                    } else {
                        callback.onError(data.getCode(), data.getMessage());
                    }
                } else {
                    final BaseResp baseResp = getBaseResp();
                    if (baseResp != null) {
                        callback.onError(baseResp.getCode(), baseResp.getMessage());
                    } else {
                        callback.onError(-2, "Response Failed");
                    }
                }
            }
            @Override
            public void onFailure(Call<QuestionListResp> call, Throwable t) {
                super.onFailure(call, t);
                callback.onError(-1, "Network Failed");
            }
        });
    }
    /**
     * 获取课程详情
     */
    @Override
    public void CourseDetail(String courseId, final CourseDetailCallback callback) {

        // courseId travels as a String here, whereas commitComment takes the course id as an int.
        HttpMgr.getApi().courseDetail(courseId).enqueue(new CommonCallback<CourseDetailResp>() {
            @Override
            public void onResponse(Call<CourseDetailResp> call, Response<CourseDetailResp> response) {
                super.onResponse(call, response);
                final CourseDetailResp data = response.body();
                if (data != null) {
                    if (data.isSuccess()) {
                        callback.onOk(data.getData());
                    } else {
                        callback.onError(data.getCode(), data.getMessage());
                    }
                } else {
                    final BaseResp baseResp = getBaseResp();
                    if (baseResp != null) {
                        callback.onError(baseResp.getCode(), baseResp.getMessage());
                    } else {
                        callback.onError(-2, "Response Failed");
                    }
                }
            }
            @Override
            public void onFailure(Call<CourseDetailResp> call, Throwable t) {
                super.onFailure(call, t);
                callback.onError(-1, "Network Failed");
            }
        });
    }
    /**
     * 获取视频播放地址
     */
    @Override
    public void getVideoPath(String videoId, final StringCallback callback) {
        // Looks up the play address for a video id; on success, onOk receives the string from
        // StringResp.getData().
        HttpMgr.getApi().getVideoPath(videoId).enqueue(new CommonCallback<StringResp>() {
            @Override
            public void onResponse(Call<StringResp> call, Response<StringResp> response) {
                super.onResponse(call, response);
                final StringResp data = response.body();
                if (data != null) {
                    if (data.isSuccess()) {
                        callback.onOk(data.getData());
                    } else {
                        callback.onError(data.getCode(), data.getMessage());
                    }
                } else {
                    final BaseResp baseResp = getBaseResp();
                    if (baseResp != null) {
                        callback.onError(baseResp.getCode(), baseResp.getMessage());
                    } else {
                        callback.onError(-2, "Response Failed");
                    }
                }
            }
            @Override
            public void onFailure(Call<StringResp> call, Throwable t) {
                super.onFailure(call, t);
                callback.onError(-1, "Network Failed");
            }
        });
    }

    /**
     * Loads the questions of one exam; examid is forwarded to startQuestion unchanged, and the
     * result arrives as List<QuestionModel>.
     */
    @Override
    public void startQuestionList(String examid, final StartQuestionListCallback callback) {

        HttpMgr.getApi().startQuestion(examid).enqueue(new CommonCallback<StartQuestionResp>() {
            @Override
            public void onResponse(Call<StartQuestionResp> call, Response<StartQuestionResp> response) {
                super.onResponse(call, response);
                final StartQuestionResp data = response.body();
                if (data != null) {
                    if (data.isSuccess()) {
                        callback.onOk(data.getData());
                    } else {
                        callback.onError(data.getCode(), data.getMessage());
                    }
                } else {
                    final BaseResp baseResp = getBaseResp();
                    if (baseResp != null) {
                        callback.onError(baseResp.getCode(), baseResp.getMessage());
                    } else {
                        callback.onError(-2, "Response Failed");
                    }
                }
            }
            @Override
            public void onFailure(Call<StartQuestionResp> call, Throwable t) {
                super.onFailure(call, t);
                callback.onError(-1, "Network Failed");
            }
        });
    }
    /**
     *  获取热门搜索
     */
    @Override
    public void hotSearchData(final HotSearchCallback callback) {

        // Takes no arguments; the hot-search list comes back as List<HotSearchBean> through
        // HotSearchCallback.
        HttpMgr.getApi().hotSearch().enqueue(new CommonCallback<HotSearchResp>() {
            @Override
            public void onResponse(Call<HotSearchResp>call, Response<HotSearchResp> response) {
                super.onResponse(call, response);
                final HotSearchResp data = response.body();
                if (data != null) {
                    if (data.isSuccess()) {
                        callback.onOk(data.getData());
                    } else {
                        callback.onError(data.getCode(), data.getMessage());
                    }
                } else {
                    final BaseResp baseResp = getBaseResp();
                    if (baseResp != null) {
                        callback.onError(baseResp.getCode(), baseResp.getMessage());
                    } else {
                        callback.onError(-2, "Response Failed");
                    }
                }
            }
            @Override
            public void onFailure(Call<HotSearchResp> call, Throwable t) {
                super.onFailure(call, t);
                callback.onError(-1, "Network Failed");
            }
        });
    }
    /**
     *  获取搜索list 结果
     * @param keyword    搜索关键字
     */
    @Override
    public void searchResult(String keyword, int page, final SearchResultCallback callback) {


        // Unlike the other list requests, success here delivers a PageData<SearchResultBean>
        // holding one page of matches for keyword. The page is sent as given, with no range check,
        // so the paging position is kept by the caller.
        HttpMgr.getApi().searchResultList(keyword,page).enqueue(new CommonCallback<SearchResultResp>() {
            @Override
            public void onResponse(Call<SearchResultResp> call, Response<SearchResultResp> response) {
                super.onResponse(call, response);
                final  SearchResultResp data = response.body();
                if (data != null) {
                    if (data.isSuccess()) {

                                // The whole PageData is handed to the caller; this class reads
                                // nothing from it.
                                callback.onOk(data.getData());

                    } else {
                        callback.onError(data.getCode(), data.getMessage());
                    }
                } else {
                    final BaseResp baseResp = getBaseResp();
                    if (baseResp != null) {
                        callback.onError(baseResp.getCode(), baseResp.getMessage());
                    } else {
                        callback.onError(-2, "Response Failed");
                    }
                }
            }
            @Override
            public void onFailure(Call< SearchResultResp> call, Throwable t) {
                super.onFailure(call, t);
                callback.onError(-1, "Network Failed");
            }
        });
    }

    /**
     * Unlike the other requests, this one sends its values as a JSON body rather than as path or
     * query arguments.
     */
    @Override
    public void commitComment(int courseId, String content, int score, int oldScore, final IntCallback callback) {

        // The four values are packed into a CommentToJson and serialised by GsonUtils.fromObject.
        // The resulting string becomes the request body, so the field names sent are whatever that
        // serialisation produces.
        final String json = GsonUtils.fromObject(new CommentToJson(courseId,content,score,oldScore));
        //创建RequestBody对象
        final RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), json);

        // Same response handling as the other methods; on success, onOk receives the int carried
        // by IntResp.
        HttpMgr.getApi().commitComment(requestBody).enqueue(new CommonCallback<IntResp>() {
            @Override
            public void onResponse(Call<IntResp> call, Response<IntResp> response) {
                super.onResponse(call, response);
                final IntResp data = response.body();
                if (data != null) {
                    if (data.isSuccess()) {
                        callback.onOk(data.getData());
                    } else {
                        callback.onError(data.getCode(), data.getMessage());
                    }
                } else {
                    final BaseResp baseResp = getBaseResp();
                    if (baseResp != null) {
                        callback.onError(baseResp.getCode(), baseResp.getMessage());
                    } else {
                        callback.onError(-2, "Response Failed");
                    }
                }
            }
            @Override
            public void onFailure(Call<IntResp> call, Throwable t) {
                super.onFailure(call, t);
                callback.onError(-1, "Network Failed");
            }
        });

    }

    /**
     * Hot exam info comes from hotSearchExaminfos and arrives in the same List<ExambystageModel>
     * shape as quetionListData, but with no page argument.
     */
    @Override
    public void hotExam(final HotSearchExamCallback callback) {


        HttpMgr.getApi().hotSearchExaminfos().enqueue(new CommonCallback<HotSearchExamResp>() {
            @Override
            public void onResponse(Call<HotSearchExamResp> call, Response<HotSearchExamResp> response) {
                super.onResponse(call, response);
                final HotSearchExamResp data = response.body();
                if (data != null) {
                    if (data.isSuccess()) {
                        callback.onOk(data.getData());

                        } else {
                            callback.onError(data.getCode(), data.getMessage());
                        }

                } else {
                    final BaseResp baseResp = getBaseResp();
                    if (baseResp != null) {
                        callback.onError(baseResp.getCode(), baseResp.getMessage());
                    } else {
                        callback.onError(-2, "Response Failed");
                    }
                }
            }
            @Override
            public void onFailure(Call<HotSearchExamResp> call, Throwable t) {
                super.onFailure(call, t);
                callback.onError(-1, "Network Failed");
            }

        });

    }
    /**
     * Reuses HomeClassRoomResp and HomeClassroomCallback, so a user's courses arrive in the same
     * List<ClassRoomModel> shape as the home course list, and one list handler can serve both.
     */
    @Override
    public void userCourse(String userId, final HomeClassroomCallback callback) {

        HttpMgr.getApi().userCourse(userId).enqueue(new CommonCallback< HomeClassRoomResp>() {
            @Override
            public void onResponse(Call< HomeClassRoomResp> call, Response< HomeClassRoomResp> response) {
                super.onResponse(call, response);
                final HomeClassRoomResp data = response.body();
                if (data != null) {
                    if (data.isSuccess()) {
                        callback.onOk(data.getData());
                    } else {
                        callback.onError(data.getCode(), data.getMessage());
                    }
                } else {
                    final BaseResp baseResp = getBaseResp();
                    if (baseResp != null) {
                        callback.onError(baseResp.getCode(), baseResp.getMessage());
                    } else {
                        callback.onError(-2, "Response Failed");
                    }
                }
            }
            @Override
            public void onFailure(Call< HomeClassRoomResp> call, Throwable t) {
                super.onFailure(call, t);
                callback.onError(-1, "Network Failed");
            }
        });
    }

    /**
     * Reuses LoginResp, so the refreshed user arrives as the LoginData that LoginDataCallback
     * carries.
     */
    @Override
    public void refreshUserInfo(String userId, final LoginDataCallback callback) {

        // The user id is passed as given; an empty id or an expired login reaches the server and
        // comes back through onError.
        HttpMgr.getApi().refreshUserInfo(userId).enqueue(new CommonCallback<LoginResp>() {
            @Override
            public void onResponse(Call<LoginResp> call, Response<LoginResp> response) {
                super.onResponse(call, response);
                final LoginResp data = response.body();
                if (data != null) {
                    if (data.isSuccess()) {
                        callback.onOk(data.getData());
                    } else {
                        callback.onError(data.getCode(), data.getMessage());
                    }
                } else {
                    final BaseResp baseResp = getBaseResp();
                    if (baseResp != null) {
                        callback.onError(baseResp.getCode(), baseResp.getMessage());
                    } else {
                        callback.onError(-2, "Response Failed");
                    }
                }
            }
            @Override
            public void onFailure(Call<LoginResp> call, Throwable t) {
                super.onFailure(call, t);
                callback.onError(-1, "Network Failed");
            }
        });
    }
}
