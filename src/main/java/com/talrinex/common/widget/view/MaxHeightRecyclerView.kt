/*
 * A RecyclerView whose height is capped by the maxHeight XML attribute: it measures normally, then
 * measures again at exactly the cap if it came out taller.
 */
package com.talrinex.common.widget.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.talrinex.util.R

class MaxHeightRecyclerView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

  /**
   * -1 is the default when the attribute is absent, and it turns the cap off.
   */
  private var maxHeight = -1

  init {
    val typedArray = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightRecyclerView)
    maxHeight =
      typedArray.getDimensionPixelSize(R.styleable.MaxHeightRecyclerView_maxHeight, -1)
    typedArray.recycle()
  }

  override fun onMeasure(widthSpec: Int, heightSpec: Int) {
    super.onMeasure(widthSpec, heightSpec)
    // For example, with a cap of 300px a measured height of 500px is measured again at 300px,
    // while a measured height of 200px stays as it is.
    if (maxHeight > 0 && measuredHeight > maxHeight) {
      measure(
        widthSpec,
        View.MeasureSpec.makeMeasureSpec(
          maxHeight,
          View.MeasureSpec.EXACTLY
        )
      )
    }
  }
}
