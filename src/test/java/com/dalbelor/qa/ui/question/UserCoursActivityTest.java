package com.dalbelor.qa.ui.question;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalbelor.qa.R;
import com.dalbelor.qa.Stub;
import com.dalbelor.qa.coursedetail.CourseDetailActivity;
import com.talrinex.domain.UseCase;
import com.talrinex.domain.UseCaseHandler;
import com.talrinex.domain.common.CourseDetailTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * My courses: the courses the logged-in user opened, newest first; a tap opens its detail.
 */
@RunWith(RobolectricTestRunner.class)
public class UserCoursActivityTest {

    /** Opens a course's detail as the detail page does, as the logged-in user. */
    private static void openCourse(String id) {
        boolean[] done = {false};
        UseCaseHandler.getInstance().execute(new CourseDetailTask(), new CourseDetailTask.RequestValues(id),
                new UseCase.UseCaseCallback<CourseDetailTask.ResponseValue>() {
                    @Override
                    public void onSuccess(CourseDetailTask.ResponseValue response) {
                        done[0] = true;
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        fail(errorMsg);
                    }
                });
        Stub.await(() -> done[0]);
    }

    @Test
    public void listsOpenedCoursesNewestFirstAndOpensOne() {
        Stub.server();
        Stub.login("13900000000");
        openCourse("12");
        openCourse("3");

        UserCoursActivity activity = Robolectric.buildActivity(UserCoursActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.userCourseRy);
        Stub.await(() -> list.getAdapter().getItemCount() == 2);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("一年级数学：20以内加减法", ((TextView) first.findViewById(R.id.tv_course_name)).getText().toString());
        assertEquals("五年级数学：小数乘法", ((TextView) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_course_name)).getText().toString());

        first.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(CourseDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("3", intent.getStringExtra("COURSE_ID"));
    }
}
