/*
 * Lists VIP plans, tracks the chosen price and starts payment for it. initView registers a local
 * broadcast receiver, wires a PayUtil.Builder with this activity as its listener, and fills the
 * plan list. The commit button opens VIPPayPopWindow, whose choice starts a WeChat or Alipay
 * payment with mPrice. An Alipay success or the WXPAY_BROAD broadcast refreshes the stored user
 * info and closes the screen, and onDestroy undoes both registrations.
 */
package com.dalbelor.qa.vip;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.talrinex.common.util.GsonUtils;
import com.talrinex.data.common.preference.PreferencesRepository;
import com.talrinex.domain.UseCase;
import com.talrinex.domain.UseCaseHandler;
import com.talrinex.domain.user.RefreshUserInfoTask;
import com.dalbelor.qa.MyApplication;
import com.dalbelor.qa.R;
import com.dalbelor.qa.adapter.VIPItemAdapter;
import com.dalbelor.qa.base.BaseToolbarActivity;
import com.dalbelor.qa.weight.VIPPayPopWindow;

import java.util.ArrayList;
import java.util.List;

public class VIPActivity extends BaseToolbarActivity implements PayUtil.Builder.IAlipayListener {
    @BindView(R.id.vipRy)//VIP充值
    RecyclerView vipRecyclerView;
    private VIPItemAdapter mAdapter;
    @BindView(R.id.tvCommit)
    View tvCommit;
    private VIPPayPopWindow mPopWindow;
    private PayUtil.Builder builder;
    /**
     * Overwritten in initView with the first plan's amount before any payment can start.
     */
    private String mPrice = "268";
    private WXPayBroadReceiver mReceiver;
    /**
     * Action this screen listens for; receiving it is handled the same as a successful payment.
     */
    public static final String WXPAY_BROAD = "com.dalbelor.qa.WXPAY_BROAD";

    @Override
    protected int getContentLayout() {
        return R.layout.activity_vip;
    }

    @Override
    protected String toolbarTitle() {
        return "VIP会员";
    }

    @Override
    protected int toolbarNaviBackIcon() {
        return R.mipmap.ic_navi_back;
    }

    @Override
    protected void initView() {
        super.initView();
        IntentFilter filter = new IntentFilter(WXPAY_BROAD);
        mReceiver = new WXPayBroadReceiver();
        // Registered with LocalBroadcastManager, so only broadcasts sent within this app's process
        // reach it.
        LocalBroadcastManager.getInstance(this).registerReceiver(mReceiver, filter);
        builder = new PayUtil.Builder(getBaseActivity());
        builder.setListener(this);
        mPopWindow = new VIPPayPopWindow(this);
        mPopWindow.setOnItemClick(value -> {
            if (value == VIPPayPopWindow.WXPAY) {
                // mPrice is parsed at click time, so it reflects the last plan tapped; a
                // non-numeric amount throws NumberFormatException.
                builder.wxPay(Float.parseFloat(mPrice));
            } else {
                builder.aliPay(Float.parseFloat(mPrice));
            }
        });
        List<VIPType> mVipTypeData = new ArrayList<>();
        mVipTypeData.add(new VIPType("立省50元", "月VIP", "38", "一个月|", "￥88"));
        mVipTypeData.add(new VIPType("超低折扣", "年VIP", "128", "年|", "398"));
        mVipTypeData.add(new VIPType("超值划算", "终身VIP", "268", "终身|", "896"));
        mAdapter = new VIPItemAdapter(mVipTypeData);
        vipRecyclerView.setAdapter(mAdapter);

        // Seeds mPrice and the popup from the first plan, so paying works before any plan is
        // tapped.
        mPrice = mVipTypeData.get(0).getMoeny();
        mPopWindow.setData(mPrice);
        // Each plan tap updates the price, the adapter's highlighted row and the popup's amount
        // together.
        mAdapter.setISelectValue((money, index) -> {
            this.mPrice = money;
            mAdapter.setPositionSelect(index);
            mPopWindow.setData(money);
        });
        tvCommit.setOnClickListener(v -> {
            mPopWindow.showPop(tvCommit);
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver);
        // Clears the Builder's static listener so the handler no longer calls into this activity,
        // even if another screen had set it since.
        builder.setListener(null);
    }

    /**
     * startRequest, endRequest and requestError are empty, so request progress and errors change
     * nothing on this screen.
     */
    @Override
    public void startRequest() {
    }

    @Override
    public void endRequest() {

    }

    @Override
    public void requestError() {

    }

    @Override
    public void paySuccess() {
        refreshUserInfo();
        finish();
    }

    private void refreshUserInfo() {
        // Runs only for a logged-in user; fetched user info is saved as JSON under
        // PREFERENCE_LOGIN_DATA, and onError does nothing.
        if (MyApplication.getInstance().isLogin()) {
            UseCaseHandler.getInstance().execute(new RefreshUserInfoTask(),
                    new RefreshUserInfoTask.RequestValues(MyApplication.getInstance().getLoginData().getUserinfoId()),
                    new UseCase.UseCaseCallback<RefreshUserInfoTask.ResponseValue>() {
                        @Override
                        public void onSuccess(RefreshUserInfoTask.ResponseValue response) {
                            String userInfo = GsonUtils.fromObject(response.getData());
                            PreferencesRepository.getDefaultInstance().
                                    setString("PREFERENCE_LOGIN_DATA", userInfo);
                        }

                        @Override
                        public void onError(int errorCode, String message) {
                        }
                    });
        }
    }

    /**
     * Inner class, so it can call refreshUserInfo and finish on the enclosing activity.
     */
    class WXPayBroadReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(WXPAY_BROAD)) {
                refreshUserInfo();
                finish();
            }
        }
    }
}
