/*
 * Profile tab. initView sets a welcome header and builds one contact popup and one popup builder
 * that every later tap reuses; onViewClick routes row taps to other screens and sends logged-out
 * users to login for VIP and courses. Each onResume calls refreshUserInfo. When logged in, it asks
 * the use-case handler for fresh user data, shows it and caches it as JSON in preferences, and it
 * falls back to the stored login data on error. When logged out, it resets the header, avatar and
 * VIP rows to defaults.
 */
package com.dalbelor.qa.ui.my;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrinex.common.util.GsonUtils;
import com.talrinex.data.Constants;
import com.talrinex.data.common.preference.PreferencesRepository;
import com.talrinex.data.http.data.LoginData;
import com.talrinex.domain.UseCase;
import com.talrinex.domain.UseCaseHandler;
import com.talrinex.domain.user.RefreshUserInfoTask;
import com.bumptech.glide.Glide;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.dalbelor.qa.MyApplication;
import com.dalbelor.qa.R;
import com.dalbelor.qa.base.BaseFragment;
import com.dalbelor.qa.login.LoginActivity;
import com.dalbelor.qa.ui.question.UserCoursActivity;
import com.dalbelor.qa.vip.VIPActivity;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Profile tab: header, avatar and VIP rows, plus entry points to login, VIP, my courses,
 * feedback, settings and the contact popup.
 */
public class MyFragment extends BaseFragment  {

    @BindView(R.id.tv_head)
    TextView tvHead;
    @BindView(R.id.MyFragment_iv_avatar)
    CircleImageView mIvAvatar;
    @BindView(R.id.tvToVip)
    TextView tvToVip;
    @BindView(R.id.tvVipDesc)
    TextView tvVipDesc;

    @BindView(R.id.tvVipTime)
    TextView tvVipTime;

    /**
     * Created once in initView and shown again by every showBottomDialog call; it is null until
     * initView runs.
     */
    private CustomPopup customPopup = null;
    private XPopup.Builder builder;
    /**
     * Every PopupAnimation constant in declaration order; only index 0 is read.
     */
    private PopupAnimation[] data;


    @Override
    protected int bindLayout() {
        return R.layout.myfragment;
    }

    @Override
    protected void initView() {
        super.initView();
        // refreshUserInfo may later overwrite this header with the user name or the logged-out
        // text.
        tvHead.setText("欢迎使用\n" + getString(R.string.app_name));

        customPopup = new CustomPopup(getContext());
        builder = new XPopup.Builder(getContext());
        data = PopupAnimation.values();
    }

    //显示弹窗
    private void showBottomDialog() {
        // Uses the first PopupAnimation constant and the shared builder and popup from initView,
        // so this must not run before initView.
        builder.popupAnimation(data[0])
                .autoOpenSoftInput(true)
                .asCustom(customPopup)
                .show();
    }

    /**
     * Login (when logged out), VIP, my courses, feedback, contact and settings ids act; VIP and my
     * courses open the login screen when logged out. The class rows fall through and do nothing.
     */
    @OnClick({R.id.rlToLogin, R.id.my_course, R.id.feedback, R.id.contact_customer, R.id.setting, R.id.tvToVip
            , R.id.tvTutoring, R.id.tvQuestion, R.id.tvLearningPlan, R.id.tvHighClass, R.id.tvMiddleClass, R.id.tvPrimaryClass})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.rlToLogin:
                // Logged out: open the login screen; logged in: the row does nothing.
                if (!MyApplication.getInstance().isLogin()) {//是否登录
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case R.id.tvToVip://开通VIP
                // Login state is read at tap time, so the destination changes as soon as the
                // application's login flag does.
                startActivity(new Intent(getActivity(), MyApplication.getInstance().isLogin() ? VIPActivity.class : LoginActivity.class));
                break;
            case R.id.my_course://我的课程
                startActivity(new Intent(getActivity(), MyApplication.getInstance().isLogin() ? UserCoursActivity.class : LoginActivity.class));
                break;
            case R.id.feedback://意见反馈
                startActivity(new Intent(getActivity(), FeedBackActivity.class));
                break;
            case R.id.contact_customer://联系客服
                showBottomDialog();
                break;
            case R.id.setting://设置
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            default:
                break;
            }
    }

    public static MyFragment newInstance() {
        return new MyFragment();
    }
    //联系客服弹窗
    class CustomPopup extends CenterPopupView {
        public CustomPopup(@NonNull Context context) {
            super(context);
        }

        View mClose;

        @Override
        protected void onCreate() {
            super.onCreate();
            // The close view is found when the popup builds its content, so mClose is null before
            // the first display.
            mClose = findViewById(R.id.tv_close);
            // Closes the popup, backdrop and all; showBottomDialog shows the same instance again.
            mClose.setOnClickListener(view -> dismiss());
        }

        @Override
        protected int getImplLayoutId() {
            return R.layout.dialog_contact_layout;
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on every resume means that returning from login, VIP or settings updates the
        // header and VIP rows.
        refreshUserInfo();
    }
    private void refreshUserInfo() {
        if (MyApplication.getInstance().isLogin()) {
            // Sends the current user id. On success the result is bound and cached; on failure the
            // stored copy is bound instead.
            UseCaseHandler.getInstance().execute(new RefreshUserInfoTask(), new RefreshUserInfoTask.RequestValues(MyApplication.getInstance().getLoginUserId()), new UseCase.UseCaseCallback<RefreshUserInfoTask.ResponseValue>() {
                @Override
                public void onSuccess(RefreshUserInfoTask.ResponseValue response) {
                    bindUserData(response.getData());

                    //缓存到指定位置
                    String data_user = GsonUtils.fromObject(response.getData());
                    PreferencesRepository.getDefaultInstance().setString(Constants.PREFERENCE_LOGIN_DATA, data_user);

                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    //获取失败，使用之前本地数据
                    bindUserData(MyApplication.getInstance().getLoginData());
                }
            });
        } else {
            // Logged-out state: default header and avatar, VIP prompt visible, expiry line hidden.
            tvHead.setText(getString(R.string.my_head_text1)+ "\n" + getString(R.string.my_head_text2));
            mIvAvatar.setImageResource(R.mipmap.icon_head_default);

            tvVipDesc.setVisibility(View.VISIBLE);
            tvVipTime.setVisibility(View.GONE);

            tvVipDesc.setText("开通VIP 畅销六大特权");

        }
    }

    private void bindUserData(LoginData data) {
        // A null response body or missing stored data leaves every view as it was.
        if (data == null) {
            return;
        }


        tvHead.setText(data.getUserinfoName());
        // Expiry shows only when the application flag says VIP and the end time is non-empty; for
        // example, a VIP with an end time of "" gets the row hidden.
        if (MyApplication.getInstance().isVip() && !TextUtils.isEmpty(data.getVipEndTime())) {
            tvVipTime.setVisibility(View.VISIBLE);
            tvVipTime.setText("VIP到期时间："+data.getVipEndTime());
        } else {
            tvVipTime.setVisibility(View.GONE);
        }

        // Glide loads the avatar URL into the circle view and uses the default head icon while
        // loading and on failure.
        Glide.with(getContext()).load(data.getUserinfoHeadimg()).placeholder(R.mipmap.icon_head_default).error(R.mipmap.icon_head_default).into(mIvAvatar);

        // This check uses the data's own VIP flag, while the expiry row uses the application's
        // isVip. Only the true case sets text, so when it is false tvVipDesc keeps whatever it
        // showed before.
        if (data.getIsVip()) {

            tvVipDesc.setText("您已经是VIP");
        }

    }

}
