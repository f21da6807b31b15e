/*
 * Drives LoginActivity under Robolectric against a stub server that each setUp resets, then checks
 * toasts, dialogs, started activities, the stored login preference and the application's login
 * state. Taps go through click(), which idles the main looper after each tap. Results that arrive
 * from the network are waited on with Stub.await. refreshUser runs the app's own refresh use case,
 * so a test can see whether the server still accepts the saved token. setUp builds a resumed
 * activity for every test, and tearDown destroys it unless the test already did.
 */
package com.dalbelor.qa.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.dalbelor.qa.MyApplication;
import com.dalbelor.qa.R;
import com.dalbelor.qa.Stub;
import com.dalbelor.qa.wxapi.WXEntryActivity;
import com.dalbelor.stub.StubServer;
import com.talrinex.common.util.GsonUtils;
import com.talrinex.data.Constants;
import com.talrinex.data.common.preference.PreferencesRepository;
import com.talrinex.data.http.data.LoginData;
import com.talrinex.domain.UseCase;
import com.talrinex.domain.UseCaseHandler;
import com.talrinex.domain.user.RefreshUserInfoTask;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.tauth.Tencent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Log in by SMS code, WeChat and QQ through LoginActivity against the stub server, the
 * rules that stop a request, and a stale login leading back to the login screen.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * The number the code-login, login-rules and refresh tests use; loginByCode expects
     * refreshUser to return its stub profile name.
     */
    private static final String VIP_PHONE = "13900000000";

    /**
     * Fresh from Stub.server() in every setUp; tests ask it which numbers were sent a code.
     */
    private StubServer server;

    /**
     * Kept so a test can end the screen early, as socialAnswerAfterTheScreenIsGone does, and so
     * tearDown can finish it.
     */
    private ActivityController<LoginActivity> controller;

    private LoginActivity activity;

    @Before
    public void setUp() {
        server = Stub.server();
        // setup() runs create, start and resume, so the views are ready for taps before each test
        // starts.
        controller = Robolectric.buildActivity(LoginActivity.class).setup();
        activity = controller.get();
    }

    /** The screen goes as the system would take it, and with it its in-app receiver. */
    @After
    public void tearDown() {
        // A test that already destroyed the screen is skipped here, so the lifecycle runs to
        // destroyed only once.
        if (!activity.isDestroyed()) {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void getCodeSendsItAndCountsDownToAgain() {
        // A valid number must be in the field before the get-code tap sends anything.
        type(R.id.input_et_phone, "13800001111");
        click(R.id.input_tv_get_verify_code);
        TextView field = activity.findViewById(R.id.input_tv_get_verify_code);
        String again = activity.getString(R.string.agin_get_verify_code);
        // TimeCountTask's SystemClock.sleep advances Robolectric's clock, so the minute passes at once.
        Stub.await(() -> again.contentEquals(field.getText()));
        // The server recorded a code for exactly this number.
        assertNotNull(server.codeSentTo("13800001111"));
        // Once the countdown ends, the field is clickable again for a resend.
        assertTrue(field.isClickable());
    }

    @Test
    public void loginByCodeKeepsTheLoginAndLaterRequestsCarryItsToken() {
        type(R.id.input_et_phone, VIP_PHONE);
        type(R.id.input_et_code, "123456");
        // The agreement box starts unchecked and this tap checks it; loginRules shows that a
        // second tap unchecks it.
        click(R.id.checkAgree);
        click(R.id.btnLogin);
        // A successful login finishes the screen, so finishing marks the end of the round trip.
        Stub.await(activity::isFinishing);
        // Reads the JSON the app stored under the login-data key and parses it back into
        // LoginData.
        LoginData saved = GsonUtils.toObject(PreferencesRepository.getDefaultInstance()
                .getString(Constants.PREFERENCE_LOGIN_DATA, ""), LoginData.class);
        // The stored login holds a non-empty authorization value.
        assertNotEquals("", LoginData.getAuthorization(saved));
        assertTrue(MyApplication.getInstance().isLogin());
        // The profile name only comes back if the server accepts the stored token, so this shows
        // that later requests carry it.
        assertEquals("学霸小明", refreshUser());
    }

    @Test
    public void weChatWithoutTheAppToastsAndItsAuthAnswerLogsIn() {
        // another app's broadcast with the login action and a code of its own starts nothing
        activity.sendBroadcast(new Intent(LoginActivity.WX_LOGIN_ACTION).putExtra(LoginActivity.WX_LOGIN_CODE, "wx-code-other"));
        // Runs the broadcast. Requests show a dialog, so a null dialog here means nothing was
        // sent.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());
        // Robolectric has no WeChat app installed, so the tap only shows the not-installed toast.
        click(R.id.ivLoginByWx);
        assertEquals("您的设备未安装微信客户端", ShadowToast.getTextOfLatestToast());
        // The SDK callback screen is driven by hand with an OK auth response that carries a code,
        // as the app would receive after the user agrees.
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = "wx-code-1";
        entry.onResp(resp);
        // The callback screen closes itself after it passes the code on.
        assertTrue(entry.isFinishing());
        Stub.await(activity::isFinishing);
        // The server gives new WeChat accounts a fixed name prefix, so the name shows which login
        // path ran.
        assertTrue(MyApplication.getInstance().getLoginData().getUserinfoName().startsWith("微信用户"));
    }

    @Test
    public void qqThroughTheStandInLogsIn() {
        // The QQ result alone, with no further tap, completes the login and finishes the screen.
        answerQQ();
        Stub.await(activity::isFinishing);
        assertTrue(MyApplication.getInstance().getLoginData().getUserinfoName().startsWith("QQ用户"));
    }

    @Test
    public void socialAnswerAfterTheScreenIsGoneKeepsTheLogin() {
        // answerQQ starts the server request. Destroying the screen before the answer arrives
        // checks that the application still saves the login.
        answerQQ();
        // the screen goes (e.g. turned) before the server answers
        controller.pause().stop().destroy();
        Stub.await(() -> MyApplication.getInstance().isLogin());
        // The refreshed name equals the saved one, so the token saved after the screen was gone
        // works on the server.
        assertEquals(MyApplication.getInstance().getLoginData().getUserinfoName(), refreshUser());
    }

    @Test
    public void staleLoginIsDroppedAndOpensLoginOnce() {
        // Stores a login made against the current server.
        Stub.login("13800002222");
        Stub.server(); // the server forgets its sessions: the saved token is stale
        // The server rejects the stale token with code -10002, which onError turns into the
        // returned string.
        assertEquals("-10002", refreshUser());
        assertFalse(MyApplication.getInstance().isLogin());
        // The application itself starts LoginActivity; the null on the next read shows it was
        // started exactly once.
        Intent started = shadowOf(MyApplication.getInstance()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
        assertNull(shadowOf(MyApplication.getInstance()).getNextStartedActivity());
    }

    @Test
    public void getCodeRulesStopWithTheirMessageAndSendNothing() {
        // With an empty phone field, the phone rule stops the tap first.
        click(R.id.input_tv_get_verify_code);
        assertEquals(activity.getString(R.string.input_phone), ShadowToast.getTextOfLatestToast());
        // A number starting with 12 fails the phone pattern, so a different message shows.
        type(R.id.input_et_phone, "12800001111");
        click(R.id.input_tv_get_verify_code);
        assertEquals(activity.getString(R.string.phone_pattern_hint), ShadowToast.getTextOfLatestToast());
        // A request would show a dialog, and the server has no code for the number, so nothing was
        // sent.
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(server.codeSentTo("12800001111"));
    }

    @Test
    public void loginRulesStopWithTheirMessageAndKeepNoLogin() {
        // With nothing typed, the phone rule is reported first.
        click(R.id.btnLogin);
        assertEquals(activity.getString(R.string.input_phone), ShadowToast.getTextOfLatestToast());
        // With a phone filled and the agreement checked, the missing code is reported next.
        type(R.id.input_et_phone, VIP_PHONE);
        click(R.id.checkAgree);
        click(R.id.btnLogin);
        assertEquals(activity.getString(R.string.input_code), ShadowToast.getTextOfLatestToast());
        type(R.id.input_et_code, "123456");
        // This second tap unchecks the agreement, so with phone and code filled only the agreement
        // rule is left.
        click(R.id.checkAgree);
        click(R.id.btnLogin);
        assertEquals(activity.getString(R.string.not_agree_agreement), ShadowToast.getTextOfLatestToast());
        // No dialog, screen still open and no login: none of the three stops reached the server.
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(activity.isFinishing());
        assertFalse(MyApplication.getInstance().isLogin());
    }

    /**
     * Sets the text directly, which fires the field's text watchers but no key events.
     */
    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Taps, then lets ButterKnife's one-tap-per-frame guard open again as the next frame would. */
    private void click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps QQ and hands back the QQ app's answer to the request the stand-in started. */
    private void answerQQ() {
        click(R.id.ivLoginByQQ);
        // The QQ tap started an activity for result with Tencent.REQUEST_LOGIN. Feeding back that
        // same intent with RESULT_OK routes the answer to this screen's onActivityResult, with a
        // JSON response holding a token and an openid.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Tencent.REQUEST_LOGIN, started.requestCode);
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, new Intent()
                .putExtra(Tencent.KEY_RESPONSE, "{\"access_token\":\"qq-token-1\",\"openid\":\"x\"}"));
    }

    /** Refreshes the saved user as MyFragment does: the user's name, or the error code. */
    private static String refreshUser() {
        // A one-slot array lets the anonymous callback write the result, since captured locals
        // must be effectively final.
        String[] out = new String[1];
        UseCaseHandler.getInstance().execute(new RefreshUserInfoTask(), new RefreshUserInfoTask
                .RequestValues(MyApplication.getInstance().getLoginUserId()),
                new UseCase.UseCaseCallback<RefreshUserInfoTask.ResponseValue>() {
                    @Override
                    public void onSuccess(RefreshUserInfoTask.ResponseValue response) {
                        // On success the result is the refreshed user's name.
                        out[0] = response.getData().getUserinfoName();
                    }

                    @Override
                    public void onError(int code, String error) {
                        // On failure the result is the error code as text, for example "-10002".
                        out[0] = String.valueOf(code);
                    }
                });
        // The slot stays null until either callback runs, so the wait ends on success and on
        // failure alike.
        Stub.await(() -> out[0] != null);
        return out[0];
    }
}
