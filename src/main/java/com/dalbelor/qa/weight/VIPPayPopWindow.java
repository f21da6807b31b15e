package com.dalbelor.qa.weight;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dalbelor.qa.R;

/**
 * Bottom popup that shows the price, lets the user pick WeChat pay or Alipay and hands the choice
 * to an OnItemClick listener when pay is pressed.
 */
public class VIPPayPopWindow extends PopupWindow {

    /**
     * The values onClickItem receives.
     */
    public static final int WXPAY = 1;
    public static final int ALIPAY = 2;

    private Drawable backgroundDrawable = new ColorDrawable(0x20000000);
    private TextView mTvPrice;
    OnItemClick onItemClick;
    private boolean isPopShowing = false;

    public VIPPayPopWindow(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        View popView = LayoutInflater.from(context).inflate(R.layout.vip_pay_popwindow, null);
        View rootView = popView.findViewById(R.id.rootView);
        View contentView = popView.findViewById(R.id.contentView);
        // Consumes clicks so they do not reach rootView, whose click dismisses the popup.
        contentView.setOnClickListener(v -> {
        });
        mTvPrice = popView.findViewById(R.id.tvPrice);
        RadioButton rbAliPay = popView.findViewById(R.id.rbAliPay);
        TextView tvPay = popView.findViewById(R.id.tvPay);
        tvPay.setOnClickListener(v -> {
            if (onItemClick != null) {
                // Only Alipay is tested; any other state, including nothing checked, reports
                // WXPAY.
                onItemClick.onClickItem(rbAliPay.isChecked() ? ALIPAY : WXPAY);
            }
            // The listener runs while the popup is still shown; it is dismissed even without a
            // listener.
            dismiss();
        });
        setContentView(popView);
        // Full screen, so rootView covers everything outside contentView and a tap there
        // dismisses.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(backgroundDrawable);
        setTouchable(true);
        setOutsideTouchable(true);
        rootView.setOnClickListener(v -> dismiss());
        // Every dismiss path resets the flag, so the showPop toggle stays in step with the window.
        setOnDismissListener(() -> isPopShowing = false);
    }

    /**
     * Shows the price to pay.
     */
    public void setData(String price) {
        // The price is the format argument of vip_pay_price; it is inserted as given.
        mTvPrice.setText(mTvPrice.getContext().getString(R.string.vip_pay_price, price));
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public interface OnItemClick {
        /**
         * @param value WXPAY or ALIPAY
         */
        void onClickItem(int value);
    }

    public void showPop(View view) {
        // Toggles between shown and dismissed, anchored to the bottom of the view's window; the
        // dismiss listener clears the flag.
        if (isPopShowing) {
            dismiss();
        } else {
            showAtLocation(view, Gravity.BOTTOM, 0, 0);
            isPopShowing = true;
        }
    }
}
