/*
 * Robolectric tests of the question bank tab, run inside a real MainActivity against the stub
 * server. openTab() opens the tab and waits for the subject tabs. page() finds a subject's child
 * fragment and waits until it shows either exams or a status page. tabs() and exams() read the tab
 * titles and the adapter's exam names. The grade picked in the popup is kept in
 * PreferencesRepository, so a second openTab() sees it.
 */
package com.dalbelor.qa.ui.question;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalbelor.qa.MainActivity;
import com.dalbelor.qa.R;
import com.dalbelor.qa.Stub;
import com.dalbelor.qa.adapter.QuestionListAdapter;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.talrinex.data.Constants;
import com.talrinex.data.common.preference.PreferencesRepository;
import com.talrinex.data.model.ExambystageModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.function.Supplier;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

/**
 * The question bank tab: grade picker, subject tabs, each subject's exams with pull to refresh and
 * pull-up paging, the empty and the bad-network page.
 */
@RunWith(RobolectricTestRunner.class)
public class TestQuestionFragmentTest {

    @Before
    public void setUp() {
        Stub.server();
        // The first-login flag is stored before any activity is built, because each test builds
        // MainActivity only afterwards.
        PreferencesRepository.getDefaultInstance().setInt(Constants.IS_FIRST_LOGIN, 1);
    }

    @Test
    public void pickedGradeGivesItsSubjectsAndExamsAlsoAfterRestart() {
        TestQuestionFragment tab = openTab();
        // Before any grade is picked, four subjects are listed.
        assertEquals("[语文, 数学, 英语, 科学]", tabs(tab));
        tab.getView().findViewById(R.id.llSelect).performClick();
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Idling the main looper lets the popup's list bind its rows; without it the view holder
        // at position 0 can still be missing.
        shadowOf(Looper.getMainLooper()).idle();
        ((RecyclerView) pop.findViewById(R.id.homePopRy)).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_name).performClick();
        pop.findViewById(R.id.tv_ok).performClick();
        // The subjects reload asynchronously after OK, so the test waits for the three-subject
        // list rather than asserting at once.
        Stub.await(() -> tabs(tab).equals("[语文, 数学, 道德与法治]"));
        assertEquals("一年级", text(tab.getView(), R.id.tv_select));
        // The picked grade is saved under QUESTION_DEFAULT_VALUE_SELECT_GRADE, and the second
        // screen below depends on it.
        assertEquals("一年级", PreferencesRepository.getDefaultInstance().getString(Constants.QUESTION_DEFAULT_VALUE_SELECT_GRADE, ""));
        ((TabLayout) tab.getView().findViewById(R.id.homeTab)).getTabAt(1).select();
        assertEquals("[一年级数学 加减法练习]", "" + exams(page(tab, "数学")));

