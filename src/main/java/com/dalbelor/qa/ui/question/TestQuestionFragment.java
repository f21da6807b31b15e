/*
 * Shows subject tabs for one grade. The grade comes from the stored preference, or a fixed default
 * string when none is stored. A subject request for that grade fills mDatas, and initTab then
 * builds a pager in which each page gets the grade text and one subject name. Picking a grade in
 * the popup changes the label and repeats the request, and the new result replaces the pager
 * adapter. The label tvSelect is state that both flows share, because pages read the grade from
 * its text when they are created.
 */
package com.dalbelor.qa.ui.question;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrinex.common.util.ScreenUtils;
import com.talrinex.common.widget.tab.TabLayout;
import com.talrinex.data.Constants;
import com.talrinex.data.common.preference.PreferencesRepository;
import com.talrinex.data.model.SubjectsModel;
import com.talrinex.domain.UseCase;
import com.talrinex.domain.UseCaseHandler;
import com.talrinex.domain.common.HomeSubjectsTask;
import com.dalbelor.qa.R;
import com.dalbelor.qa.base.BaseFragment;
import com.dalbelor.qa.search.SearchActivity;
import com.dalbelor.qa.weight.ListPopWindow;

import java.util.ArrayList;
import java.util.List;

public class TestQuestionFragment extends BaseFragment {

    @BindView(R.id.homeTab)
    TabLayout mTab;

    @BindView(R.id.homeViewPager)
    ViewPager mViewPager;

    @BindView(R.id.viewTitle)
    View viewTitle;

    @BindView(R.id.tv_select)
    TextView tvSelect;

    @BindView(R.id.line)
    View line;

    @BindView(R.id.llSelect)
    View llSelect;

    /**
     * Popup that lists the grades for the question page; the click handler set in initView
     * relabels the page and reloads it.
     */
    private ListPopWindow mPopWindow;
    private String mSelectValue;

    /**
     * Subjects for the current grade; each successful request replaces the whole list, and initTab
     * and the adapter both check it for null.
     */
    private List<SubjectsModel> mDatas = new ArrayList<>();

    public static TestQuestionFragment newInstance() {
        return new TestQuestionFragment();
    }

    @Override
    public void onResume() {
        // Only the label text is refreshed here and no request is made, so the loaded tabs stay as
        // they were.
        super.onResume();
        // Reads the QUESTION_ key that this page's picker writes, the same key initView reads.
        String default_value_select_grade = PreferencesRepository.getDefaultInstance().
                getString(Constants.QUESTION_DEFAULT_VALUE_SELECT_GRADE, "");
        if(!TextUtils.isEmpty(default_value_select_grade)){
            tvSelect.setText(default_value_select_grade);
        }else{
            tvSelect.setText("五年级");
        }
    }

    @Override
    protected void initView() {
        super.initView();
        // The popup has to exist before the select row's click can reach showPop in onViewClick.
        mPopWindow = new ListPopWindow(getContext());
        mPopWindow.setType(ListPopWindow.QUESTION_PAGE);
        mPopWindow.setOnItemClick(value -> {
            // The label is set before the reload, so pages built when the new subjects arrive read
            // the chosen grade from tvSelect.
            tvSelect.setText(value);
            requst(value);
        });
        // An empty stored value counts as no choice and falls back to the fixed grade.
        String default_value = PreferencesRepository.getDefaultInstance().
                getString(Constants.QUESTION_DEFAULT_VALUE_SELECT_GRADE, "");
        if(!TextUtils.isEmpty(default_value)){
            tvSelect.setText(default_value);
            requst(default_value);
        }else{
            requst("五年级");
            tvSelect.setText("五年级");
        }
    }

    private void initTab() {
        // A null or empty result builds nothing, and any adapter from an earlier load stays in
        // place.
        if (null == mDatas || mDatas.size() <= 0) return;

        mTab.setIndicatorWidth(ScreenUtils.dp2px(20f));
        mTab.setTabMode(TabLayout.MODE_SCROLLABLE);

        // Each call installs a new adapter that replaces the old one; FragmentStatePagerAdapter
        // creates pages as they are needed and keeps only saved state for pages that have left
        // range.
        mViewPager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
               // The grade is the label text at the moment the page is created, not the argument
               // given to requst.
               return QuestionChildFragment.newInstance(tvSelect.getText().toString(),mDatas.get(position).getSubjectName());
            }

            @Override
            public int getCount() {
                return mDatas == null ? 0 : mDatas.size();
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return mDatas == null ? "" : mDatas.get(position).getSubjectName();
            }
        });

        // Links the tabs to the pager, so the tab titles come from getPageTitle.
        mTab.setupWithViewPager(mViewPager);
    }


    private void requst(String name) {
        // Both callback paths hide the loading indicator again.
        showLoading(false);
        UseCaseHandler.getInstance().execute(new HomeSubjectsTask(), new HomeSubjectsTask.RequestValues(name),
                new UseCase.UseCaseCallback<HomeSubjectsTask.ResponseValue>() {
                    @Override
                    public void onSuccess(HomeSubjectsTask.ResponseValue response) {
                        hideLoading();
                        mDatas = response.getData();
                        initTab();
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        // On failure the previous subjects and tabs stay unchanged.
                        hideLoading();
                    }
                });
    }

    @OnClick({R.id.llSelect, R.id.llSearch})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.llSelect:
                // The grade popup opens only while mDatas holds subjects, so after an empty or
                // failed first load it stays closed.
                if (mDatas == null || mDatas.size() <= 0) return;
                mPopWindow.showPop(viewTitle);
                break;
            case R.id.llSearch:
                // Opens search in its TYPE_EXAM mode.
                SearchActivity.start(getActivity(), SearchActivity.TYPE_EXAM);
                break;
        }
    }

    @Override
    protected int bindLayout() {
        return R.layout.fragment_dashboard;
    }
}
