/*
 * Shows the same JSON-encoded question list as a horizontal pager of explanations. start opens it
 * without asking for a result. initData decodes the extra, and initView lays the rows out
 * horizontally with a snap helper, so each swipe settles on exactly one question.
 */
package com.dalbelor.qa.ui.question.startquestion;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.talrinex.common.util.GsonUtils;
import com.talrinex.data.model.QuestionModel;
import com.google.gson.reflect.TypeToken;
import com.dalbelor.qa.R;
import com.dalbelor.qa.adapter.ParsingAdapter;
import com.dalbelor.qa.base.BaseToolbarActivity;

import java.util.List;

public class ParsingActivity extends BaseToolbarActivity {
    @BindView(R.id.answerRy)
    RecyclerView recyclerView;

    private static final String DATA = "data";
    public static final String POSITION = "POSITION";
    private String mData;

    private List<QuestionModel> mList;

    /**
     * Unlike AnswerActivity.start, no request code is passed and nothing comes back to the caller.
     */
    public static void start(Activity activity ,String data) {
        Intent i = new Intent(activity, ParsingActivity.class);
        i.putExtra(DATA, data);
        activity.startActivity(i);
    }

    private ParsingAdapter adapter;

    @Override
    protected void initData() {
        super.initData();
        if (getIntent() != null) {
            mData = getIntent().getStringExtra(DATA);
            // The same decoding as AnswerActivity, from a JSON array of QuestionModel.
            mList = GsonUtils.toList(mData,new TypeToken<List<QuestionModel>>(){});
        }
    }


    @Override
    protected void initView() {
        super.initView();
        adapter = new ParsingAdapter(mList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        // PagerSnapHelper snaps each fling to a single item, which gives one question per page.
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(recyclerView);
        // A cache size equal to the question count keeps every page's view once it is built, so
        // swiping back does not bind it again; with 10 questions, up to 10 views stay cached.
        // mList must be non-null here.
        recyclerView.setItemViewCacheSize(mList.size());
    }

    @Override
    protected int getContentLayout() {
        // Reuses the answer screen's layout, which is why the list id is also answerRy.
        return R.layout.activity_answer;
    }

    @Override
    protected int toolbarNaviBackIcon() {
        return R.mipmap.ic_navi_back;
    }

    @Override
    protected String toolbarTitle() {
        return "试题解析";
    }
}
