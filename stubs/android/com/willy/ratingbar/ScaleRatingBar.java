/*
 * Stand-in for the ScaleRatingBar library (no registry here serves it): the platform RatingBar
 * does the work.
 */
package com.willy.ratingbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

/**
 * Reads only RatingBar attributes; the library's srb_ ones are ignored.
 */
public class ScaleRatingBar extends RatingBar {

    public ScaleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
