/*
 * Opens SearchActivity through its own start helper against a reset stub server. It checks the hot
 * list for each search type and the search history across a search, a return from results, a tap
 * on an entry and a new page. A started intent is turned into its class name plus extras text.
 * Each tap's result is compared with the intent that the real start helper builds for the expected
 * arguments. getNextStartedActivity removes what it returns, so each read sees only the latest
 * start.
 */
package com.dalbelor.qa.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dalbelor.qa.R;
import com.dalbelor.qa.Stub;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The search page: hot courses or hot exams by type, and the history kept, shown, reopened and
 * cleared.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @Before
    public void setUp() {
        // A fresh stub server for each test.
        Stub.server();
    }

    /** The search page built from the intent SearchActivity.start makes. */
    private static ActivityController<SearchActivity> search(String type) {
        // A plain host activity calls start, and the intent it recorded builds the page, so the
        // extras are exactly those start puts in.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        SearchActivity.start(from, type);
        return Robolectric.buildActivity(SearchActivity.class, shadowOf(from).getNextStartedActivity()).setup();
    }

    /**
     * Text of the i-th child of a label layout, for hot and history entries.
     */
    private static String label(ViewGroup layout, int i) {
        return ((TextView) layout.getChildAt(i)).getText().toString();
    }

    private static String started(Activity activity) {
        // Class name joined to the extras' text, so two started intents can be compared as
        // strings.
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next.getComponent().getClassName() + next.getExtras();
    }

    @Test
    public void coursePageShowsHotCoursesAndExamPageHotExams() {
        SearchActivity courses = search(SearchActivity.TYPE_NORMAL).get();
        // The stub answers with ten hot entries; the wait ends once all ten are laid in.
        Stub.await(() -> courses.hotLayout.getChildCount() == 10);
        assertEquals("一年级语文：拼音入门", label(courses.hotLayout, 0));
        // The first hot label has view id 1.
        assertEquals(1, courses.hotLayout.getChildAt(0).getId());

        SearchActivity exams = search(SearchActivity.TYPE_EXAM).get();
        Stub.await(() -> exams.hotLayout.getChildCount() == 10);
        // The exam type fills the same layout with hot exams instead of courses.
        assertEquals("五年级数学 练习1", label(exams.hotLayout, 0));
    }

    @Test
    public void searchIsKeptShownReopenedAndCleared() {
        ActivityController<SearchActivity> controller = search(SearchActivity.TYPE_NORMAL);
        SearchActivity activity = controller.get();
        // With no history yet, the history block is hidden.
        assertEquals(View.GONE, activity.llHistory.getVisibility());

        ((EditText) activity.findViewById(R.id.editSearch)).setText(" 数学 ");
        activity.findViewById(R.id.tvSearch).performClick();
        // The field holds the word with spaces around it. It matches the intent start builds for
        // the bare word, so the query is trimmed before it is sent.
        String searched = started(activity);
        SearchResultActivity.start(activity, "数学", SearchActivity.TYPE_NORMAL);
        String expected = started(activity);
        assertEquals(expected, searched);

        // Back from the results: the search is in the history.
        controller.pause().stop().restart().start().resume();
        assertEquals(View.VISIBLE, activity.llHistory.getVisibility());
        assertEquals(1, activity.historyLayout.getChildCount());
        assertEquals("数学", label(activity.historyLayout, 0));

        // A tap on it searches again without a second entry.
        activity.historyLayout.getChildAt(0).performClick();
        // Tapping the entry starts the same search as before.
        assertEquals(expected, started(activity));
        controller.pause().resume();
        // After another resume there is still one entry, so repeating a search does not add a
        // duplicate.
        assertEquals(1, activity.historyLayout.getChildCount());

        // A new search page shows the kept history; delete clears it for good.
        ActivityController<SearchActivity> again = search(SearchActivity.TYPE_NORMAL);
        // A new page instance reads the same kept history.
        assertEquals("数学", label(again.get().historyLayout, 0));
        // Delete empties the list at once, and the block stays hidden after a resume, so the
        // clearing is kept.
        again.get().findViewById(R.id.ivDelete).performClick();
        assertEquals(View.GONE, again.get().llHistory.getVisibility());
        assertEquals(0, again.get().historyLayout.getChildCount());
        again.pause().resume();
        assertEquals(View.GONE, again.get().llHistory.getVisibility());
    }
}
