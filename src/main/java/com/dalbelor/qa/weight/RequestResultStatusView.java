package com.dalbelor.qa.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dalbelor.qa.R;

/**
 * Status page laid over a list: an empty page (image and a no-data text) or a bad-network page
 * (a text and a retry button).
 */
public class RequestResultStatusView extends LinearLayout {

    private ImageView mIvImage;
    private TextView mTvText;
    private TextView mTvRetry;

    public RequestResultStatusView(Context context) {
        this(context, null);
    }

    public RequestResultStatusView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // attachToRoot is true, so the inflated views become children of this layout and the find
        // calls below look them up there.
        LayoutInflater.from(context).inflate(R.layout.view_request_result_status, this, true);
        mIvImage = findViewById(R.id.RequestResultStatus_iv);
        mTvText = findViewById(R.id.RequestResultStatus_tv);
        mTvRetry = findViewById(R.id.RequestResultStatus_retry);
    }

    /**
     * Shows the empty page with the given image.
     */
    public RequestResultStatusView empty(int imageRes) {
        mIvImage.setImageResource(imageRes);
        mIvImage.setVisibility(View.VISIBLE);
        mTvText.setText(R.string.request_status_empty);
        mTvRetry.setVisibility(View.GONE);
        // Drops any listener left by badNetwork, so a hidden button keeps no old callback.
        mTvRetry.setOnClickListener(null);
        return this;
    }

    /**
     * Shows the bad-network page; its retry button calls l.onRetry().
     */
    public RequestResultStatusView badNetwork(OnRetryListener l) {
        // Hidden here; empty() shows it again, so switching between states in either order works.
        mIvImage.setVisibility(View.GONE);
        mTvText.setText(R.string.request_status_bad_network);
        mTvRetry.setVisibility(View.VISIBLE);
        // l is only dereferenced on tap, so a null listener throws then, not here.
        mTvRetry.setOnClickListener(v -> l.onRetry());
        return this;
    }

    public interface OnRetryListener {
        void onRetry();
    }
}
