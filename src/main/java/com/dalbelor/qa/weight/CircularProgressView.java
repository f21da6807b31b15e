/*
 * Custom view that draws a score ring. A full background circle comes first, then a progress arc
 * over it, then two centred text lines. Each setter stores its value or recolours a paint, then
 * calls invalidate, so the next onDraw picks up the change. Both paints share one stroke width,
 * and onDraw uses it to keep the ring inside the view's bounds.
 */
package com.dalbelor.qa.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.dalbelor.qa.R;

/**
 * Score ring of the report: a background ring, a progress arc (0..100 of the ring, from the start
 * angle) and the score with a short description in the middle.
 */
public class CircularProgressView extends View {

    private final Paint mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mScorePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mDescPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused on every draw, so that onDraw allocates nothing.
     */
    private final RectF mRect = new RectF();

    private String mScoreText = "";
    private String mDescText = "";
    private int mProgress;
    /**
     * Zero by default, so the arc starts at three o'clock unless setStartAngle is called.
     */
    private int mStartAngle;

    public CircularProgressView(Context context) {
        this(context, null);
    }

    public CircularProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The background and progress strokes must match, because onDraw insets the ring by half
        // of the background's width only.
        float ringWidth = dp(8);
        mBgPaint.setStyle(Paint.Style.STROKE);
        mBgPaint.setStrokeWidth(ringWidth);
        mProgPaint.setStyle(Paint.Style.STROKE);
        mProgPaint.setStrokeWidth(ringWidth);
        // Round caps make the arc's ends stick out by half the stroke beyond its sweep.
        mProgPaint.setStrokeCap(Paint.Cap.ROUND);
        mScorePaint.setTextAlign(Paint.Align.CENTER);
        mScorePaint.setTextSize(sp(32));
        mScorePaint.setFakeBoldText(true);
        mDescPaint.setTextAlign(Paint.Align.CENTER);
        mDescPaint.setTextSize(sp(14));
        // These defaults run through the same setters a caller would use; their invalidate calls
        // are harmless before the first layout.
        setProgColor(R.color.line, R.color.color_2F54EB);
        setTextColor(R.color.textMain);
    }

    public void setScoreText(String scoreText) {
        mScoreText = scoreText;
        invalidate();
    }

    public void setDescText(String descText) {
        mDescText = descText;
        invalidate();
    }

    /**
     * Colour resource of both texts.
     */
    public void setTextColor(int colorRes) {
        int color = ContextCompat.getColor(getContext(), colorRes);
        mScorePaint.setColor(color);
        mDescPaint.setColor(color);
        invalidate();
    }

    /**
     * Share of the ring the arc covers, 0..100.
     */
    public void setProgress(int progress) {
        mProgress = progress;
        invalidate();
    }

    /**
     * Colour resources of the background ring and of the progress arc.
     */
    public void setProgColor(int bgColorRes, int progColorRes) {
        mBgPaint.setColor(ContextCompat.getColor(getContext(), bgColorRes));
        mProgPaint.setColor(ContextCompat.getColor(getContext(), progColorRes));
        invalidate();
    }

    /**
     * Angle in degrees the arc starts at, clockwise from three o'clock.
     */
    public void setStartAngle(int startAngle) {
        mStartAngle = startAngle;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke is centred on the arc's path, so the oval is inset by half the stroke to keep
        // the ring fully inside the square.
        float half = mBgPaint.getStrokeWidth() / 2;
        // The ring is sized by the shorter side and centred on the longer one. For example,
        // 300x200 gives size 200, left 50 and top 0.
        float size = Math.min(getWidth(), getHeight());
        float left = (getWidth() - size) / 2;
        float top = (getHeight() - size) / 2;
        mRect.set(left + half, top + half, left + size - half, top + size - half);
        canvas.drawArc(mRect, 0, 360, false, mBgPaint);
        // The sweep is a share of 360 degrees. For example, a progress of 75 sweeps 270 degrees
        // from mStartAngle; 0 draws no arc.
        canvas.drawArc(mRect, mStartAngle, 360f * mProgress / 100, false, mProgPaint);

        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        // The score's baseline sits on the vertical centre, so the score text rises above the
        // middle.
        canvas.drawText(mScoreText, centerX, centerY, mScorePaint);
        // The description's baseline is one description-text height plus 6dp below the score's
        // baseline.
        canvas.drawText(mDescText, centerX, centerY + mDescPaint.getTextSize() + dp(6), mDescPaint);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }
}
