/*
 * Shows a test's questions one per page in a horizontal RecyclerView, lets the user jump between
 * them through an answer-card popup, and sends the answers to a report screen. The presenter loads
 * the questions using the id from the launch intent and passes them to onData, which fills the
 * adapter and sets the total for the "current/total" counter. The scroll listener records the
 * first visible position, which both the counter and the auto-advance after an answer read. The
 * submit button and the popup's commit action both open a confirm dialog that counts unanswered
 * questions. On confirm, that dialog passes the serialized list and the id to ReportActivity and
 * closes this screen.
 */
package com.dalbelor.qa.ui.question.startquestion;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.talrinex.common.util.GsonUtils;
import com.talrinex.data.model.QuestionModel;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.dalbelor.qa.R;
import com.dalbelor.qa.adapter.StartQuestionAdapter;
import com.dalbelor.qa.base.BaseToolbarMvpActivity;
import com.dalbelor.qa.ui.question.ReportActivity;
import com.dalbelor.qa.weight.AnswerPopWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * 测评
 */
public class QuestionActivity extends BaseToolbarMvpActivity<StartContract.View, StartContract.Presenter> implements StartContract.View {

    /**
     * Intent extra key: start() stores the test id under it and initData() reads it back.
     */
    private static final String ID = "id";

    @BindView(R.id.questionRy)
    RecyclerView recyclerView;

    @BindView(R.id.tv_next)
    TextView tvNext;

    @BindView(R.id.tvNum)
    TextView tvNum;

    @BindView(R.id.tvCommitPaper)
    View tvCommitPaper;

    @BindView(R.id.llCommit)
    View llCommit;


    /**
     * Holds the questions. Its list feeds the answer card and is serialized on submit.
     */
    private StartQuestionAdapter adapter;

    private String mId;

    /**
     * Dialog views, looked up again in CustomPopup.onCreate each time a dialog is built.
     */
    private TextView tvTitle;
    private TextView tvContent;
    private TextView tvOk;
    private TextView tvCancel;

    /**
     * Number of questions with an empty answer; bindData recomputes it and both dialog buttons
     * reset it to 0.
     */
    private int noCompleteNum;

    private AnswerPopWindow mPopWindow;

    @Override
    protected String toolbarTitle() {
        return getString(R.string.questionTitle);
    }

    /**
     * Puts the id in the intent for the presenter to send with its request.
     */
    public static void start(Activity activity, String id) {
        Intent intent = new Intent(activity, QuestionActivity.class);
        intent.putExtra(ID, id);
        activity.startActivity(intent);
    }

    public final static int REQUEST_CODE = 10000;

    @BindView(R.id.tv_on)
    TextView tvOn;


    @Override
    protected void initData() {
        super.initData();
        // If the extra is absent, getStringExtra returns null, so mId and the id sent by the
        // presenter are null.
        if (getIntent() != null) {
            mId = getIntent().getStringExtra(ID);
        }

    }

    @Override
    protected int toolbarNaviBackIcon() {
        return R.mipmap.ic_navi_back;
    }

