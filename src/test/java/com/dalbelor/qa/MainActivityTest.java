/*
 * Checks MainActivity's shell against a reset stub server: the bottom-navigation titles, the page
 * each item selects, and the privacy dialog on first start. Pages are identified through the
 * ViewPager's FragmentPagerAdapter. The notice is found as a PrivacyDialog child of the content
 * view. The IS_FIRST_LOGIN preference links the two tests: one sets it directly, the other through
 * the dialog's button.
 */
package com.dalbelor.qa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dalbelor.qa.ui.home.HomeFragment;
import com.dalbelor.qa.ui.my.MyFragment;
import com.dalbelor.qa.ui.question.TestQuestionFragment;
import com.dalbelor.qa.weight.PrivacyDialog;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.talrinex.data.Constants;
import com.talrinex.data.common.preference.PreferencesRepository;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The start: three tabs switched by the bottom navigation, and the privacy notice on first start only.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() {
        Stub.server();
    }

    @Test
    public void bottomNavigationSwitchesThePages() {
        // Marks first start as done, since the second test shows that a value of 1 keeps the
        // privacy notice from appearing.
        PreferencesRepository.getDefaultInstance().setInt(Constants.IS_FIRST_LOGIN, 1);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Menu menu = ((BottomNavigationView) activity.findViewById(R.id.navigation)).getMenu();
        assertEquals(3, menu.size());
        assertEquals("首页 题库 我的", menu.getItem(0).getTitle() + " " + menu.getItem(1).getTitle() + " " + menu.getItem(2).getTitle());
        ViewPager pager = activity.findViewById(R.id.viewPager);
        FragmentPagerAdapter adapter = (FragmentPagerAdapter) pager.getAdapter();
        assertEquals(List.of(0), resumed(adapter));
        int[] items = {R.id.navigation_home, R.id.navigation_question, R.id.navigation_my};
        Class<?>[] pages = {HomeFragment.class, TestQuestionFragment.class, MyFragment.class};
        // Visits pages 1, 2 and then 0, so each item is clicked once and each switch starts from a
        // different page.
        for (int page : new int[] {1, 2, 0}) {
            activity.findViewById(items[page]).performClick();
            // With an always-true condition this only idles the main looper, letting the page
            // change settle before the checks.
            Stub.await(() -> true);
            assertEquals(page, pager.getCurrentItem());
            assertEquals(pages[page], adapter.getItem(page).getClass());
            assertEquals(List.of(page), resumed(adapter));
        }
    }

    @Test
    public void privacyNoticeShowsOnFirstStartOnly() {
        // Nothing sets IS_FIRST_LOGIN before this start, so it counts as a first start.
        MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        View notice = privacy(first);
        assertTrue(notice != null && notice.isShown());
        notice.findViewById(R.id.tvYes).performClick();
        // Accepting removes the dialog from the content view's children, not just hides it, since
        // privacy searches those children.
        assertNull(privacy(first));
        assertEquals(1, PreferencesRepository.getDefaultInstance().getInt(Constants.IS_FIRST_LOGIN, 0));
        // A second activity in the same test reads the saved flag and shows no notice.
        assertNull(privacy(Robolectric.buildActivity(MainActivity.class).setup().get()));
    }

    /** The pages whose fragment is resumed: only the shown one is. */
    private static List<Integer> resumed(FragmentPagerAdapter adapter) {
        List<Integer> resumed = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i).isResumed()) {
                resumed.add(i);
            }
        }
        return resumed;
    }

    private static View privacy(MainActivity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Only the direct children of android.R.id.content are searched, so the dialog must be
        // added there and not shown in a separate window.
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof PrivacyDialog) {
                return content.getChildAt(i);
            }
        }
        return null;
    }
}
