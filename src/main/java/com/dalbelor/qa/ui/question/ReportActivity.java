/*
 * Shows the score report for a finished practice. The question list arrives as JSON in the intent.
 * It is parsed in initData and counted in initView into correct, wrong and unanswered. The correct
 * share picks one of three progress styles and teacher comments. From here the user can open
 * ParsingActivity with the same list, or restart QuestionActivity for the same ID.
 */
package com.dalbelor.qa.ui.question;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.talrinex.common.util.GsonUtils;
import com.talrinex.data.model.QuestionModel;
import com.google.gson.reflect.TypeToken;
import com.dalbelor.qa.R;
import com.dalbelor.qa.base.BaseToolbarActivity;
import com.dalbelor.qa.ui.question.startquestion.ParsingActivity;
import com.dalbelor.qa.ui.question.startquestion.QuestionActivity;
import com.dalbelor.qa.weight.CircularProgressView;

import java.util.List;

/**
 * @classname ReportActivity
 * @Description 练习报告页面
 */
public class ReportActivity extends BaseToolbarActivity {

    @BindView(R.id.tvSelectCorrect)
    TextView tvSelectCorrect;
    @BindView(R.id.tvSelectError)
    TextView tvSelectError;
    @BindView(R.id.tvNotSelect)
    TextView tvNotSelect;
    @BindView(R.id.tvLook)
    TextView tvLook;
    @BindView(R.id.tvContinue)
    TextView tvContinue;
    @BindView(R.id.progress)
    CircularProgressView progressView;
    @BindView(R.id.tvComment)
    TextView tvComment;

    /**
     * ID is public so other screens can read it. DATA is private to start.
     */
    public static final String ID = "ID";
    private static final String DATA = "data";
    private String mId,mData;
    private List<QuestionModel> mList;
    /**
     * The counters start at zero and are only increased in initView.
     */
    private int mCorrectNum,mErrorNum,mNotSelectNum;

    /**
     * data is the JSON of the answered question list. id is passed back to QuestionActivity when
     * the user continues.
     */
    public static void start(Activity activity, String data, String id) {
        Intent intent = new Intent(activity, ReportActivity.class);
        intent.putExtra(DATA, data);
        intent.putExtra(ID, id);
        activity.startActivity(intent);
    }

    @Override
    protected void initData() {
        super.initData();
        if (getIntent() != null) {
            mId = getIntent().getStringExtra(ID);
            mData = getIntent().getStringExtra(DATA);
            // Turns the JSON back into a list of QuestionModel.
            mList = GsonUtils.toList(mData, new TypeToken<List<QuestionModel>>() {
            });
        }
    }

    @Override
    protected void initView() {
        super.initView();
        // With no list or an empty list, the counts, score and comment keep their layout defaults,
        // but both buttons are still wired.
        if (mList != null && mList.size() > 0) {
            for (int i=0;i<mList.size();i++){
                // The check order matters. A question counts as unanswered only when its answer
                // differs from the expected one and is empty. Every question falls into exactly
                // one of the three counters.
                QuestionModel model = mList.get(i);
                /**
                 * 选错题和未做题需要区分
                 */
                if (model.getExamdetailAnswer().equals(model.getMyAnswer())){
                    mCorrectNum++;
                }else if (TextUtils.isEmpty(model.getMyAnswer())){
                    mNotSelectNum++;
                }else{
                    mErrorNum++;
                }
            }
            tvSelectCorrect.setText(mCorrectNum+"");
            tvSelectError.setText(mErrorNum+"");
            tvNotSelect.setText(mNotSelectNum+"");

            // No correct answers gives a score of "0" with the same styling as the below-60
            // branch.
            if (mCorrectNum == 0) {
                progressView.setScoreText("0");
                progressView.setDescText("不及格");
                progressView.setTextColor(R.color.color_FF7875);
                progressView.setProgress(50);
                progressView.setProgColor(R.color.color_FFADAD, R.color.color_FF7875);
                progressView.setStartAngle(90);
                tvComment.setText("老师点评：“是不是做的太快了点啊，下次多思考一下就不会掉坑里了，加油！”");
            } else {
                // Whole points: the share of correct answers out of 100, rounded down.
                float esultScore = 100 * mCorrectNum / mList.size();
                // The integer result becomes a float, so the text carries a decimal. For example,
                // 7 of 10 correct gives 700 / 10 = 70, shown as "70.0". 2 of 3 gives 200 / 3 = 66,
                // shown as "66.0".
                progressView.setScoreText(esultScore + "");
                if (esultScore < 60) {
                    progressView.setDescText("不及格");
                    progressView.setTextColor(R.color.color_FF7875);
                    progressView.setProgress(50);
                    progressView.setProgColor(R.color.color_FFADAD, R.color.color_FF7875);
                    progressView.setStartAngle(90);
                    tvComment.setText("老师点评：“是不是做的太快了点啊，下次多思考一下就不会掉坑里了，加油！”");
                }

                // The three ranges are below 60, 60 to under 80, and 80 and up. They do not
                // overlap, so exactly one style is applied. With the examples above, 70 and 66
                // both land here.
                if (esultScore >= 60 && esultScore < 80) {
                    progressView.setStartAngle(0);
                    progressView.setProgress(70);
                    progressView.setDescText("良好");
                    progressView.setTextColor(R.color.color_73D13D);
                    progressView.setProgColor(R.color.color_D9F7BE, R.color.color_73D13D);
                    tvComment.setText("勤奋学习会永远成为你的财富，同学再细心，努力一点你就是学尖尖哦，加油！");
                }

                if (esultScore >= 80) {
                    progressView.setStartAngle(-45);
                    progressView.setProgress(90);
                    progressView.setDescText("优秀");
                    progressView.setTextColor(R.color.color_2F54EB);
                    progressView.setProgColor(R.color.color_ADC6FF, R.color.color_2F54EB);
                    tvComment.setText("努力还是有回报的，继续努力，老师相信你一定会用行动证明这一切,再接再厉！");
                }
            }
        }
        // Serializes mList again, so ParsingActivity receives the list as parsed, not the raw
        // extra.
        tvLook.setOnClickListener(v -> ParsingActivity.start(getBaseActivity(), GsonUtils.fromObject(mList)));
        // finish() removes the report, so going back from the new practice skips it.
        tvContinue.setOnClickListener(v -> {
            QuestionActivity.start(getBaseActivity(), mId);
            finish();
        });
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_report;
    }

    @Override
    protected String toolbarTitle() {
        return "练习报告";
    }

    @Override
    protected int toolbarNaviBackIcon() {
        return R.mipmap.ic_navi_back;
    }
}
