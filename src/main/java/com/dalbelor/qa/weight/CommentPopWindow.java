/*
 * Builds a full-screen comment popup with a text box, a star rating bar, a submit button and a
 * close button, and passes the trimmed text and a whole-number rating to an OnItemClick listener
 * when submit is tapped. The constructor wires every view once through init. showPop either shows
 * the window at the bottom of the given view's window or dismisses it, then stores isShowing() in
 * isPopShowing. The showAsDropDown overloads funnel into one method that, on Android 7.0 and
 * later, fits the popup's height to the space below its anchor.
 */
package com.dalbelor.qa.weight;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talrinex.data.model.VideoInfoVoListBean;
import com.willy.ratingbar.ScaleRatingBar;
import com.dalbelor.qa.R;
import com.dalbelor.qa.util.DeviceUtil;

import java.util.List;

public class CommentPopWindow extends PopupWindow {

    private View conentView;
    /**
     * Translucent dim set as the window background in init, drawn behind the inflated layout.
     */
    private Drawable backgroundDrawable = new ColorDrawable(0x20000000);
    private String mSelectValue;
    View mPopView;
    OnItemClick onItemClick;
    /**
     * Written only at the end of showPop, from the window's isShowing() state.
     */
    private boolean isPopShowing = false;
    private List<VideoInfoVoListBean> videoInfoVoList;

    public CommentPopWindow(Context context) {
        super(context);
        init(context);
    }

    public void setData(List<VideoInfoVoListBean> videoInfoVoList) {
        this.videoInfoVoList = videoInfoVoList;
    }

    private void init(Context context) {
        mPopView = LayoutInflater.from(context).inflate(R.layout.comment_popwindow, null);
        View ivClose = mPopView.findViewById(R.id.ivClose);
        View rootView = mPopView.findViewById(R.id.rootView);
        View contentView = mPopView.findViewById(R.id.contentView);
        ScaleRatingBar simpleRatingBar = mPopView.findViewById(R.id.simpleRatingBar); // initiate a rating bar
        TextView tvCommit = mPopView.findViewById(R.id.tvCommit);
        EditText edt = mPopView.findViewById(R.id.edtContent);
        // A plain-text input type with the multi-line flag, setSingleLine(false) and no horizontal
        // scrolling lets a long comment wrap onto new lines instead of scrolling sideways.
        edt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        edt.setSingleLine(false);
        edt.setHorizontallyScrolling(false);
        edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The selected state only marks submit as active once text exists; it does not
                // block the click, so a tap on an empty box still reaches commit.
                tvCommit.setSelected((!TextUtils.isEmpty(s.toString())) && s.length() > 0);
            }
        });
        tvCommit.setOnClickListener(v -> {
            if (onItemClick != null) {
                // Spaces alone arrive as an empty string after trim, and the float rating is cut
                // toward zero, e.g. 3.5 stars becomes 3. With no listener set nothing happens, and
                // submit never closes the window here.
                onItemClick.commit(edt.getText().toString().trim(), (int) simpleRatingBar.getRating());
            }
        });
        setContentView(mPopView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable so the EditText inside the popup can take keyboard input.
        setFocusable(true);
        setBackgroundDrawable(backgroundDrawable);
        setTouchable(true);
        // Touches outside the window dismiss it; showPop reads the window's own state afterwards.
        setOutsideTouchable(true);
        ivClose.setOnClickListener(v -> dismiss());
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public interface OnItemClick {
        void commit(String value, int rating);
    }

    @Override
    public void showAsDropDown(View parent) {
        showAsDropDown(parent, 0, 0);
    }

    @Override
    public void showAsDropDown(View anchor, int x, int y) {
        showAsDropDown(anchor, x, y, Gravity.START | Gravity.TOP);
    }

    /**
     * 版本兼容showAsDropDown的问题
     */
    @Override
    public void showAsDropDown(View anchor, int x, int y, int g) {
        // From API 24, a height other than WRAP_CONTENT is fitted to the room below the anchor:
        // heightLeft is DeviceUtil's content height minus the anchor's screen top and its height.
        // With content 1920, anchor top 200 and anchor height 100, heightLeft is 1620;
        // MATCH_PARENT (-1) fails the > 0 test, so the height is set to 1620 and stays set for
        // later calls.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // 适配 android 7.0
            if (this.getHeight() != ViewGroup.LayoutParams.WRAP_CONTENT) {
                if (getContentView().getContext() instanceof Activity) {
                    int height = DeviceUtil.getContentHeight((Activity) getContentView().getContext());
                    int[] location = new int[2];
                    anchor.getLocationOnScreen(location);
                    int heightLeft = height - location[1] - anchor.getHeight();
                    if (this.getHeight() > 0 && this.getHeight() < heightLeft) {
                        super.showAsDropDown(anchor, x, y, g);
                    } else {
                        this.setHeight(heightLeft);
                        super.showAsDropDown(anchor, x, y, g);
                    }
                }
            } else {
                super.showAsDropDown(anchor, x, y, g);
            }

        } else {
            super.showAsDropDown(anchor, x, y, g);
        }
    }

    public void showPop(View view) {
        // This toggles between shown and dismissed, however the window was last closed. The popup
        // is anchored to the bottom of the view's window, so the drop-down clamping does not apply.
        if (isPopShowing) {
            dismiss();//不要传递锚点
        } else {
            showAtLocation(view, Gravity.BOTTOM, 0, 0);
        }
        isPopShowing = isShowing();
    }

}
