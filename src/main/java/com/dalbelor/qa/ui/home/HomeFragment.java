/*
 * Home tab. It shows the grade chosen earlier, read from preferences with a fixed default, and
 * loads that grade's subjects; each subject becomes a tab backed by a HomeChildFragment. Picking a
 * grade in the popup updates the label and reloads the subjects, and initTab then builds a new
 * pager adapter from the new list. The grade picker opens only once subjects have loaded, and the
 * search row starts the search screen.
 */
package com.dalbelor.qa.ui.home;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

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

/**
 * Home tab: one page of courses per subject of the grade picked in the HOME_PAGE grade picker,
 * and the entry to the course search.
 */
public class HomeFragment extends BaseFragment {

    /**
     * Views looked up from the root view in initView.
     */
    TabLayout mTab;

    ViewPager mViewPager;

    View viewTitle;

    TextView tvSelect;

    private ListPopWindow mPopWindow;

    /**
     * Replaced as a whole by each subject response, and may become null if the response carries no
     * data.
     */
    private List<SubjectsModel> mDatas = new ArrayList<>();

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    protected void initView() {
        super.initView();
        View root = requireView();
        mTab = root.findViewById(R.id.homeTab);
        mViewPager = root.findViewById(R.id.homeViewPager);
        viewTitle = root.findViewById(R.id.viewTitle);
        tvSelect = root.findViewById(R.id.tv_select);
        root.findViewById(R.id.llSelect).setOnClickListener(this::onViewClick);
        root.findViewById(R.id.llSearch).setOnClickListener(this::onViewClick);

        // One popup is created here and reused for every opening.
        mPopWindow = new ListPopWindow(getContext());
        // The popup saves the picked grade under the HOME_ keys itself.
        mPopWindow.setType(ListPopWindow.HOME_PAGE);
        mPopWindow.setOnItemClick(value -> {
            // OK without a tap reports null: the shown grade stays.
            if (value == null) return;
            tvSelect.setText(value);
            requst(value);
        });
        // Reads the key that the popup saves; the fixed default applies when nothing has been
        // saved yet.
        String grade = PreferencesRepository.getDefaultInstance().
                getString(Constants.HOME_DEFAULT_VALUE_SELECT_GRADE, "五年级");
        tvSelect.setText(grade);
        requst(grade);
    }

    private void initTab() {
        // A null or empty subject list leaves the previous tabs and pages in place.
        if (null == mDatas || mDatas.size() <= 0) return;

        // 20 dp converted to pixels for the current screen.
        mTab.setIndicatorWidth(ScreenUtils.dp2px(20f));
        mTab.setTabMode(TabLayout.MODE_SCROLLABLE);

        // A new adapter on each load makes the pager drop the old pages, so every child page is
        // created with the new grade. The child fragment manager nests those pages inside this
        // fragment.
        mViewPager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // The grade comes from the label at the moment the page is created. The label is
                // set before requst runs, so it matches the grade the subjects were loaded for.
                return HomeChildFragment.newInstance(tvSelect.getText().toString(), mDatas.get(position).getSubjectName());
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

        // Tabs are rebuilt from the adapter's page titles.
        mTab.setupWithViewPager(mViewPager);
    }

    private void requst(String grade) {
        // false makes the loading dialog non-cancelable, so it cannot be dismissed while the
        // subjects load.
        showLoading(false);
        UseCaseHandler.getInstance().execute(new HomeSubjectsTask(), new HomeSubjectsTask.RequestValues(grade),
                new UseCase.UseCaseCallback<HomeSubjectsTask.ResponseValue>() {
                    @Override
                    public void onSuccess(HomeSubjectsTask.ResponseValue response) {
                        hideLoading();
                        // A null result here keeps the grade picker closed and leaves the old tabs
                        // in place.
                        mDatas = response.getData();
                        initTab();
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        hideLoading();
                        showToast(errorMsg);
                    }
                });
    }

    private void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.llSelect:
                // The grade picker opens only after a subject list has loaded.
                if (mDatas == null || mDatas.size() <= 0) return;
                mPopWindow.showPop(viewTitle);
                break;
            case R.id.llSearch:
                // Opens the search screen in its normal mode.
                SearchActivity.start(getActivity(), SearchActivity.TYPE_NORMAL);
                break;
        }
    }

    @Override
    protected int bindLayout() {
        return R.layout.fragment_dashboard;
    }
}
