/*
 * Base activity that gives every screen a fixed toolbar frame and places the subclass's own layout
 * inside its content container. initView first finds the status-bar holder, toolbar, title, bottom
 * line and content container. It then inflates the layout from getContentLayout into that
 * container and calls the parent initView. Only after that does it apply the toolbar settings from
 * the overridable hooks. Every setContentView overload writes into the content container, so it
 * only works after initView's lookups have run.
 */
package com.dalbelor.qa.base;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.talrinex.common.widget.view.StatusBarHolderView;
import com.dalbelor.qa.R;

/**
 * Toolbar
 * statusBarHolderView --- toolbar(navi, title, menuItems) --- Bottom line --- content
 * 控件都已经设好id (statusBarHolderView, toolbar, Toolbar_tv_title, Toolbar_bottom_line, contentLayout)
 * getContentLayout() 设置 contentLayout 子view
 */
public abstract class BaseToolbarMvpActivity<V extends IMvpView, P extends IPresenter<V>> extends BaseMvpActivity<V, P> {

    /**
     * Value returned by toolbarMenu to mean that no menu should be inflated.
     */
    public final static int UNSPECIFIED = -1;

    private StatusBarHolderView mStatusBarHolderView;

    private Toolbar mToolbar;
    private TextView mTvToolbarTitle;
    private View mVToolbarBottomLine;
    private FrameLayout mContentLayout;



    /**
     * toolbar navi icon click listener
     */
    private View.OnClickListener mOnToolbarNaviBackClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            BaseToolbarMvpActivity.this.onBackPressed();
        }
    };


    @Override
    protected final int bindLayout() {
        // Final so subclasses cannot replace the frame; their own layout is supplied through
        // getContentLayout instead.
        return R.layout.base_toolbar_activity;
    }

    /**
     * findView
     */
    @Override
    protected void initView() {
        mStatusBarHolderView = findViewById(R.id.statusBarHolderView);
        mToolbar = findViewById(R.id.toolbar);
        mTvToolbarTitle = findViewById(R.id.Toolbar_tv_title);
        mVToolbarBottomLine = findViewById(R.id.Toolbar_bottom_line);
        mContentLayout = findViewById(R.id.contentLayout);

        // Must follow the lookups above, because the overridden setContentView writes into
        // mContentLayout. It also runs before super.initView, so the subclass layout is already
        // inflated when the parent initialises.
        setContentView(getContentLayout());

        super.initView();


        /** setup **/
        mStatusBarHolderView.setBackgroundResource(toolbarBackGroundColorResId());

        mToolbar.setBackgroundResource(toolbarBackGroundColorResId());

        if (enableToolbarNaviBack()) {
            setToolbarNaviFunction(toolbarNaviBackIcon(), mOnToolbarNaviBackClickListener);
        }
        if (toolbarMenu() != UNSPECIFIED) {
            mToolbar.inflateMenu(toolbarMenu());
        }
        // The hook is called twice here, once to test for null and once to register its result.
        if (toolbarMenuItemClickListener() != null) {
            mToolbar.setOnMenuItemClickListener(toolbarMenuItemClickListener());
        }

        mTvToolbarTitle.setText(toolbarTitle());
        mTvToolbarTitle.setTextColor(toolbarTitleColor());

        mVToolbarBottomLine.setVisibility(toolbarBottomLineVisible() ? View.VISIBLE : View.GONE);

        mStatusBarHolderView.setVisibility(View.GONE);
    }


    @Override
    public void setContentView(int layoutResId) {
        // Replaces rather than appends: earlier content is cleared, while the toolbar views
        // outside the container stay untouched. onContentChanged is called directly because the
        // Activity's own setContentView is bypassed.
        mContentLayout.removeAllViews();
        View.inflate(this, layoutResId, mContentLayout);

        onContentChanged();
    }

    @Override
    public void setContentView(View view) {
        mContentLayout.removeAllViews();
        mContentLayout.addView(view);

        onContentChanged();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        mContentLayout.removeAllViews();
        mContentLayout.addView(view, params);

        onContentChanged();
    }

    /**
     * Layout resource placed inside contentLayout.
     */
    protected abstract int getContentLayout();


    public Toolbar getToolbar() {
        return mToolbar;
    }

    protected void setToolbarNaviFunction(int iconDrawableResId, View.OnClickListener listener) {
        mToolbar.setNavigationIcon(iconDrawableResId);
        mToolbar.setNavigationOnClickListener(listener);
    }

    protected void setToolbarTitle(String title) {
        mTvToolbarTitle.setText(title);
    }




    protected int toolbarBackGroundColorResId() {
        return R.color.WHITE;
    }

    protected int toolbarTitleColor() {
        // Returns a resolved colour value, not a resource id, unlike toolbarBackGroundColorResId.
        return getResources().getColor(R.color.textMain);
    }

    protected boolean toolbarBottomLineVisible() {
        return true;
    }

    protected abstract String toolbarTitle();

    protected boolean enableToolbarNaviBack() {
        return true;
    }

    protected int toolbarMenu() {
        return UNSPECIFIED;
    }

    protected int toolbarNaviBackIcon() {
        return R.mipmap.ic_navi_white;
    }

    protected Toolbar.OnMenuItemClickListener toolbarMenuItemClickListener() {
        return null;
    }

}
