/*
 * Runs a grade picker shown as a full-screen popup below an anchor. The highlighted row lives in
 * HomePopAdapter and is mirrored in mCurrentPosition, mLastPosition and mSelectValue. showPop
 * loads the stored position for the current mType, highlights it and opens or closes the window. A
 * tap in the list moves the highlight. OK saves and reports the choice, and any other dismissal
 * rolls the highlight back to mLastPosition. mType picks both the preference keys read and those
 * written, so setType belongs before showPop.
 */
package com.dalbelor.qa.weight;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talrinex.data.Constants;
import com.talrinex.data.common.preference.PreferencesRepository;
import com.dalbelor.qa.R;
import com.dalbelor.qa.adapter.HomePopAdapter;
import com.dalbelor.qa.util.DeviceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen grade picker backed by a fixed list of twelve grades. The highlighted grade is saved
 * to preferences under a key set chosen by mType and reported when OK is pressed.
 */
public class ListPopWindow extends PopupWindow {

    private View conentView;
    private Drawable backgroundDrawable = new ColorDrawable(0x20000000);
    private List<String> mPopList;
    private String mSelectValue;
    /**
     * mCurrentPosition is the highlighted row and mLastPosition the row restored on a dismissal
     * without OK; both start at 0, the first grade.
     */
    private int mCurrentPosition, mLastPosition;
    View mPopView;
    OnItemClick onItemClick;
    HomePopAdapter adapter;
    private boolean isPopShowing = false;
    /**
     * Values for setType; any other mType, including the default 0, uses the question-page keys.
     */
    public static final int HOME_PAGE = 1000;
    public static final int QUESTION_PAGE = 1001;
    private int mType;

    public ListPopWindow(Context context) {
        super(context);
        init(context);
    }

    public void setType(int type) {
        this.mType = type;
    }

    private void init(Context context) {
        mPopList = new ArrayList<>();
        mPopList.add("一年级");
        mPopList.add("二年级");
        mPopList.add("三年级");
        mPopList.add("四年级");
        mPopList.add("五年级");
        mPopList.add("六年级");
        mPopList.add("七年级");
        mPopList.add("八年级");
        mPopList.add("九年级");
        mPopList.add("高一");
        mPopList.add("高二");
        mPopList.add("高三");
        mPopView = LayoutInflater.from(context).inflate(R.layout.home_pop_layout, null);
        View contentView = mPopView.findViewById(R.id.contentView);//避免点击contentView消失
        // The empty listener consumes taps inside the panel so they never reach rootView, whose
        // click listener dismisses the window.
        contentView.setOnClickListener(v -> {
        });
        TextView tvOk = mPopView.findViewById(R.id.tv_ok);
        View rootView = mPopView.findViewById(R.id.rootView);
        RecyclerView homePopRy = mPopView.findViewById(R.id.homePopRy);
        adapter = new HomePopAdapter(mPopList);
        homePopRy.setAdapter(adapter);

        // The old current row becomes the rollback target before the new one is highlighted: from
        // a stored 3, tapping 7 sets mLastPosition to 3 and mCurrentPosition to 7, and closing
        // without OK puts both back on 3.
        adapter.setISelectValue((s, position) -> {
            mLastPosition = mCurrentPosition;
            mCurrentPosition = position;
            adapter.setPositionSelect(position);
            mSelectValue = s;
        });

        tvOk.setOnClickListener(v -> {
            // Making the two positions equal before dismiss() means the dismiss listener finds no
            // difference, so the confirmed row is not rolled back.
            if (mLastPosition != mCurrentPosition) {
                mLastPosition = mCurrentPosition;
            }
            // Only a confirmed choice is saved; a popup closed without OK leaves the stored grade.
            if (mType == HOME_PAGE) {
                // Both the label and its index are stored; showPop reads back only the index and
                // looks the label up in mPopList.
                PreferencesRepository.getDefaultInstance().setString(Constants.HOME_DEFAULT_VALUE_SELECT_GRADE, mSelectValue);
                PreferencesRepository.getDefaultInstance().setInt(Constants.HOME_DEFAULT_VALUE_SELECT_GRADE_POSITION, mCurrentPosition);
            } else {
                PreferencesRepository.getDefaultInstance().setString(Constants.QUESTION_DEFAULT_VALUE_SELECT_GRADE, mSelectValue);
                PreferencesRepository.getDefaultInstance().setInt(Constants.QUESTION_DEFAULT_VALUE_SELECT_GRADE_POSITION, mCurrentPosition);
            }
            if (onItemClick != null) {
                // The highlighted grade, tapped or not (showPop keeps the value in step with it).
                onItemClick.onClickItem(mSelectValue);
            }
            dismiss();
        });
        setContentView(mPopView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(backgroundDrawable);
        setTouchable(true);
        setOutsideTouchable(true);
        // A tap on the backdrop around contentView closes without saving, and the dismiss listener
        // then restores mLastPosition.
        rootView.setOnClickListener(v -> dismiss());
        setOnDismissListener(() -> {
            // When the popup is dismissed without OK, the adapter highlight and the current
            // position return to the previous position.
            if (mLastPosition != mCurrentPosition) {
                adapter.setPositionSelect(mLastPosition);
                mCurrentPosition = mLastPosition;
            }
            // Cleared on every dismissal path, so the next showPop opens the window instead of
            // trying to close it.
            isPopShowing = false;
        });
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public interface OnItemClick {
        void onClickItem(String value);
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
        // Same fitting as the comment popup: on API 24 and later a MATCH_PARENT height (-1) is
        // replaced by the space left below the anchor, and that height persists for later calls.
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
        int selectedPosition;
        if (mType == HOME_PAGE) {
            selectedPosition = PreferencesRepository.getDefaultInstance().getInt(Constants.HOME_DEFAULT_VALUE_SELECT_GRADE_POSITION, -1);
        } else {
            selectedPosition = PreferencesRepository.getDefaultInstance().getInt(Constants.QUESTION_DEFAULT_VALUE_SELECT_GRADE_POSITION, -1);
        }

        // -1 means no grade was confirmed yet for this page's keys; the highlight and positions
        // then stay as they were, which is row 0 for a fresh popup.
        if (selectedPosition != -1) {
            if (adapter != null) {
                adapter.setPositionSelect(selectedPosition);
            }
            mCurrentPosition = mLastPosition = selectedPosition;
        }
        // The label comes from the list rather than from preferences, so pressing OK without
        // tapping reports the grade that is highlighted.
        mSelectValue = mPopList.get(mCurrentPosition);
        if (isPopShowing) {
            dismiss();//不要传递锚点
        } else {
            // Goes through the overridden showAsDropDown(View), which passes offsets 0, 0 and
            // START|TOP on to the height-fitting overload.
            showAsDropDown(view);
        }
        // The window's own state: dismissing above already reset the flag through the listener.
        isPopShowing = isShowing();
    }

}
