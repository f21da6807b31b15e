/*
 * Feedback screen: the base toolbar activity takes its title, back icon and layout from the three
 * overrides, then initView turns the text box into a wrapping multi-line field and wires the
 * commit button. Commit shows a prompt toast when the trimmed text is empty; otherwise it clears
 * the field and closes the screen.
 */
package com.dalbelor.qa.ui.my;

import android.text.InputType;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.dalbelor.qa.R;
import com.dalbelor.qa.base.BaseToolbarActivity;

//意见反馈页面
public class FeedBackActivity extends BaseToolbarActivity {
    @BindView(R.id.edtContent)
    EditText edtContent;
    @BindView(R.id.commit)
    TextView commit;

    @Override
    protected String toolbarTitle() {
        return getString(R.string.feedback);
    }

    @Override
    protected int toolbarNaviBackIcon() {
        return R.mipmap.ic_navi_back;
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initView() {
        super.initView();
        edtContent.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);//设置多行输入
        edtContent.setSingleLine(false);//设置不是单行显示
        edtContent.setHorizontallyScrolling(false);//超出宽度时自动换行
        commit.setOnClickListener(view -> {
            // Trimming first means input of only spaces or newlines counts as empty, e.g. "  \n"
            // trims to "" and shows the toast.
            if (TextUtils.isEmpty(edtContent.getText().toString().trim())) {
                showToast("请输入反馈信息");
                return;
            } else {
                edtContent.setText("");
                finish();
            }
        });
    }
}
