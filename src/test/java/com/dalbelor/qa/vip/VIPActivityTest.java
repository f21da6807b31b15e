package com.dalbelor.qa.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.dalbelor.qa.MyApplication;
import com.dalbelor.qa.R;
import com.dalbelor.qa.Stub;
import com.dalbelor.qa.wxapi.WXPayEntryActivity;
import com.talrinex.data.Constants;
import com.talrinex.data.common.preference.PreferencesRepository;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/**
 * The VIP screen against the stub server's pay host: plans, the pay popup's price, paying by WeChat
 * and by Alipay (unpaid, and paid through the stand-in's test switch), WeChat's payment answers.
 */
@RunWith(RobolectricTestRunner.class)
public class VIPActivityTest {

    private ActivityController<VIPActivity> controller;

    private VIPActivity activity;

    @Before
    public void setUp() {
        Stub.server();
        Stub.login("13900000000");
        // Each test gets its own screen, and tearDown destroys it.
        controller = Robolectric.buildActivity(VIPActivity.class).setup();
        activity = controller.get();
    }

    /** Unpaid again; the screen goes as the system would take it, and with it its in-app receiver. */
    @After
    public void tearDown() {
        // The paid answer is static and outlasts the test, so it is set back to unpaid for the
        // next test.
        PayTask.answerPaidForTest(false);
        controller.pause().stop().destroy();
    }

