/*
 * Shows a pull-to-refresh, pageable list of exams for one subject and course. newInstance stores
 * both names in the arguments, onCreate reads them back, and the presenter reads them through
 * getSubjectName and getCourseName when it builds each request. Pull and load-more gestures go to
 * the presenter. The presenter answers through the View callbacks: they replace or extend the
 * adapter's data, stop the spinners, and switch between the list and the status view. Tapping a
 * row opens QuestionActivity for that row's exam ID.
 */
package com.dalbelor.qa.ui.question;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.talrinex.data.model.ExambystageModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dalbelor.qa.R;
import com.dalbelor.qa.adapter.QuestionListAdapter;
import com.dalbelor.qa.base.BaseMvpFragment;
import com.dalbelor.qa.ui.question.startquestion.QuestionActivity;
import com.dalbelor.qa.weight.RequestResultStatusView;

import java.util.ArrayList;
import java.util.List;

public class QuestionChildFragment
        extends BaseMvpFragment<QuesttionContract.View, QuesttionContract.Presenter>
        implements QuesttionContract.View {

    /**
     * Argument keys. newInstance and onCreate must use the same constants, or the names arrive as
     * null.
     */
    private static final String SUJECTNAME = "SUJECTNAME";
    private static final String COURSENAME = "COURSENAME";

    @BindView(R.id.Question_rv)
    RecyclerView mRecyclerView;

    @BindView(R.id.empty)
    RequestResultStatusView mRrsv;

    @BindView(R.id.Question_srl)
    SmartRefreshLayout mSrl;

    private String subjectName;

    private String courseName;

    private QuestionListAdapter mAdapter;

    /**
     * The names go through setArguments instead of a constructor, so the fragment still has them
     * when the system re-creates it.
     */
    public static QuestionChildFragment newInstance(String subjectName, String courseName) {
        Bundle bundle = new Bundle();
        bundle.putString(SUJECTNAME, subjectName);
        bundle.putString(COURSENAME, courseName);
        QuestionChildFragment fragment = new QuestionChildFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, both names stay null and are passed as null into every list request.
        if (getArguments() != null) {
            subjectName = getArguments().getString(SUJECTNAME);
            courseName = getArguments().getString(COURSENAME);
        }
    }

    @Override
    protected QuesttionContract.Presenter bindPresenter() {
        return new QuestionDataPresenter();
    }

    @Override
    protected int bindLayout() {
        return R.layout.question_child_fragment;
    }

    @Override
    protected void initView() {
        super.initView();
        // Each gesture only asks the presenter. The spinner keeps going until onRefreshComplete or
        // onLoadMoreComplete is called back.
        mSrl.setOnRefreshListener(refreshLayout ->
                getPresenter().refresh());
        mSrl.setOnLoadMoreListener(refreshLayout -> getPresenter().loadMore());
        // The adapter starts empty. onRefresh and onLoadMore then change the list it returns from
        // getData in place.
        mAdapter = new QuestionListAdapter(new ArrayList<>());
        mRecyclerView.setAdapter(mAdapter);
        // Passes only the row's exam ID on. QuestionActivity loads the rest itself.
        mAdapter.setOnItemViewClickListener((position, model) ->
                QuestionActivity.start(getActivity(), model.getExamId()));
    }

    @Override
    public void showList(boolean isShow) {
        mRecyclerView.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public String getSubjectName() {
        return subjectName;
    }

    @Override
    public String getCourseName() {
        return courseName;
    }

    @Override
    public void showEmptyPage() {
        mRrsv.setVisibility(View.VISIBLE);
        mRrsv.empty(R.mipmap.home_data_empty);
    }

    @Override
    public void showBadNetworkPage() {
        // badNetwork returns the status view, so the call chains to make it visible. Its retry
        // action reruns the presenter's first-page load.
        mRrsv.badNetwork(() -> getPresenter().retry()).setVisibility(View.VISIBLE);
    }

    @Override
    public void hideStatusLayout() {
        mRrsv.setVisibility(View.GONE);
    }

    @Override
    public void onRefresh(List<ExambystageModel> list) {
        // Clearing before adding makes a refresh replace the rows rather than append to them. The
        // whole list is then rebound.
        mAdapter.getData().clear();
        mAdapter.getData().addAll(list);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRefreshComplete() {
        // Stops the refresh animation with no delay.
        mSrl.finishRefresh(0);
    }

    @Override
    public void onLoadMore(List<ExambystageModel> list) {
        // Appends the new page after the existing rows.
        mAdapter.getData().addAll(list);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadMoreComplete() {
        mSrl.finishLoadMore(0);
    }

    @Override
    public void onNoMore(boolean isNoMoreData) {
        // true disables further load-more. The presenter sets this only when a refresh comes back
        // empty.
        mSrl.setNoMoreData(isNoMoreData);
    }
}
