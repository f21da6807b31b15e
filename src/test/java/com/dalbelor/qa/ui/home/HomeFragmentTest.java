/*
 * Builds MainActivity against a reset stub server with the first-login preference set, finds its
 * HomeFragment and checks the grade label, the subject tabs, each subject page's banner and course
 * rows, the grade picker and its stored choice, and the search entry. RecyclerViews, the pager and
 * the popup only create child views after measure and layout, so layout() gives them a fixed 1080
 * by 1920 pass before holders are looked up. Tabs and lists fill from server answers, so the
 * helpers wait with Stub.await until the expected counts appear.
 */
package com.dalbelor.qa.ui.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dalbelor.qa.MainActivity;
import com.dalbelor.qa.R;
import com.dalbelor.qa.Stub;
import com.dalbelor.qa.adapter.HeaderBottomAdapter;
import com.dalbelor.qa.search.SearchActivity;
import com.talrinex.data.Constants;
import com.talrinex.data.common.preference.PreferencesRepository;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The home tab: banner and the chosen subject's courses, picking and keeping a grade, and the
 * entry to the course search.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    @Before
    public void setUp() {
        Stub.server();
        // Stored before any MainActivity is built, so every test starts with the same first-login
        // flag.
        PreferencesRepository.getDefaultInstance().setInt(Constants.IS_FIRST_LOGIN, 1);
    }

    private static void layout(View view) {
        // An exact measure and layout, which RecyclerView needs before
        // findViewHolderForAdapterPosition returns holders.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /** MainActivity on its first tab, once the grade's four subject tabs are in. */
    private static HomeFragment home() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.navigation_home).performClick();
        // The fragment manager holds other tabs' fragments too, so the home one is picked by type.
        HomeFragment home = (HomeFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HomeFragment).findFirst().get();
        // Four tabs means the grade's subjects arrived from the server.
        Stub.await(() -> home.mTab.getTabCount() == 4);
        return home;
    }

    /** The course list of the subject tab at that index, once its banner and courses are in. */
    private static RecyclerView subject(HomeFragment home, int index, int rows) {
        home.mTab.getTabAt(index).select();
        // Laying out the window after selecting the tab lets the pager create the page, and
        // instantiateItem then returns that page's fragment, whose root view is the list.
        layout(home.requireActivity().getWindow().getDecorView());
        Fragment page = (Fragment) home.mViewPager.getAdapter().instantiateItem(home.mViewPager, index);
        RecyclerView list = (RecyclerView) page.requireView();
        HeaderBottomAdapter adapter = (HeaderBottomAdapter) list.getAdapter();
        // rows counts one banner row plus the course rows; the stub gives three banner pages.
        Stub.await(() -> adapter.getItemCount() == rows && adapter.getBannerData().size() == 3);
        layout(list);
        return list;
    }

    private static String row(RecyclerView list, int position) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView
                .findViewById(R.id.tv_course_name)).getText().toString();
    }

    @Test
    public void homeShowsBannerAndChosenSubjectsCourses() {
        HomeFragment home = home();
        // With no grade chosen, the default grade label shows, and tab 1 is its math subject.
        assertEquals("五年级", home.tvSelect.getText().toString());
        assertEquals("数学", home.mTab.getTabAt(1).getText().toString());

        // 1 + 3: the banner row followed by three courses.
        RecyclerView list = subject(home, 1, 1 + 3);
        ViewGroup banner = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.homeBanner);
        // The banner's first child is its paging list, holding the three pages.
        RecyclerView pages = (RecyclerView) banner.getChildAt(0);
        assertEquals(3, pages.getAdapter().getItemCount());
        // Row 1 is the first course, right after the banner.
        assertEquals("五年级数学：小数乘法", row(list, 1));
    }

    @Test
    public void pickedGradeIsKeptAndShowsItsSubjectsAndCourses() {
        HomeFragment home = home();
        // Opens the grade popup and lays it out so the grade list has holders. It then taps the
        // entry at position 6 and confirms.
        home.requireView().findViewById(R.id.llSelect).performClick();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        layout(pop.getContentView());
        RecyclerView grades = pop.getContentView().findViewById(R.id.homePopRy);
        grades.findViewHolderForAdapterPosition(6).itemView.findViewById(R.id.tv_name).performClick();
        pop.getContentView().findViewById(R.id.tv_ok).performClick();

        // The choice is stored both as a name and as a position.
        assertEquals("七年级", PreferencesRepository.getDefaultInstance().getString(Constants.HOME_DEFAULT_VALUE_SELECT_GRADE, null));
        assertEquals(6, PreferencesRepository.getDefaultInstance().getInt(Constants.HOME_DEFAULT_VALUE_SELECT_GRADE_POSITION, -1));
        assertEquals("七年级", home.tvSelect.getText().toString());
        // The tabs reload for the new grade; the changed fourth tab shows that the new grade's
        // subjects arrived.
        Stub.await(() -> home.mTab.getTabCount() == 4 && "历史".contentEquals(home.mTab.getTabAt(3).getText()));
        // That grade's first subject has a single course after the banner.
        assertEquals("七年级语文：春", row(subject(home, 0, 1 + 1), 1));

        // A fresh MainActivity reads the stored grade back.
        HomeFragment again = home();
        assertEquals("七年级", again.tvSelect.getText().toString());
        assertEquals("历史", again.mTab.getTabAt(3).getText().toString());
    }

    @Test
    public void searchEntryOpensCourseSearch() {
        HomeFragment home = home();
        home.requireView().findViewById(R.id.llSearch).performClick();
        // The search entry's intent must match, in component and extras, the one start builds for
        // the course type.
        Intent next = shadowOf(home.requireActivity()).getNextStartedActivity();
        SearchActivity.start(home.requireActivity(), SearchActivity.TYPE_NORMAL);
        Intent course = shadowOf(home.requireActivity()).getNextStartedActivity();
        assertEquals(course.getComponent() + "" + course.getExtras(), next.getComponent() + "" + next.getExtras());
    }
}