        // A fresh MainActivity has to restore the grade from preferences, not from the first
        // fragment's state.
        TestQuestionFragment again = openTab();
        assertEquals("一年级", text(again.getView(), R.id.tv_select));
        assertEquals("[语文, 数学, 道德与法治]", tabs(again));
        assertEquals("[一年级语文 拼音测试, 一年级语文 识字测试]", "" + exams(page(again, "语文")));
        // the new picker highlights the kept grade, and OK without a tap keeps it
        again.getView().findViewById(R.id.llSelect).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_ok).performClick();
        assertEquals("一年级", text(again.getView(), R.id.tv_select));
        // OK also shows a dialog; the test waits until the latest one has closed, so nothing is
        // left showing for later tests.
        Stub.await(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void pullToRefreshBadNetworkRetryAndEmptySubject() {
        TestQuestionFragment tab = openTab();
        QuestionChildFragment maths = page(tab, "数学");
        assertEquals(10, exams(maths).size());
        View status = maths.getView().findViewById(R.id.empty);
        // From here the exam list request fails, so the refresh below ends on the bad-network
        // page.
        Stub.server().failPath("/examinfo/exambystage");
        ((SmartRefreshLayout) maths.getView().findViewById(R.id.Question_srl)).autoRefresh();
        // Advancing the looper clock two seconds lets the auto-refresh animation run and send its
        // request.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Stub.await(() -> status.getVisibility() == View.VISIBLE);
        assertEquals("网络不给力，请检查网络后重试", text(status, R.id.RequestResultStatus_tv));
        assertEquals(View.GONE, maths.getView().findViewById(R.id.Question_rv).getVisibility());
        // The server is set up again before the retry, and the retry is expected to bring the list
        // back and hide the status page.
        Stub.server();
        status.findViewById(R.id.RequestResultStatus_retry).performClick();
        Stub.await(() -> status.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, maths.getView().findViewById(R.id.Question_rv).getVisibility());

        ((TabLayout) tab.getView().findViewById(R.id.homeTab)).getTabAt(3).select();
        View empty = page(tab, "科学").getView().findViewById(R.id.empty);
        assertEquals("暂无数据", text(empty, R.id.RequestResultStatus_tv));
        // The empty page differs from the network-error page in that it hides the retry button.
        assertEquals(View.GONE, empty.findViewById(R.id.RequestResultStatus_retry).getVisibility());
    }

    @Test
    public void pullingUpLoadsTheNextPagesAndPullingDownStartsOver() {
        QuestionChildFragment maths = page(openTab(), "数学");
        SmartRefreshLayout layout = maths.getView().findViewById(R.id.Question_srl);
        assertEquals(10, exams(maths).size());
        // Dragging up by 600 pixels pulls up for the next page; 10 on the first page plus 2 on the
        // second gives 12.
        Stub.dragUntil(layout, -600, () -> exams(maths).size() == 12);
        assertEquals("五年级数学 期末测试", exams(maths).get(11));
        // A pull after the last page adds nothing and shows no toast.
        Stub.drag(layout, -600);
        assertEquals(12, exams(maths).size());
        assertNull(ShadowToast.getLatestToast());

        // Pulling down starts over from page one, so the list drops back to 10 and the first item
        // is again the first page's.
        Stub.dragUntil(layout, 600, () -> exams(maths).size() == 10);
        assertEquals("五年级数学 练习1", exams(maths).get(0));
        Stub.dragUntil(layout, -600, () -> exams(maths).size() == 12);
        assertEquals("五年级数学 期中测试", exams(maths).get(10));
    }

    /** A new MainActivity on its question tab, once the subject tabs have loaded. */
    private static TestQuestionFragment openTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_question);
        // The question tab is taken as the second fragment the activity's manager holds, so this
        // depends on the order in which MainActivity adds its fragments.
        TestQuestionFragment tab = (TestQuestionFragment) main.getSupportFragmentManager().getFragments().get(1);
        // The tab text is "[]" until the subjects arrive.
        Stub.await(() -> !tabs(tab).equals("[]"));
        return tab;
    }

    /** The subject's page once its list or a status page shows. */
    private static QuestionChildFragment page(TestQuestionFragment tab, String subject) {
        // Only fragments whose view exists count, so a page that has not yet been created is
        // skipped until it has.
        Supplier<QuestionChildFragment> find = () -> (QuestionChildFragment) tab.getChildFragmentManager().getFragments().stream()
                .filter(f -> f.getView() != null && subject.equals(((QuestionChildFragment) f).getCourseName())).findFirst().orElse(null);
        Stub.await(() -> find.get() != null);
        QuestionChildFragment page = find.get();
        // A page counts as ready once it has at least one exam or its status view is visible,
        // which covers the list, empty and error cases alike.
        Stub.await(() -> exams(page).size() > 0 || page.getView().findViewById(R.id.empty).getVisibility() == View.VISIBLE);
        return page;
    }

    private static String tabs(TestQuestionFragment tab) {
        TabLayout tabs = tab.getView().findViewById(R.id.homeTab);
        // The titles are joined by List.toString, giving "[a, b]", which is what the assertions
        // compare against.
        return IntStream.range(0, tabs.getTabCount()).mapToObj(i -> tabs.getTabAt(i).getText()).collect(Collectors.toList()).toString();
    }

    private static List<String> exams(QuestionChildFragment page) {
        RecyclerView list = page.getView().findViewById(R.id.Question_rv);
        // The names come from the adapter's data, not from drawn rows, so items scrolled off
        // screen still count.
        return ((QuestionListAdapter) list.getAdapter()).getData().stream().map(ExambystageModel::getExamName).collect(Collectors.toList());
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
