/*
 * A page of the home tab for one grade and subject, both read from the fragment arguments in
 * onCreate. initView sets up a list with a HeaderBottomAdapter and sends two separate requests:
 * one for the banner, which fills the header, and one for the courses of the grade and subject,
 * which fill the rows. Each result is put into the adapter and redraws the list when it arrives,
 * so the two can land in either order. Errors show a toast.
 */
package com.dalbelor.qa.ui.home;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talrinex.data.model.ClassRoomModel;
import com.talrinex.data.model.HomeBannerModel;
import com.talrinex.domain.UseCase;
import com.talrinex.domain.UseCaseHandler;
import com.talrinex.domain.common.HomeBannerTask;
import com.talrinex.domain.common.HomeClassRoomTask;
import com.dalbelor.qa.R;
import com.dalbelor.qa.adapter.HeaderBottomAdapter;
import com.dalbelor.qa.base.BaseFragment;

import java.util.List;

/**
 * One subject page of the home tab: the banner as the list header, then the courses of the grade
 * and subject.
 */
public class HomeChildFragment extends BaseFragment {

    /**
     * Argument keys used by newInstance and onCreate.
     */
    private static final String GRADE = "GRADE";
    private static final String SUBJECT = "SUBJECT";

    /**
     * Read in onCreate; it stays null if no arguments were set, and is then sent as null in the
     * course request.
     */
    private String grade;

    private String subject;

    private HeaderBottomAdapter mAdapter;

    public static HomeChildFragment newInstance(String grade, String subject) {
        Bundle bundle = new Bundle();
        bundle.putString(GRADE, grade);
        bundle.putString(SUBJECT, subject);
        HomeChildFragment fragment = new HomeChildFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are kept by the fragment manager, so this also works when the fragment is
        // recreated.
        if (getArguments() != null) {
            grade = getArguments().getString(GRADE);
            subject = getArguments().getString(SUBJECT);
        }
    }

    @Override
    protected int bindLayout() {
        return R.layout.home_child_fragment;
    }

    @Override
    protected void initView() {
        super.initView();
        // requireView() works here because BaseFragment calls initView from onViewCreated.
        RecyclerView recyclerView = requireView().findViewById(R.id.homeRy);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new HeaderBottomAdapter(getContext());
        recyclerView.setAdapter(mAdapter);
        // Both requests are sent every time the view is created, so a recreated page reloads both.
        requestBanner();
        requestClassRoom();
    }

    private void requestBanner() {
        UseCaseHandler.getInstance().execute(new HomeBannerTask(), new HomeBannerTask.RequestValues(),
                new UseCase.UseCaseCallback<HomeBannerTask.ResponseValue>() {
                    @Override
                    public void onSuccess(HomeBannerTask.ResponseValue response) {
                        List<HomeBannerModel> list = response.getData();
                        if (list != null) {
                            // A null banner list leaves the header as it was.
                            mAdapter.setBannerData(list);
                            mAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        // showToast does nothing once the fragment has no context.
                        showToast(errorMsg);
                    }
                });
    }

    private void requestClassRoom() {
        UseCaseHandler.getInstance().execute(new HomeClassRoomTask(), new HomeClassRoomTask.RequestValues(grade, subject),
                new UseCase.UseCaseCallback<HomeClassRoomTask.ResponseValue>() {
                    @Override
                    public void onSuccess(HomeClassRoomTask.ResponseValue response) {
                        // The adapter counts rows from this list, so a null one is not handed on.
                        List<ClassRoomModel> list = response.getData();
                        if (list != null) {
                            mAdapter.setDatas(list);
                            // The whole list is redrawn, because the header and the rows share one
                            // adapter.
                            mAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        showToast(errorMsg);
                    }
                });
    }
}
