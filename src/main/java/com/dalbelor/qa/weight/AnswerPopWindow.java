package com.dalbelor.qa.weight;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talrinex.data.model.QuestionModel;
import com.dalbelor.qa.R;
import com.dalbelor.qa.adapter.AnswerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer card: a grid of numbered cells, one per question (a tap reports its position), the
 * current question as "3/10" and a submit button; it rises from the bottom of the screen.
 */
public class AnswerPopWindow extends PopupWindow {

    private Drawable backgroundDrawable = new ColorDrawable(0x20000000);
    View mPopView;
    OnItemClick onItemClick;
    AnswerAdapter adapter;
    private TextView tvSelection;
    private boolean isPopShowing = false;

    public AnswerPopWindow(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        mPopView = LayoutInflater.from(context).inflate(R.layout.answer_pop_layout, null);
        View contentView = mPopView.findViewById(R.id.contentView);//避免点击contentView消失
        contentView.setOnClickListener(v -> {
        });
        View rootView = mPopView.findViewById(R.id.rootView);
        tvSelection = mPopView.findViewById(R.id.tvSelection);
        TextView tvCommit = mPopView.findViewById(R.id.tvCommit);
        RecyclerView answerPopRy = mPopView.findViewById(R.id.answerPopRy);
        // Starts empty; setData supplies the questions.
        adapter = new AnswerAdapter(new ArrayList<>());
        answerPopRy.setAdapter(adapter);
        // Only the position goes to the listener; the model is dropped.
        adapter.setOnItemViewClickListener((position, model) -> {
            if (onItemClick != null) {
                onItemClick.onClickItem(position);
            }
        });
        tvCommit.setOnClickListener(v -> {
            // The card closes first, so the submit dialog opened by onCommit is not hidden under
            // it.
            dismiss();
            if (onItemClick != null) {
                onItemClick.onCommit();
            }
        });
        setContentView(mPopView);
        // The window fills the screen so rootView covers everything outside contentView; a tap
        // there dismisses via rootView's click listener.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(backgroundDrawable);
        setTouchable(true);
        setOutsideTouchable(true);
        rootView.setOnClickListener(v -> dismiss());
        // Every dismiss path clears the flag, including outside touches, so the next showPop shows
        // the card again.
        setOnDismissListener(() -> isPopShowing = false);
    }

    /**
     * The questions the cells stand for; a cell is marked once its question has an answer.
     */
    public void setData(List<QuestionModel> list) {
        adapter.setData(list);
        adapter.notifyDataSetChanged();
    }

    /**
     * Shows the current question, e.g. "3/10".
     */
    public void setSelectionItem(String selection) {
        tvSelection.setText(selection);
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    /**
     * onClickItem gets the cell's adapter position. onCommit runs after the card has been
     * dismissed.
     */
    public interface OnItemClick {
        void onClickItem(int position);

        void onCommit();
    }

    /**
     * Toggles: a call while the card is shown dismisses it instead.
     */
    public void showPop(View view) {
        if (isPopShowing) {
            dismiss();//不要传递锚点
        } else {
            // The view only supplies the window to attach to; the card sits at the bottom with no
            // offset.
            showAtLocation(view, Gravity.BOTTOM, 0, 0);
            isPopShowing = true;
        }
    }

}
