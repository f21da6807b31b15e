/*
 * Lists the logged-in user's courses. initView installs an empty adapter, sets a row click that
 * opens that course's detail, and then requests the courses for the current user id. A successful,
 * non-empty response replaces the adapter's rows in place, while an empty or failed response
 * leaves the list as it was.
 */
package com.dalbelor.qa.ui.question;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.talrinex.domain.UseCase;
import com.talrinex.domain.UseCaseHandler;
import com.talrinex.domain.common.UserCourseTask;
import com.dalbelor.qa.MyApplication;
import com.dalbelor.qa.R;
import com.dalbelor.qa.adapter.HomeCourseAdapter;
import com.dalbelor.qa.base.BaseToolbarActivity;
import com.dalbelor.qa.coursedetail.CourseDetailActivity;

import java.util.ArrayList;

public class UserCoursActivity extends BaseToolbarActivity {

    @BindView(R.id.userCourseRy)
    RecyclerView userCourseRy;

    private HomeCourseAdapter mAdapter;

    @Override
    protected void initView() {
        super.initView();
        // The adapter starts empty, and request later fills this same backing list.
        mAdapter = new HomeCourseAdapter(new ArrayList<>());
        userCourseRy.setAdapter(mAdapter);
        // With nested scrolling off, the list does not pass its scrolling to a scrolling parent.
        userCourseRy.setNestedScrollingEnabled(false);
        // Each row opens the detail screen for its own course id.
        mAdapter.setOnItemViewClickListener((position, data) -> CourseDetailActivity.start(getBaseActivity(),data.getCourseId()));
        request();
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_user_courser;
    }

    @Override
    protected int toolbarNaviBackIcon() {
        return R.mipmap.ic_navi_back;
    }

    @Override
    protected String toolbarTitle() {
        return "我的课程";
    }

    public void request(){
        showLoading(false);
        // The user id is read from the application's login data, so login data has to be set
        // before this request runs.
        UseCaseHandler.getInstance().execute(new UserCourseTask(), new UserCourseTask.RequestValues(MyApplication.getInstance().getLoginData().getUserinfoId()),
                new UseCase.UseCaseCallback<UserCourseTask.ResponseValue>() {
                    @Override
                    public void onSuccess(UserCourseTask.ResponseValue response) {
                        hideLoading();
                        // A null or empty result keeps the rows already shown instead of clearing
                        // them.
                        if(response.getData()!=null&&response.getData().size()>0){
                            // The rows are cleared and refilled on the adapter's own list before
                            // notifying, so the adapter keeps the same list object.
                            mAdapter.getData().clear();
                            mAdapter.getData().addAll(response.getData());
                            mAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        hideLoading();
                    }
                });
    }
}
