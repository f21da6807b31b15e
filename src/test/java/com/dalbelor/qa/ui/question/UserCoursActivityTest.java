/*
 * A Robolectric test of the user's course list. openCourse() runs CourseDetailTask through
 * UseCaseHandler for three course ids and waits for each success, so that the server records them
 * for the logged-in user. The test then opens UserCoursActivity, checks that the three rows are
 * newest first and show whole names, and checks that tapping the top row starts
 * CourseDetailActivity with that course's id. shownNames() reads each name only as far as its text
 * layout shows it.
 */
package com.dalbelor.qa.ui.question;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

/**
 * My courses: the courses the logged-in user opened, newest first, each name shown whole; a tap
 * opens its detail.
 */
@RunWith(RobolectricTestRunner.class)
public class UserCoursActivityTest {

    /** Opens a course's detail as the detail page does, as the logged-in user. */
    private static void openCourse(String id) {
        // A one-element array lets the anonymous callback set the flag, since a captured local
        // must be effectively final.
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
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void listsOpenedCoursesNewestFirstWithWholeNamesAndOpensOne() {
        Stub.server();
        Stub.login("13900000000");
        // Courses are opened as 12, 14 and then 3, so newest first puts 3 at the top, which the
        // intent check below expects.
        openCourse("12");
        openCourse("14");
        openCourse("3");

        UserCoursActivity activity = Robolectric.buildActivity(UserCoursActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.userCourseRy);
        // Rows arrive asynchronously; the test waits for all three before reading them.
        Stub.await(() -> list.getChildCount() == 3);
        assertEquals("[一年级数学：20以内加减法, 五年级数学：简易方程, 五年级数学：小数乘法]", shownNames(list).toString());

        list.getChildAt(0).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(CourseDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("3", intent.getStringExtra("COURSE_ID"));
    }

    /** Each row's name as far as its lines show it on the screen. */
    private static List<String> shownNames(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tv_course_name);
            int lines = Math.min(name.getLineCount(), name.getMaxLines());
            names.add(name.getText().subSequence(0, name.getLayout().getLineEnd(lines - 1)).toString());
        }
        return names;
    }
}
