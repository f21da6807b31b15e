/*
 * Builds MainActivity on its my tab against a reset stub server. It checks the header for a guest,
 * for a stored login refreshed from the server, and for the stored login alone when the refresh
 * fails. It also checks where each row leads with and without a login, and the contact popup. Each
 * header state follows a pause and resume of the controller after the stored login changes. myTab
 * sets controller and main, which opens and the tests then use, so it must run first in each test.
 */
package com.dalbelor.qa.ui.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dalbelor.qa.MainActivity;
import com.dalbelor.qa.MyApplication;
import com.dalbelor.qa.R;
import com.dalbelor.qa.Stub;
import com.dalbelor.qa.login.LoginActivity;
import com.dalbelor.qa.ui.question.UserCoursActivity;
import com.dalbelor.qa.vip.VIPActivity;
import com.dalbelor.stub.StubServer;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.talrinex.data.Constants;
import com.talrinex.data.common.preference.PreferencesRepository;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The my tab of MainActivity: the header from the server or the stored login, its rows and the
 * contact popup.
 */
@RunWith(RobolectricTestRunner.class)
public class MyFragmentTest {

    /**
     * The number stored as the login; the server's profile for it has the name and VIP expiry the
     * header test expects.
     */
    private static final String VIP = "13900000000";

    private StubServer server;
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void setUp() {
        server = Stub.server();
        // Stored before MainActivity is built, so each test starts with the same first-login flag.
        PreferencesRepository.getDefaultInstance().setInt(Constants.IS_FIRST_LOGIN, 1);
    }

    /** Builds MainActivity, selects the my tab and returns its view. */
    private View myTab() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_my);
        // Idling runs the fragment transaction that attaches the my tab's fragment.
        shadowOf(Looper.getMainLooper()).idle();
        // The fragment manager holds every tab's fragment, so the my tab is found by type; the
        // error says the tab never attached.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no my tab");
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** A stored login whose name the server no longer has. */
    private static void storeStaleLogin() {
        // Logs in, then renames the user in the stored JSON, so the stored login and the server
        // disagree and the header shows which one it used.
        Stub.login(VIP);
        PreferencesRepository prefs = PreferencesRepository.getDefaultInstance();
        prefs.setString(Constants.PREFERENCE_LOGIN_DATA, prefs.getString(Constants.PREFERENCE_LOGIN_DATA, "").replace("学霸小明", "旧名字"));
    }

    @Test
    public void headerShowsGuestThenServerUserThenStoredLoginWhenServerFails() {
        View my = myTab();
        // A guest header shows two lines of text, and no VIP expiry.
        assertEquals(main.getString(R.string.my_head_text1) + "\n" + main.getString(R.string.my_head_text2), text(my, R.id.tv_head));
        assertEquals(View.GONE, my.findViewById(R.id.tvVipTime).getVisibility());

        storeStaleLogin();
        // After resume the server's name replaces the edited one, with VIP text and expiry, and
        // the application's login data is updated too.
        controller.pause().resume();
        Stub.await(() -> "学霸小明".equals(text(my, R.id.tv_head)));
        assertEquals("您已经是VIP", text(my, R.id.tvVipDesc));
        assertEquals("VIP到期时间：2027-12-31", text(my, R.id.tvVipTime));
        assertEquals("学霸小明", MyApplication.getInstance().getLoginData().getUserinfoName());

        storeStaleLogin();
        // With the refresh path failing, the header falls back to the edited stored name.
        server.failPath("/applogininfo/flushuserinfo");
        controller.pause().resume();
        Stub.await(() -> "旧名字".equals(text(my, R.id.tv_head)));
    }

    /** Clicks (then lets butterknife take the next click) and names the screen started. */
    private String opens(View my, int id) {
        my.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity removes the intent it returns, so each call sees only the screen
        // this click started.
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void rowsOpenTheirScreensAndLoginWhenNeeded() {
        View my = myTab();
        // Logged out, the header, VIP and course rows all lead to login; feedback and settings
        // need no login.
        assertEquals(LoginActivity.class.getName(), opens(my, R.id.rlToLogin));
        assertEquals(LoginActivity.class.getName(), opens(my, R.id.tvToVip));
        assertEquals(LoginActivity.class.getName(), opens(my, R.id.my_course));
        assertEquals(FeedBackActivity.class.getName(), opens(my, R.id.feedback));
        assertEquals(SettingActivity.class.getName(), opens(my, R.id.setting));

        // Logged in, the VIP and course rows open their own screens and the header starts nothing.
        Stub.login(VIP);
        assertEquals(VIPActivity.class.getName(), opens(my, R.id.tvToVip));
        assertEquals(UserCoursActivity.class.getName(), opens(my, R.id.my_course));
        my.findViewById(R.id.rlToLogin).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void contactPopupOpensClosesAndOpensAgain() {
        View my = myTab();
        // The popup is added to the activity's content view, so its child count shows the popup
        // open or closed.
        ViewGroup content = main.findViewById(android.R.id.content);
        int before = content.getChildCount();
        my.findViewById(R.id.contact_customer).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before + 1, content.getChildCount());
        View popup = content.getChildAt(before);
        assertEquals(View.VISIBLE, popup.getVisibility());

        popup.findViewById(R.id.tv_close).performClick();
        // Close removes the popup at once.
        assertEquals(before, content.getChildCount());
        // Idling lets the click guard take the next tap; reopening adds the same view back, so the
        // popup is reused.
        shadowOf(Looper.getMainLooper()).idle();
        my.findViewById(R.id.contact_customer).performClick();
        assertEquals(before + 1, content.getChildCount());
        assertEquals(popup, content.getChildAt(before));
    }
}