    /** The row of that plan, after laying the list out. */
    private View plan(int position) {
        RecyclerView ry = activity.findViewById(R.id.vipRy);
        // An exact 1200 by 2000 measure and layout binds all three rows, so their holders are not
        // null.
        ry.measure(View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        ry.layout(0, 0, 1200, 2000);
        return ry.findViewHolderForAdapterPosition(position).itemView;
    }

    private void assertChosen(int position) {
        // Of the three plans, only the chosen one shows the tick and the selected background.
        for (int i = 0; i < 3; i++) {
            View row = plan(i);
            assertEquals(i == position ? View.VISIBLE : View.GONE, row.findViewById(R.id.ivOk).getVisibility());
            assertEquals(i == position ? R.drawable.shape_item_vip_selected : R.drawable.shape_item_vip_normal,
                    shadowOf(row.findViewById(R.id.llRootView).getBackground()).getCreatedFromResId());
        }
    }

    private static String price(PopupWindow pop) {
        return ((TextView) pop.getContentView().findViewById(R.id.tvPrice)).getText().toString();
    }

    /** The latest message logged under that tag, or "". */
    private static String log(String tag) {
        // Keeps only the last message logged under the tag.
        return ShadowLog.getLogsForTag(tag).stream().reduce((a, b) -> b).map(l -> l.msg).orElse("");
    }

    /** Pays by Alipay and waits until the stand-in has answered and its answer has been handled. */
    private void payByAlipay() {
        PopupWindow pop = openPay();
        pop.getContentView().findViewById(R.id.rbAliPay).performClick();
        pop.getContentView().findViewById(R.id.tvPay).performClick();
        // the order is logged on the pay thread, which leaves PayUtil once the answer is posted
        Stub.await(() -> log("info").startsWith("out_trade_no=") && Thread.getAllStackTraces().keySet().stream()
                .noneMatch(t -> Arrays.stream(t.getStackTrace()).anyMatch(f -> f.getClassName().startsWith(PayUtil.class.getName()))));
    }

    @Test
    public void plansShowFirstChosenAndChoosingMovesMarkAndPrice() {
        assertEquals(3, ((RecyclerView) activity.findViewById(R.id.vipRy)).getAdapter().getItemCount());
        assertEquals("月VIP", ((TextView) plan(0).findViewById(R.id.tvTypeName)).getText().toString());
        // Plan 2 costs 268, which the Alipay order below carries as 268.00.
        assertEquals("268", ((TextView) plan(2).findViewById(R.id.tvMoney)).getText().toString());
        assertChosen(0);
        PopupWindow pop = openPay();
        // The popup shows the chosen plan's price. The first plan is chosen at start, so the price
        // is ￥38.
        assertEquals("￥38", price(pop));
        // Tapping the popup's root view closes it.
        pop.getContentView().findViewById(R.id.rootView).performClick();
        assertFalse(pop.isShowing());

        plan(1).findViewById(R.id.llRootView).performClick();
        assertChosen(1);
        assertEquals("￥128", price(openPay()));
    }

    @Test
    public void wxPayHandsTheServersOrderToTheWeChatSdk() {
        openPay().getContentView().findViewById(R.id.tvPay).performClick();
        // The WeChat SDK logs sendReq when the pay request is handed to it.
        Stub.await(() -> log("MicroMsg.SDK.WXApiImplV10").startsWith("sendReq"));
        // the pay server's order came back (code 200) right before it went to the SDK
        assertEquals("{code=200, message=success}", log("微信支付"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void unpaidAlipayAnswerKeepsTheScreen() {
        plan(2).findViewById(R.id.llRootView).performClick();
        payByAlipay();
        // the pay server made the order for this user and the chosen plan's price
        assertTrue(log("info"), log("info").contains("&total_amount=268.00&subject=VIP&user_id=1"));
        assertFalse(activity.isFinishing());
        // An unpaid answer shows no toast.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void paidAlipayAnswerRefreshesTheUserAndCloses() {
        // The saved login now says not VIP, so isVip turning true proves the user was fetched
        // again after paying.
        staleNonVipLogin();
        assertFalse(MyApplication.getInstance().isVip());
        PayTask.answerPaidForTest(true);
        payByAlipay();
        Stub.await(() -> MyApplication.getInstance().isVip());
        assertTrue(activity.isFinishing());
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void weChatPayAnswerRefreshesTheUserAndClosesOnlyWhenPaid() {
        staleNonVipLogin();
        plan(1).findViewById(R.id.llRootView).performClick();
        openPay().getContentView().findViewById(R.id.tvPay).performClick();
        Stub.await(() -> log("MicroMsg.SDK.WXApiImplV10").startsWith("sendReq"));

        // another app's broadcast with the pay action is not a payment
        activity.sendBroadcast(new Intent(VIPActivity.WXPAY_BROAD));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        // A cancelled payment neither closes the screen nor refreshes the user.
        weChatAnswers(BaseResp.ErrCode.ERR_USER_CANCEL);
        assertFalse(activity.isFinishing());
        assertFalse(MyApplication.getInstance().isVip());
        // Only ERR_OK refreshes the user and closes the screen.
        weChatAnswers(BaseResp.ErrCode.ERR_OK);
        Stub.await(() -> MyApplication.getInstance().isVip());
        assertTrue(activity.isFinishing());
    }

    /** The WeChat app hands a payment's result to the app's pay entry, through the SDK's channel. */
    private void weChatAnswers(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = activity.getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.bundle = new Bundle();
        resp.toBundle(args.bundle);
        args.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.send(activity, args);
        // The SDK channel starts the pay entry activity through the application.
        Intent delivered = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(WXPayEntryActivity.class.getName(), delivered.getComponent().getClassName());
        // The pay entry finishes as soon as it has passed the result on.
        assertTrue(Robolectric.buildActivity(WXPayEntryActivity.class, delivered).setup().get().isFinishing());
        // Lets what the entry posted run on the main thread before the checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A stale saved login that is not VIP: a refresh brings back the server's (VIP) user. */
    private static void staleNonVipLogin() {
        PreferencesRepository prefs = PreferencesRepository.getDefaultInstance();
        prefs.setString(Constants.PREFERENCE_LOGIN_DATA,
                prefs.getString(Constants.PREFERENCE_LOGIN_DATA, "").replace("\"isVip\":true", "\"isVip\":false"));
    }

    private PopupWindow openPay() {
        activity.findViewById(R.id.tvCommit).performClick();
        PopupWindow pop = shadowOf(activity.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        return pop;
    }
}