    @Override
    protected void initView() {
        super.initView();

        // Starts empty; onData fills this list in place.
        adapter = new StartQuestionAdapter(new ArrayList<>());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        // 选择答案后稍作延迟，翻到下一题
        adapter.setISelectValue(new StartQuestionAdapter.ISelectValue() {
            @Override
            public void getSelectValue(String value, String option, int position) {
                // After 250 ms it scrolls to the page after the first visible one, so answering
                // the question at position 2 moves to position 3.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        recyclerView.scrollToPosition(pastVisiblesItems + 1);
                    }
                }, 250);
            }
        });
        // Snaps each fling to a single page, so the first visible item is the current question.
        PagerSnapHelper mPagerSnapHelper = new PagerSnapHelper();
        mPagerSnapHelper.attachToRecyclerView(recyclerView);


        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //获取可视的item数
                visibleItemCount = linearLayoutManager.getChildCount();
                //获取总的item数
                totalItemCount = linearLayoutManager.getItemCount();
                //获取可视的第一个item的position
                pastVisiblesItems = linearLayoutManager.findFirstVisibleItemPosition();
                // The counter is 1-based: first visible position 0 with 10 questions shows "1/10".
                tvNum.setText((pastVisiblesItems + 1) + "/" + mTotalSize);

            }
        });


        tvOn.setVisibility(View.GONE);


        //答题卡
        tvNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The card is refilled from the adapter on every tap and given the counter text so
                // it can mark the current question.
                mPopWindow.setData(adapter.getList());
                mPopWindow.setSelectionItem(tvNum.getText().toString());
                mPopWindow.showPop(llCommit);

            }
        });
        //提交试卷按钮
        tvCommitPaper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCommitDialog();
            }
        });


        // It is created after the tvNum listener that uses it, which works because that listener
        // only runs on a later click.
        mPopWindow = new AnswerPopWindow(this);
        mPopWindow.setOnItemClick(new AnswerPopWindow.OnItemClick() {
            @Override
            public void onClickItem(int i) {
                recyclerView.scrollToPosition(i);
                mPopWindow.dismiss();
            }

            @Override
            public void onCommit() {
                showCommitDialog();
            }
        });
        // Animation values are cached here, and showCommitDialog uses the first one.
        data = PopupAnimation.values();

    }

    private int totalItemCount;
    private int visibleItemCount;
    /**
     * Written by the scroll listener and read by the auto-advance to choose the next page.
     */
    int pastVisiblesItems;

    private int mCurrentPosition;

    /**
     * Set in onData and used as the denominator of the counter text.
     */
    private int mTotalSize;


    @Override
    public String getId() {
        return mId;
    }


    @Override
    public void onData(List<QuestionModel> models) {
        // Clearing first means a new response replaces the list. On a null or empty response the
        // list is left empty, no change is notified, and mTotalSize keeps its old value.
        adapter.getData().clear();
        if (models != null && models.size() > 0) {
            adapter.getData().addAll(models);
            adapter.notifyDataSetChanged();
            // 缓存全部题目的视图
            recyclerView.setItemViewCacheSize(models.size());
            mTotalSize = models.size();
            tvNum.setText("1/" + mTotalSize);
        }


    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_question;
    }


    @Override
    protected StartContract.Presenter bindPresenter() {
        return new StartPresenter();
    }

    /**
     * A new dialog is built each time, so its counts always reflect the current answers.
     */
    private void showCommitDialog() {
        new XPopup.Builder(this).popupAnimation(data[0]) // 对话框显示动画
                .autoOpenSoftInput(true) // 是否在显示的时候打开输入法
                .asCustom(new CustomPopup(this)).show();
    }

    private PopupAnimation[] data;

    /**
     * Confirm-submit dialog; as an inner class it reads the adapter and writes the activity's
     * fields.
     */
    class CustomPopup extends CenterPopupView {


        public CustomPopup(@NonNull Context context) {
            super(context);
        }

        @Override
        protected void onCreate() {
            super.onCreate();

            tvTitle = findViewById(R.id.tvTitle);
            tvContent = findViewById(R.id.tvContent);

            tvOk = findViewById(R.id.tvOk);
            tvCancel = findViewById(R.id.tvCancel);

            tvCancel.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    noCompleteNum = 0;
                }
            });
            tvOk.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    noCompleteNum = 0;
                    // ReportActivity receives the adapter list as JSON plus the test id, and
                    // finish then closes this screen.
                    ReportActivity.start(getBaseActivity(), GsonUtils.fromObject(adapter.getList()), mId);
                    finish();
                }
            });

            bindData();
        }

        /**
         * Counts items whose getMyAnswer is null or empty: with 10 questions and 7 answered,
         * noCompleteNum is 3 and the title reports 3 unfinished questions.
         */
        private void bindData() {
            noCompleteNum = 0;
            //统计未作答的题目数
            if (adapter.getList() != null && adapter.getList().size() > 0) {

                for (int i = 0; i < adapter.getList().size(); i++) {
                    if (TextUtils.isEmpty(adapter.getList().get(i).getMyAnswer())) {
                        noCompleteNum++;
                    }
                }
            }
            if (noCompleteNum > 0) {
                tvTitle.setText(noCompleteNum + "道题未完成");
                tvContent.setText("还有题目没有做完，是否提交？");
            } else {
                tvTitle.setText("测试完成");
                tvContent.setText("题目已经做完，是否提交？");
            }
        }

        @Override
        protected int getImplLayoutId() {
            return R.layout.dialog_commit_layout;
        }


    }
}
