/*
 * Centered XPopup dialog built from dialog_privacy_layout. Two links open the service-terms and
 * privacy-policy pages in WebActivity, and the confirm tap is handed to an OnDismissPop callback.
 */
package com.dalbelor.qa.weight;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.dalbelor.qa.R;
import com.dalbelor.qa.web.WebActivity;

public class PrivacyDialog extends CenterPopupView {
    private TextView xieyi;
    private TextView yinsi;
    private Context mContext;
    private TextView tvYes;
    OnDismissPop dismissPop;

    public PrivacyDialog(@NonNull Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // The views can be looked up only here, once XPopup has inflated the layout named by
        // getImplLayoutId.
        tvYes = findViewById(R.id.tvYes);
        xieyi = findViewById(R.id.xieyi);
        yinsi = findViewById(R.id.yinsi);

        xieyi.setOnClickListener(view -> WebActivity.start(mContext, "服务协议", "http://www.terms-site.example/Terms/ask_terms_service.html"));
        yinsi.setOnClickListener(view -> WebActivity.start(mContext, "隐私政策", "http://www.terms-site.example/Terms/ask_privacy_policy.html"));
        // There is no null check, so setDismissPop must be called before tvYes can be tapped; the
        // dialog does not close itself, the callback decides.
        tvYes.setOnClickListener(view -> dismissPop.dismiss());
    }

    public void setDismissPop(OnDismissPop pop) {
        this.dismissPop = pop;
    }

    public interface OnDismissPop {
        void dismiss();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_privacy_layout;
    }
}
