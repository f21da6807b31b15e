/*
 * Opens SearchResultActivity with a word and a type against a reset stub server. It checks paging
 * on the refresh layout, the empty and failed request states with retry, and which screen a tapped
 * result opens. Each page is built from the intent that SearchResultActivity.start records. Pulls
 * go through Stub's drag helpers, failures through the server's failPath and reset, and the
 * no-more state is read by reflection. Intents are compared by class name plus extras text against
 * ones the real start helpers build.
 */
package com.dalbelor.qa.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dalbelor.qa.R;
import com.dalbelor.qa.Stub;
import com.dalbelor.qa.coursedetail.CourseDetailActivity;
import com.dalbelor.qa.ui.question.startquestion.QuestionActivity;
import com.dalbelor.stub.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * The result page: pages until no more, the empty and bad-network pages with retry, and a result
 * opening the course or the exam.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchResultActivityTest {

    private StubServer server;

    @Before
    public void setUp() {
        // A fresh stub server for each test, with no failing paths.
        server = Stub.server();
    }

    private static SearchResultActivity open(String word, String type) {
        // The intent start records builds the page, so the word and type extras are the real ones.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        SearchResultActivity.start(from, word, type);
        SearchResultActivity activity = Robolectric.buildActivity(SearchResultActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        // Waits until rows arrive or the status view shows, so open returns on success, empty and
        // failure alike.
        Stub.await(() -> activity.adapter.getItemCount() > 0 || activity.mRrsv.getVisibility() == View.VISIBLE);
        return activity;
    }

    private static boolean noMore(SearchResultActivity activity) {
        // The refresh layout keeps its no-more footer flag private, so reflection reads it.
        return ReflectionHelpers.getField(activity.mSrl, "mFooterNoMoreData");
    }

    private static String status(SearchResultActivity activity) {
        // Text of the request-status view, which tells the empty state from the bad-network state.
        return ((TextView) activity.findViewById(R.id.RequestResultStatus_tv)).getText().toString();
    }

    @Test
    public void pullingUpLoadsPageByPageUntilNoMoreAndPullingDownStartsOver() {
        // "练习" matches 12 exams and courses: a page of 10, then 2.
        SearchResultActivity activity = open("练习", SearchActivity.TYPE_NORMAL);
        // A first page of 10 with more to come, so no-more is off.
        assertEquals(10, activity.adapter.getItemCount());
        assertFalse(noMore(activity));

        // A failed page is asked for again by the next pull-up.
        server.failPath("/teachinginfo/seachcourseinfo2");
        Stub.dragUntil(activity.mSrl, -600, () -> ShadowToast.getLatestToast() != null);
        assertEquals(10, activity.adapter.getItemCount());
        // Later requests succeed again.
        server.reset();

        // The next pull-up fetches the missing page of 2, and with all 12 loaded the no-more flag
        // is set.
        Stub.dragUntil(activity.mSrl, -600, () -> activity.adapter.getItemCount() == 12);
        assertTrue(noMore(activity));
        // A further pull with no-more set adds no rows.
        Stub.drag(activity.mSrl, -600);
        assertEquals(12, activity.adapter.getItemCount());

        // Pulling down starts over at page 1 and lifts the no-more flag.
        Stub.dragUntil(activity.mSrl, 600, () -> activity.adapter.getItemCount() == 10);
        assertFalse(noMore(activity));
    }

    @Test
    public void unknownWordShowsEmptyPageAndFailureBadNetworkWithRetry() {
        // No match: the status view shows the empty text and the list is hidden.
        SearchResultActivity empty = open("没有这个词", SearchActivity.TYPE_NORMAL);
        assertEquals(View.VISIBLE, empty.mRrsv.getVisibility());
        assertEquals(View.GONE, empty.mSrl.getVisibility());
        assertEquals(empty.getString(R.string.request_status_empty), status(empty));

        // A failing first request shows the bad-network text instead.
        server.failPath("/teachinginfo/seachcourseinfo2");
        SearchResultActivity failed = open("数学", SearchActivity.TYPE_NORMAL);
        assertEquals(View.VISIBLE, failed.mRrsv.getVisibility());
        assertEquals(failed.getString(R.string.request_status_bad_network), status(failed));

        // With the server back, retry loads the first page and swaps the status view for the list.
        server.reset();
        failed.findViewById(R.id.RequestResultStatus_retry).performClick();
        Stub.await(() -> failed.adapter.getItemCount() == 10);
        assertEquals(View.GONE, failed.mRrsv.getVisibility());
        assertEquals(View.VISIBLE, failed.mSrl.getVisibility());
    }

    @Test
    public void resultOpensCourseOrExam() {
        SearchResultActivity courses = open("小数乘法", SearchActivity.TYPE_NORMAL);
        // The expected intent comes from the real start helper with the id the stub gives this
        // course.
        String opened = clickFirst(courses);
        CourseDetailActivity.start(courses, "12");
        assertEquals(started(courses), opened);

        SearchResultActivity exams = open("期末", SearchActivity.TYPE_EXAM);
        opened = clickFirst(exams);
        // An exam result opens the question screen as QuestionActivity.start would with this id.
        QuestionActivity.start(exams, "1012");
        assertEquals(started(exams), opened);
    }

    private static String clickFirst(SearchResultActivity activity) {
        // The list must be measured and laid out before a view holder exists for position 0.
        activity.mRv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        activity.mRv.layout(0, 0, 1080, 1920);
        activity.mRv.findViewHolderForAdapterPosition(0).itemView.performClick();
        return started(activity);
    }

    private static String started(Activity activity) {
        // getNextStartedActivity removes the intent it returns, so each call sees only the latest
        // start.
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next.getComponent().getClassName() + next.getExtras();
    }
}
