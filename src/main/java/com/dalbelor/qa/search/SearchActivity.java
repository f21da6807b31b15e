/*
 * Runs the search entry screen: it shows the saved search history and a list of hot search terms,
 * and starts SearchResultActivity with the chosen term and the screen type. The type comes from
 * the launching intent in initData and picks which hot-search task initView requests, normal or
 * exam. The history is kept in preferences as a JSON array of strings under the HISTORY key. The
 * search button appends to it, the delete icon clears it, and onResume rebuilds the history labels
 * from it. Hot search results arrive through use-case callbacks and are added as tappable labels.
 */
package com.dalbelor.qa.search;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.talrinex.common.util.GsonUtils;
import com.talrinex.data.common.preference.PreferencesRepository;
import com.talrinex.data.model.ExambystageModel;
import com.talrinex.data.model.HotSearchBean;
import com.talrinex.domain.UseCase;
import com.talrinex.domain.UseCaseHandler;
import com.talrinex.domain.common.HotSearchExamTask;
import com.talrinex.domain.common.HotSearchTask;
import com.google.gson.reflect.TypeToken;
import com.nex3z.flowlayout.FlowLayout;
import com.dalbelor.qa.R;
import com.dalbelor.qa.base.BaseToolbarActivity;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseToolbarActivity {

    @BindView(R.id.editSearch)
    EditText editSearch;
    @BindView(R.id.historySearch)
    FlowLayout historyLayout;
    @BindView(R.id.hotSearch)
    FlowLayout hotLayout;
    @BindView(R.id.tvSearch)
    View tvSearch;
    @BindView(R.id.ivDelete)
    View ivDelete;
    @BindView(R.id.llHistory)
    View llHistory;
    /**
     * Preferences key holding the history as a JSON string array, oldest term first.
     */
    private String HISTORY = "HISTORY";
    /**
     * In-memory copy of the history; historyList() may replace this reference with a freshly
     * parsed list.
     */
    List<String> historyList = new ArrayList<>();

    private static final String TYPE = "TYPE";
    private String mType;
    public static final String TYPE_EXAM = "TYPE_EXAM";
    public static final String TYPE_NORMAL = "TYPE_NORMAL";


    /**
     * The type should be TYPE_NORMAL or TYPE_EXAM; it is passed on unchanged to
     * SearchResultActivity.
     */
    public static void start(Activity context, final String type) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra(TYPE, type);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        super.initData();
        if (getIntent() != null) {
            mType = getIntent().getStringExtra(TYPE);
        }
    }

    @Override
    protected void initView() {
        super.initView();

        // Any type other than TYPE_NORMAL, including a missing extra (null), requests exam hot
        // searches.
        if (TYPE_NORMAL.equals(mType)) {
            requestHotSearchData();
        } else {
            requestHotSearchExaminfo();
        }
        tvSearch.setOnClickListener(view -> {
            historyList.clear();
            // The list is rebuilt from the stored JSON, not from memory, so the saved array is the
            // stored one plus the new term.
            String history = PreferencesRepository.getDefaultInstance().getString(HISTORY, "");
            if (!TextUtils.isEmpty(history)) {
                List<String> list = GsonUtils.toList(history,
                        new TypeToken<List<String>>() {
                        });
                historyList.addAll(list);
            }
            // The trimmed text is appended at the end without checks for duplicates or empty
            // input; for example, stored ["java","sql"] and input " kotlin " is saved as
            // ["java","sql","kotlin"].
            historyList.add(editSearch.getText().toString().trim());
            PreferencesRepository.getDefaultInstance().setString(HISTORY, GsonUtils.fromObject(historyList));
            SearchResultActivity.start(getBaseActivity(), editSearch.getText().toString().trim(), mType);
        });

        ivDelete.setOnClickListener(view -> {
            // Storing an empty string makes the next historyList() skip parsing, so no labels come
            // back on resume.
            PreferencesRepository.getDefaultInstance().setString(HISTORY, "");
            if (historyList != null) {
                historyList.clear();
            }
            llHistory.setVisibility(View.GONE);
            historyLayout.removeAllViews();
            historyLayout.setVisibility(View.GONE);
        });
    }

    /**
     * 重新显示界面
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here makes a term searched from this screen appear in the history when the
        // user returns from the results screen.
        historyList();
    }

    /**
     * 搜索历史
     */
    private void historyList() {

        String history = PreferencesRepository.getDefaultInstance().getString(HISTORY, "");
        if (!TextUtils.isEmpty(history)) {
            List<String> list = GsonUtils.toList(history,
                    new TypeToken<List<String>>() {
                    });
            historyList.clear();
            // The parsed list replaces the field, so later clicks on the search button work on
            // this new list.
            historyList = list;
        }
        // The labels are cleared first so that repeated resumes do not duplicate them.
        historyLayout.removeAllViews();
        if (historyList != null && historyList.size() > 0) {
            llHistory.setVisibility(View.VISIBLE);
            historyLayout.setVisibility(View.VISIBLE);
            // The labels follow the stored order, so the oldest term is shown first; tapping one
            // searches its text again with the current type.
            for (int i = 0; i < historyList.size(); i++) {
                TextView view = buildLabel(historyList.get(i));
                view.setOnClickListener(v -> {
                    SearchResultActivity.start(getBaseActivity(), view.getText().toString(), mType);
                });
                historyLayout.addView(view);
            }
        } else {
            llHistory.setVisibility(View.GONE);
            historyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 热搜
     */
    private void hotSearch(List<HotSearchBean> list) {
        // Labels are only appended, never cleared; this is safe here because initView requests hot
        // searches once.
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                TextView view = buildLabel(list.get(i).getCourseName());
                // The label's view id is set to the course id; the click still searches by the
                // label's text.
                view.setId(list.get(i).getCourseId());
                view.setOnClickListener(v -> {
                    SearchResultActivity.start(getBaseActivity(), view.getText().toString(), mType);
                });
                hotLayout.addView(view);
            }
        }
    }

    /**
     * 热搜
     */
    private void hotSearchExam(List<ExambystageModel> list) {
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                TextView view = buildLabel(list.get(i).getExamName());
                view.setOnClickListener(v -> {
                    SearchResultActivity.start(getBaseActivity(), view.getText().toString(), mType);
                });
                hotLayout.addView(view);
            }
        }
    }


    /**
     * Builds a padded 14sp label with the shared label background, used for both history and hot
     * terms.
     */
    private TextView buildLabel(String name) {
        TextView label = new TextView(this);
        label.setText(name);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // The dp values are converted per device and truncated to int; at a density of 2.75, 16dp
        // becomes 44px and 8dp becomes 22px.
        label.setPadding((int) dpToPx(16), (int) dpToPx(8), (int) dpToPx(16), (int) dpToPx(8));
        label.setBackgroundResource(R.drawable.shape_label_bg);
        return label;
    }

    private float dpToPx(float dp) {
        return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dp,
                getResources().getDisplayMetrics());
    }


    /**
     * 请求热搜
     */
    private void requestHotSearchData() {
        UseCaseHandler.getInstance()
                .execute(new HotSearchTask(), new HotSearchTask.RequestValues(), new UseCase.UseCaseCallback<HotSearchTask.ResponseValue>() {

                    @Override
                    public void onSuccess(HotSearchTask.ResponseValue response) {
                        hotSearch(response.getData());
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // A failed normal hot-search request shows the server message as a toast.
                        showToast(msg);
                    }
                });
    }

    /**
     * 请求考试热门搜索
     */
    private void requestHotSearchExaminfo() {
        UseCaseHandler.getInstance()
                .execute(new HotSearchExamTask(), new HotSearchExamTask.RequestValues(), new UseCase.UseCaseCallback<HotSearchExamTask.ResponseValue>() {


                    @Override
                    public void onSuccess(HotSearchExamTask.ResponseValue response) {
                        hotSearchExam(response.getData());
                    }

                    @Override
                    public void onError(int code, String msg) {

                    }
                });
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_search;
    }

    @Override
    protected String toolbarTitle() {
        return "搜索";
    }

    @Override
    protected int toolbarNaviBackIcon() {
        return R.mipmap.ic_navi_back;
    }
}
