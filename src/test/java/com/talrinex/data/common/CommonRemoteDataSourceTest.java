/*
 * Drives the singleton CommonRemoteDataSource against the StubServer and checks what reaches each
 * callback. Each helper makes an Outcome subclass, which keeps onOk's data or onError's "code
 * message" in volatile fields. The helper then starts the request and blocks in Stub.await until
 * one of the two is set. The first test takes one endpoint through success, server errors, a
 * bodiless 500 and a dropped connection. The second plants a stored login and checks that a 404
 * keeps it, while -10002 clears it and starts LoginActivity.
 */
package com.talrinex.data.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.dalbelor.qa.Stub;
import com.dalbelor.qa.login.LoginActivity;
import com.dalbelor.stub.StubServer;
import com.talrinex.data.Constants;
import com.talrinex.data.DataSourceCallbacks;
import com.talrinex.data.common.preference.PreferencesRepository;
import com.talrinex.data.http.data.LoginData;
import com.talrinex.data.model.QuestionModel;
import com.talrinex.data.model.SubjectsModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The remote source's outcomes against the stub server: data, the server's code and message, -2
 * with no readable body, -1 when the connection fails; and the login-expired broadcast on -10002.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonRemoteDataSourceTest {

    private StubServer server;

    /** One call's outcome: its data, or its error as "code message". */
    abstract static class Outcome implements DataSourceCallbacks.ErrorCallback {
        /**
         * Set from whichever thread runs the callback and polled by await, hence volatile.
         */
        volatile Object data;
        volatile String error;

        @Override
        public void onError(int status, String msg) {
            error = status + " " + msg;
        }

        Outcome await() {
            Stub.await(() -> data != null || error != null);
            return this;
        }
    }

    static class Subjects extends Outcome implements DataSourceCallbacks.HomeSubjectsCallback {
        @Override
        public void onOk(List<SubjectsModel> list) {
            List<String> names = new ArrayList<>();
            list.forEach(s -> names.add(s.getSubjectName()));
            data = names;
        }
    }

    static class Questions extends Outcome implements DataSourceCallbacks.StartQuestionListCallback {
        @Override
        public void onOk(List<QuestionModel> list) {
            data = list;
        }
    }

    static class User extends Outcome implements DataSourceCallbacks.LoginDataCallback {
        @Override
        public void onOk(LoginData login) {
            data = login;
        }
    }

    @Before
    public void setUp() {
        server = Stub.server();
    }

    private static String subjects(String grade) {
        Subjects outcome = new Subjects();
        CommonRemoteDataSource.getInstance().homeSubjectsData(grade, outcome);
        // Gives the data when present, else the error string, so one assertEquals covers either
        // outcome.
        return String.valueOf(outcome.await().data != null ? outcome.data : outcome.error);
    }

    private static String questions(String examId) {
        Questions outcome = new Questions();
        CommonRemoteDataSource.getInstance().startQuestionList(examId, outcome);
        return outcome.await().error;
    }

    @Test
    public void outcomesOfARequest() {
        assertEquals("[语文, 数学, 英语, 科学]", subjects("五年级"));
        // the server's envelope code and message, then an HTTP 404 whose error body carries them
        assertEquals("404 试卷不存在", questions("99999"));
        // An empty id leaves a trailing slash that the server strips, so no exam route matches and
        // the message names the bare path.
        assertEquals("404 接口不存在: /examinfo/examdetailinfo", questions(""));
        server.failPath("/videoinfo/subjectinfos");
        // failPath answers 500 with no body, which the data source reports as -2.
        assertEquals("-2 Response Failed", subjects("五年级"));
        // reset also clears the fail rule and reloads the stub data before the drop rule is added.
        server.reset();
        server.dropPath("/videoinfo/subjectinfos");
        // dropPath closes the exchange without an answer, which surfaces as -1.
        assertEquals("-1 Network Failed", subjects("五年级"));
    }

    @Test
    public void staleTokenDropsTheLoginAndOpensLogin() {
        Application app = RuntimeEnvironment.getApplication();
        PreferencesRepository prefs = PreferencesRepository.getDefaultInstance();
        String stale = "{\"userinfoId\":\"1\",\"userinfoName\":\"学霸小明\",\"token\":\"stale-token\"}";
        // The server never issued this token, so any call that requires a session is refused with
        // -10002.
        prefs.setString(Constants.PREFERENCE_LOGIN_DATA, stale);
        // another error keeps the login
        questions("99999");
        assertEquals(stale, prefs.getString(Constants.PREFERENCE_LOGIN_DATA, ""));
        assertNull(shadowOf(app).getNextStartedActivity());

        User user = new User();
        CommonRemoteDataSource.getInstance().refreshUserInfo("1", user);
        assertEquals("-10002 登录过期", user.await().error);
        // The login is overwritten with an empty string, not removed, since a removed key would
        // give back the null default.
        assertEquals("", prefs.getString(Constants.PREFERENCE_LOGIN_DATA, null));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
    }
}
