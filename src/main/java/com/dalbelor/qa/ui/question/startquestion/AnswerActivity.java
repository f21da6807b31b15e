/*
 * Shows a list of questions decoded from a JSON string extra and returns the position of the
 * tapped row to the caller. start launches it for a result. initData decodes the extra before
 * initView builds the adapter, and a tap sets RESULT_OK with the POSITION extra and closes the
 * screen.
 */
package com.dalbelor.qa.ui.question.startquestion;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.talrinex.common.util.GsonUtils;
import com.talrinex.data.model.QuestionModel;
import com.google.gson.reflect.TypeToken;
import com.dalbelor.qa.R;
import com.dalbelor.qa.adapter.AnswerAdapter;
import com.dalbelor.qa.base.BaseToolbarActivity;

import java.util.List;

public class AnswerActivity extends BaseToolbarActivity {

    @BindView(R.id.answerRy)
    RecyclerView recyclerView;

    private static final String DATA = "data";
    public static final String POSITION = "POSITION";
    private String mData;

    private List<QuestionModel> mList;

    /**
     * The caller gets requestCode back in onActivityResult, together with the POSITION extra on
     * success.
     */
    public static void start(Activity activity,int requestCode,String data) {
        Intent i = new Intent(activity, AnswerActivity.class);
        i.putExtra(DATA, data);
        activity.startActivityForResult(i,requestCode);
    }

    private AnswerAdapter adapter;

    @Override
    protected void initData() {
        super.initData();
        if (getIntent() != null) {
            mData = getIntent().getStringExtra(DATA);
            // The extra must be a JSON array of QuestionModel, and GsonUtils turns it into the
            // list the adapter shows.
            mList = GsonUtils.toList(mData,new TypeToken<List<QuestionModel>>(){});
        }
    }


    @Override
    protected void initView() {
        super.initView();
        // Uses the mList that initData decoded.
        adapter = new AnswerAdapter(mList);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemViewClickListener((position, data) -> {
            Intent intent = new Intent();
            // Only the row index goes back, under the public POSITION key that the caller reads.
            intent.putExtra(POSITION, position);
            setResult(Activity.RESULT_OK, intent);
            finish();
        });
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_answer;
    }

    @Override
    protected int toolbarNaviBackIcon() {
        return R.mipmap.ic_navi_back;
    }

    @Override
    protected String toolbarTitle() {
        return "答案";
    }
}
