/*
 * Course detail screen, started with a course id extra. initData reads the id and initView wires
 * up the episode list and the comment list. The presenter, started by the base class after
 * initView, loads the detail, and responseData puts it into both adapters. Tapping an episode
 * marks it selected and asks the presenter to decode its path; the answer arrives in
 * getDecryptionVideoPath, which hides the cover and plays the video. Comments are written in a
 * popup and posted through a use case, after which the whole detail is reloaded.
 */
package com.dalbelor.qa.coursedetail;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.talrinex.common.util.GsonUtils;
import com.talrinex.data.http.response.StringResp;
import com.talrinex.data.model.CourseDetailModel;
import com.talrinex.data.model.SelectionModel;
import com.talrinex.data.model.VideoInfoVoListBean;
import com.talrinex.domain.UseCase;
import com.talrinex.domain.UseCaseHandler;
import com.talrinex.domain.common.CommitCommentTask;
import com.dalbelor.qa.MyApplication;
import com.dalbelor.qa.R;
import com.dalbelor.qa.adapter.CommentAdapter;
import com.dalbelor.qa.adapter.CourseSelectAdapter;
import com.dalbelor.qa.base.BaseToolbarMvpActivity;
import com.dalbelor.qa.login.LoginActivity;
import com.dalbelor.qa.weight.CommentPopWindow;

import java.util.ArrayList;

/**
 * A course: its name and cover, its episodes (a tap has the path decoded and plays it), its
 * comments and a button to write one.
 */
public class CourseDetailActivity extends BaseToolbarMvpActivity<CourseDetailContract.View, CourseDetailContract.Presenter> implements CourseDetailContract.View {

    /**
     * Intent extra key for the course id.
     */
    private static final String COURSE_ID = "COURSE_ID";

    /**
     * Read from the intent and null if the extra is missing. It is parsed as an int when a comment
     * is posted.
     */
    private String mCourseId;

    private VideoView mVideoView;
    private ImageView mIvCover;
    private TextView mTvCourseName;
    private CourseSelectAdapter mSelectAdapter;
    private CommentAdapter mCommentAdapter;
    /**
     * The popup opened most recently; a successful post dismisses this one.
     */
    private CommentPopWindow mCommentPop;

    public static void start(Activity activity, String courseId) {
        Intent intent = new Intent(activity, CourseDetailActivity.class);
        intent.putExtra(COURSE_ID, courseId);
        activity.startActivity(intent);
    }

    @Override
    protected void initData() {
        super.initData();
        if (getIntent() != null) {
            mCourseId = getIntent().getStringExtra(COURSE_ID);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        mVideoView = findViewById(R.id.videoView);
        mIvCover = findViewById(R.id.ivCover);
        mTvCourseName = findViewById(R.id.tvCourseName);
        RecyclerView selectRy = findViewById(R.id.courseSelectRy);
        RecyclerView commentRy = findViewById(R.id.commentRy);
        View tvComment = findViewById(R.id.tvComment);

        mSelectAdapter = new CourseSelectAdapter(new ArrayList<>());
        // videoPath is the episode address that responseData stored in the SelectionModel; name is
        // not used here.
        mSelectAdapter.setISelectValue((videoPath, name, position) -> {
            mSelectAdapter.setPositionSelect(position);
            // The selection is shown right away, but playback starts only if decoding succeeds.
            getPresenter().decryptionVideo(videoPath);
        });
        selectRy.setAdapter(mSelectAdapter);

        mCommentAdapter = new CommentAdapter(new ArrayList<>());
        commentRy.setAdapter(mCommentAdapter);

        // A fresh popup each time, so it opens empty and its own shown flag starts in step.
        tvComment.setOnClickListener(v -> {
            mCommentPop = new CommentPopWindow(this);
            mCommentPop.setOnItemClick(this::commitComment);
            mCommentPop.showPop(tvComment);
        });
    }

    private void commitComment(String value, int rating) {
        // A guest is sent to the login screen and nothing is posted.
        if (!MyApplication.getInstance().isLogin()) {
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }
        // Null or empty text is rejected before any request is made.
        if (TextUtils.isEmpty(value)) {
            showToast(getString(R.string.course_comment_empty));
            return;
        }
        // Integer.parseInt throws NumberFormatException when the course id is null or not numeric.
        // The rating comes straight from the popup.
        UseCaseHandler.getInstance().execute(new CommitCommentTask(),
                new CommitCommentTask.RequestValues(Integer.parseInt(mCourseId), value, rating, 0),
                new UseCase.UseCaseCallback<CommitCommentTask.ResponseValue>() {
                    @Override
                    public void onSuccess(CommitCommentTask.ResponseValue response) {
                        mCommentPop.dismiss();
                        // Reloading the whole detail is what makes the new comment appear in the
                        // list.
                        getPresenter().request();
                    }

                    @Override
                    public void onError(int errorCode, String message) {
                        // On error the popup stays open, so the text can be sent again.
                        showToast(message);
                    }
                });
    }

    @Override
    protected CourseDetailContract.Presenter bindPresenter() {
        return new CourseDetailPresenter();
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_course_detail;
    }

    @Override
    protected String toolbarTitle() {
        return getString(R.string.course_detail_title);
    }

    @Override
    protected int toolbarNaviBackIcon() {
        return R.mipmap.ic_navi_back;
    }

    @Override
    public String getCourseId() {
        return mCourseId;
    }

    @Override
    public void responseData(CourseDetailModel data) {
        mTvCourseName.setText(data.getCourseName());
        Glide.with(this).load(data.getCourseImg()).placeholder(R.mipmap.img_default)
                .error(R.mipmap.img_default).into(mIvCover);
        // Both adapters keep the same list objects, whose contents are replaced in place before
        // notifying, so a reload replaces entries instead of appending them.
        mSelectAdapter.getData().clear();
        if (data.getVideoInfoVoList() != null) {
            for (VideoInfoVoListBean video : data.getVideoInfoVoList()) {
                // Each episode keeps its name and address, and the address is what a tap passes on
                // for decoding.
                mSelectAdapter.getData().add(new SelectionModel(video.getSubjectVideoName(), video.getSubjectVideoAddress()));
            }
        }
        mSelectAdapter.notifyDataSetChanged();
        mCommentAdapter.getData().clear();
        if (data.getCommentList() != null) {
            mCommentAdapter.getData().addAll(data.getCommentList());
        }
        mCommentAdapter.notifyDataSetChanged();
    }

    @Override
    public void getDecryptionVideoPath(String body) {
        // A null result, or an answer whose success flag is false, ends in the failure toast.
        StringResp resp = GsonUtils.toObject(body, StringResp.class);
        if (resp != null && resp.isSuccess()) {
            // The cover is hidden so the video view can be seen. A later failed decode does not
            // bring it back.
            mIvCover.setVisibility(View.GONE);
            mVideoView.setVideoPath(resp.getData());
            mVideoView.start();
        } else {
            showToast(getString(R.string.course_play_failed));
        }
    }

    @Override
    protected void onDestroy() {
        // Stops playback before the base class tears down the presenter and the view bindings.
        mVideoView.stopPlayback();
        super.onDestroy();
    }
}
