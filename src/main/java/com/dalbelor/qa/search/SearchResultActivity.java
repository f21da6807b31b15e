/*
 * Shows paged search results for one term. The term and the type arrive as intent extras, and the
 * presenter reads the term through getCourseName. Pull-to-refresh and load-more are forwarded to
 * the presenter. The presenter calls back onRefresh or onLoadMore with data, then
 * onRefreshComplete, onLoadMoreComplete and onNoMore to settle the refresh layout. It also
 * switches between the list and the empty or bad-network status view. Tapping a result opens
 * course details or questions, depending on the type.
 */
package com.dalbelor.qa.search;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.talrinex.data.model.SearchResultBean;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dalbelor.qa.R;
import com.dalbelor.qa.adapter.SearchAdapter;
import com.dalbelor.qa.base.BaseToolbarMvpActivity;
import com.dalbelor.qa.coursedetail.CourseDetailActivity;
import com.dalbelor.qa.ui.question.startquestion.QuestionActivity;
import com.dalbelor.qa.weight.RequestResultStatusView;

import java.util.ArrayList;
import java.util.List;

public class SearchResultActivity extends BaseToolbarMvpActivity<SearchResultContract.View, SearchResultContract.Presenter> implements SearchResultContract.View {


    @BindView(R.id.searchRy)
    RecyclerView mRv;

    @BindView(R.id.srl)
    SmartRefreshLayout mSrl;

    @BindView(R.id.rrsv)
    RequestResultStatusView mRrsv;


    SearchAdapter adapter;

    private static String CONTENT = "CONTENT";

    private String mContent;
    private static final String TYPE = "TYPE";
    private String mType;

    public static final String TYPE_EXAM = "TYPE_EXAM";
    public static final String TYPE_NORMAL = "TYPE_NORMAL";


    /**
     * The CONTENT and TYPE keys used here must match the ones read in initData.
     */
    public static void start(Activity context, final String content, final String type) {
        Intent intent = new Intent(context, SearchResultActivity.class);
        intent.putExtra(CONTENT, content);
        intent.putExtra(TYPE, type);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        super.initData();
        if (getIntent() != null) {
            mContent = getIntent().getStringExtra(CONTENT);
            mType = getIntent().getStringExtra(TYPE);
        }
    }

    @Override
    protected void initView() {
        super.initView();

        mSrl.setOnRefreshListener(refreshLayout -> {
            getPresenter().refresh();
        });
        mSrl.setOnLoadMoreListener(refreshLayout -> {
            getPresenter().loadMore();
        });

        adapter = new SearchAdapter(new ArrayList<>());
        adapter.setOnItemViewClickListener((position, data) -> {
            // As on the search screen, any type other than TYPE_NORMAL, null included, is treated
            // as exam and opens QuestionActivity with the item's course id as a string.
            if (TYPE_NORMAL.equals(mType)) {
                CourseDetailActivity.start(getBaseActivity(), data.getCourseId() + "");
            } else {
                QuestionActivity.start(getBaseActivity(), data.getCourseId() + "");
            }
        });
        mRv.setAdapter(adapter);
    }

    @Override
    protected SearchResultContract.Presenter bindPresenter() {
        return new SearchResultPresenter();
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_search_result;
    }

    @Override
    protected String toolbarTitle() {
        return "搜索结果";
    }

    @Override
    protected int toolbarNaviBackIcon() {
        return R.mipmap.ic_navi_back;
    }


    @Override
    public void showList(boolean visible) {
        mSrl.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public String getCourseName() {
        return mContent;
    }

    @Override
    public void showEmptyPage() {
        // The empty page uses the search-empty image; hideStatusLayout hides it again.
        mRrsv.empty(R.mipmap.search_empty).setVisibility(View.VISIBLE);
    }

    @Override
    public void showBadNetworkPage() {
        // The retry button on the bad-network page asks the presenter to retry.
        mRrsv.badNetwork(() -> getPresenter().retry()).setVisibility(View.VISIBLE);
    }

    @Override
    public void hideStatusLayout() {
        mRrsv.setVisibility(View.GONE);
    }

    @Override
    public void onRefresh(List<SearchResultBean> data) {
        // Refresh replaces the adapter's list contents in place, while onLoadMore appends to them.
        adapter.getData().clear();
        adapter.getData().addAll(data);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRefreshComplete() {
        // A delay of 0 ends the refresh animation at once.
        mSrl.finishRefresh(0);
    }

    @Override
    public void onLoadMore(List<SearchResultBean> data) {
        adapter.getData().addAll(data);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadMoreComplete() {
        mSrl.finishLoadMore(0);
    }

    @Override
    public void onNoMore(boolean noMore) {
        // When true, the layout stops triggering load-more until it is reset.
        mSrl.setNoMoreData(noMore);
    }
}
